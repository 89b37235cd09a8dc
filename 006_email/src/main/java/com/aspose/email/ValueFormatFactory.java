/*
 * Singleton factory that maps a format name to a MapiPropertyWriter2 implementation. parseValue
 * tries an exact lookup in formatInfo first, which maps its nine results to BinaryMapiProperty ids
 * 1 to 9. It then splits the name on '.' and inspects the first segment. Any name that matches
 * nothing gets a MapiStreamPropertyHandler.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;

class ValueFormatFactory {
	private static final ValueFormatFactory INSTANCE = new ValueFormatFactory();

	/**
	 * Char 46 is '.', used to split the format name into segments.
	 */
	private final char[] separator = new char[] { 46 };
	private static final ValueMapper formatInfo = new ValueMapper("", "",
			XorStringDecoder.decode(new byte[] {}), "",
			XorStringDecoder.decode(new byte[] {}), "", "", "",
			XorStringDecoder.decode(new byte[] {}));

	/**
	 * Protected, so getInstance's shared INSTANCE is the normal way to get a factory.
	 */
	protected ValueFormatFactory() {
	}

	public static ValueFormatFactory getInstance() {
		return INSTANCE;
	}

	public MapiPropertyWriter2 createTextValue() {
		return new PropertyStreamParser();
	}

	public MapiPropertyWriter2 createDateValue() {
		return new MapiRecipientWriter();
	}

	public MapiPropertyWriter2 createNumberValue() {
		return new AttachmentNameWriter();
	}

	public MapiPropertyWriter2 createBinaryValue() {
		return new BinaryValueFormat();
	}

	/**
	 * A null format fails the non-null check at once; the split is done before the lookup but is
	 * only used after it.
	 */
	public MapiPropertyWriter2 parseValue(String format) {
		ArgumentChecks.requireNonNull(format, XorStringDecoder.decode(new byte[] {}));
		String[] formatArray = StringUtils.split(format, separator);
		// Any lookup result other than 0 to 8 falls through to the segment checks below.
		switch (formatInfo.lookup(format)) {
		case 0:
			return new BinaryMapiProperty(1L);
		case 1:
			return new BinaryMapiProperty(2L);
		case 2:
			return new BinaryMapiProperty(3L);
		case 3:
			return new BinaryMapiProperty(4L);
		case 4:
			return new BinaryMapiProperty(5L);
		case 5:
			return new BinaryMapiProperty(6L);
		case 6:
			return new BinaryMapiProperty(7L);
		case 7:
			return new BinaryMapiProperty(8L);
		case 8:
			return new BinaryMapiProperty(9L);
		}
		// A name with no '.' that missed the lookup gets the default handler.
		if (formatArray.length <= 1) {
			return new MapiStreamPropertyHandler();
		}
		// The first segment must be longer than three characters; the switch picks a
		// case-insensitive candidate from its third character before the full compare.
		if (formatArray[0] != null && formatArray[0].length() > 3) {
			switch (formatArray[0].charAt(2)) {
			case 'P':
			case 'p':
				if (StringUtils.compare(formatArray[0], XorStringDecoder.decode(new byte[] {}),
						(short) 5) == 0) {
					return createTextValue();
				}
				break;
			case 'A':
			case 'a':
				if (StringUtils.compare(formatArray[0], XorStringDecoder.decode(new byte[] {}),
						(short) 5) == 0) {
					return createNumberValue();
				}
				break;
			case 'R':
			case 'r':
				if (StringUtils.compare(formatArray[0], XorStringDecoder.decode(new byte[] {}),
						(short) 5) == 0) {
					return createDateValue();
				}
				break;
			case 'S':
			case 's':
				if (StringUtils.compare(formatArray[0], XorStringDecoder.decode(new byte[] {}),
						(short) 5) == 0) {
					try {
						// formatArray[1] exists because at least two segments were checked above.
						// Two characters are dropped, at most eight remain, and they are parsed.
						String value = StringUtils.skip(formatArray[1], 2);
						if (value.length() > 8)
							value = StringUtils.substring(value, 0, 8);
						long id;
						// Masking with 0x1D and expecting 13 picks MaskedValueFormat, so id 0x0D
						// and 0x0F both match, while 0x1D gives 29 and yields BinaryMapiProperty.
						if (((id = LongArrayLookup.parseLong(value, 515)) & 0x1DL) == 13L) {
							return new MaskedValueFormat(id);
						}
						return new BinaryMapiProperty(id);
					} catch (RuntimeException e) {
						break;
					}
				}
				break;
			case 'N':
			case 'n':
				if (StringUtils.compare(formatArray[0], XorStringDecoder.decode(new byte[] {}),
						(short) 5) == 0) {
					return createBinaryValue();
				}
				break;
			}

			return new MapiStreamPropertyHandler();
		}
		return new MapiStreamPropertyHandler();
	}
}
