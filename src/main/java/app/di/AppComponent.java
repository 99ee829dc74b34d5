package app.di;

import backup.CategoryPresenter;

import bottomsheet.BottomSheet;
import app.categories.CategoriesFragment;
import dialog.AppDialog;
import app.picker.PictureSearchDialog;
import preference.PreferenceFragment;
import preference.PreferenceItem;
import app.startmenu.StartMenuFragment;

import ru.prideren.data.UpdateDiscountWorker;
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
 * Members-injection entry points: each method fills the injectable fields of an instance the
 * platform or a view already created, so it must be called before that instance reads any of them.
 */
public interface AppComponent {

    /**
     * Fragments and views like this one are built by the framework or layout inflation, which is
     * why they are injected here instead of receiving their dependencies through a constructor.
     */
    void injectPreferenceFragment(PreferenceFragment preferenceFragment);

    void injectEnterPasswordToLinkAccounts(EnterPasswordToLinkAccountsActivity enterPasswordToLinkAccountsActivity);

    void injectOnboardingPremium(OnboardingPremiumActivity activity);

    void injectBrowseFlashcards(BrowseFlashcardsActivity browseFlashcardsActivity);

    void injectConfirmEmail(ConfirmEmailActivity confirmEmailActivity);

    void injectBottomSheet(BottomSheet bottomSheet);

    /**
     * The method name says view holder, but the parameter is the categories fragment; callers go
     * by the parameter type, so renaming the method is safe but changing the type is not.
     */
    void injectViewHolder(CategoriesFragment categoriesFragment);

    void injectCsvImport(CsvImportActivity csvImportActivity);

    void injectCategory(CategoryActivity activity);

    void injectResetPassword(ResetPasswordActivity resetPasswordActivity);

    void injectOnboardingCategories(OnboardingCategoriesActivity onboardingCategoriesActivity);

    void injectEditWord(EditWordActivity editWordActivity);

    /**
     * Despite the name, this injects the picture search dialog itself.
     */
    void injectAdapter(PictureSearchDialog pictureSearchDialog);

    void injectDialog(AppDialog appDialog);

    void injectSettings(SettingsActivity settingsActivity);

    /**
     * Content providers are created before the application's onCreate, so this injection may run
     * before the application itself has been injected.
     */
    void injectAppInfoProvider(AppInfoContentProvider appInfoContentProvider);

    void injectShare(ShareActivity shareActivity);

    void injectPreferenceItem(PreferenceItem preferenceItem);

    void injectBrowseFlashcardsSetup(BrowseFlashcardsSetupActivity browseFlashcardsSetupActivity);

    void injectOnboardingLanguage(OnboardingLanguageActivity onboardingLanguageActivity);

    void injectSignIn(SignInActivity signInActivity);

    void injectImportMenu(ImportMenuActivity importMenuActivity);

    void injectExtWordsProvider(ExtWordsContentProvider extWordsContentProvider);

    void injectOnboardingGoal(OnboardingGoalActivity onboardingGoalActivity);

    void injectSplash(SplashActivity splashActivity);

    void injectSignUp(SignUpActivity signUpActivity);

    /**
     * Injects the application object, presumably from its own onCreate; other components should
     * not rely on fields here being set before that call.
     */
    void injectApp(EnglishWordsApp englishWordsApp);

    void injectSearchWord(SearchWordActivity searchWordActivity);

    void injectProduct(ProductActivity productActivity);

    void injectProductFragment(PurchaseBaseFragment fragment);

    /**
     * Services are instantiated by the platform, so they get field injection like activities.
     */
    void injectBrowseFlashcardsService(BrowseFlashcardsService browseFlashcardsService);

    void injectOnboardingRegion(OnboardingRegionActivity onboardingRegionActivity);

    void injectApkgImport(ApkgImportActivity apkgImportActivity);

    void injectOtherLangs(OtherLangsActivity otherLangsActivity);

    void injectReportWordMistake(ReportWordMistakeActivity reportWordMistakeActivity);

    /**
     * Takes the swipe fragment, not a view holder, despite the name.
     */
    void injectWordViewHolder(WordSwipeFragment wordSwipeFragment);

    void injectWordAdDisplayer(WordAdDisplayer wordAdDisplayer);

    void injectHelp(HelpActivity helpActivity);

    void injectMain(MainActivity mainActivity);

    void injectSelectCategories(SelectCategoriesActivity selectCategoriesActivity);

    /**
     * Takes the start menu fragment despite the dialog-sounding name.
     */
    void injectBaseDialog(StartMenuFragment startMenuFragment);

    /**
     * Workers are created by the work manager, so their fields are filled here.
     */
    void injectUpdateDiscountWorker(UpdateDiscountWorker updateDiscountWorker);

    /**
     * Injects the category presenter despite the helper name.
     */
    void injectHelper(CategoryPresenter categoryPresenter);

    /**
     * Injects the showcase controller despite the fragment name.
     */
    void injectWordFragment(ShowcaseController showcaseController);

    /**
     * A receiver instance is short-lived, so it must be injected at the start of each delivery.
     */
    void injectWordsToReviseReceiver(WordsToReviseReceiver wordsToReviseReceiver);

    void injectWord(WordActivity wordActivity);

    void injectCategoriesProvider(CategoriesContentProvider categoriesContentProvider);

    void injectEditCategory(EditCategoryActivity editCategoryActivity);
}
