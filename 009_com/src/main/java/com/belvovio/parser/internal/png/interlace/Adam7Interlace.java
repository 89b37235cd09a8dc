/*
 * De-interlaces Adam7 PNG data. For each of the seven passes it gathers that pass's pixels out of
 * a full-size pixel buffer into a compact pass buffer. It then decodes the pass with a new
 * BlockDecoder, going through SampleBitWriter first when the bit depth is below 8. getStride
 * serves as the column count and getDataLength as the row count. The private helpers compute each
 * pass's start, step and size in closed form.
 */
package com.belvovio.parser.internal.png.interlace;

import com.belvovio.parser.internal.core.engine.imaging.impl.context.DecodeContext;
import com.belvovio.parser.internal.core.engine.imaging.impl.decoding.BlockDecoder;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.Size2;
import com.belvovio.parser.internal.image.png.ImageHeader;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;

class Adam7Interlace implements BlockProcessor {
    private final DecodeContext context;
    private final ImageHeader header;

    public Adam7Interlace(DecodeContext decodeContext, ImageHeader imageHeader) {
        this.context = decodeContext;
        this.header = imageHeader;
    }

    @Override
    public void process(Bounds bounds, byte[] data, Point2 sourceLocation, Point2 destinationLocation) {
        // one iteration per Adam7 pass
        for (int i = 0; i < 7; i++) {
            // These pass dimensions equal the iteration counts of the copy loops below, so newData
            // is filled exactly.
            int width = passWidth((int) (this.header.getStride() & 0xffffffffL), i);
            int height = passHeight((int) (this.header.getDataLength() & 0xffffffffL), i);
            int verticalIncrement = rowIncrement(i);
            int horizontalIncrement = columnIncrement(i);
            byte[] newData;
            try {
                // An overflowing or negative size from the header becomes a parse error.
                newData = new byte[Math.multiplyExact(
                        Math.multiplyExact(height, this.header.getSamplesPerPixel()), width)];
            } catch (ArithmeticException | NegativeArraySizeException ex) {
                throw new ChainedParseException("Invalid image dimensions.", ex);
            } catch (OutOfMemoryError ex) {
                throw new ChainedParseException("Not enough memory to process image.", ex);
            }
            int itemNumber = 0;
            for (int currentY = startingRow(i);
                 currentY < (this.header.getDataLength() & 0xffffffffL);
                 currentY += verticalIncrement) {
                for (int currentX = startingColumn(i);
                     currentX < (this.header.getStride() & 0xffffffffL);
                     currentX += horizontalIncrement) {
                    // The source offset is pixel (currentX, currentY) in rows of getStride pixels
                    // of getSamplesPerPixel bytes; pixels are packed one after another into
                    // newData.
                    System.arraycopy(data, (currentX * this.header.getSamplesPerPixel()) +
                                    (currentY * this.header.getSamplesPerPixel()
                                            * (int) (this.header.getStride() & 0xffffffffL)), newData, itemNumber,
                            this.header.getSamplesPerPixel());
                    itemNumber += this.header.getSamplesPerPixel();
                }
            }
            // Each pass is decoded as its own width-by-height image.
            BlockDecoder blockDecoder = new BlockDecoder(
                    this.context, this.header.getRowByteCount(width), height, this.header.getBytesPerPixel(),
                    this.header.getWidth());
            if ((this.header.getBitDepth() & 0xFF) < 8) {
                new SampleBitWriter(this.header, blockDecoder).process(new Bounds(new Point2(), new Size2(width, height)),
                        newData, new Point2(), new Point2(width, height));
            } else {
                blockDecoder.process(new Bounds(new Point2(), new Size2(width, height)), newData, new Point2(),
                        new Point2(width, height));
            }
        }
    }

    /**
     * Step per pass: 8, 8, 4, 4, 2, 2, 1.
     */
    private static int columnIncrement(int pass) {
        return 1 << ((7 - pass) >> 1);
    }

    /**
     * log2 of columnIncrement.
     */
    private static int columnShift(int pass) {
        return pass > 1 ? (7 - pass) >> 1 : 3;
    }

    // number of columns the given pass covers in an image of the given width
    private static int passWidth(int width, int pass) {
        // Rounds up over the columns from the start: width 10, pass 1 (start 4, step 8) gives (10
        // + 7 - 4) >> 3 = 1, only column 4.
        return (width + ((1 << columnShift(pass)) - 1 - startingColumn(pass))) >> columnShift(pass);
    }

    private static int rowIncrement(int pass) {
        // Step per pass: 8, 8, 8, 4, 4, 2, 2.
        return pass > 2 ? 8 >> ((pass - 1) >> 1) : 8;
    }

    private static int rowShift(int pass) {
        // log2 of rowIncrement.
        return pass > 2 ? (8 - pass) >> 1 : 3;
    }

    // number of rows the given pass covers in an image of the given height
    private static int passHeight(int height, int pass) {
        return (height + ((1 << rowShift(pass)) - 1 - startingRow(pass))) >> rowShift(pass);
    }

    /**
     * Yields 0, 4, 0, 2, 0, 1, 0 for passes 0 to 6.
     */
    private static int startingColumn(int pass) {
        return ((1 & pass) << (3 - ((pass + 1) >> 1))) & 7;
    }

    /**
     * Yields 0, 0, 4, 0, 2, 0, 1 for passes 0 to 6.
     */
    private static int startingRow(int pass) {
        return ((1 & ~pass) << (3 - (pass >> 1))) & 7;
    }
}
