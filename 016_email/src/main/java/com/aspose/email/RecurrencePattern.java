package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;

import java.util.Date;

/**
 * Represents a recurrence pattern.
*/
public class RecurrencePattern
{
    private DateCollection rDates = null;
    private DateCollection exDates = null;
    private DateCollection recurrenceIds = null;
    private RecurrenceRuleCollection rRules = null;
    private RecurrenceRuleCollection exRules = null;
    /**
     * Each field gets its own copy because copyStartTo and copyEndTo write into these objects.
     * Without the copy they would overwrite the shared MinValue. A MinValue start means no
     * DTSTART.
     */
    private DateTime startDateTime = DateTime.MinValue.copy();
    private DateTime endDateTime = DateTime.MinValue.copy();

    /**
     * Initializes a new instance of the com.aspose.email.RecurrencePattern class.
    */
    public RecurrencePattern()
    {
    }

    /**
     * Returns the DTSTART of every VEVENT block whose RECURRENCE-ID is present and differs from
     * it. Lines must already be upper case. Only the plain "RECURRENCE-ID:" and "DTSTART:"
     * prefixes match, so lines carrying parameters are skipped.
     */
    private com.aspose.email.DateCollection parseRecurrenceIds(String[] recurrencePattern)
    {
        com.aspose.email.DateCollection result = new com.aspose.email.DateCollection();
        String currentId = "";
        String currentDtstart = "";
        boolean retrievingIds = false;
        for (int index = 0; index < recurrencePattern.length; index++)
        {
            if (recurrencePattern[index].startsWith("BEGIN:VEVENT"))
                retrievingIds = true;
            if (retrievingIds && recurrencePattern[index].startsWith("RECURRENCE-ID:"))
            {
                int startIndex = StringExtensions.indexOf(recurrencePattern[index], ":", StringComparison.OrdinalIgnoreCase) + 1;
                currentId = recurrencePattern[index].substring(startIndex);
            }

            if (retrievingIds && recurrencePattern[index].startsWith("DTSTART:"))
            {
                int startIndex = StringExtensions.indexOf(recurrencePattern[index], ":", StringComparison.OrdinalIgnoreCase) + 1;
                currentDtstart = recurrencePattern[index].substring(startIndex);
            }

            if (recurrencePattern[index].startsWith("END:VEVENT"))
            {
                // The comparison is on raw text. State is reset at each END:VEVENT, so values
                // never leak into the next block.
                if (currentId.length() != 0 && !StringExtensions.isEqual(currentId, currentDtstart))
                    result.add(ICalParser.parseDateTime(currentDtstart).copy());
                retrievingIds = false;
                currentId = "";
                currentDtstart = "";
            }
        }

        return result;
    }

