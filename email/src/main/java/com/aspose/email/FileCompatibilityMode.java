package com.aspose.email;

import com.aspose.email.ms.System.FlagsAttribute;

/**
 Describes special settings/behavior for loading/saving PST files.
*/
@FlagsAttribute
public final class FileCompatibilityMode
{
    private FileCompatibilityMode()
    {
    }

    /**
     No settings, the default mode.
     */
    public static final int None  =  0;

    /**
     Allow CR (\r) only EOL characters in otherwise correct PST files.
     */
    public static final int AllowCROnly  =  1;

    /**
     Keep TNEF attachments as is in the attachment records.
     */
    public static final int PreserveTnefAttachments  =  2;

    /**
     Skip validation and silently accept broken or invalid PST files.
     */
    public static final int SkipValidityChecking  =  4;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // Flags combine, e.g. AllowCROnly|SkipValidityChecking = 5. None (0) sets no bits.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(FileCompatibilityMode.class, Integer.class) {
            { addFlag("None", Long.valueOf(0)); addFlag("AllowCROnly", Long.valueOf(1)); addFlag("PreserveTnefAttachments", Long.valueOf(2)); addFlag("SkipValidityChecking", Long.valueOf(4)); }
        });
    }
}
