/*
 * Maps a property type code to the writer that serializes it, and hands out one shared static
 * instance per kind rather than creating a writer for each call. Fixed-size scalars share
 * scalarWriter, whose data lives entirely in the header entry. Strings, binary data and GUIDs get
 * writers that add data streams, and list types go to list writers. The shown writer classes
 * declare no fields, so sharing an instance carries no state from one call to the next.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriterFactory
{
	private static final PropertyWriter2 scalarWriter = new PropertyWriter2();
	/**
	 * All of these list fields are MultiValuePropertyWriter instances, so they behave alike and
	 * differ only in which codes map to them.
	 */
	private static final PropertyWriter2 shortListWriter = new MultiValuePropertyWriter<>();
	private static final PropertyWriter2 longListWriter = new MultiValuePropertyWriter<>();
	private static final PropertyWriter2 wideListWriter = new MultiValuePropertyWriter<>();
	private static final PropertyWriter2 floatListWriter = new MultiValuePropertyWriter<>();
	private static final PropertyWriter2 doubleListWriter = new MultiValuePropertyWriter<>();
	private static final PropertyWriter2 timeListWriter = new MultiValuePropertyWriter<>();
	private static final PropertyWriter2 guidListWriter = new MultiValuePropertyWriter<>();
	private static final UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
	private static final StringPropertyWriter stringWriter = new StringPropertyWriter();
	private static final BinaryPropertyWriter2 binaryWriter = new BinaryPropertyWriter2();
	private static final GuidPropertyWriter guidWriter = new GuidPropertyWriter();
	private static final UnicodeStringListPropertyWriter unicodeStringListWriter = new UnicodeStringListPropertyWriter();
	private static final StringListPropertyWriter stringListWriter = new StringListPropertyWriter();
	private static final BinaryListPropertyWriter binaryListWriter = new BinaryListPropertyWriter();

	public static PropertyWriter2 forPropertyType(int propertyType) {
		switch (propertyType) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 10:
		case 11:
		case 13:
		case 20:
		case 64:
			return scalarWriter;

		case 4098:
			return shortListWriter;

		case 4099:
			return longListWriter;

		case 4116:
			return wideListWriter;

		case 4100:
			return floatListWriter;

		case 4101:
			return doubleListWriter;

		// Type 4102 shares wideListWriter with 4116.
		case 4102:
			return wideListWriter;

		// Both date list codes map to the same writer.
		case 4103:
		case 4160:
			return timeListWriter;

		case 30:
			return stringWriter;

		case 31:
			return unicodeStringWriter;

		case 258:
			return binaryWriter;

		case 72:
			return guidWriter;

		case 4126:
			return stringListWriter;

		case 4127:
			return unicodeStringListWriter;

		case 4354:
			return binaryListWriter;

		case 4168:
			return guidListWriter;

		// Any code not listed throws ArgumentOutOfRangeException.
		default:
			throw new ArgumentOutOfRangeException(
					ResourceStringDecoder.decode(new byte[] {}));
		}

	}
}
