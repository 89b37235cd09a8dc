/*
 * Parameter under the constant16 kind holding one text value, unquoted at construction; four
 * shared instances cover predefined kinds, and getValue returns the stored text unchanged.
 */
package com.aspose.email;

class HeaderFieldKind extends Parameter {
	public static final HeaderFieldKind primary = new HeaderFieldKind(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldKind secondary = new HeaderFieldKind(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldKind tertiary = new HeaderFieldKind(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldKind quaternary = new HeaderFieldKind(
			XorStringDecoder.decode(new byte[] {}));

	private final String value;

	public HeaderFieldKind(String s) {
		super(Parameter.constant16);
		value = TextEscaper.unquote(s);
	}

	@Override
	protected String getValue() {
		return value;
	}
}
