/*
 * Collects rendered pixels into the encoder's per-component sample planes. Once every pixel of the
 * source area has arrived, it pads the planes to whole 8x8 blocks and writes the tables, frame
 * header and scan data. render may be called many times with partial rectangles, and decodedPixels
 * adds up across calls until finishImage is reached.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.jpeg.encoder.JpegEncoder;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.JpegOptions;

public class ImageRowDecoder implements Renderer {
    private final JpegWriter output;
    private JpegOptions imageData;
    private final ColorModel2 colorType;
    private JpegEncoder scanDecoder;

    /**
     * Running pixel total across all render calls; it is never reset, so encoding runs only when
     * it equals the area exactly.
     */
    private int decodedPixels;
    private Rectangle2 blockInfo;

    public ImageRowDecoder(JpegWriter output, JpegOptions imageData, ByteSink data, ColorModel2 colorType, JpegEncoder decoder)
    {
        blockInfo = new Rectangle2();
        this.output = output;
        this.imageData = imageData;
        this.colorType = colorType;
        decodedPixels = 0;
        // blockInfo receives the source area; its width times height is the pixel count that
        // completes the image.
        data.getRenderSource().fillBlockInfo(blockInfo);
        if (this.imageData == null) {
            this.imageData = new JpegOptions();
        }
        this.scanDecoder = decoder;
    }

    @Override
    public void render(Rectangle2 s, byte[] buffer, Point2 p1, Point2 p2) {
        int bottom = s.getBottom();
        int left = s.getLeft();
        int right = s.getRight();
        int component = colorType.getChannelCount();
        short[][] frameBlocks = scanDecoder.getCoefficients();

        int top = s.getTop();
        int blocksPerLine = scanDecoder.getFrame().getBlocksPerLine();
        int width = s.getWidth();
        for (int blockRow = top; blockRow < bottom; ++blockRow) {
            for (int bx = left; bx < right; ++bx) {
                // buffer is interleaved, with one byte per component per pixel and rows of s
                // packed with no gap; e.g. 3 components and width 4 put the second row's first
                // pixel at index 12.
                int dataIndex = component * ((blockRow - top) * width + (bx - left));
                for (int z = 0; z < component; ++z) {
                    // Planes use a row stride of blocksPerLine*8 samples, so row y, column x lands
                    // at y*stride+x; the byte is widened unsigned to 0..255.
                    frameBlocks[z][blockRow * blocksPerLine * 8 + bx] = (short)(buffer[dataIndex + z] & 255);
                }

                decodedPixels += 1;
            }
        }

        // Once all pixels are collected, pad the right and bottom edges and encode
        if (decodedPixels == blockInfo.getWidth() * blockInfo.getHeight()) {
            // Each row's last real column is copied into the columns up to the block-aligned
            // stride; e.g. right 13 with 2 blocks per line fills columns 13 to 15. This runs first
            // so the bottom copies below already include it.
            for (int i = 0; i < blockInfo.getHeight(); ++i) {
                for (int j = blockInfo.getRight(); j < blocksPerLine * 8; ++j) {
                    for (int z = 0; z < component; ++z) {
                        frameBlocks[z][i * blocksPerLine * 8 + j] = frameBlocks[z][i * blocksPerLine * 8 + blockInfo.getRight() - 1];
                    }
                }
            }

            // Every row below the last real row becomes a full copy of that row, up to
            // blocksPerColumn*8 rows.
            for (int i = blockInfo.getBottom(); i < scanDecoder.getFrame().getBlocksPerColumn() * 8; ++i) {
                for (int z = 0; z < component; ++z) {
                    System.arraycopy(frameBlocks[z], (blockInfo.getBottom() - 1) * 8 * blocksPerLine, frameBlocks[z], i * 8 * blocksPerLine, 8 * blocksPerLine);
                }
            }

            finishImage();
        }
    }

    private void finishImage() {
        for (QuantizationTable table : scanDecoder.getFrame().getQuantizationTables().getTables()) {
            // One table per write call, all written before the frame header and scans that refer
            // to them.
            QuantizationTable.write(output, new QuantizationTable[]{table});
        }
        FrameHeader.write(output, scanDecoder.getFrame().getScanHeader());

        scanDecoder.encodeScans(output);
    }

}
