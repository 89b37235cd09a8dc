package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateStringField extends DateFieldBase
{
	public DateStringField()
	{
		super(DATE_STRING_TYPE);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateStringField" /> class using a time zone.
	// </summary>
	// <param name="collectionOffset">offset</param>
	public DateStringField(TimeZoneInfo collectionOffset)
	{
		super(DATE_STRING_TYPE, collectionOffset);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateStringField" /> class using a <see cref="DateTime" /> object.
	// </summary>
	// <param name="value">
	// A <see cref="DateTime" /> to use.
	// </param>
	public DateStringField(DateTime value)
	{
		super(DATE_STRING_TYPE);
		setDate(value.Clone());
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateStringField" /> class using a string value.
	// </summary>
	// <param name="value">
	// A <see cref="String" /> to use.
	// </param>
	public DateStringField(String value)
	{
		super(DATE_STRING_TYPE);
		setDateText(value);
	}

	// <summary>
	// Initializes a new instance of the <see cref="DateStringField" /> class using a header collection and a value.
	// </summary>
	// <param name="collection">Header collection of the <see cref="DateStringField" />.</param>
	// <param name="value">Value of the <see cref="DateStringField" />.</param>
	public DateStringField(HeaderCollection2 collection, String value)
	{
		super(DATE_STRING_TYPE, collection);
		setDateText(value);
	}

	public DateStringField(TimestampProperty value)
	{
		super(DATE_STRING_TYPE);
		setTimestamp(value);
	}

}
