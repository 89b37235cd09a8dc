/*
 * Holds the names, separators, patterns and designators used to format and read dates, and hands
 * them out through the format-provider lookup. Each instance starts from shared static name tables
 * and fixed pattern strings. Setters check a read-only flag before writing, so `asReadOnly` makes
 * a frozen copy and `deepClone` makes a writable one, both built by `cloneSettings`. The calendar
 * is not set up front: it is fetched lazily from the culture registry by culture id and then
 * cached. The invariant instance is built once, made read-only, and then given its alternate name
 * tables through direct field writes.
 */
package com.aspose.email.internal.calendar;

import com.aspose.email.internal.culture.CultureRegistry;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements the provider interface so an instance can be passed wherever a format provider is
 * expected; `getFormat` then hands back the instance itself.
 */
public final class DateTimeFormatInfo implements ArrayAccessor, IFormatProvider, Cloneable
{

	/**
	 * Message shared by every `InvalidOperationException` thrown when a read-only instance is
	 * asked to change.
	 */
	private static String readOnlyMessage = Messages.get("");

	/**
	 * Default day names, seven entries. The constructor makes new instances point at this array
	 * rather than copy it, so it must never be written through an instance.
	 */
	private static String[] dayNames = { Messages.get(""),
			Messages.get(""), Messages.get(""),
			Messages.get(""),
			Messages.get(""),
			Messages.get(""),
			Messages.get("") };
	private static String[] shortDayNames = { Messages.get(""),
			Messages.get(""), Messages.get(""),
			Messages.get(""),
			Messages.get(""),
			Messages.get(""),
			Messages.get("") };
	/**
	 * Default month names, thirteen entries. This matches the length that `validateMonthNames`
	 * demands and the 1..13 index range of `getMonthName`.
	 */
	private static String[] monthNames = { Messages.get(""),
			Messages.get(""),Messages.get(""),
			Messages.get(""),Messages.get(""),
			Messages.get(""),Messages.get(""),
			Messages.get(""),Messages.get(""),
			Messages.get(""),Messages.get(""),
			Messages.get(""),"" };
	private static String[] shortMonthNames = { Messages.get(""), 
			Messages.get(""), Messages.get(""),
			Messages.get(""),Messages.get(""),
			Messages.get(""),Messages.get(""), 
			Messages.get(""), Messages.get(""), 
			Messages.get(""), Messages.get(""), 
			Messages.get(""),"" };

	/**
	 * Default shortest day names, seven entries. Package-visible, and shared by reference with
	 * every new instance in the same way as the other default tables.
	 */
	static String[] shortestDayNames = new String[] {Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get("")};
	/**
	 * Lazily built read-only instance returned by `getInvariant`; it stays null until that method
	 * is first called.
	 */
	private static DateTimeFormatInfo invariantInstance;


    /**
     * When true, every checked setter throws `InvalidOperationException`. Only `asReadOnly` sets
     * it to true, and `deepClone` resets it to false on its copy.
     */
    private boolean readOnly;
    private String dateSeparator;
    private String timeSeparator;
    private String longDatePattern;
    private String shortDatePattern;
    private String longTimePattern;
    private String shortTimePattern;
    private String fullDateTimePattern;
    private String rfc1123Pattern;
    private String sortableDateTimePattern;
    private String universalDateTimePattern;
    private String monthDayPattern;
    private String yearMonthPattern;
    private String amDesignator;
    private String pmDesignator;
    /**
     * Index of the first day of the week. The setter keeps it in the range 0..6, the same range
     * `getDayName` accepts.
     */
    private int firstDayOfWeek;
    /**
     * Cached calendar. It stays null until `getCalendar` fills it from the culture registry or
     * `setCalendar` assigns one.
     */
    private Calendar2 calendar = null;
    private int calendarId;

