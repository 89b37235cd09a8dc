/*
 * Int constants for preset category colors: None is -1 and Preset0 through Preset24 equal 0
 * through 24. The static block registers the same 26 values with SimpleEnum once, when the class
 * loads, so the Enum system can map names to these numbers. The private constructor keeps the
 * class a pure holder of constants. Code stores and compares plain ints, so any int can be passed
 * where a preset is expected; only the registered values have names.
 */
package com.aspose.email;

/**
  Specifies preset Outlook category color.
*/
public final class CategoryPreset extends com.aspose.email.system.Enum {
    static {
        // Registered as a SimpleEnum with Integer as the underlying type, one addConstant per
        // public field.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CategoryPreset.class, Integer.class) {
            {
                // The -1 entry matches None and lies outside 0 to 24, so "no color" never collides
                // with a preset number.
                addConstant(zblm.a(new byte[]{}), -1L);
                // The values run consecutively from here, each equal to the number in its field
                // name, for example Preset7 is 7.
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
                addConstant(zblm.a(new byte[]{}), 7L);
                addConstant(zblm.a(new byte[]{}), 8L);
                addConstant(zblm.a(new byte[]{}), 9L);
                addConstant(zblm.a(new byte[]{}), 10L);
                addConstant(zblm.a(new byte[]{}), 11L);
                addConstant(zblm.a(new byte[]{}), 12L);
                addConstant(zblm.a(new byte[]{}), 13L);
                addConstant(zblm.a(new byte[]{}), 14L);
                addConstant(zblm.a(new byte[]{}), 15L);
                addConstant(zblm.a(new byte[]{}), 16L);
                addConstant(zblm.a(new byte[]{}), 17L);
                addConstant(zblm.a(new byte[]{}), 18L);
                addConstant(zblm.a(new byte[]{}), 19L);
                addConstant(zblm.a(new byte[]{}), 20L);
                addConstant(zblm.a(new byte[]{}), 21L);
                addConstant(zblm.a(new byte[]{}), 22L);
                addConstant(zblm.a(new byte[]{}), 23L);
                // The last value, 24, matches Preset24; adding a preset needs both a new field and
                // a new line in this block.
                addConstant(zblm.a(new byte[]{}), 24L);
            }
        });
    }

    /**
     * Private, so the type is never instantiated; only its static ints are used.
     */
    private CategoryPreset() {
    }

    /**
     No or custom color assigned.
    */
    public static final int None = -1;

    /**
     Preset color 0 .
    */
    public static final int Preset0 = 0;

    /**
     Preset color 1 .
    */
    public static final int Preset1 = 1;

    /**
    * Preset color 2
    */
    public static final int Preset2 = 2;

    /**
     
     Preset color 3 .
    */
    public static final int Preset3 = 3;

    /**
     
     Preset color 4 .
    */
    public static final int Preset4 = 4;

    /**
     
     Preset color 5 .
    */
    public static final int Preset5 = 5;

    /**
     
     Preset color 6 .
    */
    public static final int Preset6 = 6;

    /**
     
     Preset color 7 .
    */
    public static final int Preset7 = 7;

    /**
     
     Preset color 8 .
    */
    public static final int Preset8 = 8;

    /**
     
     Preset color 9 .
    */
    public static final int Preset9 = 9;

    /**
     
     Preset color 10 .
    */
    public static final int Preset10 = 10;

    /**
     
     Preset color 11 .
    */
    public static final int Preset11 = 11;

    /**
     
     Preset color 12 .
    */
    public static final int Preset12 = 12;

    /**
     
     Preset color 13 .
    */
    public static final int Preset13 = 13;

    /**
     
     Preset color 14 .
    */
    public static final int Preset14 = 14;

    /**
     
     Preset color 15 .
    */
    public static final int Preset15 = 15;

    /**
     
     Preset color 16.
    */
    public static final int Preset16 = 16;

    /**
     
     Preset color 17.
    */
    public static final int Preset17 = 17;

    /**
     
     Preset color 18.
    */
    public static final int Preset18 = 18;

    /**
     
     Preset color 19.
    */
    public static final int Preset19 = 19;

    /**
     
     Preset color 20.
    */
    public static final int Preset20 = 20;

    /**
     
     Preset color 21.
    */
    public static final int Preset21 = 21;

    /**
     
     Preset color 22.
    */
    public static final int Preset22 = 22;

    /**
     
     Preset color 23.
    */
    public static final int Preset23 = 23;

    /**
     
     Preset color 24.
    */
    public static final int Preset24 = 24;
}
