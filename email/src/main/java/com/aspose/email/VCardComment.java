/*
 * A COMMENT property that stores its value as a plain string; the constructors that take a value
 * pass it through setValue, and getValue returns it unchanged.
 */
package com.aspose.email;

class VCardComment extends CalendarProperty implements ValueMarker
{
	private String text;

	public VCardComment()
	{
		super("COMMENT");
	}

	public VCardComment(String value)
	{
		super("COMMENT");

		this.setValue(value);
	}

	public VCardComment(AddressAttributes property, String value)
	{
		super("COMMENT", property);

		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
