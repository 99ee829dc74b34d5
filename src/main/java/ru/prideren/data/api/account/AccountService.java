/*
 * Retrofit interface for the account endpoints: sign-up, sign-in by email or Google token,
 * deletion, email confirmation, code resend, password reset link and plan lookup. Every call
 * except the plan lookup is a POST with form-encoded fields and returns an RxJava Single wrapping
 * the server's response envelope. The plan lookup is a GET that returns a Retrofit Call instead.
 */
package ru.prideren.data.api.account;

import retrofit2.Call;

import ru.prideren.data.api.ServerResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountService {

    /**
     * Only the interface language is sent, and no field here names which account is deleted.
     */
    @POST("account/delete")
    @FormUrlEncoded
    Single<ServerResponse<EmptyDataResult>> deleteAccount(
            @Field("ui_lang") String uiLang
    );

    @POST("account/sign_up")
    @FormUrlEncoded
    Single<ServerResponse<SignUpResult>> signUp(
            @Field("email") String email,
            @Field("password") String password,
            @Field("ui_lang") String uiLang,
            @Field("flavor") String flavor,
            @Field("native_lang") String nativeLang
    );

    @FormUrlEncoded
    @POST("account/sign_in")
    Single<ServerResponse<SignInResult>> signIn(
            @Field("email") String email,
            @Field("password") String password,
            @Field("ui_lang") String uiLang
    );

    @FormUrlEncoded
    @POST("account/sign_in_with_google")
    Single<ServerResponse<SignInWithGoogleResult>> signInWithGoogle(
            @Field("flavor") String flavor,
            @Field("id_token") String idToken,
            @Field("ui_lang") String uiLang,
            @Field("native_lang") String nativeLang,
            @Field("password") String password
    );

    /**
     * Unlike the other methods this returns a Call, which runs only when the caller executes or
     * enqueues it, so it can be run synchronously.
     */
    @GET("account/plan")
    Call<ServerResponse<PlanResult>> getPlan(
            @Query("flavor") String flavor
    );

    /**
     * The long user id is form-encoded as its decimal text, e.g. 42 is sent as user_id=42.
     */
    @FormUrlEncoded
    @POST("account/confirm_email")
    Single<ServerResponse<ConfirmEmailResult>> confirmEmail(
            @Field("user_id") long userId,
            @Field("code") String code,
            @Field("ui_lang") String uiLang
    );

    @FormUrlEncoded
    @POST("account/resend_code")
    Single<ServerResponse<ResendEmailConfirmationCodeResult>> resendEmailConfirmationCode(
            @Field("user_id") long userId,
            @Field("ui_lang") String uiLang
    );

    @FormUrlEncoded
    @POST("account/send_password_reset_link")
    Single<ServerResponse<EmptyDataResult>> sendPasswordResetLink(
            @Field("email") String email,
            @Field("ui_lang") String uiLang
    );
}
