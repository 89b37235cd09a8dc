/*
 * Describes the WebP codec. It reports flag 0x0800, accepts option objects that are ImageSettings
 * instances, and returns a new WebpImageCreator for each call. The creator relies on this check,
 * since it does not test the type itself.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ImageSettings;

public class WebpImageFormat implements ImageFormat
{
    @Override
    public long getFlag()
    {
        return 0x0800;
    }

    @Override
    public boolean accepts(ImageOptionsBase imageOptions)
    {
        return TypeHelper.IsInstance(imageOptions, ImageSettings.class);
    }

    @Override
    public IImageFactory createCreator()
    {
        return new WebpImageCreator();
    }
}
