/*
 * Property of NAME_TOKEN kind holding a fixed string value, which is passed through
 * TextUtil.unquote when built. Five shared constants are built from decoded resource strings, and
 * getValue returns the stored text.
 */
package com.aspose.email;

class NameToken extends VProperty {
	public static final NameToken START = new NameToken(ResourceStringDecoder.decode(new byte[]{}));
	public static final NameToken END = new NameToken(ResourceStringDecoder.decode(new byte[]{}));
	public static final NameToken SEPARATOR = new NameToken(ResourceStringDecoder.decode(new byte[]{}));
	public static final NameToken DELIMITER = new NameToken(ResourceStringDecoder.decode(new byte[]{}));
	public static final NameToken TERMINATOR = new NameToken(ResourceStringDecoder.decode(new byte[]{}));
	private final String value;

	public NameToken(String value) {
		super(NAME_TOKEN);
		this.value = TextUtil.unquote(value);
	}

	@Override
	protected String getValue() {
		return this.value;
	}
}
