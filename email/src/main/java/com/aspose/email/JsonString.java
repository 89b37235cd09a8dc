package com.aspose.email;

/**
 * Represents a string field.
 */
class JsonString extends HeaderField {

    public static final JsonString EMPTY = new JsonString(StringDecoder.decode(new byte[] {}));

    /**
     * The raw value.
     */
    private String value;

    /**
     * Initializes a new instance of the JsonString class.
     */
    public JsonString() {
        super(JsonString.literalH);
    }

    /**
     * Initializes a new instance of the JsonString class.
     *
     * @param text Field text.
     */
    public JsonString(String text) {
        super(JsonString.literalH);
        this.value = text;
    }

    /**
     * For internal usage.
     */
    public JsonString(NamedValueList parameters, String text) {
        super(JsonString.literalH, parameters);
        this.value = text;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
