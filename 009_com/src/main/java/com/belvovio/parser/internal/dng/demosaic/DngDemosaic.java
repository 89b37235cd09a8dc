/*
 * Rebuilds full-color pixels from a color-filter mosaic held in the first decoder context's pixel
 * buffer. demosaic first builds the Lab lookup tables and fills a 5-pixel border by neighbour
 * averaging. It then walks the image in overlapping 512×512 tiles through one shared byte buffer:
 * estimateEdges writes horizontal and vertical green estimates, demosaicTile fills the missing
 * red/blue samples per direction and converts them to Lab, computeDirectionWeights scores each
 * direction's uniformity, and interpolateColors writes the more uniform direction, or the average
 * on a tie, back into the image. Each step reads what the one before it wrote into the buffer, so
 * this order is required. upsampleChroma is a separate preparatory pass that demosaic does not
 * call.
 */
package com.belvovio.parser.internal.dng.demosaic;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.core.raster.imaging.raw.binary.BinaryConverter;
import com.belvovio.parser.internal.core.raster.imaging.raw.buffers.PixelBuffer;
import com.belvovio.parser.internal.core.raster.imaging.raw.color.ColorConstants;
import com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper;
import com.belvovio.parser.internal.core.raster.imaging.raw.numeric.AbsMath;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

import java.util.Arrays;

public final class DngDemosaic {
    public static void demosaic(RawPlane[] planes, DecoderContext[] contexts, ColorProfile[] profiles) {
        // a null source only prepares the Lab lookup tables
        convertToLab(new byte[][]{null}, new byte[][]{null}, 0, 0, planes, contexts, profiles);
        // Border width 5 complements the tile loop: interpolateColors first writes row and column
        // 5 (start 2 plus 3) and stops 6 short of the far edges, so the border pixels are exactly
        // the ones the tiles never write.
        interpolateChroma(5, planes, contexts, profiles);
        // One scratch buffer reused across tiles: the first 3145728 bytes hold RGB as 16-bit
        // samples for two directions (2 × 512 × 512 × 3 × 2 bytes), the next 3145728 hold Lab in
        // the same shape, and the last 524288 hold one weight byte per pixel per direction (512 ×
        // 512 × 2); 6291456 + 524288 = 6815744.
        byte[] buffer = new byte[6815744];
        int rgbOffset = 0;
        int labOffset = 3145728;
        int weightOffset = 6291456;
        // Checked once per tile, so an interrupt stops the work at the next tile boundary with a
        // ValidationException.
        InterruptFlag interruptFlag = InterruptFlag.current();
        // Dimensions are read as unsigned 16-bit values.
        int width = contexts[0].getLayers().getWidth() & 0xffff;
        int height = contexts[0].getLayers().getHeight() & 0xffff;
        // Tiles start 506 apart because interpolateColors writes tile rows top+3 through top+508,
        // which is 506 rows, so the outputs of neighbouring tiles abut; for example, top 2 writes
        // rows 5..510 and top 508 writes 511..1016. Starting at 2 keeps estimateEdges' reads two
        // pixels away inside the image.
        for (int top = 2; top < height - 5; top += 506) {
            for (int left = 2; left < width - 5; left += 506) {
                if (interruptFlag != null && interruptFlag.isInterrupted()) {
                    throw new ValidationException("The operation has been interrupted.");
                }
                // Passed as a one-element array so a step could replace the buffer; the buffer is
                // read back after all four steps.
                byte[][] tile = {buffer};
                estimateEdges(top, left, rgbOffset, planes, contexts, profiles, tile);
                demosaicTile(top, left, rgbOffset, labOffset, planes, contexts, profiles, tile);
                computeDirectionWeights(top, left, labOffset, weightOffset, planes, contexts, profiles, tile);
                interpolateColors(top, left, rgbOffset, weightOffset, planes, contexts, profiles, tile);
                buffer = tile[0];
            }
        }
    }

