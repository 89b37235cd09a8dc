/*
 * Declares seven int constants, numbered 0 through 6, and registers all of them with the base Enum
 * support in a static initializer. The initializer builds a SimpleEnum typed by Integer and pairs
 * each constant with a name string, so registration happens once, when the class is first loaded.
 * The private constructor means the class is never instantiated, and callers pass the plain int
 * values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AttachmentPermissionType extends Enum {
    public static final int None = 0; // 0x00000000

    public static final int RecipientsCanView = 1; // 0x00000001

    public static final int RecipientsCanEdit = 2; // 0x00000002

    public static final int AnyoneCanView = 3; // 0x00000003

    public static final int AnyoneCanEdit = 4; // 0x00000004

    public static final int OrganizationCanView = 5; // 0x00000005

    public static final int OrganizationCanEdit = 6; // 0x00000006

    private AttachmentPermissionType() {

    }

    static {
        register(new SimpleEnum(AttachmentPermissionType.class, Integer.class) {
            {
                addConstant(ByteStringHelper.decode(new byte[]{}), None);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    RecipientsCanView);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    RecipientsCanEdit);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    AnyoneCanView);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    AnyoneCanEdit);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    OrganizationCanView);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    OrganizationCanEdit);
            }
        });
    }

}
