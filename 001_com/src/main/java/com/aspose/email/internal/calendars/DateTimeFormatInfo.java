/*
 * Holds the settings used to format dates and times: AM/PM designators, separators, named
 * patterns, day and month name arrays, first day of week, week rule, locale id and a calendar.
 * Every setter for designators, separators, most patterns, day/month names, first day of week,
 * calendar and week rule first checks the readOnly flag. Name arrays are checked for length (7 for
 * days, 13 for months) and for null entries. getInstance resolves an instance from an
 * IFormatProvider and falls back to createDefault. deepClone goes through createClone, which
 * copies each setting into a fresh writable instance through the public setters; createReadOnly
 * then sets the flag on that copy, and getInvariant caches one such read-only instance.
 */
package com.aspose.email.internal.calendars;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.culture.CultureData;
import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.HashMap;

/**
 * Implements IFormatProvider so an instance can be passed wherever a provider is expected;
 * getFormat hands back the instance itself.
 */
public final class DateTimeFormatInfo implements DeepCloneable, IFormatProvider, Cloneable {
	/**
	 * Message for every InvalidOperationException that a setter or validator throws when the
	 * instance is read-only.
	 */
	private static String readOnlyMessage = ExceptionMessages.get("");
	/**
	 * Seven entries, matching the length validateDayNames requires and the index range 0 to 6 that
	 * getDayName accepts.
	 */
	private static String[] defaultDayNames = {
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get("")
	};
	private static String[] defaultAbbreviatedDayNames = {
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get("")
	};
	/**
	 * Thirteen entries, so the array passes validateMonthNames and getMonthName can reach months 1
	 * to 13; the thirteenth entry is a literal empty string.
	 */
	private static String[] defaultMonthNames = {
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		""
	};
	/**
	 * Thirteen entries, laid out the same way as defaultMonthNames.
	 */
	private static String[] defaultAbbreviatedMonthNames = {
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		""
	};
	/**
	 * Package-visible, unlike the other defaults; seven entries as validateDayNames requires.
	 */
	static String[] defaultShortestDayNames = {
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get(""), 
		ExceptionMessages.get("")
	};
	/**
	 * Set by the constructor and by createReadOnly; deepClone clears it on the copy it returns.
	 */
	private boolean readOnly;
	private String amDesignator;
	private String pmDesignator;
	private String dateSeparator;
	private String timeSeparator;
	private String longDatePattern;
	private String monthDayPattern;
	private String shortDatePattern;
	private String longTimePattern;
	private String fullDateTimePattern;
	private String yearMonthPattern;
	private String rfc1123Pattern;
	private String sortableDateTimePattern;
	private String universalSortableDateTimePattern;
	private String generalDateTimePattern;
	private int firstDayOfWeek;
	/**
	 * Null until getCalendar or setCalendar fills it; getCalendar loads it lazily from lcid.
	 */
	private CultureData2 calendar = null;
	private int calendarWeekRule;
	private String[] dayNames;
	private String[] abbreviatedDayNamesArray;
	private String[] abbreviatedMonthNames;
	private String[] monthNames;
	private String[] dayPatterns;
	private String[] monthPatterns;
	private String[] eraPatterns;
	private String[] weekPatterns;
	private String[] timePatterns;
	private String[] yearPatterns;
	private String[] shortestDayNames;
	private int flags;
	private boolean useUserOverride;
	private boolean useGenitive;
	/**
	 * Locale id that getCalendar uses for its lazy calendar lookup; createClone copies it and
	 * equals compares it.
	 */
	private int lcid;
	private boolean ignoreNull;
	private String nativeName;
	private String englishName;
	/**
	 * Read by getEraName at the same index as the matching era in the calendar's era list;
	 * setOverrideEraNames never stores an empty array.
	 */
	private String[] overrideEraNames;
	private String[] overrideCalendarNames;
	private String[] shortEraNames;
	private String[] dayNamesAlternate;
	private int[] calendarIds;
	private String[] sortNames;
	private String[] abbreviatedMonthGenitiveNames;
	private String[] monthGenitiveNames;
	private String[] abbreviatedDayGenitiveNames;
	private String timeMarker;
	private static char[] emptyChars = new char[] {};
	/**
	 * Null until setEraNames is called, and getEraNames then returns null.
	 */
	String[] eraNames;
	/**
	 * Maps a format character to its list of patterns; getPatternsForChar reads from it.
	 */
	HashMap<Character, String[]> charPatterns;

