package com.aspose.email;

/**
 * Specifies the kind of a folder.
 */
public final class FolderKind extends com.aspose.email.system.Enum {
    /**
     * Normal folder containing messages.
     */
    public static final int Normal = 1;
    /**
     * Search folder.
     */
    public static final int Search = 2;
    
    private FolderKind(){}
    
    static {
        // Registers with Integer as value type. Constants start at 1, so 0 is no defined kind.
        com.aspose.email.system.Enum.register(new FlaggedPairEnum(
                FolderKind.class, Integer.class));
    }
}
