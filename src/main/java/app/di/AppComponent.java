/*
 * Declares the members-injection entry points of the dependency graph. Each method takes an object
 * built outside the graph, such as an activity, fragment, dialog, service, receiver, content
 * provider or the app object, and fills its injected fields and methods from the graph's bindings.
 * Most methods are overloads named inject, chosen at compile time by the argument's declared type.
 * Content providers, the app object and the help screen use separately named methods, and three
 * methods return their argument so the call can be chained. Injected fields stay unset on an
 * instance until its matching method has run.
 */
package app.di;

import loaders.WordByteBufferFactory;
import backup.MenuFragment;
import app.categories.CategoriesFragment;
import stickers.StickerPickerDialog;
import app.picker.PictureSearchDialog;
import app.startmenu.StartMenuFragment;

import ru.prideren.data.UpdateDiscountWorker;
import ru.prideren.englishwords.AudioDownloadService;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.WordsToReviseReceiver;
import ru.prideren.englishwords.account.ConfirmEmailActivity;
import ru.prideren.englishwords.account.EnterPasswordToLinkAccountsActivity;
import ru.prideren.englishwords.account.ResetPasswordActivity;
import ru.prideren.englishwords.account.SignInActivity;
import ru.prideren.englishwords.account.SignUpActivity;
import ru.prideren.englishwords.addcategory.EditCategoryActivity;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsActivity;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsService;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupActivity;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.contentprovider.AppInfoContentProvider;
import ru.prideren.englishwords.contentprovider.CategoriesContentProvider;
import ru.prideren.englishwords.contentprovider.ExtWordsContentProvider;
import ru.prideren.englishwords.help.HelpActivity;
import ru.prideren.englishwords.importing.ApkgImportActivity;
import ru.prideren.englishwords.importing.CsvImportActivity;
import ru.prideren.englishwords.importing.ImportMenuActivity;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivity;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;
import ru.prideren.englishwords.onboarding.language.OnboardingLanguageActivity;
import ru.prideren.englishwords.onboarding.premium.OnboardingPremiumActivity;
import ru.prideren.englishwords.onboarding.region.OnboardingRegionActivity;
import ru.prideren.englishwords.otherlangs.OtherLangsActivity;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.product.PurchaseBaseFragment;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.rewardedads.RewardedAdsActivity;
import ru.prideren.englishwords.search.SearchWordActivity;
import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity;
import ru.prideren.englishwords.settings.SettingsActivity;
import ru.prideren.englishwords.share.ShareActivity;
import ru.prideren.englishwords.splash.SplashActivity;
import ru.prideren.englishwords.word.ShowcaseController;
import ru.prideren.englishwords.word.WordSwipeFragment;
import ru.prideren.englishwords.word.activity.WordActivity;
import ru.prideren.englishwords.word.activity.WordAdDisplayer;

/**
 * Overloads resolve by the argument's static type. A call such as inject(this) written in a
 * superclass binds to that superclass's overload if one exists, and does not compile if none does.
 */
public interface AppComponent {

    void inject(EnterPasswordToLinkAccountsActivity enterPasswordToLinkAccountsActivity);

    void inject(OnboardingPremiumActivity activity);

    void inject(BrowseFlashcardsActivity browseFlashcardsActivity);

    void inject(ConfirmEmailActivity confirmEmailActivity);

    /**
     * The Glide loader factory is made with new by the Glide module, so its picture repository is
     * filled here.
     */
    void inject(WordByteBufferFactory wordByteBufferFactory);

    void inject(CategoriesFragment categoriesFragment);

    void inject(CsvImportActivity csvImportActivity);

    void inject(CategoryActivity activity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(OnboardingCategoriesActivity onboardingCategoriesActivity);

    void inject(EditWordActivity editWordActivity);

    void inject(PictureSearchDialog pictureSearchDialog);

    void inject(StickerPickerDialog appDialog);

    void inject(SettingsActivity settingsActivity);

    /**
     * Content providers are created by the system rather than by the graph, so they get their
     * fields through these calls instead of a constructor.
     */
    void injectAppInfo(AppInfoContentProvider appInfoContentProvider);

    void inject(ShareActivity shareActivity);

    void inject(BrowseFlashcardsSetupActivity browseFlashcardsSetupActivity);

    void inject(OnboardingLanguageActivity onboardingLanguageActivity);

    void inject(SignInActivity signInActivity);

    void inject(ImportMenuActivity importMenuActivity);

    /**
     * Injects the activity and returns the same instance, so a call site can inject and use it in
     * one expression; it does the same work as the void inject overload for this type.
     */
    ImportMenuActivity injectImportMenuActivity(ImportMenuActivity importMenuActivity);

    void injectExtWords(ExtWordsContentProvider extWordsContentProvider);

    void inject(OnboardingGoalActivity onboardingGoalActivity);

    void inject(SplashActivity splashActivity);

    void inject(SignUpActivity signUpActivity);

    /**
     * The application object is created by Android, so it is injected after construction through
     * this call, like the screens are.
     */
    void injectApp(EnglishWordsApp englishWordsApp);

    void inject(SearchWordActivity searchWordActivity);

    void inject(ProductActivity productActivity);

    /**
     * Members injection for a declared type covers that type and its supertypes only. A subclass
     * passed here is therefore filled with PurchaseBaseFragment's members, and fields declared
     * only in the subclass need a method of their own.
     */
    void inject(PurchaseBaseFragment fragment);

    /**
     * Services are instantiated by Android, not by the graph, so their dependencies arrive only
     * through these calls.
     */
    void inject(BrowseFlashcardsService browseFlashcardsService);

    void inject(AudioDownloadService audioDownloadService);

    void inject(RewardedAdsActivity rewardedAdsActivity);

    void inject(OnboardingRegionActivity onboardingRegionActivity);

    void inject(ApkgImportActivity apkgImportActivity);

    /**
     * Returns the given ApkgImportActivity once it has been injected, matching the void overload
     * for the same type.
     */
    ApkgImportActivity injectApkgImportActivity(ApkgImportActivity apkgImportActivity);

    void inject(OtherLangsActivity otherLangsActivity);

    void inject(ReportWordMistakeActivity reportWordMistakeActivity);

    void inject(WordSwipeFragment wordSwipeFragment);

    void inject(WordAdDisplayer wordAdDisplayer);

    void injectHelpActivity(HelpActivity helpActivity);

    void inject(MainActivity mainActivity);

    void inject(SelectCategoriesActivity selectCategoriesActivity);

    void inject(StartMenuFragment startMenuFragment);

    void inject(UpdateDiscountWorker updateDiscountWorker);

    void inject(ShowcaseController showcaseController);

    void inject(WordsToReviseReceiver wordsToReviseReceiver);

    /**
     * Like injectImportMenuActivity, returns the receiver that was passed in once its members are
     * set.
     */
    WordsToReviseReceiver injectWordsToReviseReceiver(WordsToReviseReceiver wordsToReviseReceiver);

    void inject(WordActivity wordActivity);

    void injectCategories(CategoriesContentProvider categoriesContentProvider);

    void inject(EditCategoryActivity editCategoryActivity);

    void inject(MenuFragment menuFragment);
}
