package com.aspose.email;

class RecurrenceRange extends CalendarParameterBase
{
	/**
	 * Shared instances for the two RANGE values; the constructor normalizes any other string it is
	 * given.
	 */
	public static final RecurrenceRange THIS_AND_PRIOR = new RecurrenceRange("THISANDPRIOR");

	public static final RecurrenceRange THIS_AND_FUTURE = new RecurrenceRange("THISANDFUTURE");

	private String value;

	public RecurrenceRange(String value){
		super("RANGE");
		this.value = CalendarValueUtil.normalize(value);
	}
	
	@Override
	protected String formatValue() {
		return this.value;
	}
	
}
