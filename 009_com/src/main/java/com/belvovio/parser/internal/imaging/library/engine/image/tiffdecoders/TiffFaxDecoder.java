/*
 * Decodes fax-coded TIFF strip data by handing it to a BitStreamDecoder built over the reader that
 * the StreamStripDecoder base supplies, optionally inverting bits. initialize must run before
 * decodeData, because the delegate is only created there.
 */
package com.belvovio.parser.internal.imaging.library.engine.image.tiffdecoders;

import com.belvovio.parser.internal.imaging.library.engine.image.bitstream.BitReader;
import com.belvovio.parser.internal.imaging.library.engine.image.codecs.BitStreamDecoder;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.drawing2.Settings;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;

public class TiffFaxDecoder extends StreamStripDecoder {
    private final boolean invertBits;
    private BitStreamDecoder decoder;

    public TiffFaxDecoder(ImageDirectory imageDirectory, int bitDepth, int sampleFormat, BackgroundSettings options, boolean invertBits) {
        super(imageDirectory, bitDepth, sampleFormat, options);
        this.invertBits = invertBits;
    }

    @Override
    protected void initialize(BitReader bitReader) {
        decoder = new BitStreamDecoder(bitReader, invertBits);
        decoder.initialize();
    }

    @Override
    protected Settings decodeData(byte[] data, int length) {
        // Only the first length bytes of data are decoded.
        return decoder.decode(data, 0, length);
    }
}
