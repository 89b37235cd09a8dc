/*
 * A NamedGroup created with a fixed name that holds an ExchangeRange value and a settable parent
 * group; GroupResolver chains these through setParent.
 */
package com.aspose.email;

class LinkedGroup extends NamedGroup
{

    private NamedGroup parent;
    private final ExchangeRange value;

    public LinkedGroup(int line, int column, ExchangeRange value)
    {
        super(line, column, "");
        this.value = value;
    }

    public final NamedGroup getParent()
    {
        return parent;
    }

    public final void setParent(NamedGroup group)
    {
        parent = group;
    }

    public final ExchangeRange getValue()
    {
        return value;
    }
}
