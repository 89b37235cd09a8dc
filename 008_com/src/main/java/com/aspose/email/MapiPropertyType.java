package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiPropertyType extends Enum
{
	static
	{
		Enum.register(new Enum.SimpleEnum(MapiPropertyType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {
				}), 0l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x2l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x3l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0xal);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0xbl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0xdl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x14l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1el);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1fl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x40l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x48l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0xfdl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0xfel);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x102l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1000l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x101el);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x101fl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1102l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x5l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x4l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1004l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1005l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1006l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1007l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1014l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1048l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1002l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1040l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x100bl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0xfbl);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1l);
				addConstant(StringDecoder.decode(new byte[] {
				}), 0x1003l);
			}
		});
	}
	
	private MapiPropertyType()
	{
	}
	
	/**
	 Unknown property type..
	*/
	public static final int None = 0;
	
	/**
	 2 bytes; a 16-bit integer (short)..
	*/
	public static final int PT_SHORT = 2;
	
	/**
	 4 bytes; a 32-bit integer (long).
	*/
	public static final int PT_LONG = 3;
	
	/**
	 The property value is an application-specific Error value..
	*/
	public static final int PT_ERROR = 10;
	
	/**
	 2 bytes; restricted to 1 or 0..
	*/
	public static final int PT_BOOLEAN = 11;
	
	/**
	 The property value is data in an embedded Message object or Attachment object..
	*/
	public static final int PT_OBJECT = 13;
	
	/**
	 8 bytes; a 64-bit integer (LONGLONG)..
	*/
	public static final int PT_LONGLONG = 20;
	
	/**
	 Null-terminated 8-bit character string..
	*/
	public static final int PT_STRING8 = 30;
	
	/**
	 Null-terminated 16-bit Unicode character string..
	*/
	public static final int PT_UNICODE = 31;
	
	/**
	 A 64-bit integer representing the number of 100-nanosecond intervals since January 1, 1601..
	*/
	public static final int PT_SYSTIME = 64;
	
	/**
	 MAPI_G_UID GUID..
	*/
	public static final int PT_CLSID = 72;
	
	/**
	 Restriction property type.
	*/
	public static final int PT_SRESTRICTION = 253;
	
	/**
	 Rule actions property type.
	*/
	public static final int PT_ACTIONS = 254;
	
	/**
	 Binary data, encapsulated in a Binary object..
	*/
	public static final int PT_BINARY = 258;
	
	/**
	 This flag, when combined with PT_UNICODE, PT_SHORT, PT_LONG, PT_BOOLEAN, PT_BINARY, ..... specifies an array..
	*/
	public static final int PT_MV_xxx = 4096;
	
	/**
	 Multi Value 8-bit character string..
	*/
	public static final int PT_MV_STRING8 = PT_MV_xxx | PT_STRING8;
	
	/**
	 Multi Value 16-bit character string..
	*/
	public static final int PT_MV_UNICODE = PT_MV_xxx | PT_UNICODE;
	
	/**
	 Multi Value Binary data..
	*/
	public static final int PT_MV_BINARY = PT_MV_xxx | PT_BINARY;
	
	/**
	 8 bytes; a double-precision (64-bit) floating-point value..
	*/
	public static final int PT_DOUBLE = 5;
	
	/**
	 4 bytes; a single-precision (32-bit) floating-point value..
	*/
	public static final int PT_FLOAT = 4;
	
	/**
	 Multi Value 4 bytes; a single-precision (32-bit) floating-point value..
	*/
	public static final int PT_MV_FLOAT = PT_MV_xxx | PT_FLOAT;
	
	/**
	 Multi Value 8 bytes; a double-precision (64-bit) floating-point value..
	*/
	public static final int PT_MV_DOUBLE = PT_MV_xxx | PT_DOUBLE;
	
	/**
	 Multi Value CURRENCY structure, as described in DAO 3.5 SDK [DAO]..
	*/
	public static final int PT_MV_CURRENCY = 4102;
	
	/**
	 Multi Value APPTIME..
	*/
	public static final int PT_MV_APPTIME = 4103;
	
	/**
	 Multi Value 8 bytes;.
	*/
	public static final int PT_MV_LONGLONG = PT_MV_xxx | PT_LONGLONG;
	
	/**
	 Multi Value MAPI_G_UID arrays. Each individual GUID in the array obeys the rules for PT_CLSID..
	*/
	public static final int PT_MV_CLSID = PT_MV_xxx | PT_CLSID;
	
	/**
	 Multi Value 2 bytes;.
	*/
	public static final int PT_MV_SHORT = PT_MV_xxx | PT_SHORT;
	
	/**
	 Multi Value A 64-bit integer representing the number of 100-nanosecond intervals since January 1, 1601. This is the standard FILETIME definition..
	*/
	public static final int PT_MV_SYSTIME = PT_MV_xxx | PT_SYSTIME;
	
	/**
	 Multi Value 2 bytes; restricted to 1 or 0..
	*/
	public static final int PT_MV_BOOLEAN = PT_MV_xxx | PT_BOOLEAN;
	
	/**
	 Server entry identifier property type.
	*/
	public static final int PT_SVREID = 251;
	
	/**
	 Indicates that the MAPI property type is unspecified. A property of type 
	 PT_UNSPECIFIED is a property returned by GetProps as the result of specifying 
	 PT_UNSPECIFIED as the ulPropTag input parameter of a call to GetIDsFromNames. 
	 This property type can then be specified in later calls to GetProps, 
	 SetProps, OpenProperty, HrSetOneProp, HrGetOneProp, and so on, as long as the 
	 property is not of type PT_MV_xxx. PT_UNSPECIFEID cannot be specified in array 
	 property types..
	*/
	public static final int PT_UNSPECIFIED = 0;
	
	/**
	 Null property value. A null property value is always present. Null property values cannot be deleted from objects..
	*/
	public static final int PT_NULL = 1;
	
	/**
	 Multi Value 4 bytes; a 32-bit integer (long).
	*/
	public static final int PT_MV_LONG = PT_MV_xxx | PT_LONG;
}
