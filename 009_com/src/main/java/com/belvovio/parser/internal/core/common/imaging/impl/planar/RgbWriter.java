/*
 * Supplies the planar path with a single plane: the rectangle encoded in the grayscale pixel
 * format. The planar writer then raw-encodes it and writes a count of one with its offset at 64.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.planar;

import com.belvovio.parser.internal.core.common.imaging.PixelFormat;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

/**
 * Writes planar grayscale data.
 */
public class RgbWriter extends PlanarWriter {
	
    /**
     * Initializes a new instance of the class.
     */
    public RgbWriter(Stream stream, RasterImage2 image, DicomOptions options){
        super(stream, image, options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ItemList<byte[]> getPlanes(Rectangle2 rect)
    {
    	// One plane means the header holds a count of 1, one offset of 64 and fourteen zero slots.
    	ItemList<byte[]> frames = new ItemList<byte[]>();
        frames.addItem(encodeImage(rect, PixelFormat.getGrayscale()));
        return frames;
    }
}
