/*
 * Parses a nested directory of tagged entries from a raw image stream and copies the values it
 * recognises into the decoder state held in the plane, context and profile arrays. parseTags finds
 * the entry table through a pointer stored at the end of a block, walks every entry, recurses into
 * sub-blocks, and returns the stream to a saved point after each entry. applyFormat, readMatrix
 * and decodeFloat are called from it for particular codes. A colour index read under one code
 * chooses table slots and skip lengths for later codes, so the order of entries in the stream
 * matters.
 */
package com.belvovio.parser.internal.core.graphics.imaging.system.demosaic;

import com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.graphics.imaging.system.streams.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

// Reads the tag directories of a raw image into the decoder state
public final class StringArray {
    /**
     * Reads one directory block that starts at offsetResult and is offsetBefore bytes long,
     * updating plane, chunks and processor in place; levels is the nesting depth, raised by one
     * for each recursive call.
     */
    public static void parseTags(RawPlane[] plane, DecoderContext[] chunks, ColorProfile[] processor, long offsetResult, long offsetBefore, int levels) {
        int colorIndex = -1;
        // Two XOR keys applied in turn to the multipliers read under code 0x32; that branch
        // compares the first key with the next value read and zeroes both keys when they differ,
        // after which the XOR leaves values unchanged.
        int[] wave = new int[]{1040, 17907};

        CcittReader source = plane[0].getInput().getReader();
        // The last four bytes of the block hold the table pointer relative to offsetResult; e.g.
        // offsetResult 1000 and length 200 put the stream at 1196, and a stored value of 100 then
        // moves it to 1100.
        source.seek(offsetResult + offsetBefore - 4L, 0L);

        // Seek to the result offset
        source.seek((int) ColorIndexHelper.readInt(plane) + (int) offsetResult, 0L);

        // Get the first two bytes
        int count = (int) ColorIndexHelper.readShort(plane);
        // For non-negative values the OR exceeds 0x7f exactly when the entry count or the depth
        // does, which caps both the table size and the recursion depth at 127.
        if ((count | levels) > 0x7f) {
            return;
        }

        // Runs count times; each entry yields a code, a tag value and a value offset relative to
        // offsetResult.
        while (count-- > 0) {
            int code = (int) ColorIndexHelper.readShort(plane);
            int tag = (int) ColorIndexHelper.readInt(plane);
            // The point four bytes past the value-offset field about to be read; the loop seeks
            // back here at its end, so each branch may leave the stream anywhere.
            int position = (int) source.getPosition() + 4;
            source.seek(offsetResult + ColorIndexHelper.readInt(plane), 0L);

            // True only when the high byte of code is 0x28 or 0x30, since (x + 8) | 8 equals 56
            // only for x + 8 of 48 or 56; such entries are parsed as nested blocks at the value
            // offset, with the tag as their length.
            if (((code >> 8) + 8 | 8) == 56) {
                parseTags(plane, chunks, processor, source.getPosition(), tag, levels + 1);
            }

            if (code == 0x810) {
                // The 64 bytes at the value offset become the description string.
                byte[] szBuff = new byte[64];
                byte[][] szChild = new byte[][]{szBuff};
                source.read(szChild, 64L, 1L);
                byte[] aValue = szChild[0];
                chunks[0].getSettings().setDescription(EncodingProvider.getDefault().getString(aValue, 0, aValue.length));
            }

            if (code == 0x80A) {
                byte[] wBuff = new byte[64];
                byte[][] wChild = new byte[][]{wBuff};
                source.read(wChild, 64L, 1L);
                byte[] bValue = wChild[0];
                chunks[0].getTags().setUnit(EncodingProvider.getDefault().getString(bValue, 0, bValue.length));
                // After the 64-byte read, moving back 63 minus the text length lands just past its
                // zero terminator; for "ABC" (length 3) the stream goes back 60, to start + 4,
                // where the format string is read from.
                source.seek(nullTerminatedLength(bValue) - 63L, 1L);
                wChild[0] = new byte[64];
                source.read(wChild, 64L, 1L);
                byte[] cValue = wChild[0];
                chunks[0].getTags().setFormat(EncodingProvider.getDefault().getString(cValue, 0, cValue.length));
            }

            EndChunk ifdToken = chunks[0].getLayers();
            if (code == 0x1810) {
                // Width, height and orientation keep only the low 16 bits of their value; the
                // aspect ratio is the int's bit pattern read as a float.
                ifdToken.setWidth((int) (ColorIndexHelper.readInt(plane) & 0x0000FFFF));
                ifdToken.setHeight((int) (ColorIndexHelper.readInt(plane) & 0x0000FFFF));
                ifdToken.setAspectRatio((double) Float.intBitsToFloat((int) ColorIndexHelper.readInt(plane)));
                ifdToken.setOrientation((int) (ColorIndexHelper.readInt(plane) & 0x0000FFFF));
            }

            if (code == 0x1835) {
                plane[0].getMetadata().setIdentifier(ColorIndexHelper.readInt(plane));
            }

            if (code == 0x2007) {
                // The value offset itself is recorded as the start of the image data, and the tag
                // is stored through TypeHelper.convert.
                plane[0].getInput().setDataOffset(source.getPosition());
                chunks[0].getRawBuffer().setValue(TypeHelper.convert(Integer.valueOf(tag), 9));
            }

            ImageInfo settings = chunks[0].getColorMatrix().getImageInfo();
            if (code == 0x1818) {
                // Both values are powers of two: a stored 6 gives an exposure of 2^-6 = 1/64, and
                // a stored 8 gives an aperture of 2^(8/2) = 16, which is also copied into ScaleD.
                chunks[0].getSettings().setExposureTime(ColorIndexHelper.pow(2f, -(float) ColorIndexHelper.readInt(plane)));
                chunks[0].getSettings().setAperture(ColorIndexHelper.pow(2f, (float) ColorIndexHelper.readInt(plane) / 2f));
                settings.setScaleD(chunks[0].getSettings().getAperture());
            }

            if (code == 0x102A) {
                ColorIndexHelper.readShort(plane);
                // The first value read is skipped; ISO is 100 * 2^((a + b) / 32 - 5), so a + b =
                // 160 gives 100 and 192 gives 200.
                chunks[0].getSettings().setIsoSpeed(100f * ColorIndexHelper.pow(2f, (ColorIndexHelper.readShort(plane) + ColorIndexHelper.readShort(plane)) / 32f - 5f));
                chunks[0].getSettings().setAperture(decodeFloat((int) (ColorIndexHelper.readShort(plane) & 0x0000FFFF)));
                settings.setScaleD(chunks[0].getSettings().getAperture());
                // The value is taken as a signed short, so negative stored values give exposures
                // above one.
                chunks[0].getSettings().setExposureTime(ColorIndexHelper.pow(2f, -(short) ColorIndexHelper.readShort(plane) / 32f));
                colorIndex = (int) ColorIndexHelper.readShort(plane);
                // Values above 17 fall back to 0, keeping the index inside the 18-character tables
                // used under code 0x32.
                if (colorIndex > 17) {
                    colorIndex = 0;
                }

                source.seek(32L, 1L);
                // After skipping 32 bytes, an exposure above 1,000,000 is replaced by the next
                // value divided by 10.
                if (chunks[0].getSettings().getExposureTime() > 1000000) {
                    chunks[0].getSettings().setExposureTime(ColorIndexHelper.readShort(plane) / 10f);
                }
            }

            LengthResolver frameInfo = chunks[0].getFrameInfo();
            if (code == 0x102C) {
                // The first value selects the layout: above 512 the four values follow 118 skipped
                // bytes and land in slots 2, 3, 0, 1; otherwise they follow 98 bytes and land in
                // slots 1, 0, 2, 3.
                if (ColorIndexHelper.readShort(plane) > 512) {
                    source.seek(118L, 1L);
                    for (int index = 0; index < 4; index++) {
                        frameInfo.getMultipliers()[index ^ 2] = ColorIndexHelper.readShort(plane);
                    }
                } else {
                    source.seek(98L, 1L);
                    for (int index = 0; index < 4; index++) {
                        frameInfo.getMultipliers()[index ^ index >> 1 ^ 1] = ColorIndexHelper.readShort(plane);
                    }
                }
            }

            if (code == 0x102D) {
                source.seek(44L, 1L);
                settings.setTimestamp(ColorIndexHelper.readShort(plane));
                settings.setOffsetY(ColorIndexHelper.readShort(plane));
                settings.setOffsetX(ColorIndexHelper.readShort(plane));
                settings.setFlags((short) ColorIndexHelper.readShort(plane));

                // The offsets are divided by the flags value unless it is 1
                if (settings.getFlags() != 1) {
                    settings.setOffsetY(settings.getOffsetY() / settings.getFlags());
                    settings.setOffsetX(settings.getOffsetX() / settings.getFlags());
                }

                settings.setScaleA(decodeFloat((int) (ColorIndexHelper.readShort(plane) & 0x0000FFFF)));
                settings.setScaleB(decodeFloat((int) (ColorIndexHelper.readShort(plane) & 0x0000FFFF)));
            }

            if (code == 0x32) {
                // With tag 0x300 each multiplier is 1024 divided by the value read (512 gives
                // 2.0), stored in slots 0, 1, 3, 2.
                if (tag == 0x300) {
                    source.seek(72L, 1L);
                    for (int m = 0; m < 4; m++) {
                        frameInfo.getMultipliers()[m ^ m >> 1] = 1024f / ColorIndexHelper.readShort(plane);
                    }

                    if (colorIndex == 0) {
                        frameInfo.getMultipliers()[0] = -1;
                    }
                } else if (frameInfo.getMultipliers()[0] == 0 && colorIndex >= 0 && colorIndex < 18) {
                    int n;
                    // When the next value matches the first key, n is the digit at colorIndex from
                    // one of two tables, chosen by whether the format string contains "Pro1", plus
                    // 2; otherwise n comes from a third table and both keys are cleared.
                    if (ColorIndexHelper.readShort(plane) == wave[0]) {
                        n = (StringHelper.indexOfOrdinal(chunks[0].getTags().getFormat(), "Pro1") > -1 ? "012346000000000000" : "01345:000000006008").charAt(colorIndex) - '0';
                        n += 2;
                    } else {
                        n = "023457000000006000".charAt(colorIndex) - '0';
                        wave[0] = 0;
                        wave[1] = 0;
                    }

                    // Skips 78 + 8n bytes, e.g. 102 for n = 3, then XORs four values with the two
                    // keys in turn into slots 1, 0, 2, 3.
                    source.seek(78L + n * 8L, 1L);
                    for (int i = 0; i < 4; i++) {
                        frameInfo.getMultipliers()[i ^ i >> 1 ^ 1] = (float) (ColorIndexHelper.readShort(plane) ^ (long) (wave[i & 1] & 0x0000FFFF));
                    }

                    if (colorIndex == 0) {
                        frameInfo.getMultipliers()[0] = -1;
                    }
                }
            }

            // Tags up to 0x42 use colorIndex as stored; larger tags need an index below 10 and
            // remap it through the table, which also changes colorIndex for every later entry.
            if (code == 0x10A9 && (tag <= 0x42 || (colorIndex >= 0 && colorIndex < 10))) {
                if (tag > 0x42) {
                    colorIndex = "0134567028".charAt(colorIndex) - '0';
                }

                // Each index selects an 8-byte record after a 2-byte skip; the four values land in
                // slots 0, 1, 3, 2.
                source.seek(2L + colorIndex * 8L, 1L);
                for (int k = 0; k < 4; k++) {
                    frameInfo.getMultipliers()[k ^ k >> 1] = ColorIndexHelper.readShort(plane);
                }
            }

            // 0x18040 has bits 6, 15 and 16 set, so the matrix is read only for colorIndex 6, 15
            // or 16.
            if (code == 0x1030 && (0x18040 >> colorIndex & 1) > 0) {
                readMatrix(plane, chunks, processor);
            }

            if (code == 0x1031) {
                // One value is skipped before raw width and height, each kept to its low 16 bits.
                ColorIndexHelper.readShort(plane);
                ifdToken.setRawWidth((int) (ColorIndexHelper.readShort(plane) & 0x0000FFFF));
                ifdToken.setRawHeight((int) (ColorIndexHelper.readShort(plane) & 0x0000FFFF));
            }

            if (code == 0x501C) {
                chunks[0].getSettings().setIsoSpeed(tag & 0xFFFF);
            }

            if (code == 0x5029) {
                // The upper 16 bits, sign-extended, give ScaleC and the low byte gives the bit
                // depth; a depth of 2 sets flags to 0x20 and divides ScaleC by 32, e.g. 640
                // becomes 20.
                settings.setScaleC(tag >> 16);
                settings.setBitsPerSample((short) (tag & 0xFF));
                if (settings.getBitsPerSample() == 2) {
                    settings.setFlags((short) 0x20);
                    settings.setScaleC(settings.getScaleC() / settings.getFlags());
                }

                chunks[0].getSettings().setScaleFactor(settings.getScaleC());
            }

            if (code == 0x5813) {
                frameInfo.setMinimum((float) tag);
            }

            if (code == 0x5814) {
                frameInfo.setMaximum((float) tag);
            }

            if (code == 0x5817) {
                // The tag is widened as an unsigned 32-bit value.
                chunks[0].getSettings().setExposureTime(tag & 0xFFFFFFFFL);
            }

            if (code == 0x5834) {
                // The mode is stored unsigned, and applyFormat derives the layout sizes from it.
                plane[0].getFormatInfo().setMode(tag & 0xFFFFFFFFL);
                applyFormat(plane, chunks, processor, plane[0].getFormatInfo().getMode());
            }

            if (code == 0x580E) {
                chunks[0].getSettings().setAperture(tag);
            }

            if (code == 0x180E) {
                chunks[0].getSettings().setAperture(ColorIndexHelper.readInt(plane));
            }

            // Returns to the saved point so the next entry is read in order, whatever the branch
            // consumed.
            source.seek(position, 0L);
        }
    }

