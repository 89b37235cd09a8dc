package com.aspose.email;

/**
 A MIME percent-complete property.
 
*/
final class PercentCompleteProperty extends VProperty
{
	/**
	 Creates an instance of this class with no parameters and no value.
	 
	*/
	public PercentCompleteProperty()
	{
		super("PERCENT-COMPLETE");
	}
	
	/**
	 Creates an instance of this class.
	 
	 @param parameters Optional list of parameters for the property.
	 @param value Value of the property.
	*/
	public PercentCompleteProperty(ParameterList parameters, String value)
	{
		super("PERCENT-COMPLETE", parameters);
		String src = (String)value;
		// Integer.parseInt throws NumberFormatException for null or non-numeric text. There is no
		// range check, so values outside 0–100 are kept.
		percentComplete= Integer.parseInt(src);
		
	}
	
	private int percentComplete;
	/**
	 Gets the value of this property in its simple TEXT format.
	 
	 @return The percentage as text.
	*/
	final String getValue()
	{
		return com.aspose.ms.System.Convert.intToString(percentComplete);
	}
	
}
