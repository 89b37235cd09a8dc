/*
 * Header field that holds a plain name string as its value, stored and returned by the setValue
 * and getValue overrides, plus a separate on/off flag exposed through FlagHolder; every
 * constructor passes literalUpperV to the superclass.
 */
package com.aspose.email;

class NamedToggle extends HeaderField implements FlagHolder
{
    private String name;
    /**
     * Independent of the name value; starts false and changes only through setEnabled.
     */
    private boolean enabled;

    public NamedToggle()
    {
        super(literalUpperV);
    }

    public NamedToggle(String name)
    {
        super(literalUpperV);
        setValue(name);
    }

    public NamedToggle(VPropertyList parameters, String value)
    {
        super(literalUpperV, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        name = value;
    }
    @Override
    protected String getValue()
    {
        return name;
    }
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }
    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
