/*
 * Encodes pixel rows into strips. encode builds a row converter, a StripCompressor and an LzwSink
 * on its first call, then pushes each buffer through the converter into the sink. The sink counts
 * finished rows, closes each strip once it holds its row quota and opens the next strip while rows
 * remain.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.core.Region;
import com.aspose.imaging.internal.core.StripCompressor;
import com.aspose.imaging.internal.core.StripSink;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class LzwEncoder extends StripEncoder {
    private LzwSink sink;
    private int width;
    private int height;
    private int bitsPerSample;
    private int planes;
    private int rowsPerStrip;
    private RowConverter codec;

    public LzwEncoder(Pen2 options, int bitsPerSample, int planes) {
        super(options, bitsPerSample, planes);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * height reaches the StripCompressor only when encode first runs, so it has to be set before
     * that call to take effect.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public void setPlanes(int planes) {
        this.planes = planes;
    }

    public void setRowsPerStrip(int rowsPerStrip) {
        this.rowsPerStrip = rowsPerStrip;
    }

    @Override
    public void encode(int[] buffer, Region image, StripSink stripWriteCmd) {
        // The converter, compressor and sink are built once and then reused, so strip and row
        // counters carry over from one encode call to the next.
        if (codec == null) {
            codec = createRowConverter(getOptions(), getScanWidth(), getRowCount(), getStripRows());

            StripCompressor encoder = new StripCompressor(stripWriteCmd, height);
            encoder.beginStrip();

            // The constructor's bitsPerSample argument receives the total row count and
            // bitsPerCode receives the rows per strip.
            sink = new LzwSink(encoder, getRowCount(), getStripRows());
        }

        codec.convert(buffer, sink);
    }

    private static class LzwSink implements StripSink {
        private final StripCompressor encoder;
        private final int bitsPerCode;
        private int remaining;
        private int pending;

        public LzwSink(StripCompressor encoder, int bitsPerSample, int bitsPerCode) {
            this.bitsPerCode = bitsPerCode;
            this.encoder = encoder
                    ;
            // remaining counts rows not yet closed into a strip, and pending counts rows still
            // owed to the open strip, so the first strip is capped at the total.
            remaining = bitsPerSample;
            pending = MathHelper.min(bitsPerCode, bitsPerSample);
        }

        @Override
        public void endRow() {
            endRows(1);
        }

        @Override
        public void endRows(int code) {
            pending -= code;

            // a strip is complete: close it and start the next one while rows remain
            if (pending == 0) {
                // With 10 rows and 4 per strip, the strips close with 4, 4 and 2 rows; remaining
                // then drops to -2, so no further strip is begun.
                encoder.endStrip(MathHelper.min(bitsPerCode, remaining));
                remaining -= bitsPerCode;

                if (remaining > 0) {
                    pending = MathHelper.min(bitsPerCode, remaining);
                    encoder.beginStrip();
                }
            }
        }

        @Override
        public void write(byte[] data, int len) {
            encoder.write(data, len);
        }
    }
}
