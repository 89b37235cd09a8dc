/*
 * Holds the day and month names, AM/PM designators, separators and date/time patterns used when
 * formatting and parsing dates. The package-private constructor fills in English names and fixed
 * patterns. The setters for names, designators, separators, main patterns, first day of week,
 * calendar and week rule reject changes once the instance is read-only. The name-array setters
 * pass through validators that require 7 day entries or 13 month entries with no null element.
 * Copies are built by cloneInstance, which replays every property through the setters onto a fresh
 * writable instance. The calendar is looked up from calendarType on the first getCalendar call.
 */
package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.FormatProvider;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.support.fileio.globalization.CultureRegistry;

import java.util.Arrays;
import java.util.HashMap;

@ApiExperimental
public final class DateTimeFormatInfo implements DeepCloneable, FormatProvider, Cloneable
{
    /**
     * Message for the ApplicationException thrown by every setter that checks the read-only flag.
     */
    private static String readOnlyErrorMessage;

    private static String[] abbreviatedDayNames;

    private static String[] dayNames;

    private static String[] abbreviatedMonthNames;

    private static String[] monthNames;

    /**
     * Package-visible, unlike the other static name arrays, and referenced by each new instance as
     * its shortestDayNamesValue.
     */
    static String[] shortestDayNames;

    private static DateTimeFormatInfo defaultInstance;

    /**
     * Same text as the literal returned by getRoundtripPattern.
     */
    private static final String roundtripPattern = "yyyy\'-\'MM\'-\'dd\'T\'HH\':\'mm\':\'ss.fffffffK";

