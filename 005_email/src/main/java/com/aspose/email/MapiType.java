package com.aspose.email;

/** 
 Specifies the type of a property
*/
public final class MapiType extends com.aspose.email.system.Enum
{
	/** 
	 Specifies no type
	*/
	public static final int None = 0x00000000;
	
	/** 
	 Specifies a 16-bit integer
	*/
	public static final int PT_SHORT = 0x00000002;
	
	/** 
	 Specifies a 32-bit integer
	*/
	public static final int PT_LONG = 0x00000003;
	
	/** 
	 Specifies a 4 byte floating point
	*/
	public static final int PT_FLOAT = 0x00000004;
	
	/** 
	 Specifies a double precision (8-byte) real number
	*/
	public static final int PT_DOUBLE = 0x00000005;
	
	/** 
	 Specifies a CURRENCY structure (64-bit integer)
	*/
	public static final int PT_CURRENCY = 0x00000006;
	
	/** 
	 Specifies an APPTIME structure (double value)
	*/
	public static final int PT_APPTIME = 0x00000007;
	
	/** 
	 Specifies an error property
	*/
	public static final int PT_ERROR = 0x0000000A;
	
	/** 
	 Specifies a 16-bit boolean value
	*/
	public static final int PT_BOOLEAN = 0x0000000B;
	
	/** 
	 Specifies an embedded COM object
	*/
	public static final int PT_OBJECT = 0x0000000D;
	
	/** 
	 Specifies a long 64-bit integer
	*/
	public static final int PT_LONGLONG = 0x00000014;
	
	/** 
	 Specifies a Unicode string (null-terminated)
	*/
	public static final int PT_UNICODE = 0x0000001F;
	
	/** 
	 Specifies a string with 8-bit characters (null-terminated)
	*/
	public static final int PT_STRING8 = 0x0000001E;
	
	/** 
	 Specifies a FILETIME structure (64-bit integer)
	*/
	public static final int PT_SYSTIME = 0x00000040;
	
	/** 
	 Specifies a GUID structure
	*/
	public static final int PT_CLSID = 0x00000048;
	
	/** 
	 Specifies a variable length binary value
	*/
	public static final int PT_BINARY = 0x00000102;
	
	/** 
	 Specifies a multi-value 16-bit integer
	*/
	public static final int PT_MV_SHORT = 0x00001002;
	
	/** 
	 Specifies a multi-value 32-bit integer
	*/
	public static final int PT_MV_LONG = 0x00001003;
	
	/** 
	 Specifies a multi-value 4 byte floating point
	*/
	public static final int PT_MV_FLOAT = 0x00001004;
	
	/** 
	 Specifies a multi-value double precision (8-byte) real number
	*/
	public static final int PT_MV_DOUBLE = 0x00001005;
	
	/** 
	 Specifies a multi-value CURRENCY structure (64-bit integer)
	*/
	public static final int PT_MV_CURRENCY = 0x00001006;
	
	/** 
	 Specifies a multi-value APPTIME structure (double value)
	*/
	public static final int PT_MV_APPTIME = 0x00001007;
	
	/** 
	 Specifies a multi-value 64-bit integer
	*/
	public static final int PT_MV_LONGLONG = 0x00001014;
	
	/** 
	 Specifies a multi-value Unicode string (null-terminated)
	*/
	public static final int PT_MV_UNICODE = 0x0000101F;
	
	/** 
	 Specifies a multi-value string with 8-bit characters (null-terminated)
	*/
	public static final int PT_MV_STRING8 = 0x0000101E;
	
	/** 
	 Specifies a multi-value FILETIME structure
	*/
	public static final int PT_MV_SYSTIME = 0x00001040;
	
	/** 
	 Specifies a multi-value GUID structure
	*/
	public static final int PT_MV_CLSID = 0x00001048;
	
	/** 
	 Specifies a multi-value variable length binary value
	*/
	public static final int PT_MV_BINARY = 0x00001102;
	
	
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiType.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000000L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000002L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000003L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000004L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000005L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000006L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000007L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000000AL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000000BL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000000DL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000014L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000001FL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000001EL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000040L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000048L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00000102L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001002L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001003L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001004L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001005L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001006L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001007L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001014L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000101FL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x0000101EL);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001040L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001048L);
				addConstant(EncodedStrings.decode(new byte[] {}), 0x00001102L);
			}
		});
	}
}
