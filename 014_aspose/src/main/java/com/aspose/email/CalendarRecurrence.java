/*
 * Turns a text recurrence pattern into start and end times, inclusion and exclusion rules,
 * explicit included and excluded dates, and override dates, then expands them into sorted
 * occurrence lists and writes them back to text. The string constructor fills the lazily created
 * collections. Every public generator then funnels into collectOccurrences, which combines rule
 * expansions with the date lists and overrides and trims the result to a requested count.
 * Range-based public generators clamp the range end to cutoffDate when LicenseVerifier reports
 * status 0. Equality and hashing cover the four collections plus the start and end times, but not
 * the override dates.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/// <summary>
/// Represents a recurrence pattern. Provides recurrence dates and times expansion.
/// </summary>
public class CalendarRecurrence {
    /**
     * Holds the instance for the object's whole life: setStartTime copies values into it with
     * CloneTo. MinValue marks "no start", which the constructor and the generators reject.
     */
    private DateTime startTime = DateTime.MinValue.Clone();
    private DateTime endTime = DateTime.MinValue.Clone();

    /**
     * These four collections stay null until their lazy getters or the constructor create them.
     * Code inside this class that reads them directly must allow for null.
     */
    private DateCollection rDates;
    private DateCollection exDates;
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;
    /**
     * Filled only by the constructor when an override block carries a replacement value that
     * differs from its original. It stays null when there are no overrides, and no getter creates
     * it.
     */
    private DateCollection overrideDates;
    /**
     * Upper bound used when callers ask for the whole period or for the next N occurrences without
     * giving a range.
     */
    private static final DateTime maxDate = new DateTime(9000, 12, 31);
    /**
     * Range ends beyond this instant are moved back to it when LicenseVerifier.getStatus() returns
     * 0.
     */
    static final DateTime cutoffDate; 
    
    static {
        cutoffDate = new DateTime(2004, 12, 31, 23, 59, 59);
    }

    
    /// <summary>
    /// Initializes a new instance of the CalendarRecurrence class.
    /// </summary>
    public CalendarRecurrence() {
    }

    /// <summary>
    /// Initializes a new instance of the CalendarRecurrence class from an iCalendar 2.0 recurrence string.
    /// </summary>
    ///<param name="pattern">iCalendar 2.0 recurrence string.</param>
    public CalendarRecurrence(String pattern) {
        // Lines are normalised, trimmed and split on newline, then read one at a time. The three
        // flags and the two pending strings carry state from one line to the next.
        this();
        ArgumentValidator.validate(pattern, ResourceStringReader.decodeString(new byte[]{}));
        pattern = MailText.normalizeLineBreaks(pattern);
        pattern = StringHelper.trim(pattern);
        String[] lines = StringHelper.split(pattern, '\n');
        // section flags: an override block and two nested blocks whose lines are not read as rules or dates
        int inOverrideBlock = 0;
        int inNestedBlock = 0;
        int inOtherNestedBlock = 0;
        String originalValue = StringHelper.EMPTY;
        String replacementValue = StringHelper.EMPTY;
        for (String line : lines) {
            // A line that opens a block only sets its flag and gets no other handling, because
            // these three tests are chained with else.
            if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                inOverrideBlock = 1;
            } else if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                inNestedBlock = 1;
            } else if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                inOtherNestedBlock = 1;
            } else {
                // Rule, start, end and date lines are read only outside both nested blocks. Inside
                // them, only the override and block-closing checks below still run.
                if (inNestedBlock == 0 && inOtherNestedBlock == 0) {
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        getRRules().add(RecurrenceRule.parse(line));
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        getExRules().add(RecurrenceRule.parse(line));
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        // The value is the text after the last colon; for "a;b:c" the parts are
                        // "a" and "b:c"... wait, split on ':' gives "a;b" and "c", so the value is
                        // "c". A start line whose value is empty throws instead of leaving the
                        // start unset.
                        String[] parts = StringHelper.split(line, ':');
                        if (parts.length > 1) {
                            String value = parts[parts.length - 1];
                            if (StringHelper.isNullOrEmpty(value)) {
                                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
                            }
                            setStartTime(MailText.parseDate(value).Clone());
                        }
                        // There is no continue here, so a start line also becomes the pending
                        // replacement value of an open override block and then falls through to
                        // the tests below.
                        replacementValue = StringHelper.substringFrom(line,
                                StringHelper.lastIndexOfWithComparison(line, ":", (short) 5) + 1);
                    }
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        String[] parts = StringHelper.split(line, ':');
                        if (parts.length > 1) {
                            String value = parts[parts.length - 1];
                            // An empty end value is ignored rather than rejected, so the end time
                            // keeps its previous value.
                            if (!StringHelper.isNullOrEmpty(value)) {
                                setEndTime(MailText.parseDate(value).Clone());
                            }
                        }
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        // Repeated lines of the same kind accumulate. The first one creates the
                        // collection and later ones append their parsed dates with addRange.
                        if (exDates == null) {
                            exDates = parseDates(line);
                            continue;
                        }
                        exDates.addRange(parseDates(line));
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        if (rDates == null) {
                            rDates = parseDates(line);
                            continue;
                        }
                        rDates.addRange(parseDates(line));
                        continue;
                    }
                }
                // Inside an override block, the first marker keeps the text after the first colon
                // as the original value and the second keeps it as the replacement.
                if (inOverrideBlock != 0) {
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        originalValue = StringHelper.substringFrom(line,
                                StringHelper.indexOfWithComparison(line, ":", (short) 5) + 1);
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                        replacementValue = StringHelper.substringFrom(line,
                                StringHelper.indexOfWithComparison(line, ":", (short) 5) + 1);
                        continue;
                    }
                }
                if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                    // When the block closes, a replacement becomes an override date only if an
                    // original value was seen and differs from it. For original "x" and
                    // replacement "x" nothing is added. The flag and both strings are then reset
                    // for the next block.
                    if (originalValue.length() != 0 && !StringHelper.areEqual(originalValue, replacementValue)) {
                        if (overrideDates == null) {
                            overrideDates = new DateCollection();
                        }
                        overrideDates.addItem(MailText.parseDate(replacementValue).Clone());
                    }
                    inOverrideBlock = 0;
                    originalValue = StringHelper.EMPTY;
                    replacementValue = StringHelper.EMPTY;
                }
                if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                    inNestedBlock = 0;
                }
                if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}))) {
                    inOtherNestedBlock = 0;
                }
            }
        }
        // rules without a start date are rejected
        if (getRRules().size() == 0 && getExRules().size() == 0 || !DateTime.op_Equality(startTime, DateTime.MinValue)) {
            return;
        }
        throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
    }

    /// <summary>
    /// Generates array of occurrences dates for the whole period specified.
    /// </summary>
    ///<returns>Array of occurrences dates.</returns>
    public final DateCollection generateOccurrences() {
        // Goes through generateOccurrencesInRange, so the range end of maxDate may be clamped to
        // cutoffDate; generateAllOccurrences below uses the same bounds without that clamp.
        return generateOccurrencesInRange(getStartTime().Clone(), maxDate.Clone());
    }
    
    final DateCollection generateAllOccurrences() {
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue))
            throw new AsposeException(
                    ResourceStringReader.decodeString(new byte[]{}));
        return collectOccurrences(getStartTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
    }
        
    /// <summary>
    /// Generates specified number of nearest recurrence occurrence Date&amp;Times.
    /// </summary>
    /// <param name="nNextOccurrences">The count of nearest Date&amp;Times.</param>
    /// <returns>Array of nearest occurrences dates.</returns>
    public final DateCollection generateOccurrences(int nNextOccurrences) {
        return generateNextOccurrencesInRange(getStartTime().Clone(), maxDate.Clone(), nNextOccurrences);
    }

    /**
     * Rejects zero or negative counts before checking the start time. It does not apply the
     * cutoffDate clamp.
     */
    final DateCollection generateNextOccurrences(int nNextOccurrences) {
        if (nNextOccurrences <= 0)
            throw new ArgumentOutOfRangeException(
                    ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader
                            .decodeString(new byte[]{}));
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue))
            throw new AsposeException(
                    ResourceStringReader.decodeString(new byte[]{}));

        return this.collectOccurrences(getStartTime().Clone(), maxDate.Clone(), nNextOccurrences);
    }    
    
    /// <summary>
    /// Generates occurrences dates between fromDate and toDate for the time interval specified.
    /// </summary>
    /// <param name="rangeStart">The date of range start.</param>
    /// <param name="rangeEnd">The date of range end.</param>
    /// <returns>Array of occurrences dates.</returns>
    public final DateCollection generateOccurrences(java.util.Date rangeStart, java.util.Date rangeEnd){
    	return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    	
    }
    
    DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd) 
    {
        if ((DateTime.op_Equality(getStartTime(), DateTime.MinValue)))
            throw new AsposeException(
                    ResourceStringReader.decodeString(new byte[]{}));

        // CloneTo writes cutoffDate into the rangeEnd object itself. Callers in this class pass
        // freshly converted or cloned values, so no shared field is altered.
        if ((LicenseVerifier.getStatus() == 0) && DateTime.op_GreaterThan(rangeEnd, cutoffDate))
            cutoffDate.CloneTo(rangeEnd);

        return this.collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Collects every occurrence from the start time up to fromDate inclusive, using fromDate as
     * the range end, with no start-time check and no cutoff clamp.
     */
    final DateCollection generateOccurrencesFrom(DateTime fromDate) 
    {
        DateCollection result = this.collectOccurrences(getStartTime().Clone(), fromDate.
                Clone(), Integer.MAX_VALUE);
        return result;
    }

    /// <summary>
    /// Generates specified number of nearest Date&amp;Times for occurrences of recurrence item for a time interval specified.
    /// </summary>
    /// <param name="rangeStart">The date of range start.</param>
    /// <param name="rangeEnd">The date of range end.</param>
    /// <param name="nNextOccurrences">The count of nearest occurrences Date&amp;Times.</param>
    /// <returns>Array of nearest occurrences Date&amp;Times.</returns>
    public final DateCollection generateOccurrences(java.util.Date rangeStart, java.util.Date rangeEnd, int nNextOccurrences){
    	return generateNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
    }

    /**
     * Same checks as generateNextOccurrences, plus the cutoffDate clamp applied to the caller's
     * range.
     */
    DateCollection generateNextOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) 
    {
        if (nNextOccurrences <= 0)
            throw new ArgumentOutOfRangeException(
                    ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader
                            .decodeString(new byte[]{}));
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue))
            throw new AsposeException(
                    ResourceStringReader.decodeString(new byte[]{}));
        if ((LicenseVerifier.getStatus() == 0) && (DateTime.op_GreaterThan(rangeEnd, cutoffDate)))
            cutoffDate.CloneTo(rangeEnd);

        return this.collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
    }    

    private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd, int nOccurrences) {
        // Expands the inclusion rules first, already free of duplicates across rules.
        DateCollection revis = this.collectRuleOccurrences(this.getRRules(), rangeStart.Clone(),
                rangeEnd.Clone(), nOccurrences);
        
        // add the start date itself when no rule produced an occurrence
        if ((revis.size() == 0) && (DateTime.op_GreaterThanOrEqual(
                this.getStartTime(), rangeStart))
                && (DateTime.op_LessThanOrEqual(this.getStartTime(), rangeEnd)))
            revis.addItem(this.getStartTime().Clone());

        // Returns at once when there are no exclusion rules, date lists or overrides and the count
        // is already reached; then nothing further could change the result.
        if (isSimpleRule() == true)
            // no conditions
            if ((revis.size() == nOccurrences))
            {
                revis.sort();
                return revis;
            }

        DateCollection brem = new DateCollection();

        int i = 0;
        // Exclusion-rule occurrences are gathered in brem and removed before explicit dates are
        // added. An explicit date therefore survives an exclusion rule that produced the same
        // instant.
        for (i = 0; i < this.getExRules().size(); i++)
            brem.addRange(this.getExRules().get_Item(i).expand(this.getStartTime().
                    Clone(), rangeStart.Clone(), rangeEnd.Clone(), nOccurrences));

        for (i = 0; i < brem.size(); i++)
            revis.removeItem(brem.get_Item(i).Clone());

        // brem is reused to hold the explicit excluded dates, deduplicated, and these are removed
        // after the explicit dates have been added.
        brem.clear();

        for (i = 0; i < this.getRDates().size(); i++) {
            if (revis.containsItem(this.getRDates().get_Item(i).Clone()) == false)
                revis.addItem(this.getRDates().get_Item(i).Clone());
        }

        for (i = 0; i < this.getExDates().size(); i++) {
            if (brem.containsItem(this.getExDates().get_Item(i).Clone()) == false)
                brem.addItem(this.getExDates().get_Item(i).Clone());
        }

        for (i = 0; i < brem.size(); i++)
            revis.removeItem(brem.get_Item(i).Clone());
        
        // Without overrides, the list only needs sorting and trimming, which limitToCount does.
        if (((this.overrideDates == null) || (this.overrideDates.size() == 0)) && (revis.size() >= nOccurrences))
            return this.limitToCount(revis, nOccurrences);
        
        revis.sort();

        int j = 0;
        
        // Each override date replaces the first sorted occurrence later than it. For occurrences
        // on days 1, 8 and 15 and an override on day 5, day 8 becomes day 5, giving 1, 5 and 15.
        // An override later than every occurrence is dropped.
        if (this.overrideDates != null) {
            for (i = 0; i < this.overrideDates.size(); i++) {
                for (j = 0; j < revis.size(); j++) {
                    if (DateTime.op_LessThan(this.overrideDates.get_Item(i), revis.get_Item(j))) {
                        revis.set_Item(j, this.overrideDates.get_Item(i).Clone());
                        break;
                    }
                }
            }
        }

        return this.limitToCount(revis, nOccurrences);
    }

    ///<summary>
    /// Converts the string class representation of a recurrence to CalendarRecurrence.
    ///</summary>
    ///<param name="pattern">An iCalendar 2.0 recurrence string.</param>
    public static CalendarRecurrence fromiCalendar(String pattern) {
        CalendarRecurrence cr = new CalendarRecurrence(pattern);
        return cr;
    }

    ///<summary>
    /// Parses CalendarRecurrence from a string that contains a recurrence xml block.
    ///</summary>
    ///<param name="xmlString">An string containing recurrence xml block.</param>
    ///<returns>An initialized CalendarRecurrence object.</returns>
    public static CalendarRecurrence fromRecurrence(String xmlString) {
        // Loads the XML text and hands its document element to RecurrenceParser, which builds the
        // object.
        com.aspose.email.internal.ah.XPathCompiler document = new com.aspose.email.internal.ah.XPathCompiler();
        document.loadXml(xmlString);
        return CalendarRecurrence.fromRecurrenceData(document.getDocumentElement());
    }

	static CalendarRecurrence fromRecurrenceData(com.aspose.email.internal.ah.XmlNode nde)
	{
		RecurrenceParser rp = new RecurrenceParser();
		return rp.parse(nde);
	}

    ///<summary>
    /// Converts the calendar recurrence representation to an iCalendar 2.0 recurrence string.
    ///</summary>
    ///<returns>An iCalendar 2.0 recurrence string.</returns>
    public final String toiCalendar() {
        String strResult = "";
        // Joins the start string, the inclusion and exclusion rule strings, and the included and
        // excluded date strings, each built with its own prefix. Empty collections add nothing.
        strResult = StringHelper.concat(new String[]{buildStartString(),
                buildRulesString(ResourceStringReader.decodeString(new byte[]{}), getRRules()),
                buildRulesString(ResourceStringReader.decodeString(new byte[]{}), getExRules()),
                buildDatesString(ResourceStringReader.decodeString(new byte[]{}), getRDates()),
                buildDatesString(ResourceStringReader.decodeString(new byte[]{}), getExDates())});

        // Drops one trailing newline, then strips the remaining newlines from the whole result.
        if (StringHelper.endsWith(strResult, "\n"))
            strResult = StringHelper.substring(strResult, 0, strResult.length() - 1);

        return MailText.stripNewlines(strResult);
    }

    public final Date getStartDate() {
    	return DateTime.toJava(getStartTime());
    }

    /**
     * Returns the live field rather than a copy, so internal callers clone it before passing it
     * on.
     */
    DateTime getStartTime() {
        return startTime;
    }
    public final void setStartDate(Date value) {
    	setStartTime(DateTime.fromJava(value));
    }

    /**
     * Copies the value into the existing field object, so a caller's DateTime is never shared with
     * this instance.
     */
    void setStartTime(DateTime value) {
        value.CloneTo(startTime);
    }
    
    public final Date getEndDate() {
  		return DateTime.toJava(getEndTime());
     }

    DateTime getEndTime() {
        return endTime;
    }

    public final void setEndDate(Date value) {
		setEndTime(DateTime.fromJava(value));
	}

    void setEndTime(DateTime value) {
        value.CloneTo(endTime);
    }

    /// <summary>
    /// Gets collection of RRULEs for the calendar recurrence.
    /// </summary>
    public final RecurrenceRuleCollection getRRules() {
        // Each of these getters creates an empty collection on first use, so it never returns
        // null.
        if (rRules == null) {
            rRules = new RecurrenceRuleCollection();
        }
        return rRules;
    }

    /// <summary>
    /// Gets collection of EXRULEs for the calendar recurrence.
    /// </summary>
    public final RecurrenceRuleCollection getExRules() {
        if (exRules == null) {
            exRules = new RecurrenceRuleCollection();
        }
        return exRules;
    }

    /// <summary>
    /// Gets collection of RDATEs for the calendar recurrence.
    /// </summary>
    public final DateCollection getRDates() {
        if (rDates == null) {
            rDates = new DateCollection();
        }
        return rDates;
    }

    /// <summary>
    /// Gets collection of EXDATEs for the calendar recurrence.
    /// </summary>
    public final DateCollection getExDates() {
        if (exDates == null) {
            exDates = new DateCollection();
        }
        return exDates;
    }

    /**
     * Every rule is asked for up to nOccurrences items from the same start and range. Instants
     * that several rules produce are kept once, in rule order, and sorting is left to the caller.
     */
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules,
            DateTime rangeStart, DateTime rangeEnd, int nOccurrences) {
        DateCollection revis = new DateCollection();

        for (int i = 0; i < rules.size(); i++) {
            DateCollection part = rules.get_Item(i).expand(this.getStartTime().
                    Clone(), rangeStart.Clone(), rangeEnd.Clone(), nOccurrences);

            for (int j = 0; j < part.size(); j++) {
                if (revis.containsItem(part.get_Item(j).Clone()) == false)
                    revis.addItem(part.get_Item(j).Clone());

                // fast end
                if ((rules.size() == 1) && (this.isSimpleRule()) && (revis.size() == nOccurrences))
                    return revis;

            }
        }
        return revis;
    }

    /**
     * Takes the text after the first colon and parses each comma-separated item as a date; "p:A,B"
     * gives two dates. With no colon the whole string is split, and an empty string gives an empty
     * collection.
     */
    private static DateCollection parseDates(String str) {
        DateCollection res = new DateCollection();

        if (!"".equals(str)) {
            int iColon = StringHelper.indexOf(str, ":");

            String[] arr = StringHelper.split(StringHelper.substringFrom(str,
                    iColon + 1), ',');

            for (int i = 0; i < arr.length; i++)
                res.addItem(MailText.parseDate(arr[i]).Clone());

        }
        return res;
    }

    /**
     * Appends each rule's string, together with the prefix, to the text built so far, through the
     * same format string.
     */
    private String buildRulesString(String prefix,
            RecurrenceRuleCollection rules) {
        String res = "";

        if (rules.size() != 0) {
            for (int i = 0; i < rules.
                    size(); i++) {
                res = StringHelper.format(
                        ResourceStringReader
                                .decodeString(new byte[]{}),
                        new Object[]{res, prefix,
                                rules.get_Item(i).toRuleString()});
            }
        }
        return res;
    }

    private String buildDatesString(String prefix, DateCollection dates) {
        if (dates.size() > 0) {
            String dateStr = StringHelper.format(
                    ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{prefix, ":"});

            // Each formatted date is followed by a comma except the last: for three dates, commas
            // follow the first two.
            for (int i = 0; i < dates.size(); i++) {
                dateStr = StringHelper.format(
                        ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{dateStr,
                                dates.get_Item(i).Clone(), (i + 1 == dates.size() ? "" : ",")});
            }

            dateStr = StringHelper.format(
                    ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{dateStr});
            return dateStr;
        }

        return "";
    }

    private String buildStartString() {
        String res = StringHelper.format(
                ResourceStringReader
                        .decodeString(new byte[]{}),
                new Object[]{getStartTime().Clone()});
        return res;
    }

    /**
     * True only when the inclusion rules are the sole source of occurrences: no exclusion rules,
     * explicit dates, excluded dates or overrides. Both early returns depend on this.
     */
    private boolean isSimpleRule() {
        return ((this.getExRules() == null) || (this.getExRules().size() == 0))
                && ((this.getRDates() == null) || (this.getRDates().size() == 0))
                && ((this.getExDates() == null) || (this.getExDates().size() == 0))
                && ((this.overrideDates == null) || (this.overrideDates.size() == 0));
    }

    /**
     * Sorts the sample in place. It returns the same collection when it already fits, otherwise a
     * new one holding the earliest count items; for count 2 over five dates, the first two sorted
     * dates.
     */
    private DateCollection limitToCount(DateCollection sample, int count) {
        sample.sort();

        if (sample.size() <= count) {
            return sample;
        }

        DateCollection dc = new DateCollection();
        for (int i = 0; i < count; i++)
            dc.addItem(sample.get_Item(i).Clone());

        return dc;
    }

    /**
     * Compares the four collections with ArrayComparer.areEqual, then the start and end times.
     * overrideDates is left out, which matches hashCode.
     */
    public boolean equals(CalendarRecurrence comparative)
    {
        if (ArrayComparer.referenceEquals(null, comparative))
        {
            return false;
        }
        
        if (ArrayComparer.referenceEquals(this, comparative))
        {
            return true;
        }

        return ArrayComparer.areEqual(comparative.getRDates(), getRDates()) && 
               ArrayComparer.areEqual(comparative.getExDates(), getExDates()) && 
               ArrayComparer.areEqual(comparative.getRRules(), getRRules()) && 
               ArrayComparer.areEqual(comparative.getExRules(), getExRules()) && 
               comparative.getStartTime().equals(getStartTime().Clone()) && 
               comparative.getEndTime().equals(getEndTime().Clone());
    }
    
    @Override
    public boolean equals(Object second)
    {
        if (ArrayComparer.referenceEquals(null, second))
        {
            return false;
        }
        
        if (ArrayComparer.referenceEquals(this, second))
        {
            return true;
        }

        // The runtime type reported for the argument must match CalendarRecurrence's type before
        // the typed comparison runs.
        if (ArrayComparer.getType(second) != TypeHelper.typeOf(CalendarRecurrence.class))
        {
            return false;
        }

        return equals((CalendarRecurrence)second);
    }
    
    @Override
    public int hashCode()
    {
        // Folds the same six values compared by equals, multiplying the running value by 397 and
        // XOR-ing in the next hash at each step.
        return ((((getRDates().hashCode() * (int)397 ^ getExDates().hashCode()) * (int)397 ^ getRRules().hashCode()) * (int)397 ^ getExRules().hashCode()) *
               (int)397 ^ 
               getStartTime().hashCode()) * (int)397 ^ 
               getEndTime().hashCode();
    }
    
    /**
     * Both operators delegate to ArrayComparer.areEqual with both operands, so they work on null
     * operands without calling an instance method.
     */
    public static boolean op_Equality(CalendarRecurrence first, CalendarRecurrence second)
    {
        return ArrayComparer.areEqual(first, second);
    }

    public static boolean op_Inequality(CalendarRecurrence first, CalendarRecurrence second)
    {
        return !ArrayComparer.areEqual(first, second);
    }
}
