/*
 * Encodes each completed frame it receives as JPEG data written to one shared output stream. For
 * every frame a new JpegEncoder is configured from the options and given a bit writer over the
 * shared sink. It then writes the table segments, the frame header and the encoded data, in that
 * order.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.jpeg2.JpegEncoder;
import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameInfo;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.system.io.Stream;

///<summary>
/// Encoder for a JPEG image scan.
///</summary>
public class JpegScanEncoder implements FrameCompleteListener {
    private final ByteSink sink;
    private EncoderOptions options;

    ///<summary>
    /// Constructs scan encoder for a file stream.
    ///</summary>
    ///<param name="baseStream">Base stream for file.</param>
    ///<param name="options">Encoder options.</param>
    public JpegScanEncoder(Stream baseStream, EncoderOptions options) {
        this.sink = new ByteSink(baseStream);
        this.options = options;
    }

    @Override
    public void onFrameComplete(FrameRectangle rectangle, byte[] argbData, FrameInfo prevRectData, FrameInfo rectData) {
        JpegEncoder encoder = new JpegEncoder(argbData, rectangle.copy());
        // Options are created lazily on the first frame, and that default instance is kept for
        // later frames.
        if (this.options == null) {
            this.options = new EncoderOptions();
        }
        encoder.configure(this.options);
        encoder.getState().setSampler(new JpegBitWriter(this.sink));

        // writeTables gets one table per call, so each table is written as its own 0xFF 0xDB
        // segment.
        for (HuffmanTable table : encoder.getState().getHuffmanAc().getValues()) {
            HuffmanTable.writeTables(this.sink, table);
        }
        FrameMarker.writeFrameHeader(this.sink, encoder.getState().getFrame());

        encoder.writeData(this.sink);
    }
}
