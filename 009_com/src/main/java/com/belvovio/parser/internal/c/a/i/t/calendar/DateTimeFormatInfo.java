package com.belvovio.parser.internal.c.a.i.t.calendar;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.common.lang.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.lang.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.lang.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.lang.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.common.impl.runtime.globalization.CultureLoader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ArrayHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.IFormatProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Provides information about the format of date and time data that are specific to a culture. This class cannot be inherited.
 */
@Attribute2
public final class DateTimeFormatInfo implements IDeepCloneable, IFormatProvider, Cloneable {
    /**
     * Each new instance uses this array directly, without a copy. The setters store a copy instead
     * of writing into it. Indexes 0..6 are the day numbers that getDayName and setFirstDayOfWeek
     * accept.
     */
    private final static String[] shortDayNames = new String[]{
        "Sun",
        "Mon",
        "Tue",
        "Wed",
        "Thu",
        "Fri",
        "Sat"};
    private final static String[] dayNames = new String[]{
        "Sunday",
        "Monday",
        "Tuesday",
        "Wednesday",
        "Thursday",
        "Friday",
        "Saturday"};
    /**
     * Thirteen entries, the last one empty. checkMonthNames requires every month array to have
     * exactly 13 elements, and month 13 maps to this final slot.
     */
    private final static String[] shortMonthNames = new String[]{
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec",
        ""};
    private final static String[] monthNames = new String[]{
        "January",
        "February",
        "March",
        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December",
        ""};
    /**
     * This array is package-visible and not final. Every new instance assigns it by reference to
     * shortestDayNames. Editing its elements therefore changes every instance that still holds it,
     * and replacing it changes only instances built afterwards.
     */
    static String[] defaultShortestDayNames = new String[]{
        "Su",
        "Mo",
        "Tu",
        "We",
        "Th",
        "Fr",
        "Sa"};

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
    private Calendar calendar = null;
    private int calendarWeekRule;
    private String[] abbreviatedDayNames;
    private String[] fullDayNames;
    private String[] fullMonthNames;
    private String[] abbreviatedMonthNames;
    private String[] shortDatePatterns;
    private String[] longDatePatterns;
    private String[] timePatterns;
    private String[] longTimePatterns;
    private String[] monthDayPatterns;
    private String[] yearMonthPatterns;
    private String[] shortestDayNames;
    private int reserved;
    private boolean flagO;
    private boolean flagP;
    private int calendarType;
    private boolean flagR;
    private String nativeCalendarName;
    private String additionalName;
    private String[] eraNames;
    private String[] adEraNames;
    private String[] genitiveMonthNames;
    private String[] genitiveAbbreviatedMonthNames;
    private int[] optionalCalendars;
    private String[] superShortDayNames;
    private String[] longDayNamesCache;
    private String[] shortMonthNamesCache;
    private String[] extraNames;
    private String extraName;

    private static char[] formatCharacters = new char[]{
        'd',
        'D',
        'f',
        'F',
        'g',
        'G',
        'm',
        'M',
        'o',
        'O',
        'r',
        'R',
        's',
        't',
        'T',
        'u',
        'U',
        'y',
        'Y'};
    String[] customEraNames;

    HashMap<Character, String[]> customFormats;

    /**
     * The arrays come from the shared statics without copying. Month-sized fields get 13-element
     * arrays and day-sized fields get 7-element arrays, matching the lengths their setters
     * enforce. The calendar stays null and calendarType stays 0 until set, so the first
     * getCalendar call asks CultureLoader for type 0.
     */
    DateTimeFormatInfo(boolean readOnly) {
        this.readOnly = readOnly;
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
        // Text between single quotes is literal in these patterns. The Java escape \' yields a
        // plain quote, so each pattern is the same with or without the backslash.
        this.rfc1123Pattern = "ddd, dd MMM yyyy HH\':\'mm\':'ss 'GMT'";
        this.sortableDateTimePattern = "yyyy\'-\'MM\'-\'dd\'T\'HH\':'mm\':'ss";
        this.universalSortableDateTimePattern = "yyyy\'-\'MM\'-\'dd HH\':'mm\':'ss\'Z\'";
        this.firstDayOfWeek = 0;
        this.abbreviatedDayNames = DateTimeFormatInfo.shortDayNames;
        this.fullDayNames = DateTimeFormatInfo.dayNames;
        this.abbreviatedMonthNames = DateTimeFormatInfo.shortMonthNames;
        this.fullMonthNames = DateTimeFormatInfo.monthNames;
        this.shortMonthNamesCache = DateTimeFormatInfo.shortMonthNames;
        this.longDayNamesCache = DateTimeFormatInfo.monthNames;
        this.shortestDayNames = DateTimeFormatInfo.defaultShortestDayNames;
    }

