/*
 * A header field of a fixed kind that stores one string value and an enabled flag for Toggleable;
 * the flag starts true.
 */
package com.aspose.email;

class ImapTextSetting extends HeaderField2 implements Toggleable
{
	static final String KIND_TEXT_SETTING = StringDecoder.decode(new byte[]{});
	private String value;

	public ImapTextSetting()
	{
		super(KIND_TEXT_SETTING);
	}

	public ImapTextSetting(HeaderCollection memberId, String value)
	{
		super(KIND_TEXT_SETTING, memberId);
		// The value goes through the overridable setter, so a subclass that overrides setValue
		// also sees values given here.
		this.setValue(value);
	}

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

	private boolean enabled = true;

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
