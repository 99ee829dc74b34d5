package ru.prideren.data.api.premium;

import ru.prideren.data.api.ServerResponse;
import ru.prideren.data.api.account.EmptyDataResult;

import w6.p_2;

import xc.c_2;
import xc.e_2;
import xc.f_2;
import xc.o_2;
import xc.t_2;

public interface PremiumService {

    /**
     * Plans are sent as query parameters, so responses vary with flavor and language.
     */
    @f_2("premium/plans")
    p_2<ServerResponse<PlansResult>> getPlans(
            @t_2("flavor") String flavor,
            @t_2("ui_lang") String uiLang
    );

    /**
     * The plan is sent as an int code, and the token comes from the payment SDK together with the
     * shop id.
     */
    @e_2
    @o_2("premium/create_yookassa_payment")
    p_2<ServerResponse<CreateYookassaPaymentResult>> createYooKassaPayment(
            @c_2("flavor") String flavor,
            @c_2("ui_lang") String uiLang,
            @c_2("plan") int planType,
            @c_2("shop_id") String shopId,
            @c_2("payment_token") String paymentToken
    );

    @e_2
    @o_2("premium/create_free_trial")
    p_2<ServerResponse<EmptyDataResult>> createFreeTrial(
            @c_2("flavor") String flavor,
            @c_2("ui_lang") String uiLang
    );
}
