/*
 * Lists five note colors as int constants numbered 0 to 4 in the order Blue, Green, Pink, Yellow,
 * White, and registers each with the Enum registry when the class loads.
 */
package com.aspose.email;

/**
 * Note Color
 *
 **/
public final class NoteColor extends com.aspose.email.system.Enum {
    /**
     * Blue color
     */
    public static final int Blue = 0;
    /**
     * Green color.
     */
    public static final int Green = 1;
    /**
     * Pink color.
     */
    public static final int Pink = 2;
    /**
     * Yellow color.
     */
    public static final int Yellow = 3;
    /**
     * White color.
     */
    public static final int White = 4;

    static {
        // The anonymous SimpleEnum subclass adds the constants in its instance initializer,
        // pairing each decoded name with its int value.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteColor.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Blue);
                addConstant(StringDecoder.decode(new byte[]{}), Green);
                addConstant(StringDecoder.decode(new byte[]{}), Pink);
                addConstant(StringDecoder.decode(new byte[]{}), Yellow);
                addConstant(StringDecoder.decode(new byte[]{}), White);
            }
        });
    }

    private NoteColor() {
    }
}
