package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class ExchangeBasePermission {
    private ExchangeFolderUserInfo userInfo;
    protected int permissionSet;

    protected ExchangeBasePermission(ExchangeFolderUserInfo user) {
        setUserInfo(user);
    }

    /** 
     Gets or sets the delegate or folder user for the current object.
    */
    public final ExchangeFolderUserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(ExchangeFolderUserInfo value) {
        if (value == null) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        userInfo = value;
    }

    /** 
     Gets or sets the value indicating whether CreateItems workflow feature should be permitted for the folder.
    */
    public final boolean canCreateItems() {
        return (permissionSet & 4) > 0;
    }

    public final void canCreateItems(boolean value) {
        if (value) {
            permissionSet |= 4;
        } else {
            permissionSet &= ~4;
        }
    }

    /** 
     Gets or sets the value indicating whether can create sub folders.
    */
    public final boolean canCreateSubFolders() {
        return (permissionSet & 0x80) > 0;
    }

    public final void canCreateSubFolders(boolean value) {
        if (value) {
            permissionSet |= 0x80;
        } else {
            permissionSet &= ~0x80;
        }
    }

    /** 
     Gets or sets a value indicating whether folder owner.
    */
    public final boolean isFolderOwner() {
        return (permissionSet & 0x200) > 0;
    }

    public final void setFolderOwner(boolean value) {
        if (value) {
            permissionSet |= 0x200;
        } else {
            permissionSet &= ~0x200;
        }
    }

    /** 
     Gets or sets the value indicating whether all the metadata os the folder should be visible.
    */
    public final boolean isFolderVisible() {
        return (permissionSet & 1) > 0;
    }

    public final void setFolderVisible(boolean value) {
        if (value) {
            permissionSet |= 1;
        } else {
            permissionSet &= ~1;
        }
    }

    /** 
     Gets or sets a value indicating whether folder contact.
    */
    public final boolean isFolderContact() {
        return (permissionSet & 0x100) > 0;
    }

    public final void setFolderContact(boolean value) {
        if (value) {
            permissionSet |= 0x100;
        } else {
            permissionSet &= ~0x100;
        }
    }

    /** 
     Gets or sets the value indicating about permissions to edit items.
    */
    public final int getEditItems() {
        return (permissionSet & 0x60) >> 5;
    }

    public final void setEditItems(int value) {
        permissionSet &= ~0x60;
        permissionSet |= value << 5;
    }

    /** 
     Gets or sets the value indicating about permissions to delete items.
    */
    public final int getDeleteItems() {
        return (permissionSet & 0x18) >> 3;
    }

    public final void setDeleteItems(int value) {
        permissionSet &= ~0x18;
        permissionSet |= value << 3;
    }
}
