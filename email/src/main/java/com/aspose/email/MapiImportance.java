package com.aspose.email;

/// <summary>
/// Specifies the importance of a message.
/// </summary>
public final class MapiImportance extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Low importance.
    /// </summary>
    public static final int Low = 0;
    /// <summary>
    /// Normal importance.
    /// </summary>
    public static final int Normal = 1;
    /// <summary>
    /// High importance.
    /// </summary>
    public static final int High = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiImportance.class,
                Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 2L);
            }
        });
    }

    private MapiImportance()
    {
    }
}
