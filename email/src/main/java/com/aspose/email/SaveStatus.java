package com.aspose.email;

public final class SaveStatus extends com.aspose.email.system.Enum
{
    /// <summary>
    /// The save operation was completed successfully.
    /// </summary>
    public static final int Success = 0;

    /// <summary>
    /// The save operation was completed partially.
    /// </summary>
    public static final int PartiallySaved = 1;

    /// <summary>
    /// The save operation was failed.
    /// </summary>
    public static final int Corrupted = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SaveStatus.class,
                Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private SaveStatus() {}
}
