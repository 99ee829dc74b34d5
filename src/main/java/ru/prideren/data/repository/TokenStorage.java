package ru.prideren.data.repository;

/**
 * Where the session's access token is kept; AccountRepository writes it on sign-in and clears it
 * on sign-out. A null token means no session.
 */
public interface TokenStorage {

    String getToken();

    /**
     * Pass null to clear the session, as sign-out does.
     */
    void setToken(String token);
}
