/*
 * Defines journal document status as bit flags (Printed 1, Saved 2, Routed 4, Posted 8) that
 * combine by OR, so Printed plus Posted is 9. When the class loads, a static block registers these
 * values with the Enum base class as a flagged enum.
 */
package com.aspose.email;

/**
 <summary>Enum MapiJournalDocumentStatus
  document status flags for the journal item.</summary>
*/
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
   /**
    None
   */
    public static final int None = 0x00000000;
   /**
    Printed
   */
    public static final int Printed = 0x00000001;
   /**
    Saved
   */
    public static final int Saved = 0x00000002;
   /**
    Routed
   */
    public static final int Routed = 0x00000004;
   /**
    Posted
   */
    public static final int Posted = 0x00000008;
    
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private MapiJournalDocumentStatus()
    {
    }
    
    private static com.aspose.email.system.Enum.FlaggedEnum RegisterFlagged()
    {
    	return new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class,Integer.class)
 {
  {
    // Each value here matches one constant above, None included.
    addConstant(zbfb.a(new byte[] { }), (long)0x00000000);
    addConstant(zbfb.a(new byte[] { }), (long)0x00000001);
    addConstant(zbfb.a(new byte[] { }), (long)0x00000002);
    addConstant(zbfb.a(new byte[] { }), (long)0x00000004);
    addConstant(zbfb.a(new byte[] { }), (long)0x00000008);
  }
 };
  }
    
    static
    {
        register(RegisterFlagged());
    }
}
