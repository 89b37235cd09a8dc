package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class EnvironmentInfoTest
{
    @Test
    void firstThreeFieldsAreLittleEndianInTheBytes()
    {
        EnvironmentInfo guid = new EnvironmentInfo("00020329-0000-0000-c000-000000000046");
        assertArrayEquals(new byte[] {0x29, 0x03, 0x02, 0x00, 0, 0, 0, 0, (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0x46},
                guid.toByteArray());
        assertEquals("00020329-0000-0000-c000-000000000046", new EnvironmentInfo(guid.toByteArray()).toString());
        assertEquals(UUID.fromString("00020329-0000-0000-c000-000000000046"), guid.toUuid());
    }
}
