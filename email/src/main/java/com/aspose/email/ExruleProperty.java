package com.aspose.email;

/**
 * Represents the EXRULE property.
 */
class ExruleProperty extends CalendarProperty {
	/**
	 * Gets the rule of the ExruleProperty instance.
	 */
	public RecurrenceRule getRule() { 
		return this.rule; 
	}
	
    /**
     * The rule.
     */
    private RecurrenceRule rule;

    /**
     * Initializes a new instance of an ExruleProperty object.
     */
    public ExruleProperty() {
    	super("EXRULE");
    	// The default rule is built from "DAILY" and 1 rather than left null, so getValue works on
    	// a fresh instance.
    	this.rule = RecurrenceRule.parseRecurrenceRule("EXRULE:FREQ=DAILY;INTERVAL=1");
    }

    /**
     * @param parameters The parameters
     * @param value      The value.
     */
    public ExruleProperty(AddressAttributes parameters, String value) {
    	super("EXRULE", parameters);
    	this.setValue(value);
    }
    
    /**
     * @param value The value of the property.
     */
    @Override
    protected void setValue(String value) {
    	// The text is parsed into a RecurrenceRule. getValue therefore returns the rule's own
    	// formatting, which may differ from the text given here.
    	this.rule = RecurrenceRule.parseRecurrenceRule("EXRULE:" + value);
    }
    
    /**
     * Gets the value of the property.
     */
    @Override
    protected String getValue() {
    	return this.getRule().toRuleString();
    }
}
