/*
 * A header field holding a plain string value and an enabled flag read and written through
 * Switchable. Both constructors pass the same type name to HeaderField, and the second also stores
 * an initial value.
 */
package com.aspose.email;

class StringSetting extends HeaderField implements Switchable {
    private static final String STRING_SETTING_TYPE = StringDecoder.decode(new byte[]{});


    public StringSetting() {
        super(STRING_SETTING_TYPE);
    }

    public StringSetting(NamedValueList stringFormatter, String initValue) {
        super(STRING_SETTING_TYPE, stringFormatter);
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

    private String value;

    /**
     * A new setting starts enabled.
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
