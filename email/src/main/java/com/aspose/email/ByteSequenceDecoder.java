/*
 * Parses a DNS record whose data holds a 16-bit value followed by a name, stored in length and
 * name.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class ByteSequenceDecoder extends DnsRecord {
    private String name;
    private int length;

    public ByteSequenceDecoder() {
        super();
    }

    public ByteSequenceDecoder(byte[] data, int[] pos, int[] maxLen) {
        super(data, pos, maxLen);

        int temp = pos[0];
        int temp2 = maxLen[0];

        // Rewinds pos by the data length and widens maxLen to match, so reading starts at the
        // record data.
        pos[0] -= super.getDataLength();
        maxLen[0] += super.getDataLength();
        BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], maxLen[0]));

        try {
            length = DnsNameCodec.readUInt16(reader);
            // readName takes pos and maxLen directly, so both skip the two bytes just read.
            pos[0] += 2;
            maxLen[0] -= 2;

            name = DnsNameReaderHelper.readName(data, pos, maxLen);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        // Restores both cursors, leaving the caller at the point the base constructor set.
        pos[0] = temp;
        maxLen[0] = temp2;
    }

}
