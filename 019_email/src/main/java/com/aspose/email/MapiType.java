package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 The MAPI property's data type
*/
public final class MapiType extends Enum
{
	/** 
	 No data
	*/
	public static final int None = 0;
	/** 
	 2-byte integer, signed
	*/
	public static final int PT_SHORT = 0x0002;
	/** 
	 4-byte integer, signed
	*/
	public static final int PT_LONG = 0x0003;
	/** 
	 4-byte IEEE floating-point
	*/
	public static final int PT_FLOAT = 0x0004;
	/** 
	 Floating-point double
	*/
	public static final int PT_DOUBLE = 0x0005;
	/** 
	 Signed 8-byte integer
	*/
	public static final int PT_CURRENCY = 0x0006;
	/** 
	 Application time
	*/
	public static final int PT_APPTIME = 0x0007;
	/** 
	 A 32-bit error value
	*/
	public static final int PT_ERROR = 0x000A;
	/** 
	 A 16-bit boolean (non-zero true)
	*/
	public static final int PT_BOOLEAN = 0x000B;
	/** 
	 An embedded object in a property
	*/
	public static final int PT_OBJECT = 0x000D;
	/** 
	 A 64-bit integer, signed
	*/
	public static final int PT_LONGLONG = 0x0014;
	/** 
	 Null terminated Unicode string
	*/
	public static final int PT_UNICODE = 0x001F;
	/** 
	 Null terminated ASCII string
	*/
	public static final int PT_STRING8 = 0x001E;
	/** 
	 A FILETIME. It is a 64-bit integer representing the number of 100-ns intervals since January 1, 1601
	*/
	public static final int PT_SYSTIME = 0x0040;
	/** 
	 Optional property set (uuid) GUID
	*/
	public static final int PT_CLSID = 0x0048;
	/** 
	 Uninterpreted (counted byte array)
	*/
	public static final int PT_BINARY = 0x0102;
	
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_SHORT = 0x1002;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_LONG = 0x1003;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_FLOAT = 0x1004;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_DOUBLE = 0x1005;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_CURRENCY = 0x1006;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_APPTIME = 0x1007;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_LONGLONG = 0x1014;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_UNICODE = 0x101F;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_STRING8 = 0x101E;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_SYSTIME = 0x1040;
	/** 
	 Multiple values GUID flag
	*/
	public static final int PT_MV_CLSID = 0x1048;
	/** 
	 Multiple values flag
	*/
	public static final int PT_MV_BINARY = 0x1102;
	
	
	static
	{
		Enum.register(new SimpleEnum(MapiType.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), None);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_SHORT);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_LONG);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_FLOAT);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_DOUBLE);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_CURRENCY);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_APPTIME);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_ERROR);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_BOOLEAN);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_OBJECT);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_LONGLONG);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_UNICODE);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_STRING8);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_SYSTIME);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_CLSID);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_BINARY);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_SHORT);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_LONG);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_FLOAT);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_DOUBLE);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_CURRENCY);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_APPTIME);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_LONGLONG);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_UNICODE);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_STRING8);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_SYSTIME);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_CLSID);
			addConstant(XorStringDecoder.decode(new byte[] {}), PT_MV_BINARY);
		}});
	}
}
