package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Base class for Permission classes which contains basic flags for Exchange Permissions implement.
*/
public abstract class ExchangeBasePermission
{
	private ExchangeFolderUserInfo userInfo;
	protected int permissionSet;

	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
	{
		setUserInfo(userInfo);
	}

	/** 
	 Gets and Sets User information for current object.
	*/
	public final ExchangeFolderUserInfo getUserInfo()
	{
		return userInfo;
	}
	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		userInfo = value;
	}

	/** 
	 Gets and Sets bool flag to create items.
	*/
	public final boolean canCreateItems()
	{
		return (permissionSet & 0x4) > 0;
	}
	public final void canCreateItems(boolean value)
	{
		if (value)
		{
			permissionSet |= 0x4;
		}
		else
		{
			permissionSet &= ~0x4;
		}
	}

	/** 
	 Gets and Sets bool flag to create subfolders.
	*/
	public final boolean canCreateSubFolders()
	{
		return (permissionSet & 0x80) > 0;
	}
	public final void canCreateSubFolders(boolean value)
	{
		if (value)
		{
			permissionSet |= 0x80;
		}
		else
		{
			permissionSet &= ~0x80;
		}
	}

	/** 
	 Gets and Sets folder owner flag.
	*/
	public final boolean isFolderOwner()
	{
		return (permissionSet & 0x200) > 0;
	}
	public final void setFolderOwner(boolean value)
	{
		if (value)
		{
			permissionSet |= 0x200;
		}
		else
		{
			permissionSet &= ~0x200;
		}
	}

	/** 
	 Gets and Sets whether current user can read this folder.
	*/
	public final boolean isFolderVisible()
	{
		return (permissionSet & 0x1) > 0;
	}
	public final void setFolderVisible(boolean value)
	{
		if (value)
		{
			permissionSet |= 0x1;
		}
		else
		{
			permissionSet &= ~0x1;
		}
	}

	/** 
	 Gets and Sets contact or not.
	*/
	public final boolean isFolderContact()
	{
		return (permissionSet & 0x100) > 0;
	}
	public final void setFolderContact(boolean value)
	{
		if (value)
		{
			permissionSet |= 0x100;
		}
		else
		{
			permissionSet &= ~0x100;
		}
	}

	/** 
	 Gets and Sets whether current user can edit items.
	*/
	public final int getEditItems()
	{
		return (permissionSet & (0x20 + 0x40)) >> 5;
	}
	public final void setEditItems(int value)
	{
		permissionSet &= ~(0x20 + 0x40);
		permissionSet |= value << 5;
	}

	/** 
	 Gets and Sets whether current user can delete items of this folder.
	*/
	public final int getDeleteItems()
	{
		return (permissionSet & (0x10 + 0x8)) >> 3;
	}
	public final void setDeleteItems(int value)
	{
		permissionSet &= ~(0x10 + 0x8);
		permissionSet |= value << 3;
	}
}
