/*
 * Bit masks for the flag word of a composite glyph component, registered as a flags enum;
 * GlyphLoader tests them with bitwise AND against each component's flags.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
final class GlyphFlags extends EnumBase
{
	static
	{
		EnumBase.register(new FlagConverter(GlyphFlags.class, Integer.class));
	}

	private GlyphFlags()
	{
	}

	public static final int argsAreWords = 1;
	public static final int argsAreXy = 2;
	public static final int roundXyToGrid = 4;
	public static final int weHaveScale = 8;
	public static final int bit16 = 16;
	/**
	 * While this bit is set, GlyphLoader reads another component after the current one.
	 */
	public static final int moreComponents = 32;
	public static final int weHaveXyScale = 64;
	public static final int weHaveTwoByTwo = 128;
	public static final int hasInstructions = 256;
	public static final int useMetrics = 512;
}
