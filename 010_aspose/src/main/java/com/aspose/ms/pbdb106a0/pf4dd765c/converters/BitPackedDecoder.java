/*
 * Decodes rows of bit-packed pixels, each row padded to a whole byte, into int colors, taking the
 * source in chunks that may split a pixel across calls. convert first drops whole bytes above the
 * bounds' top row, then completes any pixel carried over from the previous chunk, then passes the
 * rest to emitPixels. emitPixels walks bitPosition through the image, steps past out-of-bounds
 * pixels with advancePosition, and calls the subclass's decodeRun on each in-bounds run. Bits left
 * at the end of a chunk go to storePending, either as a copy of the tail bytes or, when colors
 * fills up, as a reference to the caller's array that flush decodes later. Subclasses get
 * onRowStart when decoding starts at column zero and onPixelCopy for pixels stepped over, so a
 * stateful reader can stay aligned.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.convert.palette.imaging.converters.convert.PixelAccumulator;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public abstract class BitPackedDecoder implements PixelAccumulator {
    private final int pixelBits;
    private final int width;
    private final int height;
    /**
     * Unused bits that pad each row to a byte boundary; 0 when the row already ends on one.
     */
    private final int rowPadding;
    /**
     * Row stride in bits, not bytes: the packed row rounded up to a whole byte. Width 5 at 3 bits
     * per pixel gives 15 bits, so the stride is 16 and rowPadding is 1.
     */
    private final int rowBytes;
    /**
     * Region to decode; when it is empty, whole rows are decoded.
     */
    private Rectangle2 bitSource = new Rectangle2();
    /**
     * Absolute bit offset of the next bit to read; the row is bitPosition / rowBytes, the column
     * the remainder divided by pixelBits.
     */
    private int bitPosition;
    /**
     * Source bytes still to drop at the start of convert; zero or negative means none.
     */
    private int remainingBytes;
    /**
     * Bit offset where the next in-bounds pixel starts, set by advancePosition; equals bitPosition
     * while the current pixel is in bounds.
     */
    private int skipBoundary;
    /**
     * Bits not yet converted, or null. Either a private copy holding less than one pixel, or the
     * caller's own array when colors filled first.
     */
    private byte[] pendingBytes;
    private int pendingOffset;
    /**
     * flush passes this to emitPixels as the end offset, not as a count.
     */
    private int pendingLength;
    private int pendingStart;
    private int pendingBits;
    private int totalBytes;

    protected BitPackedDecoder(int pixelBits, int width, int height, Rectangle2 bounds) {
        this.width = width;
        this.height = height;
        this.rowPadding = (8 - this.width * pixelBits % 8) % 8;
        this.rowBytes = (this.width * pixelBits + 7) / 8 * 8;
        this.pixelBits = pixelBits;
        bounds.copyTo(this.bitSource);
        // Rows above the bounds are skipped as whole bytes: top 2 with a 16-bit stride gives 4
        // bytes.
        this.remainingBytes = this.bitSource.getTop() * this.rowBytes / 8;
    }
    
    /**
     *     Gets the position of the decoder.
     *     <value>The position of the decoder.</value>
     *
     */
    @Override
    public Point2 getPosition() {
        int pos = bitPosition;
        // With a 16-bit stride and 3 bits per pixel, bit 22 is row 1, column 6 / 3 = 2.
        int i = pos / rowBytes;        
        pos = bitPosition % rowBytes / pixelBits;
        Point2 position = new Point2(pos, i);
        return position;
    }

    /**
     *     Gets total number of bytes consumed already by the decoder instance.
     *
     *     <value>Total bytes consumed.</value>
     */
    @Override
    public int getTotalBytes() {
        return totalBytes;
    }

    /**
     *     Skips (goes to) a particular row in image.
     *
     *     <param name="row">Row to skip to.</param>
     */
    @Override
    public void setRow(int row) {
        // For a row at or below the bounds' top the skip count comes out zero or negative, so
        // convert skips nothing.
        bitPosition = row * rowBytes;
        remainingBytes = (bitSource.getTop() - row) * rowBytes / 8;
    }

    /**
     *     Gets the number of bits per pixel.
     *
     *     <value>Bits per pixel.</value>
     */
    protected int getPixelBits() {
        return pixelBits;
    }

    /**
     *     Gets whether there are pending bytes left in the accumulator.
     *
     *     <value>True if some bytes are pending.</value>
     */
    @Override
    public boolean hasPending() {
        return pendingBytes != null;
    }

    /**
     *     Fills the left values.
     *
     *     <remarks>The convert method must be called prior to calling this method.</remarks>
     *     <param name="colors">The colors array to fill.</param>
     *     <param name="colorIndex">The color index to start from.</param>
     */
    @Override
    public void flush(int[] colors, int[] colorIndex) {
        // Only a whole pending pixel is decoded here; a shorter remainder waits for the next
        // convert, which appends bytes to it.
        if (pendingBytes != null && pendingBits >= pixelBits) {
            emitPixels(colors, colorIndex, pendingBytes, pendingOffset, pendingLength);
        }
    }

    /**
     *     Converts bytes to indexed (palette) colors.
     *
     *     <param name="srcBytes">The bytes to convert.</param>
     *     <param name="colors">The array to fill.</param>
     *     <param name="colorIndex">Specifies from which array element we should start the fill.</param>
     */
    @Override
    public void convert(byte[] srcBytes, int srcBytesLen, int[] colors, int[] colorIndex) {
        if (colors == null) {
            throw new ArgumentNullException3("colors");
        }
        // At least one free slot from colorIndex[0] onward is required.
        if (ArrayUtil2.wrapArray(colors).getLength() - colorIndex[0] <= 0) {
            throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
        }
        if (srcBytesLen < 0) {
            throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
        }

        int srcOffset = 0;
        int endOffset = srcBytesLen;

        // 1. Skipping of the uninteresting area encountered
        if (remainingBytes > 0) {
            // When skipping happens, the pending branch is not entered in the same call; any rest
            // of the chunk goes straight to step 2.
            int skippable = MathHelper.min(endOffset, remainingBytes);
            srcOffset += skippable;
            bitPosition += skippable * 8;
            remainingBytes -= skippable;
        } else if (pendingBytes != null) {
            if (pendingBits >= pixelBits) {
                // A whole pending pixel means the previous call stopped on a full colors array, so
                // flush has to decode it before more bytes arrive.
                throw new IllegalStateException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
            }

            // Missing bits rounded up to bytes: 24-bit pixels with 8 bits pending miss 16 bits, so
            // 2 bytes are taken.
            int bytesToTake = (pixelBits - pendingBits + 7) / 8;
            int bytesFilled = MathHelper.min(endOffset - srcOffset, bytesToTake);
            int newPendingLength = pendingLength + bytesFilled;
            byte[] newPending = new byte[newPendingLength];

            int newPendingOffset = 0;
            while (newPendingOffset < pendingLength) {
                newPending[newPendingOffset] = pendingBytes[newPendingOffset];
                newPendingOffset++;
            }
            while (newPendingOffset < newPendingLength) {
                newPending[newPendingOffset] = srcBytes[srcOffset++];
                pendingLength++;
                newPendingOffset++;
            }

            pendingBytes = newPending;
            pendingBits += bytesFilled * 8;

            // If the chunk was too short, all of it was appended and the pixel stays pending for a
            // later call.
            if (bytesFilled == bytesToTake) {
                int srcX, srcY;
                {
                    int pos = bitPosition;
                    srcY = pos / rowBytes;
                    pos = bitPosition % rowBytes;
                    srcX = pos / pixelBits;
                }
                int copyable, copied;
                {
                    int pixelsToCopy = pendingBits / pixelBits;
                    // A run is capped at the row end, or at the bounds' right edge when bounds are
                    // set.
                    if (this.bitSource.isEmpty()) {
                        copyable = MathHelper.min(this.width - srcX, pixelsToCopy);
                    } else {
                        copyable = MathHelper.min(this.bitSource.getRight() - srcX, pixelsToCopy);
                    }
                }

                if (srcX == 0) {
                    onRowStart();
                }

                // Pixels left of the bounds are not decoded; onPixelCopy lets the subclass step
                // its own reader past them.
                if (srcX < bitSource.getLeft()) {
                    int uncopyable = MathHelper.min(bitSource.getLeft() - srcX, copyable);
                    onPixelCopy(newPending, pendingOffset, pendingStart, uncopyable);
                    bitPosition += uncopyable * pixelBits;
                } else {
                    copied = MathHelper.min(copyable, ArrayUtil2.wrapArray(colors).getLength() - colorIndex[0]);
                    decodeRun(colors, colorIndex, newPending, pendingOffset, pendingStart, copied);
                    // At the row end the position jumps to the next row start, which also passes
                    // the padding bits.
                    if (srcX + copied == this.width) {
                        srcY++;
                        bitPosition = srcY * rowBytes;
                    } else {
                        bitPosition += copied * pixelBits;
                    }
                }

                // The last byte taken can still hold bits of the next pixel, so emitPixels rereads
                // it from startBit. Example: 6-bit pixels with 2 bits pending at bit 6 take one
                // byte and end at bit 4 of it.
                if (bitPosition % 8 > 0) {
                    srcOffset--;
                }
                pendingBytes = null;
                pendingOffset = 0;
                pendingLength = 0;
                pendingStart = 0;
                pendingBits = 0;
            }
        }

        // 2. Converting area
        if (srcOffset < endOffset) {
            emitPixels(colors, colorIndex, srcBytes, srcOffset, endOffset);
        }

        totalBytes += srcBytesLen;
    }

    protected void onRowStart() {
    }

    protected void onPixelCopy(byte[] srcBytes, int srcBytesOffset, int startBit, int pixels) {
    }

    protected abstract void decodeRun(int[] colors, int[] colorIndex, byte[] srcBytes, int srcBytesOffset, int startBit, int copied);

    /**
     *     Fills the colors array from the source bytes using the <b>DecodeRun</b> method.
     *
     *     <param name="colors">Colors array to fill.</param>
     *     <param name="colorIndex">A reference to an integer value that tracks the number of filled colors in the colors array.</param>
     *     <param name="srcBytes">Bytes array to parse data from.</param>
     *     <param name="srcBytesOffset">The first byte to start conversion at.</param>
     *     <param name="endOffset">The end offset of the data in the bytes array.</param>
     */
    private void emitPixels(int[] colors, int[] colorIndex, byte[] srcBytes, int srcBytesOffset, int endOffset) {
        int srcX, srcY;
        {
            int pos = bitPosition;
            srcY = pos / this.rowBytes;
            pos = bitPosition % this.rowBytes;
            srcX = pos / this.pixelBits;
        }
        // Past the last row or column nothing is decoded and the pending state is left as it was.
        if (srcY >= this.height || srcX >= this.width) {
            return;
        }
        int startBit = bitPosition % 8;
        // Counts bits from startBit on, since the first startBit bits of the current byte are
        // already used.
        int available = (endOffset - srcBytesOffset) * 8 - startBit;
        while (available >= pixelBits && colorIndex[0] < ArrayUtil2.wrapArray(colors).getLength()) {
            int copyable = 0;

            if (this.bitSource.isEmpty()) {
                // Without bounds a run ends at the row end or at the last whole pixel in the
                // chunk.
                copyable = MathHelper.min(this.width - srcX, available / pixelBits);
            } else {
                {
                    int[] srcBytesOffsetBox_0 = {srcBytesOffset};
                    int[] srcXBox_0 = {srcX};
                    int[] srcYBox_0 = {srcY};
                    // With bounds, first steps past out-of-bounds pixels; offset, column, row and
                    // bitPosition all come back updated.
                    this.advancePosition(srcBytes, srcBytesOffsetBox_0, available, srcXBox_0, srcYBox_0);
                    srcBytesOffset = srcBytesOffsetBox_0[0];
                    srcX = srcXBox_0[0];
                    srcY = srcYBox_0[0];
                }
                // Decodes only once the next in-bounds pixel is reached; otherwise copyable stays
                // 0 and the loop retries with the bits left.
                if (bitPosition == skipBoundary) {
                    startBit = bitPosition % 8;
                    copyable = this.computeAvailable(srcBytesOffset, endOffset, startBit, srcX);
                }
            }

            int limit = MathHelper.min(copyable, ArrayUtil2.wrapArray(colors).getLength() - colorIndex[0]);
            if (limit > 0) {
                if (srcX == 0) {
                    onRowStart();
                }
                decodeRun(colors, colorIndex, srcBytes, srcBytesOffset, startBit, limit);
                // Whole bytes passed, counting the start bit: 3 pixels of 4 bits from bit 4
                // advance (12 + 4) / 8 = 2 bytes.
                srcBytesOffset += (limit * pixelBits + startBit) / 8;
                srcX += limit;
                bitPosition += limit * pixelBits;

                if (srcX == width) {
                    srcX = 0;
                    srcY++;

                    // remove padding bits
                    if (rowPadding > 0) {
                        // The last row byte is only partly used by pixels; with 15-bit rows and 1
                        // padding bit this moves to the next row's first byte and bitPosition to a
                        // multiple of 16.
                        srcBytesOffset++;
                        bitPosition += rowPadding;
                    }
                }
            }
            startBit = bitPosition % 8;
            available = (endOffset - srcBytesOffset) * 8 - startBit;
        }

        // A partial pixel, or pixels that did not fit in colors, are kept for the next call.
        storePending(srcBytes, srcBytesOffset, endOffset, startBit, available, srcX, srcY);
    }

    /**
     * Moves from an out-of-bounds pixel toward skipBoundary using at most the available bits, and
     * reports pixels passed on bounds rows to onPixelCopy. The one-element arrays carry the new
     * offset and coordinates back to the caller.
     */
    private void advancePosition(byte[] srcBytes, int[] srcBytesOffset, int available, int[] srcX, int[] srcY) {
        if (bitSource.contains(srcX[0], srcY[0])) {
            // Nothing to skip; this makes the caller's bitPosition == skipBoundary check succeed.
            skipBoundary = bitPosition;
        } else {
            // A new target is computed only once the old one is reached: the bounds' top-left, the
            // left edge of the current or next bounds row, or the image end when no in-bounds
            // pixel follows.
            if (bitPosition >= skipBoundary) {
                if (srcY[0] < bitSource.getTop()) {
                    skipBoundary = bitSource.getTop() * rowBytes + bitSource.getLeft() * pixelBits;
                } else if (srcY[0] >= bitSource.getBottom()) {
                    skipBoundary = height * rowBytes;
                } else if (srcX[0] < bitSource.getLeft()) {
                    skipBoundary = srcY[0] * rowBytes + bitSource.getLeft() * pixelBits;
                } else if (srcY[0] + 1 == bitSource.getBottom()) {
                    skipBoundary = height * rowBytes;
                } else {
                    skipBoundary = (srcY[0] + 1) * rowBytes + bitSource.getLeft() * pixelBits; 
                }
            }

            // Skips whole rows first, never past skipBoundary; the division drops the partial row.
            int boundary = MathHelper.min(bitPosition + available / rowBytes * rowBytes, skipBoundary);
            available -= boundary - bitPosition;
            // If the remaining bits reach the end of the current row, moves on to the next row
            // start.
            if ((boundary % rowBytes) + available >= rowBytes) {
                int newBoundary = MathHelper.min(boundary + (rowBytes - boundary % rowBytes), skipBoundary);
                available -= newBoundary - boundary;
                boundary = newBoundary;
            }

            // Then skips whole pixels within the row, again capped at skipBoundary.
            int newPosition = MathHelper.min(boundary + available / pixelBits * pixelBits, skipBoundary);
            int newX, newY;
            {
                int pos = newPosition; 
                newY = pos / this.rowBytes;
                pos = newPosition % this.rowBytes;
                newX = pos / this.pixelBits;
            }
            // Computed from byte index to byte index, so a start bit inside a byte is accounted
            // for.
            int offset = newPosition / 8 - bitPosition / 8;

            srcBytesOffset[0] += offset;

            // Reported only when the new position lies on a bounds row, right of column 0 and left
            // of the right edge.
            if (newY >= bitSource.getTop() && newY < bitSource.getBottom() && newX < bitSource.getRight() && newX > 0) {
                if (srcY[0] < newY) {
                    // A row boundary was crossed: only pixels from the new row's start are
                    // reported, delta being the bytes from that start to newPosition.
                    int delta = (newPosition - newY * rowBytes) / 8;
                    onRowStart();
                    onPixelCopy(srcBytes, srcBytesOffset[0] - delta, 0, newX);
                } else {
                    if (srcX[0] == 0) {
                        onRowStart();
                    }
                    // Same row: reporting starts at the original byte and bit.
                    onPixelCopy(srcBytes, srcBytesOffset[0] - offset, bitPosition % 8, newX - srcX[0]);
                }
            }

            srcX[0] = newX;
            srcY[0] = newY;
            bitPosition = newPosition;
        }
    }

    /**
     * Whole pixels left in the chunk, capped at the bounds' right edge.
     */
    private int computeAvailable(int srcBytesOffset, int endOffset, int startBit, int srcX) {
        int available = (endOffset - srcBytesOffset) * 8 - startBit;
        int maxCount = available / pixelBits;
        return MathHelper.min(maxCount, bitSource.getRight() - srcX);
    }

    private void storePending(byte[] srcBytes, int srcBytesOffset, int endOffset, int startBit, int available, int srcX, int srcY) {
        if (endOffset == srcBytesOffset) {
            pendingBytes = null;
            pendingLength = 0;
            pendingOffset = 0;
            pendingStart = 0;
            pendingBits = 0;
        } else if (available < pixelBits) {
            // A partial pixel is kept only where it can still be decoded: no bounds, inside them,
            // or on a bounds row left of the right edge.
            if (this.bitSource.isEmpty() || this.bitSource.contains(srcX, srcY)
                    || (srcY >= this.bitSource.getTop() && srcY < this.bitSource.getBottom() && srcX < this.bitSource.getRight())
            ) {
                // Copies the tail, so later writes to srcBytes do not affect the partial pixel.
                pendingLength = endOffset - srcBytesOffset;
                pendingBytes = new byte[pendingLength];

                for (int i = 0; i < pendingLength; i++) {
                    pendingBytes[i] = srcBytes[srcBytesOffset++];
                }
                pendingOffset = 0;
                pendingStart = startBit;
                pendingBits = available;
            } else {
                // Otherwise the bits are dropped and remainingBytes becomes the bytes left in this
                // row, which the next convert skips.
                bitPosition += available;
                remainingBytes = (rowBytes - bitPosition % rowBytes) / 8;

                pendingBytes = null;
                pendingLength = 0;
                pendingOffset = 0;
                pendingStart = 0;
                pendingBits = 0;
            }
        } else if (available >= pixelBits) {
            // colors filled first: keeps a reference to srcBytes, not a copy, with pendingLength
            // as the end offset, so that array must stay unchanged until flush.
            pendingLength = endOffset;
            pendingBytes = srcBytes;
            pendingOffset = srcBytesOffset;
            pendingStart = startBit;
            pendingBits = available;
        }
    }
}
