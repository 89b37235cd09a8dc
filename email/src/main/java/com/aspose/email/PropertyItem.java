package com.aspose.email;

/**
 * A content line whose value is plain text, stored and returned unchanged by setValue and
 * getValue. It also carries an enabled flag that starts false. The second constructor sets the
 * value right after the base constructor runs.
 */
class 	PropertyItem extends ContentLine implements Toggleable {
    public PropertyItem() {
        super(ContentLine.stringConstCapW);
    }
    public PropertyItem(HeaderCollection2 headerCollection2, String text) {
        super((ContentLine.stringConstCapW), headerCollection2);
        setValue(text);
    }

    @Override
    protected void setValue(String s) {
        text = s;
    }

    @Override
    protected String getValue() {
        return text;
    }

    private String text;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled = false;
}
