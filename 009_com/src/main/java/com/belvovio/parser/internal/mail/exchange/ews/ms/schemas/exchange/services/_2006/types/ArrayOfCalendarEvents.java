package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of calendar event objects, each of which describes a free/busy status for a time span.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarEvent", propOrder = {
    "calendarEvents"
})
public class ArrayOfCalendarEvents {

    // Each CalendarEvent element becomes one entry, kept in document order.
    @XmlElement(name = "CalendarEvent")
    protected List<CalendarEvent> calendarEvents;

    /**
     * Gets the value of the calendarEvents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the calendarEvent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCalendarEvents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CalendarEvent }
     * 
     * 
     */
    public List<CalendarEvent> getCalendarEvents() {
        // Created lazily and kept. The getter never returns null, and the returned list is the
        // stored one, so adding to it changes what gets marshalled.
        if (calendarEvents == null) {
            calendarEvents = new ArrayList<>();
        }
        return calendarEvents;
    }
}
