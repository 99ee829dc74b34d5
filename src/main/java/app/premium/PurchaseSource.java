package app.premium;

/**
 * Where the current premium plan came from: bought in the app through the store's billing, or
 * granted by the server account (server plans, free trial). Only an in-app subscription can be
 * managed or cancelled in the store.
 */
public enum PurchaseSource {
    /**
     * Bought through the store's billing; this is the only source the store can manage or cancel.
     */
    IN_APP,
    SERVER
}
