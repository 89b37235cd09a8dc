/*
 * Maps a property type code to one of a set of writer instances created once and shared by all
 * callers. Fixed-size single values use the plain base writer, and strings, GUIDs and binaries get
 * dedicated writers. Most multi-valued types use MultiValueWriter instances, and any code without
 * a case throws ArgumentOutOfRangeException.
 */
package com.aspose.email;

class WriterRegistry {
	static private final PropertyWriter defaultWriter = new PropertyWriter();
	/**
	 * These fields are separate MultiValueWriter instances that behave alike; 0x1006 and 0x1014
	 * both return multiLongWriter, and 0x1007 and 0x1040 both return multiTimeWriter.
	 */
	static private final PropertyWriter multiShortWriter = new MultiValueWriter();
	static private final PropertyWriter multiLongWriter = new MultiValueWriter();
	static private final PropertyWriter multiIntWriter = new MultiValueWriter();
	static private final PropertyWriter multiDoubleWriter = new MultiValueWriter();
	static private final PropertyWriter multiFloatWriter = new MultiValueWriter();
	static private final PropertyWriter multiGuidWriter = new MultiValueWriter();
	static private final PropertyWriter multiTimeWriter = new MultiValueWriter();
	static private final PropertyWriter multiDateWriter = new MultiValueWriter();
	static private final UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
	static private final StringPropertyWriter stringWriter = new StringPropertyWriter();
	static private final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
	static private final GuidPropertyWriter guidWriter = new GuidPropertyWriter();
	static private final MultiUnicodeStringWriter multiUnicodeStringWriter = new MultiUnicodeStringWriter();
	static private final MultiStringWriter multiStringWriter = new MultiStringWriter();
	static private final MultiBinaryWriter multiBinaryWriter = new MultiBinaryWriter();

	static public PropertyWriter selectWriter(int propType) {
		switch (propType) {
		case 0x2:
		case 0x3:
		case 0x4:
		case 0x5:
		case 0x6:
		case 0x7:
		case 0xA:
		case 0xB:
		case 0xD:
		case 0x14:
		case 0x40: {
			// These types carry their value inside the 16-byte header, so the base writer needs no
			// extra stream.
			return defaultWriter;
		}
		case 0x1E: {
			return stringWriter;
		}
		case 0x1F: {
			return unicodeStringWriter;
		}
		case 0x48: {
			return guidWriter;
		}
		case 0x102: {
			return binaryWriter;
		}
		case 0x1002: {
			return multiShortWriter;
		}
		
		case 0x1003: {
			return multiIntWriter;
		}
		case 0x1004: {
			return multiFloatWriter;
		}
		case 0x1005: {
			return multiDoubleWriter;
		}
		case 0x1006: {
			return multiLongWriter;
		}
		case 0x1007: {
			return multiTimeWriter;
		}
		case 0x1014: {
			return multiLongWriter;
		}
		case 0x101E: {
			return multiStringWriter;
		}
		case 0x101F: {
			return multiUnicodeStringWriter;
		}
		case 0x1048: {
			return multiGuidWriter;
		}
		case 0x1040: {
			return multiTimeWriter;
		}
		// Binary lists get their own writer because each element goes into a separate stream and
		// gets an 8-byte length entry.
		case 0x1102: {
			return multiBinaryWriter;
		}
		default: {
			// Reached by codes such as 0x0, 0x1 and 0x100B, which PropertyTypeEnum2 lists but no
			// writer here handles.
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		}
	}

}
