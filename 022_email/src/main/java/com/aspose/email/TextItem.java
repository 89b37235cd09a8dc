/*
 * A ContentLine of the fixed type LINE_TYPE that keeps its value in a private text field and
 * carries an enabled flag that is false by default.
 */
package com.aspose.email;

class TextItem extends ContentLine implements FlagHolder {
    static final String LINE_TYPE = StringDecoder.decode(new byte[]{});
    private String text;

    public TextItem() {
        super(LINE_TYPE);
    }

    public TextItem(HeaderCollection2 parent, String text) {
        super(LINE_TYPE, parent);
        // setValue is overridden below, so the text lands in the text field that getValue returns.
        setValue(text);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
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
