/*
 * Folder permission built on the base bit set: read access is the single bit 2, and the permission
 * level is the whole set, reported as Custom when it equals no named level.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;

public final class ExchangeFolderPermission extends ExchangeBasePermission
{
	public ExchangeFolderPermission(ExchangeFolderUserInfo userInfo)
	{
		super(userInfo);
	}
	
	// / <summary>
	// / Defines the users permissions for reading items in the folder
	// / </summary>
	public final int getReadItems()
	{
		// Yields only 0 (None) or 1 (FullDetails).
		return (this.permissionSet & 2) >> 1;
	}
	
	public final void setReadItems(int value)
	{
		// Any value other than FullDetails clears the read bit.
		if (value == ExchangeFolderPermissionReadAccess.FullDetails)
		{
			this.permissionSet |= 2;
		}
		else
		{
			this.permissionSet &= ~2;
		}
	}
	
	// / <summary>
	// / Common folder permission level
	// / </summary>
	public final int getPermissionLevel()
	{
		// Only an exact match counts: Author (47) sets visible, read, create, delete 1 and edit 1,
		// since (47 & 0x60) >> 5 = 1; changing any of these flags gives a value reported as
		// Custom.
		if(!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ExchangeFolderPermissionLevel.class),
			TypeCast.box(this.permissionSet)))
		{
			return ExchangeFolderPermissionLevel.Custom;
		}
		else return this.permissionSet;
	}
	
	/**
	 * Overwrites all flags at once.
	 */
	public final void setPermissionLevel(int value)
	{
		this.permissionSet = value;
	}
}
