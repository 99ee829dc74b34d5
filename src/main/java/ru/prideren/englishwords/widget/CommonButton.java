/*
 * Inflates a button layout with a title, an icon and a top-right label. It configures them from
 * XML attributes: title text, icon drawable, all-caps flag and a numeric style. The style picks
 * one background drawable plus the icon tint and text colour. Parts without content are hidden,
 * and the title gets left padding only when both parts are present.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StyleableRes;
import app.res.ViewIds;
import app.ui.SortingUtils;

public class CommonButton extends FrameLayout {

	private final TextView titleView;
	private final TextView topRightLabelView;

	public CommonButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, LayoutIds.view_common_button, this);
		titleView = findViewById(ViewIds.common_button_title);
		ImageView iconView = findViewById(ViewIds.common_button_icon);
		topRightLabelView = findViewById(ViewIds.common_button_top_right_label);

		TypedArray a = context.obtainStyledAttributes(
				attrs, StyleableRes.CommonButton, 0, 0);

		String text = a.getString(StyleableRes.CommonButton_cb_title);
		Drawable icon = a.getDrawable(StyleableRes.CommonButton_cb_icon);
		// Titles are all-caps unless the attribute turns this off, and a missing style attribute
		// means style 0.
		boolean allCaps = a.getBoolean(StyleableRes.CommonButton_cb_allCaps, true);
		int style = a.getInt(StyleableRes.CommonButton_cb_style, 0);
		a.recycle();

		titleView.setText(text);
		iconView.setImageDrawable(icon);

		if (icon == null) {
			iconView.setVisibility(GONE);
		}

		// Empty or null text hides the title. With no icon either, the button shows only its
		// background.
		if (TextUtils.isEmpty(text)) {
			titleView.setVisibility(GONE);
		}

		// The 16dp gap is needed only when both the icon and the title are shown; a lone title
		// stays flush.
		if (iconView.getVisibility() == VISIBLE && titleView.getVisibility() == VISIBLE) {
			titleView.setPadding(SortingUtils.dpToPx(16), 0, 0, 0);
		}

		titleView.setAllCaps(allCaps);

		int backgroundResource;
		int iconColorRes;
		// Stays 0 only for style 6, whose text colour comes from the colour state list instead.
		int textColorRes = 0;
		ColorStateList backgroundColorStateList = null;
		switch (style) {
			// Any style outside 0–9 returns here. That skips the tint, the text colour and the
			// background, leaving only the text, icon and caps settings applied above.
			default:
				return;
			case 6:
				backgroundResource = DrawableIds.ripple_accent_rounded;
				// Style 6 is the only style with a state list for the text, so its title colour
				// can follow states such as enabled.
				backgroundColorStateList = ContextCompat.getColorStateList(getContext(), ColorRes.accent_button_color);
				iconColorRes = ColorRes.accent;
				break;
			case 0:
				backgroundResource = DrawableIds.common_button_background_outlined_grey;
				iconColorRes = ColorRes.textPrimary;
				textColorRes = ColorRes.textPrimary;
				break;
			case 1:
				backgroundResource = DrawableIds.common_button_background_outlined_grey;
				iconColorRes = ColorRes.accent;
				textColorRes = ColorRes.accent;
				break;
			case 2:
				backgroundResource = DrawableIds.common_button_background_outlined_accent;
				iconColorRes = ColorRes.accent;
				textColorRes = ColorRes.accent;
				break;
			case 7:
				backgroundResource = DrawableIds.ripple_foreground_rounded_transparent;
				iconColorRes = ColorRes.textFieldHint;
				textColorRes = ColorRes.textFieldHint;
				break;
			case 8:
				backgroundResource = DrawableIds.common_button_background_filled_black;
				iconColorRes = ColorRes.textIcons;
				textColorRes = ColorRes.textIcons;
				break;
			case 9:
				backgroundResource = DrawableIds.common_button_background_outlined_grey_background;
				iconColorRes = ColorRes.textPrimary;
				textColorRes = ColorRes.textPrimary;
				break;
			case 3:
				backgroundResource = DrawableIds.common_button_background_filled_white;
				iconColorRes = ColorRes.textPrimary;
				textColorRes = ColorRes.textPrimary;
				break;
			case 4:
				backgroundResource = DrawableIds.common_button_background_outlined_white;
				iconColorRes = ColorRes.textIcons;
				textColorRes = ColorRes.textIcons;
				break;
			case 5:
				backgroundResource = DrawableIds.common_button_background_filled_accent;
				iconColorRes = ColorRes.textIcons;
				textColorRes = ColorRes.textIcons;
				break;
		}

		iconView.setColorFilter(getResources().getColor(iconColorRes));
		if (backgroundColorStateList != null) {
			titleView.setTextColor(backgroundColorStateList);
		} else {
			titleView.setTextColor(getResources().getColor(textColorRes));
		}
		setBackground(ContextCompat.getDrawable(context, backgroundResource));
	}

	public void setAllCaps(boolean allCaps) {
		titleView.setAllCaps(allCaps);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Passes the enabled state to the title so that state-dependent text colours, as in style
		// 6, show the disabled look.
		titleView.setEnabled(enabled);
	}

	public void setText(String text) {
		titleView.setText(text);
		// Unlike the constructor, this can show the title again once text is non-empty. The
		// padding set at construction is not revisited.
		titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	public void setTopRightLabel(String text) {
		topRightLabelView.setText(text);
	}
}
