/*
 * Holds named int values in two separate numeric blocks: a short first block from 2131886080 to
 * 2131886116 and a long second block from 2132017179 to 2132018166. Each block is ordered by field
 * name on its own, and values rise strictly through the whole class. Fields are read by name;
 * nothing computes, checks or looks up values, and no call order applies.
 */
package app.res;

/**
 * The fields are non-final statics like those of the other tables. Every value here lies above
 * every value in DrawableIds, LayoutIds and MenuIds, so no number appears in two of the four
 * tables.
 */
public final class StringIds {
    /**
     * First block: 36 entries on 2131886080 through 2131886116, with one value, 2131886089,
     * unused. Names here are sorted only among themselves.
     */
    public static int achieved_goal_days = 2131886080;
    public static int achieved_goal_hours = 2131886081;
    public static int achieved_goal_minutes = 2131886082;
    public static int achieved_goal_new_words = 2131886083;
    public static int achieved_goal_new_words_memorized = 2131886084;
    public static int achieved_goal_words_reviewed = 2131886085;
    /**
     * This btn_ name is in the first block while the other btn_ names are in the second, so a
     * name's prefix does not tell which block holds it.
     */
    public static int btn_import_n_words = 2131886086;
    public static int import_apkg_mapping_desc_many_types = 2131886087;
    public static int import_words_title = 2131886088;
    /**
     * Because 2131886089 is skipped, this entry at index 9 is 2131886090, one more than 2131886080
     * plus its index, and the same offset holds for the rest of the block.
     */
    public static int n_words = 2131886090;
    public static int notifications_streak_days = 2131886091;
    public static int notifications_streak_days_in_row = 2131886092;
    public static int onboarding_goal_hint = 2131886093;
    public static int onboarding_selected_categories = 2131886094;
    public static int premium_product_for_month = 2131886095;
    public static int premium_product_for_year = 2131886096;
    public static int premium_product_free_trial_for_days_title = 2131886097;
    public static int premium_product_per_month = 2131886098;
    /**
     * The days, months, weeks and years variants are consecutive here, 2131886099 to 2131886102,
     * while premium_try_for_free itself is 2132017953 in the second block.
     */
    public static int premium_try_for_free_days = 2131886099;
    public static int premium_try_for_free_months = 2131886100;
    public static int premium_try_for_free_weeks = 2131886101;
    public static int premium_try_for_free_years = 2131886102;
    public static int rewarded_ad_new_words = 2131886103;
    public static int rewarded_ad_words = 2131886104;
    public static int search_min_letters = 2131886105;
    public static int selected_categories_hint = 2131886106;
    public static int settings_notifications_throttle_hours = 2131886107;
    public static int settings_notifications_throttle_minutes = 2131886108;
    public static int share_screen_text_template_goal = 2131886109;
    public static int share_screen_text_template_streak = 2131886110;
    public static int state_words_will_show_up_days = 2131886111;
    public static int state_words_will_show_up_hours = 2131886112;
    public static int state_words_will_show_up_minutes = 2131886113;
    public static int state_words_will_show_up_seconds = 2131886114;
    public static int stats_streak_days = 2131886115;
    /**
     * Last of the first block; values 2131886117 through 2132017178 hold no entry.
     */
    public static int stats_streak_days_in_row = 2131886116;


    /**
     * Second block starts here. From about through already_known_word the values are unbroken, 89
     * entries on 2132017179 to 2132017267, so within that stretch a field's value is 2132017179
     * plus its index.
     */
    public static int about = 2132017179;

    /**
     * The account_ entries are 37 consecutive values, 2132017180 through 2132017216, ordered by
     * name.
     */
    public static int account_btn_already_have_account = 2132017180;

    public static int account_btn_change_password = 2132017181;

    public static int account_btn_confirm_email = 2132017182;

    public static int account_btn_continue = 2132017183;

    public static int account_btn_delete_account = 2132017184;

    public static int account_btn_forgot_password = 2132017185;

    public static int account_btn_resend_code = 2132017186;

    public static int account_btn_reset_password = 2132017187;

