package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies options for the ListFolders method.
 * 
 */
public final class ListFoldersOptions extends Enum {
    /**
     * No extra processing is necessary.
     * 
     */
    public static final int None = 0;
    /**
     * Returns the folder name only if it is subscribed.
     * 
     */
    public static final int Subscribed = 1;
    /**
     * Returns the full list of remote folders rather than just the subscribed ones.
     * 
     */
    public static final int Remote = 2;
    /**
     * <p>Returns folders matching the pattern.</p><p>RecursiveMatch and Subscribed should be used
     * together.</p>
     * 
     */
    public static final int RecursiveMatch = 4;

    private ListFoldersOptions() {
    }

    static {
        Enum.register(new Enum.FlaggedEnum(ListFoldersOptions.class, Integer.class) {{ addConstant(XorStringDecoder.decode(new byte[]{}), 0L); addConstant(XorStringDecoder.decode(new byte[]{}), 1L); addConstant(XorStringDecoder.decode(new byte[]{}), 2L); addConstant(XorStringDecoder.decode(new byte[]{}), 4L); }});
    }
}
