/*
 * A header field holding its value as plain text, stored and returned unchanged, together with an
 * enabled flag. Constructors that take initValue store it through setValue.
 */
package com.aspose.email;

class TextSetting extends HeaderField implements FlagHolder {
    private static final String TEXT_SETTING_TYPE = StringDecoder.decode(new byte[]{});

    public TextSetting() {
        super(TEXT_SETTING_TYPE);
    }

    public TextSetting(String initValue) {
        super(TEXT_SETTING_TYPE);
        setValue(initValue);
    }

    public TextSetting(NamedValueList stringFormatter, String initValue) {
        super(TEXT_SETTING_TYPE, stringFormatter);
        setValue(initValue);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    /**
     * Stays null when the no-argument constructor is used and setValue is never called.
     */
    private String value;

    /**
     * Starts as true, so a new setting is enabled until setEnabled(false) is called.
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
