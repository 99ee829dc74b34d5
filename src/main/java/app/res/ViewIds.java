/*
 * Holds a flat table of named int values, each a public static field with its own literal
 * initializer, grouped loosely by name prefix with blank lines between clusters. There are no
 * methods and no links between fields: callers read a field by name and pass the int on. The
 * fields are not final, so they are not compile-time constants. Callers therefore read the current
 * value at run time instead of inlining it, the fields cannot serve as switch case labels, and any
 * code can reassign them. The static initializer first sets each value when the class is first
 * initialized.
 */
package app.res;

/**
 * View Ids.
 */
public final class ViewIds {

    /**
     * Values in one name group can sit next to each other: onboarding_categories_header is
     * 2131362657 and onboarding_categories_shadow_view is 2131362658. Still, nothing here derives
     * one field from another. Each initializer is an independent literal, so changing one value
     * leaves its neighbours as they are.
     */
    public static int onboarding_categories_header = 2131362657;
    public static int onboarding_categories_shadow_view = 2131362658;
    public static int onboarding_goal_header = 2131362660;
    /**
     * The three gaily_goal_selection_ fields are declared among onboarding fields but hold lower
     * values, 2131362343 to 2131362345 against 2131362660 just above. Declaration order says
     * nothing about numeric order, so any sorting or range check over these fields has to use the
     * values themselves.
     */
    public static int gaily_goal_selection_title = 2131362344;
    public static int gaily_goal_selection_hint = 2131362343;
    /**
     * gaily_goal_selection_variants_recycler (2131362345) is one above gaily_goal_selection_title
     * (2131362344), and gaily_goal_selection_hint (2131362343) is one below it. The declared order
     * title, hint, recycler therefore differs from the numeric order hint, title, recycler.
     */
    public static int gaily_goal_selection_variants_recycler = 2131362345;
    public static int onboarding_language_header = 2131362664;
    public static int onboarding_premium_header = 2131362667;
    public static int onboarding_premium_shadow_view = 2131362668;
    /**
     * product_text_1, product_text_2 and product_text_3 hold 2131362785, 2131362786 and
     * 2131362787, one apart. The product_feature_ fields declared between them run the other way:
     * pictures 2131362778, no_limit 2131362777, no_ads 2131362776. Reading each field by name
     * stays correct if a value moves, while adding an offset to a base value would not.
     */
    public static int product_text_1 = 2131362785;
    public static int product_feature_pictures_layout = 2131362778;
    public static int product_text_2 = 2131362786;
    public static int product_feature_no_limit_layout = 2131362777;
    public static int product_text_3 = 2131362787;
    public static int product_feature_no_ads_layout = 2131362776;
    /**
     * product_recycler_container (2131362784) and product_recycler (2131362783) are separate
     * values. Passing one where the other is meant is still a valid int, so the compiler cannot
     * catch the swap.
     */
    public static int product_recycler_container = 2131362784;
    public static int product_recycler = 2131362783;
    /**
     * These four product_ fields hold scattered values: error 2131362773, faq 2131362774, progress
     * 2131362782 and thanks 2131362788. product_faq_text (2131362775) and product_legal
     * (2131362781), declared much later, fall between them.
     */
    public static int product_error = 2131362773;
    public static int product_progress = 2131362782;
    public static int product_thanks = 2131362788;
    public static int product_faq = 2131362774;

    /**
     * The start_ cluster here spans 2131363027 (start_browse_flashcards_card) to 2131363073
     * (start_stats_section_title), declared in an order unrelated to those values. Other start_
     * fields with values inside that span, such as start_car_mode_icon 2131363028 and
     * start_menu_header 2131363038, are declared elsewhere in the class. This cluster therefore
     * does not hold the whole prefix.
     */
    public static int start_goal_card = 2131363031;
    public static int start_spaced_repetition_card = 2131363066;
    public static int start_spaced_repetition_section_title = 2131363068;
    public static int start_spaced_repetition_icon = 2131363067;
    public static int start_spaced_repetition_title = 2131363071;
    /**
     * start_spaced_repetition_subtitle is 2131363069. start_spaced_repetition_subtitle2, declared
     * near the end of the class, is 2131363070, and start_spaced_repetition_title is 2131363071.
     * The three are distinct, and a missing trailing 2 silently yields a different value.
     */
    public static int start_spaced_repetition_subtitle = 2131363069;
    public static int start_spaced_repetition_button = 2131363065;
    public static int start_browse_flashcards_card = 2131363027;
    public static int start_learn_new_words_subtitle = 2131363033;
    public static int start_stats_section_title = 2131363073;
    public static int start_stats_layout = 2131363072;
    /**
     * start_selected_categories_icons (2131363055) and start_selected_categories_icon (2131363054)
     * differ only by a trailing s. Either spelling compiles, so a slip picks the other value
     * without any error.
     */
    public static int start_selected_categories_icons = 2131363055;
    public static int start_selected_categories_title = 2131363056;
    public static int start_selected_categories_icon = 2131363054;
    public static int start_selected_categories_button = 2131363053;
    public static int start_extra_modes_section_title = 2131363030;
    public static int start_new_words_button = 2131363042;
    public static int start_new_words_icon = 2131363043;
    public static int start_new_words_title = 2131363044;
    public static int start_smartbook_button = 2131363061;
    public static int start_smartbook_icon = 2131363062;
    public static int start_smartbook_title = 2131363064;
    public static int start_smartbook_subtitle = 2131363063;
    public static int start_review_words_button = 2131363050;
    public static int start_review_words_icon = 2131363051;
    public static int start_review_words_title = 2131363052;
    public static int start_other_apps_card = 2131363045;
    /**
     * The start_memeglish_ fields (2131363034 to 2131363037) and the memeglish_ fields declared
     * further down (2131362555 onward) are separate sets of values. Matching suffixes such as
     * _title or _icon do not make them equal.
     */
    public static int start_memeglish_button = 2131363034;
    public static int start_memeglish_icon = 2131363035;
    public static int start_memeglish_title = 2131363037;
    public static int start_memeglish_subtitle = 2131363036;
    public static int start_other_apps_divider = 2131363046;

