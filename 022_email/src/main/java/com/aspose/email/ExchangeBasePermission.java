package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class ExchangeBasePermission
{
	private ExchangeFolderUserInfo userInfo;
	protected int permissionSet;
	
	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
	{
		setUserInfo(userInfo);
	}

	/**
	 * Gets the user assign the permission level.
	 */
	public final ExchangeFolderUserInfo getUserInfo()
	{
		return userInfo;
	}

	/**
	 * Sets the user assign the permission level.
	 */
	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		userInfo = value;
	}
	
	/**
	 * Gets a value indicating whether new items can be created in a folder.
	 */
	public final boolean canCreateItems()
	{
		return (permissionSet & 0x04) > 0;
	}

	/**
	 * Sets a value indicating whether new items can be created in a folder.
	 */
	public final void canCreateItems(boolean value)
	{
		if (value)
			permissionSet |= 0x04;
		else
			permissionSet &= ~0x04;
	}

	/**
	 * Gets a value indicating whether new subfolders can be created in a folder.
	 */
	public final boolean canCreateSubFolders()
	{
		return (permissionSet & 0x80) > 0;
	}

	/**
	 * Sets a value indicating whether new subfolders can be created in a folder.
	 */
	public final void canCreateSubFolders(boolean value)
	{
		if (value)
			permissionSet |= 0x80;
		else
			permissionSet &= ~0x80;
	}

	/**
	 * Gets a value indicating whether the user is the owner of a folder.
	 */
	public final boolean isFolderOwner()
	{
		return (permissionSet & 0x200) > 0;
	}

	/**
	 * Sets a value indicating whether the user is the owner of a folder.
	 */
	public final void setFolderOwner(boolean value)
	{
		if (value)
			permissionSet |= 0x200;
		else
			permissionSet &= ~0x200;
	}

	/**
	 * Gets a value indicating whether a folder is visible to the user.
	 */
	public final boolean isFolderVisible()
	{
		return (permissionSet & 0x01) > 0;
	}

	/**
	 * Sets a value indicating whether a folder is visible to the user.
	 */
	public final void setFolderVisible(boolean value)
	{
		if (value)
			permissionSet |= 0x01;
		else
			permissionSet &= ~0x01;
	}

	/**
	 * Gets a value indicating whether the user receives e-mail notifications for changes in a folder.
	 */
	public final boolean isFolderContact()
	{
		return (permissionSet & 0x100) > 0;
	}

	/**
	 * Sets a value indicating whether the user receives e-mail notifications for changes in a folder.
	 */
	public final void setFolderContact(boolean value)
	{
		if (value)
			permissionSet |= 0x100;
		else
			permissionSet &= ~0x100;
	}

	/**
	 * Gets the value of folder item edit permission.
	 */
	public final int getEditItems()
	{
		return (permissionSet & 0x60) >> 5;
	}

	/**
	 * Sets the value of folder item edit permission.
	 */
	public final void setEditItems(int value)
	{
		permissionSet &= ~0x60;
		permissionSet |= (value << 5);
	}

	/**
	 * Value of folder item delete permission.
	 */
	public final int getDeleteItems()
	{
		return (permissionSet & 0x18) >> 3;
	}

	/**
	 * Sets the value of folder item delete permission.
	 */
	public final void setDeleteItems(int value)
	{
		permissionSet &= ~0x18;
		permissionSet |= (value << 3);
	}
}
