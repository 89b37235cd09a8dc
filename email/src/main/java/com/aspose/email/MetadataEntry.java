/*
 * Holds one parsed name and its value, filled by JsonStringScanner.readLine and read by
 * VCardParser.
 */
package com.aspose.email;

class MetadataEntry
{
    private String name;
    private String value;

    public final String getName()
    {
        return this.name;
    }

    public final void setName(String value)
    {
        this.name = value;
    }

    public final String getValue()
    {
        return this.value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }
}
