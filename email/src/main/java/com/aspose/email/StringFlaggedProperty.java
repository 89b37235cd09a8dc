/*
 * HeaderField holding one raw text value under a fixed kind name, plus a Toggleable flag that
 * starts true. setValue and getValue store and return the string unchanged. The parameter
 * constructor passes its text through the overridden setValue.
 */
package com.aspose.email;

class StringFlaggedProperty extends HeaderField implements Toggleable {
    private static final String FLAGGED_TEXT_KIND = StringDecoder.decode(new byte[]{});

    private String text;

    private boolean flag = true;

    public StringFlaggedProperty() {
        super(FLAGGED_TEXT_KIND);
    }

    public StringFlaggedProperty(NamedValueList parameters, String text) {
        super(FLAGGED_TEXT_KIND, parameters);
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
