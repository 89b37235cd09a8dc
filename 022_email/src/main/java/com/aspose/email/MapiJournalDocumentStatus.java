package com.aspose.email;

/** 
 Describes the valid values for the DocumentStatus property.
*/
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
    /** 
     The default.
    */
    public final static int None = 0;
    /** 
     The document has been printed.
    */
    public final static int Printed = 1;
    /** 
     The document has been saved.
    */
    public final static int Saved = 2;
    /** 
     The document has been routed.
    */
    public final static int Routed = 4;
    /** 
     The document has been posted.
    */
    public final static int Posted = 8;

    private MapiJournalDocumentStatus()
    {

        // this simple constructor for numbered enum.

    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class, java.lang.Integer.class)
        {{
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)None);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Printed);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Saved);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Routed);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Posted);
        }});
    }
}
