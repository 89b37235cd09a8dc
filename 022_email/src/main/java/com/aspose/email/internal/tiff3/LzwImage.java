/*
 * Decodes LZW-compressed strips by plugging an InflateDecoder into the StripDecoderBase hooks.
 * initDecoder builds it over the data source with the predictor and starts it, and decodeBytes
 * forwards each buffer and row length to it.
 */
package com.aspose.email.internal.tiff3;

import com.aspose.email.internal.input.DataSource;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.Settings;
import com.aspose.email.internal.inflate.InflateDecoder;

public class LzwImage extends StripDecoderBase {
    private int predictor;
    private InflateDecoder lzwDecoder;

    public LzwImage(ImageOptions options, int width, int height, PixelState codec) {
        super(options, width, height, codec);
    }

    /**
     * Must be set before initDecoder runs, because the decoder receives the value only when it is
     * created.
     */
    public final void setPredictor(int value) {
        this.predictor = value;
    }

    @Override
    protected void initDecoder(DataSource source) {
        this.lzwDecoder = new InflateDecoder(source, this.predictor);
        this.lzwDecoder.start();
    }

    @Override
    protected Settings decodeBytes(byte[] bytes, int rowLength) {
        return this.lzwDecoder.decode(bytes, rowLength);
    }
}
