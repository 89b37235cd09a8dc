package com.aspose.email;

class DefaultCommand extends DateTimeProperty
{
	static final String DATE_TIME_KIND = StringDecoder.decode(new byte[]{});
	public DefaultCommand()
	{
		super(DATE_TIME_KIND);
		setValue(new DateTimeEnd());
	}

	public DefaultCommand(ParameterList ok, String text)
	{
		super(DATE_TIME_KIND, ok);
		setValue(text);
	}

	public DefaultCommand(DateTimeValue secure)
	{
		super(DATE_TIME_KIND);
		setValue(secure);
	}
}
