package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;

/**
 * A VEVENT component. It holds its own properties plus a separate nested property list, which is
 * kept as its calendar.
 */
class EventComponent extends CalendarComponent {
    /**
     * Gets the Calendar of the EventComponent.
     */
    public CalendarComponentList getCalendar() {
        return this.calendar;
    }

    /**
     * Gets the description of the event.
     */
    public DescriptionProperty getDescription() {
        return (DescriptionProperty) this.getProperty("DESCRIPTION");
    }

    /**
     * Gets the StartTime of the event.
     */
    public DtStartProperty getDtStart() {
        return (DtStartProperty) this.getProperty("DTSTART");
    }

    /**
     * Gets the location of the event.
     */
    public LocationProperty getLocation() {
        return (LocationProperty) this.getProperty("LOCATION");
    }

    /**
     * Gets the organizer of the event.
     */
    public DistributionListAddress getOrganizer() {
        return (DistributionListAddress) this.getProperty("ORGANIZER");
    }

    /**
     * Gets the summary of the event.
     */
    public SummaryRecord getSummary() {
        return (SummaryRecord) this.getProperty("SUMMARY");
    }

    /**
     * Gets the value that uniquely identifies the EventComponent.
     */
    public UidProperty getUid() {
        return (UidProperty) this.getProperty("UID");
    }

    /**
     * Gets the RECURRENCE-ID of the event; set only on an event that changes one occurrence.
     */
    public RecurrenceIdProperty getRecurrenceId() {
        return (RecurrenceIdProperty) this.getProperty("RECURRENCE-ID");
    }

    /**
     * Initializes a new instance of the EventComponent class.
     */
    public EventComponent() {
        super("VEVENT");
        this.calendar = new CalendarComponentList();
        // Only this constructor adds a DTSTAMP property; the constructors taking a context do not
        // add one.
        this.getProperties().add(new DtStampProperty());
    }


    /**
     * @param context The calendar context.
     */
    public EventComponent(CalendarContext context) {
        super("VEVENT", context);
        this.calendar = new CalendarComponentList();
    }

    /**
     * @param context  The calendar context.
     * @param calendar The calendar.
     */
    public EventComponent(CalendarContext context, CalendarComponentList calendar) {
        super("VEVENT", context);
        // The given list is kept by reference, so later changes to it show in this event.
        this.calendar = calendar;
    }
     
    /**
     * @return Returns a string that represents the current object.
     */
    @Override
    public String toString() {
        // Output is "BEGIN:" plus the name and CRLF, then the properties, then the nested list,
        // then "END:" plus the name and CRLF.
        StringBuilderWriter builder = new StringBuilderWriter();
        builder.append("BEGIN");

        builder.append(':');

        builder.append(this.getName());
        builder.append("\r\n");

        builder.append(this.getProperties());

        builder.append(this.getCalendar());

        builder.append("END");
        builder.append(':');


        builder.append(this.getName());
        builder.append("\r\n");
        return builder.toString();
    }

    /**
     * The Calendar property.
     */
    private CalendarComponentList calendar;
}
