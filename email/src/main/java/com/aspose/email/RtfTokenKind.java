/*
 * A header value holding a string that is unquoted on construction, with two shared instances
 * built from fixed strings.
 */
package com.aspose.email;

class RtfTokenKind extends HeaderValue
{
	public static final RtfTokenKind plainKind = new RtfTokenKind(zbpb.a(new byte[]{}));
	public static final RtfTokenKind binaryKind = new RtfTokenKind(zbpb.a(new byte[]{}));
	private final String value;

	public RtfTokenKind(String value)
	{
		super(stringConstM);
		// Stores the argument after StringUtils.unquote, and getValue returns this stored form.
		this.value = StringUtils.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}

}
