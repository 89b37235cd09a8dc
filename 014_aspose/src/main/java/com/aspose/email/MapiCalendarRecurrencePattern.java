package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 * <p>Represents base class for specific patterns of <c>MapiCalendarRecurrenceInfo</c> class.</p>
 * <p>It contains the information applied to all MapiCalendarRecurrencePattern classes, such as
 * start and end dates, and appointment pattern exceptions. </p>
 */
public abstract class MapiCalendarRecurrencePattern
{
    /**
     * <p>The start time of the pattern appointment.</p>
     */
    private DateTime startTime = new DateTime();

    /**
     * <p>The end time of the pattern appointment.</p>
     */
    private DateTime endTime = new DateTime();

    /**
     * <p>The frequency value.</p>
     */
    private int frequency;

    /**
     * <p>The pattern type of recurrence appointment.</p>
     */
    private int patternType;

    /**
     * <p>The calendar type.</p>
     */
    private int calendarType;

    /**
     * <p>The end type.</p>
     */
    private int endType;

    /**
     * <p>The appointment occurrence count.</p>
     */
    private long occurrenceCount;

    /**
     * <p>The starting day of the week.</p>
     */
    private int weekStartDay;

    /**
     * <p>The exceptions of the pattern appointment.</p>
     */
    private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();

    /**
     * <p>The deleted instance dates.</p>
     */
    private final IGenericList<DateTime> deletedInstanceDates = new List<DateTime>();

    /**
     * <p>The modified instance dates.</p>
     */
    private final IGenericList<DateTime> modifiedInstanceDates = new List<DateTime>();

    private boolean slidingFlag;

    private MapiCalendarTimeZone timeZone;

    /**
     * Sets the time zone used to convert the returned start and end dates.
     *
     * @param value the time zone
     */
    void setTimeZone(MapiCalendarTimeZone value) {
        timeZone = value;
    }

    final Date convertToDate(DateTime value) {
        DateTime dt = value.Clone();
        if (this.timeZone != null) {
            dt = this.timeZone.toUniversalTime(dt);
        }
        return DateTimeConverter.toJavaDate(dt);
    }

    /**
     * Gets Kind
     * @return Kind
     */
    abstract int getPatternKind();

    public final Date getStartDate() {
        return convertToDate(this.getStartDateTime());
    }

    DateTime getStartDateTime() {
        return this.startTime;
    }

    public final void setStartDate(Date value) {
        this.setStartDateTime(DateTimeConverter.fromJavaDate(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startTime);
    }

    public final Date getEndDate() {
        return convertToDate(this.getEndDateTime());
    }

    DateTime getEndDateTime() {
        return this.endTime;
    }

    public final void setEndDate(Date value) {
        this.setEndDateTime(DateTimeConverter.fromJavaDate(value));
    }


    void setEndDateTime(DateTime value) {
        value.CloneTo(this.endTime);
    }

    /**
     * Gets the period between occurrences.
     * @return The period between occurrences.
     */
    public abstract long getPeriod();

    /**
     * Sets the period between occurrences.
     * @param value The period between occurrences.
     */
    public abstract void setPeriod(long value);

    /**
     * <p>Gets the appointment period for the pattern appointment.</p>
     * <p>The frequency value controls the period for the occurrence appointments.</p>
     * @return int
     */
    public int getFrequency() {
        return this.frequency;
    }

    protected final void setFrequency(int value) {
        this.frequency = value;
    }

    /**
     * <p>Gets the starting day of the week for pattern appointment.</p>
     * @return int
     */
    public final int getWeekStartDay() {
        return this.weekStartDay;
    }

    /**
     * Sets the starting day of the week for pattern appointment.
     *
     * @param value the starting day of the week
     */
    public final void setWeekStartDay(int value) {
        this.weekStartDay = value;
    }

    /**
     * <p>Gets the occurrence count before the pattern ends.</p>
     * @return long
     */
    public final long getOccurrenceCount() {
        return this.occurrenceCount;
    }

    public final void setOccurrenceCount(long value) {
        this.occurrenceCount = value;
    }

    /**
     * <p>Gets the type of the appointment pattern.</p>
     * @return int
     */
    public final int getPatternType() {
        return this.patternType;
    }

    public final void setPatternType(int value) {
        this.patternType = value;
    }

    /**
     * <p>Gets the calendar type of the pattern appointment.</p>
     * @return int
     */
    public final int getCalendarType() {
        return this.calendarType;
    }

    public final void setCalendarType(int value) {
        this.calendarType = value;
    }

    /**
     * <p>Gets the appointment series ending condition.</p>
     * @return int
     */
    public final int getEndType() {
        return this.endType;
    }

    public final void setEndType(int value) {
        this.endType = value;
    }

    public final boolean getSlidingFlag() {
        return this.slidingFlag;
    }

    /**
     * Sets the sliding flag.
     *
     * @param value the sliding flag
     */
    public final void setSlidingFlag(boolean value) {
        this.slidingFlag = value;
    }


    /**
     * <p>Gets the exceptions of the pattern appointment.</p>
     * <p>The list contains the exception information about the pattern.</p>
     * @return IGenericList of MapiCalendarExceptionInfo
     */
    public final IGenericList<MapiCalendarExceptionInfo> getExceptions() {
        return this.exceptions;
    }

    /**
     * <p>Gets the dates of the appointments deleted from the pattern.</p>
     * @return IGenericList of Date
     */
    public IGenericList<Date> getDeletedInstanceDates() {
        return new DateTimeListWrapper(this.deletedInstanceDates);
    }

    IGenericList<DateTime> getDeletedInstanceDateTimes() {
        return this.deletedInstanceDates;
    }

    /**
     * <p>Gets the dates of the appointments modified from the pattern.</p>
     * @return IGenericList of Date
     */
    public IGenericList<Date> getModifiedInstanceDates() {
        return new DateTimeListWrapper(this.modifiedInstanceDates);
    }

    IGenericList<DateTime> getModifiedInstanceDateTimes() {
        return this.modifiedInstanceDates;
    }

    abstract void readFrom(StreamReader2 r);

    abstract RecurrenceRule getRecurrenceData();
}
