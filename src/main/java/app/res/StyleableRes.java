/*
 * Gives the app's custom views one place to read their XML attributes: a view passes a group's
 * int[] with its AttributeSet to obtainStyledAttributes, then reads each attribute from the
 * returned TypedArray at the matching index field, e.g. getString(ActionFAB_afab_title) after
 * obtaining with ActionFAB. Every field is copied from R once, when the class initialises. An
 * index field is valid only with the array of the same prefix; pairing CommonButton_cb_title with
 * the ActionFAB array would read some other attribute or fall outside the array.
 */
package app.res;

import ru.prideren.polishwords.R;

/**
 * Handles for the styleables of the app's own views (declared in res/values/attrs_widgets.xml): each
 * array is the attribute set a view passes to obtainStyledAttributes, each int the index of one
 * attribute in that array. They refer to the generated R, since styleable indexes have no fixed numbers.
 */
public final class StyleableRes {
    /**
     * Five ActionFAB attributes; a TypedArray built from this array answers for afab_title,
     * afab_subtitle, afab_icon, afab_style and afab_tint_icon only.
     */
    public static final int[] ActionFAB = R.styleable.ActionFAB;
    public static final int ActionFAB_afab_title = R.styleable.ActionFAB_afab_title;
    public static final int ActionFAB_afab_subtitle = R.styleable.ActionFAB_afab_subtitle;
    public static final int ActionFAB_afab_icon = R.styleable.ActionFAB_afab_icon;
    public static final int ActionFAB_afab_style = R.styleable.ActionFAB_afab_style;
    public static final int ActionFAB_afab_tint_icon = R.styleable.ActionFAB_afab_tint_icon;

    public static final int[] AnimatedProgressView = R.styleable.AnimatedProgressView;
    public static final int AnimatedProgressView_apv_mode = R.styleable.AnimatedProgressView_apv_mode;

    /**
     * Seven indexes into this one array, so a view can read its shadow radius, both offsets and
     * both colours with a single obtainStyledAttributes call.
     */
    public static final int[] CardViewWithCustomShadow = R.styleable.CardViewWithCustomShadow;
    public static final int CardViewWithCustomShadow_cvwcs_hasShadow = R.styleable.CardViewWithCustomShadow_cvwcs_hasShadow;
    public static final int CardViewWithCustomShadow_cvwcs_cornerRadius = R.styleable.CardViewWithCustomShadow_cvwcs_cornerRadius;
    public static final int CardViewWithCustomShadow_cvwcs_shadowRadius = R.styleable.CardViewWithCustomShadow_cvwcs_shadowRadius;
    public static final int CardViewWithCustomShadow_cvwcs_dx = R.styleable.CardViewWithCustomShadow_cvwcs_dx;
    public static final int CardViewWithCustomShadow_cvwcs_dy = R.styleable.CardViewWithCustomShadow_cvwcs_dy;
    public static final int CardViewWithCustomShadow_cvwcs_shadowColor = R.styleable.CardViewWithCustomShadow_cvwcs_shadowColor;
    public static final int CardViewWithCustomShadow_cvwcs_fillColor = R.styleable.CardViewWithCustomShadow_cvwcs_fillColor;

    public static final int[] ClickableTextView = R.styleable.ClickableTextView;
    public static final int ClickableTextView_ctv_pressedAlpha = R.styleable.ClickableTextView_ctv_pressedAlpha;

    public static final int[] CollapsingAppBarLayout_Layout = R.styleable.CollapsingAppBarLayout_Layout;
    public static final int CollapsingAppBarLayout_Layout_layout_viewState = R.styleable.CollapsingAppBarLayout_Layout_layout_viewState;

    /**
     * CommonButton has its own title and icon indexes; they follow the same pattern as ActionFAB's
     * but belong to this array, so the two sets must not be mixed.
     */
    public static final int[] CommonButton = R.styleable.CommonButton;
    public static final int CommonButton_cb_title = R.styleable.CommonButton_cb_title;
    public static final int CommonButton_cb_icon = R.styleable.CommonButton_cb_icon;
    public static final int CommonButton_cb_allCaps = R.styleable.CommonButton_cb_allCaps;
    public static final int CommonButton_cb_style = R.styleable.CommonButton_cb_style;

    public static final int[] EpicTextField = R.styleable.EpicTextField;
    public static final int EpicTextField_etf_hint = R.styleable.EpicTextField_etf_hint;

    /**
     * Three indexes: a style and two segment colours, highlight and background, each looked up at
     * its own index in this array.
     */
    public static final int[] GoalProgressView = R.styleable.GoalProgressView;
    public static final int GoalProgressView_gpv_style = R.styleable.GoalProgressView_gpv_style;
    public static final int GoalProgressView_gpv_highlight_segment_color = R.styleable.GoalProgressView_gpv_highlight_segment_color;
    public static final int GoalProgressView_gpv_background_segment_color = R.styleable.GoalProgressView_gpv_background_segment_color;

    public static final int[] SelectGoalView = R.styleable.SelectGoalView;
    public static final int SelectGoalView_sgv_appearance = R.styleable.SelectGoalView_sgv_appearance;

    public static final int[] ShadowView = R.styleable.ShadowView;
    public static final int ShadowView_sv_shadowColor = R.styleable.ShadowView_sv_shadowColor;

    public static final int[] SwipeButton = R.styleable.SwipeButton;
    public static final int SwipeButton_sb_direction = R.styleable.SwipeButton_sb_direction;
    public static final int SwipeButton_sb_text = R.styleable.SwipeButton_sb_text;

    /**
     * Two title indexes, primary and secondary, both read from the one TypedArray obtained with
     * TwinActionButtonsView's array.
     */
    public static final int[] TwinActionButtonsView = R.styleable.TwinActionButtonsView;
    public static final int TwinActionButtonsView_tabv_primaryTitle = R.styleable.TwinActionButtonsView_tabv_primaryTitle;
    public static final int TwinActionButtonsView_tabv_secondaryTitle = R.styleable.TwinActionButtonsView_tabv_secondaryTitle;

    /**
     * Private, so the class is never instantiated and holds only static handles.
     */
    private StyleableRes() {
    }
}
