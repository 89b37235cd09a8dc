package com.aspose.email;

import com.aspose.email.internal.types.TypeUtil;

/**
 * Represents exchange folder permission definition.
 */
public final class ExchangeFolderPermission extends ExchangeBasePermission
{
	/**
	 *  Initializes a new instance of the ExchangeFolderPermission class.
	 *
	 * @param userInfo  Folder assigned user info.
	 */
	public ExchangeFolderPermission(ExchangeFolderUserInfo userInfo)
	{
		super(userInfo);
	}

	/**
	 * Gets the permission to view a folder's contents.
	 */
	public final int getReadItems()
	{
		return (permissionSet & 0x02) >> 1;
	}

	/**
	 * Sets the permission to view a folder's contents.
	 */
	public final void setReadItems(int value)
	{
		if (value == ExchangeFolderPermissionReadAccess.FullDetails)
			permissionSet |= 0x02;
		else
			permissionSet &= ~0x02;
	}

	/**
	 * The permission level (role) that the users has in a folder. PermissionLevel is defined
	 * as a combination of one or more properties values for the instance. PermissionLevel
	 * can have one of possible values of ExchangeFolderPermissionLevel or be a custom
	 * value made up of different properties of ExchangeFolderPermission. If no properties
	 * changed to custom permission level, the PermissionLevel can still have value Custom.
	 */
	public final int getPermissionLevel()
	{
		if (com.aspose.email.system.Enum.isDefined(TypeUtil.getType(ExchangeFolderPermissionLevel.class), TypeUtil.box(permissionSet)))
			return permissionSet;
		return ExchangeFolderPermissionLevel.Custom;
	}

	/**
	 * The permission level (role) that the users has in a folder. PermissionLevel is defined
	 * as a combination of one or more properties values for the instance. PermissionLevel
	 * can have one of possible values of ExchangeFolderPermissionLevel or be a custom
	 * value made up of different properties of ExchangeFolderPermission. If no properties
	 * changed to custom permission level, the PermissionLevel can still have value Custom.
	 */
	public final void setPermissionLevel(int value)
	{
		permissionSet = value;
	}
}
