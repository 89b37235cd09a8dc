package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
public class RelativeYearlyRecurrencePatternType
    extends RecurrencePatternBaseType
{
    @XmlElement(name = "DaysOfWeek", required = true)
    protected DayOfWeekType daysOfWeek;
    @XmlElement(name = "DayOfWeekIndex", required = true)
    protected DayOfWeekIndexType dayOfWeekIndex;

    @XmlElement(name = "Month", required = true)
    protected MonthNamesType month;

    public DayOfWeekType getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(DayOfWeekType value) {
        this.daysOfWeek = value;
    }

    public DayOfWeekIndexType getDayOfWeekIndex() {
        return dayOfWeekIndex;
    }


    public void setDayOfWeekIndex(DayOfWeekIndexType value) {
        this.dayOfWeekIndex = value;
    }

    public MonthNamesType getMonth() {
        return month;
    }


    public void setMonth(MonthNamesType value) {
        this.month = value;
    }

}
