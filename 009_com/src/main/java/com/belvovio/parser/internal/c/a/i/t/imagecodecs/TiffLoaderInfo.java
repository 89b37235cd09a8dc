/*
 * Format descriptor for TIFF: accepts options that are TiffOptions instances and returns a new
 * TiffLoaderFactory from each createCreator call.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public class TiffLoaderInfo implements ImageFormat
{
	@Override
	public long getFlag()
    {
        // A single set bit, 2 to the power 5.
        return 32L;
    }

	@Override
	public boolean accepts(ImageOptionsBase options)
    {
        return TypeHelper.IsInstance(options, TiffOptions.class);
    }

	@Override
	public IImageFactory createCreator()
    {
        return new TiffLoaderFactory();
    }
}
