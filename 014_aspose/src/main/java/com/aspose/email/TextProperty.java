/*
 * Property with the text-property name that holds one string and a Switchable on/off flag; the
 * flag starts false and never changes with the value.
 */
package com.aspose.email;

class TextProperty extends PropertyBase implements Switchable {

    public TextProperty() {
        super(TEXT_PROPERTY);
    }

    /**
     * Same as the no-argument form but stores the value; the headers constructor below also passes
     * a HeaderCollection2 to the superclass.
     */
    public TextProperty(String value) {
        super(TEXT_PROPERTY);
        setStringValue(value);
    }

    public TextProperty(HeaderCollection2 headers, String value) {
        super(TEXT_PROPERTY, headers);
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
