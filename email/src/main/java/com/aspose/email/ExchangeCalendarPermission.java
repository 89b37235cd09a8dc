package com.aspose.email;

import com.aspose.email.internal.types.TypeUtil;

/**
 * Represents exchange calendar permission definition.
 */
public final class ExchangeCalendarPermission extends ExchangeBasePermission
{
	/**
	 *  Initializes a new instance of the ExchangeCalendarPermission class.
	 *
	 * @param userInfo  Folder assigned user info.
	 */
	public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo)
	{
		super(userInfo);
	}

	/**
	 * Gets the permission to view a folder's contents.
	 */
	public final int getReadItems()
	{
		return (permissionSet & 0x02) >> 1 |
				(permissionSet & 0x400) >> 9 |
				(permissionSet & 0x800) >> 9;
	}

	/**
	 * Sets the permission to view a folder's contents.
	 */
	public final void setReadItems(int value)
	{
		switch (value)
		{
			case ExchangeCalendarPermissionReadAccess.None:
				permissionSet &= ~0x02;
				permissionSet &= ~0x400;
				permissionSet &= ~0x800;
				break;

			case ExchangeCalendarPermissionReadAccess.FullDetails:
				permissionSet |= 0x02;
				permissionSet &= ~0x400;
				permissionSet &= ~0x800;
				break;

			case ExchangeCalendarPermissionReadAccess.TimeOnly:
				permissionSet &= ~0x02;
				permissionSet |= 0x400;
				permissionSet &= ~0x800;
				break;

			case ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation:
				permissionSet &= ~0x02;
				permissionSet &= ~0x400;
				permissionSet |= 0x800;
				break;
		}
	}

	/**
	 * The permission level (role) that the users has in a folder. PermissionLevel is defined
	 * as a combination of one or more properties values for the instance. PermissionLevel
	 * can have one of possible values of ExchangeCalendarPermissionLevel or be a custom
	 * value made up of different properties of ExchangeCalendarPermission. If no properties
	 * changed to custom permission level, the PermissionLevel can still have value Custom.
	 */
	public final int getPermissionLevel()
	{
		if (com.aspose.email.system.Enum.isDefined(TypeUtil.getType(ExchangeCalendarPermissionLevel.class), TypeUtil.box(permissionSet)))
			return permissionSet;
		return ExchangeCalendarPermissionLevel.Custom;
	}

	/**
	 * The permission level (role) that the users has in a folder. PermissionLevel is defined
	 * as a combination of one or more properties values for the instance. PermissionLevel
	 * can have one of possible values of ExchangeCalendarPermissionLevel or be a custom
	 * value made up of different properties of ExchangeCalendarPermission. If no properties
	 * changed to custom permission level, the PermissionLevel can still have value Custom.
	 */
	public final void setPermissionLevel(int value)
	{
		permissionSet = value;
	}
}
