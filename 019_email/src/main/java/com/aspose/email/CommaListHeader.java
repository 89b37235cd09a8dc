package com.aspose.email;

class CommaListHeader extends HeaderField {
    /**
     * Gets the list.
     *
     * @return The comma list.
     */
    public CommaList getList() {
        return list;
    }

    private CommaList list;

    /**
     * Initializes a new instance of the {@link CommaListHeader} class.
     */
    public CommaListHeader() {
        super(commaListHeaderId);
        this.list = new CommaList();
    }

    /**
     * Initializes a new instance of the {@link CommaListHeader} class.
     *
     * @param parent      The parent entity.
     * @param commaString The comma list string.
     */
    public CommaListHeader(HeaderContainer parent, String commaString) {
        super(commaListHeaderId, parent);
        setValue(commaString);
    }

    /**
     * Sets the value string.
     *
     * @param value The value string.
     */
    @Override
    protected void setValue(String value) {
        this.list = new CommaList(value);
    }

    /**
     * Gets the value string.
     *
     * @return Returns the value string.
     */
    @Override
    protected String getValue() {
        return getList().toString();
    }
}
