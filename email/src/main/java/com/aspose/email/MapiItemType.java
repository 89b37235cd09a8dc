package com.aspose.email;

/// <summary>
/// Specifies MAPI item types.
/// </summary>
public final class MapiItemType extends com.aspose.email.system.Enum
{
    /// <summary>
    /// No item type.
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Message.
    /// </summary>
    public static final int Message = 1;
    /// <summary>
    /// Contact.
    /// </summary>
    public static final int Contact = 2;
    /// <summary>
    /// Calendar entry.
    /// </summary>
    public static final int Calendar = 3;
    /// <summary>
    /// Distribution list.
    /// </summary>
    public static final int DistList = 4;
    /// <summary>
    /// Journal entry.
    /// </summary>
    public static final int Journal = 5;
    /// <summary>
    /// Note.
    /// </summary>
    public static final int Note = 6;
    /// <summary>
    /// Task entry.
    /// </summary>
    public static final int Task = 7;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiItemType.class,
                Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 7L);
            }
        });
    }

    private MapiItemType()
    {
    }
}