    /**
     * The three sign_in names sort by length of shared prefix first, so the bare sign_in precedes
     * both with_ variants, and sign_out follows them because 'o' comes after 'i'.
     */
    public static int account_btn_sign_in = 2132017188;

    public static int account_btn_sign_in_with_apple = 2132017189;

    public static int account_btn_sign_in_with_google = 2132017190;

    public static int account_btn_sign_out = 2132017191;

    public static int account_btn_sign_up = 2132017192;

    public static int account_btn_sign_up_with_apple = 2132017193;

    public static int account_btn_sign_up_with_google = 2132017194;

    public static int account_change_password_success = 2132017195;

    public static int account_creation_legal = 2132017196;

    public static int account_current_password = 2132017197;

    public static int account_deletion_confirmation_question = 2132017198;

    public static int account_deletion_confirmation_title = 2132017199;

    public static int account_email = 2132017200;

    public static int account_enter_code_from_email = 2132017201;

    public static int account_enter_password_to_link_accounts = 2132017202;

    public static int account_if_already_have_premium = 2132017203;

    public static int account_new_password = 2132017204;

    public static int account_password = 2132017205;

    public static int account_passwords_dont_match = 2132017206;

    public static int account_repeat_new_password = 2132017207;

    public static int account_repeat_password = 2132017208;

    public static int account_reset_password_description = 2132017209;

    public static int account_reset_password_email_sent = 2132017210;

    public static int account_reset_password_screen_title = 2132017211;

    public static int account_sign_in_if_already_have_premium = 2132017212;

    public static int account_sign_in_if_purchased_premium_elsewhere = 2132017213;

    public static int account_sign_in_screen_title = 2132017214;

    public static int account_sign_in_to_access_premium = 2132017215;

    public static int account_sign_up_screen_title = 2132017216;

    public static int achieved_goal_continue = 2132017217;

    public static int achieved_goal_continue_hint = 2132017218;

    public static int achieved_goal_help_text = 2132017219;

    public static int achieved_goal_share = 2132017220;

    public static int achieved_goal_share_hint = 2132017221;

    /**
     * The two numbered titles are adjacent, 2132017222 and 2132017223, in digit order.
     */
    public static int achieved_goal_title_1 = 2132017222;

    public static int achieved_goal_title_2 = 2132017223;

    public static int achieved_goal_waiting_title = 2132017224;

    public static int add_category_activity_title = 2132017225;

    public static int add_category_label_icon = 2132017226;

    public static int add_category_label_title = 2132017227;

    public static int add_word_activity_title = 2132017228;

    public static int add_word_autocomplete_label = 2132017229;

    public static int add_word_btn = 2132017230;

    public static int add_word_existing_word_label = 2132017231;

    public static int add_word_import_choose_file_btn = 2132017232;

    public static int add_word_import_import_btn = 2132017233;

    public static int add_word_import_no_file_manager_error = 2132017234;

    public static int add_word_show_all_translations = 2132017235;

    public static int admob_native_ad_id = 2132017236;

    public static int admob_rewarded_ad_id = 2132017237;

    public static int ads_btn_remove = 2132017238;

    public static int ads_countdown_msg = 2132017239;

    public static int ads_hint = 2132017240;

    /**
     * Fourteen agc_ fields whose suffixes are long strings of digits and capital letters, used
     * exactly as written; they sort by those suffixes, digits before capital letters, and take
     * 2132017241 through 2132017254.
     */
    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132017241;

    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2132017242;

    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132017243;

    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132017244;

    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132017245;

    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132017246;

    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132017247;

    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132017248;

    public static int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 2132017249;

    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132017250;

    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132017251;

    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2132017252;

    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2132017253;

    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2132017254;

    /**
     * Twelve agc_plugin_ fields follow on 2132017255 through 2132017266. Ten of their suffixes
     * also appear in the agc_ group and two do not, while four agc_ suffixes have no plugin
     * counterpart, so the groups do not pair one-to-one and neither can be formed from the other
     * by changing the prefix.
     */
    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132017255;

    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2132017256;

    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132017257;

    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132017258;

    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132017259;

    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132017260;

    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132017261;

    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132017262;

