package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Represents triple of strings.
*/
class StringTriple2
{
	private String name;
	private String value;
	private String type;

	StringTriple2()
	{
			
	}
		

	/**
	 Initializes a new instance with the first two strings.
 
	 @param _name The first item.
	 @param _value The second item.*/
	StringTriple2(String _name, String _value)
	{
		name = _name;
		value = _value;
	}
	/**
	 Gets the first string. 
	*/
	final String getName()
	{
		return name;
	}

	/**
	 Sets the first string. 
	*/
	final void setName(String value)
	{
		name = value;
	}
	/**
	 Gets the second string. 
	*/
	final String getValue()
	{
		return value;
	}

	/**
	 Sets the second string. 
	*/
	final void setValue(String aValue)
	{
		value = aValue;
	}

	/**
	 Gets the third string. 
	*/
	final String getType()
	{
		return type;
	}

	/**
	 Sets the third string. 
	*/
	final void setType(String value)
	{
		type = value;
	}

	/**
	 Same as getName (the first string, the label).
	*/
	final String getLabel()
	{
		return getName();
	}

	/**
	 Same as getValue (the second string, the address).
	*/
	final String getAddress()
	{
		return getValue();
	}

	/**
	 Same as getType (the third string, the description).
	*/
	final String getDescription()
	{
		return getType();
	}

	@Override
	public String toString()
	{
		return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{getValue(), getName(), getType()});
	}
}
