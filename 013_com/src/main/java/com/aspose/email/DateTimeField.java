package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeField extends DateFieldBase
{
	static final String DATE_TIME_TYPE = StringDecoder.decode(new byte[]{});
	// <summary>
	// Initializes a new instance of the <see cref="DateTimeField" /> class.
	// </summary>
	public DateTimeField()
	{
		super(DATE_TIME_TYPE);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateTimeField" /> class using a <see cref="DateTime" /> object.
	// </summary>
	// <param name="value">
	// A <see cref="DateTime" /> to use.
	// </param>
	public DateTimeField(DateTime value)
	{
		super(DATE_TIME_TYPE);
		setDate(value.Clone());
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateTimeField" /> class using a header collection and a value.
	// </summary>
	// <param name="collection">
	// Header collection of the <see cref="DateTimeField" />.
	// </param>
	// <param name="value">
	// Value of the <see cref="DateTimeField" />.
	// </param>
	public DateTimeField(HeaderCollection2 collection, String value)
	{
		super(DATE_TIME_TYPE, collection);
		setDateText(value);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateTimeField" /> class using a timestamp value.
	// </summary>
	// <param name="value">
	// The timestamp value.
	// </param>
	public DateTimeField(TimestampProperty value)
	{
		super(DATE_TIME_TYPE);
		setTimestamp(value);
	}

}
