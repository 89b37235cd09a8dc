/*
 * Builds a TgaImage through TgaImage.create, using the given width and height, when the options
 * are EmptyRasterOptions, and returns null otherwise; the method is final.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.core.graphics.fileformats.tga.TgaImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.EmptyRasterOptions;

public class TgaLoaderFactory implements IImageFactory
{
	@Override
	public final Image2 createImage(OffsetStream InputStream, ImageOptionsBase options, int width, int height)
    {
        Image2 result = null;
        // With a null cast result nothing is created and null is returned, so a mismatched options
        // object causes no exception here.
        EmptyRasterOptions emptyOptions = TypeHelper.CastTo(options, EmptyRasterOptions.class);
        if (emptyOptions != null)
        {
            result = TgaImage.create(emptyOptions, width, height);
        }
        return result;
    }
}
