package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.system.d;

/**
 * Decodes a packed entry from the two 32-bit words at the start of the buffer.
 * The fields are set only when the entry is marked as present and its index is valid.
 */
class EntryHeader extends FixedEntry {
    /**
     * Index of the entry.
     */
    long entryIndex;

    /**
     * Offset to the entry data.
     */
    long entryOffset;

    /**
     * Flags of the entry.
     */
    int entryFlags;

    /**
     * Constructs and parses an entry from the buffer.
     *
     * @param offset Position of the entry.
     * @param data   Raw entry bytes.
     */
    public EntryHeader(long offset, byte[] data) {
        super(data, offset);
        long e1 = d.aj(data, 0);
        long e2 = d.aj(data, 4);
        if ((b.g(Long.valueOf(e1), 10) & 2147483648L) != 0) {
            long entryIndex1 = (long) (((e1 & 4294967295L) >> 7) & 14680064L) & 4294967295L;
            long id = (long) (e1 & 16777215L) & 4294967295L;
            if ((long) (id & 4294967295L) != 0 && (long) (id & 4294967295L) != 16777215) {
                long entryOffset1 = (long) (entryIndex1 | (e2 & 4294967295L) >> 11) & 4294967295L;
                long entryFlags1 = (long) (e2 & 2047L) & 4294967295L;
                this.entryIndex = id;
                this.entryFlags = K.C(Long.valueOf(entryFlags1));
                this.entryOffset = entryOffset1;
                this.offset = offset;
            }
        }
    }

    /**
     * Reports whether the position and all fields of the entry are zero.
     *
     * @return {@code true} if the position and all fields of the entry are zero.
     */
    public final boolean isEmpty() {
        return (long) (offset & 4294967295L) == 0 && (long) (entryIndex & 4294967295L) == 0 && (long) (entryOffset & 4294967295L) == 0 && (entryFlags & 0xffff) == 0;
    }
}
