/*
 * Binds one working period: a set of weekdays plus start and end times held as minute counts.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing working period.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingPeriod", propOrder =
        {
                "dayOfWeek",
                "startTimeInMinutes",
                "endTimeInMinutes"
        })
public class WorkingPeriod {
    // @XmlList puts all days in one element as whitespace-separated values, not one element per
    // day.
    @XmlList
    @XmlElement(name = "DayOfWeek", required = true)
    protected List<DayOfWeekType> dayOfWeek;
    // A primitive int, so a missing element leaves 0 rather than null.
    @XmlElement(name = "StartTimeInMinutes")
    protected int startTimeInMinutes;
    @XmlElement(name = "EndTimeInMinutes")
    protected int endTimeInMinutes;

    /**
     * Gets the value of the dayOfWeek property.
     */
    public List<DayOfWeekType> getDayOfWeek() {
        // Created lazily so callers never get null; the live list is returned, so adding to it
        // changes what gets marshalled.
        if (dayOfWeek == null) {
            dayOfWeek = new ArrayList<DayOfWeekType>();
        }
        return this.dayOfWeek;
    }

    /**
     * Gets the value of the startTimeInMinutes property.
     */
    public int getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    /**
     * Gets the value of the endTimeInMinutes property.
     */
    public int getEndTimeInMinutes() {
        return endTimeInMinutes;
    }

}
