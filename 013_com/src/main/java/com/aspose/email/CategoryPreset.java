/*
 * Maps the integer values of category colour presets to registered names for the enum base class.
 * None is -1, and Preset0 through Preset24 are the contiguous values 0 to 24. The static block
 * registers each value once, so lookups by value or name go through the base class. All members
 * are static and no instance can be made.
 */
package com.aspose.email;

/**
 Specifies the preset category color.

 */
public final class CategoryPreset extends com.aspose.email.system.Enum {
    /**
     No color specified.
     */
    public final static int None = -1;
    /**
     * Presets run without gaps from 0 to 24, which is 25 colours in all, with None kept apart at
     * -1.
     */
    public final static int Preset0 = 0;
    public final static int Preset1 = 1;
    public final static int Preset2 = 2;
    public final static int Preset3 = 3;
    public final static int Preset4 = 4;
    public final static int Preset5 = 5;
    public final static int Preset6 = 6;
    public final static int Preset7 = 7;
    public final static int Preset8 = 8;
    public final static int Preset9 = 9;
    public final static int Preset10 = 10;
    public final static int Preset11 = 11;
    public final static int Preset12 = 12;
    public final static int Preset13 = 13;
    public final static int Preset14 = 14;
    public final static int Preset15 = 15;
    public final static int Preset16 = 16;
    public final static int Preset17 = 17;
    public final static int Preset18 = 18;
    public final static int Preset19 = 19;
    public final static int Preset20 = 20;
    public final static int Preset21 = 21;
    public final static int Preset22 = 22;
    public final static int Preset23 = 23;
    public final static int Preset24 = 24;

    static {
        // Registers 26 name and value pairs with SimpleEnum. Each long value must match one of the
        // int fields above, so adding or renumbering a preset means changing both places.
        register(new SimpleEnum(CategoryPreset.class, Integer.class) {{
            // None's value, -1, is registered first, ahead of the presets in ascending order.
            addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 13L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 14L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 15L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 17L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 18L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 19L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 20L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 21L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 22L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 23L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 24L);
        }});
    }

    /**
     * A private constructor means the class is only a holder for the constants.
     */
    private CategoryPreset() {
    }
}
