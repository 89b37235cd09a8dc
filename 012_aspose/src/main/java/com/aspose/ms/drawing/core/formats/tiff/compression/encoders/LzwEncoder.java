/*
 * Feeds a scan encoder's output through a ChunkedLzwWriter into a ScanEncoderContext, in chunks of
 * getK() units out of getHeight(). Setup happens on the first encode call and keeps that call's
 * sink. The setters only store values, and the code here reads only imageHeight, once, when the
 * context is built.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.ms.drawing.core.codecs.ScanEncoderContext;
import com.aspose.ms.drawing.core.options.EncoderOptions;

public class LzwEncoder extends JpegDecoder {
    private ChunkedLzwWriter writer;
    private int imageWidth, imageHeight, bitCount, rowBytes, padding;
    private boolean padded;
    private ProgressiveScanEncoder encoder;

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

    public boolean isPadded() {
        return padded;
    }

    public void setPadded(boolean b) {
        padded = b;
    }

    public int getBitCount() {
        return bitCount;
    }

    public void setBitCount(int i) {
        bitCount = i;
    }

    public int getRowBytes() {
        return rowBytes;
    }

    public void setRowBytes(int i) {
        rowBytes = i;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int i) {
        padding = i;
    }

    public LzwEncoder(EncoderOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void encode(int[] row, Rectangle2 rect, ScanSink sink) {
        // setImageHeight must come before the first encode, because the context takes imageHeight
        // here; left unset, it is 0.
        if (encoder == null) {
            encoder = createEncoder(getOptions(), getWidth(), getHeight(), getK());
            ScanEncoderContext writer1 = new ScanEncoderContext(sink, imageHeight);
            // The context is started before the writer can forward bytes or finish a chunk.
            writer1.start();
            writer = new ChunkedLzwWriter(writer1, getHeight(), getK());
        }
        // Each row goes to the scan encoder, whose bytes and unit counts pass through the chunk
        // writer.
        encoder.encode(row, writer);
    }
}
