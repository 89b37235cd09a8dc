package com.aspose.email;

import com.aspose.email.internal.recurrence.CalendarComponent;
import com.aspose.email.internal.recurrence.ContactItemSource;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

public class CalendarRecurrence
{
    private DateCollection rDates;
    private DateCollection exDates;
    private DateCollection explicitDates;
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;
    private DateTime startTime = DateTime.MinValue.Clone();
    private DateTime endTime = DateTime.MinValue.Clone();

    private static final DateTime maxDate = new DateTime(9000, 12, 31);
    static final DateTime cutoffDate = new DateTime(2004, 12, 31, 23, 59, 59);

    public CalendarRecurrence()
    {
    }

    public CalendarRecurrence(String iCalendar)
    {
        this();

        ArgumentValidator.checkNotNull(iCalendar, XorStringDecoder.decode(new byte[] {}));

        iCalendar = StringUtils.trim(ICalendarUtils.stripWhitespace(iCalendar));
        String[] fields = StringUtils.split(iCalendar, '\n');
        boolean inVEvent = false;
        boolean inDefVEvent = false;
        boolean inDefVAlarm = false;
        java.lang.String defVEventUid = StringUtils.Empty;
        java.lang.String defVEventRecurId = StringUtils.Empty;

        for (String line : fields)
        {
            if (StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {})))
                inVEvent = true;
            else if (StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {})))
                inDefVEvent = true;
            else if (StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {})))
                inDefVAlarm = true;
            else
            {
                if ((inDefVEvent == false) && (inDefVAlarm == false))
                {
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        getRRules().add(RecurrenceRule.parse(line));
                        continue;
                    }
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        getExRules().add(RecurrenceRule.parse(line));
                        continue;
                    }
                    if (StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {})))
                    {
                        String[] parts = StringUtils.split(line, ':');
                        if (parts.length > 1)
                        {
                            String dateStr = parts[parts.length - 1];
                            if (StringUtils.isNullOrEmpty(dateStr) == true)
                                throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
                            setStartTime(ICalendarUtils.parseDateTime(dateStr).Clone());
                        }

                        defVEventRecurId = StringUtils.substring(line, StringUtils.lastIndexOfComparison(line, ":", (short) 5) + 1);
                    }
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        String[] parts = StringUtils.split(line, ':');
                        if (parts.length > 1)
                        {
                            String dateStr = parts[parts.length - 1];
                            if (StringUtils.isNullOrEmpty(dateStr) == false)
                                setEndTime(ICalendarUtils.parseDateTime(dateStr).Clone());
                        }
                        continue;
                    }
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        if (exDates == (DateCollection) null)
                            exDates = parseDates(line);
                        else
                            exDates.addRange(parseDates(line));
                        continue;
                    }
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        if (rDates == (DateCollection) null)
                            rDates = parseDates(line);
                        else
                            rDates.addRange(parseDates(line));
                        continue;
                    }
                }
                if (inVEvent == true)
                {
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        defVEventUid = StringUtils.substring(line, StringUtils.indexOfComparison(line, ":", (short) 5) + 1);
                        continue;
                    }
                    if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    {
                        defVEventRecurId = StringUtils.substring(line, StringUtils.indexOfComparison(line, ":", (short) 5) + 1);
                        continue;
                    }
                }
                if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                {
                    if (defVEventUid.length() != 0)
                    {
                        if (StringUtils.areEqual(defVEventUid, defVEventRecurId) == false)
                        {
                            if (explicitDates == (DateCollection) null)
                                explicitDates = new DateCollection();

                            explicitDates.addItem(ICalendarUtils.parseDateTime(defVEventRecurId).Clone());
                        }
                    }
                    inVEvent = false;
                    defVEventUid = StringUtils.Empty;
                    defVEventRecurId = StringUtils.Empty;
                }

                if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    inDefVEvent = false;

                if ((StringUtils.startsWith(line, XorStringDecoder.decode(new byte[] {}))))
                    inDefVAlarm = false;
            }
        }

        if ((getRRules().size() == 0) && (getExRules().size() == 0))
            return;

        if (DateTime.op_Equality(startTime, DateTime.MinValue) == true)
            throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
    }
    
    /// <summary>
    /// This method returns all the dates/times in the recurring calendar item from the start time "StartDate" to the maximum Date
    /// (i.e. 31st December 9000). Use the overloads taking a date range or a maximum count
    /// whenever you need only a small number of occurrences. Please note that this method may consume a lot of memory depending 
    /// on the recurrence pattern and how far in the future it expands.
    /// </summary>
    /// <exception cref="AsposeException">
    /// Thrown if the start date is not set.
    /// </exception>
    public final DateCollection generateOccurrences()
    {
        return generateOccurrencesBetween(getStartTime().Clone(), maxDate.Clone());
    }

    final DateCollection generateAllOccurrences()
    {
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue) == true)
            throw new AsposeException(XorStringDecoder.decode(new byte[] {}));

        return collectOccurrences(getStartTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
    }
    
    /// <summary>
    /// This method returns at most maxCount dates/times in the recurring calendar item from the start time "StartDate" to the maximum Date
    /// (i.e. 31st December 9000).
    /// </summary>
    /// <exception cref="AsposeException">
    /// Thrown if the start date is not set.
    /// </exception>
    public final DateCollection generateOccurrences(int maxCount)
    {
        return generateLimitedOccurrencesBetween(getStartTime().Clone(), CalendarRecurrence.maxDate.Clone(), maxCount);
    }

    final DateCollection generateLimitedOccurrences(int maxCount)
    {
        if (maxCount <= 0)
            throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue) == true)
            throw new AsposeException(XorStringDecoder.decode(new byte[] {}));

        return collectOccurrences(getStartTime().Clone(), CalendarRecurrence.maxDate.Clone(), maxCount);
    }

    /// <summary>
    /// This method returns all the dates/times in the recurring calendar event occurring between "rangeStartDate" and "rangeEndDate".
    /// Note that we advise against calling this method if you do not need all of the occurrences. This method may also consume 
    /// a lot of memory depending on the recurrence pattern and how far ahead it expands. 
    /// </summary>
    /// <exception cref="AsposeException">
    /// Thrown if the start date is not set.
    /// </exception>
    public final DateCollection generateOccurrences(Date rangeStartDate, Date rangeEndDate)
    {
        return generateOccurrencesBetween(DateTime.fromJava(rangeStartDate), DateTime.fromJava(rangeEndDate));
    }

    DateCollection generateOccurrencesBetween(DateTime startTime, DateTime endTime)
    {
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue) == true)
            throw new AsposeException(XorStringDecoder.decode(new byte[] {}));

        if ((LicenseLoader.checkLicensed() == 0) && (DateTime.op_GreaterThan(endTime, cutoffDate) == true))
            cutoffDate.CloneTo(endTime);

        return collectOccurrences(startTime.Clone(), endTime.Clone(), Integer.MAX_VALUE);
    }

    final DateCollection generateOccurrencesFrom(DateTime rangeEndDate)
    {
        return collectOccurrences(getStartTime().Clone(), rangeEndDate.Clone(), Integer.MAX_VALUE);
    }

    /// <summary>
    /// This method returns the first maxCount number of dates/times in the recurring calendar event occurring between "rangeStartDate" and "rangeEndDate".
    /// @param rangeStartDate Date The start of the range.
    /// @param rangeEndDate Date The end of the range.
    /// @param maxCount int The maximum number of occurrences requested.
    /// @return The list of occurrences (limited by maxCount).
    /// @exception AsposeException Thrown if the start date is not set.
    /// </summary>
    public final DateCollection generateOccurrences(Date rangeStartDate, Date rangeEndDate, int maxCount)
    {
        return generateLimitedOccurrencesBetween(DateTime.fromJava(rangeStartDate), DateTime.fromJava(rangeEndDate), maxCount);
    }

    DateCollection generateLimitedOccurrencesBetween(DateTime rangeStartDate, DateTime rangeEndDate, int maxCount)
    {
        if (maxCount <= 0)
            throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue) == true)
            throw new AsposeException(XorStringDecoder.decode(new byte[] {}));

        if ((LicenseLoader.checkLicensed() == 0) && (DateTime.op_GreaterThan(rangeEndDate, cutoffDate) == true))
            cutoffDate.CloneTo(rangeEndDate);

        return collectOccurrences(rangeStartDate.Clone(), rangeEndDate.Clone(), maxCount);
    }

    private DateCollection collectOccurrences(DateTime rangeStartDate, DateTime rangeEndDate, int maxCount)
    {
        DateCollection result;

        result = collectRuleOccurrences(getRRules(), rangeStartDate.Clone(), rangeEndDate.Clone(), maxCount);
        if (result.size() == 0 && DateTime.op_GreaterThanOrEqual(getStartTime(), rangeStartDate) && DateTime.op_LessThanOrEqual(getStartTime(), rangeEndDate))
            result.addItem(getStartTime().Clone());

        if ((isSimpleRecurrence() == true) && (result.size() == maxCount))
        {
            result.sort();
            return result;
        }

        DateCollection exTimes = new DateCollection();
        for (int i = 0; i < getExRules().size(); i++)
            exTimes.addRange(((RecurrenceRule) getExRules().get_Item(i)).collectOccurrences(getStartTime().Clone(), rangeStartDate.Clone(), rangeEndDate.Clone(), maxCount));

        for (int i = 0; i < exTimes.size(); i++)
            result.removeItem(((DateTime) exTimes.get_Item(i)).Clone());

        exTimes.clear();
        for (int i = 0; i < getRDates().size(); i++)
        {
            if (result.containsItem(((DateTime) getRDates().get_Item(i)).Clone()) == false)
                result.addItem(((DateTime) getRDates().get_Item(i)).Clone());
        }

        for (int i = 0; i < getExDates().size(); i++)
        {
            if (exTimes.containsItem(((DateTime) getExDates().get_Item(i)).Clone()) == false)
                exTimes.addItem(((DateTime) getExDates().get_Item(i)).Clone());
        }

        for (int i = 0; i < exTimes.size(); i++)
            result.removeItem(((DateTime) exTimes.get_Item(i)).Clone());

        if (((explicitDates != (DateCollection) null) && (explicitDates.size() != 0)) || (result.size() < maxCount))
        {
            // Sort our list of time points; we'll need it sorted for later operations
            result.sort();

            if (explicitDates != (DateCollection) null)
            {
                for (int i = 0; i < explicitDates.size(); i++)
                {
                    for (int j = 0; j < result.size(); j++)
                    {
                        if (DateTime.op_LessThan((DateTime) explicitDates.get_Item(i), (DateTime) result.get_Item(j)) == true)
                        {
                            result.set_Item(j, ((DateTime) explicitDates.get_Item(i)).Clone());
                            break;
                        }
                    }
                }
            }
            return limitCollection(result, maxCount);
        }
        else
            return limitCollection(result, maxCount);
    }

    /// <summary>
    /// Loads a CalendarRecurrence object from an iCalendar-formatted string. 
    /// </summary>
    /// <param name="iCalendar">The iCalendar-format string to load.</param>
    /// <returns>A new CalendarRecurrence loaded from the iCalendar string.</returns>
    public static CalendarRecurrence fromiCalendar(String iCalendar)
    {
        return new CalendarRecurrence(iCalendar);
    }

    /// <summary>
    /// Loads a CalendarRecurrence object from a Recurrence formatted string. 
    /// </summary>
    /// <param name="recurrence">The Recurrence format string to load.</param>
    /// <returns>A new CalendarRecurrence loaded from the Recurrence string.</returns>
    public static CalendarRecurrence fromRecurrence(String recurrence)
    {
        ContactItemSource ci = new ContactItemSource();
        ci.load(recurrence);
        return fromRecurrence(ci.getComponent());
    }

    /// <summary>
    /// Loads a CalendarRecurrence object from a parsed recurrence component. 
    /// </summary>
    /// <param name="recurrence">The recurrence component to load.</param>
    /// <returns>A new CalendarRecurrence loaded from the component.</returns>
    public static CalendarRecurrence fromRecurrence(CalendarComponent recurrence)
    {
        RecurrenceConverter rc = new RecurrenceConverter();
        return rc.convert(recurrence);
    }

    /// <summary>
    /// Generates an iCalendar string from the calendar recurrence object. 
    /// </summary>
    /// <returns>An iCalendar string containing the calendar recurrence.</returns>
    public final String toiCalendar()
    {
        String res;

        res = StringUtils.concat(new String[] { formatStart(),
            formatRules(XorStringDecoder.decode(new byte[] {}), getRRules()),
            formatRules(XorStringDecoder.decode(new byte[] {}), getExRules()),
            formatDates(XorStringDecoder.decode(new byte[] {}), getRDates()),
            formatDates(XorStringDecoder.decode(new byte[] {}), getExDates())
            });

        if (StringUtils.endsWith(res, "\n") == true)
            res = StringUtils.substring(res, 0, res.length() - 1);

        return ICalendarUtils.stripNewlines(res);
    }
    
    /// <summary>
    /// Gets the start date and time of the recurring calendar event.
    /// </summary>
    public final Date getStartDate()
    {
        return DateTime.toJava(getStartTime());
    }
    
    DateTime getStartTime()
    {
        return startTime;
    }

    /// <summary>
    /// Sets the start date and time of the recurring calendar event.
    /// </summary>
    public final void setStartDate(Date value)
    {
        setStartTime(DateTime.fromJava(value));
    }
    
    void setStartTime(DateTime value)
    {
        value.CloneTo(startTime);
    }

    /// <summary>
    /// Gets the end date and time of the recurring calendar event.
    /// </summary>
    public final Date getEndDate()
    {
        return DateTime.toJava(getEndTime());
    }
        
    DateTime getEndTime()
    {
        return endTime;
    }
    
    /// <summary>
    /// Sets the end date and time of the recurring calendar event.
    /// </summary>
    public final void setEndDate(Date value)
    {
        setEndTime(DateTime.fromJava(value));
    }

    void setEndTime(DateTime value)
    {
        value.CloneTo(endTime);
    }

    /// <summary>
    /// Gets the list of Recurrence Rules defined for this object.
    /// </summary>
    public final RecurrenceRuleCollection getRRules()
    {
        if (rRules == (RecurrenceRuleCollection) null)
            rRules = new RecurrenceRuleCollection();

        return rRules;
    }

    /// <summary>
    /// Gets the list of Excluded Recurrence Rules defined for this object.
    /// </summary>
   public final RecurrenceRuleCollection  getExRules()
    {
        if (exRules == (RecurrenceRuleCollection) null)
            exRules = new RecurrenceRuleCollection();

        return exRules;
    }

   /// <summary>
   /// Gets the list of dates added to the recurring event.
   /// </summary>
   public final DateCollection getRDates()
    {
        if (rDates == (DateCollection) null)
            rDates = new DateCollection();

        return rDates;
    }

   /// <summary>
   /// Gets the list of dates excluded from the recurring event. 
   /// </summary>
   public final DateCollection getExDates()
    {
        if (exDates == (DateCollection) null)
            exDates = new DateCollection();

        return exDates;
    }

    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules,
                                                                                    DateTime rangeStart, DateTime rangeEnd, int maxCount)
    {
        DateCollection collectedRules = new DateCollection();
        DateCollection myList;

        for (int i = 0; i < rules.size(); i++)
        {
            myList = ((RecurrenceRule) rules.get_Item(i)).collectOccurrences(getStartTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), maxCount);

            for (int j = 0; j < myList.size(); j++)
            {
                if (collectedRules.containsItem(((DateTime) myList.get_Item(j)).Clone()) == false)
                    collectedRules.addItem(((DateTime) myList.get_Item(j)).Clone());

                if ((rules.size() == 1) && (isSimpleRecurrence() == true) && (collectedRules.size() == maxCount))
                    return collectedRules;
            }
        }

        return collectedRules;
    }

    private static DateCollection parseDates(String line)
    {
        DateCollection resultList = new DateCollection();
        if ("".equals(line) == false)
        {
            line = StringUtils.substring(line, StringUtils.indexOf(line, ":") + 1);
            String[] dateParts = StringUtils.split(line, ',');

            for (int i = 0; i < dateParts.length; i++)
                resultList.addItem(ICalendarUtils.parseDateTime(dateParts[i]).Clone());
        }

        return resultList;
    }

    private String formatRules(String fieldBeg, RecurrenceRuleCollection collection)
    {
        String res = "";

        if (collection.size() != 0)
        {
            for (int j = 0; j < collection.size(); j++)
                res = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { res, fieldBeg, ((RecurrenceRule) collection.get_Item(j)).buildRuleString() });
        }

        return res;
    }

    private String formatDates(String fieldBeg, DateCollection collection)
    {
        String res;

        if (collection.size() > 0)
        {
            res = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { fieldBeg, ":" });
            for (int j = 0; j < collection.size(); j++)
                res = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { res, ((DateTime) collection.get_Item(j)).Clone(), ((j + 1) == collection.size()) ? "" : "," });
            res = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { res });
        }
        else
            res = "";

        return res;
    }

    private String formatStart()
    {
        return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { getStartTime().Clone() });
    }

    private boolean isSimpleRecurrence()
    {
        if (((getExRules() == (RecurrenceRuleCollection) null) || (getExRules().size() == 0)) &&
            ((getRDates() == (DateCollection) null) || (getRDates().size() == 0)) &&
            ((getExDates() == (DateCollection) null) || (getExDates().size() == 0)) &&
            ((explicitDates == (DateCollection) null) || (explicitDates.size() == 0)))
            return true;
        else
            return false;
    }

    private DateCollection limitCollection(DateCollection collection, int maxCount)
    {
        collection.sort();
        DateCollection resCollection;

        if (collection.size() <= maxCount)
            return collection;
        else
        {
            resCollection = new DateCollection();

            for (int i = 0; i < maxCount; i++)
                resCollection.addItem(((DateTime) collection.get_Item(i)).Clone());
        }

        return resCollection;
    }
    
    public boolean equals(CalendarRecurrence other)
    {
        if (ReferenceComparer.referenceEquals((CalendarRecurrence) null, other))
            return false;
        if (ReferenceComparer.referenceEquals((CalendarRecurrence) this, other))
            return true;
        return ReferenceComparer.areEqual(other.getRDates(), getRDates()) && (ReferenceComparer.areEqual(other.getExDates(), getExDates()) && (ReferenceComparer.areEqual(other.getRRules(), getRRules()) && (ReferenceComparer.areEqual(other.getExRules(), getExRules()) && (other.getStartTime().equals(getStartTime().Clone()) && other.getEndTime().equals(getEndTime().Clone())))));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReferenceComparer.referenceEquals(null, obj))
            return false;
        if (ReferenceComparer.referenceEquals(this, obj))
            return true;
        if (ReferenceComparer.getType(obj) != TypeCast.typeOf(CalendarRecurrence.class))
            return false;
        return equals((CalendarRecurrence) obj);
    }

    @Override
    public int hashCode()
    {
        final int prime = 397;
        int result = getRDates().hashCode();
        result = result * prime ^ getExDates().hashCode();
        result = result * prime ^ getRRules().hashCode();
        result = result * prime ^ getExRules().hashCode();
        result = result * prime ^ getStartTime().hashCode();
        result = result * prime ^ getEndTime().hashCode();
        return result;
    }

    public static boolean op_Equality(CalendarRecurrence a, CalendarRecurrence b)
    {
        return ReferenceComparer.areEqual(a, b);
    }

    public static boolean op_Inequality(CalendarRecurrence a, CalendarRecurrence b)
    {
        return !ReferenceComparer.areEqual(a, b);
    }

}
