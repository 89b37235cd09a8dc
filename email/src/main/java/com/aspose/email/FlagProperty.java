package com.aspose.email;

/**
 Flag property.
 
*/
class FlagProperty extends DateProperty
{
	private static final String FLAG_NAME = StringDecoder.decode(new byte[]{});
	/**
	  Initializes an instance of the FlagProperty.
	*/
	public FlagProperty()
	{
		super(FLAG_NAME);
		this.setValue(new DateTimeWithZone(true));
	}
	
	/**
	  Initializes an instance of the FlagProperty class with specifying the time zone of the flag time.
	 
	 @param timeZone Time zone of the flag time.
	*/
	public FlagProperty(ClientSession timeZone)
	{
		super(FLAG_NAME, timeZone);
	}
	
	/**
	  Initializes an instance of the FlagProperty class.
	 
	 @param parameters Parameters of a property.
	 @param value Value of a property.
	*/
	public FlagProperty(NamedValueList parameters, String value)
	{
		super(FLAG_NAME, parameters);
		this.setValue(value);
	}
}
