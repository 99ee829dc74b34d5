/*
 * Dimension resource identifiers held as public static int fields; several sizes come with _half
 * or _small companions under the same base name.
 */
package app.res;

public final class DimenRes
{
	public static
	int action_fab_recycler_bottom_padding = 0x7F070051;
	public static
	int badge_size = 0x7F070053;
	public static
	int button_height_normal = 0x7F07005A;
	public static
	int button_word_help_check = 0x7F07005B;
	public static
	int card_corner_radius = 0x7F07005C;
	/**
	 * Category cell and icon dimensions: small cell height and minimum cell height, then icon size
	 * with half and small forms.
	 */
	public static
	int category_cell_height_small = 0x7F070063;
	public static
	int category_cell_min_height = 0x7F070064;
	public static
	int category_icon_size = 0x7F070065;
	public static
	int category_icon_size_half = 0x7F070066;
	public static
	int category_icon_size_small = 0x7F070067;
	/**
	 * Chip size, its half, and chip spacing.
	 */
	public static
	int chip_size = 0x7F070068;
	public static
	int chip_size_half = 0x7F070069;
	public static
	int chip_spacing = 0x7F07006A;
	/**
	 * Common button corner radius, height and stroke.
	 */
	public static
	int common_button_corner_radius = 0x7F07006D;
	public static
	int common_button_height = 0x7F07006E;
	public static
	int common_button_stroke = 0x7F07006F;
	public static
	int fab_corner_radius = 0x7F0700F5;
	public static
	int grid_divider_width = 0x7F0700FA;
	public static
	int half_offset_from_edge = 0x7F0700FB;
	public static
	int min_clickable_area = 0x7F0702CD;
	public static
	int offset_from_edge = 0x7F070420;
	public static
	int picture_height = 0x7F070425;
	public static
	int picture_width = 0x7F070426;
	/**
	 * Three share_ dimensions: bottom bar item height, its half padding and trash view size.
	 */
	public static
	int share_bottom_bar_item_height = 0x7F070434;
	public static
	int share_bottom_bar_item_padding_half = 0x7F070435;
	public static
	int share_trash_view_size = 0x7F070436;
	public static
	int status_rect_size = 0x7F070441;
	/**
	 * Text sizes in name order: big, epic, large, medium, mega_epic and small.
	 */
	public static
	int text_size_big = 0x7F070449;
	public static
	int text_size_epic = 0x7F07044B;
	public static
	int text_size_large = 0x7F07044C;
	public static
	int text_size_medium = 0x7F07044D;
	public static
	int text_size_mega_epic = 0x7F07044E;
	public static
	int text_size_small = 0x7F07044F;
	/**
	 * Toolbar shadow height and its half, then the two word-card entries that end the class.
	 */
	public static
	int toolbar_shadow_height = 0x7F070455;
	public static
	int toolbar_shadow_height_half = 0x7F070456;
	public static
	int word_card_padding = 0x7F070461;
	public static
	int word_speak_button_size = 0x7F070462;
}
