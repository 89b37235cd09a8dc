/*
 * An OptionBase of STRING_KIND that keeps its value in a string field and carries an enabled
 * switch. The constructors that take a value store it through setValue.
 */
package com.aspose.email;

class StringOption extends OptionBase implements Switchable
{

    private String text;

    public StringOption()
    {
        super(STRING_KIND);
    }

    public StringOption(String value)
    {
        super(STRING_KIND);
        setValue(value);
    }

    public StringOption(HeaderList headers, String value)
    {
        super(STRING_KIND, headers);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        text = value;
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    /**
     * Starts true, so a new option is enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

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
