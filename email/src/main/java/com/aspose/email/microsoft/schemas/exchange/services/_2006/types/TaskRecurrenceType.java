package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
public class TaskRecurrenceType {
    // The first ten fields are recurrence patterns and the last three are recurrence ranges. Each
    // is a separate optional element.
    @XmlElement(name = "RelativeYearlyRecurrence")
    protected RelativeYearlyRecurrencePatternType relativeYearlyRecurrence;

    // Every pattern field is a plain reference with no cross-checks. Setting one pattern does not
    // clear another that is already set.
    @XmlElement(name = "AbsoluteYearlyRecurrence")
    protected AbsoluteYearlyRecurrencePatternType absoluteYearlyRecurrence;

    @XmlElement(name = "RelativeMonthlyRecurrence")
    protected RelativeMonthlyRecurrencePatternType relativeMonthlyRecurrence;

    @XmlElement(name = "AbsoluteMonthlyRecurrence")
    protected AbsoluteMonthlyRecurrencePatternType absoluteMonthlyRecurrence;

    @XmlElement(name = "WeeklyRecurrence")
    protected WeeklyRecurrencePatternType weeklyRecurrence;

    @XmlElement(name = "DailyRecurrence")
    protected DailyRecurrencePatternType dailyRecurrence;

    // The regeneration fields come after the recurrence patterns in propOrder. Marshalling writes
    // each non-null field in exactly that sequence, so moving entries changes the XML element
    // order.
    @XmlElement(name = "DailyRegeneration")
    protected DailyRegeneratingPatternType dailyRegeneration;

    @XmlElement(name = "WeeklyRegeneration")
    protected WeeklyRegeneratingPatternType weeklyRegeneration;

    @XmlElement(name = "MonthlyRegeneration")
    protected MonthlyRegeneratingPatternType monthlyRegeneration;

    @XmlElement(name = "YearlyRegeneration")
    protected YearlyRegeneratingPatternType yearlyRegeneration;

    // The range fields follow all the patterns in propOrder. As with the patterns, nothing here
    // keeps more than one range from being set at once.
    @XmlElement(name = "NoEndRecurrence")
    protected NoEndRecurrenceRangeType noEndRecurrence;

    @XmlElement(name = "EndDateRecurrence")
    protected EndDateRecurrenceRangeType endDateRecurrence;

    @XmlElement(name = "NumberedRecurrence")
    protected NumberedRecurrenceRangeType numberedRecurrence;

    /**
     * Gets the value of the relativeYearlyRecurrence property.
     */
    public RelativeYearlyRecurrencePatternType getRelativeYearlyRecurrence() {
        return relativeYearlyRecurrence;
    }

    /**
     * Sets the value of the relativeYearlyRecurrence property.
     */
    public void setRelativeYearlyRecurrence(RelativeYearlyRecurrencePatternType value) {
        // The setters store the given object without copying or validation. Passing null removes
        // that element from the serialized output.
        this.relativeYearlyRecurrence = value;
    }

    /**
     * Gets the value of the absoluteYearlyRecurrence property.
     */
    public AbsoluteYearlyRecurrencePatternType getAbsoluteYearlyRecurrence() {
        return absoluteYearlyRecurrence;
    }

    /**
     * Sets the value of the absoluteYearlyRecurrence property.
     */
    public void setAbsoluteYearlyRecurrence(AbsoluteYearlyRecurrencePatternType value) {
        this.absoluteYearlyRecurrence = value;
    }

    /**
     * Gets the value of the relativeMonthlyRecurrence property.
     */
    public RelativeMonthlyRecurrencePatternType getRelativeMonthlyRecurrence() {
        return relativeMonthlyRecurrence;
    }

    /**
     * Sets the value of the relativeMonthlyRecurrence property.
     */
    public void setRelativeMonthlyRecurrence(RelativeMonthlyRecurrencePatternType value) {
        this.relativeMonthlyRecurrence = value;
    }

