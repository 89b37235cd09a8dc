/*
 * Reads QR-style symbols from a bitmap in two stages: format info first, then codewords.
 * readFormatInfo samples the 15 format cells in eccTable, matches them against
 * PatternNode.FORMAT_INFO through findNearestFormat, and unpacks level, ecc and mask. extractData
 * or extractDataAlt then samples the module grid and passes it to readCodewords, which unmasks it
 * and reads the modules outside the function pattern in a zig-zag order. deinterleaveBlocks splits
 * that data into data and check parts, expands both to bits and corrects them through
 * correctErrors. The format must be read first, since level picks the grid size and the codeword
 * table rows.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.core.imaging.barcode.internal.filter.PatternNode;
import com.belvovio.parser.internal.core.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.core.imaging.barcode.internal.bits.BitUtil;
import com.belvovio.parser.internal.core.imaging.barcode.internal.processing.CodeDistance;
import com.belvovio.parser.internal.core.imaging.barcode.internal.processing.PointGrid;
import com.belvovio.parser.internal.core.imaging.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.core.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.core.imaging.barcode.internal.reedsolomon.GaloisField;
import com.belvovio.parser.internal.core.imaging.barcode.internal.reedsolomon.ReedSolomonDecoder;

/**
 * Class <strong>QrCodeDecoder</strong> implements methods for decoding QR-code
 * barcode.
 *
 *
 */
class QrCodeDecoder {

    /**
     * Pairs the corrected data part from deinterleaveBlocks with count, the number of data
     * codewords it was built from; bytes holds the bit expansion, not packed codewords.
     */
    static class DataBlock {

        public byte[] bytes = null;
        public int count = 0;

        public DataBlock(byte[] b, int c) {
            bytes = b;
            count = c;
        }
    }

    /**
     * Module positions sampled for format info, in read order: eight with second coordinate 8 and
     * first running 1 to 8, then seven with first coordinate 8 and second running 7 down to 1,
     * fifteen in all inside the 9 by 9 area readFormatBits samples.
     */
    protected static PointList<Point2> eccTable = new PointList<Point2>();

    static {
        eccTable.addItem(new Point2(1, 8));
        eccTable.addItem(new Point2(2, 8));
        eccTable.addItem(new Point2(3, 8));
        eccTable.addItem(new Point2(4, 8));
        eccTable.addItem(new Point2(5, 8));
        eccTable.addItem(new Point2(6, 8));
        eccTable.addItem(new Point2(7, 8));
        eccTable.addItem(new Point2(8, 8));

        eccTable.addItem(new Point2(8, 7));
        eccTable.addItem(new Point2(8, 6));
        eccTable.addItem(new Point2(8, 5));
        eccTable.addItem(new Point2(8, 4));

        eccTable.addItem(new Point2(8, 3));
        eccTable.addItem(new Point2(8, 2));
        eccTable.addItem(new Point2(8, 1));
    }

    /**
     * Decodes the format info bits of some QR-code image.
     *
     * @param base Properties of the QR-code image.
     * @param image Image data of the QR-code image.
     *
     * @return Format info of the QR-code image.
     */
    public static BaseProduct.CssIdentToken readFormatInfo(BaseProduct base, Bitmap image) {
        byte[] readed = readFormatBits(base, image);
        // Only column 0 of each FORMAT_INFO row is matched against the sampled bits; column 1
        // holds the format value looked up afterwards.
        int[] res = new int[PatternNode.FORMAT_INFO.length];
        for (int index = 0; index < PatternNode.FORMAT_INFO.length; index += 1) {
            res[index] = PatternNode.FORMAT_INFO[index][0];
        }
        // 15 bits are compared; the first distance test accepts up to 2 differences and the
        // bitwise fallback up to 5.
        int value = findNearestFormat(readed, 15, res, 2, 5);
        // findNearestFormat returns -1 when nothing is close enough, so any non-positive result
        // means no format and the caller gets null.
        if (value <= 0) {
            return null;
        }
        int format = 0;
        // There is no break, so if several rows share the matched value, the last one sets format.
        for (int k = 0; k < PatternNode.FORMAT_INFO.length; k += 1) {
            if (PatternNode.FORMAT_INFO[k][0] == (int) value) {
                format = PatternNode.FORMAT_INFO[k][1];
            }
        }
        // The low two bits give the mask (0 to 3, all of which applyMask handles), and bits 2 to 4
        // select the level and ecc pair below; e.g. format 22 (binary 10110) gives mask 2 and
        // selector 5, hence level 4 and ecc 0.
        int mask = format & 0x3;
        int level = 0;
        int ecc = 0;
        switch (format >> 2 & 0x7) {
            case 0:
                level = 1;
                ecc = 0;
                break;
            case 1:
                level = 2;
                ecc = 0;
                break;
            case 2:
                level = 2;
                ecc = 1;
                break;
            case 3:
                level = 3;
                ecc = 0;
                break;
            case 4:
                level = 3;
                ecc = 1;
                break;
            case 5:
                level = 4;
                ecc = 0;
                break;
            case 6:
                level = 4;
                ecc = 1;
                break;
            case 7:
                level = 4;
                ecc = 2;
                break;
        }
        return new BaseProduct.CssIdentToken(level, ecc, mask);
    }

