package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class Recurrence {

    // Fields are marshalled in propOrder, so the pattern elements come before the range elements.
    @XmlElement(name = "RelativeYearlyRecurrence")
    protected RelativeYearlyRecurrencePattern relativeYearlyRecurrence;
    @XmlElement(name = "AbsoluteYearlyRecurrence")
    protected AbsoluteYearlyRecurrencePattern absoluteYearlyRecurrence;
    @XmlElement(name = "RelativeMonthlyRecurrence")
    protected RelativeMonthlyRecurrencePattern relativeMonthlyRecurrence;
    @XmlElement(name = "AbsoluteMonthlyRecurrence")
    protected AbsoluteMonthlyRecurrencePattern absoluteMonthlyRecurrence;
    @XmlElement(name = "WeeklyRecurrence")
    protected WeeklyRecurrencePattern weeklyRecurrence;
    @XmlElement(name = "DailyRecurrence")
    protected DailyRecurrencePattern dailyRecurrence;
    // The range fields follow the patterns; any of them that is non-null is written.
    @XmlElement(name = "NoEndRecurrence")
    protected NoEndRecurrenceRange noEndRecurrence;
    @XmlElement(name = "EndDateRecurrence")
    protected EndDateRecurrenceRange endDateRecurrence;
    @XmlElement(name = "NumberedRecurrence")
    protected NumberedRecurrence numberedRecurrence;

    // The setters do not clear sibling fields. Setting two patterns leaves both non-null, and both
    // are marshalled.
    public void setRelativeYearlyRecurrence(RelativeYearlyRecurrencePattern _value) {
        relativeYearlyRecurrence = _value;
    }

    public void setAbsoluteYearlyRecurrence(AbsoluteYearlyRecurrencePattern _value) {
        absoluteYearlyRecurrence = _value;
    }

    public void setRelativeMonthlyRecurrence(RelativeMonthlyRecurrencePattern _value) {
        relativeMonthlyRecurrence = _value;
    }

    public void setAbsoluteMonthlyRecurrence(AbsoluteMonthlyRecurrencePattern _value) {
        absoluteMonthlyRecurrence = _value;
    }

    public void setWeeklyRecurrence(WeeklyRecurrencePattern _value) {
        weeklyRecurrence = _value;
    }

    public void setDailyRecurrence(DailyRecurrencePattern _value) {
        dailyRecurrence = _value;
    }

    public void setNoEndRecurrence(NoEndRecurrenceRange _value) {
        noEndRecurrence = _value;
    }

    public void setEndDateRecurrence(EndDateRecurrenceRange _value) {
        endDateRecurrence = _value;
    }

    public void setNumberedRecurrence(NumberedRecurrence _value) {
        numberedRecurrence = _value;
    }
}
