/*
 * Identifiers for three drawable resources, held as public static int fields.
 */
package app.res;

public final class DrawableRes
{
	public static
	int bottom_button_shadow = 0x7F020000;
	public static
	int category_appear = 0x7F020001;
	public static
	int elevation_animator = 0x7F020005;
}
