/*
 * Content line that keeps its value as plain text, plus a boolean flag exposed through FlagHolder.
 * setValue and getValue work on the text field, and no constructor sets the flag, so it stays
 * false until setFlag is called.
 */
package com.aspose.email;

class FlaggedStringItem extends ContentLine implements FlagHolder
{
    protected String text;
    protected boolean flag;

    public FlaggedStringItem(String name)
    {
        super(name);
    }

    public FlaggedStringItem(String name, String text)
    {
        super(name);
        this.setValue(text);
    }

    public FlaggedStringItem(String name, HeaderCollection2 params, String text)
    {
        super(name, params);
        this.setValue(text);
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
    public boolean isFlag()
    {
        return flag;
    }

    @Override
    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }
}