    /**
     * The browse_flashcards_setup_ fields use one run of values, 2131362001 to 2131362006, and the
     * plain browse_flashcards_ fields use another, 2131361998 to 2131362000. Within each run the
     * declared order is not the numeric order.
     */
    public static int browse_flashcards_app_bar = 2131361998;
    public static int browse_flashcards_progress = 2131362000;
    public static int browse_flashcards_bottom_container = 2131361999;
    public static int browse_flashcards_setup_app_bar = 2131362001;
    public static int browse_flashcards_setup_header = 2131362003;
    public static int browse_flashcards_setup_progress = 2131362004;
    public static int browse_flashcards_setup_scroll_view = 2131362005;
    public static int browse_flashcards_setup_btn_start = 2131362002;
    public static int browse_flashcards_setup_shadow_view = 2131362006;

    /**
     * search_words_app_bar (2131362899) and search_query_field (2131362895) carry different
     * sub-prefixes from search_button, search_back_button, search_icon and search_title. A search
     * by the single prefix search_words_ finds only one of them.
     */
    public static int search_words_app_bar = 2131362899;
    public static int search_query_field = 2131362895;

    public static int review_categories_hint = 2131362838;
    public static int review_categories_categories = 2131362837;

    /**
     * Each word status below appears as a _button and _checkbox pair whose values differ by one.
     * For example, already_known_button is 2131361912 and already_known_checkbox is 2131361913,
     * and learned_ and completely_learned_ follow the same shape. new_ and new_in_progress_ pairs
     * of that shape are declared near the end of the class.
     */
    public static int review_first_language_selection = 2131362840;
    public static int review_word_statuses_selection = 2131362845;
    /**
     * highlight_progress (2131362388) is declared before highlight_current (2131362387) but is one
     * higher.
     */
    public static int highlight_progress = 2131362388;
    public static int highlight_current = 2131362387;
    public static int already_known_button = 2131361912;
    public static int already_known_checkbox = 2131361913;
    public static int learned_button = 2131362472;
    public static int learned_checkbox = 2131362473;
    public static int completely_learned_button = 2131362118;
    public static int completely_learned_checkbox = 2131362119;
    /**
     * word_exercises_btns_wrapper sits among the review fields but carries the word_ prefix. Its
     * value, 2131363282, is near the other word_ fields rather than the review_ ones around it.
     */
    public static int word_exercises_btns_wrapper = 2131363282;
    /**
     * review_btn_next (2131362833), review_btn_previous (2131362834), review_btn_start
     * (2131362835) and review_btn_stop (2131362836) take four consecutive values. They are
     * declared as start, stop, next, then previous.
     */
    public static int review_btn_start = 2131362835;
    public static int review_btn_stop = 2131362836;
    public static int review_btn_next = 2131362833;

    public static int review_btn_previous = 2131362834;

    /**
     * review_show_translation_at_once (2131362842) and the two delay sliders (2131362843 and
     * 2131362844) are consecutive. review_settings_block (2131362841) sits just below them,
     * although it is declared after them.
     */
    public static int review_show_translation_at_once = 2131362842;

    public static int review_swipe_delay_slider = 2131362843;

    public static int review_translation_delay_slider = 2131362844;

    /**
     * review_auto_tts (2131362832) and settings_auto_tts (2131362917) are distinct fields with
     * distinct values. Reassigning one has no effect on the other.
     */
    public static int review_auto_tts = 2131362832;

    public static int review_settings_block = 2131362841;

    /**
     * The settings_ cluster is the largest prefix group, running from settings_app_bar
     * (2131362916, declared later) to settings_words_input_mode (2131362947). Apart from
     * settings_app_bar, the fields are listed here in an order unrelated to their values, so scan
     * the whole cluster before adding or renumbering one.
     */
    public static int settings_header = 2131362924;
    public static int settings_scroll = 2131362937;
    public static int settings_shadow_view = 2131362939;
    public static int settings_ui_language = 2131362946;
    public static int settings_native_language = 2131362926;
    public static int settings_first_word_language = 2131362922;
    public static int settings_second_word_language = 2131362938;
    public static int settings_words_input_mode = 2131362947;
    public static int settings_guessing_game = 2131362923;
    public static int settings_daily_goal = 2131362919;
    public static int settings_inverted_swipes = 2131362925;
    public static int settings_region = 2131362935;
    public static int settings_theme = 2131362943;
    public static int settings_picture_display_strategy = 2131362934;
    public static int settings_auto_tts = 2131362917;
    public static int settings_tts_speed_slider = 2131362945;
    public static int settings_review_words_from_categories = 2131362936;
    public static int settings_show_transcription = 2131362942;
    public static int settings_show_kanji = 2131362941;
    public static int settings_show_kana_along_with_kanji = 2131362940;
    public static int settings_enable_animation = 2131362920;
    public static int settings_enable_notifications = 2131362921;
    /**
     * settings_notifications_sleep_mode_start_wrapper (2131362930) is one above
     * settings_notifications_sleep_mode_end_wrapper (2131362929). A numeric start-before-end
     * assumption does not hold here.
     */
    public static int settings_notifications_sleep_mode = 2131362928;
    public static int settings_notifications_sleep_mode_start_wrapper = 2131362930;
    public static int settings_notifications_sleep_mode_end_wrapper = 2131362929;
    public static int settings_notifications_throttle = 2131362931;
    public static int settings_notifications_btn_save = 2131362927;
    public static int settings_btn_ads_personalization = 2131362918;
    public static int settings_tts_engine = 2131362944;
    public static int settings_other_label = 2131362932;
    public static int settings_other_section_container = 2131362933;
    /**
     * spacing (2131363001) and backgrounds_list (2131361958) are declared inside the settings
     * cluster without its prefix, and their values lie far outside its range.
     */
    public static int spacing = 2131363001;
    public static int backgrounds_list = 2131361958;

