/*
 * A named header of TEXT_SETTING_TYPE that keeps its string value in its own field and has an
 * enabled flag that starts false. The constructors differ only in whether a value and a
 * SettingsContext are supplied, and none of them enables the setting.
 */
package com.aspose.email;

class TextSetting
        extends NamedHeader
        implements Toggleable
{
    private String value;

    public TextSetting()
    {
        super(TEXT_SETTING_TYPE);
    }

    public TextSetting(String key)
    {
        super(TEXT_SETTING_TYPE);
        setValue(key);
    }

    public TextSetting(SettingsContext config, String name)
    {
        super(TEXT_SETTING_TYPE, config);
        setValue(name);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }

    private boolean enabled = false;

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
}
