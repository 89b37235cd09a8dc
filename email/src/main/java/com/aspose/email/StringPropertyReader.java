/*
 * DNS record reader that, after the base DnsRecord constructor has run, reads a 16-bit type and
 * then a name from the record data. The shared index and len cells are moved to the data start for
 * this reading and restored afterwards, so the caller's cursor ends where the base constructor
 * left it.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class StringPropertyReader extends DnsRecord
{
    private int type;
    private String name;
    
    public StringPropertyReader() {
    }
    
    public StringPropertyReader(final byte[] endBufArray, final int[] index, final int[] len) {
        super(endBufArray, index, len);
        final int tempIndex = index[0];
        final int templen = len[0];
        // index moves back and len grows by getDataLength(); e.g. index 50, len 20 and 10 data
        // bytes give index 40 and len 30.
        index[0] -= super.getDataLength();
        len[0] += super.getDataLength();
        final BinaryReader reader = new BinaryReader(new MemoryStream(endBufArray, index[0], len[0]));
        try {
            this.type = DnsNameCodec.readUInt16(reader);
            // The two bytes of the UInt16 are consumed by hand on the cursor cells, because
            // readName works on the array and the cells, not on the reader.
            index[0] += 2;
            len[0] -= 2;
            this.name = DnsNameReaderHelper.readName(endBufArray, index, len);
        }
        finally {
            reader.dispose();
        }
        // Restores the cursor values saved before reading.
        index[0] = tempIndex;
        len[0] = templen;
    }
}