    /**
     * goal_plus_button (2131362352) is one above goal_minus_button (2131362351) and is declared
     * before it. goal_help_text (2131362349) is declared elsewhere, but its value lies just below
     * this group.
     */
    public static int goal_title_1 = 2131362355;
    public static int goal_learn_label = 2131362350;
    public static int goal_plus_button = 2131362352;
    public static int goal_minus_button = 2131362351;
    public static int goal_progress_layout = 2131362353;
    public static int goal_repeat_hint = 2131362354;
    public static int dialog_share_hint = 2131362191;
    public static int dialog_share_btn = 2131362190;

    /**
     * These four fields hold int values only, not any entered text. email_confirmation_field
     * (2131362263) is one below email_field (2131362264), and repeat_password_field (2131362810)
     * is far from password_field (2131362721).
     */
    public static int email_field = 2131362264;
    public static int email_confirmation_field = 2131362263;
    public static int password_field = 2131362721;
    public static int repeat_password_field = 2131362810;

    public static int email_text = 2131362265;
    /**
     * resend_email_button (2131362823) and resend_email_timer_text_view (2131362824) are one
     * apart. email_text (2131362265) shares only the email_ stem with the fields above.
     */
    public static int resend_email_timer_text_view = 2131362824;
    public static int resend_email_button = 2131362823;

    /**
     * The import_ fields fall in 2131362416 to 2131362428 but are declared out of order.
     * import_words_btn (2131362427) and import_words_add_btn (2131362426) differ only by _add, so
     * mixing them up still compiles.
     */
    public static int import_category_spinner = 2131362417;
    public static int loading_view = 2131362496;
    public static int import_word_field_word = 2131362425;
    public static int import_word_field_transcription = 2131362423;
    public static int import_word_field_translation = 2131362424;
    public static int import_words_btn = 2131362427;
    public static int import_csv_button = 2131362418;
    public static int import_apkg_file = 2131362416;
    public static int import_option_apkg_description = 2131362422;
    /**
     * field_name_title (2131362313) and apps_recycler (2131361936) sit among the import_ fields
     * without that prefix. apkg_field_name (2131361925), declared later, is a separate value
     * again.
     */
    public static int field_name_title = 2131362313;
    public static int apps_recycler = 2131361936;
    public static int import_words_list = 2131362428;
    public static int import_menu_header = 2131362420;
    public static int import_menu_app_bar = 2131362419;
    public static int import_menu_shadow_view = 2131362421;
    public static int import_words_add_btn = 2131362426;

    /**
     * The smartbook_ fields take 2131362982 to 2131362987. smartbook_dialog_close (2131362983) is
     * one below smartbook_dialog_open_store (2131362984), although it is declared after it.
     */
    public static int smartbook_button = 2131362982;
    public static int smartbook_icon = 2131362985;
    public static int smartbook_title = 2131362987;
    public static int smartbook_subtitle = 2131362986;
    public static int smartbook_dialog_open_store = 2131362984;
    public static int smartbook_dialog_close = 2131362983;
    public static int memeglish_button = 2131362555;
    public static int memeglish_icon = 2131362560;
    public static int memeglish_title = 2131362562;
    public static int memeglish_subtitle = 2131362561;
    /**
     * The memeglish_ dialog fields run close 2131362556, feature_1 2131362557, feature_2
     * 2131362558 and open_store 2131362559, so the two feature fields lie between close and
     * open_store.
     */
    public static int memeglish_dialog_open_store = 2131362559;
    public static int memeglish_dialog_close = 2131362556;
    /**
     * smart_book_import_and_memorize (2131362981) is spelled with an underscore inside smart_book.
     * A search for smartbook_ misses it, even though its value is one below smartbook_button.
     */
    public static int smart_book_import_and_memorize = 2131362981;
    public static int memeglish_dialog_feature_1 = 2131362557;
    public static int memeglish_dialog_feature_2 = 2131362558;

    public static int confetti_container = 2131362122;

    /**
     * start_menu_root (2131363039), declared near the end of the class, fills the gap between
     * start_menu_header (2131363038) and start_menu_scroll (2131363040). start_menu_top_logo is
     * 2131363041.
     */
    public static int start_menu_header = 2131363038;
    public static int start_menu_top_logo = 2131363041;
    public static int start_menu_scroll = 2131363040;
    public static int cards = 2131362049;
    public static int cards_pager = 2131362050;
    /**
     * success_goal_dialog (2131363129) shares no prefix with the dialog_goal_ fields (2131362187
     * to 2131362189) declared after it.
     */
    public static int success_goal_dialog = 2131363129;
    public static int goal_help_text = 2131362349;
    public static int daily_goal_selection_view = 2131362164;
    public static int dialog_goal_header = 2131362187;
    public static int dialog_goal_title_2 = 2131362188;
    /**
     * dialog_goal_title_2 (2131362188) and dialog_goal_title_number (2131362189) are consecutive.
     * goal_title_1 above is a separate value, 2131362355, in another prefix.
     */
    public static int dialog_goal_title_number = 2131362189;
    public static int dialog_text = 2131362192;
    public static int dialog_continue_btn = 2131362186;

    /**
     * dialog_title is 2131362193, one above dialog_text (2131362192), and the two are declared
     * apart. selection_title (2131362912) and selection_value (2131362914) skip the number between
     * them.
     */
    public static int dialog_title = 2131362193;
    public static int selection_title = 2131362912;
    public static int selection_value = 2131362914;

