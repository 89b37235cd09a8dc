/*
 * Header field that holds its value as an int: the string constructor and setValue parse text with
 * GenderHelper.parse, and getValue renders the int back to text with ByteArrayHelper.toText.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.b.GenderHelper;

/**
 * Header field holding an integer value.
 */
class IntegerField extends HeaderField2 {
    static final String SELECTION = StringDecoder.decode(new byte[] {});
    private int value;

    public int getIntValue() {
        return this.value;
    }

    /**
     * Leaves the value at the int default of 0.
     */
    public IntegerField() {
        super(SELECTION);
    }

    public IntegerField(HeaderCollection config, String value) {
        super(SELECTION, config);
        // Parses through the overridden setValue after the base constructor has run.
        setValue(value);
    }

    public IntegerField(int value) {
        super(SELECTION);
        // Stores the number directly, without parsing.
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = GenderHelper.parse(value);
    }

    @Override
    protected String getValue() {
        return ByteArrayHelper.toText(Integer.valueOf(getIntValue()));
    }
}
