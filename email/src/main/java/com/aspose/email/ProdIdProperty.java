package com.aspose.email;

/**
 * Represents a vcalendar/vcard ProdId property.
 */
class ProdIdProperty
    extends CalendarProperty
    implements ValueMarker {
    private String productId;

    /**
     * Initializes new instance of {@link ProdIdProperty} class.
     */
    public ProdIdProperty() {
        super("PRODID");
    }

    /**
     * Initializes new instance of {@link ProdIdProperty} class.
     * @param prodId The product identifier.
     */
    public ProdIdProperty(String prodId) {
        super("PRODID");
        this.setValue(prodId);
    }

    /**
     * Initializes a new instance of the {@link ProdIdProperty} class.
     * @param attributes Object parameters
     * @param prodId The product identifier.
     */
    public ProdIdProperty(AddressAttributes attributes, String prodId) {
        super("PRODID", attributes);
        this.setValue(prodId);
    }

    /**
     * Sets value of attribute by value from
     * Multipurpose Internet Mail Extensions
     */
    @Override
    protected void setValue(String value) {
        productId = value;
    }

    /**
     * Gets the prod id.
     */
    @Override
    protected String getValue() {
        return productId;
    }

}
