package com.aspose.email;

/**
 * Represents a property that extends the address.
 */
class ExtendedAddressProperty extends CalendarProperty implements ValueMarker {
    /**
     * The value of the property.
     */
    private String value;

    /**
     * Initializes a new instance of the ExtendedAddressProperty class.
     */
    public ExtendedAddressProperty() {
    	super("EXTENDED-ADDRESS");
    }

    /**
     * @param attributes The parameters.
     * @param value      The value of the property.
     */
    public ExtendedAddressProperty(AddressAttributes attributes, String value) {
    	super("EXTENDED-ADDRESS", attributes);
    	// The value goes through setValue, so an override also sees the initial value.
    	this.setValue(value);
    }

    /**
     * Sets the value of the ExtendedAddressProperty instance.
     * 
     * @param value The value.
     */
    @Override
    protected void setValue(String value) {
    	// The value is stored exactly as given, without the StringCodec.decode step used by the
    	// parameter classes. Null is kept as well.
    	this.value = value;
    }

    /**
     * Gets the value of the ExtendedAddressProperty instance.
     */
    @Override
    protected String getValue() {
    	return this.value;
    }
}
