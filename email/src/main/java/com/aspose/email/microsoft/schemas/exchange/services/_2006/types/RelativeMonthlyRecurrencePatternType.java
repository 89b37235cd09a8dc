package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are required but have no defaults; they stay null until set and are left out of
 * the XML while null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelativeMonthlyRecurrencePatternType", propOrder = {"daysOfWeek", "dayOfWeekIndex"})
public class RelativeMonthlyRecurrencePatternType
    extends IntervalRecurrencePatternBaseType
{
    @XmlElement(name = "DaysOfWeek", required = true)
    protected DayOfWeekType daysOfWeek;
    @XmlElement(name = "DayOfWeekIndex", required = true)
    protected DayOfWeekIndexType dayOfWeekIndex;

    public DayOfWeekType getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(DayOfWeekType type) {
        this.daysOfWeek = type;
    }

    public DayOfWeekIndexType getDayOfWeekIndex() {
        return dayOfWeekIndex;
    }

    public void setDayOfWeekIndex(DayOfWeekIndexType value) {
        this.dayOfWeekIndex = value;
    }


}
