package com.aspose.email;

/** 
 Contains the flags of a Journal.
*/
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
    /** 
     No flags set.
    */
    public final static int None = 0;
    /** 
     The Journal HasAttachment.
    */
    public final static int HasAttachment = 0x40000000;

    private MapiJournalFlags()
    {

        // this simple constructor for numbered enum.

    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class, java.lang.Integer.class)
        {{
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)None);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)HasAttachment);
        }});
    }
}