    /**
     * root_layout (2131362857), root (2131362855), content_root (2131362142), share_root_layout
     * (2131362953) and start_menu_root are five distinct values. Each must be named exactly.
     */
    public static int root_layout = 2131362857;
    public static int coordinator = 2131362149;
    public static int app_bar = 2131361933;

    /**
     * continue_button (2131362146), btn_continue (2131362012) and dialog_continue_btn (2131362186)
     * have overlapping names but three different values.
     */
    public static int continue_button = 2131362146;

    /**
     * The onboarding app bar and shadow fields here interleave numerically with fields declared
     * far away. onboarding_goal_app_bar 2131362659 sits next to onboarding_goal_header 2131362660
     * (near the top), onboarding_goal_selection 2131362661 (declared later) and
     * onboarding_goal_shadow_view 2131362662.
     */
    public static int onboarding_goal_app_bar = 2131362659;
    public static int onboarding_goal_shadow_view = 2131362662;
    public static int onboarding_categories_app_bar = 2131362656;
    /**
     * premium_app_bar (2131362754) and onboarding_premium_app_bar (2131362666) are separate values
     * despite the shared ending.
     */
    public static int premium_app_bar = 2131362754;
    public static int onboarding_language_app_bar = 2131362663;
    public static int onboarding_language_shadow_view = 2131362665;
    public static int onboarding_region_app_bar = 2131362669;
    public static int onboarding_region_header = 2131362670;
    public static int onboarding_region_shadow_view = 2131362671;

    /**
     * sign_in_app_bar_container (2131362963) and sign_in_app_bar (2131362962, declared further
     * down) differ by one and by the _container suffix.
     */
    public static int sign_in_app_bar_container = 2131362963;
    public static int sign_in_button = 2131362964;
    public static int sign_in_hint = 2131362965;
    public static int sign_in_with_google_button = 2131362967;

    /**
     * sign_up_with_google_button (2131362971) and sign_up_button (2131362969) skip a value.
     * sign_up_scroll, declared later, takes the 2131362970 between them.
     */
    public static int sign_up_with_google_button = 2131362971;
    public static int sign_up_button = 2131362969;

    public static int reset_password_button = 2131362826;

    public static int root = 2131362855;

    /**
     * word_swipe_left_text is 2131363295 and word_swipe_right_text is 2131363296. These are
     * separate from the capitalised Left and Right fields near the end of the class.
     */
    public static int word_swipe_left_text = 2131363295;
    public static int word_swipe_right_text = 2131363296;

    public static int btn_dont_like = 2131362013;
    public static int btn_like = 2131362016;

    /**
     * The menu_ fields (2131362563 to 2131362570) and the main_menu_ fields (2131362506 to
     * 2131362518) are disjoint sets. menu_app_bar, menu_shadow_view and menu_user_header of the
     * same prefix are declared near the end of the class.
     */
    public static int menu_scroll = 2131362568;
    public static int menu_header = 2131362564;
    public static int menu_item_categories = 2131362565;
    public static int menu_item_start = 2131362567;
    public static int menu_item_menu = 2131362566;

    public static int words_pager = 2131363303;
    public static int words_progress_title = 2131363305;
    public static int words_progress_bar = 2131363304;

    /**
     * icon (2131362397) is distinct from icon_icon (2131362400), header_icon and every prefixed
     * _icon field, so a bare icon reference picks only this value.
     */
    public static int icon = 2131362397;
    public static int forgot_password_button = 2131362337;

    /**
     * clear_button (2131362097) lies between clear_accent (2131362096) and clear_grey
     * (2131362098), which are declared much later.
     */
    public static int clear_button = 2131362097;
    public static int toast_text = 2131363193;
    public static int toast_card = 2131363192;

    /**
     * The other_langs_ fields run 2131362692 (app_bar) to 2131362696 (shadow_view) in name order,
     * and they are declared here out of that order.
     */
    public static int coordinator_with_fast_scroller = 2131362150;
    public static int other_langs_header = 2131362693;
    public static int other_langs_app_bar = 2131362692;
    public static int other_langs_scroll = 2131362695;
    public static int other_langs_list = 2131362694;
    public static int other_langs_shadow_view = 2131362696;
    /**
     * add_category_btn_add (2131361884), add_category_edit_title (2131361885) and
     * add_category_icon (2131361886) are consecutive, declared in reverse.
     */
    public static int add_category_icon = 2131361886;
    public static int add_category_edit_title = 2131361885;
    public static int add_category_btn_add = 2131361884;
    public static int card_background = 2131362047;
    public static int background_fragment_container = 2131361957;

    /**
     * These two enter_password_to_link_accounts_ fields are 2131362281 and 2131362282. The long
     * shared prefix makes them easy to confuse with each other, not with other groups.
     */
    public static int enter_password_to_link_accounts_app_bar_container = 2131362281;
    public static int enter_password_to_link_accounts_scroll = 2131362282;

