package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration that represents the type of MapiProperty.
 * 
 */
public final class MapiPropertyType extends Enum {
	/**
	 * None.
	 */
	public final static int None = 0;

	/**
	 * 16-bit integer
	 */
	public final static int PT_SHORT = 0x0002;

	/**
	 * 32-bit integer.
	 */
	public final static int PT_LONG = 0x0003;

	/**
	 * 32-bit error value
	 */
	public final static int PT_ERROR = 0x000A;

	/**
	 * 16-bit boolean (non-zero true)
	 */
	public final static int PT_BOOLEAN = 0x000B;

	/**
	 * Embedded object in a property
	 */
	public final static int PT_OBJECT = 0x000D;

	/**
	 * 64-bit integer
	 */
	public final static int PT_LONGLONG = 0x0014;

	/**
	 * Null-terminated 8-bit character string
	 */
	public final static int PT_STRING8 = 0x001E;

	/**
	 * Null-terminated 16-bit Unicode string
	 */
	public final static int PT_UNICODE = 0x001F;

	/**
	 * FILETIME 64-bit time value
	 */
	public final static int PT_SYSTIME = 0x0040;

	/**
	 * OLE GUID
	 */
	public final static int PT_CLSID = 0x0048;

	/**
	 * MAPISearch Restriction
	 */
	public final static int PT_SRESTRICTION = 0x00FD;

	/**
	 * Rule actions
	 */
	public final static int PT_ACTIONS = 0x00FE;

	/**
	 * Uninterpreted (counted byte array)
	 */
	public final static int PT_BINARY = 0x0102;

	/**
	 * Flag for multi-valued properties
	 */
	public final static int PT_MV_xxx = 0x1000;

	/**
	 * Array of Null-terminated 8-bit character strings
	 */
	public final static int PT_MV_STRING8 = (PT_MV_xxx | PT_STRING8);

	/**
	 * Array of Null-terminated 16-bit Unicode strings
	 */
	public final static int PT_MV_UNICODE = (PT_MV_xxx | PT_UNICODE);

	/**
	 * Array of counted byte arrays
	 */
	public final static int PT_MV_BINARY = (PT_MV_xxx | PT_BINARY);

	/**
	 * 8-byte floating point number
	 */
	public final static int PT_DOUBLE = 0x0005;

	/**
	 * 4 byte floating point number
	 */
	public final static int PT_FLOAT = 0x0004;

	/**
	 * array of float
	 */
	public final static int PT_MV_FLOAT = (PT_MV_xxx | PT_FLOAT);

	/**
	 * Array of 8-byte floating point numbers
	 */
	public final static int PT_MV_DOUBLE = (PT_MV_xxx | PT_DOUBLE);

	/**
	 * Array of currencies (LongLong).
	 */
	public final static int PT_MV_CURRENCY = (PT_MV_xxx | 0x0006);

	/**
	 * Array of App Times (double)
	 */
	public final static int PT_MV_APPTIME = (PT_MV_xxx | 0x0007);

	/**
	 * Array of (signed) 64-bit integers
	 */
	public final static int PT_MV_LONGLONG = (PT_MV_xxx | PT_LONGLONG);

	/**
	 * Array of GUIDs
	 */
	public final static int PT_MV_CLSID = (PT_MV_xxx | PT_CLSID);

	/**
	 * array of (signed) short.
	 */
	public final static int PT_MV_SHORT = (PT_MV_xxx | PT_SHORT);

	/**
	 * Array of system times
	 */
	public final static int PT_MV_SYSTIME = (PT_MV_xxx | PT_SYSTIME);

	/**
	 * Array of boolean
	 */
	public final static int PT_MV_BOOLEAN = (PT_MV_xxx | PT_BOOLEAN);

	/**
	 * Server EntryID
	 */
	public final static int PT_SVREID = 0x00FB;

	/**
	 * Unspecified type
	 */
	public final static int PT_UNSPECIFIED = 0x0000;

	/**
	 * Null (no valid data)
	 */
	public final static int PT_NULL = 0x0001;

	/**
	 * array of (signed) long.
	 */
	public final static int PT_MV_LONG = (PT_MV_xxx | PT_LONG);

	/**
	 * Creates new instance of MapiPropertyType class.
	 */
	private MapiPropertyType() {
	}

	static {
		register(new SimpleEnum(MapiPropertyType.class, Integer.class) {
			{
				{
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.None);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_SHORT);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_LONG);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_ERROR);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_BOOLEAN);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_OBJECT);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_LONGLONG);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_STRING8);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_UNICODE);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_SYSTIME);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_CLSID);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_SRESTRICTION);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_ACTIONS);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_BINARY);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_xxx);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_STRING8);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_UNICODE);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_BINARY);

					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_DOUBLE);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_FLOAT);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_FLOAT);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_DOUBLE);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_CURRENCY);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_APPTIME);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_LONGLONG);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_CLSID);

					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_SHORT);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_SYSTIME);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_BOOLEAN);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_SVREID);

					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_UNSPECIFIED);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_NULL);
					addConstant(zbfi.a(new byte[]{}), (long) MapiPropertyType.PT_MV_LONG);
				}
			}
		});
	}
}
