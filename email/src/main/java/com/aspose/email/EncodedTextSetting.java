/*
 * A VProperty whose value is the constructor argument passed through StringUtils.unquote.
 */
package com.aspose.email;

class EncodedTextSetting
        extends VProperty
        implements Toggleable
{
    public EncodedTextSetting(String value)
    {
        super("");
        // Field initializers run before this constructor body, so the false initializer on enabled
        // does not undo this call; new instances start enabled.
        setEnabled(true);
        encodedValue = StringUtils.unquote(value);
    }

    private final String encodedValue;

    @Override
    protected String getValue()
    {
        return encodedValue;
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
