package com.aspose.email;

class CommaSeparatedListProperty extends ContentLine
{
	private CommaSeparatedList2 value;

	/**
		Initializes a new instance with an empty list.
	*/
	public CommaSeparatedListProperty()
	{
		super(ContentLine.COMMA_SEPARATED_LIST_TYPE);
		value = (new CommaSeparatedList2());
	}

	public CommaSeparatedListProperty(HeaderCollection2 headers, String s)
	{
		super(ContentLine.COMMA_SEPARATED_LIST_TYPE, headers);
		setValue(s);
	}

	/**
		Gets the list of values.
	*/
	public final CommaSeparatedList2 getValue3()
	{
		return value;
	}

	/**
		Sets the value of the property from a comma separated string.
	*/
	protected void setValue(String value)
	{
		this.value = new CommaSeparatedList2(value);
	}

	/**
		Return the content line.

		@return String
	*/
	@Override
	protected String getValue()
	{
		return getValue3().toString();
	}
}
