/*
 * A named value whose text is unquoted once, by TextEncoder.unquote at construction, and then
 * returned unchanged by getValue.
 */
package com.aspose.email;

class HeaderStringValue extends NamedValue2 {
	public HeaderStringValue(String text) {
		super(XorStringDecoder.decode(new byte[] {}));
		this.value = TextEncoder.unquote(text);
	}

	private final String value;

	@Override
	protected String getValue() {
		return value;
	}
}
