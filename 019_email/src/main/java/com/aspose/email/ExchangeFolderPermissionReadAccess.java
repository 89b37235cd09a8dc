package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents read access settings for necessary folders.
*/
public final class ExchangeFolderPermissionReadAccess extends Enum
{
	//
	// Summary:
	//     No read access.
	public static final int None = 0;
	//
	// Summary:
	//     Full read access.
	public static final int FullDetails = 1;

	static
	{
		Enum.register(new SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), None);
			addConstant(XorStringDecoder.decode(new byte[] {}), FullDetails);
		}});
	}

	private ExchangeFolderPermissionReadAccess()
	{
	}

}
