/*
 * Color resource identifiers held as public static int fields and grouped by name prefix; the
 * values rise in the same order as the names, and both camelCase and snake_case names appear.
 */
package app.res;

public final class ColorRes
{
	/**
	 * The accent family covers base, black, black pressed, disabled, fill, pressed and ripple,
	 * plus accent_button_color.
	 */
	public static
	int accent = 0x7F060019;
	public static
	int accentBlack = 0x7F06001A;
	public static
	int accentBlackPressed = 0x7F06001B;
	public static
	int accentDisabled = 0x7F06001C;
	public static
	int accentFill = 0x7F06001D;
	public static
	int accentPressed = 0x7F06001E;
	public static
	int accentRipple = 0x7F06001F;
	public static
	int accent_button_color = 0x7F060020;
	public static
	int blackStartIconTint = 0x7F060029;
	public static
	int bottomBarTint = 0x7F06002A;
	/**
	 * Three button stroke colors: plain, accent and on-background.
	 */
	public static
	int buttonStroke = 0x7F060036;
	public static
	int buttonStrokeAccent = 0x7F060037;
	public static
	int buttonStrokeOnBackground = 0x7F060038;
	public static
	int categoryIconBackground = 0x7F060041;
	/**
	 * Chart colors: five word-state entries (already known, completely learned, learned, new, new
	 * in progress), followed by grid line, label and label shadow.
	 */
	public static
	int chartCategoryWordAlreadyKnown = 0x7F060042;
	public static
	int chartCategoryWordCompletelyLearned = 0x7F060043;
	public static
	int chartCategoryWordLearned = 0x7F060044;
	public static
	int chartCategoryWordNew = 0x7F060045;
	public static
	int chartCategoryWordNewInProgress = 0x7F060046;
	public static
	int chartGridLine = 0x7F060047;
	public static
	int chartLabel = 0x7F060048;
	public static
	int chartLabelShadow = 0x7F060049;
	public static
	int dailyGoalProgressBackground = 0x7F060077;
	public static
	int dialog_overlay = 0x7F0600A5;
	public static
	int divider = 0x7F0600B4;
	public static
	int dividerBackground = 0x7F0600B5;
	public static
	int ebbingausTint = 0x7F0600B6;
	public static
	int examplePressed = 0x7F0600BA;
	public static
	int exampleTranslationBackground = 0x7F0600BB;
	public static
	int fabSecondaryBackground = 0x7F0600BC;
	public static
	int fabSecondaryBackgroundPressed = 0x7F0600BD;
	/**
	 * Five ja-prefixed colors: hiragana, hiragana yoon, kanji, katakana and katakana yoon.
	 */
	public static
	int jaHiragana = 0x7F0600C5;
	public static
	int jaHiraganaYoon = 0x7F0600C6;
	public static
	int jaKanji = 0x7F0600C7;
	public static
	int jaKatakana = 0x7F0600C8;
	public static
	int jaKatakanaYoon = 0x7F0600C9;
	public static
	int jumpToWordHighlight = 0x7F0600CA;
	/**
	 * The main palette runs from mainBlack to mainYellow, with dark, ripple and pink-on-blue
	 * variants for some hues.
	 */
	public static
	int mainBlack = 0x7F06027B;
	public static
	int mainBlackRipple = 0x7F06027C;
	public static
	int mainBlue = 0x7F06027D;
	public static
	int mainBrown = 0x7F06027E;
	public static
	int mainBrownDark = 0x7F06027F;
	public static
	int mainGreen = 0x7F060280;
	public static
	int mainGreenDark = 0x7F060281;
	public static
	int mainGreenRipple = 0x7F060282;
	public static
	int mainPink = 0x7F060283;
	public static
	int mainPinkOnBlue = 0x7F060284;
	public static
	int mainRed = 0x7F060285;
	public static
	int mainYellow = 0x7F060286;
	/**
	 * oldAndroidSystemBarBackground stands alone between the main palette and the screen colors.
	 */
	public static
	int oldAndroidSystemBarBackground = 0x7F060382;
	/**
	 * The screen colors give background, foreground and fore-foreground bases, each with pressed,
	 * ripple, transparent or accent forms where a field exists.
	 */
	public static
	int screenBackground = 0x7F06038D;
	public static
	int screenBackgroundDark = 0x7F06038E;
	public static
	int screenBackgroundDarkRipple = 0x7F06038F;
	public static
	int screenBackgroundPressed = 0x7F060390;
	public static
	int screenBackgroundTransparent = 0x7F060391;
	public static
	int screenForeForeground = 0x7F060392;
	public static
	int screenForeForegroundPressedRipple = 0x7F060393;
	public static
	int screenForeForegroundTransparent = 0x7F060394;
	public static
	int screenForeground = 0x7F060395;
	public static
	int screenForegroundAccent = 0x7F060396;
	public static
	int screenForegroundAccentPressed = 0x7F060397;
	public static
	int screenForegroundGrey = 0x7F060398;
	public static
	int screenForegroundPressed = 0x7F060399;
	public static
	int screenForegroundPressedRipple = 0x7F06039A;
	public static
	int screenForegroundSelected = 0x7F06039B;
	/**
	 * share_bg colors come in end/start pairs numbered 1 to 7, each pair listing end before start;
	 * only set 1 also has a thumb color.
	 */
	public static
	int share_bg_1_end = 0x7F0603A0;
	public static
	int share_bg_1_start = 0x7F0603A1;
	public static
	int share_bg_1_thumb = 0x7F0603A2;
	public static
	int share_bg_2_end = 0x7F0603A3;
	public static
	int share_bg_2_start = 0x7F0603A4;
	public static
	int share_bg_3_end = 0x7F0603A5;
	public static
	int share_bg_3_start = 0x7F0603A6;
	public static
	int share_bg_4_end = 0x7F0603A7;
	public static
	int share_bg_4_start = 0x7F0603A8;
	public static
	int share_bg_5_end = 0x7F0603A9;
	public static
	int share_bg_5_start = 0x7F0603AA;
	public static
	int share_bg_6_end = 0x7F0603AB;
	public static
	int share_bg_6_start = 0x7F0603AC;
	public static
	int share_bg_7_end = 0x7F0603AD;
	public static
	int share_bg_7_start = 0x7F0603AE;
	/**
	 * Two share_text sets each hold a background and a color, followed by a single text shadow
	 * color.
	 */
	public static
	int share_text_1_background = 0x7F0603AF;
	public static
	int share_text_1_color = 0x7F0603B0;
	public static
	int share_text_2_background = 0x7F0603B1;
	public static
	int share_text_2_color = 0x7F0603B2;
	public static
	int share_text_shadow_color = 0x7F0603B3;
	public static
	int showcaseBackground = 0x7F0603B4;
	/**
	 * splashBackground and showcaseBackground are single entries with no variants.
	 */
	public static
	int splashBackground = 0x7F0603B5;
	/**
	 * Three streak progress backgrounds (normal, streak, streak half) and a streak rectangle
	 * background.
	 */
	public static
	int streakProgressNormalBackground = 0x7F0603B6;
	public static
	int streakProgressStreakBackground = 0x7F0603B7;
	public static
	int streakProgressStreakHalfBackground = 0x7F0603B8;
	public static
	int streakRectBackground = 0x7F0603B9;
	/**
	 * Text colors: field hint, icons in normal, disabled and secondary forms, primary, search bar
	 * hint and secondary.
	 */
	public static
	int textFieldHint = 0x7F0603C1;
	public static
	int textIcons = 0x7F0603C2;
	public static
	int textIconsDisabled = 0x7F0603C3;
	public static
	int textIconsSecondary = 0x7F0603C4;
	public static
	int textPrimary = 0x7F0603C5;
	public static
	int textSearchBarHint = 0x7F0603C6;
	public static
	int textSecondary = 0x7F0603C7;
	public static
	int toolbarShadow = 0x7F0603C8;
	public static
	int variantHighlightText = 0x7F0603CB;
	/**
	 * The last two fields belong to the word card: button tint and shadow.
	 */
	public static
	int wordCardButtonTint = 0x7F0603D9;
	public static
	int wordCardShadow = 0x7F0603DA;
}
