/*
 * Property with the text-attribute name that holds one string and a Switchable on/off flag; the
 * flag starts disabled and is set independently of the value.
 */
package com.aspose.email;

class TextAttribute extends PropertyBase implements Switchable {

    public TextAttribute() {
        super(TEXT_ATTRIBUTE);
    }

    /**
     * The value is stored as given, null included, after the superclass has been built with the
     * headers.
     */
    public TextAttribute(HeaderCollection2 headers, String value) {
        super(TEXT_ATTRIBUTE, headers);
        setStringValue(value);
    }

    @Override
    protected void setStringValue(String value) {
        this.value = value;
    }

    @Override
    protected String getStringValue() {
        return value;
    }

    private String value;


    @Override
    public boolean isEnabled() {
        return enabled;
    }


    @Override
    public void setEnabled(boolean b) {
        enabled = b;
    }

    private boolean enabled = false;
}
