/*
 * Holds a raw date string and turns it into a DateTime on first request. getDate parses only while
 * the date equals DateTime.MinValue and no parse has been tried, so an empty or failed parse is
 * not retried. parseDate splits the string, trims the last piece and passes it to DateTimeParser.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class DateValue
{
	private String value;
	private com.aspose.email.system.DateTime date = new com.aspose.email.system.DateTime();
	private boolean parsed;

	public DateValue()
	{
	}

	DateValue(String value)
	{
		this.value = value;
	}

	public final com.aspose.email.system.DateTime getDate()
	{
		if (com.aspose.email.system.DateTime.op_Equality(date, com.aspose.email.system.DateTime.MinValue) && !parsed)
		{
			parseDate();
		}

		return date;
	}
	
	@Override
	public String toString()
	{
		return value;
	}

	private void parseDate()
	{
		// Set first, so an empty value or a FormatException still counts as an attempt.
		parsed = true;
		if (StringHelper.isNullOrEmpty(value))
			return;

		String[] parts = StringHelper.splitByChars(value, new char[]{});
		com.aspose.email.system.TimeSpan offset = new com.aspose.email.system.TimeSpan();

		if (parts.length > 0)
		{
			// Only the last piece is parsed; earlier pieces are ignored.
			String potentialDate = parts[parts.length - 1];
			try
			{
				com.aspose.email.system.TimeSpan[] offsetRef = new com.aspose.email.system.TimeSpan[] { offset };
				// The parsed value is copied into the existing date field.
				DateTimeParser.parse(StringHelper.trimChars(potentialDate, new char[]{}), offsetRef).CloneTo(date);
				offsetRef[0].CloneTo(offset);
			}
			catch (com.aspose.email.system.exceptions.FormatException exc)
			{
				// unparsable values leave the date unset
			}
		}
	}
}
