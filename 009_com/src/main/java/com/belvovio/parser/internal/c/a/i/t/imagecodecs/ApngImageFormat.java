/*
 * Describes the APNG codec. It reports flag 0x800000, accepts only option objects that are
 * TiffTagBase instances, and returns a new ApngImageCreator on every call. Accepts and the creator
 * test the same type, so options that pass here also pass the creator's cast.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffTagBase;

public final class ApngImageFormat implements ImageFormat
{
    @Override
    public final long getFlag()
    {
        return 0x800000;
    }

    @Override
    public final boolean accepts(ImageOptionsBase imageOptions)
    {
        return TypeHelper.IsInstance(imageOptions, TiffTagBase.class);
    }

    @Override
    public final IImageFactory createCreator()
    {
        return new ApngImageCreator();
    }
}
