package billing;

/**
 * A store product as the billing library describes it: id, title, description, the price in
 * micros (as text) and the currency code. The no-argument form is the blank product of test mode.
 */
public class ProductInfo {
    private final String productId;
    private final String title;
    private final String description;
    private final String priceMicros;
    private final String currencyCode;

    /**
     * Every field is null here, so code that formats prices must expect nulls in test mode.
     */
    public ProductInfo() {
        this(null, null, null, null, null);
    }

    /**
     * priceMicros is text in millionths of the currency unit, so "990000" stands for 0.99 in
     * currencyCode.
     */
    public ProductInfo(String productId, String title, String description, String priceMicros, String currencyCode) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPriceMicros() {
        return priceMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
