/*
 * Screen that reads words from a file URI and lists them, then imports them into a category.
 * createIntent packs the URI and category id as extras. onCreate builds the list and asks the
 * presenter to load the words. The presenter reports back through setLoading, showWords and
 * showError. The add button hands the adapter's current words and the category id to the
 * presenter. onWordChosen reports the chosen category and position to the download listener and
 * closes with RESULT_OK.
 */
package ru.prideren.englishwords.addword;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.prideren.data.repository.SettingsStorage;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.category.WordsAdapter;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.analytics.DownloadListener;
import ru.prideren.englishwords.util.DialogHelper;
import ru.prideren.englishwords.util.LoadingDialogHelper;
import ru.prideren.polishwords.R;

public class ImportWordsActivity extends BaseMvpActivity<ImportWordsView, ImportWordsPresenter> implements ImportWordsView {

    DownloadListener resultCallback;

    SettingsStorage settingsStorage;

    private WordsAdapter wordsAdapter;

    private LoadingDialogHelper fragmentAdapter;

    public static Intent createIntent(Context context, Uri uri, String categoryId) {
        return new Intent(context, ImportWordsActivity.class)
                .putExtra("file_uri", uri)
                .putExtra("category_id", categoryId);
    }

    @Override
    public void showError(Throwable error) {
        // Confirming the dialog closes the screen, so any load or import error ends the import.
        DialogHelper.showDialog(
                getString(R.string.import_words_error_title),
                getString(R.string.import_words_error_message_error, error.getMessage()),
                getString(android.R.string.ok), (dialog, which) -> finish(), this);
    }

    @Override
    public void setLoading(boolean loading) {
        fragmentAdapter.setLoading(loading);
    }

    @Override
    public void showWords(List<Word> words) {
        // For an empty result the dialog's OK closes the screen. The adapter and title below are
        // still updated, with a count of 0.
        if (words.isEmpty()) {
            DialogHelper.showDialog(getString(R.string.import_words_error_title), getString(R.string.import_words_error_message_no_words),
                    getString(android.R.string.ok), (dialog, which) -> finish(), this);
        }
        wordsAdapter.setWords(words);
        getSupportActionBar().setTitle(getString(R.string.import_words_title, words.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before the base class's onCreate, so the injected fields are set
        // before its setup runs.
        getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_words);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        RecyclerView list = (RecyclerView) findViewById(R.id.import_words_list);
        View addBtn = findViewById(R.id.import_words_add_btn);

        fragmentAdapter = new LoadingDialogHelper(getSupportFragmentManager());

        // The adapter starts with null and is filled later by showWords.
        list.setAdapter(wordsAdapter = new WordsAdapter(null, settingsStorage.getLocalization()));
        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(getApplicationContext().getResources().getDrawable(R.drawable.line_divider));
        list.addItemDecoration(divider);
        // The words are read from the adapter at click time, so they are whatever list it holds
        // then. The category id comes from the launching intent's extra.
        addBtn.setOnClickListener(v -> presenter.importWords(wordsAdapter.getWords(), getIntent().getStringExtra("category_id")));

        // Loading starts last because the presenter's callbacks use the adapter and the loading
        // helper created above.
        presenter.loadWords((Uri) getIntent().getParcelableExtra("file_uri"));
    }

    @Override
    protected boolean isHomeEnabled() {
        return true;
    }

    @Override
    public void onWordChosen(Category word, int position) {
        // The chosen category's id and its position are passed on before the screen closes.
        resultCallback.onWordsImported(position, word.getId());
        setResult(RESULT_OK);
        finish();
    }
}
