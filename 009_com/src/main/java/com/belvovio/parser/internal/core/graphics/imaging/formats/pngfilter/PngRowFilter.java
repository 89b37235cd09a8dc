/*
 * Applies PNG scanline filtering to an image held as consecutive rows of width bytes and passes
 * each filtered row on to another ByteRowCallback. encodeRows builds one width + 1 array per row,
 * with the filter-type byte first, and forwards it as a one-row rectangle at that row's y. It
 * checks the current InterruptFlag between rows. The filter is fixed at construction: types 0 to 4
 * are the standard PNG filters, and 5 tries all five on each row and keeps one. Every filter reads
 * the row above from the same input array, and row 0 treats that row as zero.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.pngfilter;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.graphics.imaging.formats.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.graphics.imaging.formats.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;

public class PngRowFilter implements ByteRowCallback {
    private final ByteRowCallback next;
    /**
     * Compared with the rectangle height in encodeRows to decide whether row 0 is forced to filter
     * type 0.
     */
    private final int rowCount;
    private final int bytesPerPixel;
    private final int filterType;
    private final int width;

    public PngRowFilter(ByteRowCallback next, int width, int rowCount, int bytesPerPixel, int filterType) {
        this.next = next;
        this.width = width;
        this.rowCount = rowCount;
        this.bytesPerPixel = bytesPerPixel;
        this.filterType = filterType;
    }

    @Override
    public void encodeRows(Rectangle2 rect, byte[] data, Point2 size, Point2 point) {
        InterruptFlag interruptFlag = InterruptFlag.current();

        int height = rect.getHeight();
        // For example, a filter built with 10 rows and given a 7-row rectangle sends row 0 with
        // type 0 and rows 1 to 6 with the configured filter; when the counts match, every row uses
        // it.
        if (this.rowCount != height) {
            // The first row is always written unfiltered in this case.
            byte[] bytes = filterNone(data, 0);
            // Each forwarded rectangle spans the full width and one row at that row's y, while
            // size and point pass through unchanged.
            next.encodeRows(new Rectangle2(0, 0, width, 1), bytes, size, point);

            for (int y = 1; y < height; ++y) {
                // A cancelled encode stops between rows with a ValidationException, and rows
                // already forwarded to next stay sent.
                if (interruptFlag != null && interruptFlag.isInterrupted()) {
                    throw new ValidationException("The operation has been interrupted.");
                }

                bytes = filterRow(data, y);
                next.encodeRows(new Rectangle2(0, y, width, 1), bytes, size, point);
            }
        } else {
            for (int y = 0; y < height; ++y) {
                if (interruptFlag != null && interruptFlag.isInterrupted()) {
                    throw new ValidationException("The operation has been interrupted.");
                }

                byte[] bytes = filterRow(data, y);
                next.encodeRows(new Rectangle2(0, y, width, 1), bytes, size, point);
            }
        }
    }

    @Override
    public void encodeRowsWithOptions(Rectangle2 rect, byte[] data, Point2 size, Point2 loc, RenderState options) {
        throw new NotImplementedException2();
    }

    /**
     * row holds the whole image and row1 is the index of the row to filter. A filter type outside
     * 0 to 5 throws ArgumentOutOfRangeException2 here on the first call, not at construction.
     */
    public byte[] filterRow(byte[] row, int row1) {
        byte [] data;
        switch(this.filterType) {
            case 0:
                data = this.filterNone(row, row1);
                break;
            case 1:
                data = this.filterSub(row, row1);
                break;
            case 2:
                data = this.filterUp(row, row1);
                break;
            case 3:
                data = this.filterAverage(row, row1);
                break;
            case 4:
                data = this.filterPaeth(row, row1);
                break;
            case 5:
                data = this.filterAdaptive(row, row1);
                break;
            default:
                throw new ArgumentOutOfRangeException2();
        }

        return data;
    }

    // Picks the filtered row with the smallest sum of bytes.
    private byte[] filterAdaptive(byte[] bytes, int i) {
        byte[][] atx = new byte[5][];
        atx[0] = filterNone(bytes, i);
        atx[1] = filterSub(bytes, i);
        atx[2] = filterUp(bytes, i);
        atx[3] = filterAverage(bytes, i);
        atx[4] = filterPaeth(bytes, i);

        int idx = 0;
        int best = 0;

        // Sums start at index 1 to skip the type byte and treat bytes as unsigned, so a filtered
        // value of -1 counts as 255. The strict less-than below keeps the lower filter type on
        // ties; for example, None wins if Sub has the same sum.
        for (int x = 1; x < atx[0].length; x++) {
            best += atx[0][x] & 0xFF;
        }

        for (int y = 1; y < 5; y++) {
            int sum = 0;
            for (int x = 1; x < atx[y].length; x++) {
                sum += atx[y][x] & 0xFF;
            }

            if (sum < best) {
                idx = y;
                best = sum;
            }
        }

        return atx[idx];
    }

    /**
     * Stores each byte minus the floor of the mean of its unsigned left and above neighbours, with
     * missing neighbours counted as 0; for example, value 100 with left 50 and above 31 gives 100
     * - 40 = 60. Negative results wrap through the byte cast, so 10 - 40 becomes 226, which the
     * decoder's mod-256 addition undoes. In row 0 the first bpp bytes have no neighbours and are
     * copied unchanged.
     */
    private byte[] filterAverage(byte[] bytes, int i) {
        int width = this.width;
        int bpp = this.bytesPerPixel;
        byte[] dst = new byte[width + 1];
        dst[0] = 3;

        if (i == 0) {
            System.arraycopy(bytes, 0, dst, 1, bpp);

            // Reading bytes[x] directly works for row 0 because that row starts at index 0.
            for (int x = bpp; x < width; ++x) {
                int ija = (bytes[x] & 0xFF);
                int b = (bytes[x - bpp] & 0xFF);
                dst[x + 1] = (byte) (ija - b / 2);
            }
        } else {
            for (int x = 0; x < bpp; ++x) {
                int k = (bytes[(width * i) + x] & 0xFF);
                int b1 = (bytes[(width * (i - 1)) + x] & 0xFF);
                dst[x + 1] = (byte) (k - b1 / 2);
            }

            for (int x = bpp; x < width; ++x) {
                int k = (bytes[(width * i) + x] & 0xFF);
                int a = (bytes[(width * i) + (x - bpp)] & 0xFF);
                int b2 = (bytes[(width * (i - 1)) + x] & 0xFF);
                dst[x + 1] = (byte) (k - (a + b2) / 2);
            }
        }

        return dst;
    }

    private byte[] filterNone(byte[] bytes, int i) {
        int width = this.width;
        byte[] dst = new byte[width + 1];
        System.arraycopy(bytes, width * i, dst, 1, width);
        dst[0] = 0;
        return dst;
    }

    /**
     * The expression 256 + v & 255 parses as (256 + v) & 255, which yields the byte's unsigned
     * value; for example, -1 becomes 255. In row 0 the above and upper-left neighbours are 0, so
     * paeth returns the left byte and the result equals Sub. For the first bpp bytes of later rows
     * it returns the byte above, as in Up.
     */
    private byte[] filterPaeth(byte[] bytes, int i) {
        int width = this.width;
        int bpp = this.bytesPerPixel;
        byte[] dst = new byte[width + 1];
        dst[0] = 4;

        if (i == 0) {
            for (int x = 0; x < bpp; ++x) {
                int ija = 256 + bytes[x] & 255;
                dst[x + 1] = (byte) (ija - PaethPredictor.paeth(0, 0, 0));
            }

            for (int x = bpp; x < width; ++x) {
                int a = 256 + bytes[i * width + x - bpp] & 255;
                int ija = 256 + bytes[x] & 255;
                dst[x + 1] = (byte) (ija - PaethPredictor.paeth(a, 0, 0));
            }
        } else {
            for (int x = 0; x < bpp; ++x) {
                int b = 256 + bytes[(i - 1) * width + x] & 255;
                int ija = 256 + bytes[width * i + x] & 255;
                dst[x + 1] = (byte) (ija - PaethPredictor.paeth(0, b, 0));
            }

            for (int x = bpp; x < width; ++x) {
                int a = 256 + bytes[i * width + x - bpp] & 255;
                int b3 = 256 + bytes[(i - 1) * width + x] & 255;
                int c = 256 + bytes[(i - 1) * width + x - bpp] & 255;
                int ija = 256 + bytes[i * width + x] & 255;
                dst[x + 1] = (byte) (ija - PaethPredictor.paeth(a, b3, c));
            }
        }

        return dst;
    }

    /**
     * The first bpp bytes have no left neighbour and are copied raw. Each later byte stores its
     * difference from the byte bpp positions earlier; for example, with bpp 3, a 90 that follows a
     * 100 three bytes back gives -10, stored as 246.
     */
    private byte[] filterSub(byte[] bytes, int i) {
        int width = this.width;
        int bpp = this.bytesPerPixel;

        byte[] dst = new byte[width + 1];

        if (bpp >= 0) {
            System.arraycopy(bytes, width * i, dst, 1, bpp);
        }

        for (int x = bpp; x < width; ++x) {
            int ija = 256 + bytes[width * i + x] & 0xFF;
            int ijb = 256 + bytes[width * i + x - bpp] & 0xFF;
            dst[x + 1] = (byte) (ija - ijb);
        }

        dst[0] = 1;
        return dst;
    }

    /**
     * Row 0 has no row above, so its bytes are copied unchanged; later rows store each byte minus
     * the byte width positions earlier in the input, wrapping mod 256.
     */
    private byte[] filterUp(byte[] bytes, int i) {
        int width = this.width;
        byte[] dst = new byte[width + 1];
        dst[0] = 2;

        if (i != 0) {
            for (int x = 0; x < width; ++x) {
                int ija = 256 + bytes[x + width * i] & 0xFF;
                int ijb = 256 + bytes[x + width * (i - 1)] & 0xFF;

                dst[x + 1] = (byte) (ija - ijb);
            }
        } else {
            System.arraycopy(bytes, width * i, dst, 1, width);
        }

        return dst;
    }
}
