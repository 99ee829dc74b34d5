/*
 * Bottom-sheet dialog that searches pictures for a query and lets the user pick one, or pick an
 * image from the gallery instead. The starting query comes from the "search_query" argument. Each
 * edit of the search field goes to PictureSearchPresenter, which calls back showPictures or
 * showError to fill a two-column grid or a text message. A chosen picture, from the grid or from
 * the gallery result, dismisses the dialog and goes with the current field text to the host
 * activity if it implements OnPictureSelectedListener.
 */
package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import app.analytics.Analytics;
import app.res.DimenRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleResources;
import app.res.ViewIds;
import app.ui.DialogUtils;
import app.ui.StateViewController;
import app.ui.ViewAnimations;
import app.ui.WordPictureLoader;
import app.ui.base.PresenterFragment;
import study.ImageRequest;

public class PictureSearchDialog extends PresenterFragment<PictureSearchView, PictureSearchPresenter> implements PictureSearchView {
    /**
     * Both fields are package-visible so PictureSearchDialogInjector can assign them during
     * getAppComponent().inject.
     */
    WordPictureLoader imageLoader;
    Analytics analytics;

    /**
     * Tracks the last requested shadow state so repeated scroll events do not restart the fade
     * animation.
     */
    private boolean shadowVisible = false;
    private View shadowView;
    private EditText searchField;
    private TextView textLabel;
    private RecyclerView picturesRecycler;
    private TextView poweredByLabel;
    private StateViewController stateLayout;

    public PictureSearchDialog() {}

    /**
     * Tries ACTION_PICK first and falls back to ACTION_GET_CONTENT. If neither has a handler, an
     * error dialog is shown. Request code 1 is the one onActivityResult checks.
     */
    private void onPickFromGalleryClicked(View v) {
        analytics.logPickPictureFromGalleryClick();

        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException ignored) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                DialogUtils.showMessageDialog(getString(StringIds.error),
                        getString(StringIds.add_word_import_no_file_manager_error),
                        getString(android.R.string.ok),
                        null,
                        getContext());
            }
        }
    }

    /**
     * Dismisses first, then notifies the activity. If the activity does not implement the
     * listener, the choice is silently dropped.
     */
    private void onPictureChosen(ImageRequest path) {
        dismiss();
        if (getActivity() instanceof OnPictureSelectedListener) {
            ((OnPictureSelectedListener) getActivity())
                    .onPictureSelected(path, searchField.getText().toString());
        }
    }

    private void setShadowVisible(boolean visible) {
        if (visible == shadowVisible) {
            return;
        }
        shadowVisible = visible;
        shadowView.animate().alpha(visible ? 1 : 0)
                .setDuration(300);
    }

    private int calculateColumnWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int offset = context.getResources().getDimensionPixelSize(DimenRes.half_offset_from_edge) * 2;
        // Two equal columns share the screen width minus both edge offsets. For example, a width
        // of 1080 px and a half offset of 16 px give (1080 - 32) / 2 = 524.
        return (size.x - offset) / 2;
    }

    private int calculatePeekHeight() {
        Display display = ((WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The sheet peeks at three quarters of the screen height, so 1920 px gives 1440.
        return (int) (size.y * 0.75);
    }

    public static PictureSearchDialog newInstance(String searchQuery) {
        PictureSearchDialog dialog = new PictureSearchDialog();

        Bundle args = new Bundle();
        args.putString("search_query", searchQuery);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the injected fields are already assigned
        // when the base class's onCreate runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), getTheme());

        bottomSheetDialog.getBehavior().setPeekHeight(calculatePeekHeight());
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), LayoutIds.dialog_choose_picture, null);
        // The content gets the same minimum height as the peek height, so the peeked sheet is
        // filled even while the list is short or loading.
        view.findViewById(ViewIds.content_view).setMinimumHeight(calculatePeekHeight());

        searchField = view.findViewById(ViewIds.search_query_field);

        textLabel = view.findViewById(ViewIds.text_label_view);
        stateLayout = new StateViewController(view,
                ViewIds.pictures_recycler,
                ViewIds.progress_view,
                ViewIds.text_label_view);
        // Progress shows until the presenter delivers the first result or error.
        stateLayout.setState(StateViewController.ViewState.Progress);

        picturesRecycler = view.findViewById(ViewIds.pictures_recycler);
        picturesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shadowView = view.findViewById(ViewIds.shadow_view);
        picturesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true once the list has moved away from its top, which
                // is when the shadow fades in.
                setShadowVisible(picturesRecycler.canScrollVertically(-1));
            }
        });
        poweredByLabel = view.findViewById(ViewIds.picture_powered_by_label);
        view.findViewById(ViewIds.pick_from_gallery_button).setOnClickListener(this::onPickFromGalleryClicked);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String sq = requireArguments().getString("search_query");
        // The text is set before the watcher is attached, so it does not trigger afterTextChanged.
        // The presenter gets the first query from the explicit setQuery below.
        searchField.setText(sq);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is forwarded. The presenter does the cleanup, duplicate skipping and
                // throttling.
                getPresenter().setQuery(s.toString());
            }
        });

        getPresenter().setQuery(sq);
    }

    @Override
    public void showError(String message) {
        ViewAnimations.fadeVisibilityTo(poweredByLabel, false,
                300, View.INVISIBLE);
        // A null message, as sent for thrown errors, falls back to the generic error string.
        textLabel.setText(message == null ? getString(StringIds.error) : message);
        stateLayout.setState(StateViewController.ViewState.TextMessage);
    }

    @Override
    public void showPictures(List<ImageRequest> pictures, String poweredBy) {
        // A new adapter is built for every result, with the column width recomputed from the
        // current screen size.
        PictureAdapter adapter = new PictureAdapter(pictures,
                calculateColumnWidth(requireContext()),
                imageLoader, this::onPictureChosen, requireContext());
        picturesRecycler.setAdapter(adapter);
        poweredByLabel.setText(poweredBy);
        // The label is preset to the nothing-found text, so the TextMessage state chosen for an
        // empty list shows it.
        textLabel.setText(StringIds.search_nothing_found);
        ViewAnimations.fadeVisibility(poweredByLabel, true, 300);
        stateLayout.setState(pictures.isEmpty() ? StateViewController.ViewState.TextMessage :
                StateViewController.ViewState.Content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data can be null even on RESULT_OK, and then nothing is chosen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri path = data.getData();
            onPictureChosen(new ImageRequest("user", path.toString(), null));
            analytics.logPickPictureFromGallerySuccess();
        }
    }

    /**
     * Implemented by the host activity to receive the chosen picture together with the search
     * text.
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(ImageRequest picture, String query);
    }
}
