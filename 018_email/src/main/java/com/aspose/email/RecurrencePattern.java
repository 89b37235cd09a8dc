package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.TagHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.recurrence.RecurrenceInfo;
import com.aspose.email.internal.recurrence.RecurrenceXmlDocument;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/**
 * <p>Represents recurrence pattern of the appointment item.</p>
 */
public class RecurrencePattern
{
    private DateCollection rDates = null;
    private DateCollection exDates = null;
    private DateCollection recurrenceIds = null;

    private RecurrenceRuleCollection rRules = null;
    private RecurrenceRuleCollection exRules = null;
    
    private DateTime startTime = DateTime.MinValue.Clone();

    private DateTime endTime = DateTime.MinValue.Clone();

    /**
     * Upper bound for the date range when the caller gives none; generateOccurrences() uses it as
     * the range end.
     */
    private static final DateTime maxDate = new DateTime(9000, 12, 31);

    /**
     * In evaluation mode, any range end later than this is cut back to this moment.
     */
    static final DateTime evaluationLimit = new DateTime(2004, 12, 31, 23, 59, 59);

    public RecurrencePattern()
    {
    }

    /**
     * Collects the DTSTART of every VEVENT whose RECURRENCE-ID is non-empty and differs from its
     * own DTSTART. An event with no RECURRENCE-ID, or with one equal to its DTSTART, adds nothing.
     */
    private DateCollection parseRecurrenceIds(String[] lines)
    {
        DateCollection recurrenceIds = new DateCollection();
        String recurrenceId = StringHelper.EMPTY;
        String dtstart = StringHelper.EMPTY;
        boolean eventStarted = false;
        for (int i = 0; i < Array.boxing(lines).getLength(); i++)
        {
            if (StringHelper.startsWith(lines[i], "BEGIN:VEVENT"))
            {
                eventStarted = true;
            }

            // The search for ':' starts at index 5. The colon follows that in both matched
            // prefixes: index 13 in "RECURRENCE-ID:" and index 7 in "DTSTART:".
            if (eventStarted && StringHelper.startsWith(lines[i], "RECURRENCE-ID:"))
                recurrenceId = StringHelper.substring(lines[i], StringHelper.indexOf(lines[i], ":", (short) 5) + 1);

            if (eventStarted && StringHelper.startsWith(lines[i], "DTSTART:"))
                dtstart = StringHelper.substring(lines[i], StringHelper.indexOf(lines[i], ":", (short) 5) + 1);

            // State is reset at every END:VEVENT so that one event's values never pair with the
            // next event's.
            if (StringHelper.startsWith(lines[i], "END:VEVENT"))
            {
                if (recurrenceId.length() != 0 && !StringHelper.areEqual(recurrenceId, dtstart))
                {
                    recurrenceIds.addItem(ICalendarHelper.parseDateTime(dtstart).Clone());
                }

                eventStarted = false;
                recurrenceId = StringHelper.EMPTY;
                dtstart = StringHelper.EMPTY;
            }
        }

        return recurrenceIds;
    }

