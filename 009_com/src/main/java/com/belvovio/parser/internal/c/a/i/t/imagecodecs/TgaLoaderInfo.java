/*
 * Format descriptor pairing EmptyRasterOptions with TgaLoaderFactory. accepts tests the options
 * type and createCreator returns a new factory on each call; all three methods are final.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.EmptyRasterOptions;

public class TgaLoaderInfo implements ImageFormat
{
	@Override
	public final long getFlag()
    {
        // A single set bit, 2 to the power 24.
        return 16777216L;
    }

	@Override
	public final boolean accepts(ImageOptionsBase options)
    {
        return TypeHelper.IsInstance(options, EmptyRasterOptions.class);
    }

	@Override
	public final IImageFactory createCreator()
    {
        return new TgaLoaderFactory();
    }
}