    public static int agc_plugin_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 2132017263;

    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132017264;

    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132017265;

    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2132017266;

    /**
     * Ends the unbroken stretch; 2132017268 holds no entry.
     */
    public static int already_known_word = 2132017267;

    /**
     * This and app_name are 2132017269 and 2132017270; the next entry jumps to 2132017550, leaving
     * 279 unused values.
     */
    public static int app_gallery_app_id = 2132017269;

    public static int app_name = 2132017270;

    public static int browse_flashcards_active_session_dialog_message = 2132017550;

    public static int browse_flashcards_active_session_dialog_title = 2132017551;

    /**
     * btn_add through btn_yes are 33 consecutive values, 2132017552 to 2132017584. The
     * btn_add_word entries follow btn_add because a name that is a prefix of another sorts first.
     */
    public static int btn_add = 2132017552;

    public static int btn_add_word_fab = 2132017553;

    public static int btn_add_word_success_message = 2132017554;

    public static int btn_back = 2132017555;

    public static int btn_browse_flashcards_continue = 2132017556;

    public static int btn_browse_flashcards_start_new_session = 2132017557;

    public static int btn_browse_flashcards_stop = 2132017558;

    public static int btn_check = 2132017559;

    public static int btn_choose_categories = 2132017560;

    public static int btn_continue_learning_new_words = 2132017561;

    public static int btn_dont_know = 2132017562;

    public static int btn_forward = 2132017563;

    public static int btn_get_back_later = 2132017564;

    public static int btn_go_to_settings = 2132017565;

    public static int btn_guess_correct = 2132017566;

    public static int btn_guess_incorrect = 2132017567;

    public static int btn_hands_free_mode = 2132017568;

    public static int btn_i_have_question = 2132017569;

    public static int btn_know = 2132017570;

    public static int btn_learn_new_words = 2132017571;

    /**
     * btn_learn_new_words precedes this because '_' sorts before 'e'.
     */
    public static int btn_learned = 2132017572;

    public static int btn_mixed_mode = 2132017573;

    public static int btn_next = 2132017574;

    public static int btn_no = 2132017575;

    public static int btn_not_learned = 2132017576;

    public static int btn_remove_restriction = 2132017577;

    public static int btn_retry = 2132017578;

    public static int btn_review_words = 2132017579;

    public static int btn_review_words_simple = 2132017580;

    public static int btn_start = 2132017581;

    public static int btn_start_anyway = 2132017582;

    public static int btn_vocabulary = 2132017583;

    public static int btn_yes = 2132017584;

    /**
     * 2132017585 through 2132017591 are unused before the categories_ entries.
     */
    public static int categories_add = 2132017592;

    public static int categories_selection = 2132017593;

    /**
     * Follows categories_selection because after "categor" 'i' precedes 'y'.
     */
    public static int category_empty_hint = 2132017594;

    public static int category_group_desc_jlpt = 2132017595;

    public static int category_group_desc_ngsl = 2132017596;

    public static int category_group_desc_oxford_3000 = 2132017597;

    public static int category_group_desc_oxford_3000_5000 = 2132017598;

    public static int category_section_words = 2132017599;

    public static int category_word_order = 2132017600;

    public static int category_word_order_current = 2132017601;

    public static int check_tts_settings = 2132017605;

    public static int check_your_internet_connection = 2132017606;

    public static int choose_categories_subtitle = 2132017607;

    public static int choose_categories_title = 2132017608;

    /**
     * Fourteen choose_language_ entries and choose_language_title share 2132017609 to 2132017623.
     * The title lands between the spa and tur entries because 'i' precedes 'u', so the language
     * entries are not one contiguous range.
     */
    public static int choose_language_deu = 2132017609;

    public static int choose_language_eng = 2132017610;

    public static int choose_language_fra = 2132017611;

    public static int choose_language_ita = 2132017612;

    public static int choose_language_jpn = 2132017613;

    public static int choose_language_kor = 2132017614;

    public static int choose_language_pol = 2132017615;

    public static int choose_language_por = 2132017616;

    public static int choose_language_rus = 2132017617;

