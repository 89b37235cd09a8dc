/*
 * Defines journal label bits: None is 0, and HasAttachment is bit 30 (0x40000000). They are
 * registered as a flagged enum so they can be combined with other bits.
 */
package com.aspose.email;

/// <summary>
/// Defines message labels in journal
/// </summary>
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
    /// <summary>
    /// None
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Has attachments
    /// </summary>
    public static final int HasAttachment = 1073741824;

    /**
     * Registration pairs each decoded name with its numeric value.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class,
                Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 1073741824L);
            }
        });
    }

    private MapiJournalFlags()
    {
    }
}
