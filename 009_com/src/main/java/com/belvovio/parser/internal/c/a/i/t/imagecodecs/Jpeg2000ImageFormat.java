/*
 * Describes the JPEG 2000 codec. It reports flag 0x200, accepts option objects that are
 * ArrayOptions instances, and returns a new Jpeg2000ImageCreator for each call. The creator throws
 * for the types this method rejects.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;

public class Jpeg2000ImageFormat implements ImageFormat
{
    @Override
    public long getFlag()
    {
        return 0x200;
    }

    @Override
    public boolean accepts(ImageOptionsBase imageOptions)
    {
        return TypeHelper.IsInstance(imageOptions, ArrayOptions.class);
    }

    @Override
    public IImageFactory createCreator()
    {
        return new Jpeg2000ImageCreator();
    }
}
