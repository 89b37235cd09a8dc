/*
 * A header field under a fixed name that holds one string value and an enabled switch.
 */
package com.aspose.email;

class StringPropertyItem extends HeaderField2 implements Toggleable
{
	static final String FIELD_NAME = StringDecoder.decode(new byte[]{});
	private java.lang.String text;

	public StringPropertyItem()
	{
		// This constructor leaves the text null until setValue is called.
		super(FIELD_NAME);
	}

	/// <summary>
	/// Set the value
	/// 
	/// </summary>
	/// <param name="value">The value.</param>
    @Override
	protected void setValue(final java.lang.String value)
	{
		this.text = value;
	}

	/// <summary>
	/// Gets the value
	/// 
	/// </summary>
	/// <returns>The value.</returns>
    @Override
	protected java.lang.String getValue()
	{
		return text;
	}

	public StringPropertyItem(HeaderCollection mgs, final java.lang.String value)
	{
		super(FIELD_NAME, mgs);
		setValue(value);
	}

	/**
	 * Fields start enabled; only setEnabled turns this off.
	 */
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
