package com.aspose.email;

/**
 * <p>Represents a binary property. </p>
 */
class BinaryPropertyValue extends SingleAddressHeaderBase {

    /**
     * <p>Initializes a new instance of the BinaryPropertyValue class.</p>
     */
    public BinaryPropertyValue() {
        super(BINARY_TYPE);
        setAddress(new EmailDateTime(true));
    }

    /**
     * <p>Initializes a new instance of the BinaryPropertyValue class.</p>
     * @param charset A<see cref="TimeZoneInfo2"/> object.
     */
    public BinaryPropertyValue(TimeZoneInfo2 charset) {
        super(BINARY_TYPE, charset);
    }

    /**
     * <p>Initializes a new instance of the BinaryPropertyValue class.</p>
     * @param items The collection of tokens.
     * @param value The string expression of the token.
     */
    public BinaryPropertyValue(HeaderCollection2 items, String value) {
        super(BINARY_TYPE, items);
        setValue(value);
    }
}
