/*
 * Writes one LONG tag entry through a TiffStream after four filler bytes, then reads it back from
 * its absolute offset, checking both the raw entry bytes and the decoded tag.
 */
package com.aspose.email.internal.tiff2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.tiff4.LongTagValue;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class TiffTagValueTest {

    @Test
    void entryWrittenInOneByteOrderIsReadBackAtItsAbsoluteOffset() {
        MemoryStream memory = new MemoryStream();
        TiffStream stream = new TiffStream(memory, true);
        // The four filler bytes put the entry at offset 4, so the later read at 4 has to land on
        // the entry and not on the filler.
        stream.writeBytes(new byte[] {9, 9, 9, 9});
        LongTagValue width = new LongTagValue(256);
        width.setValues(new long[] {0x01020304L});
        width.writeTo(new TiffStreamWriter(stream), 0);

        // tag 256, type 4 (LONG), count 1, the value inline: all big-endian
        assertArrayEquals(new byte[] {9, 9, 9, 9, 1, 0, 0, 4, 0, 0, 0, 1, 1, 2, 3, 4}, memory.toArray());

        // The type field of the entry decides the returned class, here LongTagValue, and the read
        // also recovers the tag, the count and the value.
        TiffTagValue read = TiffTagValue.read(new ByteSource(stream), 4);
        assertEquals(LongTagValue.class, read.getClass());
        assertEquals(256, read.getTag());
        assertEquals(1, read.getCount());
        assertArrayEquals(new long[] {0x01020304L}, (long[]) read.getValue());
    }
}
