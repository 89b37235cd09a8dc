/*
 * Defines the MAPI property types as BaseEnum instances, each paired with its raw int code. A
 * multi-value code is the single-value code with bit 0x1000 set, for example 0x0003 | 0x1000 =
 * 0x1003 for PT_MV_LONG. The static block registers the class with BaseEnum.
 */
package com.aspose.email;

/** 
 Enumeration of MAPI property types.
*/
public final class MapiType extends BaseEnum
{
	/**
	 * Each underscore constant holds the raw code, and the matching instance wraps it through the
	 * private constructor.
	 */
	public static final int _PT_SHORT = 0x0002;
	public static final MapiType PT_SHORT = new MapiType(_PT_SHORT);

	public static final int _PT_LONG = 0x0003;
	public static final MapiType PT_LONG = new MapiType(_PT_LONG);

	public static final int _PT_FLOAT = 0x0004;
	public static final MapiType PT_FLOAT = new MapiType(_PT_FLOAT);

	public static final int _PT_DOUBLE = 0x0005;
	public static final MapiType PT_DOUBLE = new MapiType(_PT_DOUBLE);

	public static final int _PT_CURRENCY = 0x0006;
	public static final MapiType PT_CURRENCY = new MapiType(_PT_CURRENCY);

	public static final int _PT_APPTIME = 0x0007;
	public static final MapiType PT_APPTIME = new MapiType(_PT_APPTIME);

	public static final int _PT_ERROR = 0x000A;
	public static final MapiType PT_ERROR = new MapiType(_PT_ERROR);

	/**
	* 	16-bit boolean.	Consists of any nonzero value is implicitly equal to TRUE.
	 
	*/
	public static final int _PT_BOOLEAN = 0x000B;
	public static final MapiType PT_BOOLEAN = new MapiType(_PT_BOOLEAN);

	public static final int _PT_OBJECT = 0x000D;
	public static final MapiType PT_OBJECT = new MapiType(_PT_OBJECT);

	/**
	* 	64-bit integer. Value is signed.
	 
	*/
	public static final int _PT_LONGLONG = 0x0014;
	public static final MapiType PT_LONGLONG = new MapiType(_PT_LONGLONG);

	/**
	* 	Null terminated character string.
	 
	*/
	public static final int _PT_STRING8 = 0x001E;
	public static final MapiType PT_STRING8 = new MapiType(_PT_STRING8);

	public static final int _PT_UNICODE = 0x001F;
	public static final MapiType PT_UNICODE = new MapiType(_PT_UNICODE);

	public static final int _PT_SYSTIME = 0x0040;
	public static final MapiType PT_SYSTIME = new MapiType(_PT_SYSTIME);

	/**
	* 	A true OLE globally unique identifier.
	 
	*/
	public static final int _PT_CLSID = 0x0048;
	public static final MapiType PT_CLSID = new MapiType(_PT_CLSID);

	/**
	 * 0x0102 is 258, the same code as MapiPropertyType.PT_BINARY.
	 */
	public static final int _PT_BINARY = 0x0102;
	public static final MapiType PT_BINARY = new MapiType(_PT_BINARY);

	/**
	 * The multi-value constants below follow the 0x1000 rule, for example 0x0002 | 0x1000 = 0x1002
	 * and 0x0102 | 0x1000 = 0x1102.
	 */
	public static final int _PT_MV_SHORT = 0x1002;
	public static final MapiType PT_MV_SHORT = new MapiType(_PT_MV_SHORT);

	public static final int _PT_MV_LONG = 0x1003;
	public static final MapiType PT_MV_LONG = new MapiType(_PT_MV_LONG);

	public static final int _PT_MV_FLOAT = 0x1004;
	public static final MapiType PT_MV_FLOAT = new MapiType(_PT_MV_FLOAT);

	public static final int _PT_MV_DOUBLE = 0x1005;
	public static final MapiType PT_MV_DOUBLE = new MapiType(_PT_MV_DOUBLE);

	public static final int _PT_MV_CURRENCY = 0x1006;
	public static final MapiType PT_MV_CURRENCY = new MapiType(_PT_MV_CURRENCY);

	public static final int _PT_MV_APPTIME = 0x1007;
	public static final MapiType PT_MV_APPTIME = new MapiType(_PT_MV_APPTIME);

	public static final int _PT_MV_LONGLONG = 0x1014;
	public static final MapiType PT_MV_LONGLONG = new MapiType(_PT_MV_LONGLONG);

	/**
	* 	Multi-value, null-terminated UNICODE character string.
	 
	*/
	public static final int _PT_MV_UNICODE = 0x101F;
	public static final MapiType PT_MV_UNICODE = new MapiType(_PT_MV_UNICODE);

	/**
	* 	Multi-value, null-terminated ANSI character string.
	 
	*/
	public static final int _PT_MV_STRING8 = 0x101E;
	public static final MapiType PT_MV_STRING8 = new MapiType(_PT_MV_STRING8);

	public static final int _PT_MV_SYSTIME = 0x1040;
	public static final MapiType PT_MV_SYSTIME = new MapiType(_PT_MV_SYSTIME);

	public static final int _PT_MV_CLSID = 0x1048;
	public static final MapiType PT_MV_CLSID = new MapiType(_PT_MV_CLSID);

	public static final int _PT_MV_BINARY = 0x1102;
	public static final MapiType PT_MV_BINARY = new MapiType(_PT_MV_BINARY);

	/**
	 * Caches the Class object for MapiType; it is filled in on first class initialization.
	 */
	static Class mapiTypeClass;
  /**
   * Static initializers run in textual order, so every constant instance above is already
   * constructed when register is called.
   */
  static
  {
	Class clazz = mapiTypeClass;
	if (clazz == null)
	{
	   // Takes the component type of an empty MapiType array, which is MapiType.class itself.
	   clazz = new MapiType[0].getClass().getComponentType();
	   mapiTypeClass = clazz;
	}
	BaseEnum.register(clazz);
  }

	protected MapiType()
	{
	}

	/**
	 * Private, so the set of typed instances is fixed to the constants declared here.
	 */
	private MapiType(int value)
	{
		super(value);
	}
}
