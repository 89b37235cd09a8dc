/*
 * Calendar property named SUMMARY whose value is a plain string kept in sum; the constructors
 * optionally take the initial text and attributes.
 */
package com.aspose.email;

class SummaryRecord extends CalendarProperty implements ValueMarker
{
	private String sum;
	
	public SummaryRecord()
	{
		super("SUMMARY");
	}
	
	public SummaryRecord(String summary)
	{
		super("SUMMARY");
		this.setValue(summary);
	}
	
	public SummaryRecord(AddressAttributes attributes, String summary)
	{
		super("SUMMARY", attributes);
		this.setValue(summary);	
	}
	
	@Override
	protected void setValue(String value) 
	{ 
		this.sum = value; 
	}
	
	@Override
	protected String getValue() 
	{ 
		return this.sum; 
	}
}
