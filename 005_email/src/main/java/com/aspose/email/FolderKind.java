/*
 * Declares two folder kinds, 0x01 and 0x02, which occupy distinct bits and are registered through
 * FlaggedEnum rather than SimpleEnum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The outlook folder kind.
 * 
 */
final public class FolderKind extends Enum {
    public final static int Normal = 0x01;
    public final static int Search = 0x02;

    static {
        Enum.register(new FlaggedEnum(FolderKind.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), Normal);
                addConstant(EncodedStrings.decode(new byte[]{}), Search);
            }
        });
    }

    private FolderKind() {
    }
}
