package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class ExchangeBasePermission
{
	// / <summary>
	// / Contains permitted actions
	// / </summary>
	protected int permissionSet;
	
	private ExchangeFolderUserInfo userInfo;
	
	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
	{
		setUserInfo(userInfo);
	}
	
	// / <summary>
	// / EntityInfo of user associated with permissions
	// / </summary>
	public final ExchangeFolderUserInfo getUserInfo()
	{
		return this.userInfo;
	}
	
	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		if(value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
		else
			this.userInfo = value;
	}
	
	// / <summary>
	// / Defines whether user can create items / folders
	// / </summary>
	public final boolean canCreateItems()
	{
		return (this.permissionSet & 4) > 0;
	}
	
	public final void canCreateItems(boolean value)
	{
		if (value)
		{
			this.permissionSet |= 4;
		}
		else
		{
			this.permissionSet &= ~4;
		}
	}
	
	// / <summary>
	// / Defines whether user can create subfolders
	// / </summary>
	public final boolean canCreateSubFolders()
	{
		return (this.permissionSet & 0x80) > 0;
	}
	
	public final void canCreateSubFolders(boolean value)
	{
		if (value)
		{
			this.permissionSet |= 0x80;
		}
		else
		{
			this.permissionSet &= ~0x80;
		}
	}
	
	// / <summary>
	// / Defines whether the user is owner of the folder.
	// / </summary>
	public final boolean isFolderOwner()
	{
		return (this.permissionSet & 0x200) > 0;
	}
	
	public final void setFolderOwner(boolean value)
	{
		if (value)
		{
			this.permissionSet |= 0x200;
		}
		else
		{
			this.permissionSet &= ~0x200;
		}
	}
	
	// / <summary>
	// / Defines whether the user can view the folder.
	// / </summary>
	public final boolean isFolderVisible()
	{
		return (this.permissionSet & 1) > 0;
	}
	
	public final void setFolderVisible(boolean value)
	{
		if (value)
		{
			this.permissionSet |= 1;
		}
		else
		{
			this.permissionSet &= ~1;
		}
	}
	
	// / <summary>
	// / Defines whether the user can view contact information.
	// / </summary>
	public final boolean isFolderContact()
	{
		return (this.permissionSet & 0x100) > 0;
	}
	
	public final void setFolderContact(boolean value)
	{
		if (value)
		{
			this.permissionSet |= 0x100;
		}
		else
		{
			this.permissionSet &= ~0x100;
		}
	}
	
	// / <summary>
	// / Defines the user's permissions for editing items in the folder.
	// / </summary>
	public final int getEditItems()
	{
		return (this.permissionSet & 0x60) >> 5;
	}
	
	public final void setEditItems(int value)
	{
		this.permissionSet &= ~0x60;
		this.permissionSet |= (value << 5);
	}
	
	// / <summary>
	// / Defines the user's permissions for deleting items in the folder.
	// / </summary>
	public final int getDeleteItems()
	{
		return (this.permissionSet & 0x18) >> 3;
	}
	
	public final void setDeleteItems(int value)
	{
		this.permissionSet &= ~0x18;
		this.permissionSet |= (value << 3);
	}
}