    private String[] dayNamesValues;
    private String[] monthNamesValues;
    private String[] shortDayNamesValues;
    private String[] shortMonthNamesValues;
    private String[] alternateEraNames;
    private String[] alternateMonthNames;
    private String[] alternateShortMonthNames;
    private String[] alternateDayNames;
    private String[] alternateNames;
    private String[] alternateAbbreviations;
    private String[] shortestDayNamesValues;
    private int calendarSubtype;
    private boolean ignoreCase;
    private boolean useUserOverride;
    /**
     * Culture key that `getCalendar` uses to look up a calendar when none is cached yet.
     */
    private int cultureId;
    private boolean hasCustomPatterns;
    private String nativeName;
    private String englishName;
    private String[] eraNames;
    private String[] eraAbbreviations;
    private String[] extraStringsA;
    private String[] extraStringsB;
    private int[] calendarIds;
    private String[] extraStringsC;
    private String[] genitiveAbbreviatedMonthNames;
    private String[] genitiveMonthNames;
    private String[] extraStringsD;
    private String extraString;
    private static char[] emptyChars = {};
    /**
     * Optional extra name list. It may stay null, and `getExtraNames` passes that null through
     * unchanged.
     */
    String[] extraNames;
    /**
     * Map from a format character to its list of symbol strings, read by `getSymbols`. It may stay
     * null.
     */
    HashMap<Character, String[]> symbolMap;

	/**
	 * Builds an instance from fixed defaults. The `readOnly` flag is stored before anything else,
	 * and the fields below are assigned directly, so even a read-only instance can be fully set up
	 * here.
	 */
	DateTimeFormatInfo(boolean readOnly)
	{
        this.readOnly = readOnly;
        this.dateSeparator = StringCipher.decrypt("");
        this.timeSeparator =  StringCipher.decrypt("");
        this.longDatePattern =  StringCipher.decrypt("");
        this.shortDatePattern =  StringCipher.decrypt("");
        this.longTimePattern =  StringCipher.decrypt("");
        this.shortTimePattern =  StringCipher.decrypt("");
        this.fullDateTimePattern =  StringCipher.decrypt("");
        this.rfc1123Pattern =  StringCipher.decrypt("");
        this.sortableDateTimePattern =  StringCipher.decrypt("");
        this.universalDateTimePattern =  StringCipher.decrypt("");
        this.monthDayPattern =  StringCipher.decrypt("");
        this.yearMonthPattern =  StringCipher.decrypt("");
        this.amDesignator =  StringCipher.decrypt("");
        this.pmDesignator =  StringCipher.decrypt("");
        this.firstDayOfWeek = 0;

        // These lines share the static tables instead of copying them. An instance's own array
        // only appears once a raw setter replaces the field with a copy.
        this.dayNamesValues = DateTimeFormatInfo.dayNames;
        this.shortDayNamesValues = DateTimeFormatInfo.shortDayNames;
        this.monthNamesValues = DateTimeFormatInfo.monthNames;
        this.shortMonthNamesValues = DateTimeFormatInfo.shortMonthNames;
		// The genitive month tables start as the very same arrays as the plain month tables. Until
		// a genitive setter runs, genitive and plain names are identical.
		genitiveMonthNames = DateTimeFormatInfo.monthNames;
		genitiveAbbreviatedMonthNames = DateTimeFormatInfo.shortMonthNames;

        this.shortestDayNamesValues = DateTimeFormatInfo.shortestDayNames;
    }

    public DateTimeFormatInfo()
    {
        this(false);
    }

    public static DateTimeFormatInfo getInstance(IFormatProvider provider)
    {
        // A provider that is itself a `DateTimeFormatInfo` answers `getFormat` with itself. Any
        // other provider may answer null, and in that case the user culture's default below is
        // used.
        if (provider != null)
        {
            DateTimeFormatInfo format = (DateTimeFormatInfo) provider.getFormat(TypeResolver.getType(DateTimeFormatInfo.class));
            if (format != null)
            {
                return format;
            }
        }

        return DateTimeFormatInfo.getDefault();
    }

    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    public static DateTimeFormatInfo asReadOnly(DateTimeFormatInfo info)
    {
        // `deepClone` leaves the copy writable, so all of its setters succeed while it is being
        // built. The flag is raised only at the end, and the caller's instance is never frozen.
        DateTimeFormatInfo copy = (DateTimeFormatInfo)info.deepClone();
        copy.readOnly = true;
        return copy;
    }

