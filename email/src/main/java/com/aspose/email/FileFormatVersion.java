/*
 * Defines int codes for the Unicode and ANSI PST/OST format versions and registers their names and
 * values with the enum helper when the class loads.
 */
package com.aspose.email;

/**
 Defines the file format version.
 */
public final class FileFormatVersion
{
    /**
     * Private, so the class only holds constants.
     */
    private FileFormatVersion()
    {
    }

    /**
     Unicode PST/OST format.
     */
    public static final int Unicode  =  0;

    /**
     Legacy ANSI PST/OST format.
     */
    public static final int ANSI  =  1;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // Registers Unicode as 0 and ANSI as 1, matching the constants above, so both must change
        // together.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(FileFormatVersion.class, Integer.class) {
            { addValue("Unicode", Long.valueOf(0)); addValue("ANSI", Long.valueOf(1)); }
        });
    }
}
