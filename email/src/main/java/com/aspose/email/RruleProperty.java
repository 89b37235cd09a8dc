package com.aspose.email;

/**
 * The RRULE property: the recurrence rule of a component, written as FREQ=...;BYDAY=... .
 */
class RruleProperty extends CalendarProperty {
	private RecurrenceRule recurrence;

	public RruleProperty(AddressAttributes parameters, String value) {
		super("RRULE", parameters);
		setValue(value);
	}

	/**
	 * The parsed rule, or null for an empty value.
	 */
	public RecurrenceRule getRecurrence() {
		return recurrence;
	}

	@Override
	protected String getValue() {
		return recurrence == null ? "" : recurrence.toRuleString();
	}

	@Override
	protected void setValue(String value) {
		// The rule parser reads a whole content line, the name and a colon before the options.
		recurrence = value == null || value.length() == 0 ? null : RecurrenceRule.parseRecurrenceRule("RRULE:" + value);
	}
}
