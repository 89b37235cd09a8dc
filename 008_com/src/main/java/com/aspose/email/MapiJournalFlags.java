/*
 * Defines journal flags as bit values, None 0 and HasAttachment 0x40000000, and registers both
 * with the Enum base class as a flagged enum when the class first loads.
 */
package com.aspose.email;

/** 
 <summary>Enum MapiJournalFlags.</summary>
*/
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
   /**
    None
   */
    public static final int None = 0x00000000;
   /**
    HasAttachment
   */
    public static final int HasAttachment = 0x40000000;
    
    /**
     * Private, so no instances are ever made.
     */
    private MapiJournalFlags()
    {
    }
    
    private static com.aspose.email.system.Enum.FlaggedEnum RegisterFlagged()
    {
    	return new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class,Integer.class)
 {
  {
    addConstant(zbfb.a(new byte[] { }), (long)0x00000000);
    addConstant(zbfb.a(new byte[] { }), (long)0x40000000);
  }
 };
  }
    
    static
    {
        register(RegisterFlagged());
    }
}
