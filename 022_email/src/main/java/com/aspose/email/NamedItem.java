package com.aspose.email;

/**
 * Represents named list item
 */
class NamedItem extends ContentLine implements FlagHolder {
    static final String ITEM_KIND = StringDecoder.decode(new byte[]{});
    /**
     * Item name
     */
    private String name;

    /**
     * Creates empty list item
     */
    public NamedItem() {
        super(ITEM_KIND);
    }

    /**
     * Creates named list item
     *
     * @param paramSet Parameters
     * @param name     Item name
     */
    public NamedItem(HeaderCollection2 paramSet, String name) {
        super(ITEM_KIND, paramSet);
        this.setValue(name);
    }

    /**
     * Item name
     */
    @Override
    protected void setValue(String value) {
        this.name = value;
    }

    @Override
    protected String getValue() {
        return name;
    }

    ///#region FlagHolder

    /**
     * Enabled flag.
     */
    private boolean enabled = false;

    /**
     * Gets a value indicating whether this instance is enabled.
     *
     * @return A value indicating whether this instance is enabled.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets a value indicating whether this instance is enabled.
     *
     * @param value A value indicating whether this instance is enabled.
     */
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    ///#endregion
}
