package com.aspose.email.internal.tiff;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.Region;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class BlockWriterTest {
    @Test
    void replayedFirstRowStopsAtTheWindowsRightEdge() {
        int black = ColorUtils.packColor(Color.BLACK);
        int white = ColorUtils.packColor(Color.WHITE);
        // An 8 pixel wide line read through a window of columns 0 to 3, rows 0 and 1.
        Region window = new Region(0, 0, 4, 2);
        BlockWriter writer = new BlockWriter(window, 8, 0, false);
        writer.fillFrom(new int[8], window);
        // Row 0 is decoded to its end: 3 black, then 5 white pixels.
        writer.addCount(3);
        writer.advance();
        writer.addCount(5);

        // A new buffer for the same window replays row 0, then row 1 is all black.
        int[] output = new int[8];
        writer.fillFrom(output, window);
        writer.restart();
        writer.addCount(8);

        assertArrayEquals(new int[] {black, black, black, white, black, black, black, black}, output);
    }
}