    public static int sign_in_scroll = 2131362966;
    public static int sign_in_app_bar = 2131362962;
    public static int sign_up_app_bar = 2131362968;
    public static int sign_up_scroll = 2131362970;
    public static int reset_password_app_bar = 2131362825;
    public static int reset_password_scroll = 2131362827;
    /**
     * confirm_email_app_bar (2131362127), confirm_email_button (2131362128) and
     * confirm_email_scroll (2131362129) are consecutive, although the button is declared last.
     */
    public static int confirm_email_app_bar = 2131362127;
    public static int confirm_email_scroll = 2131362129;
    public static int confirm_email_button = 2131362128;
    public static int settings_app_bar = 2131362916;
    public static int share_root_layout = 2131362953;
    /**
     * The share_ fields run add_sticker 2131362949, app_bar 2131362950, share_button 2131362951
     * and change_font 2131362952, with share_root_layout at 2131362953. share_button here differs
     * from dialog_share_btn.
     */
    public static int share_app_bar = 2131362950;
    public static int share_change_font = 2131362952;
    public static int share_add_sticker = 2131362949;
    /**
     * word_picture_container (2131363285), word_picture_hide_button (2131363286) and
     * word_picture_view (2131363287) are consecutive. word_card_picture_ fields declared later are
     * separate values.
     */
    public static int word_picture_container = 2131363285;
    public static int word_picture_hide_button = 2131363286;
    public static int word_picture_view = 2131363287;
    public static int stickers_divider = 2131363117;
    public static int stickers_recycler = 2131363118;
    public static int share_button = 2131362951;
    public static int legal_text = 2131362482;
    /**
     * product_full_price (2131362779) and premium_product_price (2131362761) both name a price but
     * are unrelated values.
     */
    public static int product_full_price = 2131362779;
    public static int product_discount_description = 2131362772;
    public static int chips_show_all_button = 2131362089;
    public static int chips_show_all_button_background = 2131362090;
    /**
     * progress_view (2131362797) and error_view (2131362288) are generic names. error_text,
     * loading_view and loading_view_placeholder are further distinct values.
     */
    public static int progress_view = 2131362797;
    public static int error_view = 2131362288;
    public static int main_bottom_navigation = 2131362505;
    public static int card_view = 2131362048;
    public static int image = 2131362412;
    public static int main_search_word_view = 2131362521;
    public static int main_search_progress_view = 2131362520;
    public static int main_search_nothing_found = 2131362519;
    public static int word_word = 2131363302;
    public static int word_transcription = 2131363299;
    /**
     * The word_translation_ and word_divider_ suffixes count from 0: word_translation_0 is
     * 2131363300 and word_translation_1 is 2131363301. The product_text_ fields count from 1, so
     * an index translated between the two schemes is off by one.
     */
    public static int word_translation_0 = 2131363300;
    public static int word_translation_1 = 2131363301;
    public static int word_examples = 2131363281;
    public static int word_divider_0 = 2131363277;
    public static int word_divider_1 = 2131363278;

    public static int chips_recycler = 2131362087;
    public static int chip_text = 2131362085;
    /**
     * restartButton and pauseButton are in camelCase amid snake_case fields, as are
     * notificationTitle and closeButton later. Java names are case-sensitive, so each must be
     * written exactly as declared.
     */
    public static int restartButton = 2131362828;
    public static int pauseButton = 2131362725;
    public static int progress_text = 2131362796;
    public static int main_toolbar_search_view = 2131362524;
    public static int main_search_wrapper = 2131362522;
    public static int main_view_pager = 2131362525;

    /**
     * The thirteen main_menu_ fields take thirteen consecutive values, from main_menu_about
     * 2131362506 to main_menu_support 2131362518, with no gaps. Their declaration order does not
     * follow those values.
     */
    public static int main_menu_settings = 2131362514;
    public static int main_menu_about = 2131362506;
    public static int main_menu_rate = 2131362512;
    public static int main_menu_support = 2131362518;
    public static int main_menu_share = 2131362515;
    public static int main_menu_sign_in = 2131362516;
    public static int main_menu_sign_out = 2131362517;
    public static int main_menu_premium = 2131362511;
    public static int main_menu_cancel_subscription = 2131362508;
    public static int main_menu_other_langs = 2131362510;
    public static int main_menu_delete_account = 2131362509;
    public static int main_menu_backup = 2131362507;
    public static int main_menu_restore = 2131362513;

    /**
     * add_word_btn_add (2131361887), add_word_button (2131361888) and
     * add_word_delete_example_button (2131361889) are consecutive and near-synonyms by name.
     * category_add_word (2131362060) is apart from all three.
     */
    public static int add_word_edit_word = 2131361892;
    public static int add_word_edit_transcription = 2131361890;
    public static int add_word_edit_translation = 2131361891;
    public static int add_word_btn_add = 2131361887;

    /**
     * main_toolbar (2131362523) and main_toolbar_search_view (2131362524) sit between
     * main_search_wrapper (2131362522) and main_view_pager (2131362525), in values that differ
     * from the declared order.
     */
    public static int main_toolbar = 2131362523;
    public static int categories_recycler = 2131362056;
    public static int categories_header = 2131362054;
    public static int category_add_word = 2131362060;
    public static int categories_search_button = 2131362057;
    public static int no_categories_message = 2131362635;

    /**
     * category_words_count (2131362072) is one above category_words (2131362071).
     * category_progress (2131362067) shares the prefix but is not adjacent.
     */
    public static int category_app_bar = 2131362061;
    public static int category_words_count = 2131362072;
    public static int category_words = 2131362071;
    public static int add_word_button = 2131361888;
    public static int category_progress = 2131362067;

    /**
     * The word_btn_ fields run keyboard 2131363267, menu 2131363268, text_check 2131363269 and
     * text_hint 2131363270, with word_card at 2131363271 directly after.
     */
    public static int word_toolbar = 2131363297;
    public static int word_btn_text_check = 2131363269;
    public static int word_btn_text_hint = 2131363270;
    public static int word_btn_keyboard = 2131363267;
    public static int word_btn_menu = 2131363268;
    public static int word_card = 2131363271;
    public static int word_container = 2131363275;
    public static int word_edit_text = 2131363279;

    public static int categories_app_bar = 2131362053;

    /**
     * category_checkbox (2131362062) is distinct from the bare checkbox field (2131362081) and
     * from item_review_category_checkbox, so each checkbox reference names exactly one value.
     */
    public static int category_title = 2131362069;
    public static int category_icon = 2131362065;
    public static int top_card = 2131363201;
    public static int category_checkbox = 2131362062;

