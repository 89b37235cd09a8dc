/*
 * Header field that keeps its value in its own field, set by the constructors through the
 * overridden setValue, and carries an enabled flag for FlagHolder.
 */
package com.aspose.email;

class ImapTaggedValue extends HeaderField implements FlagHolder
{
    public ImapTaggedValue(String name)
    {
        super(name);
    }

    public ImapTaggedValue(String name, String value)
    {
        super(name);
        setValue(value);
    }

    public ImapTaggedValue(String name, NamedValueList owner, String value)
    {
        super(name, owner);
        setValue(value);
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

    protected String value;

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

    /**
     * Starts as false, since no constructor sets it.
     */
    protected boolean enabled;
}
