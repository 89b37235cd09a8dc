package com.aspose.email;

class ImapStringParameter extends NamedHeader implements Toggleable
{
	static final String STRING_TYPE = StringDecoder.decode(new byte[] {});
	public ImapStringParameter()
	{
		super(STRING_TYPE);
	}

	private boolean quoted = false;

	public ImapStringParameter(VPropertyList nodes, String value)
	{
		super(STRING_TYPE, nodes);
		this.setValue(value);
	}

	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}

	/// <summary>
	/// Gets a value indicating whether this instance is quoted.
	/// </summary>
	/// <value>
	/// 	<c>true</c> if this instance is quoted; otherwise, <c>false</c>.
	/// </value>
	@Override
	public boolean isQuoted()
	{
		return this.quoted;
	}

	/// <summary>
	/// Sets the quoted.
	/// </summary>
	/// <param name="useQuotes">if set to <c>true</c> [use quotes].</param>
	@Override
	public void setQuoted(boolean useQuotes)
	{
		this.quoted = useQuotes;
	}
}
