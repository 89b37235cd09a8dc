/*
 * Builds one scan encoder in the constructor from the options, image size and getK(), then hands
 * each row to it together with that call's sink.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.ms.drawing.core.options.EncoderOptions;

public class BitStreamEncoder extends JpegDecoder {
    private final ProgressiveScanEncoder encoder;

    public BitStreamEncoder(EncoderOptions options, int width, int height) {
        super(options, width, height);
        encoder = createEncoder(getOptions(), width, height, getK());
    }

    @Override
    public void encode(int[] row, Rectangle2 rect, ScanSink sink) {
        // Null rows are skipped, and the rectangle is not used.
        if (row != null) encoder.encode(row, sink);
    }
}
