/*
 * Lists one row per Anki note model from an unpacked package, so the user can map that model's
 * fields with spinners and choose which models to import. setWordGroups fills the rows and selects
 * every model. Checkbox changes go through updateSelection, which recounts the words of the
 * selected models and reports the total to a WordCountListener. Spinner state is kept per model
 * key rather than in the views, so recycled rows rebind to the same choices, and
 * buildSelectedMappings later turns the selected models into field mappings.
 */
package ru.prideren.englishwords.importing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.anki.AnkiImporter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.importing.ui.WordFieldSpinners;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import ru.prideren.englishwords.widget.WordPictureView;

public class ApkgFieldsAdapter extends RecyclerView.Adapter<ApkgFieldsAdapter.FieldViewHolder> {

    /**
     * Receives the summed attempt counts of the selected models each time the data or the
     * selection changes.
     */
    public interface WordCountListener {
        void onWordCountChanged(int selectedWords);
    }

    /**
     * Row order: position n shows the key added n-th, following the key iteration order of the map
     * passed to setWordGroups.
     */
    private final List<String> itemKeys;
    /**
     * Spinner state per model key, kept outside the views so a model's chosen fields survive row
     * recycling and can be read back by buildSelectedMappings.
     */
    private final Map<String, WordFieldSpinners> itemStates;
    private final WordCountListener listener;
    private Map<String, AnkiImporter.NoteModel> wordGroups;
    /**
     * Keys whose checkbox is checked; since this is a set, adding a key that is already selected
     * changes nothing.
     */
    private final Set<String> selectedKeys;
    /**
     * One cross-fade factory is shared by every image load of every adapter instance.
     */
    private static final DrawableCrossFadeFactory imageOptions =
            new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    public ApkgFieldsAdapter(WordCountListener listener) {
        wordGroups = new HashMap<>();
        this.itemKeys = new ArrayList<>();
        this.itemStates = new HashMap<>();
        this.selectedKeys = new HashSet<>();
        this.listener = listener;
    }

    /**
     * Every model starts selected, so the listener receives the total over all models; for two
     * models with 30 and 12 attempts it receives 42.
     */
    void setWordGroups(Map<String, AnkiImporter.NoteModel> data) {
        wordGroups = data;
        int selectedWords = 0;
        for (String key : data.keySet()) {
            itemKeys.add(key);
            itemStates.put(key, new WordFieldSpinners());
            selectedKeys.add(key);
            selectedWords += data.get(key).getAttempts();
        }
        listener.onWordCountChanged(selectedWords);
        notifyDataSetChanged();
    }

    /**
     * Walks the spinner states rather than the rows, so only models that have an entry in
     * itemStates can be mapped, and unchecked models are skipped.
     */
    Map<String, AnkiImporter.FieldMapping> buildSelectedMappings() {
        Map<String, AnkiImporter.FieldMapping> map = new HashMap<>();
        for (Map.Entry<String, WordFieldSpinners> entry : itemStates.entrySet()) {
            if (!selectedKeys.contains(entry.getKey())) continue;
            AnkiImporter.NoteModel model = wordGroups.get(entry.getKey());
            // Only the first image field and the first audio field of a model are mapped
            map.put(entry.getKey(), new AnkiImporter.FieldMapping(entry.getValue().getWordData(),
                    model.getImageFields().isEmpty() ? null : model.getImageFields().get(0),
                    model.getAudioFields().isEmpty() ? null : model.getAudioFields().get(0)));
        }
        return map;
    }

    @Override
    public int getItemCount() {
        return wordGroups.size();
    }

