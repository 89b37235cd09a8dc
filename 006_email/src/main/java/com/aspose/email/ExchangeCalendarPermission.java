/*
 * Calendar-folder permission built on the base bit set: read access is kept as one of three bits
 * (2, 0x400, 0x800) that map to the read-access values 1, 2 and 4. The permission level is the
 * whole bit set, reported as Custom when it equals no named level.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;

public final class ExchangeCalendarPermission extends ExchangeBasePermission
{	
	public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo)
	{
		super(userInfo);
	}
	
	// / <summary>
	// / Defines the users permissions for reading items in the folder.
	// / </summary>
	public final int getReadItems()
	{
		// Each bit is shifted onto its read-access value: bit 2 gives 1 (FullDetails), 0x400 >> 9
		// gives 2 (TimeOnly) and 0x800 >> 9 gives 4 (TimeAndSubjectAndLocation); if several bits
		// are set, the results are ORed, so 2 | 0x400 reads as 3.
		return ((this.permissionSet & 2) >> 1) |
			((this.permissionSet & 0x400) >> 9) |
			((this.permissionSet & 0x800) >> 9) ;
	}
	
	public final void setReadItems(int value)
	{
		// Each case sets one bit and clears the other two, leaving at most one read bit; a value
		// matching no case, such as 3, leaves the set unchanged.
		switch (value)
		{
			case ExchangeCalendarPermissionReadAccess.None:
				this.permissionSet &= ~2;
				this.permissionSet &= ~0x400;
				this.permissionSet &= ~0x800;
				break;
			case ExchangeCalendarPermissionReadAccess.FullDetails:
				this.permissionSet |= 2;
				this.permissionSet &= ~0x400;
				this.permissionSet &= ~0x800;
				break;
			case ExchangeCalendarPermissionReadAccess.TimeOnly:
				this.permissionSet &= ~2;
				this.permissionSet |= 0x400;
				this.permissionSet &= ~0x800;
				break;
			case ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation:
				this.permissionSet &= ~2;
				this.permissionSet &= ~0x400;
				this.permissionSet |= 0x800;
				break;
		}
	}
	
	// / <summary>
	// / Common folder permission level
	// / </summary>
	public final int getPermissionLevel()
	{
		// Only an exact match with a level constant counts: setReadItems(TimeOnly) on an empty set
		// gives 1024, which is FreeBusyTimeOnly, while adding canCreateItems to Reviewer (3) gives
		// 7, which is reported as Custom.
		if( !com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ExchangeCalendarPermissionLevel.class),
			TypeCast.box(this.permissionSet)))
		{
			return ExchangeCalendarPermissionLevel.Custom;
		}
		else
		{
			return this.permissionSet;
		}
	}
	
	/**
	 * Replaces every bit at once, so all flag getters reflect the new level; storing Custom sets
	 * bit 30, which none of these accessors read.
	 */
	public final void setPermissionLevel(int value)
	{
		this.permissionSet  = value;
	}
}
