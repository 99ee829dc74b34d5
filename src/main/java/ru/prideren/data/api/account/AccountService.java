package ru.prideren.data.api.account;

import retrofit2.Call;

import ru.prideren.data.api.ServerResponse;

import w6.p_2;

import xc.c_2;
import xc.e_2;
import xc.f_2;
import xc.o_2;
import xc.t_2;

public interface AccountService {

    /**
     * Form-encoded POST requests carry each field as a form value; the interface language is sent
     * so the server can localize messages.
     */
    @o_2("account/delete")
    @e_2
    p_2<ServerResponse<EmptyDataResult>> deleteAccount(
            @c_2("ui_lang") String uiLang
    );

    /**
     * Sign-up returns a result that is separate from sign-in, so a follow-up email confirmation
     * step may be needed.
     */
    @o_2("account/sign_up")
    @e_2
    p_2<ServerResponse<SignUpResult>> signUp(
            @c_2("email") String email,
            @c_2("password") String password,
            @c_2("ui_lang") String uiLang,
            @c_2("flavor") String flavor,
            @c_2("native_lang") String nativeLang
    );

    @e_2
    @o_2("account/sign_in")
    p_2<ServerResponse<SignInResult>> signIn(
            @c_2("email") String email,
            @c_2("password") String password,
            @c_2("ui_lang") String uiLang
    );

    /**
     * The password is sent alongside the Google token as an extra form field.
     */
    @e_2
    @o_2("account/sign_in_with_google")
    p_2<ServerResponse<SignInWithGoogleResult>> signInWithGoogle(
            @c_2("flavor") String flavor,
            @c_2("id_token") String idToken,
            @c_2("ui_lang") String uiLang,
            @c_2("native_lang") String nativeLang,
            @c_2("password") String password
    );

    /**
     * Returns a synchronous Call, unlike the others, so the caller must execute it and handle the
     * IOException itself.
     */
    @f_2("account/plan")
    Call<ServerResponse<PlanResult>> getPlan(
            @t_2("flavor") String flavor
    );

    /**
     * The user id is sent as a form field, and the code is checked by the server.
     */
    @e_2
    @o_2("account/confirm_email")
    p_2<ServerResponse<ConfirmEmailResult>> confirmEmail(
            @c_2("user_id") long userId,
            @c_2("code") String code,
            @c_2("ui_lang") String uiLang
    );

    @e_2
    @o_2("account/resend_code")
    p_2<ServerResponse<ResendEmailConfirmationCodeResult>> resendEmailConfirmationCode(
            @c_2("user_id") long userId,
            @c_2("ui_lang") String uiLang
    );

    @e_2
    @o_2("account/send_password_reset_link")
    p_2<ServerResponse<EmptyDataResult>> sendPasswordResetLink(
            @c_2("email") String email,
            @c_2("ui_lang") String uiLang
    );
}
