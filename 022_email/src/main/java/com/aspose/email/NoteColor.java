/*
 * Lists five note colors as integer constants 0 to 4 and registers each under a name with the Enum
 * registry when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class NoteColor extends Enum {
    /**
     * The private constructor blocks instances, so only the static constants are used.
     */
    private NoteColor() {
    }

    public static final int Blue = 0;
    public static final int Green = 1;
    public static final int Pink = 2;
    public static final int Yellow = 3;
    public static final int White = 4;

    static {
        Enum.register(new SimpleEnum(NoteColor.class, Integer.class) {
            {
                // Each registered value mirrors a constant field in order, so a new color needs
                // both a field and a matching call here.
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }
}
