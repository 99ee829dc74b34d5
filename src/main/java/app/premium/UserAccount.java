package app.premium;

/**
 * The signed-in user as the account screens show it; only the e-mail is kept on the device.
 */
public class UserAccount {
    /**
     * This is the only account field held on the device, and it is final, so a changed e-mail
     * needs a new instance.
     */
    private final String email;

    public UserAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