    /**
     * Instantiates new readable and writable instance of the {@link DateTimeFormatInfo} class.
     */
    public DateTimeFormatInfo() {
        // Instances created here are writable. Only getReadOnly produces read-only ones.
        this(false);
    }

    /**
     * Gets the {@link DateTimeFormatInfo} for the specified provider.
     *
     * @param provider
     * The {@link IFormatProvider} to retrieve a {@link DateTimeFormatInfo} for.
     * @return
     * The DateTimeFormatInfo supplied by the provider, or the current instance if the provider is null or supplies none.
     */
    public static DateTimeFormatInfo getInstance(IFormatProvider provider) {
        // A null provider falls back to the current culture's instance. So does a provider that
        // returns null for this type. A provider returning an object of another type fails with
        // ClassCastException on the cast.
        if (provider != null) {
            DateTimeFormatInfo info = (DateTimeFormatInfo)provider.getFormat(TypeHelper.EmfAdapter(DateTimeFormatInfo.class));

            if (info != null) {
                return info;
            }
        }

        return getCurrentInstance();
    }

    /**
     * Gets a value indicating whether the {@link DateTimeFormatInfo} is read-only.
     *
     * @return
     * true if the {@link DateTimeFormatInfo} is read-only; otherwise, false.
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Returns a read-only clone of the specified {@link DateTimeFormatInfo}.
     *
     * @param dtfi
     * {@link DateTimeFormatInfo} to clone.
     * @return
     * The new read-only {@link DateTimeFormatInfo} instance that is cloned from <code>dtfi</code>.
     */
    public static DateTimeFormatInfo getReadOnly(DateTimeFormatInfo dtfi) {
        // deepClone always returns a writable copy, so the flag must be set after it. Setting it
        // earlier would be overwritten. A null dtfi throws NullPointerException.
        DateTimeFormatInfo copy = (DateTimeFormatInfo)dtfi.deepClone();
        copy.readOnly = true;
        return copy;
    }

    /**
     * Creates a writable copy of this instance that shares its calendar.
     *
     * @return
     * The writable {@link DateTimeFormatInfo} copy.
     */
    @Override
    public Object deepClone() {
        // setCalendar runs while the copy is still writable. The copy shares the same Calendar
        // object rather than a clone. getCalendar on this instance may first load a calendar from
        // calendarType if none is set.
        DateTimeFormatInfo copy = (DateTimeFormatInfo)cloneInstance();
        copy.setCalendar(this.getCalendar());
        copy.readOnly = false;
        return copy;
    }

    /**
     * Returns a value of the specified type from this instance.
     *
     * @param t
     * A {@link SystemType} value indicating the requested type.
     * @return
     * This instance if the type is DateTimeFormatInfo; otherwise, null.
     */
    @Override
    public Object getFormat(SystemType t) {
        // Returns this only when t is the DateTimeFormatInfo type. A null t throws
        // NullPointerException.
        return !t.isSameType(TypeHelper.EmfAdapter(DateTimeFormatInfo.class)) ? null : this;
    }

    /**
     * Gets the abbreviated name of the specified month.
     *
     * @param month
     * An integer from 1 through 13.
     * @return
     * The abbreviated month name.
     */
    public String getMonthName(int month) {
        // Accepts 13 because the month arrays hold 13 entries. Month 1 reads index 0 and month 13
        // reads the trailing entry. The array read is abbreviatedMonthNames.
        if (month < 1 || month > 13) {
            throw new ArgumentOutOfRangeException2();
        }

        return this.abbreviatedMonthNames[month - 1];
    }

    /**
     * Finds the position of era in the calendar's era list and uses that position in eraNames.
     * eraNames therefore needs an entry at every position the calendar reports. With
     * DefaultCalendar, getEras returns {1}, so era 1 maps to eraNames[0] and any other value
     * throws.
     */
    public String getEraName(int era) {
        int[] eras = this.getCalendar().getEras();
        boolean found = false;
        int index;

        for (index = 0; index < eras.length; ++index) {
            if (era == eras[index]) {
                found = true;
                break;
            }
        }

        if (!found) {
            throw new ArgumentOutOfRangeException2("era", Integer.toString(era));
        }

        final String[] names = this.eraNames != null ? this.eraNames : new String[]{"A.D."};
        return names[index];
    }

