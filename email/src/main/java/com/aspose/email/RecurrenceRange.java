/*
 * A RANGE calendar parameter whose text is stored unquoted, with shared constants for the
 * THISANDPRIOR and THISANDFUTURE values.
 */
package com.aspose.email;

class RecurrenceRange extends CalendarParameter
{
	public static final RecurrenceRange THIS_AND_PRIOR = new RecurrenceRange("THISANDPRIOR");

	public static final RecurrenceRange THIS_AND_FUTURE = new RecurrenceRange("THISANDFUTURE");

	private String value;

	public RecurrenceRange(String value){
		super("RANGE");
		this.value = CalendarText.unquote(value);
	}
	
	@Override
	protected String getValue() {
		return this.value;
	}
	
}
