/*
 * HeaderField with a fixed kind name, a stored string and a Toggleable flag. Besides the empty and
 * parameter-list constructors, it also accepts bare text, which goes through the overridden
 * setValue with no parameters given.
 */
package com.aspose.email;

class StringFlaggedPropertyW extends HeaderField implements Toggleable {
    private static final String FLAGGED_TEXT_W_KIND = StringDecoder.decode(new byte[]{});

    private String text;

    /**
     * Starts true whichever constructor is used, so a caller must clear it explicitly.
     */
    private boolean flag = true;

    public StringFlaggedPropertyW() {
        super(FLAGGED_TEXT_W_KIND);
    }

    public StringFlaggedPropertyW(String text) {
        super(FLAGGED_TEXT_W_KIND);
        setValue(text);
    }

    public StringFlaggedPropertyW(NamedValueList parameters, String text) {
        super(FLAGGED_TEXT_W_KIND, parameters);
        setValue(text);
    }

    @Override
    protected void setValue(String text) {
        this.text = text;
    }

    @Override
    protected String getValue() {
        return text;
    }

    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public void setFlag(boolean value) {
        flag = value;
    }
}
