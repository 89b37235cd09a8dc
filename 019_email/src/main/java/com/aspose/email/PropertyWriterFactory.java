/*
 * Maps a property type code to the writer that serialises it. Codes stored inline share one base
 * PropertyWriter; string, struct and binary codes get dedicated writers; fixed-size list codes use
 * ListPropertyWriter instances. None of the writer classes shown declare fields, so a single
 * static instance of each is reused for every call. Callers then invoke write on the returned
 * writer.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriterFactory
{
    private static final PropertyWriter plainWriter = new PropertyWriter();
    /**
     * Each list field is a separate ListPropertyWriter, yet all of them delegate to writeList, so
     * the output depends only on the property's own type code.
     */
    private static final PropertyWriter int16ListWriter = new ListPropertyWriter();
    private static final PropertyWriter int32ListWriter = new ListPropertyWriter();
    private static final PropertyWriter int64ListWriter = new ListPropertyWriter();
    private static final PropertyWriter floatListWriter = new ListPropertyWriter();
    private static final PropertyWriter doubleListWriter = new ListPropertyWriter();
    private static final PropertyWriter timeListWriter = new ListPropertyWriter();
    private static final PropertyWriter guidListWriter = new ListPropertyWriter();
    private static final StringPropertyWriter unicodeStringWriter = new StringPropertyWriter();
    private static final CodepageStringPropertyWriter codepageStringWriter = new CodepageStringPropertyWriter();
    private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
    private static final BytesPropertyWriter structWriter = new BytesPropertyWriter();
    private static final UnicodeStringListPropertyWriter unicodeStringListWriter = new UnicodeStringListPropertyWriter();
    private static final StringListPropertyWriter stringListWriter = new StringListPropertyWriter();
    private static final BinaryListPropertyWriter binaryListWriter = new BinaryListPropertyWriter();

	public static PropertyWriter forType(int propertyType)
	{
		switch (propertyType)
		{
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
				{
					return plainWriter;
				}
				case 30:
				{
					return codepageStringWriter;
				}
				case 31:
				{
					return unicodeStringWriter;
				}
				case 72:
				{
					return structWriter;
				}
				case 258:
				{
					return binaryWriter;
				}
				case 4098:
				{
					return int16ListWriter;
				}
				case 4099:
				{
					return int32ListWriter;
				}
				case 4100:
				{
					return floatListWriter;
				}
				case 4101:
				{
					return doubleListWriter;
				}
				case 4102:
				{
					return int64ListWriter;
				}
				case 4103:
				{
					return timeListWriter;
				}
				case 4116:
				{
					// 4116 reuses the writer for 4102; writeList masks them to 20 and 6, and both
					// are written as 8-byte integers.
					return int64ListWriter;
				}
				case 4126:
				{
					return stringListWriter;
				}
				case 4127:
				{
					return unicodeStringListWriter;
				}
				case 4160:
				{
					// 4160 shares the writer for 4103, but masking gives 64 here and 7 there, so
					// items become file times instead of OLE dates.
					return timeListWriter;
				}
				case 4168:
				{
					return guidListWriter;
				}
				case 4354:
				{
					return binaryListWriter;
				}
			default:
			{
				// Any code not listed above throws ArgumentOutOfRangeException.
				throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
			}
		}
	}
}
