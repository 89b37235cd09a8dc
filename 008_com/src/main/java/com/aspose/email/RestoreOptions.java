package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Represents a set of restore options.
 * 
 */
public final class RestoreOptions extends Enum {
    /**
     * No options.
     */
    public static final int None = 0;

    /**
     * Restores subfolders.
     * If this value is not present, as default, only the folder to restore will be restored,
     * without any subfolders.
     */
    public static final int Recursive = 1;

    /**
     * Removes all nonexistent folders from server.
     */
    public static final int RemoveNonexistentFolders = 2;

    /**
     * Removes all nonexistent items from folders.
     * If this flag  is present items, that does not exist in folders on server will be removed.
     */
    public static final int RemoveNonexistentItems = 4;

    static {
        register(new Enum.FlaggedEnum(RestoreOptions.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), None);
                addConstant(zbfb.a(new byte[]{}), Recursive);
                addConstant(zbfb.a(new byte[]{}), RemoveNonexistentFolders);
                addConstant(zbfb.a(new byte[]{}), RemoveNonexistentItems);
            }
        });
    }

    /**
     * Initializes a new instance of the {@link RestoreOptions} class.
     */
    private RestoreOptions() {
    }
}
