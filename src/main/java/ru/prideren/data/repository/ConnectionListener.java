/*
 * Plays one of two roles, chosen by the constructor. The public one captures a repository and plan
 * and forwards subscriptions to BillingRepository.subscribeToProductDetails. The package-private
 * one reaches the billing client, main handler and connected flag through emitter.repository. It
 * keeps connected in step with each setup result and disconnect, and ends the connection attempt
 * through the CompletableEmitter.
 */
package ru.prideren.data.repository;

import app.catalog.SubscriptionPlan;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import io.reactivex.CompletableEmitter;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * On subscribe, fetches the details of the one captured plan and reports them through the emitter.
 * Built from a ConnectionEmitter instead, it is the billing client's connection listener: it
 * completes the connection callback, or retries after a disconnect.
 */
public final class ConnectionListener implements SingleOnSubscribe, BillingClientStateListener {

    public final BillingRepository owner;

    public final SubscriptionPlan preferenceKey;

    /**
     * Set only by the connection constructor; the product-details constructor leaves it null, as
     * it does emitter.
     */
    final CompletableEmitter callback;
    /**
     * Starts at 1000 ms in connection mode. The product-details constructor never touches it.
     */
    private long retryDelayMs;
    final ConnectionEmitter emitter;

    public ConnectionListener(BillingRepository owner, SubscriptionPlan preferenceKey) {
        this.owner = owner;
        this.preferenceKey = preferenceKey;
        this.callback = null;
        this.emitter = null;
    }

    ConnectionListener(ConnectionEmitter emitter, CompletableEmitter callback) {
        this.owner = null;
        this.preferenceKey = null;
        this.emitter = emitter;
        this.callback = callback;
        this.retryDelayMs = 1000L;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BillingRepository.subscribeToProductDetails(this.owner, this.preferenceKey, emitter);
    }

    /**
     * Static entry point so the posted retry task can start a connection again.
     */
    public static void reconnect(ConnectionListener listener) {
        listener.startConnection();
    }

    private void startConnection() {
        // Registers this object as the state listener, so the setup result and any later
        // disconnect come back to this same instance.
        this.emitter.repository.billingClient.startConnection(this);
    }

    // Retries with a doubling delay, capped at 15 minutes.
    private void scheduleRetry() {
        // Posts the current delay first, then doubles it. The delays go 1 s, 2 s, 4 s, up to 512
        // s, then stay at 900 s, because 1,024,000 ms is capped to 900,000.
        this.emitter.repository.mainHandler.postDelayed(new AsyncTaskRunnable(this), this.retryDelayMs);
        this.retryDelayMs = Math.min(this.retryDelayMs * 2, 900000L);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The flag is cleared before the retry is scheduled, so other code sees the client as down
        // while it waits.
        this.emitter.repository.connected = false;
        this.scheduleRetry();
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.callback.onComplete();
            this.emitter.repository.connected = true;
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ||
                result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT ||
                result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            // Disconnect, timeout and unavailable codes are reported as
            // ProductsLoadNetworkException. Any other non-OK code becomes an IllegalStateException
            // carrying the code and debug message.
            callback.onError(new ProductRepository.ProductsLoadNetworkException());
            this.emitter.repository.connected = false;
        } else {
            callback.onError(new IllegalStateException("Wrong billing service response code " + result.getResponseCode() + " Message: " + result.getDebugMessage()));
            this.emitter.repository.connected = false;
        }
    }
}
