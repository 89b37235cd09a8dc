/*
 * Maps a property type code to the writer that serializes it, returning one shared static instance
 * per field. All fixed-size scalar codes share the base MapiPropertyWriter, and the nine
 * fixed-size multi-valued codes go to MultiValuePropertyWriter instances. Strings, string arrays,
 * binary, binary arrays and the GUID type each get their own writer, and any other code throws
 * ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyWriterFactory {
	private static final MapiPropertyWriter scalarWriter = new MapiPropertyWriter();
	/**
	 * All seven multi-value fields hold the same writer class, so the field chosen for a code only
	 * changes which shared instance comes back.
	 */
	private static final MapiPropertyWriter byteArrayWriter = new MultiValuePropertyWriter();
	private static final MapiPropertyWriter shortArrayWriter = new MultiValuePropertyWriter();
	private static final MapiPropertyWriter intArrayWriter = new MultiValuePropertyWriter();
	private static final MapiPropertyWriter longArrayWriter = new MultiValuePropertyWriter();
	private static final MapiPropertyWriter floatArrayWriter = new MultiValuePropertyWriter();
	private static final MapiPropertyWriter doubleArrayWriter = new MultiValuePropertyWriter();
	private static final MapiPropertyWriter timeArrayWriter = new MultiValuePropertyWriter();
	private static final StringPropertyWriter stringWriter = new StringPropertyWriter();
	private static final ClsidPropertyWriter clsidWriter = new ClsidPropertyWriter();
	private static final BinaryArrayPropertyWriter binaryArrayWriter = new BinaryArrayPropertyWriter();
	private static final UnicodeStringPropertyWriter unicodeStringWriterHolder = new UnicodeStringPropertyWriter();
	private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
	private static final UnicodeStringArrayPropertyWriter unicodeStringArrayWriter = new UnicodeStringArrayPropertyWriter();
	private static final StringArrayPropertyWriter stringArrayWriter = new StringArrayPropertyWriter();

	static {
		new MultiValuePropertyWriter();
	}

	/**
	 * Every caller asking for the same code gets the same object; code 30 is written with the
	 * context's encoding, while 31 is always written in Unicode.
	 */
	public static MapiPropertyWriter getWriter(int type) {
		switch(type) {
			case 2:
			case 3:
			case 10:
				return scalarWriter;
			case 4:
				return scalarWriter;
			case 5:
				return scalarWriter;
			case 6:
				return scalarWriter;
			case 7:
				return scalarWriter;
			case 64:
				return scalarWriter;
			case 13:
				return scalarWriter;
			case 20:
				return scalarWriter;
			case 11:
				return scalarWriter;
			case 4098:
				return byteArrayWriter;
			case 4099:
				return shortArrayWriter;
			case 4100:
				return longArrayWriter;
			case 4101:
				return floatArrayWriter;
			case 4102:
				return intArrayWriter;
			case 4103:
				return doubleArrayWriter;
			case 4160:
				return doubleArrayWriter;
			case 4116:
				return intArrayWriter;
			case 4168:
				return timeArrayWriter;
			case 4126:
				return stringArrayWriter;
			case 4127:
				return unicodeStringArrayWriter;
			case 4354:
				return binaryArrayWriter;
			case 72:
				return clsidWriter;
			case 30:
				return stringWriter;
			case 31:
				return unicodeStringWriterHolder;
			case 258:
				return binaryWriter;
		}
		// Reached when no case matches, including registered codes that are absent here, such as
		// 4107.
		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	}
}
