package app.res;

/**
 * Holds shared boxed default values.
 */
public final class DefaultValues
{
	/**
	 * Shared Boolean.FALSE instance for use where a boxed default is needed.
	 */
	public static
	final Boolean falseValue = Boolean.FALSE;

	/**
	 * Build switch for the review check of the daily limit (DailyLimitInfo.isDueForReview): off
	 * (review enabled) by default.
	 */
	public static
	final boolean REVIEW_DISABLED = false;

	/**
	 * Build switch for the rate-the-app prompt of the word screen: off (prompt enabled) by default.
	 */
	public static
	final boolean RATE_DIALOG_DISABLED = false;
}
