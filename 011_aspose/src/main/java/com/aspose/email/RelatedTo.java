package com.aspose.email;

final class RelatedTo extends VProperty implements AddressComponent
{	
	private String value;
	
	public RelatedTo()
	{
		super("RELATED-TO");
	}
	
	/**
	 * The value is stored as given; the no-argument constructor leaves it null.
	 */
	public RelatedTo(ParameterList parameters, String value)
	{
		super("RELATED-TO", parameters);
		this.value = value;
	}
	
	
	final String getValue()
	{
		return value; 
	}
}
