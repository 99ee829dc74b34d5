/*
 * Retrofit interface with two GET calls. Each sends a package name, an item id and a purchase
 * token as query parameters and parses the reply into a PurchaseVerificationResult.
 */
package ru.prideren.data.api.android;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AndroidService {

    @GET("android/verify_product")
    Call<PurchaseVerificationResult> verifyProduct(@Query("package_name") String packageName, @Query("product_id") String productId, @Query("token") String token);

    /**
     * The subscription receipt goes out under the same "token" query key that the product call
     * uses.
     */
    @GET("android/verify_subscription")
    Call<PurchaseVerificationResult> verifySubscription(@Query("package_name") String packageName, @Query("subscription_id") String subscriptionId, @Query("token") String transactionReceipt);
}