    public static int choose_language_spa = 2132017618;

    public static int choose_language_title = 2132017619;

    public static int choose_language_tur = 2132017620;

    public static int choose_language_ukr = 2132017621;

    public static int choose_language_zhs = 2132017622;

    public static int choose_language_zht = 2132017623;

    /**
     * Sorts before the common_ entries because '_' precedes 'm'; 2132017624 is unused just above
     * choose_language_zht.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017625;

    public static int common_cancel = 2132017626;

    public static int common_done = 2132017627;

    /**
     * Fifteen values, 2132017628 through 2132017642, are unused after common_done.
     */
    public static int common_not_interested = 2132017643;

    public static int common_ok = 2132017644;

    public static int common_save = 2132017646;

    public static int common_skip = 2132017649;

    public static int common_warning = 2132017650;

    public static int completely_learned_word = 2132017651;

    public static int confirmation = 2132017652;

    public static int current_repetition = 2132017654;

    public static int custom_category_clear_finished = 2132017655;

    public static int custom_category_clear_question = 2132017656;

    public static int custom_category_clear_title = 2132017657;

    public static int custom_category_delete_finished = 2132017658;

    public static int custom_category_delete_question = 2132017659;

    public static int custom_category_delete_title = 2132017660;

    public static int custom_category_menu_clear = 2132017661;

    public static int custom_category_menu_delete = 2132017662;

    public static int custom_category_menu_edit = 2132017663;

    public static int custom_category_menu_reset_progress = 2132017664;

    public static int custom_category_reset_progress_finished = 2132017665;

    public static int custom_category_reset_progress_question = 2132017666;

    public static int custom_category_reset_progress_title = 2132017667;

    /**
     * 2132017669 is skipped, so the edit_category entries start at 2132017670.
     */
    public static int default_web_client_id = 2132017668;

    public static int edit_category_activity_title = 2132017670;

    public static int edit_category_incorrect_data_message = 2132017671;

    public static int edit_category_title_exists_message = 2132017672;

    public static int edit_word_activity_title = 2132017673;

    public static int edit_word_add_example = 2132017674;

    public static int edit_word_add_example_hint = 2132017675;

    public static int edit_word_choose_category = 2132017676;

    public static int edit_word_example_hint = 2132017677;

    public static int edit_word_example_placeholder = 2132017678;

    public static int edit_word_example_translation_placeholder = 2132017679;

    public static int edit_word_incorrect_data_message = 2132017680;

    public static int edit_word_label_classifier = 2132017681;

    public static int edit_word_label_kana = 2132017682;

    public static int edit_word_label_kanji = 2132017683;

    public static int edit_word_label_pinyin = 2132017684;

    public static int edit_word_label_pronunciation_n = 2132017685;

    public static int edit_word_label_romaji = 2132017686;

    public static int edit_word_label_romanization = 2132017687;

    public static int edit_word_label_transcription = 2132017688;

    public static int edit_word_label_translation = 2132017689;

    public static int edit_word_label_word = 2132017690;

    public static int edit_word_picture_choose_from_gallery = 2132017691;

    public static int email_not_supported = 2132017692;

    public static int enter_word_here = 2132017693;

    /**
     * Shows prefix ordering: enter_word_here, then _kana, then _kana_or_kanji, then _kanji,
     * because "kana" is a prefix of "kana_or_kanji" and 'a' precedes 'j' after "kan".
     */
    public static int enter_word_here_kana = 2132017694;

    public static int enter_word_here_kana_or_kanji = 2132017695;

    public static int enter_word_here_kanji = 2132017696;

    public static int enter_word_hint = 2132017697;

    public static int enter_word_remaining_attempts = 2132017698;

    /**
     * error is 2132017699 and error_has_ocurred is 2132017701, with 2132017700 unused between
     * them.
     */
    public static int error = 2132017699;

    public static int error_has_ocurred = 2132017701;

    /**
     * Seven values, 2132017702 through 2132017708, hold no entry before this one.
     */
    public static int faq_title = 2132017709;

    /**
     * Sorts before get_back_notification_message because 'c' precedes 'e'; the capital letters
     * later in the name play no part in its position.
     */
    public static int gcm_defaultSenderId = 2132017710;