	/**
	 * The default name arrays are shared by reference among all instances; getters without the
	 * Internal suffix return copies. Both genitive month arrays start as the plain month arrays.
	 * Calendar, week rule and lcid keep their zero or null defaults.
	 */
	DateTimeFormatInfo(boolean readOnly) {
		this.readOnly = readOnly;
		amDesignator = ExceptionMessages.get("");
		pmDesignator = ExceptionMessages.get("");
		dateSeparator = ExceptionMessages.get("");
		timeSeparator = ExceptionMessages.get("");
		longDatePattern = ExceptionMessages.get("");
		monthDayPattern = ExceptionMessages.get("");
		shortDatePattern = ExceptionMessages.get("");
		longTimePattern = ExceptionMessages.get("");
		fullDateTimePattern = ExceptionMessages.get("");
		yearMonthPattern = ExceptionMessages.get("");
		rfc1123Pattern = ExceptionMessages.get("");
		sortableDateTimePattern = ExceptionMessages.get("");
		universalSortableDateTimePattern = ExceptionMessages.get("");
		generalDateTimePattern = ExceptionMessages.get("");
		firstDayOfWeek = 0;
		dayNames = defaultDayNames;
		abbreviatedDayNamesArray = defaultAbbreviatedDayNames;
		monthNames = defaultMonthNames;
		abbreviatedMonthNames = defaultAbbreviatedMonthNames;
		monthGenitiveNames = defaultMonthNames;
		abbreviatedMonthGenitiveNames = defaultAbbreviatedMonthNames;
		shortestDayNames = defaultShortestDayNames;
	}

	/**
	 * Gives a writable instance with the default settings.
	 */
	public DateTimeFormatInfo() {
		this(false);
	}

	/**
	 * If the provider returns this type for the request, that object is used; a null provider or a
	 * null answer falls back to createDefault. Passing a DateTimeFormatInfo returns that same
	 * object, through getFormat.
	 */
	public static DateTimeFormatInfo getInstance(IFormatProvider provider) {
		DateTimeFormatInfo format = null;
		if (provider != null) {
			format = ((DateTimeFormatInfo) provider.getFormat(BitHelper.<DateTimeFormatInfo>typeOf(DateTimeFormatInfo.class)));
			if (format != null) {
				return format;
			}
		}

		return DateTimeFormatInfo.createDefault();
	}

	public boolean isReadOnly() {
		return this.readOnly;
	}

	/**
	 * The source is left unchanged. The flag is set only after deepClone, because createClone
	 * fills the copy through setters that throw on a read-only instance.
	 */
	public static DateTimeFormatInfo createReadOnly(DateTimeFormatInfo source) {
		DateTimeFormatInfo dateTimeInfo = (DateTimeFormatInfo) source.deepClone();
		dateTimeInfo.readOnly = true;
		return dateTimeInfo;
	}

	/**
	 * The calendar is set after createClone, which does not copy it. getCalendar on this instance
	 * may load it from lcid first. If it is still null, setCalendar throws ArgumentNullException.
	 */
	@Override public Object deepClone() {
		DateTimeFormatInfo clone = (DateTimeFormatInfo) this.createClone();
		clone.setCalendar(this.getCalendar());
		clone.readOnly = false;
		return clone;
	}

	/**
	 * Returns this instance only when asked for DateTimeFormatInfo, and null for any other type.
	 */
	@Override public Object getFormat(RuntimeType type) {
		return type.isSameType(BitHelper.<DateTimeFormatInfo>typeOf(DateTimeFormatInfo.class)) ? this : null;
	}

	/**
	 * One-based: month 1 reads index 0 and month 13 reads the thirteenth entry. Values such as 0
	 * or 14 throw.
	 */
	public String getMonthName(int $month) {
		if ($month >= 1 && $month <= 13) {
			return this.getMonthNamesInternal()[$month - 1];
		}
		throw new ArgumentOutOfRangeException();
	}

