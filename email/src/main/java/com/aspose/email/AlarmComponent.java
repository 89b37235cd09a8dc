/*
 * An iCalendar VALARM component. Each getter returns whatever getProperty gives for the property's
 * name, cast to the expected class. A property of another class stored under that name makes the
 * cast throw ClassCastException.
 */
package com.aspose.email;

class AlarmComponent extends CalendarComponent{

    public AlarmComponent()
    {
        super("VALARM");    
    }

    public AlarmComponent(CalendarContext context)
    {
        super("VALARM",context);
    }

    /**
     * Adds a TRIGGER built from the reader to the new alarm's properties.
     */
    public AlarmComponent(CalendarParameterValue reader)
    {
        this();
        getProperties().add(new TriggerProperty(reader));    
    }

    public ActionProperty getAction(){
        return (ActionProperty)getProperty("ACTION");
    }

    public TriggerProperty getTrigger(){
        return (TriggerProperty)getProperty("TRIGGER");
    }

    public DurationProperty getDuration(){
        return (DurationProperty)getProperty("DURATION");
    }

    public AttachmentProperty getAttachment(){
        return (AttachmentProperty)getProperty("ATTACH");
    }

    public DescriptionProperty getDescription(){
        return (DescriptionProperty)getProperty("DESCRIPTION");
    }

    public SummaryRecord getSummary(){
        return (SummaryRecord)getProperty("SUMMARY");
    }
}
