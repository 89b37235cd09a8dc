package com.aspose.email;

class NamedTextItem extends ContentLine implements FlagHolder {
    static final String NAMED_TEXT = StringDecoder.decode(new byte[]{});
    public NamedTextItem() {
        super(NAMED_TEXT);
    }

    public NamedTextItem(HeaderCollection2 parameters, String text) {
        super(NAMED_TEXT, parameters);

        this.setValue(text);
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

    private String text;

    /**
     * Gets a value indicating whether this NamedTextItem is enabled.
     *
     * @return true if enabled; otherwise, false.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 
     * Whether the content line is enabled.
     */
    private boolean enabled = false;
}
