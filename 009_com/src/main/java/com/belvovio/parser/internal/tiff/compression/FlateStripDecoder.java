/*
 * Adapts a FlateReader to the strip loop in StripDecoder. Each prepareDecoder builds and
 * initializes a new reader over the strip stream. decodeStrip then pulls up to the requested
 * number of bytes from that reader into the start of the caller's buffer.
 */
package com.belvovio.parser.internal.tiff.compression;

import com.belvovio.parser.internal.imaging.codecs.engine.internal.flate.FlateReader;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.io.ImageStream;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DataRecoveryOptions;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.strips.StripStream;

public class FlateStripDecoder extends StripDecoder {
    private final boolean invertBits;
    private FlateReader decoder;

    public FlateStripDecoder(ImageStream stream, int width, int height, DataRecoveryOptions bitReader, boolean invertBits) {
        super(stream, width, height, bitReader);
        this.invertBits = invertBits;
    }

    @Override
    protected void prepareDecoder(StripStream stripData) {
        // Each call replaces the previous reader. decodeStrip therefore depends on prepareDecoder
        // having run at least once; before that, decoder is null.
        this.decoder = new FlateReader(stripData, this.invertBits);
        this.decoder.initialize();
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int count) {
        return this.decoder.read(buffer, 0, count);
    }
}
