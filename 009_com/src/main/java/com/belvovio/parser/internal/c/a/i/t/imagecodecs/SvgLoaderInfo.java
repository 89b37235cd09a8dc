/*
 * Format descriptor for SVG: accepts options that are SvgOptions instances and hands out a new
 * SvgLoaderFactory on each createCreator call.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.SvgOptions;

public class SvgLoaderInfo implements ImageFormat
{
	@Override
	public long getFlag()
    {
        // A single set bit, 2 to the power 14.
        return 16384L;
    }

	@Override
	public boolean accepts(ImageOptionsBase options)
    {
        return TypeHelper.IsInstance(options, SvgOptions.class);
    }

	@Override
	public IImageFactory createCreator()
    {
        return new SvgLoaderFactory();
    }
}
