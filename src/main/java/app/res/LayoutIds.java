/*
 * Holds named int values for entries grouped by the prefixes activity_, dialog_, fragment_, inc_,
 * item_, layout_, notification_, tab_, toolbar_ and view_, each read by field name with nothing
 * computed or looked up. Values are distinct and rise strictly with name order, from 2131558429 to
 * 2131558733, and gaps between runs mean no value can be derived from a field's position.
 */
package app.res;

/**
 * As in the other tables, the fields are non-final statics, so callers read them at run time and
 * cannot use them as switch case labels.
 */
public final class LayoutIds {
    /**
     * Lowest value. 2131558430 and 2131558431 are unused, so the next entry jumps to 2131558432.
     */
    public static int activity_apkg_import = 2131558429;
    public static int activity_browse_flashcards = 2131558432;
    public static int activity_browse_flashcards_setup = 2131558433;
    /**
     * Sorts before activity_category because after the shared "categor" 'i' precedes 'y'.
     */
    public static int activity_categories = 2131558434;
    public static int activity_category = 2131558435;
    public static int activity_confirm_email = 2131558436;
    public static int activity_csv_import = 2131558437;
    public static int activity_edit_category = 2131558438;
    public static int activity_edit_word = 2131558439;
    public static int activity_enter_password_to_link_accounts = 2131558440;
    public static int activity_help = 2131558441;
    public static int activity_import_menu = 2131558442;
    public static int activity_main = 2131558443;
    public static int activity_onboarding_categories = 2131558444;
    public static int activity_onboarding_goal = 2131558445;
    public static int activity_onboarding_language = 2131558446;
    public static int activity_onboarding_premium = 2131558447;
    public static int activity_onboarding_region = 2131558448;
    public static int activity_other_langs = 2131558449;
    public static int activity_product = 2131558450;
    public static int activity_product_faq = 2131558451;
    public static int activity_report_word_mistake = 2131558453;
    public static int activity_reset_password = 2131558454;
    public static int activity_rewarded_ads = 2131558455;
    /**
     * 2131558456 holds no entry, so this is 2131558457 while the report and reset entries above
     * end at 2131558455.
     */
    public static int activity_search_word = 2131558457;
    public static int activity_select_categories = 2131558458;
    public static int activity_settings = 2131558459;
    public static int activity_share = 2131558460;
    public static int activity_sign_in = 2131558461;
    public static int activity_sign_up = 2131558462;
    public static int activity_splash = 2131558463;
    public static int activity_word = 2131558465;
    /**
     * The jump from 2131558465 to 2131558524 leaves 58 unused values before the dialog_ entries.
     */
    public static int dialog_choose_picture = 2131558524;
    public static int dialog_daily_goal_increase = 2131558525;
    public static int dialog_daily_goal_selection = 2131558526;
    public static int dialog_memeglish = 2131558527;
    public static int dialog_nice_alert = 2131558528;
    public static int dialog_notifications_sleep_mode = 2131558529;
    public static int dialog_progress = 2131558530;
    public static int dialog_share_apps = 2131558531;
    public static int dialog_smartbook = 2131558532;
    public static int dialog_stickers = 2131558533;
    public static int dialog_text = 2131558534;
    public static int dialog_word_status_selection = 2131558535;
    public static int fragment_categories = 2131558538;
    public static int fragment_daily_goal_reached = 2131558539;
    public static int fragment_daily_goal_review = 2131558540;
    public static int fragment_daily_goal_smart = 2131558541;
    public static int fragment_menu = 2131558542;
    public static int fragment_premium = 2131558543;
    public static int fragment_premium_with_selection = 2131558544;
    public static int fragment_rate_app = 2131558546;
    public static int fragment_start_menu = 2131558547;
    public static int fragment_word_message = 2131558548;
    public static int fragment_word_swipe = 2131558549;
    public static int inc_import_word_fields = 2131558552;
    public static int inc_translation_divider = 2131558553;
    public static int inc_word_common = 2131558554;
    public static int inc_word_swipe = 2131558555;
    public static int inc_word_swipe_pager = 2131558556;
    /**
     * The item_ entries run from 2131558559 with one value, 2131558567, left unused between
     * item_category_words_message and item_edit_word_add_example.
     */
    public static int item_apkg_fields = 2131558559;
    public static int item_background = 2131558560;
    public static int item_background_add_button = 2131558561;
    public static int item_browse_flashcards_category = 2131558562;
    public static int item_button = 2131558563;
    public static int item_category = 2131558564;
    public static int item_category_add = 2131558565;
    public static int item_category_words_message = 2131558566;
    public static int item_edit_word_add_example = 2131558568;
    public static int item_edit_word_audio = 2131558569;
    public static int item_edit_word_autocomplete = 2131558570;
    public static int item_edit_word_autotranslate_chip = 2131558571;
    public static int item_edit_word_example = 2131558572;
    public static int item_edit_word_existing_word = 2131558573;
    public static int item_edit_word_existing_word_title = 2131558574;
    public static int item_edit_word_picture = 2131558575;
    public static int item_edit_word_word = 2131558576;
    public static int item_expandable_category = 2131558577;
    public static int item_goal_variant = 2131558578;
    public static int item_icon = 2131558579;
    public static int item_language_linear = 2131558580;
    public static int item_other_language = 2131558581;
    public static int item_premium_product = 2131558582;
    public static int item_region_card = 2131558583;
    public static int item_report_mistake_existing_word = 2131558584;
    public static int item_search_button = 2131558585;
    public static int item_search_word = 2131558586;
    public static int item_share_app = 2131558587;
    public static int item_word = 2131558588;
    public static int item_word_card = 2131558589;
    public static int item_word_example = 2131558590;
    public static int item_word_review_finish = 2131558591;
    public static int item_words_section_title = 2131558592;
    /**
     * The four layout_ entries continue directly from the item_ run, 2131558593 through
     * 2131558596.
     */
    public static int layout_apkg_word_spinner_item = 2131558593;
    public static int layout_apkg_word_spinner_selected = 2131558594;
    public static int layout_edit_word_spinner_item = 2131558595;
    public static int layout_edit_word_spinner_selected = 2131558596;
    /**
     * Seventy-two unused values, 2131558597 through 2131558668, come before the two notification_
     * entries at 2131558669 and 2131558670.
     */
    public static int notification_browse_words_big = 2131558669;
    public static int notification_browse_words_small = 2131558670;
    public static int tab_word_fragment = 2131558689;
    public static int toolbar_common = 2131558690;
    public static int view_action_fab = 2131558691;
    public static int view_badge = 2131558694;
    public static int view_cards_list_pager = 2131558695;
    public static int view_category_icon = 2131558696;
    public static int view_common_button = 2131558697;
    public static int view_epic_text_field = 2131558703;
    public static int view_epic_toast = 2131558704;
    public static int view_header_search = 2131558707;
    public static int view_onboarding_header = 2131558709;
    public static int view_search_button = 2131558712;
    public static int view_select_goal = 2131558713;
    /**
     * Precedes view_selection because '_' sorts before 'i'.
     */
    public static int view_selection = 2131558714;
    public static int view_slider = 2131558721;
    public static int view_swipe_button_left = 2131558722;
    public static int view_swipe_button_right = 2131558723;
    public static int view_toast = 2131558725;
    public static int view_user_header = 2131558729;
    public static int view_word_ad_displayer = 2131558730;
    public static int view_word_card_deck = 2131558731;
    public static int view_word_picture = 2131558732;
    /**
     * Highest value; the last five view_ entries are consecutive, 2131558729 through 2131558733.
     */
    public static int view_words_pager = 2131558733;
}
