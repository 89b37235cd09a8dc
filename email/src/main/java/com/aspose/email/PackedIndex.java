/*
 * Keeps a slot and a page alongside the packed value they are decoded from or encoded into, and
 * compares and hashes only by that packed value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;

class PackedIndex
{
    protected int slot;
    protected int page;
    protected long packed;

    protected PackedIndex()
    {

    }

    PackedIndex(long packed)
    {
        // The slot is bits 5 to 15 (0 to 2047) and the page is bits 16 to 31; example: 0x20060
        // gives slot 3 and page 2.
        slot = (int)((packed & 0xffffffffL & 0xffe0L) >> 5);
        page = (int)((packed & 0xffffffffL) >> 16);
        this.packed = packed;
    }

    PackedIndex(int slot, int page)
    {
        this.slot = slot;
        this.page = page;
        // Bits 0 to 4 stay zero here, while the long constructor keeps them, so two objects with
        // equal slot and page can still be unequal.
        this.packed = (page & 0xffff) << 16 | (slot & 0xffff) << 5;
    }

    final int getPage()
    {
        return page;
    }

    final int getSlot()
    {
        return slot;
    }

    final long getPacked()
    {
        return packed;
    }

    public final boolean isSameAs(PackedIndex other)
    {
        return other != null && this.getPacked() == other.getPacked();
    }

    @Override
    public boolean equals(Object obj)
    {
        return this.isSameAs(TypeCast.as(obj, PackedIndex.class));
    }

    @Override
    public int hashCode()
    {
        return (int)(this.getPacked() & 0xffffffffl);
    }

    @Override
    public String toString()
    {
        return StringHelper.concat(new String[]{"", NameIdMapper.formatName(this.packed, "")});
    }
}
