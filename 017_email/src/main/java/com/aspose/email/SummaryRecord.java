package com.aspose.email;

/**
 * A SUMMARY calendar property whose text is held in this instance's sum field.
 */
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
		this.setSummary(summary);
	}
	
	public SummaryRecord(AddressAttributes attributes, String summary)
	{
		super("SUMMARY", attributes);
		this.setSummary(summary);	
	}
	
	@Override
	protected void setSummary(String value) 
	{ 
		this.sum = value; 
	}
	
	@Override
	protected String getSummary() 
	{ 
		return this.sum; 
	}
}
