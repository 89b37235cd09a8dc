/*
 * Long bit flags that can be combined with OR, such as 1 | 2 = 3 for both. The static block
 * registers their names.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.Flags;

@Flags
final class ProfileEmbedFlags extends EnumBase
{
	public static final long embeddedProfile = 1L;

	public static final long useWithEmbeddedDataOnly = 2L;

	static
	{
		EnumBase.<Long>register(new ProfileEmbedFlagsMap(ProfileEmbedFlags.class, Long.class));
	}

	private ProfileEmbedFlags()
	{
	}
}