    /**
     * Fills the missing colors of each pixel within border of any edge with the average of that
     * color over the in-bounds 3×3 neighbourhood, and leaves the pixel's own color unchanged.
     * sums[0..3] hold per-color totals and sums[4..7] their counts, so colorIndex must return a
     * value below 4.
     */
    public static void interpolateChroma(int border, RawPlane[] planes, DecoderContext[] contexts,
            ColorProfile[] profiles) {
        long[] sums = new long[8];
        DecoderContext context = contexts[0];
        int width = context.getLayers().getWidth() & 0xffff;
        int height = context.getLayers().getHeight() & 0xffff;
        PixelBuffer image = context.getStream();
        int colors = context.getTags().getSamplesPerPixel();
        for (int row = 0; row < height; row = row + 1 & 0xffff) {
            int rowStart = row * width;
            for (int col = 0; col < width; col = col + 1 & 0xffff) {
                // only the border pixels are processed
                if (col == border && row >= border && row < height - border) {
                    // Jumping from col == border to width - border skips the interior of rows that
                    // are not themselves border rows; with border 5, only columns 0..4 and
                    // width-5..width-1 are visited.
                    col = width - border;
                }
                // Totals are reset for each pixel because they cover only this pixel's
                // neighbourhood.
                Arrays.fill(sums, 0L);
                // Coordinates wrap as unsigned 16-bit values, so row - 1 at row 0 becomes 65535
                // and the y < height test drops it; for example, row 0 visits y = 65535, 0 and 1,
                // and only 0 and 1 contribute.
                for (int y = row - 1 & 0xffff; y != row + 2; y = y + 1 & 0xffff) {
                    int yStart = y * width;
                    for (int x = col - 1 & 0xffff; x != col + 2; x = x + 1 & 0xffff) {
                        if (y < height && x < width) {
                            int color = ColorIndexHelper.colorIndex(y, x, planes, contexts, profiles) & 0xffff;
                            sums[color] += (long) image.get(yStart + x, color);
                            sums[color + 4] += 1L;
                        }
                    }
                }
                int ownColor = ColorIndexHelper.colorIndex(row, col, planes, contexts, profiles) & 0xffff;
                for (int color = 0; color < colors; color++) {
                    // A color with no in-bounds sample keeps its current value. The average
                    // truncates: 100, 102 and 105 give 307 / 3 = 102.
                    if (color != ownColor && sums[color + 4] > 0L) {
                        image.set(rowStart + col, color, (int) (sums[color] / sums[color + 4]));
                    }
                }
            }
        }
    }

    /**
     * Runs two independent parts: it first doubles a buffer to full size when the status asks for
     * it, then copies channel 3 into channel 1 when the flags and the sample count call for it.
     */
    public static void upsampleChroma(RawPlane[] planes, DecoderContext[] contexts, ColorProfile[] profiles) {
        int width = contexts[0].getLayers().getWidth() & 0xffff;
        int height = contexts[0].getLayers().getHeight() & 0xffff;
        PixelBuffer image = contexts[0].getStream();
        // A positive status value marks the buffer for doubling. Each full-size pixel copies only
        // its own mosaic color from the source pixel at (row >> 1, col >> 1), and the status is
        // then reset to 0 so the buffer is not doubled again.
        if ((planes[0].getStatus().getValue() & 0xffff) > 0) {
            PixelBuffer resized = new PixelBuffer(width * height, 4);
            for (int row = 0; row < height; row++) {
                int sourceRow = (row >> 1) * width;
                int targetRow = row * width;
                for (int col = 0; col < width; col++) {
                    int color = ColorIndexHelper.colorIndex(row, col, planes, contexts, profiles);
                    resized.set(targetRow + col, color, image.get(sourceRow + (col >> 1), color));
                }
            }
            contexts[0].setStream(resized);
            planes[0].getStatus().setValue(0);
            image = resized;
        }
        // Runs only when flags exceed 1000 and there are 3 samples per pixel. It copies channel 3
        // into channel 1 on every other row and column, with the start row and start column taken
        // from colorAt.
        if (contexts[0].getTags().getFlags() > 1000L && contexts[0].getTags().getSamplesPerPixel() == 3) {
            planes[0].getStatus().setMask(0L);
            for (int row = ColorIndexHelper.colorAt(1, 0, contexts[0]) >> 1; row < height; row += 2) {
                int rowStart = row * width;
                for (int col = ColorIndexHelper.colorAt(row, 1, contexts[0]) & 1; col < width; col += 2) {
                    image.set(rowStart + col, 1, image.get(rowStart + col, 3));
                }
            }
            long flags = contexts[0].getTags().getFlags();
            // Clears the high bit of each 2-bit field whose low bit is set, which turns every
            // field of 3 into 1 and leaves 0, 1 and 2 unchanged; for example, 0x0000000F becomes
            // 0x00000005. The & 0xffffffffL keeps the result within 32 bits.
            contexts[0].getTags().setFlags(flags & ~((flags & 0x55555555L) << 1) & 0xffffffffL);
        }
    }

