package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies options for the ListFolders method.
 * 
 */
public final class ListFoldersReturnOptions extends Enum {
    /**
     * None. (default) No flags are set.
     * 
     */
    public static final int None = 0;
    /**
     * Returns subscribed folders.
     * 
     */
    public static final int Subscribed = 1;
    /**
     * Returns children of a parent, like for example sub-folders.
     * 
     */
    public static final int Children = 2;

    private ListFoldersReturnOptions() {
    }

    static {
        Enum.register(new Enum.FlaggedEnum(ListFoldersReturnOptions.class, Integer.class) {{ addConstant(XorStringDecoder.decode(new byte[]{}), 0L); addConstant(XorStringDecoder.decode(new byte[]{}), 1L); addConstant(XorStringDecoder.decode(new byte[]{}), 2L); }});
    }
}
