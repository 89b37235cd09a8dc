package com.aspose.email;

public final class MapiType extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(MapiType.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.None);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_SHORT);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_LONG);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_FLOAT);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_DOUBLE);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_CURRENCY);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_APPTIME);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_ERROR);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_BOOLEAN);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_OBJECT);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_LONGLONG);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_UNICODE);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_STRING8);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_SYSTIME);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_CLSID);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_BINARY);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_SHORT);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_LONG);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_FLOAT);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_DOUBLE);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_CURRENCY);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_APPTIME);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_LONGLONG);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_UNICODE);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_STRING8);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_SYSTIME);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_CLSID);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiType.PT_MV_BINARY);
			}
		});
	}
	
	/** 
	 None.
	 
	*/
	public static final int None = 0;
	
	/** 
	 2-byte signed integer.
	 
	*/
	public static final int PT_SHORT = 2;
	
	/** 
	 4-byte signed integer.
	 
	*/
	public static final int PT_LONG = 3;
	
	/** 
	 4-byte floating point.
	 
	*/
	public static final int PT_FLOAT = 4;
	
	/** 
	 8-byte floating point.
	 
	*/
	public static final int PT_DOUBLE = 5;
	
	/** 
	 Currency value.
	 
	*/
	public static final int PT_CURRENCY = 6;
	
	/** 
	 Time value.
	 
	*/
	public static final int PT_APPTIME = 7;
	
	public static final int PT_ERROR = 10;
	
	/** 
	 Boolean value.
	 
	*/
	public static final int PT_BOOLEAN = 11;
	
	/** 
	 Embedded object in a property.
	 
	*/
	public static final int PT_OBJECT = 13;
	
	/** 
	 8-byte signed integer.
	 
	*/
	public static final int PT_LONGLONG = 20;
	
	/** 
	 Unicode string.
	 
	*/
	public static final int PT_UNICODE = 31;
	
	/** 
	 8-bit string.
	 
	*/
	public static final int PT_STRING8 = 30;
	
	/** 
	 Time value.
	 
	*/
	public static final int PT_SYSTIME = 64;
	
	/** 
	 OLE globally unique identifier (GUID).
	 
	*/
	public static final int PT_CLSID = 72;
	
	/** 
	 Binary object.
	 
	*/
	public static final int PT_BINARY = 258;
	
	/** 
	 Multi values 2-byte signed integer.
	 
	*/
	public static final int PT_MV_SHORT = 4098;
	
	/** 
	 Multi values 4-byte signed integer.
	 
	*/
	public static final int PT_MV_LONG = 4099;
	
	/** 
	 Multi values 4-byte floating point.
	 
	*/
	public static final int PT_MV_FLOAT = 4100;
	
	/** 
	 Multi values 8-byte floating point.
	 
	*/
	public static final int PT_MV_DOUBLE = 4101;
	
	/** 
	 Multi values currency value.
	 
	*/
	public static final int PT_MV_CURRENCY = 4102;
	
	/** 
	 Multi values time value.
	 
	*/
	public static final int PT_MV_APPTIME = 4103;
	
	/** 
	 Multi values 8-byte signed integer.
	 
	*/
	public static final int PT_MV_LONGLONG = 4116;
	
	/** 
	 Multi values Unicode string.
	 
	*/
	public static final int PT_MV_UNICODE = 4127;
	
	/** 
	 Multi values 8-bit string.
	 
	*/
	public static final int PT_MV_STRING8 = 4126;
	
	/** 
	 Multi values time value.
	 
	*/
	public static final int PT_MV_SYSTIME = 4160;
	
	/** 
	 Multi values OLE globally unique identifier (GUID).
	 
	*/
	public static final int PT_MV_CLSID = 4168;
	
	/** 
	 Multi values binary object.
	 
	*/
	public static final int PT_MV_BINARY = 4354;
	
}