    public static void demosaicTile(int top, int left, int rgbOffset, int labOffset, RawPlane[] planes,
            DecoderContext[] contexts, ColorProfile[] profiles, byte[][] tile) {
        // one pass for the horizontal and one for the vertical estimate
        for (int direction = 0; direction < 2; direction++) {
            // Each direction has its own RGB and Lab plane, 1572864 bytes (512 × 512 × 3 16-bit
            // samples) apart, and reads the green estimates that estimateEdges stored in that
            // plane.
            interpolateRedBlue(top, left, rgbOffset + 1572864 * direction, labOffset + 1572864 * direction, planes,
                    contexts, profiles, tile);
        }
    }

    /**
     * In each row, starts at the first column whose colorAt value is even and steps by 2, relying
     * on that parity holding along the row. At each visited pixel it estimates channel 1
     * horizontally and vertically and stores the two results as the middle sample of that pixel's
     * 3-sample slot in the two direction planes.
     */
    public static void estimateEdges(int top, int left, int rgbOffset, RawPlane[] planes, DecoderContext[] contexts,
            ColorProfile[] profiles, byte[][] tile) {
        DecoderContext context = contexts[0];
        // Stops two short of the image edge because the estimates read samples two pixels away,
        // and caps the tile at 512 rows and columns so it fits the buffer.
        int rowEnd = MathHelper.min(top + 512, (context.getLayers().getHeight() & 0xffff) - 2);
        int colEnd = MathHelper.min(left + 512, (context.getLayers().getWidth() & 0xffff) - 2);
        int width = context.getLayers().getWidth() & 0xffff;
        PixelBuffer image = context.getStream();
        int rowStart = top * width;
        int twoRows = 2 * width;
        for (int row = top; row < rowEnd; row++) {
            int col = left + (ColorIndexHelper.colorAt(row, left, context) & 1);
            int color = ColorIndexHelper.colorAt(row, col, context);
            for (; col < colEnd; col += 2) {
                int index = rowStart + col;
                int rightGreen = image.get(index + 1, 1);
                int leftGreen = image.get(index - 1, 1);
                int upGreen = image.get(index - width, 1);
                int downGreen = image.get(index + width, 1);
                int center = image.get(index, color);
                // Takes twice the sum of the two neighbouring greens and the centre, subtracts the
                // same-color samples two pixels left and right, shifts right by 2, then passes the
                // result to clamp with the two greens. For example, greens 100 and 120, centre 200
                // and outer samples 180 and 220 give (420·2 − 400) >> 2 = 110.
                int horizontal = ColorIndexHelper.clamp((leftGreen + center + rightGreen) * 2
                        - image.get(-2 + index, color) - image.get(2 + index, color) >> 2, leftGreen, rightGreen)
                        & 0xffff;
                BinaryConverter.ByteWriter.write(horizontal, tile[0],
                        rgbOffset + ((row - top) * 512 * 3 + (col - left) * 3 + 1) * 2);
                int verticalEstimate = (upGreen + center + downGreen) * 2 - image.get(index - twoRows, color)
                        - image.get(index + twoRows, color) >> 2;
                // An offset of 786432 samples (512 × 512 × 3) past rgbOffset selects the vertical
                // direction's plane, and 1536 samples is one tile row.
                int verticalOffset = rgbOffset + (786432 + 1536 * (row - top) + 3 * (col - left) + 1) * 2;
                int vertical = ColorIndexHelper.clamp(verticalEstimate, upGreen, downGreen) & 0xffff;
                BinaryConverter.ByteWriter.write(vertical, tile[0], verticalOffset);
            }
            rowStart += width;
        }
    }

