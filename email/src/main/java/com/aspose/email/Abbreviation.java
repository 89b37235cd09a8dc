package com.aspose.email;

/** 
 Represents the short title or short name for the component property 
 
*/
class Abbreviation extends CalendarParameter
{
	// Publics
	/**
	 Gets string value of parameter.
	 @return The value.
	*/
	@Override
	protected String getValue()
	{
		return this.value;
	}
	
	// Privates
	private String value;
	
	// Methods
	/** 
	 Initializes a new instance of the {@link Abbreviation} class.
	 
	 @param abbrv The abbreviated text
	*/
	public Abbreviation(String abbrv)
	{
		super("ABBREV");
		// Stored after NameConverter.convert, so getValue returns the converted text rather than
		// the argument.
		this.value = CalendarText.unquote(abbrv);
	}

}
