/*
 * Declares five colours as consecutive ints, Blue 0 through White 4. Each is registered with its
 * decoded name in the library enum registry at class initialization.
 */
package com.aspose.email;

public final class NoteColor extends com.aspose.email.system.Enum {
    public final static int Blue = 0;
    /**
     * Each value is the previous one plus one, so inserting a colour into the chain shifts every
     * later value up by one.
     */
    public final static int Green = Blue + 1;
    public final static int Pink = Green + 1;
    public final static int Yellow = Pink + 1;
    public final static int White = Yellow + 1;

    private NoteColor() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteColor.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), Blue);
                addConstant(StringDecoder.decodeString(new byte[]{}), Green);
                addConstant(StringDecoder.decodeString(new byte[]{}), Pink);
                addConstant(StringDecoder.decodeString(new byte[]{}), Yellow);
                addConstant(StringDecoder.decodeString(new byte[]{}), White);
            }});
    }
}