    /**
     * Each month array has 13 entries and the last one is empty, which matches the 13-element rule
     * in validateMonthNames and the 1..13 range accepted by getMonthName.
     */
    static
    {

        readOnlyErrorMessage = "This instance is read only";
        abbreviatedDayNames = new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        dayNames = new String[] {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        abbreviatedMonthNames = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", ""};
        monthNames = new String[] {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", ""};
        shortestDayNames = new String[] {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    }

    /**
     * Set from the constructor argument or by cloneReadOnly, and cleared by deepClone; no setter
     * changes it.
     */
    private boolean readOnly;
    private String amDesignator;
    private String pmDesignator;
    private String dateSeparator;
    private String timeSeparator;
    private String shortDatePattern;
    private String longDatePattern;
    private String shortTimePattern;
    private String longTimePattern;
    private String monthDayPattern;
    private String yearMonthPattern;
    private String fullDateTimePattern;
    private String rfc1123Pattern;
    private String sortableDateTimePattern;
    private String universalSortableDateTimePattern;
    private int firstDayOfWeek;
    /**
     * Stays null until getCalendar resolves it from calendarType or setCalendar stores one.
     */
    private Calendar calendar;
    private int calendarWeekRule;
    /**
     * The four name arrays start out as references to the shared static arrays; the validating
     * setters replace them with private copies.
     */
    private String[] abbreviatedDayNamesValue;
    private String[] dayNamesValue;
    private String[] monthNamesValue;
    private String[] abbreviatedMonthNamesValue;
    private String[] shortDatePatterns;
    private String[] longDatePatterns;
    private String[] shortTimePatterns;
    private String[] longTimePatterns;
    private String[] monthDayPatterns;
    private String[] yearMonthPatterns;
    private String[] shortestDayNamesValue;
    private int formatFlags;
    private boolean userOverride;
    private boolean cacheValid;
    /**
     * Key passed to CultureRegistry.getRule when the calendar has not been resolved yet.
     */
    private int calendarType;
    private boolean customized;
    private String cultureName;
    private String calendarName;
    /**
     * Null until setEraNames runs; position i matches position i of getCalendar().getEras() in the
     * era lookups.
     */
    private String[] eraNames;
    private String[] abbreviatedEraNames;
    private String[] abbreviatedEraNamesValue;
    private String[] eraNamesValue;
    private int[] eras;
    private String[] extraPatterns;
    private String[] monthGenitiveNames;
    private String[] abbreviatedMonthGenitiveNames;
    private String[] allDatePatterns;
    private String defaultFormat;
    private static char[] formatCharacters;
    String[] allPatterns;
    /**
     * Format character to its candidate patterns; getPatterns reads it, and it is filled only
     * through setPatternsByFormatChar.
     */
    HashMap<Character, String[]> patternsByFormatChar;

    /**
     * The calendar is left null so that getCalendar resolves it lazily from calendarType. The name
     * arrays reference the static arrays directly, and the public array getters hand out copies of
     * them.
     */
    DateTimeFormatInfo(boolean readOnly2)
    {
        this.calendar = null;

        this.readOnly = readOnly2;
        this.amDesignator = "AM";
        this.pmDesignator = "PM";
        this.dateSeparator = "/";
        this.timeSeparator = ":";
        this.shortDatePattern = "MM/dd/yyyy";
        this.longDatePattern = "dddd, dd MMMM yyyy";
        this.shortTimePattern = "HH:mm";
        this.longTimePattern = "HH:mm:ss z";
        this.monthDayPattern = "MMMM dd";
        this.yearMonthPattern = "MMMM, yyyy";
        this.fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
        this.rfc1123Pattern = "ddd, dd MMM yyyy HH\':\'mm\':\'ss \'GMT\'";
        this.sortableDateTimePattern = "yyyy\'-\'MM\'-\'dd\'T\'HH\':\'mm\':\'ss";
        this.universalSortableDateTimePattern = "yyyy\'-\'MM\'-\'dd HH\':\'mm\':\'ss\'Z\'";
        this.firstDayOfWeek = 0;
        this.abbreviatedDayNamesValue = DateTimeFormatInfo.abbreviatedDayNames;
        this.dayNamesValue = DateTimeFormatInfo.dayNames;
        this.abbreviatedMonthNamesValue = DateTimeFormatInfo.abbreviatedMonthNames;
        this.monthNamesValue = DateTimeFormatInfo.monthNames;
        this.abbreviatedMonthGenitiveNames = DateTimeFormatInfo.abbreviatedMonthNames;
        this.monthGenitiveNames = DateTimeFormatInfo.monthNames;
        this.shortestDayNamesValue = DateTimeFormatInfo.shortestDayNames;
    }

    public DateTimeFormatInfo()
    {
        this(false);
    }

    /**
     * Asks the provider for a DateTimeFormatInfo through getFormat, and returns the invariant
     * instance when the provider is null or yields null.
     */
    public static DateTimeFormatInfo getInstance(FormatProvider formatProvider)
    {
        if (formatProvider != null)
        {
            final DateTimeFormatInfo info = (DateTimeFormatInfo)formatProvider.getFormat(ValueConverter.getTypeInfo(DateTimeFormatInfo.class));
            if (info != null)
            {
                return info;
            }
        }
        return getInvariantInstance();
    }

    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    /**
     * The flag is raised only after deepClone has finished, because cloneInstance fills the copy
     * through setters that throw on a read-only target.
     */
    public static DateTimeFormatInfo cloneReadOnly(final DateTimeFormatInfo source)
    {
        final DateTimeFormatInfo dateTimeFormatInfo = (DateTimeFormatInfo)source.deepClone();
        dateTimeFormatInfo.readOnly = true;
        return dateTimeFormatInfo;
    }

    /**
     * The copy shares the same Calendar object, since setCalendar stores the reference it is
     * given. Reading this.getCalendar() also resolves and caches the source's calendar if it was
     * still null. The result is always writable, even when the source is read-only.
     */
    @Override
    public Object deepClone()
    {
        final DateTimeFormatInfo dateTimeFormatInfo = (DateTimeFormatInfo)this.cloneInstance();
        dateTimeFormatInfo.setCalendar(this.getCalendar());
        dateTimeFormatInfo.readOnly = false;
        return dateTimeFormatInfo;
    }

    /**
     * Returns itself when the requested type can hold a DateTimeFormatInfo and null otherwise;
     * getInstance relies on this.
     */
    @Override
    public Object getFormat(final TypeInfoBase type)
    {
        return type.isAssignableFrom(ValueConverter.getTypeInfo(DateTimeFormatInfo.class)) ? this : null;
    }

    /**
     * Finds the position of era in the calendar's era list and uses that same position in
     * abbreviatedEraNames, so the two arrays must be aligned. For example, eras {1} with era 1
     * give i = 0 and abbreviatedEraNames[0]. An era not in the list throws
     * ArgumentOutOfRangeException.
     */
    public String getAbbreviatedEraName(final int era)
    {
        boolean m;
        final int[] era2 = this.getCalendar().getEras();
        int i;
        for (i = 0, m = false; i < era2.length; ++i)
        {
            if (era == era2[i])
            {
                m = true;
                break;
            }
        }
        if (!m)
        {
            throw new ArgumentOutOfRangeException("era", Integer.toString(era));
        }
        return this.abbreviatedEraNames[i];
    }

    /**
     * Month is one-based and runs from 1 to 13: month 1 reads index 0 ("Jan" by default), and 13
     * reads the trailing entry, which is empty by default.
     */
    public String getAbbreviatedMonthName(final int month)
    {
        if (month < 1 || month > 13)
        {
            throw new ArgumentOutOfRangeException();
        }
        return this.abbreviatedMonthNamesValue[month - 1];
    }

    /**
     * Despite the name, it returns the calendar's era value at the matching position, not the
     * position itself. Full era names are searched before abbreviated ones, using the current
     * culture's comparer with option 1L. The result is -1 when nothing matches, and a null name
     * throws.
     */
    public int getEraIndex(final String eraName)
    {
        if (eraName == null)
        {
            throw new ArgumentNullException();
        }
        final String[] eraNames = this.eraNames;
        for (int i = 0; i < eraNames.length; i++)
        {
            if (CultureInfo.getCurrentCulture().getCompareInfo().compare(eraName, eraNames[i], 1L) == 0)
            {
                return this.getCalendar().getEras()[i];
            }
        }
        final String[] abbreviatedEraNames = this.abbreviatedEraNames;
        for (int i = 0; i < abbreviatedEraNames.length; i++)
        {
            if (CultureInfo.getCurrentCulture().getCompareInfo().compare(eraName, abbreviatedEraNames[i], 1L) == 0)
            {
                return this.getCalendar().getEras()[i];
            }
        }
        return -1;
    }

    /**
     * Uses the same era-to-position lookup as getAbbreviatedEraName. When eraNames was never set
     * it falls back to the single name "A.D.", so only the era at position 0 can be resolved in
     * that case.
     */
    public String getEraName(final int era)
    {
        boolean b;
        final int[] era2 = this.getCalendar().getEras();
        int i;
        for (i = 0, b = false; i < era2.length; ++i)
        {
            if (era == era2[i])
            {
                b = true;
                break;
            }
        }
        if (!b)
        {
            throw new ArgumentOutOfRangeException("era", Integer.toString(era));
        }
        final String[] names = this.eraNames != null ? this.eraNames : new String[] {"A.D."};
        return names[i];
    }

    public String getMonthName(final int month)
    {
        if (month < 1 || month > 13)
        {
            throw new ArgumentOutOfRangeException();
        }
        // Index month - 1; for example, 12 gives "December" with the default names.
        return this.monthNamesValue[month - 1];
    }

    /**
     * Returns a copy, so a caller who edits the result does not change this instance.
     */
    public String[] getAbbreviatedDayNames()
    {
        return copyArray(this.getAbbreviatedDayNamesValue());
    }

    public void setAbbreviatedDayNames(final String[] abbreviatedDayNames)
    {
        this.setAbbreviatedDayNamesValue(abbreviatedDayNames);
    }

    /**
     * Returns the stored array itself, not a copy, so changes to it show up in this instance.
     */
    public String[] getAbbreviatedDayNamesValue()
    {
        return this.abbreviatedDayNamesValue;
    }

    /**
     * Validation runs first, so a read-only instance or a bad array throws before anything is
     * stored; the stored array is a copy of the argument.
     */
    void setAbbreviatedDayNamesValue(final String[] abbreviatedDayNamesValue)
    {
        validateDayNames(abbreviatedDayNamesValue);
        this.abbreviatedDayNamesValue = copyArray(abbreviatedDayNamesValue);
    }

    public String[] getAbbreviatedMonthNames()
    {
        return copyArray(this.getAbbreviatedMonthNamesValue());
    }

    public void setAbbreviatedMonthNames(final String[] abbreviatedMonthNames)
    {
         this.setAbbreviatedMonthNamesValue(abbreviatedMonthNames);
    }

    public String[] getAbbreviatedMonthNamesValue()
    {
        return this.abbreviatedMonthNamesValue;
    }

    /**
     * Month arrays must have 13 entries; the 13th is the trailing slot.
     */
    void setAbbreviatedMonthNamesValue(final String[] abbreviatedMonthNamesValue)
    {
        validateMonthNames(abbreviatedMonthNamesValue);
        this.abbreviatedMonthNamesValue = copyArray(abbreviatedMonthNamesValue);
    }

    public String[] getDayNames()
    {
        return copyArray(this.getDayNamesValue());
    }

    public void setDayNames(final String[] dayNames)
    {
        this.setDayNamesValue(dayNames);
    }

    public String[] getDayNamesValue()
    {
        return this.dayNamesValue;
    }

    void setDayNamesValue(final String[] dayNamesValue)
    {
        validateDayNames(dayNamesValue);
        this.dayNamesValue = copyArray(dayNamesValue);
    }

    public String[] getMonthNames()
    {
        return copyArray(this.getMonthNamesValue());
    }

    public void setMonthNames(final String[] monthNames)
    {
        this.setMonthNamesValue(monthNames);
    }

    public String[] getMonthNamesValue()
    {
        return this.monthNamesValue;
    }

    void setMonthNamesValue(final String[] monthNamesValue)
    {
        validateMonthNames(monthNamesValue);
        this.monthNamesValue = copyArray(monthNamesValue);
    }

    public String[] getAbbreviatedMonthGenitiveNames()
    {
        return copyArray(this.abbreviatedMonthGenitiveNames);
    }

    /**
     * Validated like the other month arrays, but the caller's array is stored without copying, so
     * later edits to it show up here.
     */
    public void setAbbreviatedMonthGenitiveNames(final String[] value)
    {
        validateMonthNames(value);
        this.abbreviatedMonthGenitiveNames = value;
    }

    public String[] getMonthGenitiveNames()
    {
        return copyArray(this.monthGenitiveNames);
    }

    public void setMonthGenitiveNames(final String[] value)
    {
        validateMonthNames(value);
        this.monthGenitiveNames = value;
    }

    public String getEmptyString()
    {
        return "";
    }

    public String[] getShortestDayNames()
    {
        return copyArray(this.shortestDayNamesValue);
    }

    /**
     * Stored without copying, unlike setDayNames.
     */
    public void setShortestDayNames(final String[] shortestDayNamesValue)
    {
        validateDayNames(shortestDayNamesValue);
        this.shortestDayNamesValue = shortestDayNamesValue;
    }

    public String getAmDesignator()
    {
        return this.amDesignator;
    }

    /**
     * The read-only check comes before the null check, so passing null to a read-only instance
     * raises ApplicationException rather than ArgumentNullException.
     */
    public void setAmDesignator(final String amDesignator)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (amDesignator == null)
        {
            throw new ArgumentNullException();
        }
        this.amDesignator = amDesignator;
    }

    public String getPmDesignator()
    {
        return this.pmDesignator;
    }

    public void setPmDesignator(final String pmDesignator)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (pmDesignator == null)
        {
            throw new ArgumentNullException();
        }
        this.pmDesignator = pmDesignator;
    }

    public String getDateSeparator()
    {
        return this.dateSeparator;
    }

    public void setDateSeparator(final String dateSeparator)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (dateSeparator == null)
        {
            throw new ArgumentNullException();
        }
        this.dateSeparator = dateSeparator;
    }

