/*
 * Stores one string value under the name NAME_THIRTEEN. The constructor strips quotes from its
 * argument with TextEncoder.unquote before storing it, and getValue returns that stored text.
 */
package com.aspose.email;

class NamedValue extends NamedValue2 {
	public static final NamedValue NORMAL = new NamedValue(
			StringDecoder.decode(new byte[]{}));
	public static final NamedValue SPECIAL = new NamedValue(
			StringDecoder.decode(new byte[]{}));

	private final String value;

	public NamedValue(String value) {
		super(NAME_THIRTEEN);
		String str = TextEncoder.unquote(value);
		this.value = str;
	}

	@Override
	protected String getValue() {
		return value;
	}
}
