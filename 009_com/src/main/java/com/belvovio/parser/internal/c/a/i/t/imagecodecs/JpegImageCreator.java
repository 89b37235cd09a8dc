/*
 * Builds a JpegImage of the given width and height from JpegEncoderOptions. It returns null when
 * the options are another type, and it ignores the stream.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;

public class JpegImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        // This stays null unless the cast succeeds, so a caller that did not test the type first
        // must handle a null result.
        JpegImage retval = null;
        JpegEncoderOptions options
                        = TypeHelper.CastTo(imageOptions, JpegEncoderOptions.class);
        if (options != null)
        {
            retval = new JpegImage(options,
                            width,
                            height);
        }
        return retval;
    }
}
