/*
 * Holds one busy period for JAXB binding: a start time, an end time, a free/busy status and
 * optional event details, written as elements in propOrder order. Each getter returns its field
 * and each setter stores its argument without checks, so any field may be null, and a null field
 * is left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A busy period of a mailbox in a free/busy view.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEvent", propOrder = {
    "startTime",
    "endTime",
    "busyType",
    "calendarEventDetails"
})
public class CalendarEvent {

    // StartTime and EndTime are stored independently, and nothing here requires EndTime to fall
    // after StartTime.
    @XmlElement(name = "StartTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;

    @XmlElement(name = "EndTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;

    // BusyType is null when the element is absent, since no default value is assigned.
    @XmlElement(name = "BusyType")
    protected LegacyFreeBusyType busyType;

    // This stays null when the CalendarEventDetails element is absent, so callers should check it
    // before reading the nested fields.
    @XmlElement(name = "CalendarEventDetails")
    protected CalendarEventDetails calendarEventDetails;

    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    public LegacyFreeBusyType getBusyType() {
        return busyType;
    }

    public void setBusyType(LegacyFreeBusyType value) {
        this.busyType = value;
    }

    public CalendarEventDetails getCalendarEventDetails() {
        return calendarEventDetails;
    }

    public void setCalendarEventDetails(CalendarEventDetails value) {
        this.calendarEventDetails = value;
    }

}
