/*
 * Identifiers of array resources held as public static int fields; the values rise in the same
 * order as the names, and three groups repeat one base name with thirteen suffixes from deu to
 * zht.
 */
package app.res;

public final class ArrayRes
{
	/**
	 * One of four fields ending in _notifications; the others are complete_goal, continue_streak
	 * and review.
	 */
	public static
	int achieve_goal_notifications = 0x7F030000;
	/**
	 * The default and frequency variants of the category word order options sit under one prefix.
	 */
	public static
	int category_word_order_options_default = 0x7F030001;
	public static
	int category_word_order_options_frequency = 0x7F030002;
	public static
	int complete_goal_notifications = 0x7F030006;
	public static
	int continue_streak_notifications = 0x7F030007;
	/**
	 * Four fields share the other_langs prefix: app gallery app ids, codes, names and packages.
	 */
	public static
	int other_langs_app_gallery_app_ids = 0x7F030008;
	public static
	int other_langs_codes = 0x7F030009;
	public static
	int other_langs_names = 0x7F03000A;
	public static
	int other_langs_packages = 0x7F03000B;
	public static
	int review_notifications = 0x7F03000D;
	/**
	 * First of thirteen review_show_first_word fields, one for each suffix from deu to zht, with
	 * consecutive identifiers.
	 */
	public static
	int review_show_first_word_deu = 0x7F03000E;
	public static
	int review_show_first_word_eng = 0x7F03000F;
	public static
	int review_show_first_word_fra = 0x7F030010;
	public static
	int review_show_first_word_ita = 0x7F030011;
	public static
	int review_show_first_word_jpn = 0x7F030012;
	public static
	int review_show_first_word_kor = 0x7F030013;
	public static
	int review_show_first_word_por = 0x7F030014;
	public static
	int review_show_first_word_rus = 0x7F030015;
	public static
	int review_show_first_word_spa = 0x7F030016;
	public static
	int review_show_first_word_tur = 0x7F030017;
	public static
	int review_show_first_word_ukr = 0x7F030018;
	public static
	int review_show_first_word_zhs = 0x7F030019;
	public static
	int review_show_first_word_zht = 0x7F03001A;
	/**
	 * The settings_ fields start here, and the first five carry no language suffix.
	 */
	public static
	int settings_backup_reminder_period_values = 0x7F03001B;
	public static
	int settings_picture_display_strategy_options = 0x7F03001C;
	public static
	int settings_review_words_categories_options = 0x7F03001D;
	public static
	int settings_show_kana_along_with_kanji_options = 0x7F03001E;
	public static
	int settings_theme_options = 0x7F03001F;
	/**
	 * Thirteen settings_word_first_language_values fields follow, using the same suffix set as
	 * review_show_first_word.
	 */
	public static
	int settings_word_first_language_values_deu = 0x7F030020;
	public static
	int settings_word_first_language_values_eng = 0x7F030021;
	public static
	int settings_word_first_language_values_fra = 0x7F030022;
	public static
	int settings_word_first_language_values_ita = 0x7F030023;
	public static
	int settings_word_first_language_values_jpn = 0x7F030024;
	public static
	int settings_word_first_language_values_kor = 0x7F030025;
	public static
	int settings_word_first_language_values_por = 0x7F030026;
	public static
	int settings_word_first_language_values_rus = 0x7F030027;
	public static
	int settings_word_first_language_values_spa = 0x7F030028;
	public static
	int settings_word_first_language_values_tur = 0x7F030029;
	public static
	int settings_word_first_language_values_ukr = 0x7F03002A;
	public static
	int settings_word_first_language_values_zhs = 0x7F03002B;
	public static
	int settings_word_first_language_values_zht = 0x7F03002C;
	/**
	 * Thirteen settings_words_input_options fields repeat that suffix set again, deu through zht.
	 */
	public static
	int settings_words_input_options_deu = 0x7F03002D;
	public static
	int settings_words_input_options_eng = 0x7F03002E;
	public static
	int settings_words_input_options_fra = 0x7F03002F;
	public static
	int settings_words_input_options_ita = 0x7F030030;
	public static
	int settings_words_input_options_jpn = 0x7F030031;
	public static
	int settings_words_input_options_kor = 0x7F030032;
	public static
	int settings_words_input_options_por = 0x7F030033;
	public static
	int settings_words_input_options_rus = 0x7F030034;
	public static
	int settings_words_input_options_spa = 0x7F030035;
	public static
	int settings_words_input_options_tur = 0x7F030036;
	public static
	int settings_words_input_options_ukr = 0x7F030037;
	public static
	int settings_words_input_options_zhs = 0x7F030038;
	public static
	int settings_words_input_options_zht = 0x7F030039;
	/**
	 * The five stats_ fields close the class: ampm, months, periods, weekdays and weekdays_short.
	 */
	public static
	int stats_ampm = 0x7F03003A;
	public static
	int stats_months = 0x7F03003B;
	public static
	int stats_periods = 0x7F03003C;
	public static
	int stats_weekdays = 0x7F03003D;
	public static
	int stats_weekdays_short = 0x7F03003E;
}
