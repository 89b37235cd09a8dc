/*
 * Receives pixel rectangles as a PartialPixelLoader and copies their interleaved channel bytes
 * into the per-channel sample planes of a JpegFrame, each plane row being blocksPerLine * 8
 * samples wide. It counts delivered pixels against the area of the image bounds taken at
 * construction. When the count reaches that area, it pads the planes out to whole blocks and
 * writes the component tiles, coding tables and encoded frame. Rectangles must cover the bounds
 * exactly once for this flush to happen.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Rectangle;
import com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;

public class ScanlineWriter implements com.belvovio.parser.internal.imaging.lib.impl.internal.loading.PartialPixelLoader {
    private com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData header;
    private final JpegWriter output;
    private final com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType colorType;
    private com.belvovio.parser.internal.imaging.lib.impl.internal.encoding.JpegFrame frame;
    private int pixelsWritten;
    private Rectangle rect = new Rectangle();

    public ScanlineWriter(JpegWriter output, com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData header, RasterImage image, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType colorType, com.belvovio.parser.internal.imaging.lib.impl.internal.encoding.JpegFrame frame) {
        this.output = output;
        this.header = header;
        this.colorType = colorType;
        this.pixelsWritten = 0;
        // The copied bounds fix the pixel total that triggers flushing and the right and bottom
        // edges used for padding.
        image.getBounds().copyTo(this.rect);

        if (header == null) {
            this.header = new com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData();
        }

        this.frame = frame;
    }

    @Override
    public void load(Rectangle rectangle, byte[] pixels, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageColor clr, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageColor clr2) {
        // Each sample goes to row * blocksPerLine * 8 + column in its plane, from pixels at ((row
        // - top) * width + column - left) * channels + band; with 13 blocks per line, width 100 at
        // the origin and 3 channels, band 1 of pixel (2, 5) moves from 616 to 213.
        for (int i = rectangle.getTop(); i < rectangle.getBottom(); i++) {
            for (int j = rectangle.getLeft(); j < rectangle.getRight(); j++) {
                for (int colorBand = 0; colorBand < this.colorType.getChannelCount(); colorBand++) {
                    this.frame.getSamples()[colorBand][i * this.frame.getFrameInfo().getBlocksPerLine() * 8 + j] = (short)(pixels[(rectangle.getWidth() * (i - rectangle.getTop()) + j - rectangle.getLeft()) * this.colorType.getChannelCount() + colorBand] & 0xFF);
                }
                this.pixelsWritten++;
            }
        }

        // Padding repeats the edges into the last partial blocks: with 13 blocks per line, columns
        // 100 to 103 copy column 99, and each row from the bottom edge up to blockRows * 8 copies
        // the last image row as a whole plane row.
        if (this.pixelsWritten == this.rect.getWidth() * this.rect.getHeight()) {
            // add padding for lines
            for (int i = 0; i < this.rect.getHeight(); i++) {
                for (int j = this.rect.getRight(); j < (this.frame.getFrameInfo().getBlocksPerLine() * 8); j++) {
                    for (int colorBand = 0; colorBand < this.colorType.getChannelCount(); colorBand++) {
                        this.frame.getSamples()[colorBand][i * this.frame.getFrameInfo().getBlocksPerLine() * 8 + j] = this.frame.getSamples()[colorBand][i * this.frame.getFrameInfo().getBlocksPerLine() * 8 + this.rect.getRight() - 1];
                    }
                }
            }
            for (int k = this.rect.getBottom(); k < this.frame.getFrameInfo().getBlockRows() * 8; k++) {
                for (int colorBand = 0; colorBand < this.colorType.getChannelCount(); colorBand++) {
                    System.arraycopy(this.frame.getSamples()[colorBand], (this.rect.getBottom() - 1) * 8 * this.frame.getFrameInfo().getBlocksPerLine(), this.frame.getSamples()[colorBand], k * 8 * this.frame.getFrameInfo().getBlocksPerLine(), 8 * this.frame.getFrameInfo().getBlocksPerLine());
                }
            }
            this.flushTiles();
        }
    }

    @Override
    public void loadWithProgress(Rectangle rectangle, byte[] pixels, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageColor clr, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageColor clr2, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ProgressEventHandler progressEventHandler) {
        throw new com.belvovio.parser.internal.imaging.lib.impl.internal.errors.NotImplementedException();
    }

    /**
     * Writes each component's tile separately, then the coding tables, and only then encodes the
     * frame, so both precede the encoded data.
     */
    private void flushTiles() {
        for (TileCache tile : this.frame.getFrameInfo().getComponents().getItems()) {
            TileCache.write(this.output, new TileCache[]{tile});
        }
        ImageFormat.write(this.output, this.frame.getFrameInfo().getCodingTables());
        this.frame.encode(this.output);
    }
}
