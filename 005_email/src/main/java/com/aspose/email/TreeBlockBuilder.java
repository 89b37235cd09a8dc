/*
 * Describes one tree block being built: its type byte, a tag holding flags, the child entries it
 * will hold and the handle of the stored block. Header and footer sizes are derived from the mode,
 * the tag flags and the type.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class TreeBlockBuilder
{

    private final byte type;

    private final int mode;

    private BlockHandle block;

    private final NodeTag tag;

    private final IGenericList<SequenceNumber> children = new List<SequenceNumber>();

    public TreeBlockBuilder(int mode, byte type, int flags)
    {
        this.mode = flags;
        this.type = type;
        this.tag = new NodeTag();
        this.getTag().setFlags(mode);
    }

    public final NodeTag getTag()
    {
        return tag;
    }

    public final byte getType()
    {
        return type;
    }

    /**
     * Mode 0 gives 24 when the tag flags are 128 or the type is nonzero, and 32 otherwise; any
     * other mode gives 12 or 16 by the same test.
     */
    public final byte getHeaderSize()
    {
        return (byte)(mode == 0 ? tag.getFlags() == 128 || type != 0 ? 24 : 32 : tag.getFlags() == 128 || type != 0 ? 12 : 16);
    }

    /**
     * Uses the same test as getHeaderSize: mode 0 gives 20 or 15, and other modes give 41 or 31.
     */
    public final byte getFooterSize()
    {
        return (byte)(mode == 0 ? tag.getFlags() == 128 || type != 0 ? 20 : 15 : tag.getFlags() == 128 || type != 0 ? 41 : 31);
    }

    /**
     * The cast keeps only the low eight bits of the child count.
     */
    public final byte getChildCount()
    {
        return (byte)getChildren().size();
    }

    public final IGenericList<SequenceNumber> getChildren()
    {
        return children;
    }

    public final BlockHandle getBlock()
    {
        return block;
    }

    public final void setBlock(BlockHandle value)
    {
        block = value;
    }
}
