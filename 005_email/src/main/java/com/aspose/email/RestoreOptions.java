package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines options for the RestoreMessages operation to perform.
 */
public final class RestoreOptions extends Enum {
    /**
     * Default. All specified messages are restored.
     */
    public static final int None = 0;

    /**
     * Restores messages and subfolders of specified messages.
     */
    public static final int Recursive = 1;

    /**
     * Removes folders deleted after backup was created.
     */
    public static final int RemoveNonexistentFolders = 2;

    /**
     * Removes messages deleted after backup was created.
     */
    public static final int RemoveNonexistentItems = 4;

    private RestoreOptions() {
    }

    static {
        Enum.register(new FlaggedEnum(RestoreOptions.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Recursive);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), RemoveNonexistentFolders);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), RemoveNonexistentItems);
            }
        });
    }
}
