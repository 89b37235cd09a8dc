package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Option value that stores its text after a fixed substring replacement. It also carries an
 * enabled switch.
 */
class ConfigValue extends OptionBase implements Switchable {
    public ConfigValue() {
        super(keyNameConfigValue);
    }


    public ConfigValue(String params) {
        super(keyNameConfigValue);

        setValue(params);
    }


    public ConfigValue(VPropertyList allHeaders, String params) {
        super(keyNameConfigValue, allHeaders);

        setValue(params);
    }


    @Override
    protected void setValue(String value) {
        // Null is stored as null. Otherwise every occurrence of one encoded string is replaced by
        // another before storage, so getValue returns the replaced text.
        this.value = value != null ? StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{120, 127})) : null;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private String value;

    /**
     * Starts enabled; none of the constructors change it.
     */
    private boolean enabled = true;


    @Override
    public boolean isEnabled() {
        return enabled;
    }


    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
