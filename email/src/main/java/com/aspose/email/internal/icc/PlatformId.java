/*
 * Registers the platform names as Long-backed enum constants, with Unknown at zero. The private
 * constructor leaves the class only as the key for this registration.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.Enum;

final class PlatformId extends Enum
{
	static
	{
		register(new Enum.SimpleEnum(PlatformId.class, Long.class)
		{
			{
				addConstant("Macintosh", 0x4150504C);
				addConstant("Microsoft", 0x4D534854);
				addConstant("Solaris", 0x53554E57);
				addConstant("Sgi", 0x53474920);
				addConstant("Taligent", 0x54474E54);
				addConstant("Unknown", 0x00000000);
			}
		});
	}

	private PlatformId()
	{
	}
}