    /**
            <p>Creates new instance of the <c>RecurrencePattern</c> class initialized
            from the specified .ics format pattern string.</p>
     * @param pattern <p><see cref="String" />. String in .ics format.</p>
     * @throws Exception <p><see cref="Exception" />. If failed to parse the string.</p>
    */
    public RecurrencePattern(String pattern)
    {
        this();

        // Folded continuation lines are joined before the split, so each property sits on one line
        // for the prefix checks below.
        pattern = ICalendarHelper.unfold(pattern);
        pattern = StringHelper.trim(pattern);

        String[] lines = StringHelper.split(pattern, '\n');
        //parse RRULEs
        for (int i = 0; i < Array.boxing(lines).getLength(); i++)
        {
            // This is a prefix match, so any line starting with "RRULE" is handed to
            // RecurrenceRule.parse.
            if (StringHelper.startsWith(lines[i], "RRULE"))
                getRRules().add(com.aspose.email.RecurrenceRule.parse(lines[i]));
        }

        //parse EXRULEs
        for (int i = 0; i < Array.boxing(lines).getLength(); i++)
        {
            if (StringHelper.startsWith(lines[i], "EXRULE"))
                getExRules().add(com.aspose.email.RecurrenceRule.parse(lines[i]));
        }

        String dtstartString = ICalendarHelper.getStartDateString(pattern);
        // This check throws only when an RRULE or EXRULE exists and DTSTART is empty. The next
        // check rejects an empty DTSTART in every case, so this one only supplies the more
        // specific message.
        if (!((getRRules().size() == 0 && getExRules().size() == 0) || !StringHelper.areEqual(dtstartString, StringHelper.EMPTY)))
        {
            throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        }

        if (StringHelper.areEqual(dtstartString, StringHelper.EMPTY))
        {
            //throw an exception - the only nessesary rule part is missed
            throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined.");
        }

        setStartTime(ICalendarHelper.parseDateTime(dtstartString).Clone());

        String dtendString = ICalendarHelper.getEndDateString(pattern);
        if (!StringHelper.areEqual(dtendString, StringHelper.EMPTY))
            setEndTime(ICalendarHelper.parseDateTime(dtendString).Clone());

        // A missing property gives an empty string, and parseDateList turns that into an empty
        // collection.
        exDates = parseDateList(ICalendarHelper.getProperty(pattern, "EXDATE"));
        rDates = parseDateList(ICalendarHelper.getProperty(pattern, "RDATE"));
        recurrenceIds = parseRecurrenceIds(lines);
    }

    /**
            <p>Generates all occurrences of the appointment item starting from StartDate.</p>
     * @return Collection of <c>DateTime</c> objects.
     * @throws Exception <p><see cref="Exception" />. If the DTSTART rule part is not initialized.</p>
    */
    public DateCollection generateOccurrences()
    {
        return occurrencesBetween(getStartTime().Clone(), maxDate.Clone());
    }

    /**
            <p>Generates defined amount of appointment occurrences starting from StartTime.</p>
     * @param nNextOccurrences <p><see cref="Integer" />. Needed amount of occurrences.</p>
     * @return Collection of <c>DateTime</c> objects.
     * @throws Exception <p><see cref="Exception" />. If the DTSTART rule part is not initialized.</p>
    */
    public DateCollection generateOccurrences(int nNextOccurrences)
    {
        return occurrencesBetween(getStartTime().Clone(), maxDate.Clone(), nNextOccurrences);
    }

