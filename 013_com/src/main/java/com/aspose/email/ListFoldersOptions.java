/*
 * Declares int bit-flag constants for folder listing and registers them with the Enum registry as
 * a flagged enum, so that values can be combined and mapped to names. The private constructor
 * keeps the class from being instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** Defines options for listing folders.*/
public final class ListFoldersOptions extends Enum {
    /** No special logic.*/
    public final static int None = 0;
    public final static int Subscribed = 1;
    public final static int Remote = 2;
    /**
     * Each option is its own bit, so Subscribed | RecursiveMatch gives 5, and each flag can be
     * tested with a bitwise AND.
     */
    public final static int RecursiveMatch = 4;

    static {
        // The registered numbers must match the int constants above, or name lookups will not find
        // them.
        Enum.register(new FlaggedEnum(ListFoldersOptions.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
        }});
    }

    private ListFoldersOptions() {}
}