    /**
     * For each pixel, picks the direction whose 3×3 sum of weights is larger and copies that
     * direction's three samples into the image. On equal sums it writes the rounded-down average
     * of both directions.
     */
    public static void interpolateColors(int top, int left, int rgbOffset, int weightOffset, RawPlane[] planes,
            DecoderContext[] contexts, ColorProfile[] profiles, byte[][] tile) {
        int[] homogeneity = new int[2];
        // Starts 3 in and stops 3 short so the 3×3 window stays inside the area where
        // computeDirectionWeights wrote weights: tile rows and columns 2 through 509, and up to
        // height − 5 or width − 5 of the image.
        int rowEnd = MathHelper.min(top + 512 - 3, (contexts[0].getLayers().getHeight() & 0xffff) - 5);
        int colEnd = MathHelper.min(left + 512 - 3, (contexts[0].getLayers().getWidth() & 0xffff) - 5);
        int[] rgbIndex = new int[2];
        PixelBuffer image = contexts[0].getStream();
        for (int row = top + 3; row < rowEnd; row++) {
            int tileRow = row - top;
            int index = row * (contexts[0].getLayers().getWidth() & 0xffff) + left + 2;
            for (int direction = 0; direction < 2; direction++) {
                // The +12 here plus the +6 before first use lands on tile column 3, matching the
                // first col of left + 3; index likewise starts one column before its first use.
                rgbIndex[direction] = rgbOffset + direction * 512 * 512 * 2 * 3 + 512 * tileRow * 2 * 3 + 12;
            }
            for (int col = left + 3; col < colEnd; col++) {
                int tileCol = col - left;
                index++;
                for (int direction = 0; direction < 2; direction++) {
                    rgbIndex[direction] += 6;
                }
                // sum the weights of the 3x3 neighbourhood per direction
                for (int direction = 0; direction < 2; direction++) {
                    homogeneity[direction] = 0;
                    for (int y = tileRow - 1; y <= tileRow + 1; y++) {
                        for (int x = tileCol - 1; x <= tileCol + 1; x++) {
                            // Weights take one byte per direction per pixel, 1024 bytes per tile
                            // row. Each weight is 0..4, so a 9-pixel sum is at most 36.
                            homogeneity[direction] += tile[0][weightOffset + 1024 * y + 2 * x + direction];
                        }
                    }
                }
                if (homogeneity[0] != homogeneity[1]) {
                    int best = homogeneity[1] > homogeneity[0] ? 1 : 0;
                    for (int color = 0; color < 3; color++) {
                        image.set(index, color, ByteConverter.getUInt16(tile[0], rgbIndex[best] + color * 2));
                    }
                } else {
                    for (int color = 0; color < 3; color++) {
                        // Average of the two 16-bit samples; for example, 300 and 305 give 302.
                        image.set(index, color,
                                (ByteConverter.getUInt16(tile[0], rgbIndex[0] + color * 2) & 0xffff)
                                        + (ByteConverter.getUInt16(tile[0], rgbIndex[1] + color * 2) & 0xffff) >> 1
                                        & 0xffff);
                    }
                }
            }
        }
    }