	public String getEraName(int era) {
		// position of the era among the calendar's eras selects the name
		int[] s = this.getCalendar().getEras();
		int index = 0;
		boolean f = false;
		// Linear search; on a match, index stays at the matching position. For example, eras {1,
		// 2} with era 2 give index 1, so overrideEraNames[1] is returned.
		for (index = 0; index < s.length; index++) {
			if (era == s[index]) {
				f = true;
				break;
			}
		}
		// An era not in the calendar's list throws, with the era value as text.
		if (!f) {
			throw new ArgumentOutOfRangeException(MessageCatalog.get(""), Integer.toString(era));
		}

		return overrideEraNames[index];
	}

	/**
	 * Same one-based rule as getMonthName, applied to the abbreviated array.
	 */
	public String getAbbreviatedMonthName(int $month) {
		if ($month >= 1 && $month <= 13) {
			return this.getAbbreviatedMonthNamesInternal()[$month - 1];
		}
		throw new ArgumentOutOfRangeException();
	}

	/**
	 * Returns a copy, so changing the result does not alter this instance.
	 */
	public String[] getDayNames() {
		return copyArray(this.getDayNamesInternal());
	}

	public void setDayNames(String[] value) {
		this.setDayNamesInternal(value);
	}

	/**
	 * Returns the stored array itself with no copy; callers must not modify it.
	 */
	public String[] getDayNamesInternal() {
		return this.dayNames;
	}

	/**
	 * Validation runs before the copy, so a rejected array leaves the old names in place. The copy
	 * keeps later changes to the caller's array out.
	 */
	void setDayNamesInternal(String[] value) {
		this.validateDayNames(value);
		this.dayNames = copyArray(value);
	}

	public String[] getMonthNames() {
		return copyArray(this.getMonthNamesInternal());
	}

	public void setMonthNames(String[] value) {
		this.setMonthNamesInternal(value);
	}

	public String[] getMonthNamesInternal() {
		return this.monthNames;
	}

	/**
	 * Same order as the day names: validate for 13 entries, then store a copy.
	 */
	void setMonthNamesInternal(String[] value) {
		this.validateMonthNames(value);
		this.monthNames = copyArray(value);
	}

	public String[] getAbbreviatedDayNames() {
		return copyArray(this.getAbbreviatedDayNamesInternal());
	}

	public void setAbbreviatedDayNames(String[] value) {
		this.setAbbreviatedDayNamesInternal(value);
	}

	public String[] getAbbreviatedDayNamesInternal() {
		return this.abbreviatedDayNamesArray;
	}

	/**
	 * Abbreviated day names follow the same seven-entry rule as full day names.
	 */
	void setAbbreviatedDayNamesInternal(String[] value) {
		this.validateDayNames(value);
		this.abbreviatedDayNamesArray = copyArray(value);
	}

	public String[] getAbbreviatedMonthNames() {
		return copyArray(this.getAbbreviatedMonthNamesInternal());
	}

	public void setAbbreviatedMonthNames(String[] value) {
		this.setAbbreviatedMonthNamesInternal(value);
	}

	public String[] getAbbreviatedMonthNamesInternal() {
		return this.abbreviatedMonthNames;
	}

	/**
	 * Abbreviated month names follow the same thirteen-entry rule as full month names.
	 */
	void setAbbreviatedMonthNamesInternal(String[] value) {
		this.validateMonthNames(value);
		this.abbreviatedMonthNames = copyArray(value);
	}

	public String[] getMonthGenitiveNames() {
		return copyArray(monthGenitiveNames);
	}

	/**
	 * Checked with the month rules: writable, non-null, 13 entries, no null entry.
	 */
	public void setMonthGenitiveNames(String[] $monthGenitiveNames) {
		this.validateMonthNames($monthGenitiveNames);
		monthGenitiveNames = $monthGenitiveNames;
	}

	public String[] getAbbreviatedMonthGenitiveNames() {
		return copyArray(abbreviatedMonthGenitiveNames);
	}

	public void setAbbreviatedMonthGenitiveNames(String[] value) {
		this.validateMonthNames(value);
		abbreviatedMonthGenitiveNames = value;
	}

