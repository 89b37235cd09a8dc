/*
 * Describes the GIF codec. It reports flag 0x4, accepts option objects that are FlagOptions
 * instances, and returns a new GifImageCreator for each call. The creator casts to the same
 * FlagOptions type, so accepted options are not turned into null.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.FlagOptions;

public class GifImageFormat implements ImageFormat
{
    @Override
    public long getFlag()
    {
        return 0x4;
    }

    @Override
    public boolean accepts(ImageOptionsBase imageOptions)
    {
        return TypeHelper.IsInstance(imageOptions, FlagOptions.class);
    }

    @Override
    public IImageFactory createCreator()
    {
        return new GifImageCreator();
    }
}
