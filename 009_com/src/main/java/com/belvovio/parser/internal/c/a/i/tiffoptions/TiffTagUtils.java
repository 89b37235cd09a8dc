package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.UnknownTag;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/// Utility class for the TIFF tags.
public final class TiffTagUtils
{
	/// Counts the TIFF tags that are set, not unknown and valid.
	public static int countValid(TiffTag[] tags)
	{
		int count = 0;

		// A null array yields 0.
		if (tags != null)
		{
			for (TiffTag tag : tags)
			{
				// Null entries are skipped before isValid is called, so they never throw.
				if (tag != null && !TypeHelper.isInstance(tag, UnknownTag.class) && tag.isValid())
				{
					count++;
				}
			}
		}

		return count;
	}
}
