package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class SectorUtilTest {
    @Test
    void padToSectorFillsWithFreeSectorIdsUpToTheBoundary() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        writer.writeUInt32(7);
        SectorUtil.padToSector(writer);
        byte[] bytes = stream.toArray();
        assertEquals(SectorUtil.getSectorSize(), bytes.length);
        assertEquals(7, bytes[0]);
        for (int i = 4; i < bytes.length; i++) {
            assertEquals((byte) 0xFF, bytes[i]);
        }
    }
}
