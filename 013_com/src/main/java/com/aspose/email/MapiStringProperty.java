/*
 * A string-valued property node, built with KIND_STRING, that stores its value and an enabled flag
 * that starts false until setEnabled changes it.
 */
package com.aspose.email;

class MapiStringProperty extends PropertyNode implements Toggleable {
    private String value;

    public MapiStringProperty() {
        super(KIND_STRING);
    }

    public MapiStringProperty(HeaderCollection2 item, String value) {
        super(KIND_STRING, item);
        // The value goes through the overridable setValue, not straight into the field.
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
