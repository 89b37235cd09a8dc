/*
 * A content line of type FLAGGED_TEXT_TYPE that stores a text string as its value through
 * overridden setValue and getValue, and carries an enabled flag for FlagHolder that starts false.
 * Each text-taking constructor stores the text through setValue.
 */
package com.aspose.email;

class FlaggedText extends ContentLine implements FlagHolder {
    static final String FLAGGED_TEXT_TYPE = StringDecoder.decode(new byte[]{});
    private String text;
    private boolean enabled;

    public FlaggedText() {
        super(FLAGGED_TEXT_TYPE);
    }

    public FlaggedText(String text) {
        super(FLAGGED_TEXT_TYPE);
        setValue(text);
    }

    public FlaggedText(HeaderCollection2 parent, String text) {
        super(FLAGGED_TEXT_TYPE, parent);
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

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