    public static int search_button = 2131362888;

    public static int category_help = 2131362064;

    public static int edit_category_app_bar = 2131362239;
    public static int button_save = 2131362029;

    public static int back_button = 2131361956;
    public static int word_status_icon = 2131363293;
    public static int word_status_label = 2131363294;
    public static int word_correct_icon = 2131363276;
    public static int word_show_selection_button = 2131363290;

    /**
     * The example_ fields take 2131362289 (example_arrow, declared later) to 2131362294
     * (example_tts), with example_translation_tts at 2131362293.
     */
    public static int example_sentence = 2131362290;

    public static int example_tts = 2131362294;

    public static int example_translation_tts = 2131362293;

    public static int example_translation_container = 2131362292;

    public static int example_translation = 2131362291;

    public static int edit_word_toolbar_spinner = 2131362257;
    public static int edit_word_recycler = 2131362253;

    public static int tab_layout = 2131363137;
    /**
     * stats_total_rect_left (2131363114) and stats_total_rect_right (2131363115) are one apart,
     * matching their declaration order.
     */
    public static int stats_total_rect_left = 2131363114;
    public static int stats_total_rect_right = 2131363115;

    public static int badge_view = 2131361961;
    public static int badge_text = 2131361960;
    public static int category_toast = 2131362070;
    public static int audio_delete_button = 2131361942;

    public static int yandex_ad_view = 2131363315;

    public static int word_card_deck_view = 2131363272;

    public static int audio_title = 2131361944;

    /**
     * categories_toast (2131362059) and category_toast (2131362070) differ by one letter pattern
     * and by eleven in value.
     */
    public static int categories_toast = 2131362059;

    public static int word_message = 2131363284;
    public static int content_view = 2131362143;
    public static int content_root = 2131362142;

    /**
     * The filled_, outlined_ and clear_ fields are plain ints with no ordering between prefixes:
     * filled_accent is 2131362318, outlined_accent 2131362698 and clear_accent 2131362096.
     */
    public static int filled_white = 2131362320;
    public static int filled_black = 2131362319;
    public static int filled_accent = 2131362318;
    public static int outlined_accent = 2131362698;
    public static int outlined_grey = 2131362699;
    public static int outlined_grey_accented_text = 2131362700;
    public static int outlined_rects = 2131362702;
    public static int outlined_white = 2131362703;
    public static int clear_accent = 2131362096;
    public static int clear_grey = 2131362098;

    public static int trash_view = 2131363216;
    public static int unselected_view = 2131363224;
    public static int selection_background = 2131362911;
    public static int foreground = 2131362333;

    public static int action_fab_icon = 2131361863;
    public static int action_fab_title = 2131361865;
    public static int action_fab_subtitle = 2131361864;

    public static int post_view = 2131362753;
    public static int space_under_post = 2131362999;
    public static int hide_overlay = 2131362385;

    public static int vk_dialog_image = 2131363257;

    /**
     * The stats icon, number and legend fields come in triples per status, for example
     * stats_icon_memorized 2131363091, stats_number_value_total_memorized 2131363104 and
     * stats_legend_memorized 2131363095. The three values in each triple are not adjacent.
     */
    public static int stats_icon_memorized = 2131363091;
    public static int stats_number_value_total_memorized = 2131363104;
    public static int stats_legend_memorized = 2131363095;
    public static int stats_icon_learned = 2131363090;
    public static int stats_number_value_total_completely_learned = 2131363103;
    public static int stats_legend_learned = 2131363094;
    public static int stats_icon_already_known = 2131363089;
    public static int stats_number_value_total_already_known = 2131363102;
    public static int stats_legend_already_known = 2131363093;
    public static int stats_icon_repeated = 2131363092;
    public static int stats_number_value_total_reviewed = 2131363105;
    public static int stats_legend_repeated = 2131363096;
    /**
     * The period counters end in _repeated, while the matching total counter ends in _reviewed
     * (stats_number_value_total_reviewed). A name-based pairing has to allow for that difference.
     */
    public static int stats_number_value_period_memorized = 2131363100;
    public static int stats_number_value_period_completely_learned = 2131363099;
    public static int stats_number_value_period_already_known = 2131363098;
    public static int stats_number_value_period_repeated = 2131363101;
    public static int stats_streak_progress_view = 2131363112;
    public static int stats_record_streak_label = 2131363109;
    public static int stats_record_streak_value = 2131363110;
    public static int stats_record_streak_days_label = 2131363108;
    public static int stats_current_streak_label = 2131363082;
    public static int stats_current_streak_value = 2131363083;
    /**
     * stats_current_streal_days_label (2131363084) is spelled as shown. Code must use that exact
     * spelling, unlike stats_record_streak_days_label (2131363108).
     */
    public static int stats_current_streal_days_label = 2131363084;
    public static int stats_goal_progress_view = 2131363086;
    public static int stats_goal_title = 2131363087;
    public static int stats_goal_value = 2131363088;
    public static int stats_chart = 2131363081;
    public static int stats_goal_current_progress_value = 2131363085;
    public static int stats_period_value = 2131363107;
    public static int stats_adjust_goal_clickable_area = 2131363080;
    public static int stats_adjust_goal_button = 2131363079;

    /**
     * notificationProgress (2131362639), notificationSubtitle (2131362640) and notificationTitle
     * (2131362641) are consecutive and declared in reverse.
     */
    public static int notificationTitle = 2131362641;
    public static int notificationSubtitle = 2131362640;
    public static int notificationProgress = 2131362639;

    public static int product_legal = 2131362781;
    public static int product_faq_text = 2131362775;

    /**
     * The bare shadow_view (2131362948) is separate from every prefixed _shadow_view field and
     * from header_shadow and bottom_shadow.
     */
    public static int shadow_view = 2131362948;

