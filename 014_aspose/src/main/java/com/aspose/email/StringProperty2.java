/*
 * A property of kind SWITCHABLE_TEXT_KIND that keeps its text as a plain string and carries the
 * enabled flag required by Switchable.
 */
package com.aspose.email;

class StringProperty2 extends PropertyBase implements Switchable
{

    public StringProperty2()
    {
        super(SWITCHABLE_TEXT_KIND);
    }

    /**
     * Both constructors that take text store it through setText after the base constructor runs;
     * the two differ only in whether a NodePath is passed to the base.
     */
    public StringProperty2(String x)
    {
        super(SWITCHABLE_TEXT_KIND);
        setText(x);
    }

    public StringProperty2(NodePath y, String x)
    {
        super(SWITCHABLE_TEXT_KIND, y);
        setText(x);
    }

    @Override
    protected void setText(String x)
    {
        text = x;
    }

    @Override
    protected String getText()
    {
        return text;
    }

    private String text;

    /**
     * Starts false for every constructor; only setEnabled changes it.
     */
    private boolean enabled = false;

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean z)
    {
        enabled = z;
    }
}
