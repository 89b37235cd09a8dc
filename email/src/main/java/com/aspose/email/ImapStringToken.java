package com.aspose.email;

/**
 * A header field created with a fixed name from StringDecoder.decode. It stores its value in a
 * field of its own and carries an enabled flag that starts false in both constructors.
 */
class ImapStringToken extends HeaderField implements FlagHolder
{
    private static final String STRING_TOKEN = StringDecoder.decode(new byte[]{});

	public ImapStringToken()
	{
		super(STRING_TOKEN);
	}

	public ImapStringToken(NamedValueList range, String value)
	{
		super(STRING_TOKEN, range);
		setValue(value);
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
		return value;
	}

	private boolean enabled = false;

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}

}