    @Override
    public void onBindViewHolder(final FieldViewHolder holder, int position) {
        String key = itemKeys.get(position);
        AnkiImporter.NoteModel model = wordGroups.get(key);
        WordFieldSpinners spinners = itemStates.get(key);

        spinners.bindViews(holder.itemView);

        Context context = holder.itemView.getContext();
        // Plural word-count label for this model, reused in the row title below.
        String wordCountText = context.getResources().getQuantityString(StringIds.n_words, model.getAttempts(), model.getAttempts());
        // The listener is cleared before setChecked so that restoring the checkbox of a recycled
        // row does not call updateSelection with a stale key; it is attached again with this row's
        // key at the end of binding.
        holder.checkBox.setOnCheckedChangeListener(null);

        holder.checkBox.setChecked(selectedKeys.contains(key));

        // Titles and checkboxes only appear when there are several models; with a single model the
        // checkbox stays hidden and that model remains selected, as setWordGroups left it.
        if (wordGroups.size() > 1) {
            // A model with an empty name is titled by a 1-based number instead, so the row at
            // position 0 shows "1".
            holder.titleView.setText(model.getModelName().isEmpty()
                    ? context.getString(StringIds.import_model_number_words_count,
                            String.valueOf(position + 1), wordCountText)
                    : context.getString(StringIds.import_model_name_words_count,
                            model.getModelName(), wordCountText));
            holder.checkboxContainer.setVisibility(View.VISIBLE);
            holder.checkboxContainer.setOnClickListener(v -> toggleCheckbox(holder, v));
        } else {
            holder.checkboxContainer.setVisibility(View.GONE);
        }

        // The explanatory message appears only above the first row, and its wording depends on how
        // many models there are.
        if (position == 0) {
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(wordGroups.size() > 1
                    ? context.getResources().getQuantityString(StringIds.import_apkg_mapping_desc_many_types,
                            wordGroups.size(), wordGroups.size())
                    : context.getString(StringIds.import_apkg_mapping_desc));
        } else {
            holder.messageView.setVisibility(View.GONE);
        }
        // The model's first note is the preview for both the spinners and the picture, so each
        // model is expected to hold at least one note.
        AnkiImporter.NoteRecord noa = model.getNotes().get(0);
        spinners.setupSpinners(noa.fieldTexts);

        if (noa.imageUris.isEmpty()) {
            holder.pictureView.setVisibility(View.GONE);
        } else {
            // Only the first entry of the note's image map is shown, in that map's iteration
            // order.
            Uri firstImage = noa.imageUris.entrySet().iterator().next().getValue();
            holder.pictureView.showPicture();
            // Glide skips both its memory cache and its disk cache for this preview, so each bind
            // loads the image again from the uri.
            Glide.with(holder.pictureView.getImageView())
                    .load(firstImage)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.withCrossFade(imageOptions))
                    .into(new ImageViewTarget<Drawable>(holder.pictureView.getImageView()) {
                        // The target passes the loaded drawable to the picture view's own setter
                        // instead of setting it directly on the inner ImageView.
                        @Override
                        protected void setResource(Drawable drawable) {
                            holder.pictureView.setWordPictureDrawable(drawable);
                        }
                    });
        }
        // Attached last, so none of the state changes made above reach updateSelection.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> updateSelection(key, button, checked));
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself.
        return new FieldViewHolder(inflater.inflate(LayoutIds.item_apkg_fields, parent, false));
    }

    /**
     * Toggling the checkbox fires its change listener, so a tap on the container updates the
     * selection through updateSelection.
     */
    private static void toggleCheckbox(FieldViewHolder holder, View v) {
        holder.checkBox.toggle();
    }

    /**
     * The total is recomputed from every selected key instead of being adjusted by a delta, so
     * repeated events still give the right sum; unchecking the 12-attempt model of a 30 and 12
     * pair reports 30.
     */
    private void updateSelection(String key, CompoundButton button, boolean checked) {
        if (checked) {
            selectedKeys.add(key);
        } else {
            selectedKeys.remove(key);
        }
        int selectedWords = 0;
        for (String selectedKey : selectedKeys) {
            selectedWords += wordGroups.get(selectedKey).getAttempts();
        }
        listener.onWordCountChanged(selectedWords);
    }

    static class FieldViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView, messageView;
        final CheckBox checkBox;
        final WordPictureView pictureView;
        final View checkboxContainer;

        /**
         * The picture view starts in its loading state until binding either shows a picture or
         * hides the view.
         */
        public FieldViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(ViewIds.picture_view);
            pictureView.showLoading();
            checkBox = itemView.findViewById(ViewIds.checkbox);
            checkboxContainer = itemView.findViewById(ViewIds.checkbox_container);
            titleView = itemView.findViewById(ViewIds.title);
            messageView = itemView.findViewById(ViewIds.common_message);
        }
    }

    // Static entry point for app.importing.ui.ImportSettingChangeListener.
    public static void onCheckedChanged(ApkgFieldsAdapter adapter, String key, CompoundButton button, boolean checked) {
        adapter.updateSelection(key, button, checked);
    }
}
