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
}
