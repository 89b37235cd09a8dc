package com.aspose.email;

class ValuePayload extends Parameter {
    static final String VALUE_PAYLOAD_TYPE = StringDecoder.decode(new byte[]{});
    private final CommaSeparatedList4 value;

    public CommaSeparatedList4 getValues() {
        return value;
    }


    /**
     * <p>Initializes a new instance of the ValuePayload class.</p>
     * @param value The value of the field.
     */
    public ValuePayload(String value) {
        this(new CommaSeparatedList4(TextEscaper.unquote(value)));
    }


    /**
     * <p>Initializes a new instance of the ValuePayload class.</p>
     * @param value The value list of the field.
     */
    public ValuePayload(CommaSeparatedList4 value) {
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
