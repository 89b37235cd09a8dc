/*
 * A content line under the fixed TEXT_NAME that keeps its value in its own text field and carries
 * an on/off flag for FlagHolder.
 */
package com.aspose.email;

class TextOption extends ContentLine implements FlagHolder {
    static final String TEXT_NAME = StringDecoder.decode(new byte[]{});

    public TextOption() {
        super(TEXT_NAME);
    }

    public TextOption(HeaderCollection2 parameters, String value) {
        super(TEXT_NAME, parameters);

        // The constructor stores the value through the overridden setValue, so it lands in the
        // text field.
        setValue(value);
    }

    private String text;

    /**
     * This override and getValue keep the value in this class instead of the base storage.
     */
    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

    /**
     * Off by default and changed only through setEnabled.
     */
    private boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
