/*
 * Collects raw pixel rectangles into the per-component sample planes of a ScanData. Once the whole
 * image has arrived, it pads the planes to whole blocks and writes the coding tables, the frame
 * header and the encoded scan. Each plane row is blocks-per-row times the block size wide, so
 * image pixels sit at the left and padding fills the rest.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.Dct;
import com.aspose.email.internal.imaging.ColorSpace;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RawDataLoader;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.options.JpegOptions;

public class PixelRowWriter implements RawDataLoader {
    private JpegOptions settings;

    private final JpegStream output;

    private final ColorSpace components;

    private  com.aspose.email.internal.encoding.ScanData pixels;

    private Rectangle blockRange;

    /**
     * Despite its name this counts pixels: process adds one per pixel copied, and finishing runs
     * only when the count equals the bounds' width times height. The rectangles must therefore
     * cover the bounds exactly once.
     */
    private int rowsWritten;

    public PixelRowWriter(JpegStream writer, JpegOptions settings, RasterImage image,
                          ColorSpace components, com.aspose.email.internal.encoding.ScanData scanData) {

        blockRange = new Rectangle();
        output = writer;
        this.settings = settings;
        this.components = components;
        rowsWritten = 0;
        // blockRange receives the image's bounds, which drive both the completion count and the
        // padding edges.
        image.getDataContext().copyBoundsTo(blockRange);

        if (this.settings == null) {
            this.settings = new JpegOptions();
        }
        pixels = scanData;
    }

    @Override
    public void process(Rectangle rect, byte[] data, Point p,
                  Point cp) {
        // Input bytes are interleaved per pixel. For a rectangle at left 0, top 2, width 4 with
        // three components, row 3, column 1, component 0 is read from index ((1*4)+1)*3 = 15.
        for (int row = rect.getTop(); row < rect.getBottom(); row++) {
            for (int col = rect.getLeft(); col < rect.getRight(); col++) {
                for (int component = 0; component < components.getComponentCount(); component++) {
                    // Copy each component of the pixel into its own sample plane
                    pixels.getComponentSamples()[component][
                            (row * pixels.getLayout().getBlocksPerRow() * Dct.BLOCK_SIZE) + col] =
                            (short) (data[(rect.getWidth() * (row - rect.getTop())+(col - rect.getLeft()))*components.getComponentCount() + component] & 0xFF);
                }
                rowsWritten++;
            }
        }
        if(rowsWritten == blockRange.getWidth()*blockRange.getHeight())
        {
            //fill right
            for(int y = 0;y<blockRange.getHeight();y++)
            {
                // Columns from the right edge up to the padded width copy the row's last image
                // pixel; with right edge 10, columns 10 onward take column 9's value.
                for(int  x=blockRange.getRight();x<Dct.BLOCK_SIZE*pixels.getLayout().getBlocksPerRow();x++)
                {
                    for (int component = 0; component < components.getComponentCount(); component++) {
                        // Repeat the last pixel of the row
                        pixels.getComponentSamples()[component][(y * pixels.getLayout().getBlocksPerRow() * Dct.BLOCK_SIZE) + x] =
                                pixels.getComponentSamples()[component][(y * pixels.getLayout().getBlocksPerRow() * Dct.BLOCK_SIZE)+ blockRange.getRight() -1];
                    }
                }
            }
            //fill bottom
            for (int y = blockRange.getBottom(); y < Dct.BLOCK_SIZE* pixels.getLayout().getBlocksPerColumn(); y++) {
                // Each padding row copies the whole padded last image row, including the right
                // padding filled just before, so the right fill must run first.
                for(int component = 0;component<components.getComponentCount();component++)
                {
                    System.arraycopy(pixels.getComponentSamples()[component], (blockRange.getBottom()-1)*Dct.BLOCK_SIZE* pixels.getLayout().getBlocksPerRow(), pixels.getComponentSamples()[component], y*Dct.BLOCK_SIZE* pixels.getLayout().getBlocksPerRow(), Dct.BLOCK_SIZE* pixels.getLayout().getBlocksPerRow());
                }
            }

            // Output is written only here, inside the call that delivers the final pixel.
            this.finishImage();
        }
    }

    /**
     * Writes each coding table as its own single-table segment, then the frame header, then lets
     * ScanData encode the planes into the same output.
     */
    private void finishImage() {
        for (CodingTable table : pixels.getLayout().getTables().getValues()) {
            CodingTable.write(output, new CodingTable[]{table});
        }
        FrameHeader.write(output, pixels.getLayout().getFrameHeader());
        pixels.encode(output);
    }
}
