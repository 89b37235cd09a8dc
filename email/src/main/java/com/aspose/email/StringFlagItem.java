/*
 * A ContentLine of the fixed PROPERTY_KIND that holds a text value and an on/off state. The
 * overridden setValue and getValue store the text in a field of this class, and the state starts
 * disabled.
 */
package com.aspose.email;

class StringFlagItem extends ContentLine implements Toggleable
{
	static final String PROPERTY_KIND = StringDecoder.decode(new byte[]{});
	public StringFlagItem()
	{
		super(PROPERTY_KIND);
	}

	public StringFlagItem(HeaderCollection2 headers, String name)
	{
		super(PROPERTY_KIND, headers);
		setValue(name);
	}

	@Override
	protected void setValue(String name)
	{
		text = name;
	}

	private String text;
	@Override
	protected String getValue()
	{
		return text;
	}

	private boolean enabled = false;
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean state)
	{
		this.enabled = state;
	}
}
