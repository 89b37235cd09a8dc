/*
 * Holds a header field whose value is plain text stored and returned unchanged. It also carries an
 * enabled flag, which starts false and is exposed through FlagHolder.
 */
package com.aspose.email;

class TextProperty2 extends HeaderField implements FlagHolder {
    private String text;

    //region constructors
    public TextProperty2() {
        super(literalY);
    }

    public TextProperty2(String text) {
        super(literalY);
        setValue(text);
    }

    public TextProperty2(NamedValueList ncv, String text) {
        super(literalY, ncv);
        setValue(text);
    }
    //endregion

    //region value methods
    @Override
    protected void setValue(String text) {
        this.text = text;
    }

    @Override
    protected String getValue() {
        return this.text;
    }
    //endregion

    private boolean enabled = false;

    /**
     * The flag is independent of the text value. Setting the text does not change it.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

}
