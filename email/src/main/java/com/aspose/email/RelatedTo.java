/*
 * Calendar property named RELATED-TO that keeps its value as a plain string, set by the
 * constructor or by setValue.
 */
package com.aspose.email;

final class RelatedTo extends CalendarProperty implements AddressComponent
{	
	private String value;
	
	public RelatedTo()
	{
		super("RELATED-TO");
	}
	
	public RelatedTo(AddressAttributes parameters, String value)
	{
		super("RELATED-TO", parameters);
		this.value = value;
	}
	
	
	protected final String getValue()
	{
		return value; 
	}

	protected final void setValue(String value)
	{
		this.value = value;
	}
}
