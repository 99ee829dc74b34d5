package ru.prideren.englishwords.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.Analytics;
import app.res.DimenRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CrashLogger;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.share.view.postview.PostState;
import ru.prideren.englishwords.share.view.postview.PostView;
import sharing.StickerProvider;
import stickers.StickerPickerDialog;

/**
 * Shows a streak or goal text as a square post. The user cycles the text style, adds stickers
 * from the picker, drags them onto the trash to remove them, and shares the rendered post.
 */
public class ShareActivity extends BaseMvpActivity<ShareView, SharePresenter> implements ShareView, PostView.Listener, StickerPickerDialog.Listener {
    /**
     * Extra key shared by createIntent and onCreate.
     */
    private static final String EXTRA_TEXT = "text";

    /**
     * Package-private so ShareActivityInjector can set them; inject runs before these are used.
     */
    StickerProvider stickerProvider;
    Analytics analytics;
    CrashLogger crashLogger;

    private PostView postView;
    private ImageView trashView;
    private String text;

    public static Intent createIntent(Context context, String text) {
        return new Intent(context, ShareActivity.class).putExtra(EXTRA_TEXT, text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before super.onCreate, where the presenter is created.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_share);

        Toolbar toolbar = findViewById(ViewIds.common_toolbar);
        toolbar.setTitle(StringIds.share_screen_title);
        setSupportActionBar(toolbar);

        View root = findViewById(ViewIds.share_root_layout);
        applyInsets((top, bottom) -> root.setPadding(0, top, 0, bottom));

        text = getIntent().getStringExtra(EXTRA_TEXT);
        // A missing extra becomes "", so the post and the share text are never null.
        if (text == null) {
            text = "";
        }

        postView = findViewById(ViewIds.post_view);
        // The presenter keeps the style index, so a recreated screen shows the same style.
        postView.setTextStyle(getPresenter().getTextStyle());
        postView.setText(text);
        postView.setListener(this);
        // The trash uses FrameLayout params, so bottom-centre placement holds only if the post's
        // parent is a FrameLayout.
        addTrashView((ViewGroup) postView.getParent());

        // The presenter outlives a recreation, so the stickers it kept come back here.
        PostState.Snapshot stickers = getPresenter().takeSavedStickers();
        if (stickers != null) {
            // Stickers are placed in view-width units, so they wait for the view to be measured.
            postView.post(() -> postView.restoreStickers(stickers));
        }

        findViewById(ViewIds.share_change_font).setOnClickListener(v -> onTextStyleClicked());
        findViewById(ViewIds.share_add_sticker).setOnClickListener(v -> onAddStickerClicked());
        findViewById(ViewIds.share_button).setOnClickListener(v -> onShareClicked());
    }

    /**
     * The trash sits at the bottom centre of the post's container and shows only while a sticker
     * is dragged.
     */
    private void addTrashView(ViewGroup container) {
        int size = getResources().getDimensionPixelSize(DimenRes.share_trash_view_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        trashView = new ImageView(this);
        trashView.setImageResource(DrawableIds.ic_trash);
        // INVISIBLE rather than GONE keeps the trash laid out, so requestTargetRect gets real
        // bounds before the first drag.
        trashView.setVisibility(View.INVISIBLE);
        container.addView(trashView, params);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stickers go to the presenter, not to outState; takeSavedStickers hands them back after
        // recreation.
        getPresenter().saveStickers(postView.saveStickers());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    private void onTextStyleClicked() {
        analytics.logShareScreenTextStyleClicked();
        postView.setTextStyle(getPresenter().nextTextStyle());
    }

    private void onAddStickerClicked() {
        analytics.logShareScreenAddStickersClicked();
        new StickerPickerDialog().show(getSupportFragmentManager(), "stickers");
    }

    private void onShareClicked() {
        // Before the first layout the post has no size and cannot be drawn.
        if (postView.getWidth() == 0 || postView.getHeight() == 0) {
            return;
        }
        analytics.logShareScreenShareClicked();
        // The bitmap is rendered here on the main thread; the presenter writes it on the io
        // thread.
        getPresenter().share(postView.renderBitmap(), text);
    }

    @Override
    public void onStickerSelected(int position) {
        analytics.logShareScreenStickersClicked();
        // Position indexes the same StickerProvider list the picker shows.
        postView.addSticker(stickerProvider.getStickers().get(position));
    }

    @Override
    public void openShareSheet(Intent intent) {
        // With no app able to handle the intent, the error is logged and nothing is shown.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            crashLogger.recordException2(e);
        }
    }

    @Override
    public void onDragStart() {
        // Resets to the closed icon because the previous drag may have ended over the trash.
        trashView.setImageResource(DrawableIds.ic_trash);
        trashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd() {
        trashView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onOverTargetChanged(boolean overTarget) {
        trashView.setImageResource(overTarget ? DrawableIds.ic_trash_open : DrawableIds.ic_trash);
    }

    /**
     * Gives the trash bounds relative to the post view, the coordinates its touches use.
     */
    @Override
    public void requestTargetRect(RectF rect) {
        // Both views share the container, so subtracting the post's offset converts them. Example:
        // trash left 300 and post left 20 give rect left 280.
        rect.set(trashView.getLeft() - postView.getLeft(), trashView.getTop() - postView.getTop(),
                trashView.getRight() - postView.getLeft(), trashView.getBottom() - postView.getTop());
    }
}
