/*
 * Option that stores its header text as-is and carries an enabled flag. Callers can switch the
 * flag without touching the value.
 */
package com.aspose.email;

class SwitchableOption extends OptionBase implements Switchable
{
    private String value;

    public SwitchableOption()
    {
        super(SWITCHABLE_OPTION);
    }

    public SwitchableOption(VPropertyList headerList, String headerText)
    {
        super(SWITCHABLE_OPTION, headerList);
        setValue(headerText);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }

    /**
     * Starts true, so an option counts as enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
