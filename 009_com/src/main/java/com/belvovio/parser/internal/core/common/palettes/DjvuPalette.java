/*
 * Reads a color palette from a stream in this order: a version byte, a big-endian color count,
 * three bytes per color, and, when the version's high bit is set, a list of opacity values read
 * through a duplicate reader.
 */
package com.belvovio.parser.internal.core.common.palettes;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PngException;
import com.belvovio.parser.internal.core.common.lists.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;

/**
 * Palette for the FGbz chunk.
 */
public class DjvuPalette {

    private int version;
    private int[] colors;
    private int[] alphas;
    
    /**
     * @param reader Specifies the stream reader.
     */
    public DjvuPalette(StreamReader reader) {
        read(reader);
    }

    /**
     * Gets an array of the palette colors.
     */    
    public int[] getColors() {
        return colors;
    }

    /**
     * Gets an array of the palette opacity values.
     */    
    public int[] getAlphas() {
        return alphas;
    }

    /**
     * @param index Specifies the color index.
     */
    public int getColor(int index) {
        return colors[index];
    }

    private void read(StreamReader reader) {
        version = reader.readUnsignedByte() & 0xff;
        // Only the high bit may be set, so a version of 0x80 passes while 0x01 throws.
        if ((version & 0x7f) != 0) {
            throw new PngException("Bad palette version");
        }

        short count = reader.readShortBE();
        ColorSet colorSet = new ColorSet();
        for (int i1 = 0; i1 < count; i1++) {
            int b = reader.readByte() & 0xff;
            int g = reader.readByte() & 0xff;
            int r = reader.readByte() & 0xff;
            // Bytes arrive as blue, green, red and are packed as opaque ARGB, so 0x10, 0x20, 0x30
            // become 0xFF302010.
            colorSet.add(0xff000000 | (r << 16) | (g << 8) | (b));
        }
        colors = colorSet.toArray();

        // Without the high bit, alphas stays null.
        if ((version & 0x80) > 0) {
            int opacityValueCount = reader.readInt24();
            StreamReader subset = reader.duplicate();
            try {
                ColorSet alphaSet = new ColorSet();
                for (int i1 = 0; i1 < opacityValueCount; i1++) {
                    alphaSet.add(subset.readShortBE());
                }
                alphas = alphaSet.toArray();
            } finally {
                // The duplicate is closed even when a read fails.
                subset.close();
            }
        }
    }

}