    public static int get_back_notification_message = 2132017711;

    public static int google_api_key = 2132017712;

    public static int google_app_id = 2132017713;

    public static int google_crash_reporting_api_key = 2132017714;

    public static int google_storage_bucket = 2132017715;

    public static int google_tts_is_required = 2132017716;

    /**
     * The import_ entries are 18 consecutive values, 2132017719 through 2132017736.
     */
    public static int import_apkg_btn = 2132017719;

    public static int import_apkg_field = 2132017720;

    public static int import_apkg_leave_field_empty = 2132017721;

    public static int import_apkg_mapping_desc = 2132017722;

    public static int import_csv_file_btn = 2132017723;

    public static int import_existing_words = 2132017724;

    public static int import_model_name_words_count = 2132017725;

    public static int import_model_number_words_count = 2132017726;

    public static int import_new_words = 2132017727;

    public static int import_option_apkg = 2132017728;

    public static int import_option_apkg_description = 2132017729;

    public static int import_option_csv = 2132017730;

    public static int import_option_csv_description = 2132017731;

    public static int import_words_btn = 2132017732;

    public static int import_words_error_message_error = 2132017733;

    public static int import_words_error_message_no_words = 2132017734;

    public static int import_words_error_title = 2132017735;

    public static int import_words_success = 2132017736;

    public static int internet_required_on_first_run = 2132017739;

    public static int ios_app_id = 2132017740;

    public static int learned_word = 2132017742;

    /**
     * Twenty-five unused values, 2132017743 through 2132017767, come before the main_ entries.
     */
    public static int main_bottom_navigation_title_learn = 2132017768;

    public static int main_bottom_navigation_title_menu = 2132017769;

    public static int main_bottom_navigation_title_stats = 2132017770;

    public static int main_menu_about_title = 2132017771;

    public static int main_menu_full_version = 2132017772;

    public static int main_menu_rate_app = 2132017773;

    public static int main_menu_settings = 2132017774;

    public static int main_menu_share = 2132017775;

    public static int main_menu_support = 2132017776;

    /**
     * Twenty-two unused values follow main_menu_support before this run starts at 2132017799.
     */
    public static int memeglish_app_title = 2132017799;

    public static int memeglish_dialog_feature_1 = 2132017800;

    public static int memeglish_dialog_feature_2 = 2132017801;

    public static int memeglish_memorize_words_from_memes = 2132017802;

    public static int memeglish_scroll_memes = 2132017803;

    public static int memorize_hint_dialog_message = 2132017804;

    public static int memorize_hint_dialog_subtitle = 2132017805;

    public static int mistake_report_title = 2132017806;

    /**
     * Ninety values, 2132017807 through 2132017896, are unused before this entry.
     */
    public static int must_be_signed_in_store = 2132017897;

    public static int new_word = 2132017903;

    public static int new_word_in_progress = 2132017904;

    public static int nothing_to_learn_reached_day_limit = 2132017905;

    public static int onboarding_download_audio_subtitle = 2132017916;

    public static int onboarding_download_audio_title = 2132017917;

    public static int onboarding_goal_title = 2132017918;

    public static int open_in_store = 2132017919;

    public static int other_langs = 2132017920;

    public static int other_langs_and_apps = 2132017921;

    public static int other_langs_click_to_download = 2132017922;

    public static int other_langs_installed = 2132017923;

    /**
     * Starts an unbroken run of 59 entries, 2132017931 through 2132017989, covering the premium_,
     * product_, rate_, report_ and review_ names.
     */
    public static int pictures_limit_reached = 2132017931;

    public static int premium_buy_full_version = 2132017932;

    public static int premium_buy_on_website = 2132017933;

    public static int premium_cancel_subscription = 2132017934;

    public static int premium_continue = 2132017935;

    public static int premium_feature_pictures = 2132017936;

    public static int premium_feature_without_ads = 2132017937;

    public static int premium_feature_without_daily_limit = 2132017938;

    public static int premium_free = 2132017939;

    public static int premium_price_from = 2132017940;

