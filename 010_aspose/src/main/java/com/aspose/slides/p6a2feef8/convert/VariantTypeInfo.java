/*
 * Builds the name table for VariantType, registering every constant under its VT_ name, upper case
 * with words split by underscores (StreamedObject becomes VT_STREAMED_OBJECT), and the int code
 * widened to long.
 */
package com.aspose.slides.p6a2feef8.convert;

final class VariantTypeInfo extends TypeEnumInfo
{
	VariantTypeInfo(Class type, Class underlying)
	{
		// Every code is small and positive, so widening to long leaves each value unchanged.
		super(type, underlying);
		// Base codes run 0 to 0xE, 0x10 to 0x1F, 0x24, and 0x40 to 0x48; 0xF and the other gaps
		// have no name.
		addConstant("VT_EMPTY", (long)VariantType.Empty);
		addConstant("VT_NULL", (long)VariantType.Null);
		addConstant("VT_I2", (long)VariantType.I2);
		addConstant("VT_I4", (long)VariantType.I4);
		addConstant("VT_R4", (long)VariantType.R4);
		addConstant("VT_R8", (long)VariantType.R8);
		addConstant("VT_CY", (long)VariantType.Cy);
		addConstant("VT_DATE", (long)VariantType.Date);
		addConstant("VT_BSTR", (long)VariantType.Bstr);
		addConstant("VT_DISPATCH", (long)VariantType.Dispatch);
		addConstant("VT_ERROR", (long)VariantType.Error);
		addConstant("VT_BOOL", (long)VariantType.Bool);
		addConstant("VT_VARIANT", (long)VariantType.Variant);
		addConstant("VT_UNKNOWN", (long)VariantType.Unknown);
		addConstant("VT_DECIMAL", (long)VariantType.Decimal);
		addConstant("VT_I1", (long)VariantType.I1);
		addConstant("VT_UI1", (long)VariantType.UI1);
		addConstant("VT_UI2", (long)VariantType.UI2);
		addConstant("VT_UI4", (long)VariantType.UI4);
		addConstant("VT_I8", (long)VariantType.I8);
		addConstant("VT_UI8", (long)VariantType.UI8);
		addConstant("VT_INT", (long)VariantType.Int);
		addConstant("VT_UINT", (long)VariantType.UInt);
		addConstant("VT_VOID", (long)VariantType.Void);
		addConstant("VT_HRESULT", (long)VariantType.HResult);
		addConstant("VT_PTR", (long)VariantType.Ptr);
		addConstant("VT_SAFEARRAY", (long)VariantType.SafeArray);
		addConstant("VT_CARRAY", (long)VariantType.CArray);
		addConstant("VT_USERDEFINED", (long)VariantType.UserDefined);
		addConstant("VT_LPSTR", (long)VariantType.LPStr);
		addConstant("VT_LPWSTR", (long)VariantType.LPWStr);
		addConstant("VT_RECORD", (long)VariantType.Record);
		addConstant("VT_FILETIME", (long)VariantType.FileTime);
		addConstant("VT_BLOB", (long)VariantType.Blob);
		addConstant("VT_STREAM", (long)VariantType.Stream);
		addConstant("VT_STORAGE", (long)VariantType.Storage);
		addConstant("VT_STREAMED_OBJECT", (long)VariantType.StreamedObject);
		addConstant("VT_STORED_OBJECT", (long)VariantType.StoredObject);
		addConstant("VT_BLOB_OBJECT", (long)VariantType.BlobObject);
		addConstant("VT_CF", (long)VariantType.CF);
		addConstant("VT_CLSID", (long)VariantType.CLSID);
		// Vector 0x1000, Array 0x2000 and ByRef 0x4000 are single bits above the largest base code
		// 0x48, so OR-ing one onto a base code keeps both readable, e.g. Array|I4 = 0x2003.
		addConstant("VT_VECTOR", (long)VariantType.Vector);
		addConstant("VT_ARRAY", (long)VariantType.Array);
		addConstant("VT_BYREF", (long)VariantType.ByRef);
	}
}
