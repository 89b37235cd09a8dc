/*
 * JAXB list wrapper in which each CalendarEvent element becomes one entry, in document order. The
 * list is created on first access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The calendar events of a free/busy view.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarEvent", propOrder = {
    "calendarEvent"
})
public class ArrayOfCalendarEvent {

    @XmlElement(name = "CalendarEvent")
    protected List<CalendarEvent> calendarEvent;

    public List<CalendarEvent> getCalendarEvent() {
        // Creating the list here keeps the getter from returning null. The list is stored, so
        // edits made through the result are marshalled.
        if (calendarEvent == null) {
            calendarEvent = new ArrayList<CalendarEvent>();
        }
        return this.calendarEvent;
    }

}