    /**
     * Reads the codewords of some QR-code image.
     *
     * @param base Properties of the QR-code image.
     * @param format Format info of the image.
     * @param image Image data of the QR-code image.
     *
     * @return RAW data of the QR-code image.
     */
    public static byte[] extractData(BaseProduct base, BaseProduct.CssIdentToken format, Bitmap image) {
        // level is 1-based, so level 1 reads MODULE_SIZES[0]; the sampled grid is square, size by
        // size modules, with corners in 1, 2, 4, 3 order.
        int size = PatternNode.MODULE_SIZES[format.level - 1];
        Bitmap modules = TiffRgbFrame.sampleModules(new PointGrid(base.corner1, base.corner2, base.corner4, base.corner3), image, size, size, 5, 1, ContourMath.hasMinimumEdge(base));
        byte[] codewords = readCodewords(modules, format.level, format.mask);
        return codewords;
    }

    /**
     * Reads the codewords of some QR-code image using the alternative module
     * sampling.
     *
     * @param base Properties of the QR-code image.
     * @param format Format info of the image.
     * @param image Image data of the QR-code image.
     *
     * @return RAW data of the QR-code image.
     */
    public static byte[] extractDataAlt(BaseProduct base, BaseProduct.CssIdentToken format, Bitmap image) {
        int size = PatternNode.MODULE_SIZES[format.level - 1];
        // Differs from extractData only in the sampler it calls; the codewords are read the same
        // way.
        Bitmap modules = TiffRgbFrame.sampleModulesAlt(new PointGrid(base.corner1, base.corner2, base.corner4, base.corner3), image, size, size, 5, ContourMath.hasMinimumEdge(base));
        byte[] codewords = readCodewords(modules, format.level, format.mask);
        return codewords;
    }

    /**
     * Gets <code>DataBlock</code> object with QR-code data.
     *
     * @param data QR-code RAW data.
     * @param level QR-code level.
     * @param blockIndex QR-code block index.
     * @param ecc Error correction mode.
     *
     * @return QR-code data as <code>DataBlock</code> item.
     */
    public static DataBlock deinterleaveBlocks(byte[] data, int level, int blockIndex, int ecc) {
        // The first count entries of data are the data part and the remaining TOTAL_CODEWORDS -
        // count are check entries; blockIndex only picks the data count. E.g. total 26 and count
        // 19 leave 7 check entries.
        int count = PatternNode.DATA_CODEWORDS[level - 1][blockIndex];
        int leng = PatternNode.TOTAL_CODEWORDS[level - 1] - count;

        byte[] part2 = new byte[leng];
        byte[] part1 = new byte[count];
        System.arraycopy(data, 0, part1, 0, count);
        System.arraycopy(data, count, part2, 0, leng);
        PointList<Byte> bits2 = BitUtil.toBits(part1, 8);
        PointList<Byte> bits3 = BitUtil.toBits(part2, 8);

        byte[] buff1 = new byte[bits2.size()];
        byte[] buff2 = new byte[bits3.size()];

        for (int i = 0; i < buff1.length; i++) {
            buff1[i] = (byte) bits2.get(i);
        }

        for (int i = 0; i < buff2.length; i++) {
            buff2[i] = (byte) bits3.get(i);
        }

        // Data bits come first and check bits after them, and the check part's expanded length is
        // passed as the correction length.
        byte[] fixed = new byte[buff1.length + buff2.length];
        System.arraycopy(buff1, 0, fixed, 0, buff1.length);
        System.arraycopy(buff2, 0, fixed, buff1.length, buff2.length);

        byte[] result = correctErrors(fixed, buff2.length, ecc);
        // A null from correctErrors means correction failed, and it is passed on to the caller as
        // null.
        if (null == result) {
            return null;
        }

        // Only the leading data part of the corrected array is kept, written over buff1.
        System.arraycopy(result, 0, buff1, 0, buff1.length);

        DataBlock block = new DataBlock(buff1, count);
        return block;
    }

