package com.aspose.email;

/** 

 Mapi object type enum - It enumerates to MAPI object type values
*/
public final class MapiObjectType
{
    /**
     * These values must match the constants registered in the static block below, which maps names
     * to values.
     */
    public static final int MAPI_ABCONT = 4;  //A container, containing other address objects
    public static final int MAPI_ADDRBOOK = 2;  //Address book
    public static final int MAPI_ATTACH = 7;  //Message attachment
    public static final int MAPI_DISTLIST = 8;  //Distribution list
    public static final int MAPI_FOLDER = 3;  //Folder
    public static final int MAPI_FORMINFO = 12; 
    public static final int MAPI_MAILUSER = 6;  //Individual recipient 
    public static final int MAPI_MESSAGE = 5;  //Message email
    public static final int MAPI_PROFSECT = 9; 
    public static final int MAPI_SESSION = 11; 
    public static final int MAPI_STATUS = 10; 
    public static final int MAPI_STORE = 1;  //Message store
    public static final int None = 0; //Undefined
    /**
     * -1 stays distinct from None (0), which also means undefined.
     */
    @Deprecated
    public static final int Unknown = -1; //Undefined

    /**
     * Holds constants only and is never instantiated.
     */
    private MapiObjectType()
    {
    }

    static {com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class,Integer.class){{addConstant("MAPI_ABCONT",4L);addConstant("MAPI_ADDRBOOK",2L);addConstant("MAPI_ATTACH",7L);addConstant("MAPI_DISTLIST",8L);addConstant("MAPI_FOLDER",3L);addConstant("MAPI_FORMINFO",12L);addConstant("MAPI_MAILUSER",6L);addConstant("MAPI_MESSAGE",5L);addConstant("MAPI_PROFSECT",9L);addConstant("MAPI_SESSION",11L);addConstant("MAPI_STATUS",10L);addConstant("MAPI_STORE",1L);addConstant("None",0L);addConstant("Unknown",-1L);}});}
}