    /**
     * Initializes a new instance of the com.aspose.email.RecurrencePattern class with appropriate recurrence pattern rules.
     * 
     * @param recurrencePattern <see cref="String"/> Recurrence pattern with data formatted according to RFC 2445.
    */
    public RecurrencePattern(String recurrencePattern)
    {
        this();
        // Unfolding must come before splitting, or continuation lines would be split off their
        // property. Upper-casing makes the prefix checks case-insensitive, but it also upper-cases
        // every value.
        recurrencePattern = ICalParser.unfoldLines(recurrencePattern);
        recurrencePattern = recurrencePattern.toUpperCase();
        String[] result = StringExtensions.split(recurrencePattern, '\n');
        for (int index = 0; index < result.length; index++)
            if (result[index].startsWith("RRULE"))
                getRRules().add(RecurrenceRule.parse(result[index]));
        for (int index = 0; index < result.length; index++)
            if (result[index].startsWith("EXRULE"))
                getExRules().add(RecurrenceRule.parse(result[index]));
        String dtstart = ICalParser.findDtStart(recurrencePattern);
        // DTSTART is always required. With no rules it fails below with the first message; with
        // RRULE or EXRULE it fails after the block with the second message.
        if ((getRRules().size() == 0 && getExRules().size() == 0) || !StringExtensions.isEqual(dtstart, ""))
        {
            if (StringExtensions.isEqual(dtstart, ""))
                throw new RuntimeException("The rule part DTSTART is not defined.");
            copyStartTo(ICalParser.parseDateTime(dtstart).copy());
            String dtend = ICalParser.findDtEnd(recurrencePattern);
            if (!StringExtensions.isEqual(dtend, ""))
                copyEndTo(ICalParser.parseDateTime(dtend).copy());
            // parseDateList turns an empty string into an empty list, so these fields are never
            // left null here.
            exDates = parseDateList(ICalParser.findProperty(recurrencePattern, "EXDATE"));
            rDates = parseDateList(ICalParser.findProperty(recurrencePattern, "RDATE"));
            // Dates of occurrences that are overridden by events with their own recurrence ID.
            recurrenceIds = parseRecurrenceIds(result);
            return;
        }

        throw new RuntimeException("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
    }

    /**
     * Generates date and time occurrences for the recurrence pattern.
     * 
     * @return com.aspose.email.DateCollection
    */
    public DateCollection generateOccurrences()
    {
        // copy() matters because an evaluation licence makes occurrencesBetween overwrite endTime
        // in place. Passing the copy keeps maxDate intact.
        return occurrencesBetween(getStartInstant().copy(), maxDate.copy());
    }

    /**
     * Returns recurrence occurrences limited to the specified number and starting with the start date and time.
     * 
     * @param nNextOccurrences <see cref="int"/>Specified number of nextOccurrences.
     * @return com.aspose.email.DateCollection
     * @throws IllegalArgumentException The exception that is thrown when the value of
     *         an argument is not greater than zero.
    */
    public com.aspose.email.DateCollection generateOccurrences(int nNextOccurrences)
    {
        // A count of 0 or less throws in occurrencesBetweenLimited.
        return occurrencesBetweenLimited(getStartInstant().copy(), maxDate.copy(), nNextOccurrences);
    }

    /**
     * Enumerates occurrences of recurrence pattern starting from the start date and time which are placed between startTime and endTime
     * parameters.
     * 
     * @param startTime <see cref="System.DateTime"/> Start date and time.
     * @param endTime <see cref="System.DateTime"/> End date and time.
     * @return com.aspose.email.DateCollection
     * @throws RuntimeException The exception that is thrown when the start date is not defined.
    */
    DateCollection occurrencesBetween(DateTime startTime, DateTime endTime)
    {
        if (DateTime.op_Equality(getStartInstant(), DateTime.MinValue))
            throw new RuntimeException("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        // copyTo overwrites the caller's endTime object rather than replacing a local reference.
        if (LicenseManager.getLicenseType() == LicenseType.Evaluation && DateTime.op_GreaterThan(endTime, evaluationLimit))
            evaluationLimit.copyTo(endTime);
        // Integer.MAX_VALUE stands for no count limit.
        return collectOccurrences(startTime.copy(), endTime.copy(), Integer.MAX_VALUE);
    }

    /**
     * Enumerates occurrences of recurrence pattern starting from the start date and time which are placed between startTime and endTime
     * parameters.
     * 
     * @param startTime <see cref="java.util.Date"/> Start date and time.
     * @param endTime <see cref="java.util.Date"/> End date and time.
     * @return com.aspose.email.DateCollection
    */
    public DateCollection generateOccurrences(java.util.Date startTime, java.util.Date endTime)
    {
        return occurrencesBetween(DateTime.fromDate(startTime), DateTime.fromDate(endTime));
    }

    /**
     * Enumerates occurrences of recurrence pattern placed between startTime and endTime parameters.
     * 
     * @param startTime <see cref="System.DateTime"/> Start date and time.
     * @param endTime <see cref="System.DateTime"/> End date and time.
     * @param amountOfNeededOccurrences <see cref="int"/> Amount of needed occurrences.
     * @return com.aspose.email.DateCollection
     * @throws IllegalArgumentException The exception that is thrown when the value of
     *         an argument is invalid.
     * @throws RuntimeException The exception that is thrown when the start date is not defined.
    */
    DateCollection occurrencesBetweenLimited(DateTime startTime, DateTime endTime, int amountOfNeededOccurrences)
    {
        if (amountOfNeededOccurrences <= 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: Amount of needed occurrences must be greater than zero.");
        if (DateTime.op_Equality(getStartInstant(), DateTime.MinValue))
            throw new RuntimeException("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        if (LicenseManager.getLicenseType() == LicenseType.Evaluation && DateTime.op_GreaterThan(endTime, evaluationLimit))
            evaluationLimit.copyTo(endTime);
        return collectOccurrences(startTime.copy(), endTime.copy(), amountOfNeededOccurrences);
    }

    /**
     * Returns recurrence occurrences limited to the specified number and starting with the start date and time.
     * 
     * @param startTime <see cref="java.util.Date"/> Specified start date and time of iteration.
     * @param endTime <see cref="java.util.Date"/> Specified end date and time of iteration.
     * @param amountOfNeededOccurrences <see cref="int"/> Specified amount of needed occurrences.
     * @return com.aspose.email.DateCollection
    */
    public DateCollection generateOccurrences(java.util.Date startTime, java.util.Date endTime, int amountOfNeededOccurrences)
    {
        return occurrencesBetweenLimited(DateTime.fromDate(startTime), DateTime.fromDate(endTime), amountOfNeededOccurrences);
    }

    /// <summary>
    /// A limit value for date-time specification till which the recurrence pattern occurs in Evaluation mode.
    /// </summary>
    static DateTime evaluationLimit = new DateTime(2004, 12, 31, 23, 59, 59);
    // Collects the occurrences within the range, applying exception rules, extra dates and recurrence ids.
    private com.aspose.email.DateCollection collectOccurrences(DateTime iterationStartDate, DateTime iterationEndDate, int amountOfNeededOccurrences)
    {
        // The order is: rule dates, EXRULE removal, RDATE addition, EXDATE removal, recurrence-id
        // substitution, then sort and truncate. RDATEs are added after EXRULE removal, so EXRULE
        // never removes them.
        com.aspose.email.DateCollection occurrences = collectRuleOccurrences(getRRules(), iterationStartDate.copy(), iterationEndDate.copy(), amountOfNeededOccurrences);
        // With no rule dates, the start itself is the single occurrence, but only if it lies
        // within the range.
        if (occurrences.size() == 0 && DateTime.op_GreaterThanOrEqual(getStartInstant(), iterationStartDate) && DateTime.op_LessThanOrEqual(getStartInstant(), iterationEndDate))
            occurrences.add(getStartInstant().copy());
        // With no EXRULE, RDATE, EXDATE or recurrence ids, nothing below can change the list, so a
        // full list returns at once.
        if (hasNoExtraRules() && occurrences.size() == amountOfNeededOccurrences)
        {
            occurrences.sort();
            return occurrences;
        }

        com.aspose.email.DateCollection exDateCollection = new com.aspose.email.DateCollection();
        for (int index = 0; index < getExRules().size(); index++)
            exDateCollection.addRange(getExRules().get(index).collectOccurrences(getStartInstant().copy(), iterationStartDate.copy(), iterationEndDate.copy()));
        for (int index = 0; index < exDateCollection.size(); index++)
            occurrences.remove(exDateCollection.getRaw(index).copy());
        // The collection is reused for EXDATEs. Clearing it prevents EXRULE dates from being
        // removed twice.
        exDateCollection.clear();
        // RDATEs are added without checking the iteration range. The contains check keeps every
        // date distinct, so a single remove per date below is enough.
        for (int index = 0; index < getRDates().size(); index++)
            if (!occurrences.contains(getRDates().getRaw(index).copy()))
                occurrences.add(getRDates().getRaw(index).copy());
        for (int index = 0; index < getExDates().size(); index++)
            if (!exDateCollection.contains(getExDates().getRaw(index).copy()))
                exDateCollection.add(getExDates().getRaw(index).copy());
        for (int index = 0; index < exDateCollection.size(); index++)
            occurrences.remove(exDateCollection.getRaw(index).copy());
        if (recurrenceIds != null && recurrenceIds.size() != 0 || occurrences.size() < amountOfNeededOccurrences)
        {
            occurrences.sort();
            // Each recurrence id replaces only the first occurrence equal to it.
            if (recurrenceIds != null)
                for (int index = 0; index < recurrenceIds.size(); index++)
                    for (int indexOfOccurrence = 0; indexOfOccurrence < occurrences.size(); indexOfOccurrence++)
                        if (DateTime.equals(recurrenceIds.getRaw(index), occurrences.getRaw(indexOfOccurrence)))
                        {
                            occurrences.setRaw(indexOfOccurrence, recurrenceIds.getRaw(index).copy());
                            break;
                        }

            return truncateCollection(occurrences, amountOfNeededOccurrences);
        }

        return truncateCollection(occurrences, amountOfNeededOccurrences);
    }

    /**
     * Initializes a new instance of the com.aspose.email.RecurrencePattern class with the appropriate recurrence pattern specified.
     * 
     * @param recurrencePattern <see cref="String"/>Recurrence pattern with data formatted according to RFC 2445.
     * @return com.aspose.email.RecurrencePattern
    */
    public static RecurrencePattern fromiCalendar(String recurrencePattern)
    {
        return new RecurrencePattern(recurrencePattern);
    }

    /**
     * Returns string presentation of the recurrence pattern according to RFC 2445.
     * 
     * @return String
    */
    public String toiCalendar()
    {
        String recurrencePattern = StringExtensions.concat(new String[]{formatDtStart(),
            formatRuleLines("RRULE", getRRules()),
            formatRuleLines("EXRULE", getExRules()),
            formatDateLines("RDATE", getRDates()),
            formatDateLines("EXDATE", getExDates())});
        // Every part ends with a newline; only the last one is dropped before folding.
        if (recurrencePattern.endsWith("\n"))
            recurrencePattern = recurrencePattern.substring(0, 0 + (recurrencePattern.length() - 1));
        return ICalParser.foldLines(recurrencePattern);
    }

    /**
     * Returns the field itself. Callers that pass it on take copy() so the start cannot be changed
     * through them.
     */
    DateTime getStartInstant()
    {
        return startDateTime;
    }

    /**
     * Returns the start date and time of recurrence pattern DateTime.MinValue is set if start date was not specified.
    */
    public java.util.Date getStartDate()
    {
        return getStartInstant().toDate();
    }

    /**
     * Writes into the existing object, so references already obtained from getStartInstant see the
     * new value.
     */
    void copyStartTo(DateTime value)
    {
        value.copyTo(startDateTime);
    }

    /**
     * Returns the start date and time of recurrence pattern DateTime.MinValue is set if start date was not specified.
     * 
     * @param value <see cref="System.DateTime"/>
    */
    public void setStartDate(java.util.Date value)
    {
        copyStartTo(DateTime.fromDate(value));
    }

    DateTime getEndInstant()
    {
        return endDateTime;
    }

    /**
     * Returns the end date and time of recurrence pattern DateTime.MinValue is set if end date was not specified.
    */
    public java.util.Date getEndDate()
    {
        return getEndInstant().toDate();
    }

    void copyEndTo(DateTime value)
    {
        value.copyTo(endDateTime);
    }

    /**
     * Returns the end date and time of recurrence pattern DateTime.MinValue is set if end date was not specified.
     * 
     * @param value <see cref="System.DateTime"/>
    */
    public void setEndDate(java.util.Date value)
    {
        copyEndTo(DateTime.fromDate(value));
    }

    /**
     * Gets the recursive rule list.
     * 
     * @return com.aspose.email.RecurrenceRuleCollection
    */
    public RecurrenceRuleCollection getRRules()
    {
        // Created on first access, so the result is never null and adding to it changes this
        // pattern.
        if (rRules == null)
            rRules = new RecurrenceRuleCollection();
        return rRules;
    }

    /**
     * Gets exception rule list.
     * 
     * @return com.aspose.email.RecurrenceRuleCollection
    */
    public RecurrenceRuleCollection getExRules()
    {
        if (exRules == null)
            exRules = new RecurrenceRuleCollection();
        return exRules;
    }

    /**
     * Gets recursive date-time list.
     * 
     * @return com.aspose.email.DateCollection
    */
    public DateCollection getRDates()
    {
        if (rDates == null)
            rDates = new DateCollection();
        return rDates;
    }

    /**
     * Gets exception date-time list.
     * 
     * @return com.aspose.email.DateCollection
    */
    public DateCollection getExDates()
    {
        if (exDates == null)
            exDates = new DateCollection();
        return exDates;
    }

    // Collects the distinct occurrences of the given rules within the range, stopping early once enough are found
    // when there is a single rule and no extra rules.
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rRules, DateTime iterationStartDate, DateTime iterationEndDate, int amountOfNeededOccurrences)
    {
        // Rule dates are made distinct. The early stop applies only with a single rule and no extra
        // rules, because otherwise later rules could add earlier dates or exceptions could remove dates.
        DateCollection ruleOccurrences = new DateCollection();
        for (int ruleIndex = 0; ruleIndex < rRules.size(); ruleIndex++)
        {
            DateCollection occurrencesPortion = rRules.get(ruleIndex).collectOccurrences(getStartInstant().copy(), iterationStartDate.copy(), iterationEndDate.copy());
            for (int occurrencePortionIndex = 0; occurrencePortionIndex < occurrencesPortion.size(); occurrencePortionIndex++)
            {
                if (!ruleOccurrences.contains(occurrencesPortion.getRaw(occurrencePortionIndex).copy()))
                    ruleOccurrences.add(occurrencesPortion.getRaw(occurrencePortionIndex).copy());
                if (rRules.size() == 1 && hasNoExtraRules() && ruleOccurrences.size() == amountOfNeededOccurrences)
                    return ruleOccurrences;
            }
        }

        return ruleOccurrences;
    }

    // Analyzes the string containing element with date-time and extracts those values to the special collection.
    private static DateCollection parseDateList(String listString)
    {
        DateCollection parsedList = new DateCollection();
        // Everything up to the first colon is dropped, so parameters are ignored. For example,
        // "RDATE:X,Y" is parsed as the two values X and Y.
        if (!"".equals(listString))
        {
            listString = listString.substring(listString.indexOf(":") + 1);
            String[] result = StringExtensions.split(listString, ',');
            for (int index = 0; index < result.length; index++)
                parsedList.add(ICalParser.parseDateTime(result[index]).copy());
        }

        return parsedList;
    }

    // Creates the iCalendar lines for the given rules (including exception rules).
    private String formatRuleLines(String ruleType, RecurrenceRuleCollection rules)
    {
        String ruleLines = "";
        // Each rule becomes its own line, for example "RRULE:a\nRRULE:b\n" for two rules.
        if (rules.size() != 0)
            for (int index = 0; index < rules.size(); index++)
                ruleLines = StringExtensions.format(
                    "{0}{1}:{2}\n",
                    new Object[]{ruleLines,
                    ruleType,
                    rules.get(index).toRuleString()});
        return ruleLines;
    }

    // Creates the iCalendar line for the given list of dates.
    private String formatDateLines(String recurrentDateType, DateCollection recurrentDates)
    {
        // All dates go on one comma-separated line with no trailing comma. An empty collection
        // gives "".
        if (recurrentDates.size() > 0)
        {
            String recurrentDateLine = StringExtensions.format("{0}{1}", new Object[]{recurrentDateType, ":"});
            for (int index = 0; index < recurrentDates.size(); index++)
                recurrentDateLine = StringExtensions.format("{0}{1}{2}", new Object[]{recurrentDateLine, recurrentDates.getRaw(index).toString("yyyyMMdd'T'HHmmss"), index + 1 == recurrentDates.size() ? "" : ","});
            return StringExtensions.format("{0}\n", new Object[]{recurrentDateLine});
        }

        return "";
    }

    private String formatDtStart()
    {
        return StringExtensions.format("DTSTART:{0}\n", new Object[]{getStartInstant().toString("yyyyMMdd'T'HHmmss")});
    }

    // Is there any extra rules except rules from the RRUle in the recurrence pattern? If no then such recurrence pattern is counted as
    // a base for building a recurrence pattern occurrences and therefore should be calculated only with parameters of iteration
    // initialized at a top-level facade of recurring iterator.
    private boolean hasNoExtraRules()
    {
        return (getExRules() == null || getExRules().size() == 0) && (getRDates() == null || getRDates().size() == 0) && (getExDates() == null || getExDates().size() == 0) && (recurrenceIds == null || recurrenceIds.size() == 0);
    }
    // Truncates the date-time sorted collections to collections of definite number of elements.
    private DateCollection truncateCollection(DateCollection sourceCollection, int amountOfNeededOccurrences)
    {
        // The source is sorted in place even when it is returned unchanged.
        sourceCollection.sort();

        if (sourceCollection.size() <= amountOfNeededOccurrences)
            return sourceCollection;

        DateCollection truncatedCollection = new DateCollection();
        for (int index = 0; index < amountOfNeededOccurrences; index++)
            truncatedCollection.add(sourceCollection.getRaw(index).copy());

        return truncatedCollection;
    }

    // A default maximum date: 31-12-9000.
    private static DateTime maxDate = new DateTime(9000, 12, 31);

    /**
     * Tests whether specified object is a com.aspose.email.RecurrencePattern and is the same as the current com.aspose.email.RecurrencePattern.
     * 
     * @param other <see cref="System.Object"/> to compare with current com.aspose.email.RecurrencePattern.
     * @return <see langword="true"/> if the specified object is the same as the current com.aspose.email.RecurrencePattern; otherwise,
     *         <see langword="false"/>.
    */
    public boolean equals(RecurrencePattern other)
    {
        if (ObjectUtil.referenceEquals(null, other))
            return false;
        if (ObjectUtil.referenceEquals(this, other))
            return true;
        // Recurrence ids take part in neither equals nor hashCode, which keeps the two consistent.
        return ObjectUtil.equals(other.getRDates(), this.getRDates()) && ObjectUtil.equals(other.getExDates(), this.getExDates()) && ObjectUtil.equals(other.getRRules(), this.getRRules()) && ObjectUtil.equals(other.getExRules(), this.getExRules()) && other.getStartInstant().equals(this.getStartInstant().copy()) && other.getEndInstant().equals(this.getEndInstant().copy());
    }

    @Override
    public boolean equals(Object other) 
    {
        if (ObjectUtil.referenceEquals(null, other))
            return false;
        if (ObjectUtil.referenceEquals(this, other))
            return true;
        // Requires the exact class, so a subclass instance is never equal.
        if (ObjectUtil.getType(other) != RecurrencePattern.class)
            return false;
        return equals((RecurrencePattern)other);
    }

    @Override
    public int hashCode() 
    {
        int result = getRDates().hashCode();
        // Multiplying by 397 before each XOR makes the result depend on field order.
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ getStartInstant().hashCode();
        result = (result * 397) ^ getEndInstant().hashCode();
        return result;
    }

    /**
     * Specifies whether two com.aspose.email.RecurrencePattern objects are equivalent.
     * 
     * @param left <see cref="RecurrencePattern"/> com.aspose.email.to compare.
     * @param right <see cref="RecurrencePattern"/> com.aspose.email.to compare.
     * @return <see langword="true"/> if left is the same as right; otherwise, <see langword="false"/>.
    */
    public static boolean op_Equality(RecurrencePattern left, RecurrencePattern right)
    {
        return ObjectUtil.equals(left, right);
    }

    /**
     * Specifies whether two com.aspose.email.RecurrencePattern objects are not the same.
     * 
     * @param left <see cref="RecurrencePattern"/> com.aspose.email.to compare.
     * @param right <see cref="RecurrencePattern"/> com.aspose.email.to compare.
     * @return <see langword="true"/> if left is not the same as right; otherwise, <see langword="false"/>.
    */
    public static boolean op_Inequality(RecurrencePattern left, RecurrencePattern right)
    {
        return !ObjectUtil.equals(left, right);
    }
}
