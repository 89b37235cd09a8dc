/*
 * Holds a color table as three equal planes of red, green and blue bytes and converts between
 * entry indexes and opaque ARGB values. The first constructor builds a PaletteMapper from the
 * values that getOffsets derives, so lookups by color go through that mapper, while getLevel reads
 * the bytes directly. An optional transparent entry, kept only when its index is in range, maps to
 * and from the ARGB value 0.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.Color;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.imaging.pixels.PaletteMapper;
import com.belvovio.parser.internal.imaging.pixels.PixelRecord;

public class ColorPalette implements PixelRecord {

    /**
     * Kept by reference, not copied, and getBytes returns this same array. The entry count is its
     * length divided by 3, and any one or two leftover bytes are ignored.
     */
    private final byte[] data;
    /**
     * Meaningful only when hasTransparency is true; otherwise it stays 0, which getTag then
     * returns.
     */
    private short transparentIndex;
    private boolean hasTransparency;
    private final PaletteMapper colorTable;
    private final boolean reversed;

    public ColorPalette(byte[] rawEntriesData, boolean reversed) {
        if (rawEntriesData == null) {
            throw new ArgumentNullException("rawEntriesData");
        }

        this.data = rawEntriesData;
        // Built once from the bytes as they are at construction, so later changes to the shared
        // array reach getLevel but not this mapper.
        this.colorTable = new PaletteMapper(this.getOffsets());
        this.reversed = reversed;
    }

    public ColorPalette(byte[] rawEntriesData, short transparentIndex, boolean reversed) {
        this(rawEntriesData, reversed);
        // An out-of-range index, such as 5 with 12 bytes (4 entries), is dropped silently and the
        // palette stays without a transparent entry.
        if (isValidIndex(transparentIndex, this.data)) {
            this.transparentIndex = transparentIndex;
            this.hasTransparency = true;
        }
    }

    @Override
    public int getOrder() {
        // This is the byte count, three times the entry count, not the number of entries.
        return this.data.length;
    }

    @Override
    public int getBrushCount() {
        return this.data.length / 3;
    }

    @Override
    public int[] getOffsets() {
        // With 6 bytes there are 2 entries; entry 1 takes red from byte 1, green from byte 3 and
        // blue from byte 5, with alpha fixed at 255.
        int darkness = this.data.length / 3;
        int[] levels = new int[darkness];

        // The raw data holds three consecutive planes: red, green and blue.
        for (int level = 0; level < levels.length; level++) {
            int argb = 255 << 24
                    | (this.data[level] & 0xff) << 16
                    | (this.data[darkness + level] & 0xff) << 8
                    | (this.data[(2 * darkness) + level] & 0xff);

            levels[level] = argb;
        }

        return levels;
    }

    @Override
    public short getTag() {
        return this.transparentIndex;
    }

    @Override
    public boolean isValid() {
        return this.hasTransparency;
    }

    @Override
    public byte[] getBytes() {
        return this.data;
    }

    @Override
    public boolean hasItems() {
        return this.reversed;
    }

    @Override
    public int getPatternIndex(int level) {
        int ccittCount;
        // Only the ARGB value 0 is caught here; every other value, including opaque black
        // 0xFF000000, goes to the mapper.
        if (this.hasTransparency && level == 0) {
            ccittCount = this.transparentIndex;
        }
        else {
            ccittCount = this.colorTable.map(level);
        }

        return ccittCount;
    }

    @Override
    public int indexOf(Color color) {
        return this.getPatternIndex(color.getArgb());
    }

    @Override
    public int getLevel(int index) {
        int darkness = this.data.length / 3;
        if (index >= darkness || index < 0) {
            throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
        }

        // The transparent entry yields 0 rather than its stored bytes, so getPatternIndex(0) leads
        // back to the same index.
        if (this.hasTransparency && transparentIndex == index) {
            return 0;
        }

        int argb = 255 << 24
                | (this.data[index] & 0xff) << 16
                | (this.data[darkness + index] & 0xff) << 8
                | (this.data[(darkness * 2) + index] & 0xff);

        return argb;
    }

    @Override
    public Color getBrush(int level) {
        return Color.fromArgb(this.getLevel(level));
    }

    private static boolean isValidIndex(short index, byte[] data) {
        int ord = data.length / 3;

        return index >= 0
                && index < ord;
    }
}