    public static int premium_product_active_forever = 2132017941;

    public static int premium_product_active_free_trial = 2132017942;

    public static int premium_product_active_subscription = 2132017943;

    public static int premium_product_forever_all_langs_title = 2132017944;

    public static int premium_product_forever_title = 2132017945;

    public static int premium_product_free_trial_title = 2132017946;

    public static int premium_product_how_to_cancel = 2132017947;

    public static int premium_product_subscription_saving = 2132017948;

    public static int premium_purchase_agreement = 2132017949;

    public static int premium_purchase_external_confirmation_message = 2132017950;

    public static int premium_subscribe = 2132017951;

    public static int premium_subscription_agreement = 2132017952;

    public static int premium_try_for_free = 2132017953;

    public static int premium_try_for_free_and_subscribe = 2132017954;

    public static int press_again_to_exit = 2132017955;

    public static int privacy_policy = 2132017956;

    public static int product_error_network = 2132017957;

    public static int product_error_with_details = 2132017958;

    public static int product_thanks = 2132017959;

    public static int project_id = 2132017960;

    public static int rate_choose_action = 2132017961;

    public static int rate_go = 2132017962;

    public static int rate_message = 2132017963;

    public static int rate_no = 2132017964;

    public static int rate_title = 2132017965;

    public static int rate_write = 2132017966;

    public static int remaining_repetition = 2132017967;

    public static int report_mistake_comment = 2132017968;

    public static int report_mistake_hint = 2132017969;

    public static int report_mistake_other_meanings_warning = 2132017970;

    public static int report_mistake_send = 2132017971;

    public static int report_mistake_success = 2132017972;

    public static int review_btn_finish = 2132017973;

    public static int review_btn_to_the_beginning = 2132017974;

    public static int review_categories_hint = 2132017975;

    public static int review_delay_between_flashcards = 2132017976;

    public static int review_delay_between_word_and_translation = 2132017977;

    public static int review_finish_title = 2132017978;

    /**
     * Precedes review_no_categories_match_filter because '_' sorts before 'o'.
     */
    public static int review_n_seconds_short = 2132017979;

    public static int review_no_categories_match_filter = 2132017980;

    public static int review_select_all = 2132017981;

    public static int review_show_first_word_hint = 2132017982;

    public static int review_show_translation_at_once = 2132017983;

    public static int review_word_statuses = 2132017984;

    public static int review_words_cnt = 2132017985;

    public static int review_you_have_looked_through_all_words = 2132017986;

    public static int rewarded_ad_for_today = 2132017987;

    public static int rewarded_ad_watch_ad = 2132017988;

    public static int reword_app_name = 2132017989;

    /**
     * The three search_ entries are 2132017997, 2132017999 and 2132018000, with 2132017998 unused
     * between the first two.
     */
    public static int search_action_open_in_category = 2132017997;

    public static int search_nothing_found = 2132017999;

    public static int search_words = 2132018000;

    /**
     * The section_ and settings_ entries form one unbroken run from 2132018004 to 2132018062;
     * settings_ alone covers 57 values.
     */
    public static int section_extra_modes = 2132018004;

    public static int section_spaced_repetition = 2132018005;

    public static int settings_ads_personalization = 2132018006;

    public static int settings_appearance = 2132018007;

    public static int settings_auto_tts = 2132018008;

    public static int settings_backup = 2132018009;

    public static int settings_backup_failed = 2132018010;

    public static int settings_backup_hint = 2132018011;

    public static int settings_backup_hint_title = 2132018012;

    public static int settings_backup_ok_google_drive = 2132018013;

    public static int settings_backup_ok_local = 2132018014;

    public static int settings_backup_reminder_period_title = 2132018015;

    public static int settings_backup_restore = 2132018016;

    public static int settings_backup_storage_file = 2132018017;

    public static int settings_backup_storage_google_drive = 2132018018;

    public static int settings_backup_storage_icloud = 2132018019;

    public static int settings_backup_storage_local = 2132018020;

    public static int settings_backup_storage_title = 2132018021;

    public static int settings_daily_goal = 2132018022;

    public static int settings_default = 2132018023;

