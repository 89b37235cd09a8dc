package com.aspose.email;

/** Provides the values for encoding of string values into a file.*/
public final class FileFormatVersion extends com.aspose.email.system.Enum
{
    private FileFormatVersion() {}

    /** String properties are written as Unicode (UTF16/UCS2) encoded strings.*/
    public static final int Unicode = 0;
    /** String properties are written as ANSI encoded strings.*/
    public static final int ANSI = 1;

    static
    {
        com.aspose.email.system.Enum.register(new PairEnum(FileFormatVersion.class, Integer.class));
    }
}
