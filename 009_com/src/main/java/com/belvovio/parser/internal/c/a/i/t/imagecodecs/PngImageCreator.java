/*
 * Builds a PngImage of the given width and height from PngOptions, passing the options object to
 * the image. Any other options type yields null, and the stream is not read.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.graphics.imaging.formats.png.PngImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;

class PngImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        // This stays null unless the cast succeeds, so callers must handle null when the options
        // type was not checked first.
        PngImage retval = null;
        PngOptions options = TypeHelper.CastTo(imageOptions, PngOptions.class);
        if (options != null)
        {
            retval = new PngImage(options,
                            width,
                            height);
        }
        return retval;
    }
}
