/*
 * Renders the whole add/edit-word form as one RecyclerView list and holds the word being edited;
 * the activity reads the result back from here. Rows come in a fixed order: the word fields, a
 * subtitle, any existing matching words followed by a second subtitle, the autocomplete chips, an
 * optional picture row, audio rows, example rows and a final add-example button. Every position
 * calculation derives from existingWords, hasHeader, audios and the examples stored in the word.
 * Field edits go straight into word through text watchers, and examples are always read as a copy
 * and written back whole through wordEditor. Actions that need the screen, such as picking a
 * picture or playing audio, go out through EditWordListener.
 */
package ru.prideren.englishwords.addword;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.prideren.data.api.word.AutocompletePlainItem;
import ru.prideren.data.api.word.AutocompleteResult;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.widget.CategoryIconsGroup;
import ru.prideren.englishwords.widget.EpicTextField;
import ru.prideren.englishwords.widget.WordPictureView;

import app.catalog.CategoryIconProvider;
import app.catalog.Language;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CrashLogger;
import app.ui.RobotoTypefaces;
import app.ui.SortingUtils;
import app.ui.WordPictureLoader;
import study.ImageRequest;
import ru.prideren.data.entities.db.AudioEntity;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Example;

class EditWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; the values only need to be distinct, and onCreateViewHolder maps each to a
     * layout.
     */
    private static final int TYPE_ADD_WORD = 1;
    private static final int TYPE_EXAMPLE = 4;
    private static final int TYPE_ADD_EXAMPLE = 5;
    private static final int TYPE_PICTURE = 3;
    private static final int TYPE_EXISTING_WORD = 6;
    private static final int TYPE_EXISTING_WORD_TITLE = 7;
    private static final int TYPE_AUTOCOMPLETE = 2;
    private static final int TYPE_AUDIO = 8;

    private final int screenWidth;
    /**
     * Used for the word's translation and examples, through getWord/setWord and
     * getExamples/setExamples.
     */
    private final Language wordEditor;
    private final EditWordListener listener;
    private final RobotoTypefaces inputHelper;
    private final WordPictureLoader pictureLoader;
    /**
     * True adds the picture row, which shifts every count of rows before the examples by one.
     */
    private final boolean hasHeader;
    private final CrashLogger logger;
    /**
     * Picture chosen on this screen; when non-null it is shown instead of the word's stored
     * picture.
     */
    protected ImageRequest picture;

    public Long getFirstAudioId() {
        return firstAudioId;
    }

    public List<AudioEntity> getAudios() {
        return audios;
    }

    protected List<AudioEntity> originalAudios;
    /**
     * Taken from the first audio's getVar in setWordData; null when there are no audios.
     */
    protected Long firstAudioId;
    protected Word word;
    protected List<AudioEntity> audios;
    /**
     * Variant passed to every transcription read and write on word.
     */
    protected Long pronunciationVariant;
    /**
     * Starts as an empty list so position math works before any group arrives;
     * existingWordCategories is parallel to it by index.
     */
    private List<Word> existingWords = Collections.emptyList();
    private List<List<Category>> existingWordCategories;
    /**
     * Adapter position whose field takes focus on its next bind, or -1 for none; binding that row
     * sets it back to -1.
     */
    private int focusPosition;
    private PoweredByListener poweredByListener;
    /**
     * Watcher currently attached per key, so a rebind can remove the previous one before adding
     * its own.
     */
    private final Map<View, TextWatcher> textWatchers = new HashMap<>();
    /**
     * Chips currently offered; incoming results are compared with them to skip redundant
     * refreshes.
     */
    private final List<AutotranslateChipAdapter.ChipItem> autocompleteItems = new ArrayList<>();
    private List<AutocompleteResult.PoweredByItem> poweredByItems = new ArrayList<>();
    /**
     * Set by the show-all button and reset whenever new autocomplete results arrive.
     */
    private boolean chipsExpanded = false;
    private final AutotranslateChipAdapter.ChipRowCounter chipWidthCalculator = new AutotranslateChipAdapter.ChipRowCounter();
    /**
     * True once a picture was chosen or removed here; while true, the word's stored picture is not
     * loaded.
     */
    protected boolean pictureSelected;

    EditWordAdapter(EditWordListener listener, RobotoTypefaces inputHelper, int screenWidth, WordPictureLoader pictureLoader,
                    Language wordEditor, CrashLogger logger, boolean hasHeader, boolean shouldFocusInputField) {
        this.logger = logger;
        this.wordEditor = wordEditor;
        this.inputHelper = inputHelper;
        this.listener = listener;
        this.screenWidth = screenWidth;
        this.pictureLoader = pictureLoader;
        this.hasHeader = hasHeader;
        // Position 0 is the word row, so the word field is focused on its first bind.
        this.focusPosition = shouldFocusInputField ? 0 : -1;
    }

    private static void showSoftInput(Context context, AddWordViewHolder holder) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(holder.wordField, 1);
        }
    }

    /**
     * The holder's current position minus the rows before examples gives the example index. The
     * list is edited as a copy and written back; an out-of-range index is only logged.
     */
    private void deleteExample(ExampleViewHolder holder, View v) {
        int index = holder.getAdapterPosition() - getItemsBeforeExamples();
        List<Example> examples = getExamples();
        if (index >= 0 && index < examples.size()) {
            examples.remove(index);
            wordEditor.setExamples(word, examples, false);
            listener.onExampleRemoved();
            notifyItemRemoved(index + getItemsBeforeExamples());
        } else {
            logger.log2("index_out_of_bounds ExampleViewHolder delete");
        }
    }

    private void onExistingWordClick(Word word, List categories, View v) {
        listener.onExistingWordSelected(word, categories);
    }

    private void onPlayAudio(AudioEntity audio, View v) {
        listener.playAudio(audio);
    }

    private void deleteAudio(AudioViewHolder holder, View v) {
        // The first audio row sits at getItemsBeforeExamples() minus the audio count. Example:
        // with hasHeader, no existing words and 2 audios, that is 6 - 2 = 4, so the row at 5 is
        // audio index 1.
        int index = holder.getAdapterPosition() - (getItemsBeforeExamples() - audios.size());
        if (index >= 0 && index < audios.size()) {
            audios.remove(index);
            notifyItemRemoved(holder.getAdapterPosition());
            // The row that is now first in the audio block is rebound, so it picks up the top
            // padding given to index 0.
            if (!audios.isEmpty()) {
                notifyItemChanged(getItemsBeforeExamples() - audios.size());
            }
        } else {
            logger.log2("index_out_of_bounds audio delete");
        }
    }

    private static void showRemoveButton(PictureViewHolder holder) {
        holder.removeButton.setVisibility(View.VISIBLE);
    }

    private static void showRemoveButtonDelayed(final PictureViewHolder holder) {
        // The remove button appears 500 ms after the loader reports the picture, posted on the
        // button itself.
        holder.removeButton.postDelayed(() -> showRemoveButton(holder), 500L);

    }

    private void onPictureClick(View v) {
        listener.onPictureEdit(word, getWordText(), picture);
    }

    private void onPictureRemoveClick(View v) {
        listener.removePicture(word, picture);
    }

    /**
     * After the add, the new example is the second-to-last row, just above the add button;
     * focusPosition points there so its bind focuses the example field.
     */
    private void onAddExampleClick(View v) {
        List<Example> examples = getExamples();
        examples.add(new Example("", ""));
        wordEditor.setExamples(word, examples, false);
        focusPosition = getItemCount() - 2;
        listener.onExampleAdded();
        notifyItemInserted(focusPosition);
    }

    private void applyAutocomplete(AutocompleteViewHolder holder, Context context, AutotranslateChipAdapter.ChipItem item) {
        applyChipItem(item);

        // Counts rows only for the chips still visible after the tapped one was removed; more than
        // three rows while not expanded keeps the show-all button.
        int numberOfRows = chipWidthCalculator.countRows(holder.chipsAdapter.getVisibleChips(), screenWidth, context);
        holder.setShowAllVisible(!chipsExpanded && numberOfRows > 3);
    }

    private void onPoweredByClick(View v) {
        // Uses the first powered-by entry; the click handler is set only when that entry exists
        // and has text.
        poweredByListener.openUrl(poweredByItems.get(0).getUrl());
    }

    private void onShowAllChipsClick(AutocompleteViewHolder holder, View v) {
        chipsExpanded = true;
        // A non-null payload lets the item animator rebind the existing holder in place; that bind
        // hides the show-all button because chipsExpanded is now true.
        notifyItemChanged(holder.getAdapterPosition(), new Object());
    }

    /**
     * Applies a tapped chip: it appends the chip's examples and appends its translation after ", "
     * (or sets it when empty). It also copies a non-empty transcription and the part of speech,
     * then refreshes the word row and inserts rows for the new examples. The chip's value must be
     * an AutocompletePlainItem, as built in setAutocompleteResults.
     */
    private void applyChipItem(AutotranslateChipAdapter.ChipItem item) {
        String wordTranslation = getTranslation();
        List<Example> examples = getExamples();
        int previousExamplesCount = examples.size();
        AutocompletePlainItem itemEnglishItem = (AutocompletePlainItem) item.getValue();
        examples.addAll(itemEnglishItem.getExamples());
        wordEditor.setExamples(word, examples, false);
        if (TextUtils.isEmpty(wordTranslation)) {
            wordEditor.setWord(word, itemEnglishItem.getTranslation());
        } else {
            wordEditor.setWord(word, wordTranslation + ", " + itemEnglishItem.getTranslation());
        }
        if (!itemEnglishItem.getTranscription().isEmpty()) {
            word.setTranscription(itemEnglishItem.getTranscription(), pronunciationVariant);
        }
        word.setPartsOfSpeech(itemEnglishItem.getPartOfSpeech());
        notifyItemChanged(0, new Object());
        if (!itemEnglishItem.getExamples().isEmpty()) {
            // New example rows start after the examples already present. Example: hasHeader, no
            // existing words, no audios, 1 old example and 2 new gives 2 rows inserted at 4 + 1 =
            // 5.
            int itemsBeforeExamples = getItemsBeforeExamples();
            notifyItemRangeInserted(itemsBeforeExamples + previousExamplesCount, itemEnglishItem.getExamples().size());
        }
    }

    // Rows before the first example: word, subtitles, existing words, autocomplete, optional picture and audios.
    private int getItemsBeforeExamples() {
        // Example: hasHeader, 2 existing words and 1 audio give 1 + 6 + 1 = 8, for word 0,
        // subtitle 1, words 2-3, subtitle 4, autocomplete 5, picture 6 and audio 7.
        return (hasHeader ? 1 : 0) +
                (existingWords.isEmpty() ? 3 : (existingWords.size() + 1 + 3))
                + audios.size();
    }

    String getTranslation() {

        // An empty or null translation comes back as an empty string; others are trimmed.
        String wordTranslation = wordEditor.getWord(word);
        return TextUtils.isEmpty(wordTranslation) ? "" : wordTranslation.trim();
    }

    String getWordText() {
        return TextUtils.isEmpty(word.getWord())
                ? "" : word.getWord().trim();
    }

    String getTranscription() {
        return word.getTranscription(pronunciationVariant);
    }

    List<Example> getExamples() {
        // Returns a fresh copy on each call, so changes take effect only once saved with
        // setExamples; getItemCount and getItemViewType also copy on every call.
        return new ArrayList<>(wordEditor.getExamples(word));
    }

    public Word getWord() {
        return word;
    }

    ImageRequest getPicture() {
        return picture;
    }


    boolean isPictureSelected() {
        return pictureSelected;
    }


    void setWordData(Word word, List<AudioEntity> audios, Long pronunciationVariant) {
        this.word = word;
        // Audios are replaced with a copy, so deletions here do not touch the caller's list, while
        // originalAudios keeps the list passed in; picture state is reset.
        this.pronunciationVariant = word.detectPronunciationVariantForTranscriptionEditing(pronunciationVariant);
        this.audios = new ArrayList<>(audios);
        this.originalAudios = audios;
        firstAudioId = audios.isEmpty() ? null : audios.get(0).getVar();
        picture = null;
        pictureSelected = false;
        // Full refresh, because every row depends on the new word.
        notifyDataSetChanged();
    }

    void clearWord() {
        // Starts an empty word with new, empty audio lists; pictureSelected keeps its current
        // value.
        word = new Word();
        this.pronunciationVariant = null;
        audios = new ArrayList<>();
        originalAudios = new ArrayList<>();
        firstAudioId = null;
        picture = null;
        notifyDataSetChanged();
    }


    void setExistingWords(List<Word> existingWords, List<List<Category>> categories) {
        // An equal list, including an empty one when none were shown, changes nothing.
        if (existingWords.equals(this.existingWords)) {
            return;
        }

        boolean shouldAddSubtitle = this.existingWords.isEmpty();
        boolean shouldRemoveSubtitle = !shouldAddSubtitle;
        int oldExistingWordsSize = this.existingWords.size();
        this.existingWords = existingWords;
        this.existingWordCategories = categories;
        // First matches: the n words plus the second subtitle are inserted from position 1, which
        // pushes autocomplete from 2 to n + 3.
        if (shouldAddSubtitle && !existingWords.isEmpty()) {
            notifyItemRangeInserted(1, existingWords.size() + 1);
        } else if (shouldRemoveSubtitle && !existingWords.isEmpty()) {
            notifyItemRangeChanged(2, oldExistingWordsSize);
            if (oldExistingWordsSize < existingWords.size()) {
                notifyItemRangeInserted(oldExistingWordsSize + 2, existingWords.size() - oldExistingWordsSize);
            } else if (oldExistingWordsSize > existingWords.size()) {
                notifyItemRangeRemoved(existingWords.size() + 2, oldExistingWordsSize - existingWords.size());
            }
        } else if (shouldRemoveSubtitle) {
            // All matches gone: the old words and the second subtitle are removed from position 1.
            notifyItemRangeRemoved(1, oldExistingWordsSize + 1);
        }
        // Rebinds the subtitle just above autocomplete, at n + 2 with matches and otherwise at 1,
        // since its text depends on both lists.
        notifyItemChanged(!existingWords.isEmpty() ? existingWords.size() + 2 : 1);
    }

    void setPoweredByListener(PoweredByListener poweredByListener) {
        this.poweredByListener = poweredByListener;
    }

    void updateWordText(String text) {
        this.word.setWord(text);
        notifyDataSetChanged();
    }

    /**
     * Marks the picture as chosen even when it is null, which is how removal hides the stored
     * picture; position 3, or n + 4 with existing words, is the picture row.
     */
    void setPicture(ImageRequest name) {
        this.picture = name;
        pictureSelected = true;
        int position = existingWords.isEmpty() ? 3 : (existingWords.size() + 1 + 3);
        notifyItemChanged(position);
    }

    void setAutocompleteResults(List<AutocompletePlainItem> itemsEnglishItems) {
        List<AutotranslateChipAdapter.ChipItem> chipItems = new ArrayList<>(itemsEnglishItems.size());
        poweredByItems.clear();
        // poweredByItems ends up as the last item's list; with no items it stays cleared.
        for (AutocompletePlainItem englishItem : itemsEnglishItems) {
            chipItems.add(new AutotranslateChipAdapter.ChipItem(englishItem.getTranslation(), englishItem));
            poweredByItems = englishItem.getPoweredBy();
        }
        // Skips the refresh when the chips are equal by text and value; poweredByItems has already
        // been replaced above.
        if (chipItems.equals(autocompleteItems)) {
            return;
        }
        autocompleteItems.clear();
        autocompleteItems.addAll(chipItems);
        // New results collapse the chips again and refresh the subtitle above autocomplete and the
        // chip row itself.
        chipsExpanded = false;
        int autocompleteSubtitlePosition = existingWords.isEmpty() ? 1 : existingWords.size() + 2;
        notifyItemChanged(autocompleteSubtitlePosition);
        int autocompletePosition = !existingWords.isEmpty() ? existingWords.size() + 3 : 2;
        notifyItemChanged(autocompletePosition);

    }

    @Override
    public int getItemCount() {
        // With no word yet, as in edit mode before loading, there are no rows at all.
        if (word == null) {
            return 0;
        }

        // Four fixed rows (word, subtitle, autocomplete, add-example), plus n + 1 with existing
        // words, one for the picture when hasHeader, then one per example and per audio.
        int result = (hasHeader ? 1 : 0) +
                (existingWords.isEmpty() ? 4 : (existingWords.size() + 1 + 4))
                + getExamples().size() + audios.size();
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so the fixed rows claim their positions before the range
        // checks. Example: hasHeader, no existing words, 1 audio and 2 examples give 8 rows;
        // position 4 is below 8 - 2 - 1 = 5 and falls through to audio, 5-6 are examples, and 7 is
        // add-example.
        if (position == 0) {
            return TYPE_ADD_WORD;
        } else if ((position == 2 && existingWords.isEmpty())
                || (position == existingWords.size() + 3 && !existingWords.isEmpty())) {
            return TYPE_AUTOCOMPLETE;
        } else if (hasHeader && ((position == 3 && existingWords.isEmpty())
                || (position == existingWords.size() + 4 && !existingWords.isEmpty()))) {
            return TYPE_PICTURE;
        } else if (position == 1 || (!existingWords.isEmpty() && position == existingWords.size() + 1 + 1)) {
            return TYPE_EXISTING_WORD_TITLE;
        } else if (position > 1 && position <= existingWords.size() + 1) {
            return TYPE_EXISTING_WORD;
        } else if (position == getItemCount() - 1) {
            return TYPE_ADD_EXAMPLE;
        } else if (position >= getItemCount() - getExamples().size() - 1) {
            return TYPE_EXAMPLE;
        }
        return TYPE_AUDIO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        if (holder instanceof AddWordViewHolder) {
            final AddWordViewHolder viewHolder = (AddWordViewHolder) holder;
            viewHolder.wordField.setText(getWordText());
            viewHolder.wordField.setSelection(viewHolder.wordField.getText().length());
            bindTextWatcher(viewHolder.wordField, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    word.setWord(s.toString());
                }
            });
            viewHolder.transcriptionField.setText(getTranscription());
            bindTextWatcher(viewHolder.transcriptionField, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    word.setTranscription(s.toString(), pronunciationVariant);
                }
            });
            viewHolder.translationField.setText(getTranslation());
            bindTextWatcher(viewHolder.translationField, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    wordEditor.setWord(word, s.toString());
                }
            });

            // Consumes the one-time focus request; the keyboard request is posted so it runs after
            // the field has taken focus.
            if (focusPosition == position) {
                focusPosition = -1;
                viewHolder.wordField.requestFocus();
                viewHolder.wordField.post(() -> showSoftInput(context, viewHolder));
            }
            // This watcher is tracked by the row view instead of the field, so it does not replace
            // the word watcher bound above.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    listener.onWordTextChanged(s.toString());
                }
            };
            // The watcher from this row's previous bind is removed first, so each text change
            // reaches onWordTextChanged only once, however often the row is rebound.
            TextWatcher previousWatcher = textWatchers.put(viewHolder.itemView, textWatcher);
            if (previousWatcher != null) {
                viewHolder.wordField.removeTextChangedListener(previousWatcher);
            }
            viewHolder.wordField.addTextChangedListener(textWatcher);
        } else if (holder instanceof ExampleViewHolder) {
            final ExampleViewHolder viewHolder = (ExampleViewHolder) holder;
            // Binding indexes the example by the bound position, while the watchers below
            // recompute the index on each edit because the row may have moved by then.
            Example example = getExamples().get(position - getItemsBeforeExamples());
            viewHolder.exampleField.setText(example.getText());
            bindTextWatcher(viewHolder.exampleField, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int index = viewHolder.getAdapterPosition() - getItemsBeforeExamples();
                    List<Example> examples = getExamples();
                    if (index >= 0 && index < examples.size()) {
                        Example exampleToEdit = examples.get(index);
                        // Edited text is trimmed before it is stored.
                        examples.set(index, exampleToEdit.withText(s.toString().trim()));
                        wordEditor.setExamples(word, examples, false);
                    } else {
                        logger.log2("index_out_of_bounds ExampleViewHolder text");
                    }
                }
            });
            viewHolder.translationField.setText(example.getTranslation());
            bindTextWatcher(viewHolder.translationField, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int index = viewHolder.getAdapterPosition() - getItemsBeforeExamples();
                    List<Example> examples = getExamples();
                    if (index >= 0 && index < examples.size()) {
                        Example exampleToEdit = examples.get(index);
                        examples.set(index, exampleToEdit.withTranslation(s.toString().trim()));
                        wordEditor.setExamples(word, examples, false);
                    } else {
                        logger.log2("index_out_of_bounds ExampleViewHolder translation");
                    }
                }
            });
            // The hint numbers examples from 1.
            viewHolder.hintText.setText(context.getString(StringIds.edit_word_example_hint, position - getItemsBeforeExamples() + 1));
            viewHolder.deleteButton.setOnClickListener(v -> deleteExample(viewHolder, v));
            if (focusPosition == position) {
                focusPosition = -1;
                viewHolder.exampleField.requestFocus();
            }
        } else if (holder instanceof PictureViewHolder) {
            final PictureViewHolder viewHolder = (PictureViewHolder) holder;
            WordPictureLoader.PictureCallback cb = () -> showRemoveButtonDelayed(viewHolder);
            // Picture precedence: a picture chosen here first, then the word's stored picture if
            // no choice or removal was made, and otherwise the empty state with the remove button
            // hidden.
            if (picture != null) {
                pictureLoader.showPicture(picture, viewHolder.pictureView, cb);
            } else if (word != null && word.getPictureId() != null && !pictureSelected) {
                pictureLoader.showWordPicture(word, viewHolder.pictureView, cb);
            } else {
                viewHolder.pictureView.showUnselected();
                viewHolder.removeButton.setVisibility(View.INVISIBLE);
            }
            viewHolder.pictureView.setOnClickListener(this::onPictureClick);
            viewHolder.removeButton.setOnClickListener(this::onPictureRemoveClick);
        } else if (holder instanceof AddExampleViewHolder) {
            holder.itemView.setOnClickListener(this::onAddExampleClick);
        } else if (holder instanceof AutocompleteViewHolder) {
            final AutocompleteViewHolder autocompleteViewHolder = (AutocompleteViewHolder) holder;
            // setChips ignores an unchanged list, so chips already tapped away stay hidden when
            // this row is rebound.
            autocompleteViewHolder.chipsAdapter.setChips(autocompleteItems);
            // Measured against the full screen width, not against the row's own width.
            int numberOfRows = chipWidthCalculator.countRows(autocompleteItems, screenWidth, context);
            boolean showButton = !chipsExpanded && numberOfRows > 3;
            autocompleteViewHolder.setShowAllVisible(showButton);
            autocompleteViewHolder.chipsAdapter.setChipRemovedListener(englishItem -> applyAutocomplete(autocompleteViewHolder, context, englishItem));
            // The attribution is hidden when there are no chips or when the first powered-by entry
            // has no text.
            if (poweredByItems.isEmpty() || TextUtils.isEmpty(poweredByItems.get(0).getText()) || autocompleteItems.isEmpty()) {
                autocompleteViewHolder.poweredByText.setVisibility(View.GONE);
            } else {
                autocompleteViewHolder.poweredByText.setVisibility(View.VISIBLE);
                autocompleteViewHolder.poweredByText.setText(poweredByItems.get(0).getText());
                autocompleteViewHolder.poweredByText.setOnClickListener(this::onPoweredByClick);
            }
            autocompleteViewHolder.showAllButton.setOnClickListener(v -> onShowAllChipsClick(autocompleteViewHolder, v));
            if (autocompleteItems.isEmpty()) {
                autocompleteViewHolder.chipsContainer.setVisibility(View.GONE);
            } else {
                autocompleteViewHolder.chipsContainer.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ExistingWordViewHolder) {
            // Existing words occupy rows 2 to n + 1, so row 2 is index 0.
            int wordPosition = position - 2;
            Word word = existingWords.get(wordPosition);
            List categories = existingWordCategories.get(wordPosition);
            ExistingWordViewHolder viewHolder = (ExistingWordViewHolder) holder;
            viewHolder.translationText.setText(wordEditor.getWord(word));
            viewHolder.chip.setOnClickListener(v -> onExistingWordClick(word, categories, v));

            List<Integer> existingWordCategoryIcons = new ArrayList<>(existingWordCategories.size());
            for (Category category : (List<Category>) categories) {
                existingWordCategoryIcons.add(CategoryIconProvider.getInstance().getIcon(category));
            }
            viewHolder.categoryIcons.setIcons(existingWordCategoryIcons, true);
        } else if (holder instanceof SubtitleViewHolder) {
            SubtitleViewHolder subtitleViewHolder = (SubtitleViewHolder) holder;

            // The subtitle at 1 labels existing words when there are any, and otherwise labels
            // autocomplete when there are chips. The one at n + 2 labels autocomplete only when
            // both lists are present.
            if (position == 1) {
                if (!existingWords.isEmpty()) {
                    subtitleViewHolder.subtitleText.setText(StringIds.add_word_existing_word_label);

                    subtitleViewHolder.subtitleText.setVisibility(View.VISIBLE);
                } else if (!autocompleteItems.isEmpty()) {
                    subtitleViewHolder.subtitleText.setText(StringIds.add_word_autocomplete_label);
                    subtitleViewHolder.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    subtitleViewHolder.subtitleText.setVisibility(View.GONE);
                }
            } else {
                if (!existingWords.isEmpty() && !autocompleteItems.isEmpty()) {
                    subtitleViewHolder.subtitleText.setText(StringIds.add_word_autocomplete_label);
                    subtitleViewHolder.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    subtitleViewHolder.subtitleText.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof AudioViewHolder) {
            // Index within the audio block; titles are numbered from 1, and only index 0 gets the
            // 16dp top padding.
            int itemIndex = position - (getItemsBeforeExamples() - audios.size());
            AudioEntity audio = audios.get(itemIndex);
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            audioViewHolder.titleText.setText(context.getString(StringIds.edit_word_label_pronunciation_n, itemIndex + 1));

            audioViewHolder.playButton.setOnClickListener(v -> onPlayAudio(audio, v));
            audioViewHolder.deleteButton.setOnClickListener(v -> deleteAudio(audioViewHolder, v));

            int topPadding = itemIndex == 0 ? SortingUtils.dpToPx(16.0f) : 0;
            audioViewHolder.itemView.setPadding(0, topPadding, 0, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ADD_WORD:
                return new AddWordViewHolder(inflater.inflate(LayoutIds.item_edit_word_word, parent, false), inputHelper);
            case TYPE_EXAMPLE:
                return new ExampleViewHolder(inflater.inflate(LayoutIds.item_edit_word_example, parent, false));
            case TYPE_ADD_EXAMPLE:
                return new AddExampleViewHolder(inflater.inflate(LayoutIds.item_edit_word_add_example, parent, false));
            case TYPE_PICTURE:
                return new PictureViewHolder(inflater.inflate(LayoutIds.item_edit_word_picture, parent, false));
            case TYPE_EXISTING_WORD:
                return new ExistingWordViewHolder(inflater.inflate(LayoutIds.item_edit_word_existing_word, parent, false));
            case TYPE_EXISTING_WORD_TITLE:
                return new SubtitleViewHolder(inflater.inflate(LayoutIds.item_edit_word_existing_word_title, parent, false));
            case TYPE_AUTOCOMPLETE:
                return new AutocompleteViewHolder(inflater.inflate(LayoutIds.item_edit_word_autocomplete, parent, false));
            case TYPE_AUDIO:
                return new AudioViewHolder(inflater.inflate(LayoutIds.item_edit_word_audio, parent, false));
        }
        // An unknown view type falls back to the add-example layout.
        return new AddExampleViewHolder(inflater.inflate(LayoutIds.item_edit_word_add_example, parent, false));
    }

    /**
     * Removes the watcher stored for this field before adding the new one, so a recycled field
     * stops writing through a watcher bound to an earlier row.
     */
    protected void bindTextWatcher(EditText field, TextWatcher watcher) {
        if (textWatchers.containsKey(field)) {
            field.removeTextChangedListener(textWatchers.get(field));
        }
        field.addTextChangedListener(watcher);
        textWatchers.put(field, watcher);
    }

    public interface EditWordListener {
        void onWordTextChanged(String wordText);

        void onExistingWordSelected(Word word, List<Category> categories);

        void onPictureEdit(Word word, String wordText, ImageRequest picture);

        void playAudio(AudioEntity audio);

        void onExampleRemoved();

        void removePicture(Word word, ImageRequest currentPicture);

        void onExampleAdded();
    }

    public interface PoweredByListener {
        void openUrl(String url);
    }

    static class ExampleViewHolder extends RecyclerView.ViewHolder {
        final EditText exampleField;
        final EditText translationField;
        final TextView hintText;
        final View deleteButton;

        ExampleViewHolder(View itemView) {
            super(itemView);
            exampleField = ((EpicTextField) itemView.findViewById(ViewIds.edit_word_example)).getTextField();
            translationField = ((EpicTextField) itemView.findViewById(ViewIds.edit_word_example_translation)).getTextField();
            hintText = itemView.findViewById(ViewIds.edit_word_example_hint);
            deleteButton = itemView.findViewById(ViewIds.add_word_delete_example_button);
        }
    }

    static class ExistingWordViewHolder extends RecyclerView.ViewHolder {
        final TextView translationText;
        final CategoryIconsGroup categoryIcons;
        final View chip;

        ExistingWordViewHolder(View itemView) {
            super(itemView);
            translationText = itemView.findViewById(ViewIds.existing_word_translation);
            categoryIcons = itemView.findViewById(ViewIds.existing_word_category_icons);
            chip = itemView.findViewById(ViewIds.existing_word_chip);
        }
    }

    static class SubtitleViewHolder extends RecyclerView.ViewHolder {
        final TextView subtitleText;

        SubtitleViewHolder(View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(ViewIds.edit_word_subtitle);
        }
    }

    static class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final View playButton;
        final View deleteButton;

        AudioViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.audio_title);
            deleteButton = itemView.findViewById(ViewIds.audio_delete_button);
            playButton = itemView.findViewById(ViewIds.audio_play_button);
        }
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        final WordPictureView pictureView;
        final View removeButton;

        PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(ViewIds.edit_word_picture);
            removeButton = itemView.findViewById(ViewIds.edit_word_picture_remove_btn);
        }
    }

    static class AddExampleViewHolder extends RecyclerView.ViewHolder {
        AddExampleViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class AutocompleteViewHolder extends RecyclerView.ViewHolder {
        final AutotranslateChipAdapter chipsAdapter = new AutotranslateChipAdapter();
        final RecyclerView chipsRecycler;
        final View showAllButton;
        final ConstraintLayout chipsContainer;
        final View showAllButtonBackground;
        final TextView poweredByText;
        private final int fixedHeight = SortingUtils.dpToPx(132.0f);

        AutocompleteViewHolder(View itemView) {
            super(itemView);
            chipsRecycler = itemView.findViewById(ViewIds.chips_recycler);
            showAllButton = itemView.findViewById(ViewIds.chips_show_all_button);
            chipsContainer = itemView.findViewById(ViewIds.chips_recycler_container);
            showAllButtonBackground = itemView.findViewById(ViewIds.chips_show_all_button_background);
            poweredByText = itemView.findViewById(ViewIds.chips_powered_by_text);
            // Chips flow left to right and wrap onto new rows.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP);
            chipsRecycler.setLayoutManager(flexboxLayoutManager);
            chipsRecycler.setAdapter(chipsAdapter);
        }

        /**
         * When the chips collapse while more remain than fit, the container gets a fixed 132dp
         * height and the show-all button shows; otherwise it wraps its content. The height is
         * changed on the existing params, so requestLayout is needed to apply it.
         */
        void setShowAllVisible(boolean visible) {
            if (visible) {
                showAllButton.setVisibility(View.VISIBLE);
                showAllButtonBackground.setVisibility(View.VISIBLE);
                chipsContainer.getLayoutParams().height = fixedHeight;
            } else {
                showAllButton.setVisibility(View.GONE);
                showAllButtonBackground.setVisibility(View.GONE);
                chipsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            itemView.requestLayout();
        }
    }

    /**
     * Leaves only afterTextChanged for subclasses to implement.
     */
    protected abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
