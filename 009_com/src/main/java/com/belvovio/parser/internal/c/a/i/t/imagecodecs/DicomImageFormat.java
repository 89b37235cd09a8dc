/*
 * Describes the DICOM codec. It reports flag 0x2000, accepts option objects that are DicomOptions
 * instances, and returns a new DicomImageCreator on each call. The creator itself ignores the
 * options, so this type test is the only one made for this format.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

public final class DicomImageFormat implements ImageFormat
{
    @Override
    public final long getFlag()
    {
        return 0x2000;
    }

    @Override
    public final boolean accepts(ImageOptionsBase imageOptions)
    {
        return TypeHelper.IsInstance(imageOptions, DicomOptions.class);
    }

    @Override
    public final IImageFactory createCreator()
    {
        return new DicomImageCreator();
    }
}