    /**
     * order_clickable_area (2131362687) is one below order_icon (2131362688) and two below
     * order_value (2131362689), both declared near the end of the class.
     */
    public static int order_clickable_area = 2131362687;
    public static int onboarding_goal_selection = 2131362661;

    public static int apkg_field_name = 2131361925;

    public static int text_label_view = 2131363172;
    public static int button_done = 2131362020;
    public static int button_next = 2131362025;
    public static int title_container = 2131363190;
    public static int edit_word_category_selection_arrow = 2131362247;
    public static int title_collapsed = 2131363189;
    public static int select_categories_app_bar = 2131362906;
    public static int select_categories_recycler = 2131362907;
    public static int word_edit_wrapper = 2131363280;
    public static int word_card_picture_background = 2131363273;
    public static int word_card_picture_image_view = 2131363274;
    /**
     * The premium_ fields here and in the block below fall in 2131362754 to 2131362766.
     * premium_with_selection_scroll takes the top value, 2131362766.
     */
    public static int premium_with_selection_scroll = 2131362766;
    public static int premium_product_title = 2131362763;
    public static int premium_product_price = 2131362761;
    public static int premium_product_price_monthly = 2131362762;
    public static int premium_content = 2131362757;
    public static int best_value_label = 2131361978;
    public static int premium_product_hint = 2131362760;

