/*
 * Animation resource identifiers held as public static int fields, so code can name each of the
 * eight animations instead of a raw number.
 */
package app.res;

public final class AnimRes
{
	public static
	int decelerate_interpolator_x2 = 0x7F010018;
	public static
	int fade_in = 0x7F01001D;
	public static
	int fade_out = 0x7F01001F;
	public static
	int hold = 0x7F010024;
	public static
	int slide_in_left = 0x7F010040;
	public static
	int slide_in_right = 0x7F010041;
	public static
	int slide_out_left = 0x7F010042;
	public static
	int slide_out_right = 0x7F010043;
}
