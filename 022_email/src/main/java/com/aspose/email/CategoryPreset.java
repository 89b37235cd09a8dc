/*
 * Defines integer codes for category presets. None is -1, and Preset0 through Preset24 take the
 * values 0 to 24, so each preset's number equals its code. The static block registers all 26
 * values with the shared enum registry as a simple, non-flag enum keyed by this class and boxed as
 * Integer.
 */
package com.aspose.email;

public final class CategoryPreset extends com.aspose.email.system.Enum
{
    static {
        // The registered values must match the public int constants below one for one. A new
        // preset needs both a constant and an addConstant entry with the same number, or the
        // registry will not know the new value.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CategoryPreset.class, Integer.class) {{
            // -1 is registered along with the presets, so the sentinel for no preset is part of
            // the registered range -1 to 24.
            addConstant(StringDecoder.decode(new byte[]{}), -1L);
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
            addConstant(StringDecoder.decode(new byte[]{}), 3L);
            addConstant(StringDecoder.decode(new byte[]{}), 4L);
            addConstant(StringDecoder.decode(new byte[]{}), 5L);
            addConstant(StringDecoder.decode(new byte[]{}), 6L);
            addConstant(StringDecoder.decode(new byte[]{}), 7L);
            addConstant(StringDecoder.decode(new byte[]{}), 8L);
            addConstant(StringDecoder.decode(new byte[]{}), 9L);
            addConstant(StringDecoder.decode(new byte[]{}), 10L);
            addConstant(StringDecoder.decode(new byte[]{}), 11L);
            addConstant(StringDecoder.decode(new byte[]{}), 12L);
            addConstant(StringDecoder.decode(new byte[]{}), 13L);
            addConstant(StringDecoder.decode(new byte[]{}), 14L);
            addConstant(StringDecoder.decode(new byte[]{}), 15L);
            addConstant(StringDecoder.decode(new byte[]{}), 16L);
            addConstant(StringDecoder.decode(new byte[]{}), 17L);
            addConstant(StringDecoder.decode(new byte[]{}), 18L);
            addConstant(StringDecoder.decode(new byte[]{}), 19L);
            addConstant(StringDecoder.decode(new byte[]{}), 20L);
            addConstant(StringDecoder.decode(new byte[]{}), 21L);
            addConstant(StringDecoder.decode(new byte[]{}), 22L);
            addConstant(StringDecoder.decode(new byte[]{}), 23L);
            addConstant(StringDecoder.decode(new byte[]{}), 24L);
        }});
    }
    /**
     * Private so the class is never instantiated; it is used only through its static int
     * constants.
     */
    private CategoryPreset() { }

    /**
     * Callers pass and store plain ints, so nothing stops a value such as 25; only -1 to 24 are
     * registered.
     */
    public static final int None = -1;
    public static final int Preset0 = 0;
    public static final int Preset1 = 1;
    public static final int Preset2 = 2;
    public static final int Preset3 = 3;
    public static final int Preset4 = 4;
    public static final int Preset5 = 5;
    public static final int Preset6 = 6;
    public static final int Preset7 = 7;
    public static final int Preset8 = 8;
    public static final int Preset9 = 9;
    public static final int Preset10 = 10;
    public static final int Preset11 = 11;
    public static final int Preset12 = 12;
    public static final int Preset13 = 13;
    public static final int Preset14 = 14;
    public static final int Preset15 = 15;
    public static final int Preset16 = 16;
    public static final int Preset17 = 17;
    public static final int Preset18 = 18;
    public static final int Preset19 = 19;
    public static final int Preset20 = 20;
    public static final int Preset21 = 21;
    public static final int Preset22 = 22;
    public static final int Preset23 = 23;
    public static final int Preset24 = 24;
}
