/*
 * Supplies the PackBits step for StreamStripDecoder: initializeDecoder builds a PackBitsCodec over
 * the bit reader with the current predictor, and decodeChunk passes the buffer and count to it.
 * setPredictor must be called before initializeDecoder, because the predictor is read only when
 * the codec is built; if never set it stays 0.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codecs.PackBitsCodec;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiffio.BitReader;
import com.aspose.email.internal.tiffoptions.TiffOptions;

public class TiffPackBitsDecoder extends StreamStripDecoder {
    private int predictor;
    private PackBitsCodec decoder;

    public TiffPackBitsDecoder(TiffOptions tiffOptions, int samplesPerPixel, int isMask, ImageOptions colorOptions) {

        super(tiffOptions, samplesPerPixel, isMask, colorOptions);
    }

    public void setPredictor(int newValue) {
        predictor = newValue;
    }

    @Override
    protected void initializeDecoder(BitReader bitReader) {
        decoder = new PackBitsCodec(bitReader, predictor);
        decoder.initialize();
    }

    @Override
    protected DecodeResult decodeChunk(byte[] bytes, int count) {
        return decoder.decode(bytes, count);
    }
}
