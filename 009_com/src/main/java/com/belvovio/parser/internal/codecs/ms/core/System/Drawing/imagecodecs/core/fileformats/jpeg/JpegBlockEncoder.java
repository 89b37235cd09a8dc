package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController2;
import com.belvovio.parser.internal.codecs.api.ms.core.System.Drawing.imagecodecs.core.imageoptions.EncoderOptions;

/**
 *  This JPEG encoder encodes by block instead of by row
 */
public class JpegBlockEncoder implements ImageOutput {
    /**
     * Writes every DCT coefficient as one frame once all pixels of the source bounds have been
     * passed in, rather than row by row.
     */
    private final JpegStreamWriter writer;
    private EncoderOptions options;
    private final PixelFormat frame;
    private EncodingController2 controller;
    private int blocksWritten;
    private Rectangle2 region = new Rectangle2();

    /**
     * Middle man between the JPEG algorithm and the destination stream.
     * This writes using the standard JPEG stream.
     */
    public JpegBlockEncoder(JpegStreamWriter writer, EncoderOptions options, BaseImageCodec source, PixelFormat frame, EncodingController2 controller) {
        this.writer = writer;
        this.options = options;
        this.frame = frame;
        blocksWritten = 0;

        // The region is fixed here; its width times height is the pixel count writeBlock waits for
        // before writing anything.
        source.getBounds().copyTo(region);

        // Null options fall back to defaults so later code never sees null.
        if (this.options == null) this.options = new EncoderOptions();
        this.controller = controller;
    }

    /**
     * Copies the given pixels into the coefficient buffers and writes the frame
     * once every pixel of the region has arrived.
     */
    @Override
    public void writeBlock(
            Rectangle2 source,
            byte[] sourceData,
            Point2 offset,
            Point2 size) {
        // Rows in the coefficient buffers are blocksPerLine * 8 samples long; with 3 blocks per
        // line, pixel (5, 2) lands at index 2 * 24 + 5 = 53.
        for (int y = source.getTop(); y < source.getBottom(); y++)
            for (int x = source.getLeft(); x < source.getRight(); x++) {

                // Loop through each component
                for (int c = 0; c < frame.getChannelCount(); c++) {
                    // The mask reads each byte as unsigned, so samples stay in 0..255 instead of
                    // going negative.
                    controller.getComponentCoefficients()[c][y * controller.getFrameInfo().getBlocksPerLine() * 8 + x] = (short) ((int) sourceData[frame.getChannelCount() * ((source.getWidth() * (y - source.getTop())) + x - source.getLeft()) + c] & 0xff);
                }

                // This counts pixels, not 8x8 blocks, and a pixel passed in twice is counted
                // twice.
                blocksWritten++;
            }

        // If we have all blocks, write the frame
        if (blocksWritten == region.getWidth() * region.getHeight()) {
            // Pad the right so that the rightmost are set to the ones before it
            for (int y = 0; y < region.getHeight(); y++) {
                // Fills each row out to a multiple of 8 by repeating the last real column.
                for (int x = region.getRight(); x < controller.getFrameInfo().getBlocksPerLine() * 8; x++) {
                    for (int c = 0; c < frame.getChannelCount(); c++) {
                        controller.getComponentCoefficients()[c][y * controller.getFrameInfo().getBlocksPerLine() * 8 + x] =
                                controller.getComponentCoefficients()[c][y * controller.getFrameInfo().getBlocksPerLine() * 8 + region.getRight() - 1];
                    }
                }
            }

            // Pad the bottom
            for (int y = region.getBottom(); y < controller.getFrameInfo().getBlocksPerColumn() * 8; y++) {
                for (int c = 0; c < frame.getChannelCount(); c++) {
                    // Copies the last real row into each row below it. It includes the right
                    // padding, so this must run after the loop above.
                    System.arraycopy(controller.getComponentCoefficients()[c], (region.getBottom() - 1) * 8 * controller.getFrameInfo().getBlocksPerLine(), controller.getComponentCoefficients()[c], y * 8 * controller.getFrameInfo().getBlocksPerLine(), 8 * controller.getFrameInfo().getBlocksPerLine());
                }
            }

            // Write the frame out, all together
            writeFrame();
        } // else we don't have enough to write everything out as of yet
    }

    /**
     * Write the completed DCT coefficients
     */
    private void writeFrame() {

        // Write Quantization Tables
        for (QuantizationTable table : controller.getFrameInfo().getQuantizationTables().getValues()) {
            // Each table goes into its own segment. Tables and frame header must precede the scan
            // so a decoder has them when it reads the scan.
            QuantizationTable.write(writer, new QuantizationTable[]{table});
        }

        // Write Frame Header
        JpegComponentSet.write(writer, controller.getFrameInfo().getFrameHeader());

        // Write our Encoded Scan
        controller.writeScan(writer);
    }
}
