/*
 * A header field with a fixed default name that keeps its value in its own field and has an
 * enabled flag that starts as true.
 */
package com.aspose.email;

class SettingEntry extends HeaderField implements Toggleable
{
	private static final String DEFAULT_NAME = StringDecoder.decode(new byte[]{});
	private boolean enabled = true;

	public SettingEntry()
	{
		super(DEFAULT_NAME);
	}

	public SettingEntry(NamedValueList headers, String value)
	{
		super(DEFAULT_NAME, headers);
		// The value goes through the overridden setValue, so it lands in this class's own field.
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

	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
