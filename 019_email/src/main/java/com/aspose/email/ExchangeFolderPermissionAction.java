package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents actions for the objects created to 
 perform on {@code ExchangeBasePermission} and its collections.
*/
public final class ExchangeFolderPermissionAction extends Enum
{
	private ExchangeFolderPermissionAction()
	{
	}

	/** 
	 Represents the selected permission is not applicable for delete.
	*/
	public static final int None = 0;

	/** 
	 Represents the selected permission can be deleted only if it corresponds to user 
	 whose mailbox is owned by the logged on user.
	*/
	public static final int Owned = 1;

	/** 
	 Represents the selected permission can be deleted if it corresponds to any user.
	*/
	public static final int All = 2;

	static
	{
		Enum.register(new SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), None);
			addConstant(XorStringDecoder.decode(new byte[] {}), Owned);
			addConstant(XorStringDecoder.decode(new byte[] {}), All);
		}});
	}

}
