package com.aspose.slides.p6a2feef8.convert;

/**
 * COM VARIANT type codes. The values follow the VARTYPE numbering, so they must not be renumbered.
 */
public final class VariantType extends EnumBase
{

	public final static int Empty = 0;

	/**
	 * null
	 */
	public final static int Null = 1;

	/**
	 * 2 byte signed int
	 */
	public final static int I2 = 2;

	/**
	 * 4 byte signed int
	 */
	public final static int I4 = 3;

	/**
	 * C float
	 */
	public final static int R4 = 4;

	/**
	 * C double
	 */
	public final static int R8 = 5;

	/**
	 * currency
	 */
	public final static int Cy = 6;

	/**
	 * date
	 */
	public final static int Date = 7;

	/**
	 * binary string
	 */
	public final static int Bstr = 8;

	/**
	 * COM object
	 */
	public final static int Dispatch = 9;

	/**
	 * SCODE
	 */
	public final static int Error = 0xa;

	/**
	 * VARIANT_BOOL.
	 */
	public final static int Bool = 0xb;

	/**
	 * A special VARIANT.
	 */
	public final static int Variant = 0xc;

	/**
	 * IUnknown*.
	 */
	public final static int Unknown = 0xd;

	/**
	 * decimal
	 */
	public final static int Decimal = 0xe;

	/**
	 * signed char
	 */
	public final static int I1 = 0x10;

	/**
	 * unsigned char
	 */
	public final static int UI1 = 0x11;

	/**
	 * unsigned short
	 */
	public final static int UI2 = 0x12;

	/**
	 * unsigned int
	 */
	public final static int UI4 = 0x13;

	/**
	 * signed 64-bit int
	 */
	public final static int I8 = 0x14;

	/**
	 * unsigned 64-bit int
	 */
	public final static int UI8 = 0x15;

	/**
	 * signed machine int
	 */
	public final static int Int = 0x16;

	/**
	 * unsigned machine int
	 */
	public final static int UInt = 0x17;

	/**
	 * C void
	 */
	public final static int Void = 0x18;

	/**
	 * Standard return type
	 */
	public final static int HResult = 0x19;

	/**
	 * pointer type
	 */
	public final static int Ptr = 0x1a;

	/**
	 * (use VT_ARRAY in VARIANT)
	 */
	public final static int SafeArray = 0x1b;

	/**
	 * C style array
	 */
	public final static int CArray = 0x1c;

	/**
	 * user defined type
	 */
	public final static int UserDefined = 0x1d;

	/**
	 * null terminated string
	 */
	public final static int LPStr = 0x1e;

	/**
	 * wide null terminated string
	 */
	public final static int LPWStr = 0x1f;

	/**
	 * FIELDDESC, followed by recinfo
	 */
	public final static int Record = 0x24;

	/**
	 * FILETIME
	 */
	public final static int FileTime = 0x40;

	/**
	 * Length prefixed bytes
	 */
	public final static int Blob = 0x41;

	/**
	 * Name + the data follows.
	 */
	public final static int Stream = 0x42;

	/**
	 * Name of the storage + the data follows.
	 */
	public final static int Storage = 0x43;

	public final static int StreamedObject = 0x44;

	public final static int StoredObject = 0x45;

	public final static int BlobObject = 0x46;

	/**
	 * Clipboard format.
	 */
	public final static int CF = 0x47;

	/**
	 * A Class ID
	 */
	public final static int CLSID = 0x48;

	/**
	 * Simple counted array
	 */
	public final static int Vector = 0x1000;

	public final static int Array = 0x2000;

	/**
	 * Referenced type.
	 */
	public final static int ByRef = 0x4000;

	static
	{
		register(new VariantTypeInfo(VariantType.class, Integer.class));
	}
}