    /**
     * Stores aMode as the size and sets height, depth and width from fixed lists of mode values;
     * only the low 32 bits of aMode are compared.
     */
    public static void applyFormat(RawPlane[] plane, DecoderContext[] c, ColorProfile[] m, long aMode) {
        ImageInfo value = c[0].getColorMatrix().getImageInfo();

        value.setSize(aMode & 0xFFFFFFFFL);

        boolean isSingleByteFormat = ((aMode & 0xFFFFFFFFL) == 0x80000001L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000174L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000232L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000169L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000281L);

        boolean isMultipleByteFormat = ((aMode & 0xFFFFFFFFL) == 0x80000167L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000188L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000215L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000213L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000218L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000285L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000302L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000269L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000324L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000382L) ||
                ((aMode & 0xFFFFFFFFL) == 0x80000401L);

        // The lists are checked before the general rule below, so a listed mode above 0x80000000
        // gets its own sizes rather than the default for that range.
        if (isSingleByteFormat) {
            value.setHeight(0x04);
            value.setDepth(0x03);
        } else if (isMultipleByteFormat) {
            value.setHeight(0x02);
            value.setDepth(0x03);
        } else if ((aMode & 0xFFFFFFFFL) == 0x80000331L ||
                (aMode & 0xFFFFFFFFL) == 0x80000355L ||
                (aMode & 0xFFFFFFFFL) == 0x80000374L) {
            value.setHeight(0x01);
            value.setDepth(0x05);
        } else if ((aMode & 0xFFFFFFFFL) == 0x01140000L ||
                (aMode & 0xFFFFFFFFL) == 0x01668000L ||
                (aMode & 0xFFFFFFFFL) > 0x80000000L) {
            // Any other mode above 0x80000000, e.g. 0x80000500, and the two lower modes listed get
            // height 1, depth 3 and width 0.
            value.setHeight(0x01);
            value.setDepth(0x03);
            value.setWidth(0x00);
        } else {
            // All remaining modes, including exactly 0x80000000, get 99 for depth and width while
            // height is left as it was.
            value.setDepth(99);
            value.setWidth(99);
        }
    }

