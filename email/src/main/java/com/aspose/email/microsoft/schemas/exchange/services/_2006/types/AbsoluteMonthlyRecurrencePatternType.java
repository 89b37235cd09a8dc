package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Monthly recurrence on a fixed day number. The repeat interval is inherited from
 * IntervalRecurrencePatternBase.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbsoluteMonthlyRecurrencePatternType", propOrder = {
    "dayOfMonth"
})
public class AbsoluteMonthlyRecurrencePatternType
    extends IntervalRecurrencePatternBaseType
{

    // This is a primitive int, so an absent DayOfMonth element leaves it at 0.
    @XmlElement(name = "DayOfMonth")
    protected int dayOfMonth;

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int value) {
        this.dayOfMonth = value;
    }

}