    @Override
	public Object deepClone()
    {
        // `cloneSettings` copies names, patterns and ids through the public setters. This works
        // only because the new object is created writable.
        DateTimeFormatInfo copy = (DateTimeFormatInfo)this.cloneSettings();
        // Calling `getCalendar` here forces the source's lazy lookup, so the copy gets an explicit
        // calendar instead of resolving its own later.
        copy.setCalendar(this.getCalendar());
        // Explicitly leaves the copy writable whatever the source was. `asReadOnly` depends on
        // this and sets the flag afterwards.
        copy.readOnly = false;
        return  copy;
    }

    @Override
	public Object getFormat(SystemType type)
    {
        // Only a request for this exact type is answered; any other type gets null, which makes
        // `getInstance` fall back to the default.
        if (!type.isSameType(TypeResolver.getType(DateTimeFormatInfo.class)))
        {
            return null;
        }
        return this;
    }

    /**
     * Gets the name of the month of the specified index.
     * @param i The specified index.
     */
    public String getMonthName(int i)
    {
        // Month numbers are 1-based: `i` = 1 reads entry 0 and `i` = 13 reads entry 12. Zero,
        // negative values and values above 13 throw.
        if (i >= 1 && i <= 13)
        {
            return this.monthNamesValues[i - 1];
        }
        throw new ArgumentOutOfRangeException();
    }

    public String getEraName(int i)
    {
    	// Era values come from the calendar, which may trigger the lazy registry lookup in
    	// `getCalendar`.
    	int[] eras =  getCalendar().getEras();
    	boolean found =false;
    	int index;
    	// Finds the position of `i` among the calendar's era values. That position then indexes
    	// `eraNames`, so the two arrays are expected to be parallel. For example, with eras {4, 3}
    	// and `i` = 3 the loop stops at index 1 and `eraNames[1]` is returned.
    	for(index=0; index<	eras.length; index++)
    	{
    		if(i==eras[index])
    		{
    			found =true;
    			break;
    		}
    	}
    	// No matching era value means `i` is out of range; the exception carries `i` as its actual
    	// value.
    	if(found==false)
    		throw new ArgumentOutOfRangeException(StringCipher.decrypt(""), Integer.toString(i));
    	return eraNames[index];
    }
    
    /**
     * Gets the short name of the month of the specified index.
     * @param i The specified index.
     */
    public String getShortMonthName(int i)
    {
        if (i >= 1 && i <= 13)
        {
            return this.shortMonthNamesValues[i - 1];
        }
        throw new ArgumentOutOfRangeException();
    }

    /**
     * Gets the name of the days.
     */
    public String[] getDayNames()
    {
        // Returns a fresh copy, so callers can change the result without touching this instance or
        // the shared defaults.
        return this.copyArray(this.getRawDayNames());
    }

    /**
     * Sets the name of the days.
     * @param value The name of the days.
     */
    public void setDayNames(String[] value)
    {
        this.setRawDayNames(value);
    }

    public String[] getRawDayNames()
    {
        // Returns the live array with no copy. For an instance still on defaults this is the
        // shared static table, so callers must only read it.
        return this.dayNamesValues;
    }

    void setRawDayNames(String[] value)
    {
        // Validation runs first, and it includes the read-only check. The stored array is a
        // private copy, so later changes to `value` by the caller do not leak in.
        this.validateDayNames(value);
        this.dayNamesValues = this.copyArray(value);
    }

    /**
     * Gets the names of the months.
     */
    public String[] getMonthNames()
    {
        return this.copyArray(this.getRawMonthNames());
    }

    /**
     * Sets the names of the months.
     * @param value The names of the months.
     */
    public void setMonthNames(String[] value)
    {
        this.setRawMonthNames(value);
    }

    public String[] getRawMonthNames()
    {
        return this.monthNamesValues;
    }

    void setRawMonthNames(String[] value)
    {
        this.validateMonthNames(value);
        this.monthNamesValues = this.copyArray(value);
    }

    /**
     * Gets the short names of the days.
     */
    public String[] getShortDayNames()
    {
        return this.copyArray(this.getRawShortDayNames());
    }

    /**
     * Sets the short names of the days.
     * @param value The names of the days.
     */
    public void setShortDayNames(String[] value)
    {
        this.setRawShortDayNames(value);
    }

    public String[] getRawShortDayNames()
    {
        return this.shortDayNamesValues;
    }

    void setRawShortDayNames(String[] value)
    {
        this.validateDayNames(value);
        this.shortDayNamesValues = this.copyArray(value);
    }

