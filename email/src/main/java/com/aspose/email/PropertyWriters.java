/*
 * Maps a MAPI property type code to the writer that serializes it. Every writer is a static
 * instance, so each call for a given type gets the same object. Fixed single values go to the base
 * PropertyWriter, which writes them inline in the entry. Fixed multi-values go to a
 * MultiValuePropertyWriter, which puts all elements in one stream. Strings, binaries and GUIDs
 * have their own writers, which add separate data streams beside the entry.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriters
{
	private static final PropertyWriter defaultWriter = new PropertyWriter();
	/**
	 * These instances all share one class; the type argument only labels them.
	 */
	private static final PropertyWriter shortArrayWriter = new MultiValuePropertyWriter<Short>();
	private static final PropertyWriter intArrayWriter = new MultiValuePropertyWriter<Integer>();
	private static final PropertyWriter longArrayWriter = new MultiValuePropertyWriter<Long>();
	private static final PropertyWriter floatArrayWriter = new MultiValuePropertyWriter<Float>();
	private static final PropertyWriter doubleArrayWriter = new MultiValuePropertyWriter<Double>();
	private static final PropertyWriter timeArrayWriter = new MultiValuePropertyWriter<DateTime>();
	private static final PropertyWriter guidArrayWriter = new MultiValuePropertyWriter<Guid>();
	private static final PropertyWriter decimalArrayWriter = new MultiValuePropertyWriter<Double>();
	/**
	 * These writers add data streams to the map besides the 16-byte entry.
	 */
	private static final UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
	private static final AsciiStringPropertyWriter asciiStringWriter = new AsciiStringPropertyWriter();
	private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
	private static final GuidPropertyWriter guidWriter = new GuidPropertyWriter();
	private static final UnicodeStringArrayPropertyWriter unicodeStringArrayWriter = new UnicodeStringArrayPropertyWriter();
	private static final AsciiStringArrayPropertyWriter asciiStringArrayWriter = new AsciiStringArrayPropertyWriter();
	private static final BinaryArrayPropertyWriter binaryArrayWriter = new BinaryArrayPropertyWriter();

	/// <summary>
	/// Resolves Property Writer By Type
	/// </summary>
	/// <param name="propertyType">Type of the property.</param>
	public static PropertyWriter getWriter(int propertyType)
	{
		// Types sharing a writer have the same element layout. Currency and Integer64 arrays use
		// 8-byte longs, and floating-time and system-time arrays both use timeArrayWriter.
		switch (propertyType)
		{
			case MapiPropertyType.PT_BOOLEAN: // PtypBoolean
			case MapiPropertyType.PT_SHORT: // PtypInteger16
			case MapiPropertyType.PT_LONG: // PtypInteger32
			case MapiPropertyType.PT_LONGLONG: // PtypInteger64
			case MapiPropertyType.PT_ERROR: // PtypErrorCode
			case MapiPropertyType.PT_FLOAT: // PtypFloating32
			case MapiPropertyType.PT_DOUBLE: // PtypFloating64
			case MapiType.PT_CURRENCY: // PtypCurrency
			case MapiType.PT_APPTIME: // PtypFloatingTime
			case MapiPropertyType.PT_SYSTIME: // PtypTime
			// PT_OBJECT is handled by the base writer, together with the fixed-size types.
			case MapiPropertyType.PT_OBJECT:
				return PropertyWriters.defaultWriter;

			// For a GUID the base header records a size of 16 instead of the value, so the 16
			// bytes are left to guidWriter.
			case MapiPropertyType.PT_CLSID: // PtypGuid
				return PropertyWriters.guidWriter;
			case MapiPropertyType.PT_UNICODE: // PtypString
				return PropertyWriters.unicodeStringWriter;

			case MapiPropertyType.PT_STRING8: // PtypString8
				return PropertyWriters.asciiStringWriter;

			// Each multi-value code has 0x1000 set. PT_MV_LONG elements, for example, are written
			// as PT_LONG after writeMultiValue masks the low twelve bits.
			case MapiPropertyType.PT_MV_SHORT: // PtypMultipleInteger16
				return PropertyWriters.shortArrayWriter;
			case MapiPropertyType.PT_MV_LONG: // PtypMultipleInteger32
				return PropertyWriters.intArrayWriter;
			case MapiPropertyType.PT_MV_CURRENCY: // PtypMultipleCurrency
			case MapiPropertyType.PT_MV_LONGLONG: // PtypMultipleInteger64
				return PropertyWriters.longArrayWriter;
			case MapiPropertyType.PT_MV_FLOAT: // PtypMultipleFloating32
				return PropertyWriters.floatArrayWriter;
			case MapiPropertyType.PT_MV_DOUBLE: // PtypMultipleFloating64
				return PropertyWriters.doubleArrayWriter;
			case MapiPropertyType.PT_MV_APPTIME: // PtypMultipleFloatingTime
			case MapiPropertyType.PT_MV_SYSTIME: // PtypMultipleTime
				return PropertyWriters.timeArrayWriter;
			case MapiPropertyType.PT_MV_CLSID: // PtypMultipleGuid
				return PropertyWriters.guidArrayWriter;
			case MapiPropertyType.PT_MV_BINARY: // PtypMultipleBinary
				return PropertyWriters.binaryArrayWriter;
			case MapiPropertyType.PT_MV_STRING8: // PtypMultipleString8
				return PropertyWriters.asciiStringArrayWriter;
			case MapiPropertyType.PT_MV_UNICODE: // PtypMultipleString
				return PropertyWriters.unicodeStringArrayWriter;

			case MapiPropertyType.PT_BINARY: // PtypBinary
				return PropertyWriters.binaryWriter;
		}
		// An unknown type raises ArgumentOutOfRangeException rather than returning null, so
		// callers never receive a null writer.
		throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
	}
}
