/*
 * Named header with a fixed kind and a plain string value that setValue() and getValue() store and
 * return as is. Three preset instances are built at class initialization; the no-argument
 * constructor leaves the value null.
 */
package com.aspose.email;

class ImapFlagFilter extends NamedHeader
{
	/**
	 * Declared above the presets so it is set before their constructors pass it to the base class,
	 * since static fields initialize in textual order.
	 */
	static final String FLAG_FILTER_KIND = ByteStringDecoder.decode(new byte[] {});
	public static final ImapFlagFilter FIRST = new ImapFlagFilter(ByteStringDecoder.decode(new byte[] {}));

	public static final ImapFlagFilter SECOND = new ImapFlagFilter(
			ByteStringDecoder.decode(new byte[] {}));

	public static final ImapFlagFilter THIRD = new ImapFlagFilter(ByteStringDecoder.decode(new byte[] {}));

	private String value;

	public ImapFlagFilter()
	{
		super(FLAG_FILTER_KIND);
	}

	public ImapFlagFilter(String imapFlagName)
	{
		super(FLAG_FILTER_KIND);
		this.value = imapFlagName;
	}

	public ImapFlagFilter(VPropertyList parameters, String imapFlagName)
	{
		super(FLAG_FILTER_KIND, parameters);
		this.value = imapFlagName;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
