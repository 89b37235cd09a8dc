/*
 * Plain holder for a name, a string value, raw bytes and a charset name. Each getter returns what
 * its setter last stored, or null until it is set, with no checks or conversion between the
 * fields.
 */
package com.aspose.email;

class NamedValue
{
    private String name;
    private String value;
    private byte[] bytes;
    private String charset;

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    public final byte[] getBytes()
    {
        return bytes;
    }

    public final void setBytes(byte[] value)
    {
        bytes = value;
    }

    public final String getCharset()
    {
        return charset;
    }

    public final void setCharset(String value)
    {
        charset = value;
    }
}
