package com.aspose.email;

/**
 Defines the file format.
 */
public final class FileFormat
{
    private FileFormat()
    {
    }

    /**
     Personal Storage Table (PST).
     */
    public static final int Pst  =  0;

    /**
     Outlook Offline Storage (OST).
     */
    public static final int Ost  =  1;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // Exclusive values. Pst is 0, the value an unset int field holds.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(FileFormat.class, Integer.class) {
            { addValue("Pst", Long.valueOf(0)); addValue("Ost", Long.valueOf(1)); }
        });
    }
}
