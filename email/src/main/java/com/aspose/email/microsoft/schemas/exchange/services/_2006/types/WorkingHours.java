/*
 * Maps a working-hours XML element onto a time zone and an array of working periods, written in
 * that order. There are no setters, so values arrive only through unmarshalling or field access
 * within this package.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing working hours.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingHours", propOrder =
        {
                "timeZone",
                "workingPeriodArray"
        })
public class WorkingHours {
    // Marked required for the schema, yet the getter still returns null if the element was never
    // read.
    @XmlElement(name = "TimeZone", required = true)
    protected SerializableTimeZone timeZone;
    @XmlElement(name = "WorkingPeriodArray", required = true)
    protected ArrayOfWorkingPeriod workingPeriodArray;

    /**
     * Gets the value of the timeZone property.
     */
    public SerializableTimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Gets the value of the workingPeriodArray property.
     */
    public ArrayOfWorkingPeriod getWorkingPeriodArray() {
        return workingPeriodArray;
    }

}
