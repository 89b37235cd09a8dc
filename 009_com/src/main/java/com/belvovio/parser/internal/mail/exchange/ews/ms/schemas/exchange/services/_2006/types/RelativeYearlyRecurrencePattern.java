package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Output order is daysOfWeek, dayOfWeekIndex, month, as given in propOrder. All three are required
 * but start null and are omitted while unset. Month here is an object, not the int used in
 * RecurringTimeTransition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelativeYearlyRecurrencePatternType", propOrder = {"daysOfWeek", "dayOfWeekIndex", "month"})
public class RelativeYearlyRecurrencePattern
    extends RecurrencePatternBase
{
    @XmlElement(name = "DaysOfWeek", required = true)
    protected DayOfWeek daysOfWeek;
    @XmlElement(name = "DayOfWeekIndex", required = true)
    protected DayOfWeekIndex dayOfWeekIndex;

    @XmlElement(name = "Month", required = true)
    protected Month month;

    public DayOfWeek getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(DayOfWeek value) {
        this.daysOfWeek = value;
    }

    public DayOfWeekIndex getDayOfWeekIndex() {
        return dayOfWeekIndex;
    }


    public void setDayOfWeekIndex(DayOfWeekIndex value) {
        this.dayOfWeekIndex = value;
    }

    public Month getMonth() {
        return month;
    }


    public void setMonth(Month value) {
        this.month = value;
    }

}
