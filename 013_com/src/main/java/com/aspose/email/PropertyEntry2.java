/*
 * Holds a name and a value string as a mutable pair with no validation; both stay null until their
 * setters are called.
 */
package com.aspose.email;

class PropertyEntry2
{
    private String name;

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    private String value;

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }
}
