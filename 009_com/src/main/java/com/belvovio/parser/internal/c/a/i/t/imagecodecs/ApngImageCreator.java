/*
 * Builds an empty ApngImage of the requested width and height from options that must be a
 * TiffTagBase; the offset stream is never read. If the options are any other type, the method
 * returns null rather than throwing, so callers must check the result.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffTagBase;
import com.belvovio.parser.internal.format.apng.ApngImage;

public final class ApngImageCreator implements IImageFactory
{
    @Override
    public final Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        ApngImage asPngImage = null;
        // If the cast fails, asPngImage stays null and null is returned.
        TiffTagBase pngOptions = TypeHelper.CastTo(imageOptions, TiffTagBase.class);
        if (pngOptions != null)
        {
            asPngImage = new ApngImage(pngOptions, width, height);
        }

        return asPngImage;
    }
}
