/*
 * Holds either a Duration2 or a date-time kept by ReadOnlyItem, and each setter clears the other
 * form. parseText tries the base date-time parse first and treats a FormatException as duration
 * text. formatText prints the duration when one is held, and otherwise the base text.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class TolerantValue extends ReadOnlyItem
{
	private Duration2 value;

	public Duration2 getValue()
	{
		return value;
	}

	public void setValue(Duration2 value)
	{
		// Calls the base setter directly, because the override below would null the duration just
		// stored.
		this.value = value; super.setReadOnlyState(null);
		if (findParameter(HeaderField.TEXT_U) != null)
		{
			getParameters().setValueType(VCardEnumValue.DURATION);
		}
	}


	public TolerantValue()
	{
		super(DATE_TIME_OR_DURATION);
	}

	public TolerantValue(HeaderCollection headers, String text)
	{
		super(DATE_TIME_OR_DURATION, headers);
		parseText(text);
	}

	public TolerantValue(Duration2 value)
	{
		super(DATE_TIME_OR_DURATION);
		setValue(value);
		
	}

	public TolerantValue(ZonedDateTimeValue raw)
	{
		super(DATE_TIME_OR_DURATION);
		setReadOnlyState(raw);
	}

	@Override
	protected void parseText(String text)
	{
		try
		{
			super.parseText(text);
			this.value = null;
		}
		catch (FormatException e)
		{
			this.value = new Duration2(text);
			super.setReadOnlyState((ZonedDateTimeValue)null);
		}
	}

	@Override
	protected String formatText()
	{
		if (value != null) {
			return value.toString();
		}
		return super.formatText();
	}

	@Override
	protected void setReadOnlyState(ZonedDateTimeValue value)
	{
		super.setReadOnlyState(value);
		this.value=null;
		getParameters().setValueType(VCardEnumValue.DATE_TIME);
	}
}
