/*
 * Header field that keeps a single name string as its value, plus an on/off flag held outside that
 * value.
 */
package com.aspose.email;

class NamedSwitchItem extends HeaderField implements FlagHolder {
    private static final String NAMED_FIELD_TYPE = StringDecoder.decode(new byte[]{});

    private String name;
    public NamedSwitchItem() {
        super(NAMED_FIELD_TYPE);
    }
    /**
     * The renderer goes to the base constructor first; only then does setValue store the name in
     * the local field.
     */
    public NamedSwitchItem(NamedValueList renderer, String name) {
        super(NAMED_FIELD_TYPE, renderer);
        setValue(name);
    }
    @Override
    protected void setValue(String value) {
        name = value;
    }
    @Override
    protected String getValue() {
        return name;
    }
    /**
     * Starts disabled; it changes only through setEnabled.
     */
    private boolean enabled = false;
    @Override
    public boolean isEnabled() { return enabled; }
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
