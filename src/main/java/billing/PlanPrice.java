package billing;

/**
 * A store product's price for the start screen's discount badge: the price the user pays and,
 * when the store offers the product at a reduced price, the crossed-out regular price. Both are
 * micros as text (as the store reports them); the crossed-out price is null when there is none.
 */
public class PlanPrice {
    private final String productId;
    /**
     * The price is text, as the store reports it, in millionths of the currency unit, so "2990000"
     * means 2.99.
     */
    private final String priceMicros;
    /**
     * This is null when no crossed-out price applies, so check it before parsing.
     */
    private final String strikethroughPriceMicros;

    public PlanPrice(String productId, String priceMicros, String strikethroughPriceMicros) {
        this.productId = productId;
        this.priceMicros = priceMicros;
        this.strikethroughPriceMicros = strikethroughPriceMicros;
    }

    public String getProductId() {
        return productId;
    }

    public String getPriceMicros() {
        return priceMicros;
    }

    public String getStrikethroughPriceMicros() {
        return strikethroughPriceMicros;
    }
}
