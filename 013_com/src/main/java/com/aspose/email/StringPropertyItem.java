/*
 * Content line that keeps its value in a private field through the overridden setValue and
 * getValue. It uses DEFAULT_NAME as its line name and carries an enabled flag that starts false.
 */
package com.aspose.email;

class StringPropertyItem extends ContentLine implements Toggleable
{
    private String name;

    public StringPropertyItem()
    {
        super(DEFAULT_NAME);
    }
    public StringPropertyItem(HeaderCollection2 destContentLineCollection, String name)
    {
        super(DEFAULT_NAME, destContentLineCollection);
        // The name argument is stored as the value through setValue, after the base constructor
        // has run.
        this.setValue(name);
    }
    @Override
    protected void setValue(String value)
    {
        this.name = value;
    }
    @Override
    protected String getValue()
    {
        return name;
    }
    private boolean enabled = false;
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
