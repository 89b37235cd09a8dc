/*
 * Option that keeps its own value string and an on/off switch, which starts enabled and can be
 * toggled through setEnabled.
 */
package com.aspose.email;

class NamedValue2 extends OptionBase implements Switchable {

    public NamedValue2(String value) {
        super(value);
    }

    /**
     * The value is set after the base constructor has run, through the overridden setValue.
     */
    public NamedValue2(String name, HeaderList headers, String value) {
        super(name, headers);
        setValue(value);
    }

    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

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
