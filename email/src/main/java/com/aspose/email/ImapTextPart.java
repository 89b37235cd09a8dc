/*
 * Header field with a fixed field name that stores its text with one substring replaced on every
 * set. It also carries an enabled flag for the Toggleable interface, which starts as true.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapTextPart extends HeaderField2 implements Toggleable {
    static final String TEXT_FIELD = StringDecoder.a(new byte[]{});
    private String textValue;

    public ImapTextPart() {
        super(TEXT_FIELD);
    }

    public ImapTextPart(String value) {
        super(TEXT_FIELD);
        setValue(value);
    }

    public ImapTextPart(HeaderCollection collection, String value) {
        super(TEXT_FIELD, collection);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        // Null stays null. Otherwise the replacement runs on each set, so getValue returns the
        // replaced text rather than the input.
        textValue = value != null ? StringHelper.replace(value, StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{-121, -43})) : null;
    }

    @Override
    protected String getValue() {
        return textValue;
    }

    /**
     * Kept separate from the text value; nothing in this class reads it except isEnabled.
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
