/*
 * Defines the backup option values as int constants and registers them as a flagged enum, so the
 * names can be parsed and formatted.
 */
package com.aspose.email;

/**
 * Backup options.
 */
public final class BackupOptions extends com.aspose.email.system.Enum
{
    public static final int None = 0;

    public static final int Recursive = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(BackupOptions.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private BackupOptions()
    {}
}