    public static int settings_enable_animation = 2132018024;

    public static int settings_enable_guessing_game = 2132018025;

    public static int settings_enable_notifications = 2132018026;

    public static int settings_enable_words_input = 2132018027;

    public static int settings_first_word_language = 2132018028;

    public static int settings_general = 2132018029;

    public static int settings_invert_swipes = 2132018030;

    public static int settings_native_language = 2132018031;

    public static int settings_night_mode = 2132018032;

    public static int settings_notifications = 2132018033;

    /**
     * The sleep_mode entries order as bare, _end, _off, _start by the first letter after the
     * shared prefix.
     */
    public static int settings_notifications_sleep_mode = 2132018034;

    public static int settings_notifications_sleep_mode_end = 2132018035;

    public static int settings_notifications_sleep_mode_off = 2132018036;

    public static int settings_notifications_sleep_mode_start = 2132018037;

    /**
     * The throttle entries here sit in the second block while throttle_hours and throttle_minutes
     * are in the first, so the whole family cannot be found by scanning one range.
     */
    public static int settings_notifications_throttle = 2132018038;

    public static int settings_notifications_throttle_off = 2132018039;

    public static int settings_notifications_throttle_value = 2132018040;

    public static int settings_other = 2132018041;

    public static int settings_picture_display_strategy = 2132018042;

    public static int settings_pronunciation = 2132018043;

    public static int settings_restore = 2132018044;

    public static int settings_restore_failed = 2132018045;

    public static int settings_restore_hint_title = 2132018046;

    public static int settings_restore_ok = 2132018047;

    public static int settings_restore_storage_title = 2132018048;

    public static int settings_review_words_categories = 2132018049;

    public static int settings_second_word_language = 2132018050;

    public static int settings_show_kana_along_with_kanji = 2132018051;

    public static int settings_show_kanji = 2132018052;

    public static int settings_show_pinyin = 2132018053;

    public static int settings_show_romaji = 2132018054;

    public static int settings_show_romanization = 2132018055;

    public static int settings_show_transcription = 2132018056;

    public static int settings_theme = 2132018057;

    public static int settings_title = 2132018058;

    public static int settings_tts_engine = 2132018059;

    public static int settings_tts_speed = 2132018060;

    public static int settings_ui_language = 2132018061;

    public static int settings_ui_language_match_system = 2132018062;

    public static int share_app_facebook = 2132018063;

    public static int share_app_instagram = 2132018064;

    public static int share_app_twitter = 2132018065;

    public static int share_app_vk = 2132018066;

    public static int share_bottom_text = 2132018067;

    public static int share_other_apps = 2132018068;

    public static int share_screen_action_add_sticker = 2132018069;

    public static int share_screen_action_text_style = 2132018070;

    public static int share_screen_share_button = 2132018071;

    public static int share_screen_stickers_title = 2132018072;

    public static int share_screen_text_hint = 2132018073;

    public static int share_screen_text_template = 2132018074;

    public static int share_screen_title = 2132018075;

    /**
     * 2132018076 and 2132018077 are unused, so the showcase_ run starts at 2132018078.
     */
    public static int showcase_guessing_game = 2132018078;

    public static int showcase_keyboard_input = 2132018079;

    public static int showcase_keyboard_input_check = 2132018080;

    public static int showcase_swipe_left_negative = 2132018081;

    public static int showcase_swipe_left_positive = 2132018082;

    public static int showcase_swipe_right_negative = 2132018083;

    public static int showcase_swipe_right_positive = 2132018084;

    /**
     * 2132018085 and 2132018086 are unused before the smart_book_ entries.
     */
    public static int smart_book_app_title = 2132018087;

    public static int smart_book_import_and_memorize_words = 2132018088;

    public static int smart_book_learn_words_from_books = 2132018089;

    public static int smart_book_read_books_in_original_lang = 2132018090;

    public static int smart_book_translate_words_and_sentences = 2132018091;

    public static int smart_mode_subtitle = 2132018092;

    public static int splash_dont_close = 2132018093;

    public static int splash_please_wait = 2132018094;

    public static int splash_we_are_updating = 2132018095;

