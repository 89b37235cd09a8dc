/*
 * Holds the data for one rule: start and end offsets, summary, description, an IndexedEntry and
 * two TransitionPair patterns, each set through a package-private method.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;

/**
 * Mutable state of one rule: its dates, names, entry and transition patterns.
 */
final class RecurrenceState
{
    /**
     * Each date field is a single fixed instance. copyStartDateTo and copyEndDateTo overwrite it
     * with copyTo, and the getters return that same instance, so changes made through a returned
     * value change this state.
     */
    private TimeSpanOffset startDate = new TimeSpanOffset();
    private String summary;
    private String description;
    private TimeSpanOffset endDate = new TimeSpanOffset();
    private IndexedEntry occurrence;
    private TransitionPair firstPattern;
    private TransitionPair secondPattern;

    RecurrenceState()
    {
        // Resets both dates to TimeSpanOffset.DEFAULT_VALUE; the other fields stay null until set.
        copyStartDateTo(TimeSpanOffset.DEFAULT_VALUE.copy());
        copyEndDateTo(TimeSpanOffset.DEFAULT_VALUE.copy());
    }

    /**
     * Gets the start date.
     */
    public final TimeSpanOffset getStartDate()
    {
        return startDate;
    }

    /**
     * Copies the argument's value into the stored start date; the stored instance itself is kept.
     */
    final void copyStartDateTo(TimeSpanOffset dateTime)
    {
        dateTime.copyTo(this.startDate);
    }

    /**
     * Gets the summary.
     */
    public final String getSummary()
    {
        return summary;
    }

    final void setSummary(String value)
    {
        this.summary = value;
    }

    /**
     * Gets the description.
     */
    public final String getDescription()
    {
        return description;
    }

    final void setDescription(String value)
    {
        this.description = value;
    }

    /**
     * Gets the end date.
     */
    public final TimeSpanOffset getEndDate()
    {
        return endDate;
    }

    final void copyEndDateTo(TimeSpanOffset dateTime)
    {
        // Copies the argument's value into the stored end date, the same way as copyStartDateTo.
        dateTime.copyTo(this.endDate);
    }

    /**
     * Gets the occurrence entry.
     */
    public final IndexedEntry getOccurrence()
    {
        return occurrence;
    }

    final void setOccurrence(IndexedEntry value)
    {
        this.occurrence = value;
    }

    final TransitionPair getFirstPattern()
    {
        return firstPattern;
    }

    final void setFirstPattern(TransitionPair value)
    {
        this.firstPattern = value;
    }

    final TransitionPair getSecondPattern()
    {
        return secondPattern;
    }

    final void setSecondPattern(TransitionPair value)
    {
        this.secondPattern = value;
    }
}
