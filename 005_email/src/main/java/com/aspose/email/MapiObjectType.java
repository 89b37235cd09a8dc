package com.aspose.email;

/**
Specifies Mapi object types 
*/
public final class MapiObjectType extends com.aspose.email.system.Enum  {

    /**
    Specifies the type of Address Book container
    */
    public static final int MAPI_ABCONT = 4;
    /**
    Specifies the type of Address Book
    */
    public static final int MAPI_ADDRBOOK = 2;
    /**
    Specifies the type of attachment
    */
    public static final int MAPI_ATTACH = 7;
    /**
    Specifies the type of distribution list
    */
    public static final int MAPI_DISTLIST = 8;
    /**
    Specifies the type of folder
    */
    public static final int MAPI_FOLDER = 3;
    /**
    Specifies the type of Form information object
    */
    public static final int MAPI_FORMINFO = 12;
    /**
    Specifies the Mail User object type
    */
    public static final int MAPI_MAILUSER = 6;
    /**
    Specifies the type of message
    */
    public static final int MAPI_MESSAGE = 5;
    /**
    Specifies the type of profile section
    */
    public static final int MAPI_PROFSECT = 9;
    /**
    Specifies the type of session
    */
    public static final int MAPI_SESSION = 11;
    /**
    Specifies the Status object type.
    */
    public static final int MAPI_STATUS = 10;
    /**
    Specifies the type of store
    */
    public static final int MAPI_STORE = 1;
    /**
    Unspecified object type.
    */
    public static final int None = 0;
    

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class, Integer.class) {{
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            }});
    }
    
    /**
    Prevents instantiation; the class only holds constants.
    */
    private MapiObjectType() { 
    }
}
