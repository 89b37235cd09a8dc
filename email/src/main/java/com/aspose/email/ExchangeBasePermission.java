package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <summary>
 Represents base permission information.
 </summary>
*/
public abstract class ExchangeBasePermission
{
	/** 
	 <summary>
	 Permission set
	 </summary>
	*/
	protected int permissionSet;

	/** 
	 <summary>
	 Initializes a new instance of the ExchangeBasePermission class.
	 </summary>
	 <param name="userInfo">EXchange folder user information.</param>
	*/
	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
	{
		setUserInfo(userInfo);
	}

	/** 
	 <summary>
	 Gets the user to whom permissions are granted.
	 </summary>
	*/
	private ExchangeFolderUserInfo userInfo;
	public final ExchangeFolderUserInfo getUserInfo()
	{
		return userInfo;
	}

	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		userInfo = value;
	}


	/** 
	 <summary>
	 Gets or sets of the user to whom create items permittion is granted.
	 </summary>
	*/
	public final boolean canCreateItems()
	{
		return (permissionSet & 4) > 0;
	}

	public final void canCreateItems(boolean value)
	{
		if (value)
		{
			permissionSet |= 4;
		}
		else
		{
			permissionSet &= ~4;
		}
	}


	/** 
	 <summary>
	 Gets or sets of the user to whom create sub folders permission is granted.
	 </summary>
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
	 <summary>
	 Gets a value indicating whether the user to whom folder owner permission is granted.
	 </summary>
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
	 <summary>
	 Gets or sets a value indicating whether the Exchange folder is visible to the user.
	 </summary>
	*/
	public final boolean isFolderVisible()
	{
		return (permissionSet & 1) > 0;
	}

	public final void setFolderVisible(boolean value)
	{
		if (value)
		{
			permissionSet |= 1;
		}
		else
		{
			permissionSet &= ~1;
		}
	}


	/** 
	 <summary>
	 Gets or sets a value indicating whether the Exchange folder has a contacts filter applied
	 </summary>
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
	 <summary>
	 Gets or sets user's permission to edit items. See <see cref="ExchangeEditItemMode"/>
	 </summary>
	*/
	public final int getEditItems()
	{
		return (permissionSet & 0x60) >> 5;
	}

	public final void setEditItems(int value)
	{
		permissionSet &= ~0x60;
		permissionSet |= value << 5;
	}

	/**
	 <summary>
	 Gets or sets user's permission to delete items. See <see cref="ExchangeDeleteItemMode"/>
	 </summary>
	*/
	public final int getDeleteItems()
	{
		return (permissionSet & 0x18) >> 3;
	}

	public final void setDeleteItems(int value)
	{
		permissionSet &= ~0x18;
		permissionSet |= value << 3;
	}
}