    /**
     * Removes a mask in place on image.pixels by flipping each module where the pattern condition
     * holds: ~(b & 0xFF) & 1 turns 0 into 1 and 1 into 0. Mask values outside 0 to 3 match no case
     * and leave the image unchanged.
     */
    protected static void applyMask(int mask, Bitmap image) {
        byte[] bytes;
        int width;
        bytes = image.pixels;
        width = image.width;
        switch (mask) {
            case 0:
                for (int y = 0; y < image.height; y += 1) {
                    for (int x = 0; x < image.width; x += 1) {
                        if (y % 2 == 0) {
                            bytes[y * width + x] = (byte) (~(bytes[y * width + x] & 0xFF) & 0x1);
                        }
                    }
                }
                return;
            case 1:
                for (int y = 0; y < image.height; y += 1) {
                    for (int x = 0; x < image.width; x += 1) {
                        // E.g. y = 2, x = 3 gives 1 + 1 = 2, which is even, so that module flips.
                        if ((y / 2 + x / 3) % 2 == 0) {
                            bytes[y * width + x] = (byte) (~(bytes[y * width + x] & 0xFF) & 0x1);
                        }
                    }
                }
                return;
            case 2:
                for (int y = 0; y < image.height; y += 1) {
                    for (int x = 0; x < image.width; x += 1) {
                        int tt = y * x;
                        // E.g. y = 2, x = 3 gives tt = 6 and 0 + 0 = 0, so that module flips.
                        if ((tt % 2 + tt % 3) % 2 == 0) {
                            bytes[y * width + x] = (byte) (~(bytes[y * width + x] & 0xFF) & 0x1);
                        }
                    }
                }
                return;
            case 3:
                for (int y = 0; y < image.height; y += 1) {
                    for (int x = 0; x < image.width; x += 1) {
                        int tt = y * x;
                        if (((y + x) % 2 + tt % 3) % 2 == 0) {
                            bytes[y * width + x] = (byte) (~(bytes[y * width + x] & 0xFF) & 0x1);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Marks the cells readCodewords must skip. Going by how fillRect indexes pixels, that is a 9
     * by 9 block at the origin, plus one-cell lines along row 0 and column 0 from index 9 to size
     * - 1.
     */
    protected static Bitmap createFunctionPattern(int level) {
        int size = PatternNode.MODULE_SIZES[level - 1];
        Bitmap pattern = new Bitmap(size, size);
        fillRect(pattern, 0, 0, 9, 9);
        fillRect(pattern, 0, 9, 1, size - 9);
        fillRect(pattern, 9, 0, size - 9, 1);
        return pattern;
    }

    /**
     * Sets to 1 each pixel at index row * stride + col, for row from x to x + w - 1 and col from y
     * to y + h - 1, so (x, w) spans pixel rows and (y, h) spans columns.
     */
    protected static void fillRect(Bitmap pattern, int x, int y, int w, int h) {
        int rr = y + h, cc = x + w;
        byte[] data = pattern.pixels;
        int stride = pattern.width;
        for (int row = x; row < cc; row++) {
            for (int col = y; col < rr; col++) {
                data[row * stride + col] = 1;
            }
        }
    }

    /**
     * Unmasks the sampled modules, then reads each module not marked in the function pattern, two
     * columns at a time from the right edge: upward in the first pair, with the direction
     * alternating for each pair. Each module fills one entry of word, which is sized by
     * TOTAL_CODEWORDS for the level.
     */
    protected static byte[] readCodewords(Bitmap noise, int level, int mask) {
        byte[] word = new byte[PatternNode.TOTAL_CODEWORDS[level - 1]];
        Bitmap img = new Bitmap(noise);
        applyMask(mask, img);
        Bitmap fnc = createFunctionPattern(level);
        int cnt = 0;
        int size = PatternNode.MODULE_SIZES[level - 1];
        int dir = -1;
        int row = size - 1;
        // The loop needs col above 1; e.g. with size 5 the pairs are (4, 3) and (2, 1), and column
        // 0 is not read.
        for (int col = size - 1; col > 1; col -= 2) {
            while (row >= 0 && row < size) {
                for (int k = 0; k < 2; k++) {
                    int x = col - k;
                    if (0 == fnc.get(x, row)) {
                        word[cnt++] = img.get(x, row);
                    }
                }
                row += dir;
            }
            // After a pair, the row has stepped one past the edge; flipping dir and stepping once
            // puts it back on the edge row for the next pair, e.g. row -1 becomes 0.
            dir = -dir;
            row += dir;
        }
        return word;
    }

    /**
     * Runs Reed–Solomon over the GaloisField.QR() field on values widened to unsigned ints (0 to
     * 255). ec 0 skips correction and returns the input values, ec 1 calls decode with length, and
     * 2 or any other value calls the three-argument decode with length twice. A null from the
     * decoder becomes null; otherwise each int is cut back to a byte.
     */
    protected static byte[] correctErrors(byte[] data, int length, int ec) {
        GaloisField reader = GaloisField.QR();
        ReedSolomonDecoder source = new ReedSolomonDecoder(reader);
        int dlen = data.length;
        int[] result0 = new int[dlen];
        for (int index = 0; index < dlen; index++) {
            result0[index] = data[index] & 0xFF;
        }
        int[] result1 = result0;

        switch (ec) {
            case 0:
                break;
            case 1:
                result1 = source.decode(result0, length);
                break;
            case 2:
                result1 = source.decode(result0, length, length);
                break;
            default:
                result1 = source.decode(result0, length, length);
                break;
        }

        if (null == result1) {
            return null;
        }
        dlen = data.length;
        byte[] result2 = new byte[dlen];
        for (int index = 0; index < dlen; index++) {
            result2[index] = (byte) result1[index];
        }
        return result2;
    }

    /**
     * Packs length bits of needed into an int and returns the check entry equal to it. Failing
     * that, it returns the entry with the smallest CodeDistance.distance if within correct, then
     * the entry with the smallest bitwise distance to needed if within distance, and otherwise -1.
     * Both searches stop once a distance of 1 or less is reached, and ties keep the earlier entry.
     */
    protected static int findNearestFormat(byte[] needed, int length, int[] check, int correct, int distance) {
        int value = BitUtil.readBits(needed, length, -1);
        int exact = -1;
        for (int k = 0; k < check.length; k += 1) {
            if (value == (int) check[k]) {
                exact = k;
                break;
            }
        }
        if (0 <= exact) {
            return check[exact];
        }

        int gen = 0;
        int dif = CodeDistance.distance(check[0], value);
        for (int k = 0; k < check.length; k++) {
            int cur = CodeDistance.distance(check[k], value);
            if (cur < dif) {
                dif = cur;
                gen = k;
            }
            if (dif <= 1) {
                break;
            }
        }
        if (dif <= correct) {
            return check[gen];
        } else {
            gen = 0;
            // dif starts at length, so an entry is chosen only if it differs in fewer than length
            // bits.
            dif = length;
            for (int k = 0; k < check.length; k++) {
                int cur = CodeDistance.bitDistance(needed, BitUtil.toBitArray(check[k], length));
                if (cur < dif) {
                    dif = cur;
                    gen = k;
                }
                if (dif <= 1) {
                    break;
                }
            }
            if (dif <= distance) {
                return check[gen];
            }
        }
        return -1;
    }

    /**
     * Builds a grid over the 9 by 9 module area from the edges and the four corners, then samples
     * each eccTable position into one of the 15 entries of res.
     */
    protected static byte[] readFormatBits(BaseProduct base, Bitmap image) {
        byte[] res = new byte[15];
        PointGrid grid = ContourMath.quadFromEdges(base.edges, base.corner1.toPointF(), base.corner2.toPointF(), base.corner3.toPointF(), base.corner4.toPointF(), 9.0F, 9.0F);
        TiffRgbFrame.sampleFormatBits(grid, image, 9, 9, 5, eccTable, 0, 1, res, ContourMath.hasMinimumEdge(base));
        return res;
    }
}
