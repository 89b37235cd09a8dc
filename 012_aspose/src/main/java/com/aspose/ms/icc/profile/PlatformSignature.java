/*
 * Lists the platform signatures an ICC header can carry as long constants, each packing four ASCII
 * characters big-endian. It registers PlatformNameMap so that each value has a name.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumUtil;

/**
* ICC profile platform signatures
*/
final class PlatformSignature extends EnumUtil
{
	public static final long MACINTOSH = 0x4150504C; // 'APPL'
	public static final long MICROSOFT = 0x4D534654; // 'MSFT'
	public static final long SOLARIS = 0x53554E57; // 'SUNW'
	public static final long SGI = 0x53474920; // 'SGI '
	public static final long TALIGENT = 0x54474E54; // 'TGNT'
	public static final long UNKNOWN = 0;

	private PlatformSignature()
	{
	}

	static
	{
		EnumUtil.register(new PlatformNameMap(PlatformSignature.class, Long.class));
	}
}
