package pricing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * Formats prices given in micros (millionths of the currency unit, as text, as the store and the
 * server send them) in the currency's own format.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** "1990000000" in RUB gives "RUB 1,990.00" (the exact form follows the device locale). */
    public static String formatPrice(String priceMicros, String currencyCode) {
        return format(new BigDecimal(priceMicros).movePointLeft(6), currencyCode);
    }

    /** The price of a months-long plan divided by its months; months below 1 count as 1. */
    public static String formatMonthlyPrice(String priceMicros, String currencyCode, int months) {
        BigDecimal total = new BigDecimal(priceMicros).movePointLeft(6);
        // 1990000000 micros over 3 months: 1990 / 3 = 663.33, rounded half up to two places before
        // formatting.
        return format(total.divide(BigDecimal.valueOf(Math.max(1, months)), 2, RoundingMode.HALF_UP), currencyCode);
    }

    private static String format(BigDecimal amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // A null code keeps the device locale's currency.
        if (currencyCode != null) {
            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);
            // Trims to the currency's own digits, so 663.33 in JPY prints as 663.
            format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        }
        return format.format(amount);
    }
}
