/*
 * A constant named header value with two shared instances. Each instance strips quotes from its
 * text once at construction and returns that text from getValue.
 */
package com.aspose.email;

class ConstantHeaderField extends NamedValue2 {
    private static final String CONSTANT_KIND = StringDecoder.decode(new byte[]{});

	public static final ConstantHeaderField DEFAULT_VALUE = new ConstantHeaderField(
			StringDecoder.decode(new byte[] {}));

	public static final ConstantHeaderField ALT_VALUE = new ConstantHeaderField(
			StringDecoder.decode(new byte[] {}));

	public ConstantHeaderField(String value) {
		super(CONSTANT_KIND);
		// Unquoted once here. The field is final, so the value never changes.
		this.value = CsvText.unquote(value);
	}

	private final String value;

	@Override
	protected String getValue() {
		return value;
	}
}
