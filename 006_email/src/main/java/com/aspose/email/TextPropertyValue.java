package com.aspose.email;

/**
 * <p>Represents a text property. </p>
 */
class TextPropertyValue extends ReadOnlyComponent {
    static final String TEXT_TYPE = StringDecoder.decode(new byte[]{});


    /**
     * <p>Initializes a new instance of the TextPropertyValue class.</p>
     */
    public TextPropertyValue() {
        super(TEXT_TYPE);
    }

    /**
     * <p>Initializes a new instance of the TextPropertyValue class.</p>
     * @param items The collection of tokens.
     * @param value The string expression of the token.
     */
    public TextPropertyValue(HeaderCollection2 items, String value) {
        super(TEXT_TYPE, items);
        setValue(value);
    }

    /**
     * <p>Initializes a new instance of the TextPropertyValue class.</p>
     * @param date The DateTime expression of the token.
     */
    public TextPropertyValue(EmailDateTime date) {
        super(TEXT_TYPE);
        date.setUtc(true);
        setAddress((TimestampedEntry) date);
    }
}
