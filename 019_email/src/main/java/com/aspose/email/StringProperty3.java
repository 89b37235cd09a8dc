package com.aspose.email;

/**
 * Header field holding a single string value.
 */
class StringProperty3 extends HeaderField {
    private String value;

    /**
     * Create field
     */
    public StringProperty3() {
        super(stringProperty3Key);
    }

    /**
     * Create field
     *
     * @param value - field value
     */
    public StringProperty3(String value) {
        super(stringProperty3Key);
        this.value = value;
    }

    /**
     * @param value - field value
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    /**
     * return - field value
     */
    @Override
    protected String getValue() {
        return this.value;
    }
}
