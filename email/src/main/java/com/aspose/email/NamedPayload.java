package com.aspose.email;

class NamedPayload extends Parameter {
    static final String NAMED_PAYLOAD_TYPE = StringDecoder.decode(new byte[]{});
    private final CommaSeparatedList4 value;

    public CommaSeparatedList4 getValues() {
        return value;
    }


    /**
     * <p>Initializes a new instance of the NamedPayload class.</p>
     * @param value A list of values.
     */
    public NamedPayload(String value) {
        this(new CommaSeparatedList4(TextEscaper.unquote(value)));
    }


    /**
     * <p>Initializes a new instance of the NamedPayload class.</p>
     * @param value A list of values.
     */
    public NamedPayload(CommaSeparatedList4 value) {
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
