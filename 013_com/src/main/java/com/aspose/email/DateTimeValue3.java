package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeValue3 extends ReadOnlyNode
{
	// <summary>
	// Initializes a new instance of the <see cref="DateTimeValue3" /> class.
	// </summary>
	public DateTimeValue3()
	{
		super(DATE_TIME_VALUE_TYPE);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateTimeValue3" /> class using the specified value.
	// </summary>
	// <param name="value">Date to parse.</param>
	public DateTimeValue3(String value)
	{
		super(DATE_TIME_VALUE_TYPE);
		setText(value);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateTimeValue3" /> class using the specified value.
	// </summary>
	// <param name="value">Date to use.</param>
	public DateTimeValue3(DateTime value)
	{
		super(DATE_TIME_VALUE_TYPE);
		setDateTime(value.Clone(), true);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateTimeValue3" /> class.
	// </summary>
	// <param name="collection">Header collection.</param>
	// <param name="value">Value to use for the message. This is a time/date string.</param>
	public DateTimeValue3(HeaderCollection2 collection, String value)
	{
		super(DATE_TIME_VALUE_TYPE, collection);
		setText(value);
	}

}
