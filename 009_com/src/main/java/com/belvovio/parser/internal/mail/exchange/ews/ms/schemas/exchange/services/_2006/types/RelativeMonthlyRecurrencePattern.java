package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class RelativeMonthlyRecurrencePattern
    extends RecurrencePattern
{
    @XmlElement(name = "DaysOfWeek", required = true)
    protected DayOfWeek daysOfWeek;
    @XmlElement(name = "DayOfWeekIndex", required = true)
    protected DayOfWeekIndex dayOfWeekIndex;

    public DayOfWeek getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(DayOfWeek type) {
        this.daysOfWeek = type;
    }

    public DayOfWeekIndex getDayOfWeekIndex() {
        return dayOfWeekIndex;
    }

    public void setDayOfWeekIndex(DayOfWeekIndex value) {
        this.dayOfWeekIndex = value;
    }


}
