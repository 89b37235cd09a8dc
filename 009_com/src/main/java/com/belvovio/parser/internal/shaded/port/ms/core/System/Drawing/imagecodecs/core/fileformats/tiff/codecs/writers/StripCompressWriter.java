/*
 * Writes pixel rows strip by strip through a StripCompressor. A pixel writer from
 * createPixelWriter turns the rows into bytes for CompressorStripSink, which forwards the bytes
 * and closes a strip each time its row count runs out. The compressor, sink and pixel writer are
 * built on the first writeRow call and tied to that call's output, so setCompressionLevel has to
 * be called before then; without it the level stays 0.
 */
package com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers;

import com.belvovio.parser.internal.shaded.port.ms.System.MathHelper;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.compressors.StripCompressor;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public class StripCompressWriter extends TiffPixelWriter {
    private CompressorStripSink sink;
    private int samplesPerPixel;
    private int compressionLevel;
    private int predictor;
    private int fillOrder;
    private int threshold;
    private PixelWriter stripWriter;

    public StripCompressWriter(final TiffOptions options, final int width, final int height) {
        super(options, width, height);
    }

    public void setSamplesPerPixel(final int samplesPerPixel) {
        this.samplesPerPixel = samplesPerPixel;
    }

    public void setCompressionLevel(final int compressionLevel) {
        this.compressionLevel = compressionLevel;
    }

    public void setPredictor(final int predictor) {
        this.predictor = predictor;
    }

    public void setFillOrder(final int fillOrder) {
        this.fillOrder = fillOrder;
    }

    public void setThreshold(final int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void writeRow(final int[] pixels, final Rectangle2 area, final CcittReader output) {
        if (stripWriter == null) {
            stripWriter = createPixelWriter(getOptions(), getWidth(), getHeight(), getRowsPerStrip());
            final StripCompressor stripComp = new StripCompressor(output, compressionLevel);
            stripComp.startStrip();
            sink = new CompressorStripSink(stripComp, getHeight(), getRowsPerStrip());
        }
        stripWriter.writeTo(pixels, sink);
    }

    private static class CompressorStripSink implements CcittReader {
        private final StripCompressor compressor;
        private final int rowsPerStrip;
        private int height;
        private int rowsLeft;

        public CompressorStripSink(final StripCompressor compressor, final int height, final int rowsPerStrip) {
            this.rowsPerStrip = rowsPerStrip;
            this.compressor = compressor;
            this.height = height;
            // The first strip holds rowsPerStrip rows, or the whole image if the image is shorter.
            rowsLeft = MathHelper.min(rowsPerStrip, height);
        }

        @Override
        public void nextRow() {
            // Each nextRow counts exactly one row, while advanceRows can count several at once.
            advanceRows(1);
        }

        @Override
        public void advanceRows(final int rowCount) {
            rowsLeft -= rowCount;
            if (rowsLeft == 0) {
                // Example: a height of 10 with 4 rows per strip closes strips of 4, 4 and 2; after
                // the last one, height is 2 - 4 = -2, so no new strip is started.
                compressor.finishStrip(MathHelper.min(rowsPerStrip, height));
                height -= rowsPerStrip;
                if (height > 0) {
                    rowsLeft = MathHelper.min(rowsPerStrip, height);
                    compressor.startStrip();
                }
            }
        }

        @Override
        public void writeBytes(final byte[] bytes, final int length) {
            compressor.writeBytes(bytes, length);
        }
    }
}
