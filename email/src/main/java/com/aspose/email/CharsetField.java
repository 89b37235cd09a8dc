/*
 * A named header value with three shared instances. Each instance holds its text with surrounding
 * quotes removed by CsvText.unquote, and getValue returns that stored text unchanged.
 */
package com.aspose.email;

class CharsetField extends NamedValue2 {
	private static final String CHARSET_KIND = StringDecoder.decode(new byte[]{});
	public static final CharsetField DEFAULT_CHARSET = new CharsetField(StringDecoder.decode(new byte[] {}));

	public static final CharsetField ALTERNATE_CHARSET = new CharsetField(StringDecoder.decode(new byte[] {}));

	public static final CharsetField EXTRA_CHARSET = new CharsetField(StringDecoder.decode(new byte[] {}));

	public CharsetField(String value) {
		super(CHARSET_KIND);
		// The value is unquoted once here and stays fixed, since the field is final.
		this.value = CsvText.unquote(value);
	}

	private final String value;

	@Override
	protected String getValue() {
		return value;
	}
}
