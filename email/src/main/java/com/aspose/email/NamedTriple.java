/*
 * Holds a name, a kind and a value as strings and renders all three through one format string.
 */
package com.aspose.email;

class NamedTriple
{
    private String name;
    private String kind;
    private String value;

    NamedTriple()
    {
    }

    /**
     * Leaves value null until setValue is called.
     */
    NamedTriple(String name, String kind)
    {
        this.name = name;
        this.kind = kind;
    }


    final String getName()
    {
        return this.name;
    }


    final void setName(String value)
    {
        this.name = value;
    }


    final String getKind()
    {
        return this.kind;
    }


    final void setKind(String value)
    {
        this.kind = value;
    }


    final String getValue()
    {
        return this.value;
    }


    final void setValue(String value)
    {
        this.value = value;
    }

    public String toString()
    {
        // Arguments are passed as kind, name, value, in that order, so the format's first
        // placeholder receives the kind.
        return com.aspose.email.internal.b.StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getKind(),
                this.getName(), this.getValue()});
    }
}
