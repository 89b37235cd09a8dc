package com.aspose.email;

/**
 * Specifies backup options.
 */
public final class BackupOptions extends com.aspose.email.system.Enum {
    /**
     * Specifies that mailbox is backed up without child mailboxes
     */
    public static final int None = 0;
    /**
     * Specifies that mailbox is backed up with all child mailboxes
     */
    public static final int Recursive = 1;
    
    static {
        register((new FlaggedEnum(BackupOptions.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            }
        }));
    }
    
    private BackupOptions() {
    }
}
