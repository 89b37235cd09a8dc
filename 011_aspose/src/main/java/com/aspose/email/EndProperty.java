/*
 * An END property that carries an optional name as its value, null when built without one.
 */
package com.aspose.email;

final class EndProperty extends VProperty
{
    private String name;

    public EndProperty()
    {
        super("END");
    }

    public EndProperty(String name)
    {
        super("END");

        this.name = name;
    }

    final String getValue()
    {

        return name;

    }
}
