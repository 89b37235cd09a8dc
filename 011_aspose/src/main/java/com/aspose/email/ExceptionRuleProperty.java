package com.aspose.email;

final class ExceptionRuleProperty extends VProperty
{


	private RecurrenceRule rule;

	/**
	 * Without a value the rule defaults to DAILY; getValue always serializes through the rule's
	 * toString.
	 */
	public ExceptionRuleProperty()
	{
		super("EXRULE");

		this.rule = new RecurrenceRule("DAILY", 1);
	}

	public ExceptionRuleProperty(ParameterList parameters, String value)
	{
		super("EXRULE", parameters);
		this.rule = new RecurrenceRule(value);
	}

	final String getValue()
	{

		return this.rule.toString();
	}
}
