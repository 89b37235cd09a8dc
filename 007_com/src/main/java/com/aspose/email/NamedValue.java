/*
 * A value-kind name/value pair whose text is passed through CsvUtil.unquote once, in the
 * constructor, and then returned as is by getValue. Five shared constant instances are built the
 * same way.
 */
package com.aspose.email;

class NamedValue extends com.aspose.email.NameValuePair
{
	private final String value;

	public NamedValue(String s)
	{
		super(VALUE_KIND);
		// The stored value is the result of CsvUtil.unquote, not the raw constructor argument.
		s = CsvUtil.unquote(s);
		this.value = s;
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}

	public static final NamedValue LOCAL_PART = new NamedValue(ByteStrings.decode(new byte[] {}));
	public static final NamedValue DOMAIN_PART = new NamedValue(ByteStrings.decode(new byte[] {}));
	public static final NamedValue SEPARATOR = new NamedValue(ByteStrings.decode(new byte[] {}));
	public static final NamedValue QUOTE = new NamedValue(ByteStrings.decode(new byte[] {}));
	public static final NamedValue ESCAPE = new NamedValue(ByteStrings.decode(new byte[] {}));
}
