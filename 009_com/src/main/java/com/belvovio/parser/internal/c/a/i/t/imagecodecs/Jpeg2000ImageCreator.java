/*
 * Builds a Jpeg2000Image of the given size and passes the ArrayOptions object itself to the image.
 * Any other options type raises ArgumentOutOfRangeException2 instead of returning null. The stream
 * is not used.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Image;
import com.belvovio.parser.internal.core.media.imaging.common.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;

public class Jpeg2000ImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        ArrayOptions jpeg2000Options = TypeHelper.CastTo(imageOptions, ArrayOptions.class);
        // Null options also fail the cast and take this path, so this method never returns null.
        if (jpeg2000Options == null)
        {
            throw new ArgumentOutOfRangeException2("imageOptions", "Expected Jpeg2000Options.");
        }
        return new Jpeg2000Image(
                        width,
                        height,
                        jpeg2000Options);
    }
}
