/*
 * Supplies the LZW step for StreamStripDecoder: initializeDecoder builds an LzwCodec over the
 * strip's bit reader with the constructor flag and initializes it, replacing any earlier codec,
 * and decodeChunk passes the buffer, offset 0 and count to that codec.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codecs.LzwCodec;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiffio.BitReader;
import com.aspose.email.internal.tiffoptions.TiffOptions;

public class TiffLzwDecoder extends StreamStripDecoder {
    private final boolean flag;
    private LzwCodec decoder;

    public TiffLzwDecoder(TiffOptions tiffOptions, int samplesPerPixel, int sampleBits, ImageOptions colorOptions, boolean flag) {
        super(tiffOptions, samplesPerPixel, sampleBits, colorOptions);

        this.flag = flag;
    }

    @Override
    protected void initializeDecoder(BitReader bitReader) {
        decoder = new LzwCodec(bitReader, flag);
        decoder.initialize();
    }

    @Override
    protected DecodeResult decodeChunk(byte[] bytes, int count) {
        return decoder.decode(bytes, 0, count);
    }
}