    /**
     * Gets the value of the absoluteMonthlyRecurrence property.
     */
    public AbsoluteMonthlyRecurrencePatternType getAbsoluteMonthlyRecurrence() {
        return absoluteMonthlyRecurrence;
    }

    /**
     * Sets the value of the absoluteMonthlyRecurrence property.
     */
    public void setAbsoluteMonthlyRecurrence(AbsoluteMonthlyRecurrencePatternType value) {
        this.absoluteMonthlyRecurrence = value;
    }

    /**
     * Gets the value of the weeklyRecurrence property.
     */
    public WeeklyRecurrencePatternType getWeeklyRecurrence() {
        return weeklyRecurrence;
    }

    /**
     * Sets the value of the weeklyRecurrence property.
     */
    public void setWeeklyRecurrence(WeeklyRecurrencePatternType value) {
        this.weeklyRecurrence = value;
    }

    /**
     * Gets the dailyRecurrence property.
     */
    public DailyRecurrencePatternType getDailyRecurrence() {
        return dailyRecurrence;
    }

    /**
     * Sets the value of the dailyRecurrence property.
     */
    public void setDailyRecurrence(DailyRecurrencePatternType value) {
        this.dailyRecurrence = value;
    }

    /**
     * Gets the value of the dailyRegeneration property.
     */
    public DailyRegeneratingPatternType getDailyRegeneration() {
        return dailyRegeneration;
    }

    /**
     * Sets the value of the dailyRegeneration property.
     */
    public void setDailyRegeneration(DailyRegeneratingPatternType value) {
        this.dailyRegeneration = value;
    }

    /**
     * Gets the value of the weeklyRegeneration property.
     */
    public WeeklyRegeneratingPatternType getWeeklyRegeneration() {
        return weeklyRegeneration;
    }

    /**
     * Sets the value of the weeklyRegeneration property.
     */
    public void setWeeklyRegeneration(WeeklyRegeneratingPatternType value) {
        this.weeklyRegeneration = value;
    }

    /**
     * Gets the value of the monthlyRegeneration property.
     */
    public MonthlyRegeneratingPatternType getMonthlyRegeneration() {
        return monthlyRegeneration;
    }

    /**
     * Sets the value of the monthlyRegeneration property.
     */
    public void setMonthlyRegeneration(MonthlyRegeneratingPatternType value) {
        this.monthlyRegeneration = value;
    }

    /**
     * Gets the value of the yearlyRegeneration property.
     */
    public YearlyRegeneratingPatternType getYearlyRegeneration() {
        return yearlyRegeneration;
    }

    /**
     * Sets the value of the yearlyRegeneration property.
     */
    public void setYearlyRegeneration(YearlyRegeneratingPatternType value) {
        this.yearlyRegeneration = value;
    }

    /**
     * Gets the value of the noEndRecurrence property.
     */
    public NoEndRecurrenceRangeType getNoEndRecurrence() {
        return noEndRecurrence;
    }

    /**
     * Sets the value of the noEndRecurrence property.
     */
    public void setNoEndRecurrence(NoEndRecurrenceRangeType value) {
        this.noEndRecurrence = value;
    }

    /**
     * Gets the value of the endDateRecurrence property.
     */
    public EndDateRecurrenceRangeType getEndDateRecurrence() {
        return endDateRecurrence;
    }

    /**
     * Sets the value of the endDateRecurrence property.
     */
    public void setEndDateRecurrence(EndDateRecurrenceRangeType value) {
        this.endDateRecurrence = value;
    }

    /**
     * Gets the value of the numberedRecurrence property.
     */
    public NumberedRecurrenceRangeType getNumberedRecurrence() {
        // NumberedRecurrence is the only range type whose name lacks the Range suffix. Use the
        // name as declared when adding mappings.
        return numberedRecurrence;
    }

    /**
     * Sets the value of the numberedRecurrence property.
     */
    public void setNumberedRecurrence(NumberedRecurrenceRangeType value) {
        this.numberedRecurrence = value;
    }
}
