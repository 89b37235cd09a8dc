package com.aspose.email;

class ToggledTextProperty extends OptionBase implements Switchable {
    public ToggledTextProperty() {
        super(TOGGLED_TEXT);
    }

    public ToggledTextProperty(String text) {
        super(TOGGLED_TEXT);
        setValue(text);
    }

    public ToggledTextProperty(VPropertyList headerList, String text) {
        super(TOGGLED_TEXT, headerList);

        setValue(text);
    }

    @Override
    protected void setValue(String text) {
        this.text = text;
    }

    @Override
    protected String getValue() {
        return text;
    }

    private String text;

    /**
     * Returns a value indicating whether the current instance is enabled.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    private boolean enabled = true;

    /**
     * Sets a value indicating whether the current instance is enabled.
     */
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }


}
