/*
 * Holds two named int values, 2131689474 and 2131689477, read by field name.
 */
package app.res;

public final class MenuIds {
    public static int main_bottom_navigation = 2131689474;
    public static int share_menu = 2131689477;
}
