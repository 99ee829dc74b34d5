package valterex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ru.prideren.englishwords.word.WordPager;

/**
 * Page transformer of the word pager: scales and tilts each page by its distance from the centre.
 */
public final class CardPageTransformer implements ViewPager.PageTransformer {
    public CardPageTransformer() {
    }

    @Override
    public final void transformPage(View page, float position) {
        // All transform logic lives in WordPager. position is the page's offset from the centre: 0
        // is centred, and -1 or 1 is one page away.
        WordPager.transformPage(page, position);
    }
}
