/*
 * Builds a WebPImage of the given width and height, passing the options cast to ImageSettings. The
 * cast result is passed on without a type or null check, and the stream is not used.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.api.imaging.ff.webp.WebPImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ImageSettings;

public class WebpImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        return new WebPImage(
                        width,
                        height, TypeHelper.CastTo(imageOptions, ImageSettings.class));
    }
}
