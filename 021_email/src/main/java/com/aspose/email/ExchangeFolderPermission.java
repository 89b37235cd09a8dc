package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;

/**
 * Contains information about the permissions assigned to a particular user for a
 * folder.
 */
public final class ExchangeFolderPermission extends ExchangeBasePermission {
    /**
     * Contains information about the permissions assigned to a particular user for a
     * folder.
     */
    public ExchangeFolderPermission(ExchangeFolderUserInfo userInfo) {
        super(userInfo);
    }

    /**
     * Indicates read access.
     */
    public int getReadItems() {
        // Returns bit 0x2 of the permission set as 0 or 1. Reviewer (3) gives 1; Contributor (5)
        // gives 0.
        return (permissionSet & 0x00000002) >> 1;
    }

    /**
     * Indicates read access.
     */
    public void setReadItems(int value) {
        // Any value other than 1 clears the bit.
        if (value == 1) {
            permissionSet |= 0x00000002;
        } else {
            permissionSet &= ~0x00000002;
        }
    }

    /**
     * Specifies the folder permission; values that are not a defined level are
     * reported as Custom.
     */
    public int getPermissionLevel() {
        // Returns the set only when it exactly matches a defined level. Clearing the read bit of
        // Reviewer (3) leaves 1, which reads back as Custom.
        if (com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(ExchangeFolderPermissionLevel.class),
                TypeUtils.box(Integer.valueOf(permissionSet)))) {
            return permissionSet;
        }
        return ExchangeFolderPermissionLevel.Custom;
    }

    public void setPermissionLevel(int value) {
        // Stored without a check; getPermissionLevel reports undefined values as Custom.
        permissionSet = value;
    }
}
