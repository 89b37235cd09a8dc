/*
 * Declares four single-bit values as long constants. The class carries the @Flags annotation, and
 * its static block registers a MediaAttributes map for it.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumUtil;
import com.aspose.slides.ms.system.Flags;

@Flags
final class ProfileFlags extends EnumUtil
{
	public static final long FLAG_1 = 0x00000001;
	public static final long FLAG_2 = 0x00000002;
	public static final long FLAG_4 = 0x00000004;
	public static final long FLAG_8 = 0x00000008;

	private ProfileFlags()
	{
	}
	static
	{
		EnumUtil.register(new MediaAttributes(ProfileFlags.class, Long.class));
	}
}
