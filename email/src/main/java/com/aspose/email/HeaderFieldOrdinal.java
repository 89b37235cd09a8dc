/*
 * Parameter under the constant12 kind holding one text value; seven shared instances are built
 * when the class loads, and any other value can be made with the public constructor.
 */
package com.aspose.email;

class HeaderFieldOrdinal extends Parameter {
	public static final HeaderFieldOrdinal first = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldOrdinal second = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldOrdinal third = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldOrdinal fourth = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldOrdinal fifth = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldOrdinal sixth = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));
	public static final HeaderFieldOrdinal seventh = new HeaderFieldOrdinal(
			XorStringDecoder.decode(new byte[] {}));

	private final String value;

	public HeaderFieldOrdinal(String s) {
		super(Parameter.constant12);
		// Quotes are stripped once here, so getValue can hand back the stored text with no further
		// processing.
		value = TextEscaper.unquote(s);
	}

	@Override
	protected String getValue() {
		return value;
	}
}
