package app.res;

import ru.prideren.polishwords.R;

/**
 * Style resource ids. Styles are not pinned by number like the other tables, so these come from
 * the generated R.
 */
public final class StyleResources
{
	/**
	 * These fields mirror R.style, so each name must match a style entry in the resources or R
	 * will not compile.
	 */
	public static
	int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
	public static
	int NiceAlertDialog = R.style.NiceAlertDialog;
	public static
	int RegularDialog = R.style.RegularDialog;
	public static
	int ShowcaseStyle = R.style.ShowcaseStyle;
}
