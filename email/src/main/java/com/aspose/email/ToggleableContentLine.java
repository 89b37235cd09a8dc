/*
 * A content line of the fixed kind stringConstCapV that stores its text as given, plus an enabled
 * flag. Unlike the two toggleable header fields, the flag is never set in a constructor, so every
 * new line starts disabled (false) until setEnabled is called.
 */
package com.aspose.email;

class ToggleableContentLine extends ContentLine implements Toggleable
{
    private String text;
    private boolean enabled;

    public ToggleableContentLine()
    {
        super(stringConstCapV);
    }

    public ToggleableContentLine(String line)
    {
        super(stringConstCapV);
        setValue(line);
    }

    /**
     * Passes the header collection to the base class, then stores the line's text through the
     * overridden setter.
     */
    public ToggleableContentLine(HeaderCollection2 headers, String toggledContentLine)
    {
        super(stringConstCapV, headers);
        setValue(toggledContentLine);
    }

    @Override
    protected void setValue(String value)
    {
        this.text = value;
    }

    @Override
    protected String getValue()
    {
        return this.text;
    }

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


private String value;
}
