/*
 * Packs a cell's row and column into one long and unpacks them again; keys compare and hash by the
 * packed value alone. Row sits from bit 16 up and column in bits 5 to 15, so column 3, row 2 packs
 * to 131072 + 96 = 131168, which decodes back to 3 and 2.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.email.internal.hg.TypeHelper;

class CellKey
{
    protected long packed;
    protected int column;
    protected int row;

    protected CellKey()
    {
    }

    CellKey(long packedKey)
    {
        column = (int)(((0xFFFFFFFFL & packedKey) & 0xFFE0) >> 5);
        row = (int)((0xFFFFFFFFL & packedKey) >> 16);
        packed = packedKey;
    }

    CellKey(int column, int row)
    {
        this.column = column;
        this.row = row;

        packed = ((row & 0xFFFF) << 16) | ((column & 0xFFFF) << 5);
    }

    final int getRow()
    {
        return row;
    }

    final int getColumn()
    {
        return column;
    }

    final long getPacked()
    {
        return packed;
    }

    public final boolean isSameKey(CellKey obj)
    {
         // Keys are equal only when their packed values match, whatever the row and column fields
         // hold.
         return obj != null && getPacked() == obj.getPacked();
    }

    @Override
    public boolean equals(Object obj)
    {
        return isSameKey(TypeHelper.cast(obj, CellKey.class));
    }

    @Override
    public int hashCode()
    {
        return (int)(getPacked() & 0xFFFFFFFFL);
    }

    @Override
    public String toString()
    {
        return StringHelper.concat(new String[] { "", LongParser2.format(packed, "") });
    }
}