	public String[] getShortestDayNames() {
		return copyArray(shortestDayNames);
	}

	/**
	 * Checked with the day rules: writable, non-null, seven entries, no null entry.
	 */
	public void setShortestDayNames(String[] value) {
		this.validateDayNames(value);
		shortestDayNames = value;
	}

	public String getAmDesignator() {
		return this.amDesignator;
	}

	/**
	 * The read-only check comes before the null check, so a read-only instance throws
	 * InvalidOperationException even for a null value. The remaining designator, separator and
	 * pattern setters keep this order.
	 */
	public void setAmDesignator(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		if (value == null) {
			throw new ArgumentNullException();
		}

		this.amDesignator = value;
	}

	public String getPmDesignator() {
		return this.pmDesignator;
	}

	public void setPmDesignator(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.pmDesignator = value;
	}

	public String getDateSeparator() {
		return this.dateSeparator;
	}

	public void setDateSeparator(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.dateSeparator = value;
	}

	public String getTimeSeparator() {
		return this.timeSeparator;
	}

	public void setTimeSeparator(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.timeSeparator = value;
	}

	public String getMonthDayPattern() {
		return monthDayPattern;
	}

	public void setMonthDayPattern(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		if (value == null) {
			throw new ArgumentNullException();
		}

		monthDayPattern = value;
	}

	public String getLongDatePattern() {
		return this.longDatePattern;
	}

	public void setLongDatePattern(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.longDatePattern = value;
	}

	public String getShortDatePattern() {
		return this.shortDatePattern;
	}

	public void setShortDatePattern(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.shortDatePattern = value;
	}

	public String getLongTimePattern() {
		return this.longTimePattern;
	}

	public void setLongTimePattern(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.longTimePattern = value;
	}

	public String getFullDateTimePattern() {
		return this.fullDateTimePattern;
	}

	public void setFullDateTimePattern(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		this.fullDateTimePattern = value;
	}

	public String getYearMonthPattern() {
		return yearMonthPattern;
	}

	public void setYearMonthPattern(String value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		if (value == null) {
			throw new ArgumentNullException();
		}

		yearMonthPattern = value;
	}

	public String getRfc1123Pattern() {
		return this.rfc1123Pattern;
	}

	public void setRfc1123Pattern(String $value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		if ($value == null) {
			throw new ArgumentNullException();
		}

		this.rfc1123Pattern = $value;
	}

	/**
	 * The result is whatever date format the default UI culture supplies.
	 */
	public static DateTimeFormatInfo createDefault() {
		return CultureInfo.getDefaultUI().getDateFormat();
	}

	private static DateTimeFormatInfo cachedInstance;
	/**
	 * Built on first call and then reused from the static field. createReadOnly makes it read-only
	 * before initializePatterns runs; that method assigns fields directly, so the read-only checks
	 * do not block it.
	 */
	public static DateTimeFormatInfo getInvariant() {
		if (DateTimeFormatInfo.cachedInstance == null) {
			DateTimeFormatInfo.cachedInstance = DateTimeFormatInfo.createReadOnly(new DateTimeFormatInfo());
			DateTimeFormatInfo.cachedInstance.initializePatterns();
		}

		return DateTimeFormatInfo.cachedInstance;
	}

	public int getFirstDayOfWeek() {
		return this.firstDayOfWeek;
	}

	/**
	 * Accepts 0 to 6, the same range as the day-name indexes; 7 or -1 throws
	 * ArgumentOutOfRangeException.
	 */
	public void setFirstDayOfWeek(int value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		if (value >= 0 && value <= 6) {
			this.firstDayOfWeek = value;
		} else {
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Looks the calendar up from lcid only while the field is null, then keeps it. Changing lcid
	 * afterwards does not change a calendar that is already loaded.
	 */
	public CultureData2 getCalendar() {
		if (calendar == null) {
			calendar = CultureData.getFormatInfo(this.lcid);
		}

		return this.calendar;
	}

	public void setCalendar(CultureData2 value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		if (value == null) {
			throw new ArgumentNullException();
		}

		this.calendar = value;
	}

	public int getCalendarWeekRule() {
		return this.calendarWeekRule;
	}

	/**
	 * Only the read-only check applies; any int value is stored.
	 */
	public void setCalendarWeekRule(int value) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}

		this.calendarWeekRule = value;
	}


