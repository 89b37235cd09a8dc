/*
 * Holds one recurrence as JAXB-bound fields: six pattern slots (relative and absolute yearly,
 * relative and absolute monthly, weekly, daily) and three range slots (no end, end date,
 * numbered). Callers fill it through the setters, and JAXB writes each non-null field as the child
 * element named in its @XmlElement. No field is marked required, so an instance with nothing set
 * marshals to an empty element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RecurrenceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurrenceType", propOrder = {
    "relativeYearlyRecurrence",
    "absoluteYearlyRecurrence",
    "relativeMonthlyRecurrence",
    "absoluteMonthlyRecurrence",
    "weeklyRecurrence",
    "dailyRecurrence",
    "noEndRecurrence",
    "endDateRecurrence",
    "numberedRecurrence"
})
public class RecurrenceType {

    // Fields are marshalled in propOrder, so the pattern elements come before the range elements.
    @XmlElement(name = "RelativeYearlyRecurrence")
    protected RelativeYearlyRecurrencePatternType relativeYearlyRecurrence;
    @XmlElement(name = "AbsoluteYearlyRecurrence")
    protected AbsoluteYearlyRecurrencePatternType absoluteYearlyRecurrence;
    // RelativeMonthly and RelativeYearly both carry DaysOfWeek and DayOfWeekIndex, but the yearly
    // form adds Month and extends RecurrencePatternBaseType, whereas the monthly one extends
    // IntervalRecurrencePatternBaseType.
    @XmlElement(name = "RelativeMonthlyRecurrence")
    protected RelativeMonthlyRecurrencePatternType relativeMonthlyRecurrence;
    @XmlElement(name = "AbsoluteMonthlyRecurrence")
    protected AbsoluteMonthlyRecurrencePatternType absoluteMonthlyRecurrence;
    @XmlElement(name = "WeeklyRecurrence")
    protected WeeklyRecurrencePatternType weeklyRecurrence;
    @XmlElement(name = "DailyRecurrence")
    protected DailyRecurrencePatternType dailyRecurrence;
    // The range fields follow the patterns; any of them that is non-null is written.
    @XmlElement(name = "NoEndRecurrence")
    protected NoEndRecurrenceRangeType noEndRecurrence;
    // Nothing here checks that exactly one range is set, so a reader must look at all three range
    // fields.
    @XmlElement(name = "EndDateRecurrence")
    protected EndDateRecurrenceRangeType endDateRecurrence;
    @XmlElement(name = "NumberedRecurrence")
    protected NumberedRecurrenceRangeType numberedRecurrence;

    // The setters do not clear sibling fields. Setting two patterns leaves both non-null, and both
    // are marshalled.
    public void setRelativeYearlyRecurrence(RelativeYearlyRecurrencePatternType _value) {
        // Passing null empties the slot, and the element is then left out of the XML; every setter
        // in this class behaves the same way.
        relativeYearlyRecurrence = _value;
    }

    public void setAbsoluteYearlyRecurrence(AbsoluteYearlyRecurrencePatternType _value) {
        absoluteYearlyRecurrence = _value;
    }

    public void setRelativeMonthlyRecurrence(RelativeMonthlyRecurrencePatternType _value) {
        relativeMonthlyRecurrence = _value;
    }

    public void setAbsoluteMonthlyRecurrence(AbsoluteMonthlyRecurrencePatternType _value) {
        absoluteMonthlyRecurrence = _value;
    }

    public void setWeeklyRecurrence(WeeklyRecurrencePatternType _value) {
        weeklyRecurrence = _value;
    }

    public void setDailyRecurrence(DailyRecurrencePatternType _value) {
        dailyRecurrence = _value;
    }

    public void setNoEndRecurrence(NoEndRecurrenceRangeType _value) {
        noEndRecurrence = _value;
    }

    public void setEndDateRecurrence(EndDateRecurrenceRangeType _value) {
        endDateRecurrence = _value;
    }

    public void setNumberedRecurrence(NumberedRecurrenceRangeType _value) {
        numberedRecurrence = _value;
    }
}
