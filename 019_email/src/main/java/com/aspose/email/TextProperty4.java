package com.aspose.email;

/// <summary>
/// Represents the recurrence rule property.
/// </summary>
class TextProperty4 extends HeaderField {
    private RecurrenceRule2 value;

    public RecurrenceRule2 getRule() {
        return value;
    }

    /// <summary>
    /// Initializes a new instance with a default rule.
    /// </summary>
    public TextProperty4() {
        super(literalUpperY);
        value = new RecurrenceRule2(RecurrenceRule2.DEFAULT_FREQUENCY, 1);
    }

    public TextProperty4(NamedValueList items, String value) {
        super(literalUpperY, items);
        setValue(value);
    }

    @Override
    protected void setValue(String s) {
        value = new RecurrenceRule2(s);
    }

    @Override
    protected String getValue() {
        return getRule().toString();
    }
}
