/*
 * Reverses PNG scanline filtering in place on a byte buffer whose rows are each one filter-type
 * byte followed by a fixed number of data bytes. decode walks the buffer row by row from a given
 * offset and dispatches on each filter byte to the private unfilter helpers. It then copies the
 * restored data bytes of rows at or after a given index into a new array. The helpers read
 * neighbours from the same buffer, so each row above must already be restored before the next one
 * is processed. After decode, getRemaining exposes the buffer's tail starting at the last row's
 * data bytes.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.pngfilter;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.graphics.imaging.formats.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;

public class PngRowDecoder {
    private final int stride;
    private final int rowBytes;
    private final int bytesPerPixel;

    private byte[] remaining;

    /**
     * Bytes per pixel are depth >> 3 for depths of 8 or more and 1 below that, times channels; for
     * example, depth 16 with 3 channels gives 6. The value w is used directly as the data byte
     * count per row, and stride adds one for the filter byte.
     */
    public PngRowDecoder(int w, int depth, int channels) {
        int bpp = 1;
        if (depth >= 8) {
            bpp = depth >> 3;
        }

        bpp = bpp * channels;
        this.bytesPerPixel = bpp;
        this.rowBytes = w;
        this.stride = w + 1;
    }

    public byte[] getRemaining() {
        return this.remaining;
    }

    /**
     * Reads the filter byte at index stride, so it restores the row that starts one stride into
     * block, the second row. height is passed as that row's index, so a height of 0 makes the
     * helpers treat it as having no row above. Filter values above 4 throw ArgumentException2.
     */
    public final void unfilterRow(byte [] block, int height)
    {
        switch (block[this.stride] & 0xFF)
        {
            case 0:
            {
                break;
            }

            case 1:
            {
                this.unfilterSub(block, this.stride, this.stride);
                break;
            }

            case 2:
            {
                unfilterUp(block, height, this.stride, this.stride);
                break;
            }

            case 3:
            {
                this.unfilterAverage(block, height, this.stride, this.stride);
                break;
            }

            case 4:
            {
                this.unfilterPaeth(block, height, this.stride, this.stride);
                break;
            }

            default:
            {
                throw new ArgumentException2();
            }
        }
    }

    public byte[] decode(byte[] block, int rect, int offset) {
        int stride = this.stride;

        // Integer division drops trailing bytes too short to form a whole row; for example, 13
        // bytes from offset 0 with stride 5 give 2 rows.
        int blocks = (block.length - offset) / this.stride;

        int ofs = offset;
        // Rows with an index below rect are still unfiltered, so later rows can refer to them, but
        // they are not copied into the result.
        byte[] result = new byte[this.rowBytes * (blocks - rect)];
        int index = 0;
        // y counts from 0 at offset, so the first row there is treated as having no row above.
        int y = 0;
        InterruptFlag interruptFlag = InterruptFlag.current();

        while (y < blocks) {
            if (interruptFlag != null && interruptFlag.isInterrupted()) {
                throw new ValidationException("The operation has been interrupted.");
            }

            // The filter byte is compared as a signed byte, so 0xFF arrives here as -1.
            switch (block[ofs]) {
                case 0:

                    break;
                case 1:
                    this.unfilterSub(block, ofs, stride);
                    break;
                case 2:
                    unfilterUp(block, y, ofs, stride);
                    break;
                case 3:
                    this.unfilterAverage(block, y, ofs, stride);
                    break;
                case 4:
                    this.unfilterPaeth(block, y, ofs, stride);
                    break;
                case -1:
                    // A filter byte of 0xFF marks a row that is skipped and not copied.
                    ++y;
                    ofs += stride;
                    continue;
                default:
                    throw new ArgumentException2("Invalid value: " + block[ofs]);
            }

            if (y >= rect) {
                System.arraycopy(block, ofs + 1, result, index, this.rowBytes);
                index += this.rowBytes;
            }

            ++y;
            ofs += stride;
        }

        // ofs now sits one stride past the last row, and stepping back a stride and over its
        // filter byte puts it on that row's first data byte. In the 13-byte example, ofs goes from
        // 10 to 6 and remaining holds bytes 6 to 12: the last row's four data bytes and the three
        // leftover bytes.
        ofs = ofs + 1 - stride;

        this.remaining = new byte[block.length - ofs];
        System.arraycopy(block, ofs, remaining, 0, remaining.length);

        return result;
    }

    /**
     * Adds back the floor of the mean of the unsigned left and above bytes; for example, left 200
     * and above 100 add 150, wrapping mod 256 when stored. A missing neighbour counts as 0, so in
     * the first row the first bpp bytes stay as they are.
     */
    private void unfilterAverage(byte[] block, int y, int ofs, int stride) {
        int bpp = this.bytesPerPixel;

        if (y == 0) {
            for (int x = bpp + 1; x < stride; ++x) {
                int ija = (block[ofs + x - bpp] & 0xFF);
                block[ofs + x] += (byte) (ija >> 1 & 0xFF);
            }
        } else {
            for (int x = 1; x <= bpp; ++x) {
                int b = (block[ofs + x - stride] & 0xFF);
                block[ofs + x] += (byte) (b >> 1 & 0xFF);
            }

            for (int x = bpp + 1; x < stride; ++x) {
                int a = (block[ofs + x - bpp] & 0xFF);
                int b = (block[ofs + x - stride] & 0xFF);
                block[ofs + x] += (byte) ((a + b) >> 1 & 0xFF);
            }
        }
    }

    /**
     * With no row above, paeth(a, 0, 0) returns a, so the first row restores like Sub. For the
     * first bpp bytes of later rows, paeth(0, b, 0) returns b, so they restore like Up.
     */
    private void unfilterPaeth(byte[] block, int y, int ofs, int stride) {
        int bpp = this.bytesPerPixel;

        if (y == 0) {
            block[ofs] = (byte) (block[ofs] + (byte) PaethPredictor.paeth(0, 0, 0));

            for (int x = bpp + 1; x < stride; ++x) {
                int a = (block[ofs + x - bpp] & 0xFF);
                block[ofs + x] += (byte) PaethPredictor.paeth(a, 0, 0);
            }

        } else {
            for (int x = 1; x <= bpp; ++x) {
                int b = (block[ofs + x - stride] & 0xFF);
                block[ofs + x] += (byte) PaethPredictor.paeth(0, b, 0);
            }

            for (int x = bpp + 1; x < stride; ++x) {
                int a = (block[ofs + x - bpp] & 0xFF);
                int b = (block[ofs + x - stride] & 0xFF);
                int c = (block[ofs + x - stride - bpp] & 0xFF);
                block[ofs + x] += (byte) PaethPredictor.paeth(a, b, c);
            }
        }
    }

    /**
     * Runs left to right so each byte adds the already restored byte bpp positions earlier. The
     * first bpp data bytes have no left neighbour and stay unchanged, and the cast keeps each sum
     * mod 256.
     */
    private void unfilterSub(byte[] block, int ofs, int stride) {
        int bpp = this.bytesPerPixel;

        for (int x = bpp + 1; x < stride; ++x) {
            int ija = (block[ofs + x - bpp] & 0xFF);
            block[ofs + x] = (byte) ((block[ofs + x] & 0xFF) + ija);
        }
    }

    /**
     * Adds the restored byte directly above, one stride back in the same buffer; the first row has
     * nothing above and is left unchanged.
     */
    private static void unfilterUp(byte[] block, int y, int ofs, int stride) {
        if (y == 0) {
            return;
        }

        for (int x = 1; x < stride; ++x) {
            int b = (block[ofs + x - stride] & 0xFF);
            block[ofs + x] = (byte) ((block[ofs + x] & 0xFF) + b);
        }
    }

}
