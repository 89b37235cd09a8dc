/*
 * A read-only config item of SETTING_ITEM_TYPE, optionally bound to a SettingsContext and given an
 * initial value.
 */
package com.aspose.email;

class SettingItem
        extends ReadOnlyConfigBase
{
    public SettingItem()
    {
        super(SETTING_ITEM_TYPE);
    }

    public SettingItem(SettingsContext config, String value)
    {
        super(SETTING_ITEM_TYPE, config);
        setValue(value);
    }
}
