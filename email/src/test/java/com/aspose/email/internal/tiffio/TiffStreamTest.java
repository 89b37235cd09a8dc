package com.aspose.email.internal.tiffio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.tagvalue.ShortArrayValue;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class TiffStreamTest {

    @Test
    void byteOrderMarkChoosesTheOrderOfMultiByteValues() {
        MemoryStream intel = new MemoryStream();
        TiffStreamFactory.create(intel, 0x4949).writeUInt32(0x01020304L);
        assertArrayEquals(new byte[] {4, 3, 2, 1}, intel.toArray());

        MemoryStream motorola = new MemoryStream();
        TiffStreamFactory.create(motorola, 0x4D4D).writeUInt32(0x01020304L);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, motorola.toArray());

        TiffStream reader = TiffStreamFactory.create(new MemoryStream(new byte[] {(byte) 0xFF, (byte) 0xFE}), 0x4D4D);
        assertEquals(0xFFFE, reader.readUInt16());
    }

    @Test
    void readTagReadsATwelveByteEntryIntoATypedTag() {
        // Big-endian entry: tag 259 (Compression), type 3 (SHORT), count 1, value 5 padded to 4 bytes.
        byte[] entry = {0x01, 0x03, 0x00, 0x03, 0x00, 0x00, 0x00, 0x01, 0x00, 0x05, 0x00, 0x00};
        TiffTag tag = TiffTag.readTag(TiffStreamFactory.create(new MemoryStream(entry), 0x4D4D));
        assertTrue(tag instanceof ShortArrayValue);
        assertEquals(259, tag.getTagId());
        assertEquals(1, tag.getCount());
        assertArrayEquals(new int[] {5}, (int[]) tag.getValue());
    }
}
