/*
 * Content item whose typed accessors look up values by ContentLine keys and cast them to the class
 * each accessor returns, so a value of a different class under a key throws ClassCastException.
 * Every constructor names the item with textH; one loads existing content lines, and one also adds
 * a duration parameter.
 */
package com.aspose.email;

class ItemProperties extends ParameterizedItem
{
    /**
     * Item name passed to the base class by all three constructors.
     */
    static final String textH = StringDecoder.decode(new byte[]{});
    public StringConstantSetting getSummary()
    {
        return (StringConstantSetting)(getValue(ContentLine.constantUpperJ));
    }

    public ParsedTextValue getDetails()
    {
        return (ParsedTextValue)(getValue(ContentLine.constantUpperL));
    }

    public TextValueProperty getSettings()
    {
        return (TextValueProperty)(getValue(ContentLine.constantUpperO));
    }

    public HistoryProperty getHistory()
    {
        return (HistoryProperty)(getValue(ContentLine.constantUpperK));
    }

    public AttachmentValue getStatus()
    {
        return (AttachmentValue)(getValue(ContentLine.constantUpperP));
    }

    public ValueStringProperty getOwner()
    {
        return (ValueStringProperty)(getValue(ContentLine.constantL));
    }

    public PriorityProperty getPriority()
    {
        return (PriorityProperty)(getValue(ContentLine.constantW));
    }

    /// <summary>
    /// Initializes a new instance of this class.
    /// </summary>
    public ItemProperties()
    {
        super(textH);
    }

    public ItemProperties(ContentLineCollection lines)
    {
        super(textH, lines);
    }

    /**
     * Starts from the parameterless constructor, then adds snoozeDuration wrapped in a
     * ParsedTextValue to the parameters.
     */
    public ItemProperties(TimeDuration snoozeDuration)
    {
        this();
        getParameters().add(new ParsedTextValue(snoozeDuration));
    }
}
