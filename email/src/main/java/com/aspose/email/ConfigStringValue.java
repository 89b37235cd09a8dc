/*
 * Calendar property that holds a plain string together with an enabled toggle. Each constructor
 * passes STRING_TYPE to the parent, and those taking a value store it through setValue.
 */
package com.aspose.email;

class ConfigStringValue extends CalendarProperty implements Toggleable {
    static final String STRING_TYPE = StringDecoder.decode(new byte[]{});

    public ConfigStringValue() {
        super(STRING_TYPE);
    }

    public ConfigStringValue(String value) {
        super(STRING_TYPE);
        setValue(value);
    }

    public ConfigStringValue(AddressAttributes parent, String value) {
        super(STRING_TYPE, parent);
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

    private boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    {
        // The instance initializer runs after the super call in each constructor, so every
        // instance starts disabled, the same as the boolean default.
        enabled = false;
    }
}
