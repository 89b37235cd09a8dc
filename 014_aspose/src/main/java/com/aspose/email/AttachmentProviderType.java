/*
 * Two integer constants for attachment providers, registered with the enum system under fixed
 * names for lookup by name or value.
 */
package com.aspose.email;

public final class AttachmentProviderType extends com.aspose.email.system.Enum {

    public static final int OneDrivePro = 0;
    public static final int OneDriveConsumer = 1;

    private AttachmentProviderType() {
    }

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(AttachmentProviderType.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), OneDrivePro);
                addConstant(zbpi.a(new byte[]{}), OneDriveConsumer);
            }
        });
    }

}
