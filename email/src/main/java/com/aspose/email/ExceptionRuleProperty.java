/*
 * EXRULE calendar property held as a RecurrenceRule. The default constructor builds one from
 * "DAILY" and 1, text values are parsed on set, and getValue renders the rule with toString.
 */
package com.aspose.email;

final class ExceptionRuleProperty extends CalendarProperty
{


	private RecurrenceRule rule;

	public ExceptionRuleProperty()
	{
		super("EXRULE");

		this.rule = new RecurrenceRule("DAILY", 1);
	}

	public ExceptionRuleProperty(AddressAttributes parameters, String value)
	{
		super("EXRULE", parameters);
		this.rule = RecurrenceRule.parseRecurrenceRule(value);
	}

	protected final String getValue()
	{

		return this.rule.toString();
	}

	protected final void setValue(String value)
	{
		this.rule = RecurrenceRule.parseRecurrenceRule(value);
	}
}