	/**
	 * Stores the value with neither the read-only nor the null check that the other pattern
	 * setters apply; hashCode counts a null pattern as 0.
	 */
	public void setSortableDateTimePattern(String value) {
		this.sortableDateTimePattern = value;
	}

	public String getSortableDateTimePattern() {
		return this.sortableDateTimePattern;
	}

	public String getFixedString() {
		return MessageCatalog.get("");
	}


	/**
	 * Stores the value the same way as setSortableDateTimePattern, with no checks.
	 */
	public void setUniversalSortableDateTimePattern(String value) {
		this.universalSortableDateTimePattern = value;
	}

	public String getUniversalSortableDateTimePattern() {
		return this.universalSortableDateTimePattern;
	}

	/**
	 * Stores the value the same way as setSortableDateTimePattern, with no checks.
	 */
	public void setGeneralDateTimePattern(String value) {
		this.generalDateTimePattern = value;
	}

	public String getGeneralDateTimePattern() {
		return this.generalDateTimePattern;
	}

	/**
	 * Returns a copy when era names are set, otherwise null.
	 */
	public String[] getEraNames() {

		if (this.eraNames != null) {
			return copyArray(this.eraNames);
		}
		return null;
	}

	/**
	 * Stores the given array itself, with no copy or validation.
	 */
	public void setEraNames(String[] value) {
		this.eraNames = value;
	}

	public void setCharPatterns(HashMap<Character, String[]> value) {
		this.charPatterns = value;
	}

	/**
	 * A char with no entry gives null. charPatterns must have been set through setCharPatterns
	 * first, or the lookup dereferences null.
	 */
	public String[] getPatternsForChar(char value) {
		return charPatterns.get(value);
	}

	/**
	 * dayOfWeek is the array index itself: 0 returns the first entry and 6 the last. Any other
	 * value throws.
	 */
	public String getAbbreviatedDayName(int dayOfWeek)
	{
		int index = dayOfWeek;
		if (index >= 0 && index <= 6)
			return this.abbreviatedDayNamesArray[index];
		throw new ArgumentOutOfRangeException();
	}

	/**
	 * Same index rule as getAbbreviatedDayName, applied to the full day names.
	 */
	public String getDayName(int dayOfWeek)
	{
		int index = dayOfWeek;
		if (index >= 0 && index <= 6)
			return this.dayNames[index];
		throw new ArgumentOutOfRangeException();
	}
	
	/**
	 * Gives each pattern kind one entry, except the era patterns, which get four. The fields are
	 * assigned directly, so this works on a read-only instance.
	 */
	private void initializePatterns() {
		dayPatterns = new String[]{ ExceptionMessages.get("") };
		monthPatterns = new String[]{ ExceptionMessages.get("") };
		weekPatterns = new String[]{ ExceptionMessages.get("") };
		eraPatterns = new String[]{
			ExceptionMessages.get(""), 
			ExceptionMessages.get(""), 
			ExceptionMessages.get(""), 
			ExceptionMessages.get("")
		};
		timePatterns = new String[]{ ExceptionMessages.get("") };
		yearPatterns = new String[]{ ExceptionMessages.get("") };
	}

