package com.aspose.email;

/** 
 Specifies the type of a nested Messaging Application Programming Interface (MAPI) object contained by a message.
 */
public final class MapiObjectType extends com.aspose.email.system.Enum {
    /** 
     MAPI object type is unknown or unspecified.
     
     <b>Static Field Value:</b>
     0
     */
    public static final int None = 0;
    /** 
     Represents a MAPI information store.
     
     <b>Static Field Value:</b>
     1
     */
    public static final int MAPI_STORE = 1;
    /** 
     Represents a MAPI address book.
     
     <b>Static Field Value:</b>
     2
     */
    public static final int MAPI_ADDRBOOK = 2;
    /** 
     Represents a MAPI folder.
     
     <b>Static Field Value:</b>
     3
     */
    public static final int MAPI_FOLDER = 3;
    /** 
     Represents a MAPI address book container.
     
     <b>Static Field Value:</b>
     4
     */
    public static final int MAPI_ABCONT = 4;
    /** 
     Represents a MAPI message.
     
     <b>Static Field Value:</b>
     5
     */
    public static final int MAPI_MESSAGE = 5;
    /** 
     Represents a MAPI messaging user.
     
     <b>Static Field Value:</b>
     6
     */
    public static final int MAPI_MAILUSER = 6;
    /** 
     Represents a MAPI message attachment. 
     Attachments are binary data associated with a message.
     
     <b>Static Field Value:</b>
     7
     */
    public static final int MAPI_ATTACH = 7;
    /** 
     Represents a MAPI distribution list.
     
     <b>Static Field Value:</b>
     8
     */
    public static final int MAPI_DISTLIST = 8;
    /** 
     Represents a MAPI profile section.
     
     <b>Static Field Value:</b>
     9
     */
    public static final int MAPI_PROFSECT = 9;
    /** 
     Represents a MAPI status object.
     
     <b>Static Field Value:</b>
     10
     */
    public static final int MAPI_STATUS = 10;
    /** 
     Represents a MAPI session.
     
     <b>Static Field Value:</b>
     11
     */
    public static final int MAPI_SESSION = 11;
    /** 
     Represents MAPI form information.
     
     <b>Static Field Value:</b>
     12
     */
    public static final int MAPI_FORMINFO = 12;

    private MapiObjectType() {
    }
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 4l);
                addConstant(StringDecoder.decode(new byte[] {}), 2l);
                addConstant(StringDecoder.decode(new byte[] {}), 7l);
                addConstant(StringDecoder.decode(new byte[] {}), 8l);
                addConstant(StringDecoder.decode(new byte[] {}), 3l);
                addConstant(StringDecoder.decode(new byte[] {}), 12l);
                addConstant(StringDecoder.decode(new byte[] {}), 6l);
                addConstant(StringDecoder.decode(new byte[] {}), 5l);
                addConstant(StringDecoder.decode(new byte[] {}), 9l);
                addConstant(StringDecoder.decode(new byte[] {}), 11l);
                addConstant(StringDecoder.decode(new byte[] {}), 10l);
                addConstant(StringDecoder.decode(new byte[] {}), 1l);
                addConstant(StringDecoder.decode(new byte[] {}), 0l);
            }
        });
    }
}
