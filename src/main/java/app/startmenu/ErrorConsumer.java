package app.startmenu;

/**
 * Drops every error by routing it to PremiumPresenter.ignoreFetchError.
 */
public final class ErrorConsumer implements b7.e_2 {
    @Override
    public final void accept(Object obj) throws Exception {
        PremiumPresenter.ignoreFetchError((Throwable) obj);
    }
}
