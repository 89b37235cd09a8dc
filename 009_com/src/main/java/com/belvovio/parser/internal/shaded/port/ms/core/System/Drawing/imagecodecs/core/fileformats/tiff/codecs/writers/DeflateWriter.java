/*
 * Compresses pixel rows strip by strip with a DeflaterStream. A pixel writer from
 * createPixelWriter turns the rows into bytes and feeds them to DeflateStripSink, which counts
 * rows and tells DeflateStripBuffer when to close the current strip and open the next. Each closed
 * strip is flushed, disposed and handed to the output as one byte block, followed by its row
 * count. The writer, buffer and sink are built on the first writeRow call and bound to that call's
 * output, and the compression level is fixed at 6.
 */
package com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers;

import com.belvovio.parser.internal.shaded.port.ms.System.IO.ByteArrayStream;
import com.belvovio.parser.internal.shaded.port.ms.System.MathHelper;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.compressors.DeflaterStream;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public class DeflateWriter extends TiffPixelWriter {
    private final boolean usePredictor;
    private DeflateStripSink sink;
    private int samplesPerPixel;
    private int compressionLevel;
    private int fillOrder;
    private int threshold;
    private PixelWriter stripWriter;

    public DeflateWriter(final TiffOptions options, final int width, final int height, final boolean usePredictor) {
        super(options, width, height);
        this.compressionLevel = 6;
        this.usePredictor = usePredictor;
    }

    public void setSamplesPerPixel(final int samplesPerPixel) {
        this.samplesPerPixel = samplesPerPixel;
    }

    public void setFillOrder(final int fillOrder) {
        this.fillOrder = fillOrder;
    }

    public void setThreshold(final int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void writeRow(final int[] pixels, final Rectangle2 area, final CcittReader output) {
        // Everything built here depends on the first call's output and on the rows-per-strip value
        // at that moment.
        if (stripWriter == null) {
            final int rowsPerStrip = getRowsPerStrip();
            stripWriter = createPixelWriter(getOptions(), getWidth(), getHeight(), rowsPerStrip);
            final DeflateStripBuffer stripComp = new DeflateStripBuffer(rowsPerStrip, output, compressionLevel, usePredictor);
            // The first strip is opened before any bytes can arrive.
            stripComp.startStrip();
            sink = new DeflateStripSink(stripComp, getHeight(), getRowsPerStrip());
        }
        stripWriter.writeTo(pixels, sink);
    }

    /**
     * Tracks how many rows the current strip still needs; height counts the image rows not yet
     * placed in a closed strip.
     */
    private static class DeflateStripSink implements CcittReader {
        private final DeflateStripBuffer strip;
        private final int rowsPerStrip;
        private int height;
        private int rowsLeft;

        public DeflateStripSink(final DeflateStripBuffer strip, int height, final int rowsPerStrip) {
            this.rowsPerStrip = rowsPerStrip;
            this.strip = strip;
            this.height = height;
            // The last strip may be shorter: a height of 10 with 4 rows per strip gives strips of
            // 4, 4 and 2.
            rowsLeft = MathHelper.min(rowsPerStrip, height);
        }

        @Override
        public void nextRow() {
            // Each nextRow call closes the current strip, counting the rows it still lacks.
            if (rowsLeft > 0) {
                advanceRows(rowsLeft);
            }
        }

        @Override
        public void advanceRows(final int rowCount) {
            rowsLeft -= rowCount;
            // Only a count that reaches exactly 0 closes the strip, and the next strip opens only
            // while rows remain, so no empty strip is started after the last one.
            if (rowsLeft == 0) {
                final int h = MathHelper.min(rowsPerStrip, height);
                strip.finishStrip(h);
                height -= h;
                if (height > 0) {
                    rowsLeft = MathHelper.min(rowsPerStrip, height);
                    strip.startStrip();
                }
            }
        }

        @Override
        public void writeBytes(final byte[] bytes, final int length) {
            strip.writeBytes(bytes, length);
        }
    }

    private static class DeflateStripBuffer {
        private final int rowsPerStrip;
        private final CcittReader sink;
        private final int compressionLevel;
        private final boolean usePredictor;
        private ByteArrayStream buffer;
        private DeflaterStream deflate;

        public DeflateStripBuffer(final int rowsPerStrip, final CcittReader sink, final int compressionLevel, final boolean usePredictor) {
            this.rowsPerStrip = rowsPerStrip;
            this.sink = sink;
            this.compressionLevel = compressionLevel;
            this.usePredictor = usePredictor;
        }

        public void startStrip() {
            buffer = new ByteArrayStream();
            // Each strip gets its own buffer and compressor, so every strip is a separate deflate
            // stream.
            deflate = new DeflaterStream(buffer, compressionLevel, usePredictor, false);
        }

        /**
         * Flush and dispose come first so the buffer holds the whole compressed strip before it is
         * copied out; the rows are reported to the output after its bytes.
         */
        public void finishStrip(final int rows) {
            deflate.flush();
            deflate.dispose();
            final byte[] bytes = buffer.toArray();
            sink.writeBytes(bytes, bytes.length);
            sink.advanceRows(rows);
        }

        public void writeBytes(final byte[] bytes, final int size) {
            deflate.write(bytes, 0, size);
        }
    }
}
