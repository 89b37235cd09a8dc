/*
 * Declares the flag values for emptying a folder and registers them, each paired with a name, with
 * the shared enum registry so they can be looked up by value.
 */
package com.aspose.email;

/**
 * Contains flags for emptying a folder.
 * 
 */
public final class EmptyFolderOptions extends com.aspose.email.system.Enum {
    static {
        // The constants are registered as a flagged enum, and 1 and 2 are separate bits, so they
        // can be OR-ed: 1 | 2 = 3 means delete subfolders and delete permanently, while 0 means
        // neither.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private EmptyFolderOptions() {
    }

    /**
     * Delete no subfolders.
     */
    public static final int None = 0;

    /**
     * Delete subfolders.
     */
    public static final int DeleteSubfolders = 1;

    /**
     * Messages are deleted permanently.
     */
    public static final int DeletePermanently = 2;
}
