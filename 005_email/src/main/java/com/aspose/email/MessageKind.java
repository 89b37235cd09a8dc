/*
 * Declares two int constants and registers them as a flagged enum; 1 and 2 are distinct bits, so
 * both can be set in one value, giving 3.
 */
package com.aspose.email;

public final class MessageKind extends com.aspose.email.system.Enum {
    public static final int Normal = 1;
    public static final int FolderAssociatedInformation = 2;

    private MessageKind() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class) {
            {
                this.addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                this.addConstant(EncodedStrings.decode(new byte[]{}), 2L);
            }
        });
    }
}
