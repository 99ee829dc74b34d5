/*
 * Holds a flat table of named int values, one public static field per entry, with no method that
 * computes, checks or looks anything up. Callers read a field by name to get its number, and the
 * class keeps no other state and needs no setup or call order. Values are distinct and rise
 * strictly in declaration order, which is name order by character code, from 2131230865 up to
 * 2131231542. The numbers come in unbroken runs separated by unused gaps, so a field's value
 * cannot be worked out from its position or from a neighbour's value.
 */
package app.res;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance gains
 * nothing because every member is static. The fields are public static int without final, so they
 * are not constant expressions: javac does not copy their values into callers, they cannot serve
 * as switch case labels, and any code may assign a new value that every later reader then sees.
 */
public final class DrawableIds {
    /**
     * Lowest value in the table. The five action_fab entries take 2131230865 through 2131230869
     * with no gap, in the same order as their names.
     */
    public static int action_fab_background = 2131230865;
    public static int action_fab_background_foreground = 2131230866;
    public static int action_fab_background_secondary = 2131230867;
    public static int action_fab_gradient_background = 2131230868;
    public static int action_fab_gradient_foreground = 2131230869;
    /**
     * The values 2131230870 and 2131230871 hold no entry, so this one is 2131230872. Worked
     * example: it is the sixth field yet sits seven above the first, so adding a field's position
     * to 2131230865 gives a wrong number; read the field itself instead.
     */
    public static int app_bar_gradient = 2131230872;
    public static int arrow_down = 2131230873;
    /**
     * Jumps from 2131230873 to 2131230885, skipping eleven values; fields that are neighbours by
     * name need not be neighbours by number.
     */
    public static int background_circle = 2131230885;
    public static int badge_background = 2131230886;
    public static int best_value_label_bg = 2131230887;
    /**
     * Thirteen values, 2131230888 through 2131230900, are unused before this entry.
     */
    public static int bottom_bar_tint = 2131230901;
    public static int bottom_button_background = 2131230902;
    public static int bottom_dialog_background = 2131230903;
    public static int button_bottom_bar_background = 2131230920;
    public static int button_green_background = 2131230921;
    public static int button_green_background_round = 2131230922;
    public static int button_text_color = 2131230923;
    /**
     * 2131230924 is skipped, so this entry is 2131230925 and the cat_ic run starts one above it.
     */
    public static int card_button_round_background_center = 2131230925;
    /**
     * Starts an unbroken run of 123 cat_ic entries, 2131230926 through 2131231048. Inside this run
     * alone, a field's value equals 2131230926 plus its index in the run: cat_ic_animals, at index
     * 2, is 2131230928. The rule stops at the run's edges and does not reach any field outside it.
     */
    public static int cat_ic_advanced_words = 2131230926;
    public static int cat_ic_anatomy = 2131230927;
    public static int cat_ic_animals = 2131230928;
    public static int cat_ic_appearance = 2131230929;
    public static int cat_ic_archaeology = 2131230930;
    public static int cat_ic_architecture = 2131230931;
    public static int cat_ic_art = 2131230932;
    public static int cat_ic_astronomy = 2131230933;
    public static int cat_ic_basic_verbs = 2131230934;
    public static int cat_ic_berries = 2131230935;
    public static int cat_ic_bike = 2131230936;
    public static int cat_ic_birds = 2131230937;
    public static int cat_ic_body_parts = 2131230938;
    public static int cat_ic_book = 2131230939;
    /**
     * Sits between cat_ic_book and cat_ic_business because a name that is a prefix of another
     * sorts first, and "book_white" still sorts before "business" at the second letter.
     */
    public static int cat_ic_book_white = 2131230940;
    public static int cat_ic_business = 2131230941;
    public static int cat_ic_calendar = 2131230942;
    public static int cat_ic_cardinal_directions = 2131230943;
    public static int cat_ic_career = 2131230944;
    public static int cat_ic_character = 2131230945;
    public static int cat_ic_chef = 2131230946;
    public static int cat_ic_chemistry = 2131230947;
    public static int cat_ic_clothing = 2131230948;
    public static int cat_ic_coat = 2131230949;
    public static int cat_ic_coffee = 2131230950;
    public static int cat_ic_coffee_maker = 2131230951;
    public static int cat_ic_colors = 2131230952;
    public static int cat_ic_computer = 2131230953;
    public static int cat_ic_construction = 2131230954;
    public static int cat_ic_custom = 2131230955;
    public static int cat_ic_days_of_week = 2131230956;
    public static int cat_ic_desk = 2131230957;
    public static int cat_ic_drinks = 2131230958;
    public static int cat_ic_ecology = 2131230959;
    public static int cat_ic_economy = 2131230960;
    public static int cat_ic_election = 2131230961;
    public static int cat_ic_emotions_moods = 2131230962;
    public static int cat_ic_family = 2131230963;
    public static int cat_ic_farm = 2131230964;
    public static int cat_ic_fencing = 2131230965;
    public static int cat_ic_fish = 2131230966;
    public static int cat_ic_flowers = 2131230967;
    public static int cat_ic_food = 2131230968;
    public static int cat_ic_football = 2131230969;
    public static int cat_ic_fruits = 2131230970;
    public static int cat_ic_furniture = 2131230971;
    public static int cat_ic_geography = 2131230972;
    public static int cat_ic_geometric_figures = 2131230973;
    public static int cat_ic_handshake = 2131230974;
    public static int cat_ic_health = 2131230975;
    public static int cat_ic_hobby = 2131230976;
    public static int cat_ic_holidays = 2131230977;
    public static int cat_ic_home = 2131230978;
    public static int cat_ic_idioms = 2131230979;
    public static int cat_ic_insects = 2131230980;
    public static int cat_ic_irregular_verbs = 2131230981;
    public static int cat_ic_languages = 2131230982;
    public static int cat_ic_law = 2131230983;
    public static int cat_ic_legal_english = 2131230984;
    public static int cat_ic_library = 2131230985;
    public static int cat_ic_literature = 2131230986;
    public static int cat_ic_mail = 2131230987;
    public static int cat_ic_marketing = 2131230988;
    public static int cat_ic_mass_media = 2131230989;
    public static int cat_ic_math = 2131230990;
    public static int cat_ic_measurements = 2131230991;
    public static int cat_ic_medicine = 2131230992;
    public static int cat_ic_military_weapons = 2131230993;
    public static int cat_ic_minigun = 2131230994;
    public static int cat_ic_money = 2131230995;
    public static int cat_ic_months = 2131230996;
    public static int cat_ic_movie = 2131230997;
    public static int cat_ic_muscle = 2131230998;
    public static int cat_ic_music = 2131230999;
    public static int cat_ic_numbers = 2131231000;
    public static int cat_ic_numbers_ordinals = 2131231001;
    public static int cat_ic_nuts = 2131231002;
    public static int cat_ic_open_book = 2131231003;
    public static int cat_ic_packaging = 2131231004;
    public static int cat_ic_pain = 2131231005;
    public static int cat_ic_pantone = 2131231006;
    public static int cat_ic_patient = 2131231007;
    public static int cat_ic_photography = 2131231008;
    public static int cat_ic_phrasal_verbs = 2131231009;
    public static int cat_ic_pills = 2131231010;
    public static int cat_ic_politics = 2131231011;
    public static int cat_ic_pregnancy = 2131231012;
    public static int cat_ic_psychology = 2131231013;
    public static int cat_ic_question_words = 2131231014;
    public static int cat_ic_religion = 2131231015;
    public static int cat_ic_restaurant = 2131231016;
    public static int cat_ic_rhythmic_gymnastics = 2131231017;
    public static int cat_ic_saturn = 2131231018;
    public static int cat_ic_school = 2131231019;
    public static int cat_ic_seasons = 2131231020;
    public static int cat_ic_shops = 2131231021;
    public static int cat_ic_signs_of_zodiac = 2131231022;
    public static int cat_ic_ski = 2131231023;
    public static int cat_ic_social_networks = 2131231024;
    public static int cat_ic_space = 2131231025;
    public static int cat_ic_spices = 2131231026;
    public static int cat_ic_sport = 2131231027;
    public static int cat_ic_swimming = 2131231028;
    public static int cat_ic_time = 2131231029;
    public static int cat_ic_time_calendar = 2131231030;
    public static int cat_ic_tooth = 2131231031;
    /**
     * The top entries follow character order, not numeric order: top100, top1000, top2000, top300,
     * top3000, top4000, top5000. At the first digit '2' precedes '3', so top2000 (2131231034)
     * comes before top300 (2131231035).
     */
    public static int cat_ic_top100 = 2131231032;
    public static int cat_ic_top1000 = 2131231033;
    public static int cat_ic_top2000 = 2131231034;
    public static int cat_ic_top300 = 2131231035;
    public static int cat_ic_top3000 = 2131231036;
    public static int cat_ic_top4000 = 2131231037;
    public static int cat_ic_top5000 = 2131231038;
    public static int cat_ic_town = 2131231039;
    public static int cat_ic_traffic_lights = 2131231040;
    public static int cat_ic_train = 2131231041;
    public static int cat_ic_transport = 2131231042;
    public static int cat_ic_travel = 2131231043;
    public static int cat_ic_trees = 2131231044;
    public static int cat_ic_vegetables = 2131231045;
    public static int cat_ic_village = 2131231046;
    public static int cat_ic_weather = 2131231047;
    public static int cat_ic_wood = 2131231048;
    /**
     * Continues straight on from the cat_ic run at 2131231049, so the run's upper edge and this
     * entry are adjacent numbers.
     */
    public static int chip_background = 2131231049;
    public static int chip_background_foreground = 2131231050;
    /**
     * 2131231051 holds no entry, so the common_button entries start at 2131231052 and run unbroken
     * to 2131231058.
     */
    public static int common_button_background_filled_accent = 2131231052;
    public static int common_button_background_filled_black = 2131231053;
    public static int common_button_background_filled_white = 2131231054;
    public static int common_button_background_outlined_accent = 2131231055;
    public static int common_button_background_outlined_grey = 2131231056;
    public static int common_button_background_outlined_grey_background = 2131231057;
    public static int common_button_background_outlined_white = 2131231058;
    /**
     * Values 2131231059 through 2131231077 are unused, so the two daily_streak entries start at
     * 2131231078.
     */
    public static int daily_streak_gradient_line_halfstreak_to_streak = 2131231078;
    public static int daily_streak_gradient_line_streak_to_halfstreak = 2131231079;
    public static int example_background = 2131231089;
    public static int example_tts_button_background = 2131231090;
    public static int fab_background = 2131231091;
    public static int goal_header = 2131231092;
    public static int goal_help_block_background = 2131231093;
    public static int goal_help_button_background = 2131231094;
    /**
     * From here the ic_ entries are sparse: ic_about is 2131231098, ic_add_category 2131231100 and
     * ic_add_word 2131231103, and the step between neighbours varies, for example twelve from
     * ic_check to ic_close.
     */
    public static int ic_about = 2131231098;
    public static int ic_add_category = 2131231100;
    public static int ic_add_word = 2131231103;
    public static int ic_alarm = 2131231104;
    public static int ic_anki = 2131231105;
    public static int ic_arrow_back = 2131231107;
    public static int ic_arrow_drop_up = 2131231110;
    public static int ic_bottom_bar_menu = 2131231121;
    public static int ic_car = 2131231129;
    public static int ic_chart = 2131231132;
    public static int ic_check = 2131231133;
    public static int ic_close = 2131231145;
    public static int ic_contact_us = 2131231148;
    public static int ic_copy = 2131231149;
    public static int ic_create_backup = 2131231151;
    public static int ic_cross_bold = 2131231152;
    public static int ic_csv = 2131231153;
    public static int ic_delete = 2131231154;
    public static int ic_dropbox = 2131231157;
    public static int ic_ebook = 2131231158;
    public static int ic_edit = 2131231159;
    public static int ic_eye = 2131231162;
    public static int ic_first_page = 2131231167;
    /**
     * The 17 ic_flag_ entries form an unbroken run, 2131231168 through 2131231184, ordered by
     * their two-letter suffix; ic_flag_ka at index 8 is 2131231176, eight above ic_flag_cs.
     */
    public static int ic_flag_cs = 2131231168;
    public static int ic_flag_de = 2131231169;
    public static int ic_flag_en = 2131231170;
    public static int ic_flag_es = 2131231171;
    public static int ic_flag_fi = 2131231172;
    public static int ic_flag_fr = 2131231173;
    public static int ic_flag_it = 2131231174;
    public static int ic_flag_ja = 2131231175;
    public static int ic_flag_ka = 2131231176;
    public static int ic_flag_ko = 2131231177;
    public static int ic_flag_nl = 2131231178;
    public static int ic_flag_pl = 2131231179;
    public static int ic_flag_pt = 2131231180;
    public static int ic_flag_ru = 2131231181;
    public static int ic_flag_tr = 2131231182;
    public static int ic_flag_uk = 2131231183;
    public static int ic_flag_zh = 2131231184;
    /**
     * Follows the flags because 'g' in "flag" sorts before 's' in "flash", and its value
     * 2131231185 continues the same run.
     */
    public static int ic_flashcards = 2131231185;
    public static int ic_gift_large = 2131231186;
    public static int ic_google_drive = 2131231187;
    public static int ic_google_logo = 2131231188;
    public static int ic_heart = 2131231189;
    public static int ic_help = 2131231190;
    public static int ic_help_no_circle = 2131231191;
    public static int ic_hot_air_balloon = 2131231193;
    public static int ic_keyboard = 2131231195;
    public static int ic_language = 2131231197;
    /**
     * The two launcher_adaptive entries are adjacent, 2131231198 and 2131231199, with background
     * before foreground by name.
     */
    public static int ic_launcher_adaptive_background = 2131231198;
    public static int ic_launcher_adaptive_foreground = 2131231199;
    public static int ic_meme = 2131231205;
    public static int ic_memeglish = 2131231206;
    public static int ic_minus = 2131231207;
    public static int ic_mission = 2131231208;
    public static int ic_new_bottom_learn = 2131231216;
    public static int ic_new_bottom_stats = 2131231217;
    public static int ic_new_bottom_vocab = 2131231218;
    public static int ic_new_dots = 2131231219;
    public static int ic_new_expand = 2131231220;
    public static int ic_new_play = 2131231221;
    public static int ic_new_play_filled = 2131231222;
    public static int ic_new_swipe_left = 2131231223;
    public static int ic_new_swipe_right = 2131231224;
    public static int ic_night_mode = 2131231225;
    public static int ic_note_add_black_24px = 2131231226;
    public static int ic_pause_circle = 2131231231;
    public static int ic_picture_error = 2131231233;
    public static int ic_picture_hidden = 2131231234;
    public static int ic_play = 2131231235;
    public static int ic_play_circle = 2131231236;
    public static int ic_plus = 2131231237;
    public static int ic_premium_feature_no_ads = 2131231238;
    public static int ic_premium_feature_no_restriction = 2131231239;
    public static int ic_premium_feature_pictures = 2131231240;
    public static int ic_premium_small = 2131231241;
    public static int ic_profile = 2131231242;
    public static int ic_profile_filled = 2131231243;
    public static int ic_rate = 2131231245;
    public static int ic_repeat_new = 2131231247;
    public static int ic_reset = 2131231248;
    public static int ic_restore_backup = 2131231249;
    public static int ic_review_list = 2131231250;
    public static int ic_review_words = 2131231251;
    public static int ic_reword_share_logo = 2131231252;
    public static int ic_reword_share_logo_black = 2131231253;
    public static int ic_reword_splash = 2131231254;
    public static int ic_sdcard = 2131231264;
    public static int ic_search = 2131231265;
    public static int ic_select = 2131231267;
    public static int ic_settings = 2131231268;
    public static int ic_share = 2131231269;
    public static int ic_share_facebook = 2131231270;
    public static int ic_share_instagram = 2131231271;
    public static int ic_share_twitter = 2131231272;
    public static int ic_share_vk = 2131231273;
    public static int ic_sign_out = 2131231276;
    /**
     * Precedes ic_smartbook because '_' has a lower character code than 'b'; the ordering is plain
     * character-code order, so punctuation is compared like any other character.
     */
    public static int ic_smart_learn = 2131231277;
    public static int ic_smartbook = 2131231278;
    public static int ic_sorting = 2131231279;
    /**
     * Twenty-one values, 2131231280 through 2131231300, are unused before this entry.
     */
    public static int ic_target = 2131231301;
    public static int ic_time = 2131231302;
    public static int ic_toolbar_font = 2131231303;
    public static int ic_toolbar_sticker = 2131231304;
    public static int ic_top_logo = 2131231305;
    public static int ic_translation = 2131231306;
    public static int ic_trash = 2131231307;
    public static int ic_trash_open = 2131231308;
    public static int ic_volume_up_black_18px = 2131231310;
    public static int item_word_background = 2131231314;
    public static int line_divider = 2131231315;
    /**
     * Largest gap in the table: line_divider ends at 2131231315 and this entry is 2131231472,
     * leaving 156 unused values between them.
     */
    public static int notification = 2131231472;
    public static int onboarding_header_right_gradient = 2131231486;
    public static int picture_placeholder = 2131231488;
    public static int premium_with_discount_ripple = 2131231490;
    public static int product_button_background = 2131231491;
    public static int ripple_accent_rounded = 2131231492;
    public static int ripple_background = 2131231493;
    /**
     * Sorts before ripple_foreground because at the first differing character 'f' precedes 'g';
     * the name must be referenced exactly as written.
     */
    public static int ripple_foreforeground_rounded = 2131231494;
    public static int ripple_foreground = 2131231495;
    public static int ripple_foreground_circle = 2131231496;
    public static int ripple_foreground_circle_solid = 2131231497;
    public static int ripple_foreground_rounded = 2131231498;
    public static int ripple_foreground_rounded_transparent = 2131231499;
    public static int ripple_foreground_secondary = 2131231500;
    public static int ripple_foreground_transparent = 2131231501;
    public static int ripple_green_transparent = 2131231502;
    public static int ripple_product_selectable = 2131231503;
    public static int scroll_corner_gradient = 2131231504;
    public static int scrollbar = 2131231505;
    public static int search_background = 2131231506;
    public static int seek_bar_background = 2131231507;
    public static int selected_icon_background = 2131231508;
    public static int share_hint_background = 2131231509;
    public static int show_all_chips_background = 2131231510;
    public static int small_card_button_background = 2131231511;
    /**
     * splash, splash_background and splash_flag are consecutive, with the bare name first because
     * it is a prefix of the other two.
     */
    public static int splash = 2131231512;
    public static int splash_background = 2131231513;
    public static int splash_flag = 2131231514;
    public static int stats_already_known_total_background = 2131231515;
    public static int stats_learned_total_background = 2131231516;
    /**
     * Five legend entries, consecutive from 2131231517, whose suffixes match the five
     * word_status_line entries at the end in the same order. Each matching pair differs by 21
     * (2131231538 minus 2131231517), but nothing in the table ties them, so one value cannot be
     * relied on to compute the other.
     */
    public static int stats_legend_rect_already_known = 2131231517;
    public static int stats_legend_rect_completely_learned = 2131231518;
    public static int stats_legend_rect_learned = 2131231519;
    public static int stats_legend_rect_new = 2131231520;
    public static int stats_legend_rect_new_in_progress = 2131231521;
    public static int stats_memorizing_total_background = 2131231522;
    public static int streak_rounded_rect = 2131231523;
    public static int swipe_button_left_negative_background = 2131231524;
    public static int swipe_button_left_positive_background = 2131231525;
    public static int swipe_button_right_negative_background = 2131231526;
    public static int swipe_button_right_positive_background = 2131231527;
    public static int tab_background = 2131231528;
    public static int trash_background = 2131231533;
    public static int trash_background_with_border = 2131231534;
    public static int white_center_gradient = 2131231537;
    /**
     * These five are consecutive, 2131231538 through 2131231542, and close the table.
     */
    public static int word_status_line_already_known = 2131231538;
    public static int word_status_line_completely_learned = 2131231539;
    public static int word_status_line_learned = 2131231540;
    public static int word_status_line_new = 2131231541;
    /**
     * Highest value in the table. Numbers between 2131230865 and 2131231542 that fall in a gap
     * match no field, so membership can only be checked against the declared fields.
     */
    public static int word_status_line_new_in_progress = 2131231542;
}
