package com.aspose.email;

class ValuePayload extends HeaderField {
    private final ValueList value;

    public ValueList getValues() {
        return value;
    }


    /**
     * <p>Initializes a new instance of the ValuePayload class.</p>
     * @param value The value of the field.
     */
    public ValuePayload(String value) {
        this(new ValueList(TextEscaper.unquote(value)));
    }


    /**
     * <p>Initializes a new instance of the ValuePayload class.</p>
     * @param value The value list of the field.
     */
    public ValuePayload(ValueList value) {
        super(VALUE_PAYLOAD_TYPE);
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
