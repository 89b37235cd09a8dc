package com.aspose.email;

/**
 * Named header field whose string value can be set and read back, plus an on/off flag from
 * Toggleable. The three-argument constructor passes the validator to HeaderField2, then stores the
 * value through the overridden setValue.
 */
class WritableStringItem extends HeaderField2 implements Toggleable
{
    public WritableStringItem(String name)
    {
        super(name);
    }

    public WritableStringItem(String name, HeaderCollection validator, String value)
    {
        super(name, validator);
        this.setValue(value);
    }

    private String value;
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

    /**
     * Starts true, so a new item is enabled until setEnabled(false) is called.
     */
    private boolean visible = true;

    @Override
    public boolean isEnabled()
    {
        return visible;
    }

    @Override
    public void setEnabled(boolean value)
    {
        visible = value;
    }
}
