package com.aspose.email;

/// <summary>
/// Enumerates Mapi Objects data types.
/// </summary>
public final class MapiPropertyType extends com.aspose.email.system.Enum
{
	/// <summary>
	/// No type.
	/// </summary>
	public final static int None = 0;
	/// <summary>
	/// Unspecified type.
	/// </summary>
	public final static int PT_UNSPECIFIED = 0;
	/// <summary>
	/// Null property value.
	/// </summary>
	public final static int PT_NULL = 1;
	/// <summary>
	/// 16-bit (short) integer.
	/// </summary>
	public final static int PT_SHORT = 0x00002;
	/// <summary>
	/// 32-bit (long) integer.
	/// </summary>
	public final static int PT_LONG = 0x0003;
	/// <summary>
	/// 32-bit floating-point number.
	/// </summary>
	public final static int PT_FLOAT = 0x00004;
	/// <summary>
	/// 64-bit floating-point number.
	/// </summary>
	public final static int PT_DOUBLE = 0x00005;
	/// <summary>
	/// Boolean (TRUE/FALSE) value.
	/// </summary>
	public final static int PT_BOOLEAN = 0x000B;
	/// <summary>
	/// 64-bit integer.
	/// </summary>
	public final static int PT_LONGLONG = 0x0014;
	/// <summary>
	/// Null-terminated 1-byte string.
	/// </summary>
	public final static int PT_STRING8 = 0x001E;
	/// <summary>
	/// Null-terminated 2-byte string.
	/// </summary>
	public final static int PT_UNICODE = 0x001F;
	/// <summary>
	/// Date/time value.
	/// </summary>
	
	public final static int PT_SYSTIME = 0x0040;
	/// <summary>
	/// GUID.
	/// </summary>
	public final static int PT_CLSID = 0x0048;
	/// <summary>
	/// Variable-size BLOB (binary data).
	/// </summary>
	public final static int PT_BINARY = 0x0102;
	/// <summary>
	/// Multivalued flag.
	/// </summary>
	public final static int PT_MV_xxx = 0x1000;
	/// <summary>
	/// Multivalued 16-bit (short) integer.
	/// </summary>
	public final static int PT_MV_SHORT = 0x1002;
	/// <summary>
	/// Multivalued 32-bit (long) integer.
	/// </summary>
	public final static int PT_MV_LONG = 0x1003;
	/// <summary>
	/// Multivalued 32-bit floating-point number.
	/// </summary>
	public final static int PT_MV_FLOAT = 0x1004;
	/// <summary>
	/// Multivalued 64-bit floating-point number.
	/// </summary>
	public final static int PT_MV_DOUBLE = 0x1005;
	/// <summary>
	/// Multivalued currency.
	/// </summary>
	public final static int PT_MV_CURRENCY = 0x1006;
	/// <summary>
	/// Multivalued floating-point application time.
	/// </summary>
	public final static int PT_MV_APPTIME = 0x1007;
	/// <summary>
	/// Multivalued 64-bit integer.
	/// </summary>
	public final static int PT_MV_LONGLONG = 0x1014;
	/// <summary>
	/// Multivalued date/time value.
	/// </summary>
	public final static int PT_MV_SYSTIME = 0x1040;
	/// <summary>
	/// Multivalued GUID.
	/// </summary>
	public final static int PT_MV_CLSID = 0x1048;
	/// <summary>
	/// Multivalued variable-size BLOB (binary data).
	/// </summary>
	public final static int PT_MV_BINARY = 0x1102;
	/// <summary>
	/// Multivalued null-terminated 1-byte string.
	/// </summary>
	public final static int PT_MV_STRING8 = 0x101e;
	/// <summary>
	/// Multivalued null-terminated 2-byte string.
	/// </summary>
	public final static int PT_MV_UNICODE = 0x101f;
	/// <summary>
	/// Multivalued boolean (TRUE/FALSE).
	/// </summary>
	public final static int PT_MV_BOOLEAN = 0x100b;
	/// <summary>
	/// Error code (32-bit).
	/// </summary>
	public final static int PT_ERROR = 0x000A;
	/// <summary>
	/// Embeded object in a property.
	/// </summary>
	public final static int PT_OBJECT = 0x000D;
	/// <summary>
	/// Restriction.
	/// </summary>
	public final static int PT_SRESTRICTION = 0x0fd;
	/// <summary>
	/// Rule actions.
	/// </summary>
	public final static int PT_ACTIONS = 0x0fe;
	/// <summary>
	/// Server entry id.
	/// </summary>
	public final static int PT_SVREID = 0x0fb;

	static
	{
		register(new MapiPropertyTypeEnum(MapiPropertyType.class, Integer.class));
	}

	private MapiPropertyType() {}
}