    /**
     * From here to the end, the sample values climb with the names: Left is 2131361797, accent
     * 2131361811 and word_top_hint, the last field, 2131363298. Capitalised Left and Right come
     * first. Even so, read each field by name rather than by its position.
     */
    public static int Left = 2131361797;
    public static int Right = 2131361800;
    public static int accent = 2131361811;
    public static int action_button = 2131361859;
    public static int ad_btn_close = 2131361876;
    public static int ad_btn_remove_ads = 2131361877;
    public static int ad_countdown = 2131361878;
    public static int ad_improve_title = 2131361879;
    public static int ad_toolbar = 2131361881;
    public static int ad_view_card = 2131361882;
    public static int add_word_delete_example_button = 2131361889;
    public static int admob_ad_view = 2131361897;
    public static int apkg_import_app_bar = 2131361926;
    public static int apkg_import_coordinator = 2131361927;
    public static int apkg_import_header = 2131361928;
    public static int apkg_import_loading = 2131361929;
    public static int apkg_import_recycler_view = 2131361930;
    public static int apkg_import_shadow_view = 2131361931;
    public static int arrow_icon = 2131361939;
    public static int audio_play_button = 2131361943;
    public static int barrier = 2131361971;
    public static int bottom_divider = 2131361991;
    public static int bottom_shadow = 2131361992;
    public static int bottom_view = 2131361993;
    public static int btn_continue = 2131362012;
    public static int btn_goal_increase_ok = 2131362014;
    public static int btn_later = 2131362015;
    public static int btn_review = 2131362017;
    public static int button_icon = 2131362021;
    public static int button_title = 2131362030;
    public static int categories_list = 2131362055;
    public static int categories_shadow_view = 2131362058;
    public static int category_header = 2131362063;
    public static int category_icon_view = 2131362066;
    public static int category_shadow_view = 2131362068;
    public static int checkbox = 2131362081;
    public static int checkbox_container = 2131362082;
    public static int chevron_icon = 2131362084;
    public static int chips_powered_by_text = 2131362086;
    public static int chips_recycler_container = 2131362088;
    public static int circular = 2131362093;
    public static int closeButton = 2131362104;
    /**
     * collapsed (2131362109) and collapsed_forced (2131362110) pair in the same way as expanded
     * (2131362300) and expanded_forced (2131362301), each pair one apart.
     */
    public static int collapsed = 2131362109;
    public static int collapsed_forced = 2131362110;
    public static int common_button_icon = 2131362113;
    public static int common_button_title = 2131362114;
    public static int common_button_top_right_label = 2131362115;
    public static int common_message = 2131362116;
    public static int common_toolbar = 2131362117;
    public static int completely_learned_legend_container = 2131362120;
    public static int csv_import_app_bar = 2131362157;
    public static int divider = 2131362217;
    public static int divider1 = 2131362218;
    public static int divider2 = 2131362219;
    public static int done_button = 2131362223;
    public static int edit_category_scroll = 2131362240;
    public static int edit_goal_value = 2131362241;
    public static int edit_text = 2131362243;
    public static int edit_word_app_bar = 2131362245;
    public static int edit_word_category_icon = 2131362246;
    public static int edit_word_example = 2131362248;
    public static int edit_word_example_hint = 2131362249;
    public static int edit_word_example_translation = 2131362250;
    public static int edit_word_picture = 2131362251;
    public static int edit_word_picture_remove_btn = 2131362252;
    public static int edit_word_subtitle = 2131362254;
    public static int edit_word_title = 2131362255;
    public static int edit_word_title_barrier = 2131362256;
    public static int error_text = 2131362287;
    public static int example_arrow = 2131362289;
    public static int existing_word_category_icons = 2131362295;
    public static int existing_word_chip = 2131362296;
    public static int existing_word_translation = 2131362297;
    public static int expanded = 2131362300;
    public static int expanded_forced = 2131362301;
    public static int finish_button = 2131362321;
    public static int fragment_container = 2131362338;
    public static int half_circular = 2131362369;
    public static int header_icon = 2131362372;
    public static int header_image = 2131362373;
    public static int header_shadow = 2131362374;
    public static int help_app_bar = 2131362379;
    public static int help_block = 2131362380;
    public static int help_scroll = 2131362381;
    public static int help_text = 2131362382;
    public static int horizontal_divider = 2131362394;
    public static int icon_icon = 2131362400;
    public static int icons_container = 2131362406;
    public static int invisible = 2131362441;
    public static int item_box_position = 2131362446;
    public static int item_review_category_checkbox = 2131362447;
    public static int item_review_category_count = 2131362448;
    public static int item_review_category_icon = 2131362449;
    public static int item_review_category_name = 2131362450;
    public static int item_search_word_category = 2131362451;
    public static int item_search_word_speak = 2131362452;
    public static int item_search_word_word = 2131362453;
    public static int item_word_check = 2131362455;
    public static int item_word_speak = 2131362456;
    public static int item_word_status = 2131362457;
    public static int item_word_status_icon = 2131362458;
    public static int item_word_translation = 2131362459;
    public static int item_word_word = 2131362460;
    public static int language_card_content = 2131362465;
    public static int language_icon = 2131362466;
    public static int language_subtitle = 2131362467;
    public static int language_title = 2131362468;
    public static int languages_recycler = 2131362469;
    public static int learn_new_words_button = 2131362471;
    public static int loading_view_placeholder = 2131362497;
    public static int menu_app_bar = 2131362563;
    public static int menu_shadow_view = 2131362569;
    public static int menu_user_header = 2131362570;
    public static int message = 2131362571;
    public static int nested_indicator = 2131362621;
    public static int new_button = 2131362625;
    public static int new_checkbox = 2131362626;
    public static int new_in_progress_button = 2131362627;
    public static int new_in_progress_checkbox = 2131362628;
    public static int onboarding_premium_app_bar = 2131362666;
    public static int order_icon = 2131362688;
    public static int order_value = 2131362689;
    public static int other_apps_card = 2131362690;
    public static int other_apps_divider = 2131362691;
    public static int outlined_grey_background = 2131362701;
    public static int pick_from_gallery_button = 2131362744;
    public static int picture_powered_by_label = 2131362745;
    public static int picture_view = 2131362746;
    public static int pictures_limit_container = 2131362747;
    public static int pictures_recycler = 2131362748;
    public static int premium_button = 2131362755;
    public static int premium_button_overlay = 2131362756;
    public static int premium_fit_screen_layout = 2131362758;
    public static int premium_fragment_container = 2131362759;
    public static int premium_scroll = 2131362764;
    public static int premium_top_text = 2131362765;
    public static int product_image = 2131362780;
    public static int region_icon = 2131362807;
    public static int region_title = 2131362808;
    public static int regions_recycler = 2131362809;
    public static int report_mistake_accept_existing_words_checkbox = 2131362812;
    public static int report_mistake_accept_existing_words_label = 2131362813;
    public static int report_mistake_app_bar = 2131362814;
    public static int report_mistake_existing_words_container = 2131362815;
    public static int report_mistake_existing_words_recycler = 2131362816;
    public static int report_mistake_scroll = 2131362817;
    public static int report_word_comment = 2131362818;
    public static int report_word_description = 2131362819;
    public static int report_word_new_translation = 2131362820;
    public static int report_word_new_word = 2131362821;
    public static int report_word_send_button = 2131362822;
    public static int right_button = 2131362848;
    public static int right_buttons_container = 2131362849;
    public static int search_back_button = 2131362885;
    public static int search_icon = 2131362892;
    public static int search_title = 2131362897;
    public static int secondary = 2131362900;
    public static int slider_seek_bar = 2131362976;
    public static int slider_title = 2131362977;
    public static int slider_value = 2131362978;
    public static int splash_first_message = 2131363004;
    public static int splash_image = 2131363005;
    public static int splash_progress_bar = 2131363006;
    public static int splash_second_message = 2131363007;
    public static int splash_sub_message = 2131363008;
    public static int start_car_mode_icon = 2131363028;
    public static int start_car_mode_title = 2131363029;
    public static int start_hands_free_mode_button = 2131363032;
    public static int start_menu_root = 2131363039;
    public static int start_premium_button = 2131363047;
    /**
     * start_premium_dicsount_button (2131363048) and start_premium_discount_button_ripple
     * (2131363049) spell the shared word differently. Each must be written exactly as declared.
     */
    public static int start_premium_dicsount_button = 2131363048;
    public static int start_premium_discount_button_ripple = 2131363049;
    public static int start_share_button = 2131363057;
    public static int start_smart_mode_button = 2131363058;
    public static int start_smart_mode_icon = 2131363059;
    public static int start_smart_mode_title = 2131363060;
    public static int start_spaced_repetition_subtitle2 = 2131363070;
    public static int start_top_view = 2131363074;
    public static int stats_number_memorizing = 2131363097;
    public static int stats_period_container = 2131363106;
    public static int stats_set_goal_button = 2131363111;
    public static int stats_titles_barrier = 2131363113;
    public static int streak_totals_layout = 2131363120;
    public static int streak_totals_middle_guideline = 2131363121;
    public static int subtitle = 2131363128;
    public static int text = 2131363156;
    public static int text_field = 2131363167;
    public static int text_field_layout = 2131363168;
    public static int title = 2131363183;
    public static int title1 = 2131363184;
    public static int title2 = 2131363185;
    public static int top_divider = 2131363203;
    public static int top_text = 2131363204;
    public static int user_avatar = 2131363228;
    public static int value = 2131363232;
    public static int values_period_title = 2131363238;
    public static int vertical_divider = 2131363244;
    public static int word_ad_displayer = 2131363266;
    public static int word_fragment_pager = 2131363283;
    public static int word_scroll_view = 2131363288;
    public static int word_select_layout = 2131363289;
    public static int word_show_translation_button = 2131363291;
    public static int word_speak = 2131363292;
    /**
     * word_top_hint holds the highest value in this block, 2131363298, but not the highest in the
     * class: words_progress_title, declared earlier, is 2131363305.
     */
    public static int word_top_hint = 2131363298;
}
