/*
 * Builds and draws the category screen's list. setCategoryWords, or setImportedWords for the
 * import view, flattens menu buttons, dividers, section headers, an empty hint and the words into
 * the single items list. updateItemStates then tags each entry with its place inside a visual
 * block, and onBindViewHolder stores that tag on the row view. getItemViewType and
 * onCreateViewHolder pick a row layout from the entry's class, and onBindViewHolder fills the row
 * and wires clicks back to the Listener. Selection is kept as one Boolean flag per position in
 * items plus a running count, and setCategoryWords diffs the new entries against the old ones with
 * DiffUtil so unchanged rows are not rebound.
 */
package ru.prideren.englishwords.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;
import app.catalog.WordStatus;
import app.prefs.AppSettings;
import app.res.ArrayRes;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.settings.options.SortOrder;
import app.ui.BoundsPosition;
import app.ui.SortingUtils;
import app.ui.ViewAnimations;
import app.ui.WordTextUtils;

import valterex.WordStatusResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.prideren.data.entities.db.Word;

/**
 * Рисует список слов на экране категории.
 * Содержит на экране все данные, которые зависят от категории, к которой список привязан,
 * и сами слова, которые относятся к этой категории.
 * */
public class WordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any entry
	 * that is not a header, divider, menu item or hint falls through to VIEW_TYPE_WORD.
	 */
	private static final int VIEW_TYPE_WORD = 1;
	private static final int VIEW_TYPE_HEADER = 2;
	private static final int VIEW_TYPE_SPACER = 3;
	private static final int VIEW_TYPE_MENU_ITEM = 4;
	private static final int VIEW_TYPE_EMPTY = 5;
	private final Listener listener;
	private final AppSettings provider;
	/**
	 * Native language read from the settings only once, in the constructor; its getWord supplies
	 * the translation line of each word row.
	 */
	private final Language statusFormatter;
	private final Context context;

	/**
	 * Позиция элемента в блоке, используется для оформления.
	 */
	private Map<Object, BoundsPosition> wordStates = new HashMap<>();

	/**
	 * Информация об отмеченных элементах списка
	 */
	private List<Boolean> selectedFlags = Collections.emptyList();
	/**
	 * True while at least one row is selected; toggleSelection derives it from selectedCount > 0.
	 */
	private boolean selectionMode;
	/**
	 * Number of true entries in selectedFlags; it also presizes the result lists of
	 * getSelectedPositions and getSelectedIds.
	 */
	private int selectedCount;

	/**
	 * The sort order and the flags below are remembered from the last setCategoryWords call, so
	 * replaceWord and removeWords can rebuild the list with the same settings.
	 */
	private SortOrder order;
	/**
	 * All SortOrder constants in declaration order; the index of the current order in this list
	 * picks the matching label from the sorting options string array, so the array lists its
	 * labels in the same order.
	 */
	private final List<SortOrder> orderOptions = Arrays.asList(SortOrder.values());
	private boolean frequencyOrder;
	private List<Word> words = Collections.emptyList();
	private boolean editable;
	/**
	 * Index in items of the first word row, set by setCategoryWords; an adapter position minus
	 * this value gives an index into words. For a non-editable category with only new words the
	 * entries before it are import, divider and header, so the first word sits at 3.
	 */
	private int wordsOffset;
	/**
	 * Обернутый список слов, который хранит особые для этого списка элементы: заголовки, кнопки и т.п.
	 * */
	private List<Object> items = new ArrayList<>();

	/**
	 * The context is kept for string and string-array lookups while building entries, and the
	 * listener is checked for null before row click handlers are attached.
	 */
	public WordsAdapter(Listener listener, AppSettings settings, Context context) {
		this.listener = listener;
		this.provider = settings;
		this.statusFormatter = settings.getNativeLanguage();
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The entry's class decides its view type, so Word and any unrecognised class share
		// VIEW_TYPE_WORD.
		Object item = items.get(position);
		if (item instanceof SectionHeader) {
			return VIEW_TYPE_HEADER;
		} else if (item instanceof Divider) {
			return VIEW_TYPE_SPACER;
		} else if (item instanceof MenuItem) {
			return VIEW_TYPE_MENU_ITEM;
		} else if (item instanceof EmptyHint) {
			return VIEW_TYPE_EMPTY;
		} else {
			return VIEW_TYPE_WORD;
		}
	}

	/**
	 * Возвращает позиции отмеченных элементов
	 */
	List<Integer> getSelectedPositions() {
		// Walks the flag list, which is index-aligned with items, so the returned values are
		// adapter positions, not indices into words.
		List<Integer> selected = new ArrayList<>(selectedCount);
		for (int i = 0; i < selectedFlags.size(); i++) {
			if (selectedFlags.get(i)) {
				selected.add(i);
			}
		}
		return selected;
	}

	List<Long> getSelectedIds() {
		List<Long> ids = new ArrayList<>(selectedCount);
		// The cast assumes every flagged entry is a Word, which holds because only word rows get
		// the click handlers that set flags.
		for (int it = 0; it < items.size(); it++) {
			if (selectedFlags.get(it)) {
				ids.add(((Word)items.get(it)).getId());
			}
		}
		return ids;
	}

	/**
	 * Возвращает позицию элемента со словом с указанным id или -1
	 */
	int indexOfWordId(long wordId) {
		// Linear scan that skips non-word entries and returns the first match, so with duplicate
		// ids only the earliest position is found.
		for (int it = 0; it < items.size(); it++)
		{
			Object item = items.get(it);
			if (item instanceof Word)
			{
				long id = ((Word) item).getId();
				if (id == wordId)
				{
					return it;
				}
			}
		}
		return -1;
	}

	void refreshItem(int it) {
		// The true payload makes onBindViewHolder run the highlight pulse on that word row in
		// addition to rebinding its text.
		notifyItemChanged(it, true);
	}

	boolean isSelectionMode() {
		return selectionMode;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A full bind delegates with an empty payload list, so no highlight pulse runs.
		onBindViewHolder(holder, position, Collections.emptyList());
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		Object item = items.get(position);
		// The block position is looked up by the entry object itself, so entries that are equal
		// share one state; the view tag lets the row's background drawing read it.
		BoundsPosition boxPosition = wordStates.get(item);
		holder.itemView.setTag(ViewIds.item_box_position, boxPosition);

		if (item instanceof MenuItem)
		{
			MenuItem menuItem = ((MenuItem)item);
			ButtonViewHolder buttonHolder = ((ButtonViewHolder) holder);
			buttonHolder.icon.setImageResource(menuItem.iconRes);
			buttonHolder.title.setText(menuItem.title);
			buttonHolder.itemView.setOnClickListener(v -> onMenuClick(menuItem, v));
		}
		else if (item instanceof Word)
		{
			Word word = ((Word)item);
			WordViewHolder wordHolder = ((WordViewHolder) holder);
			Context ctx = wordHolder.itemView.getContext();
			// A flag alone does not mark a row, because selection mode must also be on. The check
			// mark and the speak button swap visibility, so exactly one of them shows.
			boolean itemSelected = selectionMode && selectedFlags.get(position);
			wordHolder.statusIcon.setBackgroundResource(WordStatusResources.getStatusIconRes(word));
			wordHolder.word.setText(WordTextUtils.buildWordDisplay(word, provider, ctx));
			wordHolder.translation.setText(statusFormatter.getWord(word));
			wordHolder.status.setText(WordStatusResources.getStatusText(word, ctx, true));
			wordHolder.itemView.setSelected(itemSelected);
			wordHolder.checkButton.setVisibility(itemSelected ? View.VISIBLE : View.INVISIBLE);
			wordHolder.speakButton.setVisibility(itemSelected ? View.INVISIBLE : View.VISIBLE);
			// Without a listener this bind attaches no click, long-click or speak handlers to the
			// row.
			if (listener != null)
			{
				wordHolder.itemView.setLongClickable(true);
				wordHolder.itemView.setClickable(true);
				wordHolder.itemView.setOnLongClickListener(v -> onItemLongClick(wordHolder, v));
				wordHolder.itemView.setOnClickListener(v -> onItemClick(wordHolder, v));
				wordHolder.speakButton.setOnClickListener(v -> onSpeakClick(wordHolder, v));
			}

			// Only a first payload equal to Boolean.TRUE, as sent by refreshItem, starts the 800
			// ms pulse; the FALSE payloads sent on selection changes only rebind.
			if (!payloads.isEmpty() && payloads.get(0) instanceof Boolean && (Boolean) payloads.get(0))
			{
				ViewAnimations.animateBackgroundTintPulse(wordHolder.itemView,
						ContextCompat.getColor(ctx, ColorRes.screenForeground),
						ContextCompat.getColor(ctx, ColorRes.jumpToWordHighlight),
						800L);
			}

		} else if (item instanceof SectionHeader)
		{
			SectionHeader section = (SectionHeader) item;
			SectionViewHolder headerHolder = ((SectionViewHolder) holder);
			headerHolder.title.setText(section.title);
			// A null value hides both the value text and its icon; setImportedWords builds its
			// headers this way, while setCategoryWords passes the current sort label.
			if (section.value != null)
			{
				headerHolder.value.setText(section.value);
				headerHolder.value.setVisibility(View.VISIBLE);
				headerHolder.icon.setVisibility(View.VISIBLE);
			}
			else
			{
				headerHolder.value.setVisibility(View.GONE);
				headerHolder.icon.setVisibility(View.GONE);
			}
			// Every header forwards to onHeaderAction in the same way, without telling which
			// header was tapped.
			headerHolder.clickableArea.setOnClickListener(v -> onHeaderClick(v));
		}
		else if (item instanceof EmptyHint)
		{
			EmptyHint hint = ((EmptyHint)item);
			MessageViewHolder messageHolder = ((MessageViewHolder) holder);
			messageHolder.message.setText(hint.text);
		}

	}

	private void onMenuClick(MenuItem menu, View v) {
		// The key is one of reset_progress, edit, clear, remove or import, as built in
		// setCategoryWords.
		listener.onMenuAction(menu.key);
	}

	private boolean onItemLongClick(WordViewHolder holder, View v) {
		// getAdapterPosition returns -1 when the row has no position, for example while it is
		// being removed; the long click is then not consumed.
		int position = holder.getAdapterPosition();
		if (position >= 0 && position < items.size()) {
			toggleSelection(holder, position);
			return true;
		}
		return false;
	}

	private void onItemClick(WordViewHolder holder, View v) {
		int position = holder.getAdapterPosition();
		if (position >= 0 && position < items.size()) {
			// In selection mode a tap toggles the row just as a long click does; otherwise the
			// word and its adapter position go to the listener.
			if (selectionMode) {
				toggleSelection(holder, position);
			} else {
				listener.onWordClick((Word) items.get(position), position);
			}
		}
	}

	private void onSpeakClick(WordViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		if (position >= 0 && position < items.size())
		{
			listener.onWordSpeak((Word) items.get(position));
		}
	}

	private void onHeaderClick(View v) {
		listener.onHeaderAction();
	}
	private boolean hasStartedWords(List<Word> words) {
		// Returns true as soon as one word's status differs from NEW; an empty list returns false,
		// so no reset item is offered.
		for (Word w : words) {
			if (w.getStatus() != WordStatus.NEW.getValue()) {
				return true;
			}
		}
		return false;
	}

	private void toggleSelection(WordViewHolder holder, int position) {

		// Flips the flag and keeps selectedCount in step, and the FALSE payload rebinds the row
		// without the pulse. The listener hears only transitions: a count going from 0 to 1 enters
		// selection mode, and from 1 to 0 leaves it.
		boolean selected = !selectedFlags.get(position);
		selectedFlags.set(position, selected);

        if (selected) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        notifyItemChanged(position, Boolean.FALSE);

        boolean wasInSelectionMode = selectionMode;
        selectionMode = selectedCount > 0;
        if (wasInSelectionMode != selectionMode) {
            listener.onSelectionModeChanged(selectionMode);
        }
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Spacer rows are plain views, 16 dp high, built in code rather than inflated; unknown
		// view types fall back to the word layout.
		switch (viewType) {
			case VIEW_TYPE_HEADER:
				return new SectionViewHolder(inflater.inflate(LayoutIds.item_words_section_title, parent, false));

			case VIEW_TYPE_MENU_ITEM:
				return new ButtonViewHolder(inflater.inflate(LayoutIds.item_button, parent, false));

			case VIEW_TYPE_WORD:
				return new WordViewHolder(inflater.inflate(LayoutIds.item_word, parent, false));

			case VIEW_TYPE_SPACER:
			{
				View spacer = new View(parent.getContext());
				spacer.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						SortingUtils.dpToPx(16.0F)));
				return new SpacerViewHolder(spacer);
			}

			case VIEW_TYPE_EMPTY:
				return new MessageViewHolder(inflater.inflate(LayoutIds.item_category_words_message, parent, false));

			default:
				return new WordViewHolder(inflater.inflate(LayoutIds.item_word, parent, false));

		}

	}

	void replaceWord(Word word, int position) {
		// position is an adapter position. With wordsOffset 3, position 5 replaces words[2].
		// Positions outside the word range are ignored; otherwise the whole list is rebuilt and
		// diffed.
		int index = position - wordsOffset;
		if (index >= 0 && index < words.size())
		{
			words.set(index, word);
			setCategoryWords(words, order, frequencyOrder, editable);
		}
	}

	void removeWords(List<Integer> positions) {

		// Удаляем с конца, чтобы не сдвигались индексы ещё не удалённых слов
		List<Integer> sortedPositions = new ArrayList<>(positions);
		Collections.sort(sortedPositions, Collections.reverseOrder());
		for (int pos : sortedPositions) {
			// Each adapter position is converted to a words index as in replaceWord, so positions
			// of menu, divider or header rows are skipped.
			int index = pos - wordsOffset;
			if (index >= 0 && index < words.size())
			{
				words.remove(index);
			}
		}
		// The rebuild also clears any selection, because setCategoryWords calls clearSelection
		// while selection mode is on.
		setCategoryWords(words, order, frequencyOrder, editable);

		if (selectionMode) {
            selectionMode = false;
            selectedCount = 0;
            listener.onSelectionModeChanged(false);
        }
	}

	/**
	 * Callbacks into the screen; onWordClick receives the adapter position, not the index into
	 * words.
	 */
	public interface Listener {
		void onMenuAction(String action);
		void onHeaderAction();
		void onWordClick(Word word, int position);
		void onWordSpeak(Word word);
		void onSelectionModeChanged(boolean enabled);
	}

	/**
	 * Value equality matters here: wordStates is keyed by entries, and the DiffUtil callback
	 * compares old and new entries with equals.
	 */
	public static class EmptyHint
	{
		final String text;

		public EmptyHint(String text) {

			this.text = text;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			EmptyHint that = (EmptyHint) o;
			return Objects.equals(text, that.text);
		}

		@Override
		public int hashCode() {
			return Objects.hash(text);
		}
	}

	/**
	 * Without an equals override each divider is its own key in wordStates. Dividers from two
	 * builds never have equal contents, although areItemsTheSame still pairs them by class.
	 */
	private static class Divider
	{

	}

	/**
	 * For DiffUtil a header is the same row when its title matches, while equals also compares
	 * value, so a changed sort label rebinds the same header row.
	 */
	public static class SectionHeader
	{
		final String title;
		final String value;

		public SectionHeader(String title, String value) {
			this.title = title;
			this.value = value;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			SectionHeader that = (SectionHeader) o;
			return Objects.equals(title, that.title) && Objects.equals(value, that.value);
		}

		@Override
		public int hashCode() {
			return Objects.hash(title, value);
		}
	}

	/**
	 * DiffUtil treats menu items with the same key as the same row; title and icon take part only
	 * in equals.
	 */
	static class MenuItem {
		final String key;
		final String title;
		final int iconRes;

		public MenuItem(String key, String title, int iconRes) {

			this.key = key;
			this.title = title;
			this.iconRes = iconRes;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			MenuItem menuItem = (MenuItem) o;
			return iconRes == menuItem.iconRes && Objects.equals(key, menuItem.key) && Objects.equals(title, menuItem.title);
		}

		@Override
		public int hashCode() {
			return Objects.hash(key, title, iconRes);
		}
	}
	static class SectionViewHolder extends RecyclerView.ViewHolder {
		final TextView title;
		final TextView value;
		final ImageView icon;
		final View clickableArea;

		SectionViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(ViewIds.title);
			value = itemView.findViewById(ViewIds.order_value);
			icon = itemView.findViewById(ViewIds.order_icon);
			clickableArea = itemView.findViewById(ViewIds.order_clickable_area);
		}
	}

	static class ButtonViewHolder extends RecyclerView.ViewHolder {
		final TextView title;
		final ImageView icon;

		public ButtonViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(ViewIds.button_title);
			icon = itemView.findViewById(ViewIds.button_icon);

		}
	}
	static class WordViewHolder extends RecyclerView.ViewHolder {
		final View statusIcon;
		final TextView status;
		final TextView word;
		final TextView translation;
		final View speakButton;
		final View checkButton;



		WordViewHolder(View itemView) {
			super(itemView);
			statusIcon = itemView.findViewById(ViewIds.item_word_status_icon);
			status = itemView.findViewById(ViewIds.item_word_status);
			word = itemView.findViewById(ViewIds.item_word_word);
			translation = itemView.findViewById(ViewIds.item_word_translation);
			speakButton = itemView.findViewById(ViewIds.item_word_speak);
			checkButton = itemView.findViewById(ViewIds.item_word_check);
		}
	}
	static class SpacerViewHolder extends RecyclerView.ViewHolder {
		public SpacerViewHolder(View itemView) {
			super(itemView);
		}
	}
	static class MessageViewHolder extends RecyclerView.ViewHolder
	{
		final TextView message;

		public MessageViewHolder(View itemView) {
			super(itemView);
			// The inflated root view itself must be the TextView, since it is cast directly.
			message = (TextView) itemView;
		}
	}

	/**
	 * Builds a simpler list of up to two headed sections, new words first and then existing ones,
	 * with no menu or divider rows. Each section's top position is the index after its header, so
	 * a section with one word is both top and bottom and becomes SINGLE. Everything is replaced
	 * through notifyDataSetChanged, and words and wordsOffset are left untouched.
	 */
	public void setImportedWords(List<Word> newWords, List<Word> existingWords) {
		if (selectionMode)
		{
			clearSelection();
		}
		Set<Integer> topPositions = new HashSet<>();
		Set<Integer> bottomPositions = new HashSet<>();

		List<Object> newItems = new ArrayList<>();
		if (!newWords.isEmpty())
		{
			String sectionName = context.getString(StringIds.import_new_words);
			newItems.add(new SectionHeader(sectionName, null));
			topPositions.add(newItems.size()); // это будет первое слово в секции
			newItems.addAll(newWords);
			bottomPositions.add(newItems.size() - 1);
		}
		if (!existingWords.isEmpty())
		{
			String sectionName = context.getString(StringIds.import_existing_words);
			newItems.add(new SectionHeader(sectionName, null));
			topPositions.add(newItems.size());
			newItems.addAll(existingWords);
			bottomPositions.add(newItems.size() - 1);
		}
		items = newItems;
		updateItemStates(topPositions, bottomPositions);
		// The flags are rebuilt after items is replaced, so their size matches the new list.
		selectedFlags = new ArrayList<>(Collections.nCopies(items.size(), Boolean.FALSE));
		notifyDataSetChanged();

	}

	/**
	 * Задает список слов в категории
	 */
	public void setCategoryWords(List<Word> words, SortOrder order, boolean frequencyOrder, boolean editable)
	{
		// A copy is kept, so later edits by replaceWord and removeWords change this list and not
		// the caller's.
		this.words = new ArrayList<>(words);
		this.order = order;
		this.frequencyOrder = frequencyOrder;
		this.editable = editable;
		// Selection is cleared before rebuilding because the flags are positional and would
		// otherwise point at the wrong rows.
		if (selectionMode)
		{
			clearSelection();
		}
		Set<Integer> topPositions = new HashSet<>();
		Set<Integer> bottomPositions = new HashSet<>();

		// Подготавливаем список элементов для списка.
		List<Object> oldItems = new ArrayList<>(this.items);
		// The old states are kept for areContentsTheSame, so a row whose block position changes,
		// for example from BOTTOM to INSIDE when a word is appended after it, counts as changed
		// and is redrawn.
		Map<Object, BoundsPosition> oldStates = wordStates;
		wordStates = new HashMap<>();
		List<Object> newItems = new ArrayList<>();

		topPositions.add(0); // верхний блок

		// ===================== Доступные действия
		// Сбросить прогресс
		if (hasStartedWords(words)) {
			MenuItem item = new MenuItem("reset_progress",
					context.getString(StringIds.custom_category_menu_reset_progress),
					DrawableIds.ic_reset);
			newItems.add(item);
		}

		if (editable)
		{
			// -------------- Редактировать-------------
			MenuItem item = new MenuItem("edit",
					context.getString(StringIds.custom_category_menu_edit),
					DrawableIds.ic_edit);
			newItems.add(item);
			// ---------------- Очистить -----------
			if (!words.isEmpty())
			{
				MenuItem clear = new MenuItem("clear",
						context.getString(StringIds.custom_category_menu_clear),
						DrawableIds.ic_close);
				newItems.add(clear);
			}
			// --------------- Удалить---------------
			MenuItem remove = new MenuItem("remove",
					context.getString(StringIds.custom_category_menu_delete),
					DrawableIds.ic_delete);
			newItems.add(remove);
		}

		// Конец группы действий
		if (editable)
		{
			// The last button of the edit group closes the first block, and the import button then
			// opens its own block, becoming SINGLE. Without editable, import shares a block with
			// reset_progress as its bottom row, or is alone at 0 and SINGLE.
			bottomPositions.add(newItems.size() - 1);
			newItems.add(new Divider());
			topPositions.add(newItems.size()); // кнопка импорта начинает новый блок
		}
		// ---------------------- Импортировать -----------------
		MenuItem first = new MenuItem(
				"import",
				context.getString(StringIds.import_words_btn),
				DrawableIds.ic_note_add_black_24px
				);
		newItems.add(first);
		bottomPositions.add(newItems.size() - 1);

		// Разделитель перед секцией слов категории
		newItems.add(new Divider());

		// The labels come from one of two arrays chosen by frequencyOrder, and the header shows
		// the label at the index of order in orderOptions.
		String[] sortingOptions = context.getResources().getStringArray(frequencyOrder ?
				ArrayRes.category_word_order_options_frequency :
				ArrayRes.category_word_order_options_default);

		if (!words.isEmpty())
		{
			newItems.add(new SectionHeader(
					context.getString(StringIds.category_section_words),
					sortingOptions[orderOptions.indexOf(order)]
			));
		}

		// An empty category shows the hint instead of a header and words, and wordsOffset keeps
		// its previous value.
		if (words.isEmpty())
		{
			newItems.add(new EmptyHint(context.getString(StringIds.category_empty_hint)));
		}
		else
		{
			wordsOffset = newItems.size();
			topPositions.add(wordsOffset);
			newItems.addAll(words);
			bottomPositions.add(newItems.size() - 1);
		}

		items = newItems;
		// Назначаем каждому элементу его положение в блоке для рисования
		updateItemStates(topPositions, bottomPositions);

		// The callback compares the copied old entries with items, which by this point already
		// holds the new list.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

			@Override
			public int getNewListSize() {
				return items.size();
			}

			@Override
			public int getOldListSize() {
				return oldItems.size();
			}

			@Override
			public boolean areContentsTheSame(int oldItemPosition,
							  int newItemPosition) {
				Object oldItem = oldItems.get(oldItemPosition);
				Object newItem = items.get(newItemPosition);

				// Contents count as the same only when the entries are equal and the block
				// position is unchanged; an entry that had no old state counts as changed.
				BoundsPosition oldFlags = oldStates.get(oldItem);

				return oldItem.equals(newItem) &&
						oldFlags != null &&
						oldFlags.equals(wordStates.get(newItem));
			}

			@Override
				public boolean areItemsTheSame(int oldPosition, int newPosition) {
				// Проверив класс, сравниваем уникальный идентификатор объекта
				Object oldObj = oldItems.get(oldPosition);
				Object newObj = items.get(newPosition);

				// Rows match only within one class: words by id, menu items by key and headers by
				// title, while any divider or hint matches any other of its class.
				if (oldObj.getClass() != newObj.getClass())
				{
					return false;
				}
				else if (oldObj instanceof Word)
				{
					return ((Word)oldObj).getId().equals(((Word)newObj).getId());
				}
				else if (oldObj instanceof MenuItem)
				{
					return ((MenuItem)oldObj).key.equals(((MenuItem)newObj).key);
				}
				else if (oldObj instanceof SectionHeader)
				{
					return ((SectionHeader)oldObj).title.equals(((SectionHeader)newObj).title);
				}
				else if (oldObj instanceof Divider || oldObj instanceof EmptyHint)
				{
					return true;
				}
				else
				{
					return false;
				}
			}

				});
		// The flags are reset to all false before the updates are dispatched, so rebinds triggered
		// by the dispatch see flags of the new size.
		selectedFlags = new ArrayList<>(Collections.nCopies(items.size(), Boolean.FALSE));

		diffResult.dispatchUpdatesTo(this);
	}


	private void updateItemStates(Set<Integer> topPositions, Set<Integer> bottomPositions)
	{
		// Dividers and headers are always OUT_OF_BOX. Any other entry in both sets is SINGLE, in
		// only one set is BOTTOM or TOP, and in neither is INSIDE, so words at 3 to 5 become TOP,
		// INSIDE and BOTTOM.
		wordStates = new HashMap<>();
		for (int it = 0; it < items.size(); it++)
		{
			Object word = items.get(it);
			BoundsPosition state;
			if (word instanceof Divider || word instanceof SectionHeader)
			{
				state = BoundsPosition.OUT_OF_BOX;
			}
			else if (topPositions.contains(it) && bottomPositions.contains(it))
			{
				state = BoundsPosition.SINGLE;
			}
			else if (bottomPositions.contains(it))
			{
				state = BoundsPosition.BOTTOM;
			}
			else if (topPositions.contains(it))
			{
				state = BoundsPosition.TOP;
			}
			else
			{
				state = BoundsPosition.INSIDE;
			}
			wordStates.put(word, state);
		}
	}

	/**
	 * Снять выделения
	 */
	void clearSelection() {
		// Only flagged rows are rebound, each with a FALSE payload; the listener is told that
		// selection ended even when it was already off.
		for (int pos = 0; pos < selectedFlags.size(); pos++) {
			if (selectedFlags.get(pos)) {
				selectedFlags.set(pos, Boolean.FALSE);
				notifyItemChanged(pos, Boolean.FALSE);
			}
		}
		selectionMode = false;
        selectedCount = 0;
        listener.onSelectionModeChanged(false);
    }

	// Static entry points for the row listener classes of this package
	// (CategoryItemClickListener, CategoryItemButtonClickListener, ...).
	static void handleMenuClick(WordsAdapter adapter, MenuItem menuItem, View view) {
		// Delegates to the private handler, so these paths behave like the lambdas set in
		// onBindViewHolder, including the position range checks.
		adapter.onMenuClick(menuItem, view);
	}

	static void handleItemClick(WordsAdapter adapter, WordViewHolder holder, View view) {
		adapter.onItemClick(holder, view);
	}

	static boolean handleItemLongClick(WordsAdapter adapter, WordViewHolder holder, View view) {
		return adapter.onItemLongClick(holder, view);
	}

	static void handleSpeakClick(WordsAdapter adapter, WordViewHolder holder, View view) {
		adapter.onSpeakClick(holder, view);
	}

}
