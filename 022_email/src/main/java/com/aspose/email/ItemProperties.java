/*
 * Typed view over a named component keyed by COMPONENT_KEY. Each getter fetches one content line
 * through getProperty and casts it to a fixed property class. The constructors start the component
 * empty, from existing content lines, or with a single TolerantValue built from a duration.
 */
package com.aspose.email;

class ItemProperties extends NamedComponent
{
    public AlarmAction getBody() { return (AlarmAction)(getProperty(ContentLine.ALARM_ACTION)); }

    public TolerantValue getHeader() { return (TolerantValue)(getProperty(ContentLine.TOLERANT_VALUE)); }

    public DurationProperty getDate() { return (DurationProperty)(getProperty(ContentLine.DURATION)); }

    public RepeatCountProperty getRecipients() { return (RepeatCountProperty)(getProperty(ContentLine.REPEAT_COUNT)); }

    public ItemImportance getImportance() { return (ItemImportance)(getProperty(ContentLine.IMPORTANCE)); }

    public DescriptionProperty getAttachments() { return (DescriptionProperty)(getProperty(ContentLine.DESCRIPTION)); }

    public SummaryProperty getSize() { return (SummaryProperty)(getProperty(ContentLine.SUMMARY)); }

    public ItemProperties()
    {
        super(COMPONENT_KEY);
    }

    public ItemProperties(ContentLineCollection contentLines)
    {
        super(COMPONENT_KEY, contentLines);
    }

    public ItemProperties(Duration2 duration)
    {
        this();
        // Calls this() first so the base is keyed before the TolerantValue is added to its
        // properties.
        getProperties().add(new TolerantValue(duration));
    }

}
