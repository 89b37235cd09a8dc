/*
 * A content line whose value is held as TimeComponents, and every constructor passes
 * constantUpperO to the ContentLine base. setValue parses text into TimeComponents, and
 * getValueText turns it back into text with toString.
 */
package com.aspose.email;

class TextValueProperty extends ContentLine
{
	private TimeComponents value;

	public TextValueProperty()
	{
		super(constantUpperO);
	}

	public TextValueProperty(NamedItemCollection parameters, String val)
	{
		super(constantUpperO, parameters);
		setValue(val);
	}

	public TextValueProperty(TimeComponents value)
	{
		super(constantUpperO);

		this.value = value;
	}

	final TimeComponents getRawValue()
	{
		return value;
	}

	public final TimeComponents getValue()
	{
		return getRawValue();
	}

	@Override
	protected void setValue(String value)
	{
		this.value = new TimeComponents(value);
	}

	@Override
	protected String getValueText()
	{
		// This is null when no value has been set, as after the no-argument constructor.
		if (value == null)
		{
			return null;
		}
		else
		{
			return value.toString();
		}
	}
}
