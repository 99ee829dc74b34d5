/*
 * Two modes, WITH_WORD and DELAYED; this enum attaches no behaviour to either.
 */
package valterex;

public enum WordRevealMode {
    WITH_WORD,
    DELAYED;
}
