/*
 * Content line that stores its value as a plain string and carries a separate enabled flag for
 * Switchable. The value constructors go through setValue, so a subclass override of setValue also
 * sees the initial value. enabled starts false until setEnabled is called.
 */
package com.aspose.email;

class ValueFlagProperty extends ContentLine implements Switchable {

    protected String value;
    protected boolean enabled;

    public ValueFlagProperty(String name) {
        super(name);
    }

    public ValueFlagProperty(String name, String value) {
        super(name);
        setValue(value);
    }

    public ValueFlagProperty(String name, HeaderCollection2 parameters, String value) {
        super(name, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
