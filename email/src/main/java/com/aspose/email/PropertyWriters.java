package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriters
{
	private static final PropertyWriter defaultWriter = new PropertyWriter();
	private static final PropertyWriter shortArrayWriter = new MultiValuePropertyWriter<Short>();
	private static final PropertyWriter intArrayWriter = new MultiValuePropertyWriter<Integer>();
	private static final PropertyWriter longArrayWriter = new MultiValuePropertyWriter<Long>();
	private static final PropertyWriter floatArrayWriter = new MultiValuePropertyWriter<Float>();
	private static final PropertyWriter doubleArrayWriter = new MultiValuePropertyWriter<Double>();
	private static final PropertyWriter timeArrayWriter = new MultiValuePropertyWriter<DateTime>();
	private static final PropertyWriter guidArrayWriter = new MultiValuePropertyWriter<Guid>();
	private static final PropertyWriter decimalArrayWriter = new MultiValuePropertyWriter<Double>();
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
		switch (propertyType)
		{
			case 11: // PtypBoolean
			case 2: // PtypInteger16
			case 3: // PtypInteger32
			case 20: // PtypInteger64
			case 10: // PtypErrorCode
			case 4: // PtypFloating32
			case 5: // PtypFloating64
			case 6: // PtypCurrency
			case 7: // PtypFloatingTime
			case 64: // PtypTime
			case 13:
				return PropertyWriters.defaultWriter;

			case 72: // PtypGuid
				return PropertyWriters.guidWriter;
			case 31: // PtypString
				return PropertyWriters.unicodeStringWriter;

			case 30: // PtypString8
				return PropertyWriters.asciiStringWriter;

			case 4098: // PtypMultipleInteger16
				return PropertyWriters.shortArrayWriter;
			case 4099: // PtypMultipleInteger32
				return PropertyWriters.intArrayWriter;
			case 4102: // PtypMultipleCurrency
			case 4116: // PtypMultipleInteger64
				return PropertyWriters.longArrayWriter;
			case 4100: // PtypMultipleFloating32
				return PropertyWriters.floatArrayWriter;
			case 4101: // PtypMultipleFloating64
				return PropertyWriters.doubleArrayWriter;
			case 4103: // PtypMultipleFloatingTime
			case 4160: // PtypMultipleTime
				return PropertyWriters.timeArrayWriter;
			case 4168: // PtypMultipleGuid
				return PropertyWriters.guidArrayWriter;
			case 4354: // PtypMultipleBinary
				return PropertyWriters.binaryArrayWriter;
			case 4126: // PtypMultipleString8
				return PropertyWriters.asciiStringArrayWriter;
			case 4127: // PtypMultipleString
				return PropertyWriters.unicodeStringArrayWriter;

			case 258: // PtypBinary
				return PropertyWriters.binaryWriter;
		}
		throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
	}
}
