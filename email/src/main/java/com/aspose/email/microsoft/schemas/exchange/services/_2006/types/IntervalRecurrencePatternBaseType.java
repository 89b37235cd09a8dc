package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Shared base for recurrence patterns that repeat every Interval units. XmlSeeAlso registers the
 * concrete subclasses with JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntervalRecurrencePatternBaseType", propOrder = {
    "interval"
})
@XmlSeeAlso({
    WeeklyRecurrencePatternType.class,
    DailyRecurrencePatternType.class,
    RelativeMonthlyRecurrencePatternType.class,
    RegeneratingPatternBaseType.class,
    AbsoluteMonthlyRecurrencePatternType.class
})
public abstract class IntervalRecurrencePatternBaseType
    extends RecurrencePatternBaseType
{

    // This is a primitive int, so it is always written and stays 0 when never set.
    @XmlElement(name = "Interval")
    protected int interval;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int value) {
        this.interval = value;
    }
}
