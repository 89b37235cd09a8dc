/*
 * Holds a kind, flags, offset and LongFlagPair handler, all set in the constructor and exposed
 * only through getters, so they stay fixed.
 */
package com.aspose.email;

final class EntityInfo
{
    private int flags;
    private int kind;
    private long offset;
    private LongFlagPair handler;

    public EntityInfo(int kind, int flags, long offset, final LongFlagPair handler)
    {
        this.kind = kind;
        this.flags = flags;
        this.offset = offset;
        this.handler = handler;
    }

    public final LongFlagPair getHandler()
    {
        return handler;
    }

    public final long getOffset()
    {
        return offset;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final int getKind()
    {
        return kind;
    }
}
