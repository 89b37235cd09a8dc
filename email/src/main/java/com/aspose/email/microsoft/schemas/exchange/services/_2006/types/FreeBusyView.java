/*
 * Holds one free/busy result as four optional child elements, written in the propOrder order.
 * Every field is stored and returned as it is, without parsing or checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The free/busy information of one mailbox, as the availability service returns it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyView", propOrder = {
    "freeBusyViewType",
    "mergedFreeBusy",
    "calendarEventArray",
    "workingHours"
})
public class FreeBusyView {

    // The view type is kept as free text rather than as an enum, so any string is accepted and
    // passed through.
    @XmlElement(name = "FreeBusyViewType")
    protected String freeBusyViewType;

    // The merged free/busy data stays a raw string; nothing here splits or decodes it.
    @XmlElement(name = "MergedFreeBusy")
    protected String mergedFreeBusy;

    @XmlElement(name = "CalendarEventArray")
    protected ArrayOfCalendarEvent calendarEventArray;

    // This is stored by reference, so changes made to the object after setting it show up here.
    @XmlElement(name = "WorkingHours")
    protected WorkingHours workingHours;

    public String getFreeBusyViewType() {
        return freeBusyViewType;
    }

    public void setFreeBusyViewType(String value) {
        this.freeBusyViewType = value;
    }

    public String getMergedFreeBusy() {
        return mergedFreeBusy;
    }

    public void setMergedFreeBusy(String value) {
        this.mergedFreeBusy = value;
    }

    public ArrayOfCalendarEvent getCalendarEventArray() {
        return calendarEventArray;
    }

    public void setCalendarEventArray(ArrayOfCalendarEvent value) {
        this.calendarEventArray = value;
    }

    public WorkingHours getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(WorkingHours value) {
        this.workingHours = value;
    }

}
