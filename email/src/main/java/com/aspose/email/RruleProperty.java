package com.aspose.email;

/**
 * The RRULE property: the recurrence rule of a component, written as FREQ=...;BYDAY=... . The
 * value is kept as written and parsed when the rule is first asked for.
 */
class RruleProperty extends CalendarProperty {
	private String value;
	private RecurrenceRule recurrence;

	public RruleProperty(AddressAttributes parameters, String value) {
		super("RRULE", parameters);
		setValue(value);
	}

	/**
	 * The parsed rule, or null for an empty value.
	 */
	public RecurrenceRule getRecurrence() {
		if (recurrence == null && value != null && value.length() > 0) {
			// The rule parser reads a whole content line, the name and a colon before the options.
			recurrence = RecurrenceRule.parseRecurrenceRule("RRULE:" + value);
		}
		return recurrence;
	}

	@Override
	protected String getValue() {
		return value == null ? "" : value;
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
		recurrence = null;
	}
}