    /**
     * Reads an 8 x 8 table of packed values into the frame pattern of c[0], which must have at
     * least 8 rows of 8 entries; it returns without writing when the header checks fail.
     */
    public static void readMatrix(RawPlane[] plane, DecoderContext[] c, ColorProfile[] m) {
        int[] cfaIndexMap = new int[]{1040, 17907};
        long rebuild = 0;
        int size = 0, index = 0;

        long dopGrey = ColorIndexHelper.readShort(plane);
        long dopWhite = ColorIndexHelper.readInt(plane);
        // After one short, the next int must equal 0x80008 and the following one must be non-zero.
        if (dopWhite != 0x80008L || ColorIndexHelper.readInt(plane) == 0) {
            return;
        }

        final int amount = (int) ColorIndexHelper.readShort(plane);
        // Only 10- or 12-bit packing is accepted.
        if (amount != 0x0A && amount != 0x0C) {
            return;
        }

        final int[][] values = c[0].getFrameInfo().getPattern();

        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (size < amount) {
                    long odd = ColorIndexHelper.readShort(plane);
                    // Each 16-bit value is XORed with the two keys in turn and shifted into a
                    // 32-bit bit buffer; size counts unread bits and stays below amount + 16 (at
                    // most 28), so the 32-bit mask never drops bits still needed.
                    rebuild = ((rebuild << 16 | (odd ^ (long) (cfaIndexMap[index++ & 1] & 0xFFFF))) & 0xFFFFFFFFL);
                    size += 16;
                }

                //
                // Unpack one value for each cell of the 8 x 8 table
                //
                size -= amount;
                // Takes the top unread amount bits: for 12 bits the first cell reads 16 bits,
                // leaves size 4 and takes bits 4-15; the second reads 16 more, leaves size 8 and
                // takes bits 8-19, with ~(0xFFFFFFFF << 12) equal to 0xFFF.
                values[row][col] = (int) ((rebuild >> size) & ~(0xFFFFFFFF << amount));
            }
        }
    }

    /**
     * Counts bytes before the first zero, or the whole array if there is none; 0 for an empty
     * array.
     */
    private static int nullTerminatedLength(byte[] data) {
        int length = 0;
        while (length < data.length && data[length] != 0) {
            length++;
        }
        return length;
    }

    /**
     * Returns 2^(value / 64), e.g. 256 gives 16 and 0 gives 1, while 0xFFE0 and 0x7FFF give 0;
     * callers pass values already masked to 16 bits.
     */
    public static float decodeFloat(int value) {
        if (value != 0xFFE0 && value != 0x7FFF) {
            return ColorIndexHelper.pow(2f, (value & 0x0000FFFF) / 64f);
        }

        return 0;
    }
}
