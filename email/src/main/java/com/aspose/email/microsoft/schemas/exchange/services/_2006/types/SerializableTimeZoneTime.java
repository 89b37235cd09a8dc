/*
 * Describes one transition point of a time zone for JAXB: bias, time of day, day order, month,
 * weekday and an optional year. SerializableTimeZone holds two of these, one for standard time and
 * one for daylight time.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZoneTime", propOrder = {
    "bias",
    "time",
    "dayOrder",
    "month",
    "dayOfWeek",
    "year"
})
public class SerializableTimeZoneTime
{

    // Bias, dayOrder and month are primitives, so a missing element leaves them at 0, and a reader
    // cannot tell an absent value from a zero.
    @XmlElement(name = "Bias")
    protected int bias;
    // Time is kept as raw text, and nothing here parses or checks it.
    @XmlElement(name = "Time", required = true)
    protected String time;
    @XmlElement(name = "DayOrder")
    protected short dayOrder;
    @XmlElement(name = "Month")
    protected short month;
    @XmlElement(name = "DayOfWeek", required = true)
    protected DayOfWeekType dayOfWeek;
    @XmlElement(name = "Year")
    protected String year;

    public int getBias()
    {
        return bias;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String value)
    {
        this.time = value;
    }

    public short getDayOrder()
    {
        return dayOrder;
    }

    public short getMonth()
    {
        return month;
    }

    public DayOfWeekType getDayOfWeek()
    {
        return dayOfWeek;
    }

    public void setDayOfWeek(DayOfWeekType value)
    {
        this.dayOfWeek = value;
    }

    public String getYear()
    {
        return year;
    }

}
