package com.aspose.email;

class FlaggedText extends ContentLine implements FlagHolder {
    private String text;
    private boolean enabled;

    public FlaggedText() {
        super(FLAGGED_TEXT_TYPE);
    }

    public FlaggedText(String text) {
        super(FLAGGED_TEXT_TYPE);
        setValue(text);
    }

    public FlaggedText(ContentContainer parent, String text) {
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
