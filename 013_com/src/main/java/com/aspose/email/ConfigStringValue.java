package com.aspose.email;

class ConfigStringValue extends ConfigValueBase implements Toggleable {

    public ConfigStringValue() {
        super(STRING_TYPE);
    }

    public ConfigStringValue(String value) {
        super(STRING_TYPE);
        setValue(value);
    }

    public ConfigStringValue(ConfigParent parent, String value) {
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
        enabled = false;
    }
}
