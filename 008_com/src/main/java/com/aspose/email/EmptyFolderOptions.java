/*
 * Holds the folder-emptying options as int flags and registers them with the enum registry as a
 * flagged enum.
 */
package com.aspose.email;

/** 
 Represents options for emptying a folder.
*/
public final class EmptyFolderOptions extends com.aspose.email.system.Enum {
    /**
     * Each option is its own bit, so DeleteSubfolders | DeletePermanently = 3 asks for both, and
     * None (0) for neither.
     */
    public final static int None = 0;
    public final static int DeleteSubfolders = 1;
    public final static int DeletePermanently = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
            }
        });
    }

    private EmptyFolderOptions() {
    }
}