    /**
     * Gets the abbreviated month names.
     */
    public String[] getShortMonthNames()
    {
        return this.copyArray(this.getRawShortMonthNames());
    }

    /**
     * Sets the abbreviated month names.
     * @param value
     * The abbreviated month names
     */
    public void setShortMonthNames(String[] value)
    {
        this.setRawShortMonthNames(value);
    }

    public String[] getRawShortMonthNames()
    {
        return this.shortMonthNamesValues;
    }

    void setRawShortMonthNames(String[] value)
    {
        this.validateMonthNames(value);
        this.shortMonthNamesValues = this.copyArray(value);
    }

    public String [] getGenitiveMonthNames()
    {
        // The getter copies, but unlike the plain month-name setters the genitive setters below
        // store the caller's array itself.
        return this.copyArray(this.genitiveMonthNames);
    }

    public void setGenitiveMonthNames(String[] genitiveMonthNames)
    {
        this.validateMonthNames(genitiveMonthNames);
        // Stores the given array by reference after validation, so the caller keeps a live handle
        // on it. `cloneSettings` avoids sharing because it passes in a fresh copy from the getter.
        this.genitiveMonthNames = genitiveMonthNames;
    }

    public String[] getAbbreviatedGenitiveMonthNames()
    {
        return this.copyArray(this.genitiveAbbreviatedMonthNames);
    }

    public void setAbbreviatedGenitiveMonthNames(String[] value)
    {
        this.validateMonthNames(value);
        this.genitiveAbbreviatedMonthNames = value;
    }

    public String[] getShortestDayNames()
    {
        return this.copyArray(this.shortestDayNamesValues);
    }

    public void setShortestDayNames(String[] value)
    {
        this.validateDayNames(value);
        // Same ownership as the genitive setters: the validated array is stored as given.
        this.shortestDayNamesValues = value;
    }

    /**
     * Gets the date separator string.
     */
    public String getDateSeparator()
    {
        return this.dateSeparator;
    }

