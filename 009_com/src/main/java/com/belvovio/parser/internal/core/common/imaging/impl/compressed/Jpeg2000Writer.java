/*
 * Supplies Jpeg 2000 encoder settings to the compressed frame path. It accepts only color type 2
 * and passes the device's own image options through as the encoder options.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.compressed;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.common.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

/**
 * Writes encoded Jpeg 2000 frames.
 */
public class Jpeg2000Writer extends CompressedWriter {
	
    /**
     * Initializes a new instance of the class.
     */
    public Jpeg2000Writer(Stream stream, RasterImage2 image, DicomOptions options)
    {
    	super(stream, image, options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ImageOptionsBase getColorSpace()
    {
        // Any other color type throws before encoding starts, so the caller gets
        // NotSupportedException2 instead of a partly written frame.
        if (getOptions().getLimit() != 2)
            throw new NotSupportedException2("Jpeg 2000 format supports only RGB color type");

        return getOptions().getDevice().getImageOptions();
    }
}
