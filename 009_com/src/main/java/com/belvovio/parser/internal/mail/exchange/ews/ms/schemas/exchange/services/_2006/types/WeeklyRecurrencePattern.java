package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class WeeklyRecurrencePattern extends IntervalRecurrencePatternBase {
    // @XmlList writes all days as one space-separated value inside a single DaysOfWeek element,
    // not as repeated elements.
    @XmlList
    @XmlElement(name = "DaysOfWeek", required = true)
    protected List<DayOfWeek> daysOfWeek;

    @XmlElement(name = "FirstDayOfWeek")
    protected DayOfWeek firstDayOfWeek;

    /**
     * Gets the value of the daysOfWeek property.
     */
    public List<DayOfWeek> getDaysOfWeek() {
        // There is no setter. Callers change the days through the live list returned here, which
        // is created empty on first access.
        if (daysOfWeek == null) {
            daysOfWeek = new ArrayList<DayOfWeek>();
        }
        return this.daysOfWeek;
    }

    /**
     * Gets the value of the firstDayOfWeek property.
     */
    public DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Sets the value of the firstDayOfWeek property.
     */
    public void setFirstDayOfWeek(DayOfWeek value) {
        this.firstDayOfWeek = value;
    }

}
