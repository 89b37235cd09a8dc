/*
 * Record header with type, version, data size and flags. Type and version can only be set, while
 * data size and flags can also be read, and no setter checks its input.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class ObjectDefinition extends EmfItemBase
{
    private int type;
    private int version;
    private int dataSize;
    private int flags;

    public void setType(int value)
    {
        type = value;
    }

    public void setVersion(int value)
    {
        version = value;
    }

    public int getDataSize()
    {
        return dataSize;
    }

    public void setDataSize(int value)
    {
        dataSize = value;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }
}
