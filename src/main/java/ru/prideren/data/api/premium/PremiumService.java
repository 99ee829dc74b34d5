/*
 * Retrofit interface for premium purchases. It lists plans for a flavor and language, creates a
 * YooKassa payment from a shop id and payment token, and starts a free trial. Each call returns a
 * Single over the server response envelope.
 */
package ru.prideren.data.api.premium;

import ru.prideren.data.api.ServerResponse;
import ru.prideren.data.api.account.EmptyDataResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PremiumService {

    @GET("premium/plans")
    Single<ServerResponse<PlansResult>> getPlans(
            @Query("flavor") String flavor,
            @Query("ui_lang") String uiLang
    );

    /**
     * The plan type is form-encoded as decimal text, e.g. plan=2, and the POST carries all five
     * fields.
     */
    @FormUrlEncoded
    @POST("premium/create_yookassa_payment")
    Single<ServerResponse<CreateYookassaPaymentResult>> createYooKassaPayment(
            @Field("flavor") String flavor,
            @Field("ui_lang") String uiLang,
            @Field("plan") int planType,
            @Field("shop_id") String shopId,
            @Field("payment_token") String paymentToken
    );

    @FormUrlEncoded
    @POST("premium/create_free_trial")
    Single<ServerResponse<EmptyDataResult>> createFreeTrial(
            @Field("flavor") String flavor,
            @Field("ui_lang") String uiLang
    );
}
