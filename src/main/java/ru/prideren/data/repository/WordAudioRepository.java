/*
 * Manages pronunciation clips in two tables: AUDIO rows, keyed by name or URL, that hold the bytes
 * and an optional variant number, and WORD_AUDIO links that give each word an ordered list of
 * clips. Reads join the two tables with raw SQL, can download missing bytes through WordService,
 * and can drop clips that are still without data. Writes replace a word's whole link list whenever
 * its ordered clip names change. The async methods wrap the private work in task objects for
 * Single or Completable. The static call methods let outside code reach that work and pass any
 * exception through unchanged.
 */
package ru.prideren.data.repository;

import android.database.Cursor;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import app.catalog.AppDatabase;
import ru.prideren.data.entities.db.AudioEntity;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordAudioLink;
import app.prefs.AppSettings;
import ru.prideren.data.api.word.WordService;
import app.ui.WordTextUtils;
import io.reactivex.Completable;
import io.reactivex.Single;
import org.greenrobot.greendao.internal.SqlUtils;

public class WordAudioRepository {

	public static class AudioPayload {
		public final byte[] bytes;

		public AudioPayload(byte[] bytes) {
			this.bytes = bytes;
		}
	}
		
	private final WordService wordService;

    private final WordDataSource wordDataSource;

    private final AppSettings settings;

	private final AppDatabase database;

	public WordAudioRepository(AppDatabase database, WordService wordService, WordDataSource wordDataSource, AppSettings settings) {
		this.database = database;
		this.wordService = wordService;
        this.wordDataSource = wordDataSource;

		this.settings = settings;
	}

