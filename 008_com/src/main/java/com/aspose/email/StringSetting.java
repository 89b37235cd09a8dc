package com.aspose.email;

class StringSetting extends SettingBase implements Switchable {

    public StringSetting() {
        super(STRING_SETTING_TYPE);
    }

    public StringSetting(StringFormatter stringFormatter, String initValue) {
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