    /**
     * Gets the full name of the specified month.
     *
     * @param month
     * An integer from 1 through 13.
     * @return
     * The full month name.
     */
    public String getAbbreviatedMonthName(int month) {
        if (month < 1 || month > 13) {
            throw new ArgumentOutOfRangeException2();
        }

        // Reads fullMonthNames, the array that setMonthNames replaces.
        return this.fullMonthNames[month - 1];
    }

    /**
     * Gets a copy of the abbreviated names of the days of the week.
     *
     * @return
     * An array that contains the abbreviated names of the days of the week.
     */
    public String[] getAbbreviatedDayNames() {
        // Callers get a copy, so editing the result leaves this instance unchanged.
        return this.copyArray(this.getAbbreviatedDayNamesRaw());
    }

    /**
     *
     * @param value
     * The array to set.
     */
    public void setAbbreviatedDayNames(String[] value) {
        this.setAbbreviatedDayNamesRaw(value);
    }

    /**
     * Returns the stored array itself, not a copy. Writing into it changes this instance even when
     * it is read-only.
     */
    public String[] getAbbreviatedDayNamesRaw() {
        return this.abbreviatedDayNames;
    }

    /**
     * Validation runs before the copy, so a rejected value leaves the current names untouched.
     * Storing a copy keeps later edits to the caller's array from reaching this instance.
     */
    void setAbbreviatedDayNamesRaw(String[] value) {
        this.checkDayNames(value);
        this.abbreviatedDayNames = this.copyArray(value);
    }

    /**
     * Gets a copy of the abbreviated month names.
     *
     * @return
     * A string array that contains the abbreviated month names.
     */
    public String[] getDayNames() {
        // Returns a copy of abbreviatedMonthNames, 13 entries, which is the array getMonthName
        // reads. setDayNames therefore requires 13 elements.
        return this.copyArray(this.getFullMonthNamesRaw());
    }

    public void setDayNames(String[] value) {
        this.setFullMonthNamesRaw(value);
    }

    public String[] getFullMonthNamesRaw() {
        return this.abbreviatedMonthNames;
    }

    void setFullMonthNamesRaw(String[] value) {
        this.checkMonthNames(value);
        this.abbreviatedMonthNames = this.copyArray(value);
    }

    /**
     * Gets a copy of the full names of the days of the week.
     *
     * @return
     * A string array that contains the full names of the days of the week.
     */
    public String[] getFullDayNames() {
        return this.copyArray(this.getFullDayNamesRaw());
    }

    public void setFullDayNames(String[] value) {
        this.setFullDayNamesRaw(value);
    }

    public String[] getFullDayNamesRaw() {
        return this.fullDayNames;
    }

    void setFullDayNamesRaw(String[] value) {
        this.checkDayNames(value);
        this.fullDayNames = this.copyArray(value);
    }

    /**
     * Gets a copy of the full names of the months.
     *
     * @return
     * An array that contains the full names of the months.
     */
    public String[] getMonthNames() {
        return this.copyArray(this.getMonthNamesRaw());
    }

    /**
     *
     * @param value
     * The array to set.
     */
    public void setMonthNames(String[] value) {
        this.setMonthNamesRaw(value);
    }

    /**
     * Gets the full names of the months.
     *
     * @return
     * The stored array of full month names.
     */
    public String[] getMonthNamesRaw() {
        return this.fullMonthNames;
    }

    /**
     * Sets the full month names.
     *
     * @param value
     * An array of strings containing the new month names. This array must contain exactly 13 elements.
     */
    void setMonthNamesRaw(String[] value) {
        this.checkMonthNames(value);
        this.fullMonthNames = this.copyArray(value);
    }

    /**
     *
     * @param value
     * The array to set.
     */
    public void setLongDatePatterns(String[] value) {
        // The value must have exactly 13 elements and no nulls, and it is stored without copying.
        // Later edits to the caller's array show through, while the getter hands out a copy. The
        // default is the 13-entry shortMonthNames array.
        this.checkMonthNames(value);
        this.shortMonthNamesCache = value;
    }

    public String[] getLongDatePatterns() {
        return this.copyArray(this.shortMonthNamesCache);
    }

    /**
     *
     * @param value
     * The array to set.
     */
    public void setShortDatePatterns(String[] value) {
        // Same rules as setLongDatePatterns: exactly 13 non-null elements, stored by reference.
        // The default is the 13-entry monthNames array.
        this.checkMonthNames(value);
        this.longDayNamesCache = value;
    }

