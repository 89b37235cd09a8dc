package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Enum;

/** 
 Represents permission settings for a specific user for a specific exchange folder.
*/
public final class ExchangeFolderPermission extends ExchangeBasePermission
{
	/** 
	 Initializes a new instance of the class.
	 
	 @param folderUserInfo Information about the user.
	*/
	public ExchangeFolderPermission(ExchangeFolderUserInfo folderUserInfo)
	{
		super(folderUserInfo);
	}

	/** 
	 Gets the folder permission - read any items.
	*/
	public final int getReadItems()
	{
		return (super.permissionSet & 2) >> 1;
	}

	/** 
	 Sets the folder permission - read any items.
	*/
	public final void setReadItems(int value)
	{
		if (value == 1)
		{
			super.permissionSet |= 2;
		}
		else
        {
			super.permissionSet &= ~2;
		}
	}

	/** 
	 Gets the folder permission level.
	 Representative value from {@link ExchangeFolderPermissionLevel}.
	*/
	public final int getPermissionLevel()
	{
		if (Enum.isDefined(TypeHelper.getType(ExchangeFolderPermissionLevel.class), TypeHelper.box(super.permissionSet)))
		{
			return super.permissionSet;
		}
		else
		{
			return ExchangeFolderPermissionLevel.Custom;
		}
	}

	/** 
	 Sets the folder permission level.
	 Representative value from {@link ExchangeFolderPermissionLevel}.
	*/
	public final void setPermissionLevel(int value)
	{
		super.permissionSet = value;
	}
}
