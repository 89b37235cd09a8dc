package com.aspose.email.internal.color;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorTableInitializerTest {

    @Test
    void rangeLimitClampsToByteRange() {
        ColorTable table = new ColorTable();
        ColorTableInitializer.getInstance().initialize(table);
        byte[] data = table.getData();
        int o = table.getOffset();
        assertEquals(0, data[o - 200] & 0xFF);
        assertEquals(77, data[o + 77] & 0xFF);
        assertEquals(255, data[o + 255 + 300] & 0xFF);
    }
}
