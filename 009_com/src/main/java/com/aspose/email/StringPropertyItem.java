/*
 * TEXT_TYPE property that stores its text exactly as given, with no parsing. It also carries a
 * flagged marker that starts false and is read and set through IFlaggedProperty.
 */
package com.aspose.email;

class StringPropertyItem extends PropertyBase implements IFlaggedProperty {

    private String text;
    private boolean flagged = false;

    public StringPropertyItem() {
        super(TEXT_TYPE);
    }

    public StringPropertyItem(String propertyValue) {
        super(TEXT_TYPE);
        setValueText(propertyValue);
    }

    public StringPropertyItem(PropertyContainer source, String tag) {
        super(TEXT_TYPE, source);
        setValueText(tag);
    }

    @Override
    protected void setValueText(String value) {
        text = value;
    }

    @Override
    protected String getValueText() {
        return text;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public void setFlagged(boolean value) {
        flagged = value;
    }
}
