/*
 * Content line of PROPERTY_TYPE whose value is stored as a plain string. It also carries an
 * enabled flag that starts false and is independent of the value.
 */
package com.aspose.email;

class TextAttribute extends ContentLine implements Toggleable {
    private String text;

    public TextAttribute() {
        super(PROPERTY_TYPE);
    }

    /**
     * The headers go to the ContentLine constructor first, then the value is stored through the
     * overridden setValue.
     */
    public TextAttribute(HeaderCollection2 headers, String value) {
        super(PROPERTY_TYPE, headers);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

    private boolean flag = false;

    @Override
    public boolean isEnabled() {
        return flag;
    }

    @Override
    public void setEnabled(boolean flag) {
        this.flag = flag;
    }
}
