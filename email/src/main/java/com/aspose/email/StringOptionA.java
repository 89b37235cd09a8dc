/*
 * A content line that stores its text unchanged, plus an enabled flag that starts false and is set
 * apart from the value.
 */
package com.aspose.email;

class StringOptionA extends ContentLine implements FlagHolder
{
	static final String OPTION_A_KIND = StringDecoder.decode(new byte[]{});
	public StringOptionA()
	{
		super(OPTION_A_KIND);
	}

	public StringOptionA(HeaderCollection2 ok, String text)
	{
		super(OPTION_A_KIND, ok);
		setValue(text);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	private String value;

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
