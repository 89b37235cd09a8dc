/*
 * Defines integer codes for four text alignments and registers the class, with Integer as its
 * value type, with the enum base when the class loads.
 */
package com.aspose.charts.layout;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class Alignment extends EnumBase
{
	private Alignment()
	{
	}

	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int JUSTIFY = 3;

	static
	{
		register(new AbstractCodecInfoLoader(Alignment.class, Integer.class));
	}
}
