/*
 * Callback contract with a reset signal and a loading on/off toggle.
 */
package mainui;

public interface MainBottomCallback {
    void onReset();
    void setLoading(boolean loading);
}