    public String[] getShortDatePatterns() {
        return this.copyArray(this.longDayNamesCache);
    }

    public String[] getMonthDayPatterns() {
        return this.copyArray(this.shortestDayNames);
    }

    /**
     *
     * @param value
     * The array to set.
     */
    public void setMonthDayPatterns(String[] value) {
        // Requires exactly 7 non-null elements and stores the array by reference. The default is
        // defaultShortestDayNames, which is shared with every instance built by the constructor.
        this.checkDayNames(value);
        this.shortestDayNames = value;
    }

    /**
     * Gets the string designator for hours that are "ante meridiem" (before noon).
     *
     * @return
     * The string designator for hours that are "ante meridiem" (before noon). The default is "AM".
     */
    public String getAmDesignator() {
        return this.amDesignator;
    }

    /**
     * The read-only check comes first, so a read-only instance throws InvalidOperationException2
     * even when value is null. Every checked setter below uses the same order.
     */
    public void setAmDesignator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.amDesignator = value;
    }

    /**
     * Gets the string designator for hours that are "post meridiem" (after noon).
     *
     * @return
     * The string designator for hours that are "post meridiem" (after noon). The default is "PM".
     */
    public String getPmDesignator() {
        return this.pmDesignator;
    }

    public void setPmDesignator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.pmDesignator = value;
    }

    /**
     * Gets the string that separates the components of a date, that is, the year, month, and day.
     *
     * @return
     * The string that separates the components of a date. The default is "/".
     */
    public String getDateSeparator() {
        return this.dateSeparator;
    }

    public void setDateSeparator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.dateSeparator = value;
    }

    /**
     * Gets the string that separates the components of time, that is, the hour, minutes, and seconds.
     *
     * @return
     * The string that separates the components of time. The default is ":".
     */
    public String getTimeSeparator() {
        return this.timeSeparator;
    }

    public void setTimeSeparator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.timeSeparator = value;
    }

    /**
     * Gets the pattern format for dates that have long date values.
     *
     * @return
     * The format pattern for dates that have long date values. The default is dddd, dd MMMM yyyy.
     */
    public String getLongDatePattern() {
        return this.longDatePattern;
    }

    public void setLongDatePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.longDatePattern = value;
    }

    /**
     * Gets the pattern format for dates that have short date values.
     *
     * @return
     * The short date pattern. The default is MM/dd/yyyy.
     */
    public String getShortDatePattern() {
        return this.shortDatePattern;
    }

    public void setShortDatePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.shortDatePattern = value;
    }

    /**
     * Gets the pattern format for dates that have short time values.
     *
     * @return
     * The format pattern for dates that have short time values. The default is HH:mm.
     */
    public String getShortTimePattern() {
        return this.shortTimePattern;
    }

    public void setShortTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.shortTimePattern = value;
    }

    /**
     * Gets the pattern in which "long" time values are formatted.
     *
     * @return
     * The long time pattern.
     */
    public String getLongTimePattern() {
        return this.longTimePattern;
    }

    /**
     * Sets the pattern in which "long" time values are formatted.
     *
     * @param value
     * The long time pattern.
     */
    public void setLongTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.longTimePattern = value;
    }

    /**
     * Gets the pattern format for dates that have month and day values.
     *
     * @return
     * The format pattern for dates that have month and day values. The default is MMMM dd.
     */
    public String getMonthDayPattern() {
        return this.monthDayPattern;
    }

    public void setMonthDayPattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.monthDayPattern = value;
    }

    /**
     * Gets the pattern format for dates that have year and month values.
     *
     * @return
     * The format pattern for dates that have year and month values. The default is MMMM, yyyy.
     */
    public String getYearMonthPattern() {
        return this.yearMonthPattern;
    }

    public void setYearMonthPattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.yearMonthPattern = value;
    }

    /**
     * Gets the pattern format for dates that have full date and time values.
     *
     * @return
     * The format pattern for full date and time values. The default is dddd, dd MMMM yyyy HH:mm:ss zzz.
     */
    public String getFullDateTimePattern() {
        return this.fullDateTimePattern;
    }

    public void setFullDateTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.fullDateTimePattern = value;
    }

    /**
     * Gets the {@link DateTimeFormatInfo} of the current culture.
     *
     * @return
     * {@link DateTimeFormatInfo} instance.
     */
    static public DateTimeFormatInfo getCurrentInstance() {
        return CultureInfo.getCurrentCulture().getDateTimeFormat();
    }

    /**
     * Gets the shared read-only invariant instance, creating it on first use.
     *
     * @return
     * {@link DateTimeFormatInfo} instance.
     */
    static public DateTimeFormatInfo getInvariantInstance() {
        // The copy is made read-only before initializeDefaults runs. That works because
        // initializeDefaults assigns fields directly instead of using the checked setters. Later
        // calls return the same object.
        if (DateTimeFormatInfo.invariantInstance == null) {
            DateTimeFormatInfo.invariantInstance = DateTimeFormatInfo.getReadOnly(new DateTimeFormatInfo());
            DateTimeFormatInfo.invariantInstance.initializeDefaults();

        }
        return DateTimeFormatInfo.invariantInstance;
    }

    private static DateTimeFormatInfo invariantInstance;

    /**
     * Gets the first day of the week.
     *
     * @return
     * The first day of the week, from 0 through 6. The default is 0.
     */
    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    public void setFirstDayOfWeek(int value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        // The range 0..6 matches the indexes of the day-name arrays, where 0 is "Sunday" by
        // default.
        if (value < 0 || value > 6) {
            throw new ArgumentOutOfRangeException2();
        }

        this.firstDayOfWeek = value;
    }

    /**
     * Gets the currently used {@link Calendar}, loading it from the calendar type on first use.
     *
     * @return
     * The currently used {@link Calendar}
     */
    public Calendar getCalendar() {
        // The calendar is loaded from calendarType on first use and cached. This assignment does
        // not check readOnly, so a read-only instance still fills in its calendar on first access.
        if (this.calendar == null) {
            this.calendar = CultureLoader.getHandler(this.calendarType);
        }
        return calendar;
    }

    /**
     *
     * @param value
     * {@link Calendar} to set.
     */
    public void setCalendar(Calendar value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        this.calendar = value;
    }

    /**
     * Gets a value that specifies what rule is used to determine the first calendar week of the year.
     *
     * @return
     * The calendar week rule value.
     */
    public int getCalendarWeekRule() {
        return this.calendarWeekRule;
    }

    /**
     * There is no range check, so any int is stored.
     */
    public void setCalendarWeekRule(int value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        this.calendarWeekRule = value;
    }

    /**
     *
     * @param value
     * The pattern to set.
     */
    public void setRfc1123Pattern(String value) {
        // There is no read-only or null check here. The same holds for setSortableDateTimePattern,
        // setUniversalSortablePattern, setCustomEraNames, setCustomFormats and setCalendarType.
        this.rfc1123Pattern = value;
    }

    /**
     * Gets the RFC 1123 standard format pattern.
     *
     * @return
     * The RFC 1123 standard format pattern.
     */
    public String getRfc1123Pattern() {
        return this.rfc1123Pattern;
    }

    /**
     * Gets the string that represents a date value and time value in a sortable format.
     *
     * @return
     * The string that represents a date value and time value in a sortable format.
     */
    public String getSortableDateTimePattern() {
        // Returns a fixed string, not the sortableDateTimePattern field. The stored value is read
        // through getSortableDateTimePatternValue, which equals and cloneInstance use.
        return "yyyy\'-\'MM\'-\'dd\'T\'HH\':'mm\':'ss.fffffffK";
    }

    /**
     *
     * @param value
     * The pattern to set.
     */
    public void setSortableDateTimePattern(String value) {
        this.sortableDateTimePattern = value;
    }

    public String getSortableDateTimePatternValue() {
        return this.sortableDateTimePattern;
    }

    /**
     *
     * @param value
     * The pattern to set.
     */
    public void setUniversalSortablePattern(String value) {
        this.universalSortableDateTimePattern = value;
    }

    /**
     * Gets the string that represents a date value and time value in a universal sortable format.
     *
     * @return
     * The universal sortable pattern. The default is yyyy'-'MM'-'dd HH':'mm':'ss'Z'.
     */
    public String getUniversalSortablePattern() {
        return this.universalSortableDateTimePattern;
    }

    /**
     * Returns null when no custom names were set, not an empty array.
     */
    public String[] getCustomEraNames() {
        if (this.customEraNames != null) {
            return this.copyArray(this.customEraNames);
        } else {
            return null;
        }
    }

    /**
     * Stored by reference; the getter returns a copy.
     */
    public void setCustomEraNames(String[] value) {
        this.customEraNames = value;
    }

    public void setCustomFormats(HashMap<Character, String[]> value) {
        this.customFormats = value;
    }

    /**
     * Gets the full name of the specified day of the week.
     *
     * @param dayOfWeek
     * An integer from 0 through 6.
     * @return
     * The full day name.
     */
    public String getDayName(int dayOfWeek) {
        if (dayOfWeek < 0 || dayOfWeek > 6) {
            throw new ArgumentOutOfRangeException2();
        }
        return this.fullDayNames[dayOfWeek];
    }

    /**
     * Gets the abbreviated name of the specified day of the week.
     *
     * @param dayOfWeek
     * An integer from 0 through 6.
     * @return
     * The abbreviated day name.
     */
    public String getAbbreviatedDayName(int dayOfWeek) {
        if (dayOfWeek < 0 || dayOfWeek > 6) {
            throw new ArgumentOutOfRangeException2();
        }

        return this.abbreviatedDayNames[dayOfWeek];
    }

    /**
     * Fills the pattern lists only on the invariant instance, and cloneInstance does not carry
     * them over. It assigns fields directly, so it works on a read-only instance.
     */
    private void initializeDefaults() {
        this.shortDatePatterns = new String[]{
            "MM/dd/yyyy"};
        this.longDatePatterns = new String[]{
            "dddd, dd MMMM yyyy"};
        this.longTimePatterns = new String[]{
            "HH:mm:ss"};
        this.timePatterns = new String[]{
            "HH:mm", "hh:mm tt", "H:mm", "h:mm tt"};
        this.monthDayPatterns = new String[]{
            "MMMM dd"};
        this.yearMonthPatterns = new String[]{
            "yyyy MMMM"};
    }

    /**
     * The checks run in this order: read-only, null array, length exactly 7, then null elements.
     * Example: {"Su", null, ...} fails with "Element at index 1 is null", the first null found.
     */
    private void checkDayNames(String[] value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        if (value.length != 7) {
            throw new ArgumentException2("An array with exactly 7 elements is required");
        }

        int index = ArrayHelper.indexOf(value, null, 0, value.length);

        if (index >= 0) {
            throw new ArgumentNullException2(StringHelper.formatWithArgs("Element at index {0} is null",
                    new Object[]{Integer.valueOf(index)}));
        }
    }

    /**
     * Same checks as checkDayNames, with a required length of exactly 13 to cover the month
     * arrays' trailing slot.
     */
    private void checkMonthNames(String[] value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException2("This instance is read only");
        }

        if (value == null) {
            throw new ArgumentNullException2();
        }

        if (value.length != 13) {
            throw new ArgumentException2("An array with exactly 13 elements is required");
        }

        int index = ArrayHelper.indexOf(value, null, 0, value.length);

        if (index >= 0) {
            throw new ArgumentNullException2(StringHelper.formatWithArgs("Element at index {0} is null",
                    new Object[]{Integer.valueOf(index)}));
        }
    }

    /**
     * Builds the copy through the public setters, so the new instance must be writable; on a
     * read-only target every checked setter would throw. The calendar is not copied here, and
     * deepClone assigns it afterwards. calendarType is copied, so a lazily loaded calendar
     * resolves to the same type.
     */
    protected Object cloneInstance() {
        DateTimeFormatInfo info = new DateTimeFormatInfo(false);

        info.setCalendarWeekRule(this.getCalendarWeekRule());
        info.setFirstDayOfWeek(this.getFirstDayOfWeek());

        // Skipped when null because setEraNames would turn null into a one-element default. This
        // way a clone of an instance without era names keeps null and still compares equal.
        if (this.eraNames != null) {
            info.setEraNames(this.eraNames);
        }
        if (this.adEraNames != null) {
            info.setAdEraNames(this.adEraNames);
        }

        // Each getter returns a copy, so the clone never shares these arrays with this instance.
        // The length checks pass because the source fields hold 7- or 13-element arrays.
        info.setAbbreviatedDayNames(this.getAbbreviatedDayNames());
        info.setLongDatePatterns(this.getLongDatePatterns());
        info.setDayNames(this.getDayNames());
        info.setFullDayNames(this.getFullDayNames());
        info.setShortDatePatterns(this.getShortDatePatterns());
        info.setMonthNames(this.getMonthNames());
        info.setMonthDayPatterns(this.getMonthDayPatterns());
        info.setAmDesignator(this.getAmDesignator());
        info.setPmDesignator(this.getPmDesignator());
        info.setDateSeparator(this.getDateSeparator());
        info.setTimeSeparator(this.getTimeSeparator());

        info.setFullDateTimePattern(this.getFullDateTimePattern());
        info.setLongDatePattern(this.getLongDatePattern());
        info.setLongTimePattern(this.getLongTimePattern());
        info.setShortDatePattern(this.getShortDatePattern());
        info.setShortTimePattern(this.getShortTimePattern());
        info.setRfc1123Pattern(this.getRfc1123Pattern());
        info.setUniversalSortablePattern(this.getUniversalSortablePattern());
        info.setSortableDateTimePattern(this.getSortableDateTimePatternValue());
        info.setMonthDayPattern(this.getMonthDayPattern());
        info.setYearMonthPattern(this.getYearMonthPattern());
        // getCustomEraNames returns null or a fresh copy, so storing it directly does not share
        // the source array.
        info.setCustomEraNames(this.getCustomEraNames());

        // The map is copied, but its String[] values are the same arrays as in this instance.
        if (this.customFormats != null) {
            info.setCustomFormats(new HashMap<Character, String[]>(this.customFormats));
        }

        info.setCalendarType(this.getCalendarType());

        return info;
    }

    public int getCalendarType() {
        return this.calendarType;
    }

    public void setCalendarType(int value) {
        this.calendarType = value;
    }

    public void setEraNames(String[] value) {
        // Null or empty input is replaced by a one-element default, so eraNames is never left null
        // once this runs.
        if (value == null || value.length <= 0) {
            value = new String[]{
                "A.D."};
        }

        this.eraNames = this.copyArray(value);
    }

    public void setAdEraNames(String[] value) {
        if (value == null || value.length <= 0) {
            value = new String[]{
                "AD"};
        }

        this.adEraNames = this.copyArray(value);
    }

    /**
     * Returns null for null and the same instance for an empty array, since a zero-length array
     * has nothing to change. Otherwise it returns a new array holding the same String references.
     */
    private String[] copyArray(String[] source) {
        if (source == null) {
            return null;
        }

        int length = source.length;

        if (length == 0) {
            return source;
        }

        String[] destination = new String[length];
        System.arraycopy(source, 0, destination, 0, length);

        return destination;
    }

    @Override
    public boolean equals(Object o) {
        // Compares calendarType rather than the Calendar object, and ignores readOnly and
        // customFormats. As a result, a read-only copy from getReadOnly equals its source. Array
        // fields are compared element by element through their copying getters.
        if (o instanceof DateTimeFormatInfo) {
            DateTimeFormatInfo target = (DateTimeFormatInfo)o;

            return this.getCalendarType() == target.getCalendarType()

            && this.getCalendarWeekRule() == target.getCalendarWeekRule()
            && this.getFirstDayOfWeek() == target.getFirstDayOfWeek()

            && Arrays.equals(this.eraNames, target.eraNames)
                && Arrays.equals(this.adEraNames, target.adEraNames)

                && Arrays.equals(this.getAbbreviatedDayNames(), target.getAbbreviatedDayNames())
                && Arrays.equals(this.getLongDatePatterns(), target.getLongDatePatterns())
                && Arrays.equals(this.getDayNames(), target.getDayNames())
                && Arrays.equals(this.getFullDayNames(), target.getFullDayNames())
                && Arrays.equals(this.getShortDatePatterns(), target.getShortDatePatterns())
                && Arrays.equals(this.getMonthNames(), target.getMonthNames())
                && Arrays.equals(this.getMonthDayPatterns(), target.getMonthDayPatterns())

                && StringHelper.equalsSafe(this.getAmDesignator(), target.getAmDesignator())
                && StringHelper.equalsSafe(this.getPmDesignator(), target.getPmDesignator())
                && StringHelper.equalsSafe(this.getDateSeparator(), target.getDateSeparator())
                && StringHelper.equalsSafe(this.getTimeSeparator(), target.getTimeSeparator())

                && StringHelper.equalsSafe(this.getSortableDateTimePatternValue(), target.getSortableDateTimePatternValue())
                && StringHelper.equalsSafe(this.getLongDatePattern(), target.getLongDatePattern())
                && StringHelper.equalsSafe(this.getLongTimePattern(), target.getLongTimePattern())
                && StringHelper.equalsSafe(this.getUniversalSortablePattern(), target.getUniversalSortablePattern())
                && StringHelper.equalsSafe(this.getShortDatePattern(), target.getShortDatePattern())
                && StringHelper.equalsSafe(this.getShortTimePattern(), target.getShortTimePattern())
                && StringHelper.equalsSafe(this.getRfc1123Pattern(), target.getRfc1123Pattern())
                && StringHelper.equalsSafe(this.getFullDateTimePattern(), target.getFullDateTimePattern())
                && StringHelper.equalsSafe(this.getMonthDayPattern(), target.getMonthDayPattern())
                && StringHelper.equalsSafe(this.getYearMonthPattern(), target.getYearMonthPattern())

                && Arrays.equals(this.getCustomEraNames(), target.getCustomEraNames());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order, skipping those that equals ignores,
        // 31 * previous + next.
        int result = 0;
        result = 31 * result + (amDesignator != null ? amDesignator.hashCode() : 0);
        result = 31 * result + (pmDesignator != null ? pmDesignator.hashCode() : 0);
        result = 31 * result + (dateSeparator != null ? dateSeparator.hashCode() : 0);
        result = 31 * result + (timeSeparator != null ? timeSeparator.hashCode() : 0);
        result = 31 * result + (shortDatePattern != null ? shortDatePattern.hashCode() : 0);
        result = 31 * result + (longDatePattern != null ? longDatePattern.hashCode() : 0);
        result = 31 * result + (shortTimePattern != null ? shortTimePattern.hashCode() : 0);
        result = 31 * result + (longTimePattern != null ? longTimePattern.hashCode() : 0);
        result = 31 * result + (monthDayPattern != null ? monthDayPattern.hashCode() : 0);
        result = 31 * result + (yearMonthPattern != null ? yearMonthPattern.hashCode() : 0);
        result = 31 * result + (fullDateTimePattern != null ? fullDateTimePattern.hashCode() : 0);
        result = 31 * result + (rfc1123Pattern != null ? rfc1123Pattern.hashCode() : 0);
        result = 31 * result + (sortableDateTimePattern != null ? sortableDateTimePattern.hashCode() : 0);
        result = 31 * result + (universalSortableDateTimePattern != null ? universalSortableDateTimePattern.hashCode() : 0);
        result = 31 * result + firstDayOfWeek;
        result = 31 * result + calendarWeekRule;
        result = 31 * result + (abbreviatedDayNames != null ? Arrays.hashCode(abbreviatedDayNames) : 0);
        result = 31 * result + (fullDayNames != null ? Arrays.hashCode(fullDayNames) : 0);
        result = 31 * result + (fullMonthNames != null ? Arrays.hashCode(fullMonthNames) : 0);
        result = 31 * result + (abbreviatedMonthNames != null ? Arrays.hashCode(abbreviatedMonthNames) : 0);
        result = 31 * result + (shortestDayNames != null ? Arrays.hashCode(shortestDayNames) : 0);
        result = 31 * result + reserved;
        result = 31 * result + (flagO ? 1 : 0);
        result = 31 * result + (flagP ? 1 : 0);
        result = 31 * result + calendarType;
        result = 31 * result + (flagR ? 1 : 0);
        result = 31 * result + (nativeCalendarName != null ? nativeCalendarName.hashCode() : 0);
        result = 31 * result + (additionalName != null ? additionalName.hashCode() : 0);
        result = 31 * result + (eraNames != null ? Arrays.hashCode(eraNames) : 0);
        result = 31 * result + (adEraNames != null ? Arrays.hashCode(adEraNames) : 0);
        result = 31 * result + (genitiveMonthNames != null ? Arrays.hashCode(genitiveMonthNames) : 0);
        result = 31 * result + (genitiveAbbreviatedMonthNames != null ? Arrays.hashCode(genitiveAbbreviatedMonthNames) : 0);
        result = 31 * result + (optionalCalendars != null ? Arrays.hashCode(optionalCalendars) : 0);
        result = 31 * result + (superShortDayNames != null ? Arrays.hashCode(superShortDayNames) : 0);
        result = 31 * result + (longDayNamesCache != null ? Arrays.hashCode(longDayNamesCache) : 0);
        result = 31 * result + (shortMonthNamesCache != null ? Arrays.hashCode(shortMonthNamesCache) : 0);
        result = 31 * result + (extraNames != null ? Arrays.hashCode(extraNames) : 0);
        result = 31 * result + (extraName != null ? extraName.hashCode() : 0);
        result = 31 * result + (customEraNames != null ? Arrays.hashCode(customEraNames) : 0);
        return result;
    }
}
