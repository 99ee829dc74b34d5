/*
 * Header strip holding an audio hint and download and delete buttons, which fades and slides as a
 * collapsing app bar changes its offset. The alpha runs from 0 at the minimum height to 1 at the
 * measured (expanded) height. The translation equals the offset minus the expanded height.
 */
package ru.prideren.englishwords.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CommonButton;
import ru.prideren.polishwords.R;

public class DownloadAudioButtonView extends FrameLayout implements CollapsingAppBarLayout.OffsetListener {

    private TextView audioHint;
    private CommonButton btnAudioDownload, btnAudioDelete;

    public DownloadAudioButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadAudioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_download_audio_button, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.screenForeForeground));
        audioHint = (TextView) findViewById(R.id.category_audio_hint);
        btnAudioDownload = (CommonButton) findViewById(R.id.category_audio_download);
        btnAudioDelete = (CommonButton) findViewById(R.id.category_audio_delete);
        // With clipping off, children moved by translation are still drawn outside this view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void onOffsetChanged(int offset, float verticalOffset) {
        // Example: a minimum height of 100, an expanded height of 300 and an offset of 200 give
        // alpha 0.5 and translation -100. At an offset of 300 the alpha is 1 and there is no
        // shift.
        float alpha = (float) (offset - getMinimumHeight()) / (getExpandedHeight() - getMinimumHeight());
        float distance = offset - getExpandedHeight();
        audioHint.setAlpha(alpha);
        btnAudioDownload.setAlpha(alpha);
        btnAudioDelete.setAlpha(alpha);
        audioHint.setTranslationY(distance);
        btnAudioDownload.setTranslationY(distance);
        btnAudioDelete.setTranslationY(distance);
    }

    public TextView getAudioHint() {
        return audioHint;
    }

    public CommonButton getBtnAudioDelete() {
        return btnAudioDelete;
    }

    public CommonButton getBtnAudioDownload() {
        return btnAudioDownload;
    }

    /**
     * The expanded height is the last measured height, so it is 0 until the view has been
     * measured.
     */
    @Override
    public int getExpandedHeight() {
        return getMeasuredHeight();
    }
}
