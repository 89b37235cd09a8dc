package com.belvovio.parser.internal.tiff.codec;

import com.belvovio.parser.internal.shared.imaging.engine.core.jpegstrip.JpegStripDecoder;
import com.belvovio.parser.internal.shared.imaging.engine.core.strips.StripOffsetReader;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.drawing2.Settings;

/**
 * JPEG Strip decoder
 *
 */
public class TiffStripDecoder extends TiffStripDecoderBase {
    // mode
    private int mode;
    private JpegStripDecoder decoder;

    /**
     * Create JPEG strip decoder
     *
     * @param directory Image directory
     * @param width Image width
     * @param height Image height
     * @param options Decoding options
     */
    public TiffStripDecoder(ImageDirectory directory, int width, int height, BackgroundSettings options) {
        super(directory, width, height, options);
    }

    /**
     * Set mode
     *
     * @param mode Decoding mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Setup decoder
     *
     * @param reader Offset reader
     */
    @Override
    protected void setupDecoder(StripOffsetReader reader) {
        decoder = new JpegStripDecoder(reader, mode);
        decoder.initialize();
    }

    /**
     * Decode strip
     *
     * @param strip Input buffer with strip data
     * @param width Strip length
     * @return Decoding result
     */
    @Override
    protected Settings decodeStrip(byte strip[], int width) {
        return decoder.decodeStrip(strip, width);
    }

}
