/*
 * Holds an option's text as a HeaderValue. The no-argument constructor starts from a boundary key
 * value, setValue replaces the held value and getValue renders it with toString.
 */
package com.aspose.email;

class StringValueProperty2 extends OptionBase
{
	private HeaderValue value;
	public HeaderValue getValue21()
	{
		return this.value;
	}
	public StringValueProperty2()
	{
		super(OPTION_ID);
		this.value = new HeaderValue(HeaderValue.KEY_BOUNDARY, 1);
	}
	public StringValueProperty2(VPropertyList hl, String name)
	{
		super(OPTION_ID, hl);
		setValue(name);
	}
	
	@Override
	protected void setValue(String value)
	{
		this.value = new HeaderValue(value);
	}
	@Override
	protected String getValue()
	{
		return getValue21().toString();
	}
}