    /**
     * For each tile pixel and each direction, counts how many of the four Lab neighbours (left,
     * right, up, down) are within shared luma and chroma limits of it, and stores that count as
     * the direction's weight.
     */
    public static void computeDirectionWeights(int top, int left, int labOffset, int weightOffset, RawPlane[] planes,
            DecoderContext[] contexts, ColorProfile[] profiles, byte[][] tile) {
        // Clears all 512 × 512 × 2 weight bytes so no values from the previous tile remain.
        for (int offset = 0; offset < 524288; offset++) {
            tile[0][weightOffset + offset] = 0;
        }
        long[][] lumaDiff = new long[2][4];
        long[][] chromaDiff = new long[2][4];
        int[] labIndex = new int[2];
        // Neighbour steps are in pixels within a 512-wide tile; each Lab pixel is 6 bytes, so -512
        // is one tile row up.
        int[] neighbours = {-1, 1, -512, 512};
        // Stops 2 before the tile end and 4 before the image edge because neighbours one step away
        // must fall where interpolateRedBlue wrote Lab values, which is tile rows 1..510 and image
        // rows up to height − 4.
        int rowEnd = MathHelper.min(top + 512 - 2, (contexts[0].getLayers().getHeight() & 0xffff) - 4);
        int colEnd = MathHelper.min(left + 512 - 2, (contexts[0].getLayers().getWidth() & 0xffff) - 4);
        for (int row = top + 2; row < rowEnd; row++) {
            int tileRow = row - top;
            int weightIndex = weightOffset + tileRow * 512 * 2 + 2;
            for (int direction = 0; direction < 2; direction++) {
                labIndex[direction] = labOffset + direction * 512 * 512 * 2 * 3 + 3072 * tileRow + 6;
            }
            for (int col = left + 2; col < colEnd; col++) {
                weightIndex += 2;
                for (int direction = 0; direction < 2; direction++) {
                    labIndex[direction] += 6;
                    int current = labIndex[direction];
                    for (int n = 0; n < 4; n++) {
                        int neighbour = current + neighbours[n] * 6;
                        short currentL = (short) ByteConverter.getInt16(tile[0], current);
                        short neighbourL = (short) ByteConverter.getInt16(tile[0], neighbour);
                        // The L difference is kept as an unsigned 32-bit value. The chroma
                        // difference is |Δa| + |Δb|.
                        lumaDiff[direction][n] = MathHelper.abs(currentL - neighbourL) & 0xffffffffL;
                        short currentA = (short) ByteConverter.getInt16(tile[0], current + 2);
                        short currentB = (short) ByteConverter.getInt16(tile[0], current + 4);
                        short neighbourA = (short) ByteConverter.getInt16(tile[0], neighbour + 2);
                        short neighbourB = (short) ByteConverter.getInt16(tile[0], neighbour + 4);
                        chromaDiff[direction][n] = AbsMath.abs(currentA - neighbourA)
                                + AbsMath.abs(currentB - neighbourB);
                    }
                }
                // Each limit takes the larger left/right difference from the horizontal direction
                // and the larger up/down difference from the vertical direction, then the smaller
                // of the two. For example, left/right luma 10 and 30 and up/down 20 and 5 give
                // min(30, 20) = 20.
                long lumaLimit = MathHelper.minUnsigned(MathHelper.maxUnsigned(lumaDiff[0][0], lumaDiff[0][1]),
                        MathHelper.maxUnsigned(lumaDiff[1][2], lumaDiff[1][3]));
                long chromaLimit = MathHelper.minUnsigned(MathHelper.maxUnsigned(chromaDiff[0][0], chromaDiff[0][1]),
                        MathHelper.maxUnsigned(chromaDiff[1][2], chromaDiff[1][3]));
                for (int direction = 0; direction < 2; direction++) {
                    int count = 0;
                    for (int n = 0; n < 4; n++) {
                        if (lumaDiff[direction][n] <= lumaLimit && chromaDiff[direction][n] <= chromaLimit) {
                            count++;
                        }
                    }
                    // A count of 0..4 fits in a byte.
                    tile[0][weightIndex + direction] = (byte) count;
                }
            }
        }
    }

