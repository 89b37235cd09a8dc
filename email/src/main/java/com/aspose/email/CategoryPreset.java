package com.aspose.email;

/**
 Enumeration provides predefined category names.
 */
public final class CategoryPreset extends com.aspose.email.system.Enum {
    /**
     No categories (used when predefined category name is undefined).
     */
    public static final int None = -1;

    /**
     Predefined category "Red Category".
     */
    public static final int Preset0 = 0;

    /**
     Predefined category "Orange Category".
     */
    public static final int Preset1 = 1;

    /**
     Predefined category "Peach Category".
     */
    public static final int Preset2 = 2;

    /**
     Predefined category "Yellow Category".
     */
    public static final int Preset3 = 3;

    /**
     Predefined category "Green Category".
     */
    public static final int Preset4 = 4;

    /**
     Predefined category "Teal Category".
     */
    public static final int Preset5 = 5;

    /**
     Predefined category "Olive Category".
     */
    public static final int Preset6 = 6;

    /**
     Predefined category "Blue Category".
     */
    public static final int Preset7 = 7;

    /**
     Predefined category "Purple Category".
     */
    public static final int Preset8 = 8;

    /**
     Predefined category "Maroon Category".
     */
    public static final int Preset9 = 9;

    /**
     Predefined category "Steel Category".
     */
    public static final int Preset10 = 10;

    /**
     Predefined category "Dark Steel Category".
     */
    public static final int Preset11 = 11;

    /**
     Predefined category "Gray Category".
     */
    public static final int Preset12 = 12;

    /**
     Predefined category "Dark Gray Category".
     */
    public static final int Preset13 = 13;

    /**
     Predefined category "Black Category".
     */
    public static final int Preset14 = 14;

    /**
     Predefined category "Dark Red Category".
     */
    public static final int Preset15 = 15;

    /**
     Predefined category "Dark Orange Category".
     */
    public static final int Preset16 = 16;

    /**
     Predefined category "Dark Peach Category".
     */
    public static final int Preset17 = 17;

    /**
     Predefined category "Dark Olive Category".
     */
    public static final int Preset18 = 18;

    /**
     Predefined category "Dark Blue Category".
     */
    public static final int Preset19 = 19;

    /**
     Predefined category "Dark Purple Category".
     */
    public static final int Preset20 = 20;

    /**
     Predefined category "Merlot Category".
     */
    public static final int Preset21 = 21;

    /**
     Predefined category "Tan Category".
     */
    public static final int Preset22 = 22;

    /**
     Predefined category "Dark Tan Category".
     */
    public static final int Preset23 = 23;

    /**
     Predefined category "Dark Yellow Category".
     */
    public static final int Preset24 = 24;

    private CategoryPreset() {
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(CategoryPreset.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 9L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 10L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 11L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 12L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 13L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 14L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 15L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 17L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 18L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 19L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 20L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 21L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 22L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 23L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 24L);
            }
        });
    }
}
