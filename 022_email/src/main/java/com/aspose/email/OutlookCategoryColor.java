/*
 * Defines the Outlook category colors as plain int constants, from None at -1 through
 * DarkCranberry at 24, and registers each one with its name in the shared Enum registry when the
 * class loads. Callers pass and store the raw int values. The class is never instantiated.
 */
package com.aspose.email;

/**
 * Enums implement the OutlookCategoryColor
 */
public final class OutlookCategoryColor extends com.aspose.email.system.Enum {
    /**
     * None is -1, outside the 0 to 24 run. This matches the -1 that OutlookCategory.getPreset
     * returns when a color is not found in its index.
     */
    public static final int None = -1;
    /**
     * Values 0 to 24 run in sequence with no gaps, the same range OutlookCategory.getPreset
     * returns for a matched color.
     */
    public static final int Red = 0;
    public static final int Orange = 1;
    public static final int Brown = 2;
    public static final int Yellow = 3;
    public static final int Green = 4;
    public static final int Teal = 5;
    public static final int Olive = 6;
    public static final int Blue = 7;
    public static final int Purple = 8;
    public static final int Cranberry = 9;
    public static final int Steel = 10;
    public static final int DarkSteel = 11;
    public static final int Gray = 12;
    public static final int DarkGray = 13;
    public static final int Black = 14;
    /**
     * Each Dark shade from here on is its base shade plus 15, for example Red 0 and DarkRed 15, or
     * Cranberry 9 and DarkCranberry 24. Steel, Gray and Black have no such partner.
     */
    public static final int DarkRed = 15;
    public static final int DarkOrange = 16;
    public static final int DarkBrown = 17;
    public static final int DarkYellow = 18;
    public static final int DarkGreen = 19;
    public static final int DarkTeal = 20;
    public static final int DarkOlive = 21;
    public static final int DarkBlue = 22;
    public static final int DarkPurple = 23;
    public static final int DarkCranberry = 24;

    static {
        // The static block runs once when the class is loaded. It registers a SimpleEnum keyed by
        // this class with Integer values, so the name and value pairs exist before any lookup by
        // class.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookCategoryColor.class, Integer.class) {
            {
                // Twenty-six addConstant calls mirror the declarations above, None included. A
                // constant declared above but not added here is left out of the registry.
                addConstant(StringDecoder.decode(new byte[] {}), None);
                addConstant(StringDecoder.decode(new byte[] {}), Red);
                addConstant(StringDecoder.decode(new byte[] {}), Orange);
                addConstant(StringDecoder.decode(new byte[] {}), Brown);
                addConstant(StringDecoder.decode(new byte[] {}), Yellow);
                addConstant(StringDecoder.decode(new byte[] {}), Green);
                addConstant(StringDecoder.decode(new byte[] {}), Teal);
                addConstant(StringDecoder.decode(new byte[] {}), Olive);
                addConstant(StringDecoder.decode(new byte[] {}), Blue);
                addConstant(StringDecoder.decode(new byte[] {}), Purple);
                addConstant(StringDecoder.decode(new byte[] {}), Cranberry);
                addConstant(StringDecoder.decode(new byte[] {}), Steel);
                addConstant(StringDecoder.decode(new byte[] {}), DarkSteel);
                addConstant(StringDecoder.decode(new byte[] {}), Gray);
                addConstant(StringDecoder.decode(new byte[] {}), DarkGray);
                addConstant(StringDecoder.decode(new byte[] {}), Black);
                addConstant(StringDecoder.decode(new byte[] {}), DarkRed);
                addConstant(StringDecoder.decode(new byte[] {}), DarkOrange);
                addConstant(StringDecoder.decode(new byte[] {}), DarkBrown);
                addConstant(StringDecoder.decode(new byte[] {}), DarkYellow);
                addConstant(StringDecoder.decode(new byte[] {}), DarkGreen);
                addConstant(StringDecoder.decode(new byte[] {}), DarkTeal);
                addConstant(StringDecoder.decode(new byte[] {}), DarkOlive);
                addConstant(StringDecoder.decode(new byte[] {}), DarkBlue);
                addConstant(StringDecoder.decode(new byte[] {}), DarkPurple);
                addConstant(StringDecoder.decode(new byte[] {}), DarkCranberry);
            }
        });
    }

    /**
     * The private constructor blocks instantiation.
     */
    private OutlookCategoryColor() {
    }
}
