package com.aspose.email.internal.directory;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.email.internal.tagvalue.ShortArrayValue;
import org.junit.jupiter.api.Test;

class TiffDirectoryTest {

    @Test
    void absentFieldsGiveTiffDefaultsAndShortStripsReadAsLongs() {
        TiffDirectory directory = new TiffDirectory();
        assertEquals(1, directory.getCompression());
        assertEquals(1, directory.getSamplesPerPixel());
        assertEquals(0xFFFFFFFFL, directory.getRowsPerStrip());
        assertNull(directory.getStripOffsets());

        ShortArrayValue offsets = new ShortArrayValue(273);
        offsets.setValues(new int[] {8, 65535});
        directory.setTag(offsets);
        directory.setImageWidth(10);
        assertArrayEquals(new long[] {8, 65535}, directory.getStripOffsets());
        assertEquals(256, directory.getTags()[0].getTagId());

        directory.resetStrips();
        assertFalse(directory.containsTag(273));
        assertEquals(1, directory.getTagCount());
    }
}
