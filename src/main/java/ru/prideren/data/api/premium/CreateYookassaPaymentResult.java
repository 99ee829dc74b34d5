/*
 * Holds a payment-creation reply whose status and confirmation type arrive as raw strings under
 * the Gson names shown, and maps them to enums when read. Unknown confirmation types become OTHER,
 * and unknown or missing statuses become CANCELED.
 */
package ru.prideren.data.api.premium;

import com.google.gson.annotations.SerializedName;

public class CreateYookassaPaymentResult {

    public enum ConfirmationType {
        EXTERNAL,
        REDIRECT,
        OTHER
    }

    public enum Status {
        CANCELED,
        SUCCEEDED,
        PENDING,
        WAITING_FOR_CAPTURE,
    }

    @SerializedName("status")
    private final String status;

    @SerializedName("confirmation_url")
    private final String confirmationUrl;

    @SerializedName("confirmation_type")
    private final String confirmationType;

    public CreateYookassaPaymentResult(String status, String confirmationUrl, String confirmationType) {
        this.status = status;
        this.confirmationUrl = confirmationUrl;
        this.confirmationType = confirmationType;
    }

    public ConfirmationType getConfirmationType() {
        // confirmationType must not be null here, because a switch on a null String throws
        // NullPointerException. Any other unlisted text, e.g. "qr", gives OTHER.
        switch (confirmationType) {
            case "redirect":
                return ConfirmationType.REDIRECT;
            case "external":
                return ConfirmationType.EXTERNAL;
            default:
                return ConfirmationType.OTHER;
        }
    }

    public String getConfirmationUrl() {
        return confirmationUrl;
    }

    public Status getStatus() {
        // Comparing from the literal side lets a null status fall through to the default instead
        // of throwing.
        if ("pending".equals(status)) {
            return Status.PENDING;
        } else if ("succeeded".equals(status)) {
            return Status.SUCCEEDED;
        } else if ("canceled".equals(status)) {
            return Status.CANCELED;
        } else if ("waiting_for_capture".equals(status)) {
            return Status.WAITING_FOR_CAPTURE;
        }

        // по умолчанию пусть будет так
        return Status.CANCELED;
    }
}
