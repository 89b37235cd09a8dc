/*
 * Header parameter whose value is unquoted once in the constructor and returned unchanged
 * afterwards, with five shared static instances built from preset values.
 */
package com.aspose.email;

/**
 * A header field holding an unquoted value.
 */
class ParameterKind extends Parameter
{
	private final String value;

	public ParameterKind(String value)
	{
		// Every instance passes the same parameter name, so instances differ only in their values.
		super(Parameter.constant3);
		this.value = TextEscaper.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	public static final ParameterKind typeX = new ParameterKind(XorStringDecoder.decode(new byte[]{}));

	public static final ParameterKind typeY = new ParameterKind(XorStringDecoder.decode(new byte[]{}));

	public static final ParameterKind typeZ = new ParameterKind(XorStringDecoder.decode(new byte[]{}));

	public static final ParameterKind typeA = new ParameterKind(XorStringDecoder.decode(new byte[]{}));

	public static final ParameterKind typeB = new ParameterKind(XorStringDecoder.decode(new byte[]{}));
}