    /**
     * For one direction, fills the two channels missing at each tile pixel using that direction's
     * green estimates, writes the pixel's own raw sample into its own channel, and converts the
     * finished triple to Lab. estimateEdges must run first because the neighbouring and diagonal
     * channel 1 estimates are read from the tile here.
     */
    public static void interpolateRedBlue(int top, int left, int rgbOffset, int labOffset, RawPlane[] planes,
            DecoderContext[] contexts, ColorProfile[] profiles, byte[][] tile) {
        int width = contexts[0].getLayers().getWidth() & 0xffff;
        int height = contexts[0].getLayers().getHeight() & 0xffff;
        int rowStride = 4 * width;
        int rowEnd = MathHelper.min(top + 512 - 1, height - 3);
        int colEnd = MathHelper.min(left + 512 - 1, width - 3);
        PixelBuffer image = contexts[0].getStream();
        for (int row = top + 1; row < rowEnd; row++) {
            int index = row * width + left;
            // 3072 bytes is one tile row (512 pixels × 3 samples × 2 bytes). The += 6 before first
            // use moves to tile column 1, matching col = left + 1.
            int rgbIndex = rgbOffset + 3072 * (row - top);
            int labIndex = labOffset + 3072 * (row - top);
            for (int col = left + 1; col < colEnd; col++) {
                index++;
                int above = index - rowStride / 4;
                int below = index + rowStride / 4;
                rgbIndex += 6;
                labIndex += 6;
                // color is 2 minus the pixel's own color, so an own color of 0 or 2 gives the
                // opposite one, and an own color of 1 takes the first branch.
                int color = 2 - ColorIndexHelper.colorAt(row, col, contexts[0]);
                int shift = 0;
                int value;
                // At a pixel of color 1, the color of the left and right neighbours (2 minus the
                // color below) is interpolated horizontally, and the color below is interpolated
                // vertically. Each result is the centre sample plus half of (the neighbours'
                // samples minus their green estimates); for example, centre 500, side samples 400
                // and 420 and estimates 480 and 500 give 500 + ((820 − 980) >> 1) = 420.
                if (color == 1) {
                    color = ColorIndexHelper.colorAt(row + 1, col, contexts[0]);
                    int other = 2 - color;
                    if (other < 0) {
                        other = MathHelper.abs(other);
                        shift = -1;
                    }
                    int leftGreen = ByteConverter.getUInt16(tile[0], rgbIndex - 6 + 2);
                    int rightGreen = ByteConverter.getUInt16(tile[0], rgbIndex + 6 + 2);
                    int horizontal = image.get(index, 1) + (image.get(index - 1 + shift, other)
                            + image.get(index + 1 + shift, other) - (leftGreen & 0xffff) - (rightGreen & 0xffff) >> 1);
                    int target = rgbIndex + other * 2;
                    if (shift == -1) {
                        target = rgbIndex - other * 2;
                    }
                    BinaryConverter.ByteWriter.write(ColorIndexHelper.clip(horizontal) & 0xffff, tile[0], target);
                    int upGreen = ByteConverter.getUInt16(tile[0], rgbIndex - 3072 + 2);
                    int downGreen = ByteConverter.getUInt16(tile[0], rgbIndex + 3072 + 2);
                    value = image.get(index, 1) + (image.get(above + color / 4, color % 4)
                            + image.get(below + color / 4, color % 4) - (upGreen & 0xffff)
                            - (downGreen & 0xffff) >> 1);
                } else {
                    // At a red or blue pixel the opposite color sits on the four diagonals. first
                    // and second pack a column step and a channel as step·4 + channel, and a
                    // negative value that is not a multiple of 4 has its channel made positive and
                    // its step moved into the shift. For example, color 2 gives −2 (step −1,
                    // channel 2) and 6 (step 1, channel 2), while color 0 gives −4 (step −1,
                    // channel 0) and 4 (step 1, channel 0).
                    int first = -4 + color;
                    int second = 4 + color;
                    int secondShift = 0;
                    if (first < 0 && first % 4 != 0) {
                        first = MathHelper.abs(first);
                        shift = -1;
                    }
                    if (second < 0 && second % 4 != 0) {
                        second = MathHelper.abs(second);
                        secondShift = -1;
                    }
                    // Result is the centre green estimate plus a quarter of (four diagonal samples
                    // minus their four green estimates, plus 1). The byte offsets −3078, −3066,
                    // +3066 and +3078 are the up-left, up-right, down-left and down-right tile
                    // pixels, and +2 selects their channel 1.
                    value = (ByteConverter.getUInt16(tile[0], rgbIndex + 2) & 0xffff)
                            + (image.get(above + first / 4 + shift, first % 4)
                            + image.get(above + second / 4 + secondShift, second % 4)
                            + image.get(below + first / 4 + shift, first % 4)
                            + image.get(below + second / 4 + secondShift, second % 4)
                            - ByteConverter.getUInt16(tile[0], rgbIndex - 3078 + 2)
                            - ByteConverter.getUInt16(tile[0], rgbIndex - 3066 + 2)
                            - ByteConverter.getUInt16(tile[0], rgbIndex + 3066 + 2)
                            - ByteConverter.getUInt16(tile[0], rgbIndex + 3078 + 2) + 1 >> 2);
                }
                // Estimates pass through clip before being stored as unsigned 16-bit values.
                BinaryConverter.ByteWriter.write(ColorIndexHelper.clip(value) & 0xffff, tile[0], rgbIndex + color * 2);
                int ownColor = ColorIndexHelper.colorAt(row, col, contexts[0]);
                BinaryConverter.ByteWriter.write(image.get(index, ownColor) & 0xffff, tile[0], rgbIndex + ownColor * 2);
                // Converts the just-completed triple from the RGB plane to the same tile position
                // in the Lab plane.
                convertToLab(tile, tile, rgbIndex, labIndex, planes, contexts, profiles);
            }
        }
    }

