/*
 * Declares int bit-flag constants for the folder data that a listing returns, and registers them
 * with the Enum registry as a flagged enum. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** Options to return folder metadata.*/
public final class ListFoldersReturnOptions extends Enum {
    /** No extra options.*/
    public final static int None = 0;
    /** Subscribed folders.*/
    public final static int Subscribed = 1;
    /** Fetch children metadata.*/
    public final static int Children = 2;

    static {
        Enum.register(new FlaggedEnum(ListFoldersReturnOptions.class, Integer.class){{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            // Children is 2 and Subscribed is 1, so asking for both gives 3.
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }});
    }

    private ListFoldersReturnOptions() {}
}
