package com.aspose.email;

/// <summary>
/// Represents the recurrence rule property.
/// </summary>
class TextProperty4 extends HeaderField {
    static final String DEFAULT_FREQUENCY = StringDecoder.decode(new byte[]{});
    private HeaderFieldParameters value;

    public HeaderFieldParameters getRule() {
        return value;
    }

    /// <summary>
    /// Initializes a new instance with a default rule.
    /// </summary>
    public TextProperty4() {
        super(literalUpperY);
        value = new HeaderFieldParameters(DEFAULT_FREQUENCY, 1);
    }

    public TextProperty4(NamedValueList items, String value) {
        super(literalUpperY, items);
        setValue(value);
    }

    @Override
    protected void setValue(String s) {
        value = new HeaderFieldParameters(s);
    }

    @Override
    protected String getValue() {
        return getRule().toString();
    }
}
