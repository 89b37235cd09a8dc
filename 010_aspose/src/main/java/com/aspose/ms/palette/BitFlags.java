/*
 * Declares long bit values from 1 to 256, each a distinct power of two, so any mix of them can be
 * joined with bitwise OR and tested with AND; NONE, zero, means no bit is set.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class BitFlags extends EnumBase
{
	public static final long NONE = 0L;

	public static final long FLAG_1 = 1L;

	public static final long FLAG_2 = 2L;

	public static final long FLAG_4 = 4L;

	public static final long FLAG_8 = 8L;

	public static final long FLAG_16 = 16L;

	public static final long FLAG_32 = 32L;

	public static final long FLAG_64 = 64L;

	public static final long FLAG_128 = 128L;

	public static final long FLAG_256 = 256L;

	private BitFlags()
	{
	}

	static
	{
		// Registration runs once when the class loads, so EnumBase knows of this type before it is
		// used.
		EnumBase.register(new ImageFormat(BitFlags.class, Long.class));
	}
}
