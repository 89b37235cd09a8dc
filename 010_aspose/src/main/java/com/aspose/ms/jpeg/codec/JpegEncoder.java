/*
 * Encodes an ARGB pixel region as JPEG into the wrapped stream through export, while prepare does
 * nothing. export builds a JpegEncoderContext, encodes with the quality settings, and attaches a
 * BitWriter over the shared JpegStream. It then writes the quantization tables, the frame header
 * and the scans in that order, because JPEG needs the tables before the frame and scans that use
 * them.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.system.drawing.imaging.jpeg.encoder.JpegEncoderContext;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class JpegEncoder implements ExportContext {

    private final JpegStream writer;
    private QualitySettings tables;

    public JpegEncoder(SeekableStream stream, QualitySettings settings) {
        this.writer = new JpegStream(stream);
        this.tables = settings;
    }

    public void prepare(Rectangle2 rect, int[] data, Point2 first, Point2 second) {
    }

    @Override
    public void export(Rectangle2 argbRect, byte[] argbData, Point2 result, Point2 unused) {
        JpegEncoderContext context = new JpegEncoderContext(argbData, argbRect.copy());

        // The default settings are kept, so later exports reuse them.
        if (this.tables == null) this.tables = new QualitySettings();
        context.encode(this.tables);
        context.getContext().setBitWriter(new BitWriter(writer));

        // Each table goes out in its own DQT segment.
        for (QuantTable table : context.getContext().getTables().getValues()) {
            QuantTable.writeTables(writer, new QuantTable[]{table});
        }

        FrameHeader.write(writer, context.getContext().getFrameHeader());
        context.writeScans(writer);
    }
}
