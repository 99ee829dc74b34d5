package ru.prideren.data.repository;

/**
 * Starts a purchases query when a subscriber attaches, handing over the emitter and the flag.
 */
public final class BillingConnectionListener implements w6.s_2 {
    public final GooglePlayProductRepository repository;
    public final boolean flag;

    public BillingConnectionListener(GooglePlayProductRepository repository, boolean flag) {
        this.repository = repository;
        this.flag = flag;
    }

    @Override
    public final void a(w6.q_2 emitter) {
        GooglePlayProductRepository.dispatchQueryPurchases(this.repository, this.flag, emitter);
    }
}