    /**
     * With a null source it only prepares the tables. Otherwise it maps the samples at
     * sourceOffset to three signed 16-bit Lab values at targetOffset.
     */
    public static void convertToLab(byte[][] source, byte[][] target, int sourceOffset, int targetOffset,
            RawPlane[] planes, DecoderContext[] contexts, ColorProfile[] profiles) {
        float[] xyz = new float[3];
        float[] cubeRoots = profiles[0].getConversion().getLookup().getValues();
        float[][] xyzCam = profiles[0].getConversion().getLookup().getMatrix();
        float[][] camMatrix = contexts[0].getFrameInfo().getColorMatrix();
        int colors = contexts[0].getTags().getSamplesPerPixel();
        if (source[0] == null) {
            // tables are filled only once, marked by a first value below -1
            if (cubeRoots[0] < -1.0F) {
                // Fills the 65536-entry table with the CIE L*a*b* function of i / 65535: the cube
                // root above 0.008856, otherwise 7.787·x + 16/116. For example, i = 0 gives
                // 0.1379, so the first entry is no longer below −1 and later calls skip the fill.
                for (int i = 0; i < 65536; i++) {
                    float ratio = i / 65535.0F;
                    cubeRoots[i] = ratio > 0.008856 ? (float) MathHelper.pow(ratio, 0.3333333333333333)
                            : (float) (7.787F * ratio + 0.13793103448275862);
                }
                // Builds the camera-to-XYZ matrix by multiplying each row of the XYZ matrix by
                // camMatrix and dividing by that row's white-point component; only the first
                // colors columns are set.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < colors; j++) {
                        xyzCam[i][j] = 0;
                        for (int k = 0; k < 3; k++) {
                            xyzCam[i][j] += (float) ColorConstants.xyzMatrix[i][k] * camMatrix[k][j]
                                    / ColorConstants.whitePoint[i];
                        }
                    }
                }
                return;
            }
            return;
        }
        // Starting each sum at 0.5 rounds to the nearest integer when the float is truncated to
        // int below.
        xyz[2] = 0.5F;
        xyz[1] = 0.5F;
        xyz[0] = 0.5F;
        for (int color = 0; color < colors; color++) {
            int sample = ByteConverter.getUInt16(source[0], color * 2 + sourceOffset);
            xyz[0] += xyzCam[0][color] * (sample & 0xffff);
            xyz[1] += xyzCam[1][color] * (sample & 0xffff);
            xyz[2] += xyzCam[2][color] * (sample & 0xffff);
        }
        // Each sum is truncated, passed through clip and used as the index into the cube-root
        // table.
        xyz[0] = cubeRoots[ColorIndexHelper.clip((int) xyz[0])];
        xyz[1] = cubeRoots[ColorIndexHelper.clip((int) xyz[1])];
        xyz[2] = cubeRoots[ColorIndexHelper.clip((int) xyz[2])];
        // Writes L* = 116·fy − 16, a* = 500·(fx − fy) and b* = 200·(fy − fz), each scaled by 64
        // (32000 = 500·64, 12800 = 200·64) and truncated to signed 16-bit; for example, fy = 1
        // gives L = 6400.
        BinaryConverter.ByteWriter.write((short) (int) (64.0F * (116.0F * xyz[1] - 16.0F)), target[0], targetOffset);
        BinaryConverter.ByteWriter.write((short) (int) (32000.0F * (xyz[0] - xyz[1])), target[0], targetOffset + 2);
        BinaryConverter.ByteWriter.write((short) (int) (12800.0F * (xyz[1] - xyz[2])), target[0], targetOffset + 4);
    }
}
