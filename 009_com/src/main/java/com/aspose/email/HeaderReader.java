package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;

// Record holding a tagged payload guarded by a checksum.
class HeaderReader {
    Object tag;
    Object payload;
    long checksum;

    static int decodeRecord(HeaderReader record, byte[][] payload) {
        int tag = 0;
        payload[0] = null;
        if (record != null) {
            // Checksum mask built from pairs of constants.
            long[] words = {};
            long mask1 = words[0] + words[1];
            long mask2 = words[2] + words[3];
            long mask3 = words[4] + words[5];
            long mask4 = words[6] + words[7];

            if ((record.hashCode() ^ mask1 ^ mask2 ^ mask3 ^ mask4) == record.checksum) {
                payload[0] = b.c(record.payload, byte[].class);
                tag = (Integer) record.tag;
            }
        }

        return tag;
    }
}
