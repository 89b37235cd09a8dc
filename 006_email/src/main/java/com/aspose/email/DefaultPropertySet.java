package com.aspose.email;

class DefaultPropertySet extends ParameterizedItem
{
	/**
	 * Initializes a new instance of this class.
	*/
	public DefaultPropertySet()
	{
		super(textF);

		getParameters().add(new DateTimeValue());
	}

	public DefaultPropertySet(ContentLineCollection lines)
	{
		super(textF, lines);
	}
}
