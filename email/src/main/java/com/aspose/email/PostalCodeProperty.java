package com.aspose.email;

/**
 * Postal code.
 */
class PostalCodeProperty
        extends CalendarProperty
        implements ValueMarker {
    private String postalCode;

    /**
     * Initializes a new instance of PostalCode property.
     */
    public PostalCodeProperty() {
        super("POSTAL-CODE");
    }

    /**
     * Initializes a new instance of the PostalCodeProperty class.
     * @param attributes Object parameters
     * @param postCode   A string identifying the postal code of an address.
     */
    public PostalCodeProperty(AddressAttributes attributes, String postCode) {
        super("POSTAL-CODE", attributes);
        this.setValue(postCode);
    }

    /**
     * Sets value of attribute by value from
     * Multipurpose Internet Mail Extensions
     */
    @Override
    protected void setValue(String value) {
        this.postalCode = value;
    }

    /**
     * Returns the postal code value.
     */
    @Override
    protected String getValue() {
        return this.postalCode;
    }
}
