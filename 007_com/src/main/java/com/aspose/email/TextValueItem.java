package com.aspose.email;

class TextValueItem extends HeaderField implements Toggleable {

    public TextValueItem() {
        super(DEFAULT_KIND);
    }

    public TextValueItem(NamedValueList owner, String value) {
        super(DEFAULT_KIND, owner);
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

    private String value;

    /**
     * Enabled flag
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
