/*
 * Maps a resampling type number to a new IPixelFilter instance on every call.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ResamplerFactory {
	public IPixelFilter createResampler(int resamplingType)
	{
		IPixelFilter result;
		switch (resamplingType)
		{
			case 1:
                result = new ImageResampler(new LengthResolver());
                break;
            case 2:
                result = new PageInfoProvider();
                break;
            // Type 0 gives AdaptiveResampler, which calls back here only with 1 or 2, so the calls
            // cannot loop.
            case 0:
                result = new AdaptiveResampler();
                break;
            // Any other value, such as 3 or -1, throws FormatException2.
            default:
                throw new FormatException2(StringHelper.formatWithArgs("{0} is not supported resampling type", new Object[] {(ObjectHelper.getType(ResampleFilter.class).getName())}));
		}

		return result;
	}
}