    /// <summary>
    /// Gets all the occurrences in the <paramref name="rangeStart"/> and <paramref name="rangeEnd"/> time period.
    /// </summary>
    /// <param name="rangeStart">The first date of the range to expand.</param>
    /// <param name="rangeEnd">The last date of the range to expand.</param>
    /// <returns>A sequence of DateTime objects, one per occurrence in the range.</returns>
    DateCollection occurrencesBetween(DateTime rangeStart, DateTime rangeEnd)
    {
        // MinValue marks a start time that was never set.
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue))
        {
            throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        }

        // Evaluation mode limits the end of the range
        if (LicenseLoader.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, evaluationLimit))
        {
            // This overwrites the DateTime object passed in as rangeEnd. generateOccurrences()
            // passes a copy of maxDate, so the shared constant is not altered.
            evaluationLimit.CloneTo(rangeEnd);
        }

        // Integer.MAX_VALUE means no count limit; only the range bounds the result.
        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /// <summary>
    /// Generates all the occurrences occurring between the given dates.
    /// </summary>
    /// <param name="rangeStart">The first date in the range to generate.</param>
    /// <param name="rangeEnd">The last date to include, inclusive.</param>
    /// <returns>An enumerable collection of <see cref="DateTime"/> values that fall between <paramref name="rangeStart"/> and <paramref name="rangeEnd"/>.</returns>
    public DateCollection generateOccurrences(Date rangeStart, Date rangeEnd)
    {
        return occurrencesBetween(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    /// <summary>
    /// Generates all the appointment occurrences occurring between the start
    /// and end dates defined.
    /// </summary>
    /// <param name="rangeStart">The first date of the range to generate occurrences for.</param>
    /// <param name="rangeEnd">The end of the range to generate occurrences for.</param>
    /// <param name="nNextOccurrences">Amount of appointment occurrences needed.</param>
    /// <returns> The method returns an amount of occurrences occurring
    /// between start and end dates of the range defined or the amount of
    /// occurrences defined in the appointment item, whichever is smaller.</returns>
    DateCollection occurrencesBetween(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences)
    {
        // A count of zero or less is rejected before any expansion.
        if (nNextOccurrences <= 0)
        {
            throw new ArgumentOutOfRangeException("Amount of needed occurrences must be greater than zero.");
        }

        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue))
        {
            throw new com.aspose.email.system.exceptions.Exception("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        }

        // Evaluation mode limits the end of the range
        if (LicenseLoader.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, evaluationLimit))
        {
            evaluationLimit.CloneTo(rangeEnd);
        }

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
    }

    /// <summary>
    /// Generates all the occurrences occurring between the given dates.
    /// </summary>
    /// <param name="rangeStart">The first date in the range to generate.</param>
    /// <param name="rangeEnd">The last date to include, inclusive.</param>
    /// <param name="nNextOccurrences">The number of occurrences to generate.</param>
    /// <returns>An enumerable collection of <see cref="DateTime"/> values that 
    /// fall between <paramref name="rangeStart"/> and <paramref name="rangeEnd"/>.</returns>
    public DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences)
    {
        return occurrencesBetween(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd),
                nNextOccurrences);
    }

    /**
     * Builds the result in a fixed order: RRULE expansion, then EXRULE removal, then RDATE
     * addition, then EXDATE removal, then RECURRENCE-ID substitution, then trimming to the count.
     * Reordering these changes which dates survive.
     */
    private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd,
                                              int nNextOccurrences)
    {
        // Stage 1 - RRULE occurrences
        DateCollection collectedOccurrences = collectRuleOccurrences(getRRules(), rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);

        // With no rule occurrences, DTSTART alone counts as the single occurrence, but only when
        // it lies inside the range.
        if (collectedOccurrences.size() == 0
                && DateTime.op_GreaterThanOrEqual(getStartTime(), rangeStart)
                && DateTime.op_LessThanOrEqual(getStartTime(), rangeEnd))
        {
            collectedOccurrences.addItem(getStartTime().Clone());
        }

        // The early exit is taken only when no later stage could remove or replace a date.
        // Otherwise exclusions could drop the total below the count, so every stage must run.
        if (isSimple() && collectedOccurrences.size() == nNextOccurrences)
        {
            collectedOccurrences.sort();
            return collectedOccurrences;
        }

        // Stage 2 : Exclusions EXRULE
        DateCollection exclusionOccurrences = new DateCollection();
        for (int i = 0; i < getExRules().size(); i++)
        {
            // EXRULEs expand from the same DTSTART and range as the RRULEs, so their dates match
            // the RRULE dates exactly.
            exclusionOccurrences.addRange(getExRules().get_Item(i).getOccurrences(getStartTime().Clone(),
                    rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences));
        }

        //remove all EXRULE items from the collectedOccurrences

        for (int i = 0; i < exclusionOccurrences.size(); i++)
        {
            collectedOccurrences.removeItem(exclusionOccurrences.getDateTime(i).Clone());
        }

        // The collection is emptied so it can be reused for the EXDATE stage.
        exclusionOccurrences.clear();

        // Stage 3: Inclusions RDATE
        for (int i = 0; i < getRDates().size(); i++)
        {
            if (!collectedOccurrences.containsItem(getRDates().getDateTime(i).Clone()))
            {
                collectedOccurrences.addItem(getRDates().getDateTime(i).Clone());
            }
        }

        // Stage 4: Exclusions EXDATE
        for (int i = 0; i < getExDates().size(); i++)
        {
            // Duplicate EXDATE values are collapsed before removal.
            if (!exclusionOccurrences.containsItem(getExDates().getDateTime(i).Clone()))
            {
                exclusionOccurrences.addItem(getExDates().getDateTime(i).Clone());
            }
        }
        for (int i = 0; i < exclusionOccurrences.size(); i++)
        {
            collectedOccurrences.removeItem(exclusionOccurrences.getDateTime(i).Clone());
        }

        // Stage 5: Assign RecurrenceIds if needed
        if ((recurrenceIds != null && recurrenceIds.size() != 0)
                || collectedOccurrences.size() < nNextOccurrences)
        {
            // Sort occurrences in order to insert the recurrence IDs
            collectedOccurrences.sort();

            if (recurrenceIds != null)
            {
                for (int i = 0; i < recurrenceIds.size(); i++)
                {
                    for (int j = 0; j < collectedOccurrences.size(); j++)
                    {
                        // Each stored RECURRENCE-ID date replaces the first occurrence later than
                        // it. Example: with [1, 8, 15] and an id of 9, the 15 becomes 9, giving
                        // [1, 8, 9]. Every earlier entry is at most the id, so the list stays
                        // sorted.
                        if (DateTime.op_LessThan(recurrenceIds.getDateTime(i), collectedOccurrences.getDateTime(j)))
                        {
                            collectedOccurrences.setDateTime(j, recurrenceIds.getDateTime(i).Clone());
                            // Each id replaces at most one occurrence. An id later than every
                            // occurrence is not added.
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            // Else - return the collectedOccurrences only
            return limitTo(collectedOccurrences, nNextOccurrences);
        }

        return limitTo(collectedOccurrences, nNextOccurrences);
    }

    /**
            <p>Creates new instance of the <c>RecurrencePattern</c> class initialized
            from the specified iCalendar 2.0 pattern string.</p>
     * @param pattern <p><see cref="String" />.
     * iCalendar 2.0 string representing one appointment item.</p>
     * @return RecurrencePattern instance corresponding to the iCalendar string.
    */
    public static RecurrencePattern fromiCalendar(String pattern)
    {
        return new RecurrencePattern(pattern);
    }

    /**
            <p>Creates new instance of the <c>RecurrencePattern</c> class initialized
            from recurrence XML data string.</p>
     * @param recurrenceXMLstring <p><see cref="String" />. Recurrence pattern in XML format.</p>
     * @return RecurrencePattern instance corresponding to the string.
    */
    public static RecurrencePattern fromRecurrence(String recurrenceXMLstring)
    {
        RecurrenceXmlDocument recurrence = new RecurrenceXmlDocument();
        recurrence.loadXml(recurrenceXMLstring);
        return fromInternalPattern(recurrence.getRecurrence());
    }

    static RecurrencePattern fromInternalPattern(RecurrenceInfo recurrencePattern)
    {
        return new RecurrencePatternConverter().convert(recurrencePattern);
    }
    
    /**
            <p>Gets pattern in iCalendar format corresponding to the appointment item.</p>
     * @return Pattern string in iCalendar format.
    */
    public String toiCalendar()
    {
        // Output order is DTSTART, RRULE, EXRULE, RDATE, EXDATE, each part ending in '\n'. The
        // final '\n' is removed before folding.
        String stringToEncode = StringHelper.concat(new String[]{formatDtStart(), formatRules("RRULE", getRRules()), formatRules("EXRULE", getExRules()), formatDates("RDATE", getRDates()), formatDates("EXDATE", getExDates())});
        if (StringHelper.endsWith(stringToEncode, "\n"))
        {
            stringToEncode = StringHelper.substring(stringToEncode, 0, stringToEncode.length() - 1);
        }
        return ICalendarHelper.fold(stringToEncode);
    }

    /**
     * Returns the stored instance, not a copy. Callers here pass Clone() so the start time is not
     * altered through it.
     */
    DateTime getStartTime()
    {
        return startTime;
    }

/**
        <p>Gets or sets the start date of appointment occurrence.</p>
*/
    public Date getStartDate()
    {
        return DateTime.toJava(getStartTime());
    }

    void setStartTime(DateTime value)
    {
        // Copies the value into the existing field object; the caller's instance is not kept.
        value.CloneTo(startTime);
    }

/**
        <p>Gets or sets the start date of appointment occurrence.</p>
*/
    public void setStartDate(Date value)
    {
        setStartTime(DateTime.fromJava(value));
    }

    DateTime getEndTime()
    {
        return endTime;
    }

/**
        <p>Gets or sets the end date of appointment occurrence.</p>
*/
    public Date getEndDate()
    {
        return DateTime.toJava(getEndTime());
    }

    void setEndTime(DateTime value)
    {
        value.CloneTo(endTime);
    }

/**
        <p>Gets or sets the end date of appointment occurrence..</p>
*/
    public void setEndDate(Date value)
    {
        setEndTime(DateTime.fromJava(value));
    }

/**
        <p>Gets a collection of the appointment RRULE rule parts.</p>
    */
    public RecurrenceRuleCollection getRRules()
    {
        // Created on first access, so this getter never returns null; the same holds for the three
        // getters below.
        if (rRules == null) rRules = new RecurrenceRuleCollection();
        return rRules;
    }

/**
        <p>Gets a collection of the appointment EXRULE rule parts.</p>
    */
    public RecurrenceRuleCollection getExRules()
    {
        if (exRules == null) exRules = new RecurrenceRuleCollection();
        return exRules;
    }

/**
        <p>Gets a collection of the appointment RDate rule parts.</p>
    */
    public DateCollection getRDates()
    {
        if (rDates == null) rDates = new DateCollection();
        return rDates;
    }

/**
        <p>Gets a collection of the appointment EXDATE rule parts.</p>
    */
    public DateCollection getExDates()
    {
        if (exDates == null) exDates = new DateCollection();
        return exDates;
    }

    /**
     * Merges the occurrences of all rules, skipping dates already present. Each rule is asked for
     * up to nNextOccurrences dates.
     */
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences)
    {
        DateCollection collectedOccurrences = new DateCollection();
        for (int i = 0; i < rules.size(); i++)
        {
            DateCollection ruleOccurrences = rules.get_Item(i).getOccurrences(getStartTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);

            for (int j = 0; j < ruleOccurrences.size(); j++)
            {
                if (!collectedOccurrences.containsItem(ruleOccurrences.getDateTime(j).Clone()))
                {
                    collectedOccurrences.addItem(ruleOccurrences.getDateTime(j).Clone());
                }
                // Stops as soon as the count is reached, but only with a single rule and when
                // nothing can later be removed. The result is unsorted at this point; the caller sorts it.
                if (isSimple() && rules.size() == 1 && collectedOccurrences.size() == nNextOccurrences)
                {
                    return collectedOccurrences;
                }
            }
        }

        return collectedOccurrences;
    }

    /**
     * Takes the text after the first ':' and splits it on ','. Example: "EXDATE;TZID=X:A,B" gives
     * A and B, and the parameters before the colon are dropped. An empty string gives an empty
     * collection.
     */
    private static DateCollection parseDateList(String ruleString)
    {
        DateCollection datesList = new DateCollection();
        if (!"".equals(ruleString))
        {
            int termEndIndex = StringHelper.indexOf(ruleString, ":");
            String parameterDates = StringHelper.substring(ruleString, termEndIndex + 1);

            String[] dates = StringHelper.split(parameterDates, ',');
            for (int i = 0; i < Array.boxing(dates).getLength(); i++)
            {
                datesList.addItem(ICalendarHelper.parseDateTime(dates[i]).Clone());
            }
        }

        return datesList;
    }

    private String formatRules(String ruleType, RecurrenceRuleCollection rules)
    {
        String result = "";
        if (rules.size() != 0)
        {
            for (int i = 0; i < rules.size(); i++)
            {
                // Each rule becomes its own "TYPE:rule\n" line, appended in collection order.
                result = StringHelper.format("{0}{1}:{2}\n", new Object[] {result, ruleType, rules.get_Item(i).toRuleString()});
            }
        }

        return result;
    }

    private String formatDates(String tag, DateCollection datesCollection)
    {
        if (datesCollection.size() > 0)
        {
            String result = StringHelper.format("{0}{1}", new Object[] {tag, ":"});
            for (int i = 0; i < datesCollection.size(); i++)
            {
                // Dates are joined with commas, with none after the last one.
                result = StringHelper.format("{0}{1}{2}", new Object[] {result, datesCollection.getDateTime(i).toString("yyyyMMddTHHmmss"), i + 1 == datesCollection.size() ? "" : ","});
            }
            return StringHelper.format("{0}\n", new Object[] {result});
        }
        else
        {
            return "";
        }
    }

    private String formatDtStart()
    {
        return StringHelper.format("DTSTART:{0}\n", new Object[] {getStartTime().toString("yyyyMMddTHHmmss")});
    }

    /**
     * True when only DTSTART and the RRULEs shape the result, so the first nNextOccurrences
     * collected dates are final.
     */
    private boolean isSimple()
    {
        return (getExRules() == null || getExRules().size() == 0)
            && (getRDates() == null || getRDates().size() == 0)
            && (getExDates() == null || getExDates().size() == 0)
            && (recurrenceIds == null || recurrenceIds.size() == 0);
    }

    /**
     * Sorts the passed collection in place. When it is already within the limit, that same
     * instance is returned; otherwise a new collection holds the first nNextOccurrences dates.
     */
    private DateCollection limitTo(DateCollection collectedOccurrences, int nNextOccurrences)
    {
        collectedOccurrences.sort();
        if (collectedOccurrences.size() <= nNextOccurrences)
        { 
            return collectedOccurrences;
        }

        DateCollection occurrencesToReturn = new DateCollection();
        for (int i = 0; i < nNextOccurrences; i++)
        {
            occurrencesToReturn.addItem(collectedOccurrences.getDateTime(i).Clone());
        }
        return occurrencesToReturn;
    }

    /**
            <p>Indicates whether the current <c>RecurrencePattern</c> is equal to
            another <c>RecurrencePattern</c> object.</p>
    */
    public boolean equals(RecurrencePattern other)
    {
        if (TagHelper.referenceEquals(null, other))
        {
            return false;
        }
        if (TagHelper.referenceEquals(this, other))
        {
            return true;
        }
        // Rule and date collections are compared through their own equals. RECURRENCE-ID dates
        // take no part in equality or in hashCode.
        return TagHelper.areEqual(other.getRDates(), getRDates()) && TagHelper.areEqual(other.getExDates(), getExDates())
            && TagHelper.areEqual(other.getRRules(), getRRules()) && TagHelper.areEqual(other.getExRules(), getExRules())
            && other.getStartTime().equals(getStartTime().Clone()) && other.getEndTime().equals(getEndTime().Clone());
    }

/**
        <p>Indicates whether this instance and a specified object are equal.</p>
 * @param obj Another object to compare to.
*/
    @Override
    public boolean equals(Object obj)
    {
        if (TagHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (TagHelper.referenceEquals(this, obj))
        {
            return true;
        }
        // An exact type match is required, so a subclass instance never equals a
        // RecurrencePattern.
        if (TagHelper.getType(obj) != TypeConverter.toType(RecurrencePattern.class))
        {
            return false;
        }
        return equals((RecurrencePattern) obj);
    }

    @Override
    public int hashCode()
    {
        // Each part is folded in with multiply-by-397 and XOR. RRULE and EXRULE collections always
        // hash to 0, so they do not change the result.
        int result = getRDates().hashCode();
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ getStartTime().hashCode();
        result = (result * 397) ^ getEndTime().hashCode();
        return result;
    }

/**
        <p>Determines whether specified <c>RecurrencePattern</c> objects
            are considered equal.</p>
 * @param left A <c>RecurrencePattern</c> object.
 * @param right A <c>RecurrencePattern</c> object.
 * @return True if objects are equal, otherwise false.
 * @see #equals(Object)
*/
    public static boolean op_Equality(RecurrencePattern left, RecurrencePattern right)
    {
        return TagHelper.areEqual(left, right);
    }

/**
        <p>Determines whether specified <c>RecurrencePattern</c> objects
            are not considered equal.</p>
 * @param left A <c>RecurrencePattern</c> object.
 * @param right A <c>RecurrencePattern</c> object.
 * @return True if objects are not equal, otherwise false.
 * @see #equals(Object)
*/
    public static boolean op_Inequality(RecurrencePattern left, RecurrencePattern right)
    {
        return !(TagHelper.areEqual(left, right));
    }
}
