package ru.prideren.englishwords.addword;

import study.ImageRequest;

import ru.prideren.data.entities.db.AudioEntity;
import ru.prideren.data.entities.db.Category;

import java.util.List;

import ru.prideren.data.api.word.AutocompletePlainItem;
import ru.prideren.data.entities.db.Word;

import com.hannesdorfmann.mosby3.mvp.MvpView;

interface AddWordView extends MvpView {

	void setLoading(boolean loading);

    void onWordSaved();

	void showWordAdded();

	void showAutocompleteItems(List<AutocompletePlainItem> autocompleteItems);

	void showCategories(String categoryId, List<Category> categories);

	/**
	 * This is called when an error happened
	 */
	void onError(Throwable error);

	void showWordDetails(Word word, List<AudioEntity> audios, Long firstAudioId);

	/**
	 * The two lists are parallel by index. The words may be null when the search failed.
	 */
	void showWordGroups(List<Word> words, List<List<Category>> wordsCategories);

	/**
	 * @param imageRequest first suggested picture, or null if there is none
	 */
	void showSuggestedPicture(ImageRequest imageRequest);
}
