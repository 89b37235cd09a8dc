package com.aspose.email;

class FreebusyProperties extends NamedElement
{
    
    /**
     * Gets the first value.
     *
     *  @return The first value <c>FieldKey</c>.
     */
    public FieldKey getFirstValue()
    {
        return (FieldKey)(getItem(PropertyBase.FIELD_KEY_ITEM));
    }
    
    /**
     * Gets the second value.
     *
     *  @return The second value <c>SourceValue</c>.
     */
    public SourceValue getSecondValue()
    {
        return (SourceValue) getItem(PropertyBase.SOURCE_VALUE_ITEM);
    }
    
    /**
     * Gets the entries.
     *
     *  @return The entries <c>MeetingProperty</c>.
     */
    public MeetingProperty getEntries()
    {
        return (MeetingProperty) getItem(PropertyBase.MEETING_PROPERTY_ITEM);
    }
    
    /**
     * Gets the schedule.
     *
     *  @return The schedule <c>ScheduleValue</c>.
     */
    public ScheduleValue getSchedule()
    {
        return (ScheduleValue) getItem(PropertyBase.SCHEDULE_VALUE_ITEM);
    }
    
    /**
     * Gets the groups.
     *
     *  @return The groups <c>AttachmentValue</c>.
     */
    public AttachmentValue getGroups()
    {
        return (AttachmentValue)(getItem(PropertyBase.ATTACHMENT_VALUE_ITEM));
    }
    
    /**
     * Gets the calendars.
     *
     *  @return The calendars <c>StringValueItem</c>.
     */
    public StringValueItem getCalendars()
    {
        return (StringValueItem)(getItem(PropertyBase.STRING_VALUE_ITEM));
    }
    
    /**
     * Gets the settings.
     *
     *  @return The settings <c>AttendeeProperty</c>.
     */
    public AttendeeProperty getSettings()
    {
        return (AttendeeProperty) getItem(PropertyBase.ATTENDEE_PROPERTY_ITEM);
    }
    
    /**
     * Initializes a new instance of the <c>FreebusyProperties</c> class.
     */
    public FreebusyProperties()
    {
        super(itemKey);
    }
    
    /**
     * Initializes a new instance of the <c>FreebusyProperties</c> class
     * with the given <c>ItemContext</c>.
     *
     * @param context An <c>ItemContext</c> object.
     */
    public FreebusyProperties(ItemContext context)
    {
        super(itemKey, context);
    }
    
    /**
     * Initializes a new instance of the <c>FreebusyProperties</c> class
     * with a value built from the <c>StringSource</c>.
     *
     * @param source A <c>StringSource</c> object.
     */
    public FreebusyProperties(StringSource source)
    {
        this();
        getOptions().add(new SourceValue(source));
    }
    
}
