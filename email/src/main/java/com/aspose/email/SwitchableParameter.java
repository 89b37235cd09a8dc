/*
 * Parameter holding a raw string value plus an enabled flag that defaults to true. It can be built
 * empty, from a value, or from header text with its header list.
 */
package com.aspose.email;

class SwitchableParameter extends OptionBase implements Switchable
{
    private String value;

    public SwitchableParameter()
    {
        super(SWITCHABLE_PARAMETER);
    }

    public SwitchableParameter(String value)
    {
        super(SWITCHABLE_PARAMETER);
        // Goes through the overridable setValue, the same as the header-list constructor.
        setValue(value);
    }

    public SwitchableParameter(VPropertyList headerList, String headerText)
    {
        super(SWITCHABLE_PARAMETER, headerList);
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
        return value;
    }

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
