/*
 * Stores a folder user's permissions as bits of one int, permissionSet, which subclasses share,
 * next to the user info they belong to. The boolean accessors test, set or clear single bits: 0x1,
 * 0x4, 0x80, 0x100 and 0x200. The edit and delete levels are two-bit fields at bits 5–6 and 3–4.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class ExchangeBasePermission {
    private ExchangeFolderUserInfo field;
    protected int permissionSet;

    /**
     * Goes through setUserInfo, so a null user info is rejected at construction as well.
     */
    protected ExchangeBasePermission(ExchangeFolderUserInfo currentUserInfo) {
        setUserInfo(currentUserInfo);
    }


    public final ExchangeFolderUserInfo getUserInfo() {
        return field;
    }

    public final void setUserInfo(ExchangeFolderUserInfo value) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        field = value;
    }

    public final boolean canCreateItems() {
        return (permissionSet & 0x4) > 0;
    }

    public final void canCreateItems(boolean value) {
        if (value) {
            permissionSet |= 0x4;
        } else {
            permissionSet &= ~0x4;
        }
    }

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

    public final boolean isFolderVisible() {
        return (permissionSet & 0x1) > 0;
    }

    public final void setFolderVisible(boolean value) {
        if (value) {
            permissionSet |= 0x1;
        } else {
            permissionSet &= ~0x1;
        }
    }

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

    public final int getEditItems() {
        // Masks bits 5 and 6 and shifts them down. For example, permissionSet 0x40 gives 2.
        return (permissionSet & 0x60) >> 5;
    }

    public final void setEditItems(int value) {
        // The old field is cleared first so the OR does not merge with earlier bits. Only values 0
        // to 3 fit the two bits.
        permissionSet &= ~0x60;
        permissionSet |= value << 5;
    }

    public final int getDeleteItems() {
        // Bits 3 and 4 hold the delete level. For example, permissionSet 0x18 gives 3.
        return (permissionSet & 0x18) >> 3;
    }

    public final void setDeleteItems(int value) {
        permissionSet &= ~0x18;
        permissionSet |= value << 3;
    }
}
