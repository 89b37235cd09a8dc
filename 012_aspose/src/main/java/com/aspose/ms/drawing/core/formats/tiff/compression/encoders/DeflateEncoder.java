/*
 * Deflate-compresses a scan encoder's output in chunks of getK() units. The first encode call
 * builds the scan encoder, a DeflateSink around that call's sink, and a ChunkedDeflateWriter
 * counting getHeight() units. The DeflateSink uses level 6 and takes the constructor flag as its
 * raw-stream flag. Each row then flows from the scan encoder through the chunk writer into the
 * DeflateSink and on to the sink.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.ms.drawing.core.options.EncoderOptions;

public class DeflateEncoder extends JpegDecoder {
    private ProgressiveScanEncoder deflater;
    private ChunkedDeflateWriter writer;
    private final boolean flagged;
    private int imageWidth, imageHeight, bitCount;
    private boolean active;
    private int level = 6;

    public DeflateEncoder(EncoderOptions options, int width, int height, boolean Flagged) {
        super(options, width, height);
        flagged = Flagged;
    }

    public int getBitCount() {
        return bitCount;
    }

    public void setBitCount(int i) {
        bitCount = i;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int i) {
        imageWidth = i;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int i) {
        imageHeight = i;
    }

    @Override
    public void encode(int[] row, Rectangle2 rect, ScanSink sink) {
        // Setup runs once, so sinks passed to later calls are not used.
        if (deflater == null) {
            int k = getK();
            deflater = createEncoder(getOptions(), getWidth(), getHeight(), k);
            DeflateSink sink1 = new DeflateSink(k, sink, level, flagged);
            // The first chunk's stream must be open before the writer forwards any bytes.
            sink1.start();
            writer = new ChunkedDeflateWriter(sink1, getHeight(), getK());
        }
        deflater.encode(row, writer);
    }
}
