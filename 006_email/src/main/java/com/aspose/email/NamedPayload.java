package com.aspose.email;

class NamedPayload extends HeaderField {
    private final ValueList value;

    public ValueList getValues() {
        return value;
    }


    /**
     * <p>Initializes a new instance of the NamedPayload class.</p>
     * @param value A list of values.
     */
    public NamedPayload(String value) {
        this(new ValueList(TextEscaper.unquote(value)));
    }


    /**
     * <p>Initializes a new instance of the NamedPayload class.</p>
     * @param value A list of values.
     */
    public NamedPayload(ValueList value) {
        super(NAMED_PAYLOAD_TYPE);
        this.value = value;
    }


    /**
     * <p>The string expression of the field's value.</p>
     */
    @Override
    protected String getValue() {
        return getValues().toString();
    }
}
