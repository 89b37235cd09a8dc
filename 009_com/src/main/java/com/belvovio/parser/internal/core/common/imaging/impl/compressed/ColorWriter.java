/*
 * Supplies Jpeg encoder settings to the compressed frame path. The inherited write encodes each
 * frame with the options built here, taking quality from the device settings and sampling from the
 * configured color type.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.compressed;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.ColorTypeMapper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

/**
 * Writes encoded Jpeg frames.
 */
public class ColorWriter extends CompressedWriter {
	
    /**
     * Initializes a new instance of the class.
     */
    public ColorWriter(Stream stream, RasterImage2 image, DicomOptions options) {
    	super(stream, image, options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ImageOptionsBase getColorSpace()
    {
        // Built fresh on every call, so each encoded frame picks up the current quality and color
        // type from the options.
        JpegEncoderOptions options = new JpegEncoderOptions(getOptions().getDevice().getQuality());

        // map raw color type to Jpeg color type.
        options.setSampling(ColorTypeMapper.colorTypeToPixelSize(getOptions().getLimit()));

        return options;
    }
}