    /**
     * Sets the date separator string.
     * @param dateSeparator The date separator string.
     */
    public void setDateSeparator(String dateSeparator)
    {
        // The read-only check comes before the null check, so a frozen instance throws
        // `InvalidOperationException` even when the argument is null. The other checked pattern
        // setters follow the same order.
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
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

    public void setTimeSeparator(String timeSeparator)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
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

    public void setLongDatePattern(String longDatePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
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

    public void setShortDatePattern(String shortDatePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (shortDatePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.shortDatePattern = shortDatePattern;
    }

    public String getLongTimePattern()
    {
        return this.longTimePattern;
    }

    public void setLongTimePattern(String longTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (longTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.longTimePattern = longTimePattern;
    }

    public String getShortTimePattern()
    {
        return this.shortTimePattern;
    }

    public void setShortTimePattern(String shortTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (shortTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.shortTimePattern = shortTimePattern;
    }

    public String getFullDateTimePattern()
    {
        return this.fullDateTimePattern;
    }

    public void setFullDateTimePattern(String fullDateTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (fullDateTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.fullDateTimePattern = fullDateTimePattern;
    }

    public String getRfc1123Pattern()
    {
        return this.rfc1123Pattern;
    }

    public void setRfc1123Pattern(String rfc1123Pattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (rfc1123Pattern == null)
        {
            throw new ArgumentNullException();
        }
        this.rfc1123Pattern = rfc1123Pattern;
    }

    public String getSortableDateTimePattern()
    {
        return this.sortableDateTimePattern;
    }

    public void setSortableDateTimePattern(String sortableDateTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (sortableDateTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.sortableDateTimePattern = sortableDateTimePattern;
    }

    public String getUniversalDateTimePattern()
    {
        return this.universalDateTimePattern;
    }

    public void setUniversalDateTimePattern(String universalDateTimePattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (universalDateTimePattern == null)
        {
            throw new ArgumentNullException();
        }
        this.universalDateTimePattern = universalDateTimePattern;
    }

    public String getMonthDayPattern()
    {
        return this.monthDayPattern;
    }

    public void setMonthDayPattern(String monthDayPattern)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (monthDayPattern == null)
        {
            throw new ArgumentNullException();
        }
        this.monthDayPattern = monthDayPattern;
    }

    /**
     * Gets the default DateTimeFormatInfo instance.
     * @return default date time format info instance
     */
    public static DateTimeFormatInfo getDefault()
    {
        // Delegates to the user culture's format info, which is also the fallback used by
        // `getInstance`.
        return CultureInfo.getUserCulture().getFormatInfo();
    }

    /**
     * Gets the invariant DateTimeFormatInfo instance.
     * @return invariant date time formats
     */
    public static DateTimeFormatInfo getInvariant()
    {
        // The instance is built on first call and reused afterwards.
        if (DateTimeFormatInfo.invariantInstance == null)
        {
            // The instance is frozen before `initializeDefaults` runs. This still works because
            // `initializeDefaults` assigns private fields directly and never goes through the
            // checked setters.
            DateTimeFormatInfo.invariantInstance = DateTimeFormatInfo.asReadOnly(new DateTimeFormatInfo());
            DateTimeFormatInfo.invariantInstance.initializeDefaults();
        }
        return DateTimeFormatInfo.invariantInstance;
    }

    /**
     * Gets the first day of the week.
     */
    public int getFirstDayOfWeek()
    {
        return this.firstDayOfWeek;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        // Accepts 0..6, matching the seven-entry day tables. For example, 7 or -1 throws.
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Gets a calendar associated with this object.
     */
    public Calendar2 getCalendar()
    {
        // Lazy lookup keyed by `cultureId`. Once a calendar is cached, a later `setCultureId` does
        // not replace it.
        if (this.calendar == null)
        {
            this.calendar = CultureRegistry.getSingle(this.cultureId);
        }

        return this.calendar;
    }

    /**
     * Sets a calendar associated with this object.
     * @param calendar The calendar system.
     */
    public void setCalendar(Calendar2 calendar)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        // Null is rejected, so after a successful set `getCalendar` returns this calendar without
        // a registry lookup.
        if (calendar == null)
        {
            throw new ArgumentNullException();
        }
        this.calendar = calendar;
    }

    public int getCalendarId()
    {
        return this.calendarId;
    }

    public void setCalendarId(int calendarId)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        // Any int is accepted; apart from the read-only check there is no range test.
        this.calendarId = calendarId;
    }

    public void setYearMonthPattern(String yearMonthPattern) {
    	this.yearMonthPattern = yearMonthPattern;
    }

    public String getYearMonthPattern() {
    	return this.yearMonthPattern;
    }
    
    public String getFixedPattern() {
    	// Builds the pattern anew on each call from a fixed message. It is not a field, so it is
    	// neither cloned nor compared in `equals`.
    	return Messages.get("");
    }
    
    public void setAMDesignator(String amDesignator) {
    	this.amDesignator = amDesignator;
    }

    public String getAMDesignator() {
    	return this.amDesignator;
    }

    public void setPMDesignator(String pmDesignator) {
    	this.pmDesignator = pmDesignator;
    }

    public String getPMDesignator() {
    	return this.pmDesignator;
    }

    public String[] getExtraNames()
    {
    	// Copies when present, so `cloneSettings` hands the copy its own array; a null list stays
    	// null.
    	if(extraNames!=null)
    		return this.copyArray(extraNames);
		else
			return null;
    }
    
    public void setExtraNames(String[] value)
    {
    	// Stores the caller's array by reference.
    	this.extraNames =value;
    }
    
    public void setSymbolMap(HashMap<Character, String[]> value) {
    	this.symbolMap = value;
    }
    
    public String[] getSymbols(char key)
    {
    	// Uses a `HashMap` lookup on the boxed character, so a character with no entry yields
    	// null.
    	return symbolMap.get(key);
    }

    /**
     * Gets the short name of the day.
     * @param index The index of the day name.
     */
    public String getShortDayName(int index)
    {
        int value = index;

        // Day indexes are 0-based, 0..6. For example, index 6 reads the last of the seven entries,
        // and 7 throws.
        if (value < 0 || value > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        else
        {
            return this.shortDayNamesValues[value];
        }
    }

    /**
     * Gets the name of the day.
     * @param index The index of the day name.
     */
    public String getDayName(int index)
    {
        int value = index;

        if (value < 0 || value > 6)
        {
            throw new ArgumentOutOfRangeException();
        }
        else
        {
            return this.dayNamesValues[value];
        }
    }

    private void initializeDefaults()
    {

        // Assigns the alternate name tables directly, bypassing the read-only check;
        // `getInvariant` relies on that.
        this.alternateEraNames = new String[] {StringCipher.decrypt("")};
        this.alternateMonthNames = new String[] {StringCipher.decrypt("")};
        this.alternateDayNames = new String[] {StringCipher.decrypt("")};
        this.alternateShortMonthNames = new String[] {StringCipher.decrypt(""),  StringCipher.decrypt(""),  StringCipher.decrypt(""), StringCipher.decrypt("")};
        this.alternateNames = new String[] {StringCipher.decrypt("")};
        this.alternateAbbreviations = new String[] {StringCipher.decrypt("")};
    }

    private void validateDayNames(String[] values)
    {
        // The read-only check comes first, so every setter that validates day names also refuses
        // to change a frozen instance.
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (values == null)
        {
            throw new ArgumentNullException();
        }
        // Day-name tables must have exactly seven entries.
        if (values.length != 7)
        {
            throw new ArgumentException(Messages.get(""));
        }
        // Looks for the first null entry in the whole array. For example, {"a", null, ...} gives
        // index 1, and that index is put into the exception message.
        int index = ArrayHelper.indexOf(values, null, 0, values.length);
        if (index >= 0)
        {
            throw new ArgumentNullException(StringUtils.format(Messages.get(""), new Object[] { Integer.valueOf(index) }));
        }
    }

    private void validateMonthNames(String[] values)
    {
        if (this.isReadOnly())
        {
            throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
        }
        if (values == null)
        {
            throw new ArgumentNullException();
        }
        // Month-name tables must have exactly thirteen entries, matching the 1..13 range of
        // `getMonthName`.
        if (values.length != 13)
        {
            throw new ArgumentException( StringCipher.decrypt(""));
        }
        // Same null-entry scan as for day names; the first null's index is reported.
        int index = ArrayHelper.indexOf(values, null, 0, values.length);
        if (index >= 0)
        {
            throw new ArgumentNullException(StringUtils.format( StringCipher.decrypt(""), new Object[] { Integer.valueOf(index) }));
        }
    }

    protected Object cloneSettings()
    {
        // The copy is created writable so that all the checked setters below succeed.
        DateTimeFormatInfo copy = new DateTimeFormatInfo(false);
        copy.setCalendarId(this.getCalendarId());
        copy.setFirstDayOfWeek(this.getFirstDayOfWeek());

        // Era arrays are copied only when present. `setEraNames` would turn a null into a
        // one-entry default array, and the copy would then differ from the source.
        if (this.eraNames != null)
        {
            copy.setEraNames(this.eraNames);
        }
        if (this.eraAbbreviations != null)
        {
            copy.setEraAbbreviations(this.eraAbbreviations);
        }
        // Each array is copied by the getter and again by any setter that copies, so the copy
        // never shares the source's arrays.
        copy.setDayNames(this.getDayNames());
        copy.setGenitiveMonthNames(this.getGenitiveMonthNames());
        copy.setMonthNames(this.getMonthNames());
        copy.setShortDayNames(this.getShortDayNames());
        copy.setAbbreviatedGenitiveMonthNames(this.getAbbreviatedGenitiveMonthNames());
        copy.setShortMonthNames(this.getShortMonthNames());
        copy.setShortestDayNames(this.getShortestDayNames());
        copy.setDateSeparator(this.getDateSeparator());
        copy.setTimeSeparator(this.getTimeSeparator());
        copy.setLongDatePattern(this.getLongDatePattern());
        copy.setShortDatePattern(this.getShortDatePattern());
        copy.setMonthDayPattern(this.getMonthDayPattern());
        copy.setLongTimePattern(this.getLongTimePattern());
        copy.setRfc1123Pattern(this.getRfc1123Pattern());
        copy.setShortTimePattern(this.getShortTimePattern());
        copy.setFullDateTimePattern(this.getFullDateTimePattern());
        copy.setYearMonthPattern(this.getYearMonthPattern());
        copy.setPMDesignator(this.getPMDesignator());
        copy.setAMDesignator(this.getAMDesignator());
        copy.setSortableDateTimePattern(this.getSortableDateTimePattern());
        copy.setUniversalDateTimePattern(this.getUniversalDateTimePattern());
        // `getExtraNames` already returns a copy or null, so storing it by reference is enough
        // here.
        copy.setExtraNames(this.getExtraNames());
        // The new map is a shallow copy: the map itself is separate, but its value arrays are the
        // same objects as in the source.
        if(symbolMap!=null)
        	copy.setSymbolMap(new HashMap<Character, String[]>(symbolMap));
        // The calendar itself is not copied here; `deepClone` sets it after this returns.
        copy.setCultureId(this.getCultureId());
        return copy;
    }
    
    public int getCultureId()
    {
    	return this.cultureId;
    }
    
    public void setCultureId(int value)
    {
    	this.cultureId = value;
    }
    
    public void setEraNames(String[] value)
    {
        // Null or empty input becomes a one-entry default array; any other input is copied.
        if (value == null || value.length <= 0)
            this.eraNames = new String[] { Messages.get("")};
        else
            this.eraNames = this.copyArray(value);
    }
    
    public void setEraAbbreviations(String[] value)
    {
        // Same rule as `setEraNames`: null or empty input becomes a one-entry default, otherwise a
        // copy is stored.
        if (value == null || value.length <= 0)
            this.eraAbbreviations = new String[] {StringCipher.decrypt("")};
        else
            this.eraAbbreviations = this.copyArray(value);
    }

    private String[] copyArray(String[] source)
    {
        if (source == null)
        {
            return null;
        }
        int length = source.length;
        // An empty array has no elements to change, so it is returned as is rather than copied.
        if (length == 0)
        {
            return source;
        }
        String[] target = new String[length];
        // A shallow copy is enough because the elements are `String`s, which cannot be changed.
        System.arraycopy(source, 0, target, 0, length);
        return target;
    }

    @Override
	public boolean equals(Object obj)
    {
        // Also returns false for null and for any other type.
        if ((obj == null) || !(obj instanceof DateTimeFormatInfo))
        {
            return false;
        }

        DateTimeFormatInfo other = (DateTimeFormatInfo)obj;

        // Compares culture, calendar id, first day, every name table element by element, and every
        // pattern and designator. The calendar object, the read-only flag and the symbol map are
        // not part of the comparison.
        return ((this.getCultureId() == other.getCultureId() && this.getCalendarId() == other.getCalendarId())
            && (this.getFirstDayOfWeek() == other.getFirstDayOfWeek()))
            && (Arrays.equals(this.eraNames, other.eraNames))
            && (Arrays.equals(this.eraAbbreviations, other.eraAbbreviations))
            && Arrays.equals(getDayNames(), other.getDayNames())
            && Arrays.equals(getGenitiveMonthNames(), other.getGenitiveMonthNames())
            && Arrays.equals(getMonthNames(), other.getMonthNames())
            && Arrays.equals(getShortDayNames(), other.getShortDayNames())
            && Arrays.equals(getAbbreviatedGenitiveMonthNames(), other.getAbbreviatedGenitiveMonthNames())
            && Arrays.equals(getShortMonthNames(), other.getShortMonthNames())
            && Arrays.equals(getShortestDayNames(), other.getShortestDayNames())
            && (StringUtils.equals(getDateSeparator(), other.getDateSeparator()))
            && (StringUtils.equals(getTimeSeparator(), other.getTimeSeparator()))
            && (StringUtils.equals(getLongDatePattern(), other.getLongDatePattern()))
            && (StringUtils.equals(getShortDatePattern(), other.getShortDatePattern()))
            && (StringUtils.equals(getMonthDayPattern(), other.getMonthDayPattern()))
            && (StringUtils.equals(getLongTimePattern(), other.getLongTimePattern()))
            && (StringUtils.equals(getRfc1123Pattern(), other.getRfc1123Pattern()))
            && (StringUtils.equals(getShortTimePattern(), other.getShortTimePattern()))
            && (StringUtils.equals(getFullDateTimePattern(), other.getFullDateTimePattern()))
            && (StringUtils.equals(getYearMonthPattern(), other.getYearMonthPattern()))
            && (StringUtils.equals(getPMDesignator(), other.getPMDesignator()))
            && (StringUtils.equals(getAMDesignator(), other.getAMDesignator()))
            && (StringUtils.equals(getSortableDateTimePattern(), other.getSortableDateTimePattern()))
            && (StringUtils.equals(getUniversalDateTimePattern(), other.getUniversalDateTimePattern()))
            && Arrays.equals(getExtraNames(), other.getExtraNames());
    }

    @Override
	public int hashCode()
    {
        // Folds 40 values in the order listed. The running total is `total * 31 + next`, starting
        // from 0, so the first value is multiplied by 31 a total of 39 times and the last not at
        // all. For example, if only the first two values were 1 and 2, the result would be 1 * 31
        // + 2 = 33. Null fields count as 0, and int overflow wraps silently.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                0
                        + (this.dateSeparator != null ? this.dateSeparator.hashCode() : 0))
                        + (this.timeSeparator != null ? this.timeSeparator.hashCode() : 0))
                        + (this.longDatePattern != null ? this.longDatePattern.hashCode() : 0))
                        + (this.shortDatePattern != null ? this.shortDatePattern.hashCode() : 0))
                        + (this.shortTimePattern != null ? this.shortTimePattern.hashCode() : 0))
                        + (this.longTimePattern != null ? this.longTimePattern.hashCode() : 0))
                        + (this.fullDateTimePattern != null ? this.fullDateTimePattern.hashCode() : 0))
                        + (this.rfc1123Pattern != null ? this.rfc1123Pattern.hashCode() : 0))
                        + (this.sortableDateTimePattern != null ? this.sortableDateTimePattern.hashCode() : 0))
                        + (this.universalDateTimePattern != null ? this.universalDateTimePattern.hashCode() : 0))
                        + (this.monthDayPattern != null ? this.monthDayPattern.hashCode() : 0))
                        + (this.yearMonthPattern != null ? this.yearMonthPattern.hashCode() : 0))
                        + (this.amDesignator != null ? this.amDesignator.hashCode() : 0))
                        + (this.pmDesignator != null ? this.pmDesignator.hashCode() : 0))
                        + this.firstDayOfWeek)
                        + this.calendarId)
                        + (this.dayNamesValues != null ? Arrays.hashCode(this.dayNamesValues) : 0))
                        + (this.shortDayNamesValues != null ? Arrays.hashCode(this.shortDayNamesValues) : 0))
                        + (this.shortMonthNamesValues != null ? Arrays.hashCode(this.shortMonthNamesValues) : 0))
                        + (this.monthNamesValues != null ? Arrays.hashCode(this.monthNamesValues) : 0))
                        + (this.shortestDayNamesValues != null ? Arrays.hashCode(this.shortestDayNamesValues) : 0))
                        + this.calendarSubtype)
                        + (this.ignoreCase ? 1 : 0))
                        + (this.useUserOverride ? 1 : 0))
                        + this.cultureId)
                        + (this.hasCustomPatterns ? 1 : 0))
                        + (this.nativeName != null ? this.nativeName.hashCode() : 0))
                        + (this.englishName != null ? this.englishName.hashCode() : 0))
                        + (this.eraNames != null ? Arrays.hashCode(this.eraNames) : 0))
                        + (this.eraAbbreviations != null ? Arrays.hashCode(this.eraAbbreviations) : 0))
                        + (this.extraStringsA != null ? Arrays.hashCode(this.extraStringsA) : 0))
                        + (this.extraStringsB != null ? Arrays.hashCode(this.extraStringsB) : 0))
                        + (this.calendarIds != null ? Arrays.hashCode(this.calendarIds) : 0))
                        + (this.extraStringsC != null ? Arrays.hashCode(this.extraStringsC) : 0))
                        + (this.genitiveAbbreviatedMonthNames != null ? Arrays.hashCode(this.genitiveAbbreviatedMonthNames) : 0))
                        + (this.genitiveMonthNames != null ? Arrays.hashCode(this.genitiveMonthNames) : 0))
                        + (this.extraStringsD != null ? Arrays.hashCode(this.extraStringsD) : 0))
                        + (this.extraString != null ? this.extraString.hashCode() : 0))
                        + (this.extraNames != null ? Arrays.hashCode(this.extraNames) : 0))
                        + (this.symbolMap != null ? this.symbolMap.hashCode() : 0);
    }
	
}
