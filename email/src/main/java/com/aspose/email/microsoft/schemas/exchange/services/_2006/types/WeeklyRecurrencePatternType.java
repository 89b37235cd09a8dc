package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing weekly recurrence pattern.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WeeklyRecurrencePatternType", propOrder =
        {
                "daysOfWeek",
                "firstDayOfWeek"
        })
public class WeeklyRecurrencePatternType extends IntervalRecurrencePatternBaseType {
    // @XmlList writes all days as one space-separated value inside a single DaysOfWeek element,
    // not as repeated elements.
    @XmlList
    @XmlElement(name = "DaysOfWeek", required = true)
    protected List<DayOfWeekType> daysOfWeek;

    @XmlElement(name = "FirstDayOfWeek")
    protected DayOfWeekType firstDayOfWeek;

    /**
     * Gets the value of the daysOfWeek property.
     */
    public List<DayOfWeekType> getDaysOfWeek() {
        // There is no setter. Callers change the days through the live list returned here, which
        // is created empty on first access.
        if (daysOfWeek == null) {
            daysOfWeek = new ArrayList<DayOfWeekType>();
        }
        return this.daysOfWeek;
    }

    /**
     * Gets the value of the firstDayOfWeek property.
     */
    public DayOfWeekType getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Sets the value of the firstDayOfWeek property.
     */
    public void setFirstDayOfWeek(DayOfWeekType value) {
        this.firstDayOfWeek = value;
    }

}