    /**
     * The nine state_ entries here are consecutive, 2132018096 through 2132018104, while the
     * state_words_will_show_up entries live in the first block.
     */
    public static int state_all_words_learned = 2132018096;

    public static int state_all_words_learned_and_reviewed = 2132018097;

    public static int state_choose_categories_to_learn_new_words = 2132018098;

    public static int state_choose_categories_to_review_words = 2132018099;

    public static int state_no_new_words = 2132018100;

    public static int state_no_new_words_in_selected_categories = 2132018101;

    public static int state_no_words_for_review = 2132018102;

    public static int state_no_words_for_review_in_selected_categories = 2132018103;

    public static int state_nothing_learned = 2132018104;

    /**
     * Sixteen stats_ entries are consecutive, 2132018105 through 2132018120; stats_streak_days and
     * stats_streak_days_in_row are in the first block instead.
     */
    public static int stats_adjust_goal = 2132018105;

    public static int stats_already_known = 2132018106;

    public static int stats_best_streak = 2132018107;

    public static int stats_chart = 2132018108;

    public static int stats_current_streak = 2132018109;

    public static int stats_goal_not_set = 2132018110;

    public static int stats_goal_not_set_short = 2132018111;

    public static int stats_learned = 2132018112;

    public static int stats_memorized = 2132018113;

    /**
     * The memorized_today variants precede memorizing because after "memoriz" 'e' precedes 'i'.
     */
    public static int stats_memorized_today = 2132018114;

    public static int stats_memorized_today_n_of_m = 2132018115;

    public static int stats_memorizing = 2132018116;

    public static int stats_period_label = 2132018117;

    public static int stats_repeated = 2132018118;

    public static int stats_set_goal = 2132018119;

    public static int stats_total = 2132018120;

    /**
     * 2132018121 is unused, so this is 2132018122.
     */
    public static int support_email = 2132018122;

    public static int terms_of_use = 2132018123;

    public static int tts_is_silent = 2132018126;

    public static int tts_not_available_for_language = 2132018127;

    public static int word_card_label_classifier = 2132018131;

    public static int word_dialog_action_copy_to_my_words = 2132018132;

    public static int word_dialog_action_copy_to_my_words_single = 2132018133;

    public static int word_dialog_action_edit = 2132018134;

    public static int word_dialog_action_learn = 2132018135;

    public static int word_dialog_action_mark_already_known = 2132018136;

    public static int word_dialog_action_memorize_again = 2132018137;

    public static int word_dialog_action_move = 2132018138;

    public static int word_dialog_action_postpone = 2132018139;

    public static int word_dialog_action_remove = 2132018140;

    public static int word_dialog_action_remove_confirmation = 2132018141;

    public static int word_dialog_action_report_mistake = 2132018142;

    public static int word_dialog_action_reset_status = 2132018143;

    public static int word_dialog_choose_category_title = 2132018144;

    public static int word_dialog_notification_copied = 2132018145;

    public static int word_dialog_notification_reset = 2132018146;

    public static int word_dialog_title = 2132018147;

    public static int word_n_of_m = 2132018148;

    /**
     * The five suffixes run in the same order as the word_status_line and stats_legend_rect
     * entries in DrawableIds, but these values start at 2132018149 and nothing ties them to those
     * fields.
     */
    public static int word_status_for_review_already_known = 2132018149;

    public static int word_status_for_review_completely_learned = 2132018150;

    public static int word_status_for_review_learned = 2132018151;

    public static int word_status_for_review_new = 2132018152;

    public static int word_status_for_review_new_in_progress = 2132018153;

    public static int words_copied = 2132018154;

    public static int words_remove_confirmation = 2132018155;

    /**
     * The banner_id entry here and the rewarded_id entry below are 2132018156 and 2132018160, with
     * three unused values between them.
     */
    public static int yandex_ads_banner_id = 2132018156;

    public static int yandex_ads_rewarded_id = 2132018160;

    /**
     * Highest value in all four tables; 2132018161 through 2132018165 hold no entry before it.
     */
    public static int ym_app_scheme = 2132018166;
}