	public static List callQueryAudiosByWord(WordAudioRepository repository, long wordId, boolean downloadAudio, boolean ignoreNotLoaded) {
		try {
			return repository.queryAudiosByWord(wordId, downloadAudio, ignoreNotLoaded);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static List callQueryAudiosWithFallback(WordAudioRepository repository, long wordId, Long varNum, boolean downloadAudio, boolean ignoreNotLoaded) {
		try {
			return repository.queryAudiosWithFallback(wordId, varNum, downloadAudio, ignoreNotLoaded);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static AudioEntity callFindAudio(WordAudioRepository repository, String nameOrUrl, boolean downloadAudio) {
		try {
			return repository.findAudio(nameOrUrl, downloadAudio);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static void callSaveAudios(WordAudioRepository repository, Long wordId, Long varNum, List audios) {
		try {
			repository.saveAudios(wordId, varNum, audios);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Blocks on a network call on the calling thread. Any failure, a null body included, is
	 * swallowed, so the clip stays without data and later getData checks treat it as not loaded.
	 */
	private void downloadAudio(AudioEntity audio) {
		if (audio.getData() != null) return; // audio already loaded
		try {
			byte[] bytes;
			if (audio.getVar() == null) {
				ResponseBody body = (ResponseBody) wordService.getAudio(WordTextUtils.getEmptyString(), audio.getName(), null).execute().body();
				bytes = body.bytes();
			} else {
								
				// A variant clip's name may carry a prefix before "#". For example, "2#x.mp3"
				// requests "x.mp3" with "2" as the third argument, a name without "#" is requested
				// whole, and a name that splits into three or more parts is not downloaded.
				String[] parts = audio.getName().split("#");
				if (parts.length == 1) {
					ResponseBody body = (ResponseBody) wordService.getAudio(WordTextUtils.getEmptyString(), audio.getName(), null).execute().body();
					bytes = body.bytes();
				} else if (parts.length == 2) {
					ResponseBody body = (ResponseBody) wordService.getAudio(WordTextUtils.getEmptyString(), parts[1], parts[0]).execute().body();
					bytes = body.bytes();
				} else {
					return;
				}
			}
			// audio downloaded
			audio.setData(bytes);
			// Bytes are saved only after a successful download, so a failed attempt leaves the row
			// unchanged.
			database.getAudioDao().save(audio);
		} catch (Throwable e) {}
	}

	private List<AudioEntity> queryAudios(long wordId, Long varNum, boolean downloadAudio, boolean ignoreNotLoaded) {
		// query audios
		List<AudioEntity> audios = new ArrayList<>();

        StringBuilder builder = new StringBuilder("SELECT ");
        // Only the AUDIO columns are selected, prefixed with A, so readEntity at offset 0 maps
        // them in the DAO's own column order.
        SqlUtils.appendColumns(builder, "A", database.getAudioDao().getAllColumns());
        // wordId and varNum are numbers, so they are placed directly into the SQL. A null variant
        // needs IS NULL, because comparing with = NULL matches no row. ORD keeps the clips in the
        // word's stored order.
        builder
                .append(" FROM WORD_AUDIO WA")
                .append(" INNER JOIN AUDIO A ON A.ID = WA.AUDIO_ID")
                .append(" WHERE WA.WORD_ID = ").append(wordId)
                .append(" AND ").append(varNum == null ? "A.VAR IS NULL" : "A.VAR = " + varNum)
                .append(" ORDER BY WA.ORD ASC");

        Cursor c = database.getAudioDao().getDatabase().rawQuery(builder.toString(), null);
        while(c.moveToNext()) {
            audios.add(database.getAudioDao().readEntity(c, 0));
        }
        c.close();

        List<AudioEntity> result = new ArrayList<>(audios.size());
		// Downloads run one clip after another before filtering. So when downloadAudio and
		// ignoreNotLoaded are both set, only clips that have data after their download attempt are
		// returned.
		for (int i = 0; i < audios.size(); i++) {
			AudioEntity audio = audios.get(i);
			// load audio from server
			if (downloadAudio && audio.getData() == null) downloadAudio(audio);
			// check if not loaded
			if (ignoreNotLoaded && audio.getData() == null) continue;
			// add to result
			result.add(audio);
		}
		return result;
	}

	private AudioEntity findAudio(String nameOrUrl, boolean downloadAudio) throws Exception {
		// Loads by primary key, and an unknown name throws IllegalArgumentException. The download
		// happens only when the caller asks for it.
		AudioEntity audio = database.getAudioDao().load(nameOrUrl);
		if (audio == null) throw new IllegalArgumentException();
		// load audio from server
		if (downloadAudio && audio.getData() == null) downloadAudio(audio);
		// return result
		return audio;
	}

	private List queryAudiosByWord(long wordId, boolean downloadAudio, boolean ignoreNotLoaded) throws Exception {
		return queryAudios(wordId, null, downloadAudio, ignoreNotLoaded);
	}

	private List queryAudiosWithFallback(long wordId, Long varNum, boolean downloadAudio, boolean ignoreNotLoaded) throws Exception {
		List<AudioEntity> audios = queryAudios(wordId, varNum, downloadAudio, ignoreNotLoaded);
		// The variant list is used when anything is left after filtering; otherwise the base clips
		// with no variant are returned. For example, a variant with no linked clips, or with only
		// clips that failed to load, falls back to the base list.
		return audios.isEmpty() ? queryAudios(wordId, null, downloadAudio, ignoreNotLoaded) : audios;
	}

	private void saveAudios(Long wordId, Long varNum, List audios) throws Exception {
		updateWordAudios(wordId, varNum, audios);
	}

	public Single<AudioEntity> findAudioAsync(String nameOrUrl, boolean downloadAudio) {
		return Single.fromCallable(new FindAudioTask(this, nameOrUrl, downloadAudio));
	}

	public Single<List<AudioEntity>> getAudiosAsync(long wordId, Long varNum, boolean downloadAudio, boolean ignoreNotLoaded) {
		return varNum==null?
				Single.fromCallable(new WordAudiosTask(this, wordId, downloadAudio, ignoreNotLoaded))
			:
				Single.fromCallable(new WordAudiosVariantTask(this, wordId, varNum, downloadAudio, ignoreNotLoaded));
	}

	/**
	 * Returns the existing row when there is one. Its data is filled only if it had none, and
	 * varNum applies only to a newly inserted row. A new row inserted with non-null bytes already
	 * has its data, so the second save is skipped.
	 */
	public AudioEntity saveAudio(String nameOrUrl, byte[] bytes, Long varNum) {
		AudioEntity audio = database.getAudioDao().load(nameOrUrl);

		if (audio == null) {
			audio = new AudioEntity(nameOrUrl, true, bytes, varNum);

			database.getAudioDao().insert(audio);
		}

		// save if not exist
		if (audio.getData() == null) {
			audio.setData(bytes);

			database.getAudioDao().save(audio);
		}
		return audio;
	}

	public Completable saveAudiosAsync(Long wordId, Long varNum, List<AudioEntity> audios) {
		return Completable.fromAction(new SaveWordAudiosAction(this, wordId, varNum, audios));
	}

	/**
	 * Only links whose AUDIO row matches varNum are read and replaced, so links of other variants
	 * are left untouched. The new links carry no variant themselves, so a later queryAudios finds
	 * them only if each AUDIO row has that VAR.
	 */
	public void updateWordAudios(Long word, Long varNum, List<AudioEntity> audios) {
		List<String> audioIdsNew = new ArrayList<>(audios.size());
		for (AudioEntity a: audios) {
			audioIdsNew.add(a.getName());
		}
		List<WordAudioLink> currentAudios = new ArrayList<>();

		StringBuilder builder = new StringBuilder("SELECT ");
        SqlUtils.appendColumns(builder, "WA", database.getWordAudioDao().getAllColumns());
        builder
                .append(" FROM WORD_AUDIO WA")
                .append(" INNER JOIN AUDIO A ON A.ID = WA.AUDIO_ID")
                .append(" WHERE WA.WORD_ID = ").append(word)
                .append(" AND ").append(varNum == null ? "A.VAR IS NULL" : "A.VAR = " + varNum)
                .append(" ORDER BY WA.ORD ASC");

		Cursor c = database.getAudioDao().getDatabase().rawQuery(builder.toString(), null);
        while(c.moveToNext()) {
            currentAudios.add(database.getWordAudioDao().readEntity(c, 0));
        }
        c.close();
		List<String> audioIdsOld = new ArrayList<>();
		for (WordAudioLink wa : currentAudios) {
			audioIdsOld.add(wa.getAudioId());
		}
		// Comparing ordered name lists makes a reorder count as a change. For example, old [a, b]
		// and new [b, a] differ, so the links are rewritten.
		if (audioIdsOld.equals(audioIdsNew)) {
			// no change
			return;
		}
		List<WordAudioLink> updatedLinks = new ArrayList<>(audios.size());
		for (int i = 0; i<audios.size(); i++) {
			// ORD starts at 1 and follows the list order given by the caller.
			updatedLinks.add(new WordAudioLink(null, word, audios.get(i).getName(), i + 1));
		}
		database.getWordAudioDao().deleteInTx(currentAudios);

		database.getWordAudioDao().insertInTx(updatedLinks);

		// The old names are passed to cleanUpAudios as a set, so duplicates are merged, and names
		// that remain linked are included too. An empty old list skips the call.
		if (!audioIdsOld.isEmpty()) {
            wordDataSource.cleanUpAudios(new HashSet<>(audioIdsOld));
		}
	}

	/**
	 * Gives each word of the category the clip named after it ("chleb.mp3" for "chleb") from the
	 * folder of the category's unpacked audio pack; a word without a clip keeps its audio, and
	 * clips that cannot be read are skipped.
	 */
	public void saveCategoryAudios(String categoryId, File folder) {
		for (Word word : wordDataSource.getWordsInCategory(categoryId, false, false, null)) {
			File file = new File(folder, word.getWord() + ".mp3");
			try {
				if (file.isFile()) {
					// saveAudio is keyed by the file name, so importing again reuses the existing
					// row and keeps any bytes it already has.
					updateWordAudios(word.getId(), null, Collections.singletonList(saveAudio(file.getName(), Files.toByteArray(file), null)));
				}
			} catch (IOException e) {
				// clips that cannot be read are skipped
			}
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
