/*
 * A ValueToken of the constant kind whose value is the given name after TextEscaper.unquote. The
 * two shared static instances are built the same way from decoded strings.
 */
package com.aspose.email;

class NamedConstant extends ValueToken {
	public static final NamedConstant unnamedValue = new NamedConstant(StringDecoder.decode(new byte[] {}));
	public static final NamedConstant blankValue = new NamedConstant(StringDecoder.decode(new byte[] {}));

	public NamedConstant(String name) {
		super(CONSTANT_KIND);
		text = TextEscaper.unquote(name);
	}

	private final String text;

	@Override
	protected String getValue() {
		return text;
	}
}
