package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for CalendarEvent complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEvent", propOrder = {
        "startTime",
        "endTime",
        "busyType",
        "calendarEventDetails"
})
public class CalendarEvent {

    // StartTime, EndTime and BusyType are required by the schema. This class declares no setters,
    // so the values arrive through unmarshalling.
    @XmlElement(name = "StartTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(name = "EndTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    @XmlElement(name = "BusyType", required = true)
    protected BusyType busyType;
    // CalendarEventDetails is optional and may be null after unmarshalling.
    @XmlElement(name = "CalendarEventDetails")
    protected CalendarEventDetails calendarEventDetails;

    /**
     * Gets the value of the startTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    /**
     * Gets the value of the endTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    /**
     * Gets the value of the busyType property.
     *
     * @return possible object is {@link BusyType }
     */
    public BusyType getBusyType() {
        return busyType;
    }

    /**
     * Gets the value of the calendarEventDetails property.
     *
     * @return possible object is {@link CalendarEventDetails }
     */
    public CalendarEventDetails getCalendarEventDetails() {
        return calendarEventDetails;
    }

}
