/*
 * Pairs a name with an ExchangeRange; both fields are final and set only by the constructor.
 */
package com.aspose.email;

class GroupEntry
{

    private final String name;
    private final ExchangeRange value;

    public GroupEntry(String name, ExchangeRange value)
    {
        this.name = name;
        this.value = value;
    }

    public final ExchangeRange getValue()
    {
        return value;
    }

    public final String getName()
    {
        return name;
    }
}
