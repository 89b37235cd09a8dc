package com.aspose.email;

/** 
 Represents the type of the Mapi Message Item.
*/
public final class MapiItemType extends com.aspose.email.system.Enum
{
    /** 
     Unknown or blank
    */
    public static final int None = 0;
    /** 
     Email Message
    */
    public static final int Message = 1;
    /** 
     Contact information
    */
    public static final int Contact = 2;
    /** 
     Calendar Item
    */
    public static final int Calendar = 3;
    /** 
     Distribution List
    */
    public static final int DistList = 4;
    /** 
     Journal Item
    */
    public static final int Journal = 5;
    /** 
     Note Item
    */
    public static final int Note = 6;
    /** 
     Task Item
    */
    public static final int Task = 7;

    private MapiItemType()
    {

        // this simple constructor for numbered enum.

    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiItemType.class, java.lang.Integer.class)
        {{
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)None);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Message);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Contact);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Calendar);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)DistList);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Journal);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Note);
            addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Task);
        }});
    }
}
