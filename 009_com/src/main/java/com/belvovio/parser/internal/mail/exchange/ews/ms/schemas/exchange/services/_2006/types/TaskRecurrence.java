package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing task recurrence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskRecurrenceType", propOrder =
        {
                "relativeYearlyRecurrence",
                "absoluteYearlyRecurrence",
                "relativeMonthlyRecurrence",
                "absoluteMonthlyRecurrence",
                "weeklyRecurrence",
                "dailyRecurrence",
                "dailyRegeneration",
                "weeklyRegeneration",
                "monthlyRegeneration",
                "yearlyRegeneration",
                "noEndRecurrence",
                "endDateRecurrence",
                "numberedRecurrence"
        })
public class TaskRecurrence {
    // The first ten fields are recurrence patterns and the last three are recurrence ranges. Each
    // is a separate optional element.
    @XmlElement(name = "RelativeYearlyRecurrence")
    protected RelativeYearlyRecurrencePattern relativeYearlyRecurrence;

    // Every pattern field is a plain reference with no cross-checks. Setting one pattern does not
    // clear another that is already set.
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

    // The regeneration fields come after the recurrence patterns in propOrder. Marshalling writes
    // each non-null field in exactly that sequence, so moving entries changes the XML element
    // order.
    @XmlElement(name = "DailyRegeneration")
    protected DailyRegeneratingPattern dailyRegeneration;

    @XmlElement(name = "WeeklyRegeneration")
    protected WeeklyRegeneratingPattern weeklyRegeneration;

    @XmlElement(name = "MonthlyRegeneration")
    protected MonthlyRegeneratingPattern monthlyRegeneration;

    @XmlElement(name = "YearlyRegeneration")
    protected YearlyRegeneratingPattern yearlyRegeneration;

    // The range fields follow all the patterns in propOrder. As with the patterns, nothing here
    // keeps more than one range from being set at once.
    @XmlElement(name = "NoEndRecurrence")
    protected NoEndRecurrenceRange noEndRecurrence;

    @XmlElement(name = "EndDateRecurrence")
    protected EndDateRecurrenceRange endDateRecurrence;

    @XmlElement(name = "NumberedRecurrence")
    protected NumberedRecurrence numberedRecurrence;

    /**
     * Gets the value of the relativeYearlyRecurrence property.
     */
    public RelativeYearlyRecurrencePattern getRelativeYearlyRecurrence() {
        return relativeYearlyRecurrence;
    }

    /**
     * Sets the value of the relativeYearlyRecurrence property.
     */
    public void setRelativeYearlyRecurrence(RelativeYearlyRecurrencePattern value) {
        // The setters store the given object without copying or validation. Passing null removes
        // that element from the serialized output.
        this.relativeYearlyRecurrence = value;
    }

    /**
     * Gets the value of the absoluteYearlyRecurrence property.
     */
    public AbsoluteYearlyRecurrencePattern getAbsoluteYearlyRecurrence() {
        return absoluteYearlyRecurrence;
    }

    /**
     * Sets the value of the absoluteYearlyRecurrence property.
     */
    public void setAbsoluteYearlyRecurrence(AbsoluteYearlyRecurrencePattern value) {
        this.absoluteYearlyRecurrence = value;
    }

    /**
     * Gets the value of the relativeMonthlyRecurrence property.
     */
    public RelativeMonthlyRecurrencePattern getRelativeMonthlyRecurrence() {
        return relativeMonthlyRecurrence;
    }

    /**
     * Sets the value of the relativeMonthlyRecurrence property.
     */
    public void setRelativeMonthlyRecurrence(RelativeMonthlyRecurrencePattern value) {
        this.relativeMonthlyRecurrence = value;
    }

    /**
     * Gets the value of the absoluteMonthlyRecurrence property.
     */
    public AbsoluteMonthlyRecurrencePattern getAbsoluteMonthlyRecurrence() {
        return absoluteMonthlyRecurrence;
    }

    /**
     * Sets the value of the absoluteMonthlyRecurrence property.
     */
    public void setAbsoluteMonthlyRecurrence(AbsoluteMonthlyRecurrencePattern value) {
        this.absoluteMonthlyRecurrence = value;
    }

    /**
     * Gets the value of the weeklyRecurrence property.
     */
    public WeeklyRecurrencePattern getWeeklyRecurrence() {
        return weeklyRecurrence;
    }

    /**
     * Sets the value of the weeklyRecurrence property.
     */
    public void setWeeklyRecurrence(WeeklyRecurrencePattern value) {
        this.weeklyRecurrence = value;
    }

    /**
     * Gets the dailyRecurrence property.
     */
    public DailyRecurrencePattern getDailyRecurrence() {
        return dailyRecurrence;
    }

    /**
     * Sets the value of the dailyRecurrence property.
     */
    public void setDailyRecurrence(DailyRecurrencePattern value) {
        this.dailyRecurrence = value;
    }

    /**
     * Gets the value of the dailyRegeneration property.
     */
    public DailyRegeneratingPattern getDailyRegeneration() {
        return dailyRegeneration;
    }

    /**
     * Sets the value of the dailyRegeneration property.
     */
    public void setDailyRegeneration(DailyRegeneratingPattern value) {
        this.dailyRegeneration = value;
    }

    /**
     * Gets the value of the weeklyRegeneration property.
     */
    public WeeklyRegeneratingPattern getWeeklyRegeneration() {
        return weeklyRegeneration;
    }

    /**
     * Sets the value of the weeklyRegeneration property.
     */
    public void setWeeklyRegeneration(WeeklyRegeneratingPattern value) {
        this.weeklyRegeneration = value;
    }

    /**
     * Gets the value of the monthlyRegeneration property.
     */
    public MonthlyRegeneratingPattern getMonthlyRegeneration() {
        return monthlyRegeneration;
    }

    /**
     * Sets the value of the monthlyRegeneration property.
     */
    public void setMonthlyRegeneration(MonthlyRegeneratingPattern value) {
        this.monthlyRegeneration = value;
    }

    /**
     * Gets the value of the yearlyRegeneration property.
     */
    public YearlyRegeneratingPattern getYearlyRegeneration() {
        return yearlyRegeneration;
    }

    /**
     * Sets the value of the yearlyRegeneration property.
     */
    public void setYearlyRegeneration(YearlyRegeneratingPattern value) {
        this.yearlyRegeneration = value;
    }

    /**
     * Gets the value of the noEndRecurrence property.
     */
    public NoEndRecurrenceRange getNoEndRecurrence() {
        return noEndRecurrence;
    }

    /**
     * Sets the value of the noEndRecurrence property.
     */
    public void setNoEndRecurrence(NoEndRecurrenceRange value) {
        this.noEndRecurrence = value;
    }

    /**
     * Gets the value of the endDateRecurrence property.
     */
    public EndDateRecurrenceRange getEndDateRecurrence() {
        return endDateRecurrence;
    }

    /**
     * Sets the value of the endDateRecurrence property.
     */
    public void setEndDateRecurrence(EndDateRecurrenceRange value) {
        this.endDateRecurrence = value;
    }

    /**
     * Gets the value of the numberedRecurrence property.
     */
    public NumberedRecurrence getNumberedRecurrence() {
        // NumberedRecurrence is the only range type whose name lacks the Range suffix. Use the
        // name as declared when adding mappings.
        return numberedRecurrence;
    }

    /**
     * Sets the value of the numberedRecurrence property.
     */
    public void setNumberedRecurrence(NumberedRecurrence value) {
        this.numberedRecurrence = value;
    }
}
