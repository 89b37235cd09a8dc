package com.aspose.email;

/**
 Basic property which can have multiple values.
 
*/
abstract class MultiValueProperty extends HeaderField
{
	public CommaSeparatedList3 getValues()
	{
		return values;
	}
	
	private CommaSeparatedList3 values;
	private ClientSession timeZone;
	
	/**
	  Creates empty MultiValueProperty with specified name.
	 
	 @param name Name of the property.
	*/
	protected MultiValueProperty(String name)
	{
		super(name);
		values = new CommaSeparatedList3(VCardKnownName.KNOWN_NAME_5);
	}
	
	/**
	  Creates the MultiValueProperty
	 
	 @param name Name of the property.
	 @param parameters Parameters.
	*/
	protected MultiValueProperty(String name, NamedValueList parameters)
	{
		super(name, parameters);
	}
	
	/**
	  Creates the MultiValueProperty
	 
	 @param name Name of the property.
	 @param values Values of the property.
	*/
	protected MultiValueProperty(String name, CommaSeparatedList3 values)
	{
		super(name);
		this.values = values;
	}
	
	@Override
	protected void setValue(String value)
	{
		values = new CommaSeparatedList3(value, (VCardKnownName)findParameter(NamedValue2.NAME_TWENTY_ONE), timeZone);
	}
	
	@Override
	protected String getValue()
	{
		return CsvUtil.toNonNullString(values);
	}
}
