/*
 * Integer constants for the MAPI object kinds, registered with the library's Enum system so that
 * each value is paired with a name. The class holds only these constants and a static registration
 * block, and its private constructor keeps it from being instantiated.
 */
package com.aspose.email;

/**

 <p>MAPI object type.</p>
*/
public final class MapiObjectType extends com.aspose.email.system.Enum
{
    /**

     Address book container.
    */
	public static final int MAPI_ABCONT = 4;
    /**

     Address book.
    */
	public static final int MAPI_ADDRBOOK = 2;
    /**

     Attachment.
    */
	public static final int MAPI_ATTACH = 7;
    /**

     Distribution list.
    */
	public static final int MAPI_DISTLIST = 8;
    /**

     Folder.
    */
	public static final int MAPI_FOLDER = 3;
    /**

     Form container.
    */
	public static final int MAPI_FORMINFO = 12;
    /**

     Mail user.
    */
	public static final int MAPI_MAILUSER = 6;
    /**

     Message.
    */
	public static final int MAPI_MESSAGE = 5;
    /**

     Profile section.
    */
	public static final int MAPI_PROFSECT = 9;
    /**

     MAPI session.
    */
	public static final int MAPI_SESSION = 11;
    /**

     Status object for table or store.
    */
	public static final int MAPI_STATUS = 10;
    /**

     Message store.
    */
	public static final int MAPI_STORE = 1;
    /**

     None.
    */
	public static final int None = 0;
    /**
     * Runs once when the class loads. It registers all thirteen constants, passing each value as a
     * long even though the enum is declared with Integer as its underlying type.
     */
    static
    {
	com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class, Integer.class)
        	{{
            		// The constants are added in the same order as the fields above, and each
            		// value matches its field: 4, 2, 7, 8, 3, 12, 6, 5, 9, 11, 10, 1, 0.
            		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000004L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000002L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000007L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000008L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000003L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0000000CL);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000006L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000005L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000009L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0000000BL);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0000000AL);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000001L);
        		addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x00000000L);
        	}}
    	);
    }

    /**
     * Private, because callers only use the static constants.
     */
    private MapiObjectType()
    {
    }
}