	/**
	 * Checks in this order: read-only, null array, length exactly 7, then the first null entry.
	 * For example, an array whose second entry is null fails with index 1 in the message.
	 */
	private void validateDayNames(String[] names) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (names == null) {
			throw new ArgumentNullException();
		}
		if (names.length != 7) {
			throw new ArgumentException(ExceptionMessages.get(""));
		}
		int i = ArrayUtils.indexOf(names, null, 0, names.length);
		if (i >= 0) {
			throw new ArgumentNullException(StringUtil.format(
					ExceptionMessages.get(""), 
					new Object[] { Integer.valueOf(i) }));
		}
	}

	/**
	 * Same checks as validateDayNames, but the length must be exactly 13.
	 */
	private void validateMonthNames(String[] names) {
		if (this.isReadOnly()) {
			throw new InvalidOperationException(DateTimeFormatInfo.readOnlyMessage);
		}
		if (names == null) {
			throw new ArgumentNullException();
		}
		if (names.length != 13) {
			throw new ArgumentException(ExceptionMessages.get(""));
		}
		int i = ArrayUtils.indexOf(names, null, 0, names.length);
		if (i >= 0) {
			throw new ArgumentNullException(StringUtil.format(
					ExceptionMessages.get(""), 
					new Object[] { Integer.valueOf(i) }));
		}
	}

	/**
	 * Copies every setting into a fresh writable instance through its setters, so the clone's
	 * arrays pass the same validation. If a source array is invalid, this throws. The calendar is
	 * left for deepClone to set. Day and month arrays come out of copying getters and pass through
	 * copying setters, so the clone does not share them with the source.
	 */
	protected Object createClone() {
		DateTimeFormatInfo clone = new DateTimeFormatInfo(false);
		clone.setCalendarWeekRule(this.getCalendarWeekRule());
		clone.setFirstDayOfWeek(this.getFirstDayOfWeek());
		// setOverrideEraNames would turn null into a one-entry default array; skipping it keeps
		// the clone's field null like the source.
		if (overrideEraNames != null) {
			clone.setOverrideEraNames(overrideEraNames);
		}
		if (overrideCalendarNames != null) {
			clone.setOverrideCalendarNames(overrideCalendarNames);
		}
		clone.setDayNames(this.getDayNames());
		clone.setMonthGenitiveNames(this.getMonthGenitiveNames());
		clone.setMonthNames(this.getMonthNames());
		clone.setAbbreviatedDayNames(this.getAbbreviatedDayNames());
		clone.setAbbreviatedMonthGenitiveNames(this.getAbbreviatedMonthGenitiveNames());
		clone.setAbbreviatedMonthNames(this.getAbbreviatedMonthNames());
		clone.setShortestDayNames(this.getShortestDayNames());
		clone.setAmDesignator(this.getAmDesignator());
		clone.setPmDesignator(this.getPmDesignator());
		clone.setDateSeparator(this.getDateSeparator());
		clone.setTimeSeparator(this.getTimeSeparator());
		clone.setRfc1123Pattern(this.getRfc1123Pattern());
		clone.setMonthDayPattern(this.getMonthDayPattern());
		clone.setLongTimePattern(this.getLongTimePattern());
		clone.setLongDatePattern(this.getLongDatePattern());
		clone.setShortDatePattern(this.getShortDatePattern());
		clone.setSortableDateTimePattern(this.getSortableDateTimePattern());
		clone.setGeneralDateTimePattern(this.getGeneralDateTimePattern());
		clone.setUniversalSortableDateTimePattern(this.getUniversalSortableDateTimePattern());
		clone.setFullDateTimePattern(this.getFullDateTimePattern());
		clone.setYearMonthPattern(this.getYearMonthPattern());
		clone.setEraNames(this.getEraNames());
		// The new map holds the same keys and the same String[] values, so pattern arrays are
		// shared with the source.
		if (charPatterns != null)
			clone.setCharPatterns(new HashMap<Character, String[]>(charPatterns));
		clone.setLcid(this.getLcid());
		return clone;
	}

	public int getLcid() {
		return lcid;
	}

	/**
	 * No read-only check. getCalendar only reads lcid while the calendar is still null.
	 */
	public void setLcid(int value) {
		lcid = value;
	}

	/**
	 * A non-null, non-empty array is copied. Null or an empty array becomes a single-entry array,
	 * so the field is never left empty.
	 */
	public void setOverrideEraNames(String[] overrides) {
		if (overrides != null && overrides.length > 0) {
			overrideEraNames = (String[]) java.util.Arrays.copyOf(overrides, overrides.length);
		} else {
			overrideEraNames = new String[] { MessageCatalog.get("") };
		}
	}

	/**
	 * Same rule as setOverrideEraNames: copy non-empty input, otherwise store a single-entry
	 * array.
	 */
	public void setOverrideCalendarNames(String[] overrides) {
		if (overrides != null && overrides.length > 0) {
			overrideCalendarNames = (String[]) java.util.Arrays.copyOf(overrides, overrides.length);
		} else {
			overrideCalendarNames = new String[] { MessageCatalog.get("") };
		}
	}

	// Shallow copy; null and empty arrays are returned as they are.
	static private String[] copyArray(String[] a) {
		if (a == null) {
			return null;
		}

		int aLen = a.length;
		if (aLen == 0) {
			return a;
		}

		// Copies only the array; the String elements are shared.
		String[] copy = (String[]) java.util.Arrays.copyOf(a, aLen);
		return copy;
	}

	/**
	 * Compares lcid, week rule, first day of week, the override arrays, every name array, the
	 * designators, separators and patterns, and the era names. Name arrays are read through the
	 * copying getters. Strings are compared ordinally. The calendar and charPatterns are not part
	 * of the comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof DateTimeFormatInfo)) {
			return false;
		}

		DateTimeFormatInfo other = (DateTimeFormatInfo)obj;
		return
			getLcid() == other.getLcid() &&
			getCalendarWeekRule() == other.getCalendarWeekRule() &&
			getFirstDayOfWeek() == other.getFirstDayOfWeek() &&
			java.util.Arrays.equals(overrideEraNames, other.overrideEraNames) &&
			java.util.Arrays.equals(overrideCalendarNames, other.overrideCalendarNames) &&
			java.util.Arrays.equals(getDayNames(), other.getDayNames()) &&
			java.util.Arrays.equals(getMonthGenitiveNames(), other.getMonthGenitiveNames()) &&
			java.util.Arrays.equals(getMonthNames(), other.getMonthNames()) &&
			java.util.Arrays.equals(getAbbreviatedDayNames(), other.getAbbreviatedDayNames()) &&
			java.util.Arrays.equals(getAbbreviatedMonthGenitiveNames(), other.getAbbreviatedMonthGenitiveNames()) &&
			java.util.Arrays.equals(getAbbreviatedMonthNames(), other.getAbbreviatedMonthNames()) &&
			java.util.Arrays.equals(getShortestDayNames(), other.getShortestDayNames()) &&
			StringUtil.equalsOrdinal(getAmDesignator(), other.getAmDesignator()) &&
			StringUtil.equalsOrdinal(getPmDesignator(), other.getPmDesignator()) &&
			StringUtil.equalsOrdinal(getDateSeparator(), other.getDateSeparator()) &&
			StringUtil.equalsOrdinal(getTimeSeparator(), other.getTimeSeparator()) &&
			StringUtil.equalsOrdinal(getRfc1123Pattern(), other.getRfc1123Pattern()) &&
			StringUtil.equalsOrdinal(getMonthDayPattern(), other.getMonthDayPattern()) &&
			StringUtil.equalsOrdinal(getLongTimePattern(), other.getLongTimePattern()) &&
			StringUtil.equalsOrdinal(getLongDatePattern(), other.getLongDatePattern()) &&
			StringUtil.equalsOrdinal(getShortDatePattern(), other.getShortDatePattern()) &&
			StringUtil.equalsOrdinal(getSortableDateTimePattern(), other.getSortableDateTimePattern()) &&
			StringUtil.equalsOrdinal(getGeneralDateTimePattern(), other.getGeneralDateTimePattern()) &&
			StringUtil.equalsOrdinal(getUniversalSortableDateTimePattern(), other.getUniversalSortableDateTimePattern()) &&
			StringUtil.equalsOrdinal(getFullDateTimePattern(), other.getFullDateTimePattern()) &&
			StringUtil.equalsOrdinal(getYearMonthPattern(), other.getYearMonthPattern()) &&
			java.util.Arrays.equals(getEraNames(), other.getEraNames());
	}

	/**
	 * Folds each field in with hash = 31 * hash + part. Null counts as 0, arrays go through
	 * Arrays.hashCode, booleans count as 1 or 0, and int overflow wraps. For example, starting
	 * from 0 with amDesignator hashing to h gives h, and the next field with hash p gives 31 * h +
	 * p.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash = 31 * hash + (amDesignator != null ? amDesignator.hashCode() : 0);
		hash = 31 * hash + (pmDesignator != null ? pmDesignator.hashCode() : 0);
		hash = 31 * hash + (dateSeparator != null ? dateSeparator.hashCode() : 0);
		hash = 31 * hash + (timeSeparator != null ? timeSeparator.hashCode() : 0);
		hash = 31 * hash + (longDatePattern != null ? longDatePattern.hashCode() : 0);
		hash = 31 * hash + (monthDayPattern != null ? monthDayPattern.hashCode() : 0);
		hash = 31 * hash + (shortDatePattern != null ? shortDatePattern.hashCode() : 0);
		hash = 31 * hash + (longTimePattern != null ? longTimePattern.hashCode() : 0);
		hash = 31 * hash + (fullDateTimePattern != null ? fullDateTimePattern.hashCode() : 0);
		hash = 31 * hash + (yearMonthPattern != null ? yearMonthPattern.hashCode() : 0);
		hash = 31 * hash + (rfc1123Pattern != null ? rfc1123Pattern.hashCode() : 0);
		hash = 31 * hash + (sortableDateTimePattern != null ? sortableDateTimePattern.hashCode() : 0);
		hash = 31 * hash + (universalSortableDateTimePattern != null ? universalSortableDateTimePattern.hashCode() : 0);
		hash = 31 * hash + (generalDateTimePattern != null ? generalDateTimePattern.hashCode() : 0);
		hash = 31 * hash + (firstDayOfWeek);
		hash = 31 * hash + (calendarWeekRule);
		hash = 31 * hash + (dayNames != null ? java.util.Arrays.hashCode(dayNames) : 0);
		hash = 31 * hash + (abbreviatedDayNamesArray != null ? java.util.Arrays.hashCode(abbreviatedDayNamesArray) : 0);
		hash = 31 * hash + (abbreviatedMonthNames != null ? java.util.Arrays.hashCode(abbreviatedMonthNames) : 0);
		hash = 31 * hash + (monthNames != null ? java.util.Arrays.hashCode(monthNames) : 0);
		hash = 31 * hash + (shortestDayNames != null ? java.util.Arrays.hashCode(shortestDayNames) : 0);
		hash = 31 * hash + (flags);
		hash = 31 * hash + (useUserOverride ? 1 : 0);
		hash = 31 * hash + (useGenitive ? 1 : 0);
		hash = 31 * hash + (lcid);
		hash = 31 * hash + (ignoreNull ? 1 : 0);
		hash = 31 * hash + (nativeName != null ? nativeName.hashCode() : 0);
		hash = 31 * hash + (englishName != null ? englishName.hashCode() : 0);
		hash = 31 * hash + (overrideEraNames != null ? java.util.Arrays.hashCode(overrideEraNames) : 0);
		hash = 31 * hash + (overrideCalendarNames != null ? java.util.Arrays.hashCode(overrideCalendarNames) : 0);
		hash = 31 * hash + (shortEraNames != null ? java.util.Arrays.hashCode(shortEraNames) : 0);
		hash = 31 * hash + (dayNamesAlternate != null ? java.util.Arrays.hashCode(dayNamesAlternate) : 0);
		hash = 31 * hash + (calendarIds != null ? java.util.Arrays.hashCode(calendarIds) : 0);
		hash = 31 * hash + (sortNames != null ? java.util.Arrays.hashCode(sortNames) : 0);
		hash = 31 * hash + (abbreviatedMonthGenitiveNames != null ? java.util.Arrays.hashCode(abbreviatedMonthGenitiveNames) : 0);
		hash = 31 * hash + (monthGenitiveNames != null ? java.util.Arrays.hashCode(monthGenitiveNames) : 0);
		hash = 31 * hash + (abbreviatedDayGenitiveNames != null ? java.util.Arrays.hashCode(abbreviatedDayGenitiveNames) : 0);
		hash = 31 * hash + (timeMarker != null ? timeMarker.hashCode() : 0);
		hash = 31 * hash + (eraNames != null ? java.util.Arrays.hashCode(eraNames) : 0);
		hash = 31 * hash + (charPatterns != null ? charPatterns.hashCode() : 0);
		return hash;
	}

}
