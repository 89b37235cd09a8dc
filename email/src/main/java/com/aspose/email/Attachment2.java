package com.aspose.email;

/**
 * An attachment entry of an item read from a server response: its name (the entry href) and its id.
 */
class Attachment2
{
    private String name;
    private String id;
    private NamedStringTriple[] fields;

    final String getName()
    {
        return name;
    }

    final void setName(String value)
    {
        name = value;
    }

    final String getId()
    {
        return id;
    }

    final void setId(String value)
    {
        id = value;
    }

    /**
     * The property values of the entry as the response lists them (namespace, name, text).
     */
    final NamedStringTriple[] getFields()
    {
        return fields;
    }

    final void setFields(NamedStringTriple[] value)
    {
        fields = value;
    }
}
