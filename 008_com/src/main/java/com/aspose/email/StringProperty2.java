/*
 * A text-typed header field that keeps its value in a plain string field and carries an on/off
 * flag through Toggleable.
 */
package com.aspose.email;

class StringProperty2 extends HeaderField2 implements
        Toggleable {
    public StringProperty2() {
        super(TEXT_TYPE);
    }

    public StringProperty2(String value) {
        super(TEXT_TYPE);
        setValue(value);
    }

    public StringProperty2(FieldParameters parameters, String value) {
        super(TEXT_TYPE, parameters);
        setValue(value);
    }

    /**
     * Holds the value exactly as given, null included; setValue does no validation or conversion.
     */
    private String text;

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

    
    /**
     * New instances start enabled; only setEnabled changes the flag.
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
