package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;

class TodoComponent extends CalendarComponent {
    private CalendarComponentList properties = new CalendarComponentList();

    public CalendarComponentList getAlarms() {
        return properties;
    }


    /// <summary>
    /// Gets the Completed property.
    /// </summary>
    public VCardCompleted getCompleted() {
        return ((VCardCompleted) this.getProperty("COMPLETED"));
    }


    /// <summary>
    /// Gets the Description property.
    /// </summary>
    public DescriptionProperty getDescription() {
        return ((DescriptionProperty) this.getProperty("DESCRIPTION"));
    }


    /// <summary>
    /// Gets the DtStart property.
    /// </summary>
    public DtStartProperty getDtStart() {
        return ((DtStartProperty) this.getProperty("DTSTART"));
    }


    /// <summary>
    /// Gets the LastModified property.
    /// </summary>
    public LastModifiedProperty getLastModified() {
        return ((LastModifiedProperty) this.getProperty("LAST-MODIFIED"));
    }


    /// <summary>
    /// Gets the Organizer property.
    /// </summary>
    public DistributionListAddress getOrganizer() {
        return ((DistributionListAddress) this.getProperty("ORGANIZER"));
    }


    /// <summary>
    /// Gets the PercentComplete property.
    /// </summary>
    public PercentCompleteProperty getPercentComplete() {
        return ((PercentCompleteProperty) this.getProperty("PERCENT-COMPLETE"));
    }


    /// <summary>
    /// Gets the Status property.
    /// </summary>
    public StatusProperty getStatus() {
        return ((StatusProperty) this.getProperty("STATUS"));
    }


    /// <summary>
    /// Gets the Summary property.
    /// </summary>
    public SummaryRecord getSummary() {
        return ((SummaryRecord) this.getProperty("SUMMARY"));
    }


    /// <summary>
    /// Gets the Duration property.
    /// </summary>
    public DurationProperty getDuration() {
        return ((DurationProperty) this.getProperty("DURATION"));
    }


    /// <summary>
    /// Gets the Due property.
    /// </summary>
    public DueProperty getDue() {
        return ((DueProperty) this.getProperty("DUE"));
    }


    public TodoComponent() {
        super("VTODO");
        this.getProperties().add(new DtStampProperty());
    }

    public TodoComponent(CalendarContext context) {
        super("VTODO", context);
    }

    public TodoComponent(CalendarContext context, CalendarComponentList propertyList) {
        super("VTODO", context);
        properties = propertyList;
    }

    /// <summary>
    /// Returns a <see cref="System.String"/> that represents this TodoComponent.
    /// </summary>
    @Override
    public String toString() {
        StringBuilderWriter stringWriter = new StringBuilderWriter();
        stringWriter.append("BEGIN").append(':').append(this.getName()).append("\r\n");

        stringWriter.append(this.getProperties());

        stringWriter.append(this.getAlarms());

        stringWriter.append("END").append(':').append(this.getName()).append("\r\n");

        return stringWriter.toString();
    }

}
