/*
 * Defines journal document-status bits with the values 1, 2, 4 and 8, which combine with bitwise
 * OR. For example, Printed plus Saved is 3. MapiJournal reads each bit from a separate boolean
 * property and writes each as its own 8-byte value.
 */
package com.aspose.email;

/// <summary>
/// Defines Document status in a journal
/// </summary>
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
    /// <summary>
    /// None
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Printed
    /// </summary>
    public static final int Printed = 1;
    /// <summary>
    /// Saved
    /// </summary>
    public static final int Saved = 2;
    /// <summary>
    /// Routed
    /// </summary>
    public static final int Routed = 4;
    /// <summary>
    /// Posted
    /// </summary>
    public static final int Posted = 8;

    /**
     * Registers the constants as a flagged enum so that combined values are treated as sets of
     * bits.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class,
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
                { }), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]
                { }), 8L);
            }
        });
    }

    private MapiJournalDocumentStatus()
    {
    }
}
