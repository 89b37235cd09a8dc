/*
 * Wraps a new TiffFrame, built from TiffOptions and the requested width and height, in a
 * TiffImage; options of any other type give null.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.imaging.core.graphics.fileformats.tiff.TiffImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

class TiffLoaderFactory implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream InputStream, ImageOptionsBase options, int width, int height)
    {
        Image2 result = null;
        TiffOptions tiffOptions = TypeHelper.CastTo(options, TiffOptions.class);
        if (tiffOptions != null)
        {
            // The TiffImage receives only the frame; width and height reach it through the
            // TiffFrame constructor.
            result = new TiffImage(new TiffFrame(tiffOptions, width, height));
        }
        return result;
    }
}