    public String getTimeSeparator()
    {
        return this.timeSeparator;
    }

    public void setTimeSeparator(final String timeSeparator)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (timeSeparator == null)
        {
            throw new ArgumentNullException();
        }
        this.timeSeparator = timeSeparator;
    }

    public String getLongDatePattern()
    {
        return this.longDatePattern;
    }

    /**
     * This and the other pattern setters in this group follow the same order: the read-only check,
     * then the null check.
     */
    public void setLongDatePattern(final String longDatePattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (longDatePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.longDatePattern = longDatePattern;
    }

    public String getShortDatePattern()
    {
        return this.shortDatePattern;
    }

    public void setShortDatePattern(final String shortDatePattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (shortDatePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.shortDatePattern = shortDatePattern;
    }

    public String getShortTimePattern()
    {
        return this.shortTimePattern;
    }

    public void setShortTimePattern(final String shortTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (shortTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.shortTimePattern = shortTimePattern;
    }

    public String getLongTimePattern()
    {
        return this.longTimePattern;
    }

    public void setLongTimePattern(final String longTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (longTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.longTimePattern = longTimePattern;
    }

    public String getMonthDayPattern()
    {
        return this.monthDayPattern;
    }

    public void setMonthDayPattern(final String monthDayPattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (monthDayPattern == null)
        {
            throw new ArgumentNullException();
        }
        this.monthDayPattern = monthDayPattern;
    }

    public String getYearMonthPattern()
    {
        return this.yearMonthPattern;
    }

    public void setYearMonthPattern(final String yearMonthPattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (yearMonthPattern == null)
        {
            throw new ArgumentNullException();
        }
        this.yearMonthPattern = yearMonthPattern;
    }

    public String getFullDateTimePattern()
    {
        return this.fullDateTimePattern;
    }

    public void setFullDateTimePattern(final String fullDateTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (fullDateTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.fullDateTimePattern = fullDateTimePattern;
    }

    /**
     * Delegates to the invariant culture; this class keeps no cached invariant instance of its
     * own.
     */
    public static DateTimeFormatInfo getInvariantInstance()
    {
        return CultureInfo.getInvariantCulture().getDateTimeFormat();
    }

    /**
     * Built on the first call and cached in the static field. A fresh default instance is cloned
     * read-only and then given its pattern lists; initializePatterns assigns fields directly, so
     * it works even though the flag is already set.
     */
    public static DateTimeFormatInfo getDefaultInstance()
    {
        if (DateTimeFormatInfo.defaultInstance == null)
        {
            final DateTimeFormatInfo defaultInstance = new DateTimeFormatInfo();
            DateTimeFormatInfo.defaultInstance = cloneReadOnly(defaultInstance);
            DateTimeFormatInfo.defaultInstance.initializePatterns();
        }
        return DateTimeFormatInfo.defaultInstance;
    }

    public int getFirstDayOfWeek()
    {
        return this.firstDayOfWeek;
    }

    /**
     * Accepts 0..6; 0 matches index 0 of the day-name arrays, which is "Sunday" by default.
     */
    public void setFirstDayOfWeek(final int firstDayOfWeek)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Once resolved, the calendar is cached, so a later setCalendarType does not change the result
     * unless the calendar is null again.
     */
    public Calendar getCalendar()
    {
        if (this.calendar == null)
        {
            this.calendar = CultureRegistry.getRule(this.calendarType);
        }
        return this.calendar;
    }

    public void setCalendar(final Calendar calendar)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (calendar == null)
        {
            throw new ArgumentNullException();
        }
        this.calendar = calendar;
    }

    public int getCalendarWeekRule()
    {
        return this.calendarWeekRule;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setCalendarWeekRule(final int calendarWeekRule)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        this.calendarWeekRule = calendarWeekRule;
    }

    /**
     * Unlike the main pattern setters, this one and the sortable and universal pattern setters
     * store the value without checking the read-only flag or rejecting null.
     */
    public void setRfc1123PatternValue(final String rfc1123PatternValue)
    {
        this.rfc1123Pattern = rfc1123PatternValue;
    }

    public String getRfc1123PatternValue()
    {
        return this.rfc1123Pattern;
    }

    /**
     * Returns a fixed pattern that is the same for every instance and cannot be changed through a
     * setter.
     */
    public String getRoundtripPattern()
    {
        return "yyyy\'-\'MM\'-\'dd\'T\'HH\':\'mm\':\'ss.fffffffK";
    }

    public void setSortableDateTimePatternValue(final String sortableDateTimePatternValue)
    {
        this.sortableDateTimePattern = sortableDateTimePatternValue;
    }

    public String getSortableDateTimePatternValue()
    {
        return this.sortableDateTimePattern;
    }

    public void setUniversalSortableDateTimePattern(final String universalSortableDateTimePattern)
    {
        this.universalSortableDateTimePattern = universalSortableDateTimePattern;
    }

    public String getUniversalSortableDateTimePattern()
    {
        return this.universalSortableDateTimePattern;
    }

    /**
     * Returns null when no pattern list was set, and a copy otherwise.
     */
    public String[] getAllPatterns()
    {
        if (this.allPatterns != null)
        {
            return copyArray(this.allPatterns);
        }
        return null;
    }

    /**
     * Stores the caller's array itself; only the getter copies.
     */
    public void setAllPatterns(final String[] allPatterns)
    {
        this.allPatterns = allPatterns;
    }

    public void setPatternsByFormatChar(final HashMap<Character, String[]> patternsByFormatChar)
    {
        this.patternsByFormatChar = patternsByFormatChar;
    }

    /**
     * A character with no entry yields null. If setPatternsByFormatChar was never called, the map
     * is null and this throws NullPointerException.
     */
    public String[] getPatterns(final char formatChar)
    {
        return this.patternsByFormatChar.get(formatChar);
    }

    /**
     * Index 0..6 reads the day-name array directly; 0 is "Sunday" by default.
     */
    public String getDayName(final int n)
    {
        final int m = n;
        if (m < 0 || m > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        return this.dayNamesValue[m];
    }

    public String getAbbreviatedDayName(final int n)
    {
        final int m = n;
        if (m < 0 || m > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        return this.abbreviatedDayNamesValue[m];
    }

    /**
     * Fills the per-kind pattern lists and is called only by getDefaultInstance. The short-time
     * list offers 24-hour and 12-hour forms ("tt" marks the designator), each with and without a
     * leading zero on the hour.
     */
    private void initializePatterns()
    {
        this.shortDatePatterns = new String[] {"MM/dd/yyyy"};
        this.longDatePatterns = new String[] {"dddd, dd MMMM yyyy"};
        this.longTimePatterns = new String[] {"HH:mm:ss"};
        this.shortTimePatterns = new String[] {"HH:mm", "hh:mm tt", "H:mm", "h:mm tt"};
        this.monthDayPatterns = new String[] {"MMMM dd"};
        this.yearMonthPatterns = new String[] {"yyyy MMMM"};
    }

    /**
     * Builds every pairing of the two lists as "first second", with the first list in the outer
     * loop. For example, {"a","b"} and {"x","y"} give {"a x","a y","b x","b y"}, whose length is
     * 2*2. Either list being null gives null, and either being empty gives an empty array.
     */
    static String[] combinePatterns(final String[] patterns1, final String[] patterns2)
    {
        if (patterns1 == null || patterns2 == null)
        {
            return null;
        }
        final String[] array = new String[patterns1.length * patterns2.length];
        int n = 0;
        for (final String s : patterns1)
        {
            for (final String s2 : patterns2)
            {
                array[n++] = StringHelper.concat(s, " ", s2);
            }
        }
        return array;
    }

    /**
     * Same 0..6 range as getDayName, read from the shortest-name array.
     */
    public String getShortestDayName(final int n)
    {
        final int m = n;
        if (m < 0 || m > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        return this.shortestDayNamesValue[m];
    }

    /**
     * Checks in order: the read-only flag, a null array, a length of exactly 7, and then the first
     * null element, whose index is reported in the message.
     */
    private void validateDayNames(final String[] array)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (array == null)
        {
            throw new ArgumentNullException();
        }
        if (array.length != 7)
        {
            throw new ArgumentException("An array with exactly 7 elements is required");
        }
        final int nullIndex = ArrayUtil.indexOf(array, null, 0, array.length);
        if (nullIndex >= 0)
        {
            throw new ArgumentNullException(StringHelper.format("Element at index {0} is null", nullIndex));
        }
    }

    /**
     * Same sequence as validateDayNames, but the month arrays must have exactly 13 entries.
     */
    private void validateMonthNames(final String[] array)
    {
        if (this.isReadOnly())
        {
            throw new ApplicationException(DateTimeFormatInfo.readOnlyErrorMessage);
        }
        if (array == null)
        {
            throw new ArgumentNullException();
        }
        if (array.length != 13)
        {
            throw new ArgumentException("An array with exactly 13 elements is required");
        }
        final int nullIndex = ArrayUtil.indexOf(array, null, 0, array.length);
        if (nullIndex >= 0)
        {
            throw new ArgumentNullException(StringHelper.format("Element at index {0} is null", nullIndex));
        }
    }

    /**
     * The target is created writable so that its setters do not throw, and each value passes
     * through the public setters, which runs validation again. Era arrays are copied only when
     * non-null, because setEraNames would otherwise replace a null with the default "A.D." list.
     * The format-character map is copied into a new HashMap, but its String[] values are shared.
     * The calendar itself is not copied here; deepClone does that.
     */
    protected Object cloneInstance()
    {
        final DateTimeFormatInfo dateTimeFormatInfo = new DateTimeFormatInfo(false);
        dateTimeFormatInfo.setCalendarWeekRule(this.getCalendarWeekRule());
        dateTimeFormatInfo.setFirstDayOfWeek(this.getFirstDayOfWeek());
        final String[] eraNames = this.eraNames;
        if (eraNames != null)
        {
            dateTimeFormatInfo.setEraNames(eraNames);
        }
        final String[] abbreviatedEraNames = this.abbreviatedEraNames;
        if (abbreviatedEraNames != null)
        {
            dateTimeFormatInfo.setAbbreviatedEraNames(abbreviatedEraNames);
        }
        dateTimeFormatInfo.setAbbreviatedDayNames(this.getAbbreviatedDayNames());
        dateTimeFormatInfo.setAbbreviatedMonthGenitiveNames(this.getAbbreviatedMonthGenitiveNames());
        dateTimeFormatInfo.setAbbreviatedMonthNames(this.getAbbreviatedMonthNames());
        dateTimeFormatInfo.setDayNames(this.getDayNames());
        dateTimeFormatInfo.setMonthGenitiveNames(this.getMonthGenitiveNames());
        dateTimeFormatInfo.setMonthNames(this.getMonthNames());
        dateTimeFormatInfo.setShortestDayNames(this.getShortestDayNames());
        dateTimeFormatInfo.setAmDesignator(this.getAmDesignator());
        dateTimeFormatInfo.setPmDesignator(this.getPmDesignator());
        dateTimeFormatInfo.setDateSeparator(this.getDateSeparator());
        dateTimeFormatInfo.setTimeSeparator(this.getTimeSeparator());
        dateTimeFormatInfo.setFullDateTimePattern(this.getFullDateTimePattern());
        dateTimeFormatInfo.setLongDatePattern(this.getLongDatePattern());
        dateTimeFormatInfo.setLongTimePattern(this.getLongTimePattern());
        dateTimeFormatInfo.setShortDatePattern(this.getShortDatePattern());
        dateTimeFormatInfo.setShortTimePattern(this.getShortTimePattern());
        dateTimeFormatInfo.setRfc1123PatternValue(this.getRfc1123PatternValue());
        dateTimeFormatInfo.setUniversalSortableDateTimePattern(this.getUniversalSortableDateTimePattern());
        dateTimeFormatInfo.setSortableDateTimePatternValue(this.getSortableDateTimePatternValue());
        dateTimeFormatInfo.setMonthDayPattern(this.getMonthDayPattern());
        dateTimeFormatInfo.setYearMonthPattern(this.getYearMonthPattern());
        dateTimeFormatInfo.setAllPatterns(this.getAllPatterns());
        if (this.patternsByFormatChar != null)
        {
            dateTimeFormatInfo.setPatternsByFormatChar(new HashMap<Character, String[]>(this.patternsByFormatChar));
        }
        // Copying calendarType lets the clone resolve the same kind of calendar when its own
        // calendar field is null.
        dateTimeFormatInfo.setCalendarType(this.getCalendarType());
        return dateTimeFormatInfo;
    }

    public int getCalendarType()
    {
        return this.calendarType;
    }

    public void setCalendarType(final int calendarType)
    {
        this.calendarType = calendarType;
    }

    /**
     * A null or empty array is replaced by the single default "A.D."; otherwise a copy is stored.
     * Unlike the name-array setters, it does not check the read-only flag.
     */
    public void setEraNames(final String[] array)
    {
        if (array != null && array.length > 0)
        {
            this.eraNames = copyArray(array);
        }
        else
        {
            this.eraNames = new String[] {"A.D."};
        }
    }

    /**
     * Same rule as setEraNames, with the single default "AD".
     */
    public void setAbbreviatedEraNames(final String[] array)
    {
        if (array != null && array.length > 0)
        {
            this.abbreviatedEraNames = copyArray(array);
        }
        else
        {
            this.abbreviatedEraNames = new String[] {"AD"};
        }
    }

    /**
     * Null returns null, and an empty array is returned as is because nothing in it can be
     * changed. Otherwise a shallow copy of the same length is returned.
     */
    private String[] copyArray(final String[] array)
    {
        if (array == null)
        {
            return null;
        }
        final int length = array.length;
        if (length == 0)
        {
            return array;
        }
        final String[] array2 = new String[length];
        System.arraycopy(array, 0, array2, 0, length);
        return array2;
    }

    /**
     * Compares calendar type, week rule, first day of week, era names, all name arrays,
     * designators, separators and every pattern, including the pattern list. The Calendar object
     * and the format-character map are not compared. Each array getter builds a copy on every
     * call.
     */
    @Override
    public boolean equals(final Object o)
    {
        return o != null && o instanceof DateTimeFormatInfo && this.getCalendarType() == ((DateTimeFormatInfo)o).getCalendarType() && this.getCalendarWeekRule() == ((DateTimeFormatInfo)o).getCalendarWeekRule() && this.getFirstDayOfWeek() == ((DateTimeFormatInfo)o).getFirstDayOfWeek() && Arrays.equals(this.eraNames, ((DateTimeFormatInfo)o).eraNames) && Arrays.equals(this.abbreviatedEraNames, ((DateTimeFormatInfo)o).abbreviatedEraNames) && Arrays.equals(this.getAbbreviatedDayNames(), ((DateTimeFormatInfo)o).getAbbreviatedDayNames()) && Arrays.equals(this.getAbbreviatedMonthGenitiveNames(), ((DateTimeFormatInfo)o).getAbbreviatedMonthGenitiveNames()) && Arrays.equals(this.getAbbreviatedMonthNames(), ((DateTimeFormatInfo)o).getAbbreviatedMonthNames()) && Arrays.equals(this.getDayNames(), ((DateTimeFormatInfo)o).getDayNames()) && Arrays.equals(this.getMonthGenitiveNames(), ((DateTimeFormatInfo)o).getMonthGenitiveNames()) && Arrays.equals(this.getMonthNames(), ((DateTimeFormatInfo)o).getMonthNames()) && Arrays.equals(this.getShortestDayNames(), ((DateTimeFormatInfo)o).getShortestDayNames()) && StringHelper.areEqual(this.getAmDesignator(), ((DateTimeFormatInfo)o).getAmDesignator()) && StringHelper.areEqual(this.getPmDesignator(), ((DateTimeFormatInfo)o).getPmDesignator()) && StringHelper.areEqual(this.getDateSeparator(), ((DateTimeFormatInfo)o).getDateSeparator()) && StringHelper.areEqual(this.getTimeSeparator(), ((DateTimeFormatInfo)o).getTimeSeparator()) && StringHelper.areEqual(this.getFullDateTimePattern(), ((DateTimeFormatInfo)o).getFullDateTimePattern()) && StringHelper.areEqual(this.getLongDatePattern(), ((DateTimeFormatInfo)o).getLongDatePattern()) && StringHelper.areEqual(this.getShortDatePattern(), ((DateTimeFormatInfo)o).getShortDatePattern()) && StringHelper.areEqual(this.getShortTimePattern(), ((DateTimeFormatInfo)o).getShortTimePattern()) && StringHelper.areEqual(this.getLongTimePattern(), ((DateTimeFormatInfo)o).getLongTimePattern()) && StringHelper.areEqual(this.getMonthDayPattern(), ((DateTimeFormatInfo)o).getMonthDayPattern()) && StringHelper.areEqual(this.getYearMonthPattern(), ((DateTimeFormatInfo)o).getYearMonthPattern()) && StringHelper.areEqual(this.getRfc1123PatternValue(), ((DateTimeFormatInfo)o).getRfc1123PatternValue()) && StringHelper.areEqual(this.getUniversalSortableDateTimePattern(), ((DateTimeFormatInfo)o).getUniversalSortableDateTimePattern()) && StringHelper.areEqual(this.getSortableDateTimePatternValue(), ((DateTimeFormatInfo)o).getSortableDateTimePatternValue()) && Arrays.equals(this.getAllPatterns(), ((DateTimeFormatInfo)o).getAllPatterns());
    }

    /**
     * Single-character format specifiers held at class level.
     */
    static
    {
        formatCharacters = new char[] {'d', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y'};
    }
}
