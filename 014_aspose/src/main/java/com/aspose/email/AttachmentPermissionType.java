/*
 * Integer constants for attachment sharing permissions, from None (0) to OrganizationCanEdit (6),
 * registered with the enum system under fixed names so that name and value lookups work. The class
 * cannot be instantiated.
 */
package com.aspose.email;

public final class AttachmentPermissionType extends com.aspose.email.system.Enum {

    public static final int None = 0;
    public static final int RecipientsCanView = 1;
    public static final int RecipientsCanEdit = 2;
    public static final int AnyoneCanView = 3;
    public static final int AnyoneCanEdit = 4;
    public static final int OrganizationCanView = 5;
    public static final int OrganizationCanEdit = 6;

    private AttachmentPermissionType() {

    }

    static {
        // Registration runs once, when the class is first loaded.
        register(new com.aspose.email.system.Enum.SimpleEnum(AttachmentPermissionType.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), None);
                addConstant(zbpi.a(new byte[]{}), RecipientsCanView);
                addConstant(zbpi.a(new byte[]{}), RecipientsCanEdit);
                addConstant(zbpi.a(new byte[]{}), AnyoneCanView);
                addConstant(zbpi.a(new byte[]{}), AnyoneCanEdit);
                addConstant(zbpi.a(new byte[]{}), OrganizationCanView);
                addConstant(zbpi.a(new byte[]{}), OrganizationCanEdit);
            }
        });
    }

}
