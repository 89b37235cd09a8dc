/*
 * Holds the date and time formatting settings of one culture: names, eras, separators, patterns,
 * week rules, AM/PM designators and month names. The constructor fills them from a fixed built-in
 * set when the culture id is 127, or from CultureTable for any other id, and it refuses neutral
 * cultures. Public array getters return clones, while package-private accessors return the stored
 * arrays. getInstance turns an IFormatProvider into an instance and falls back to getCurrent.
 * deepClone and cloneData make writable copies that own their arrays. equals and hashCode cover
 * every field except readOnly.
 */
package com.aspose.email.internal.calendars;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.culture.CultureEntry;
import com.aspose.email.internal.culture.CultureTable;
import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Arrays;

public final class CultureData implements DeepCloneable, IFormatProvider,
        Cloneable {
    /**
     * Written by the constructors, getCurrent and deepClone, and left out of equals and hashCode.
     */
    private boolean readOnly;
    private int calendarIndex;
    private String name;
    private String nativeName;

    /**
     * getEras returns a clone of this array and getErasArray returns the array itself.
     */
    private int[] erasArray;

    /**
     * Taken unchanged from the built-in set or the table entry; nothing in this class range-checks
     * it.
     */
    private int twoDigitYearMax;
    private int firstDayOfWeek;
    private String dateSeparator;
    private String timeSeparator;
    private String longDatePattern;
    private String shortDatePattern;

    private int yearDigits;
    private String longTimePattern;
    private String shortTimePattern;

    /**
     * Exposed as a clone by getMonthDays and as the stored array by getMonthDaysArray.
     */
    private int[] monthDays;

    private int firstWeekRule;
    private int daysInWeek;
    private String amDesignator;
    private String pmDesignator;
    /**
     * Exposed as a clone by getWeekArray and as the stored array by getWeekArrayRaw.
     */
    private int[] weekArray;
    private int maxMonthDays;
    private int minYearDays;
    private String eraNames;
    private String shortEraNames;
    private String dayNames;
    private String shortDayNames;

    /**
     * A constructor assigns this only for id 127 or when a table entry is found; otherwise it
     * stays null.
     */
    private String[] monthNames = null;

    /**
     * Starts at 1 and nothing in this class changes it. It still takes part in equals and
     * hashCode.
     */
    private int version = 1;
    /**
     * The id this instance was built for. cloneData passes it back to the constructor to rebuild a
     * copy.
     */
    private int cultureId;

    CultureData(int cultureId, boolean readOnly) {
        this.cultureId = cultureId;
        this.readOnly = readOnly;
        // Id 127 gets a fixed set of values, and the return below skips the table lookup. Its
        // arrays are new, so this instance owns them.
        if (cultureId == 127) {
            this.calendarIndex = 2;
            this.name = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.nativeName = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.erasArray = new int[] { 3 };
            this.twoDigitYearMax = 0;
            this.firstDayOfWeek = 0;
            this.dateSeparator = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.timeSeparator = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.longDatePattern = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.shortDatePattern = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.yearDigits = 2;
            this.longTimePattern = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.shortTimePattern = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.monthDays = new int[] { 3 };
            this.firstWeekRule = 1;
            this.daysInWeek = 2;
            this.amDesignator = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.pmDesignator = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.weekArray = new int[] { 3 };
            this.maxMonthDays = 0;
            this.minYearDays = 0;
            this.eraNames = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.shortEraNames = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.dayNames = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.shortDayNames = ExceptionMessages.getMessage(""); //$NON-NLS-1$
            this.monthNames = new String[] {
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage(""), //$NON-NLS-1$
                    ExceptionMessages.getMessage("") }; //$NON-NLS-1$
            return;
        }
        // For any other id the table decides. If it returns null, only cultureId, readOnly and
        // version are set, and every other field keeps its Java default.
        CultureEntry entry = CultureTable.getCulture(cultureId);
        if (entry != null) {
            // A neutral entry is refused: the constructor throws InvalidOperationException with
            // the entry's name formatted into the message.
            if (entry.isNeutral) {
                throw new InvalidOperationException(StringUtil
                        .format(ExceptionMessages
                                .getMessage(""), new Object[] { entry.name })); //$NON-NLS-1$
            }
            // Fields are assigned by reference, so the array fields share the table entry's arrays
            // rather than copying them.
            this.calendarIndex = entry.formatData.calendarIndex;
            this.name = entry.formatData.name;
            this.nativeName = entry.formatData.nativeName;
            this.erasArray = entry.formatData.erasArray;
            this.twoDigitYearMax = entry.formatData.twoDigitYearMax;
            this.firstDayOfWeek = entry.formatData.firstDayOfWeek;
            this.dateSeparator = entry.formatData.dateSeparator;
            this.timeSeparator = entry.formatData.timeSeparator;
            this.longDatePattern = entry.formatData.longDatePattern;
            this.shortDatePattern = entry.formatData.shortDatePattern;
            this.yearDigits = entry.formatData.yearDigits;
            this.longTimePattern = entry.formatData.longTimePattern;
            this.shortTimePattern = entry.formatData.shortTimePattern;
            this.monthDays = entry.formatData.monthDays;
            this.firstWeekRule = entry.formatData.firstWeekRule;
            this.daysInWeek = entry.formatData.daysInWeek;
            this.amDesignator = entry.formatData.amDesignator;
            this.pmDesignator = entry.formatData.pmDesignator;
            this.weekArray = entry.formatData.weekArray;
            this.maxMonthDays = entry.formatData.maxMonthDays;
            this.minYearDays = entry.formatData.minYearDays;
            this.eraNames = entry.formatData.eraNames;
            this.shortEraNames = entry.formatData.shortEraNames;
            this.dayNames = entry.formatData.dayNames;
            this.shortDayNames = entry.formatData.shortDayNames;
            this.monthNames = entry.formatData.monthNames;
        }
    }

    /**
     * Always builds the id-127 data, with the given read-only flag.
     */
    CultureData(boolean readOnly) {
        this(127, readOnly);
    }

    /**
     * The public default is the writable id-127 data.
     */
    public CultureData() {
        this(false);
    }

    public int getCultureId() {
        return this.cultureId;
    }

    public int getCalendarIndex() {
        return this.calendarIndex;
    }

    public String getName() {
        return this.name;
    }

    public String getNativeName() {
        return this.nativeName;
    }

    public int[] getEras() {
        // The clone keeps callers from changing the stored array, which may be shared with the
        // culture table.
        return getErasArray().clone();

    }

    /**
     * Package-private and not copied, so writing into the result changes this instance and any
     * table array it shares.
     */
    int[] getErasArray() {
        return erasArray;
    }

    public int getTwoDigitYearMax() {
        return this.twoDigitYearMax;
    }

    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    public String getDateSeparator() {
        return this.dateSeparator;
    }

    /**
     * Takes the culture data of the default UI culture and marks that same object read-only,
     * without making a copy here.
     */
    public static CultureData getCurrent() {
        CultureData cd = CultureInfo.getDefaultUI().getCultureData();
        cd.readOnly = true;
        return cd;

    }

    /**
     * Every call builds a new, writable id-127 instance.
     */
    public static CultureData getInvariant() {
        return new CultureData(false);
    }

    public String getTimeSeparator() {
        return this.timeSeparator;
    }

    public String[] getMonthNames() {
        // Copies only the array; the strings inside are shared, which is harmless because strings
        // are immutable.
        return this.monthNames.clone();
    }

    public int getVersion() {
        return this.version;
    }

    public String getLongDatePattern() {
        return this.longDatePattern;
    }

    public String getShortDatePattern() {
        return this.shortDatePattern;
    }

    public int getYearDigits() {
        return this.yearDigits;
    }

    public String getLongTimePattern() {
        return this.longTimePattern;
    }

    public String getShortTimePattern() {
        return this.shortTimePattern;
    }

    public int[] getMonthDays() {

        // Returns a clone, so callers cannot change the stored month-day values.
        return getMonthDaysArray().clone();

    }

    /**
     * The stored array itself, with the same sharing rule as getErasArray.
     */
    int[] getMonthDaysArray() {

        return this.monthDays;
    }

    public int getFirstWeekRule() {
        return this.firstWeekRule;
    }

    public int getDaysInWeek() {
        return this.daysInWeek;
    }

    public String getAmDesignator() {
        return this.amDesignator;
    }

    public String getPmDesignator() {
        return this.pmDesignator;
    }

    public int[] getWeekArray() {
        // Returns a clone, so callers cannot change the stored week values.
        return getWeekArrayRaw().clone();

    }

    /**
     * The stored array itself, with no copy made.
     */
    int[] getWeekArrayRaw() {
        return this.weekArray;
    }

    public int getMaxMonthDays() {
        return this.maxMonthDays;
    }

    public int getMinYearDays() {
        return this.minYearDays;
    }

    public String getEraNames() {
        return this.eraNames;
    }

    public String getShortEraNames() {
        return this.shortEraNames;
    }

    public String getDayNames() {
        return this.dayNames;
    }

    public String getShortDayNames() {
        return this.shortDayNames;
    }

    @Override
    public Object getFormat(RuntimeType type) {
        // Answers only a request for the CultureData type, returning this instance; any other type
        // gets null.
        return type.isSameType(BitHelper.typeOf(CultureData.class)) ? this
                : null;
    }

    @Override
    public Object deepClone() {
        // cloneData builds the copy, and the copy is then marked writable here.
        CultureData copy = (CultureData) this.cloneData();
        copy.readOnly = false;
        return copy;
    }

    /**
     * A CultureInfo gives its culture data and a CultureData is returned as it is. A null or any
     * other provider falls back to getCurrent, which marks its result read-only.
     */
    public static CultureData getInstance(IFormatProvider provider) {
        if (provider != null) {
            if (provider instanceof CultureInfo) {
                return ((CultureInfo) provider).getCultureData();
            }

            if (provider instanceof CultureData) {
                return (CultureData) provider;
            }
        }
        return getCurrent();
    }

    protected Object cloneData() {
        // Starts from a new instance for the same culture id, so the constructor runs its lookup
        // again and throws again for a neutral entry. Each field is then overwritten from this
        // instance.
        CultureData copy = new CultureData(getCultureId(), false);
        copy.calendarIndex = this.calendarIndex;
        copy.name = this.name;
        copy.nativeName = this.nativeName;
        // Array fields are cloned, so the copy owns arrays separate from this instance and from
        // the table.
        copy.erasArray = this.erasArray.clone();
        copy.twoDigitYearMax = this.twoDigitYearMax;
        copy.firstDayOfWeek = this.firstDayOfWeek;
        copy.dateSeparator = this.dateSeparator;
        copy.timeSeparator = this.timeSeparator;
        copy.longDatePattern = this.longDatePattern;
        copy.shortDatePattern = this.shortDatePattern;

        copy.yearDigits = this.yearDigits;
        copy.longTimePattern = this.longTimePattern;
        copy.shortTimePattern = this.shortTimePattern;

        copy.monthDays = this.monthDays.clone();

        copy.firstWeekRule = this.firstWeekRule;
        copy.daysInWeek = this.daysInWeek;
        copy.amDesignator = this.amDesignator;
        copy.pmDesignator = this.pmDesignator;
        copy.weekArray = this.weekArray.clone();
        copy.maxMonthDays = this.maxMonthDays;
        copy.minYearDays = this.minYearDays;
        copy.eraNames = this.eraNames;
        copy.shortEraNames = this.shortEraNames;
        copy.dayNames = this.dayNames;
        copy.shortDayNames = this.shortDayNames;

        copy.monthNames = this.monthNames.clone();

        // readOnly stays false from the constructor, and version keeps its starting value of 1.
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all fields through the getters, so each call to equals allocates clones of
        // every array. Strings are compared ordinally and month names with Arrays.deepEquals.
        // readOnly is not compared.
        if (obj == null || !(obj instanceof CultureData)) {
            return false;
        }
        CultureData other = (CultureData) obj;
        return (other.getCultureId() == getCultureId())
                && (other.getCalendarIndex() == getCalendarIndex())
                && (StringUtil.equalsOrdinal(other.getName(), getName()))
                && (StringUtil.equalsOrdinal(other.getNativeName(),
                        getNativeName()))
                && (Arrays.equals(other.getEras(), getEras()))
                && (other.getTwoDigitYearMax() == getTwoDigitYearMax())
                && (other.getFirstDayOfWeek() == getFirstDayOfWeek())
                && (StringUtil.equalsOrdinal(other.getDateSeparator(),
                        getDateSeparator()))
                && (StringUtil.equalsOrdinal(other.getTimeSeparator(),
                        getTimeSeparator()))
                && (StringUtil.equalsOrdinal(other.getLongDatePattern(),
                        getLongDatePattern()))
                && (StringUtil.equalsOrdinal(other.getShortDatePattern(),
                        getShortDatePattern()))
                && (other.getYearDigits() == getYearDigits())
                && (StringUtil.equalsOrdinal(other.getLongTimePattern(),
                        getLongTimePattern()))
                && (StringUtil.equalsOrdinal(other.getShortTimePattern(),
                        getShortTimePattern()))
                && (Arrays.equals(other.getMonthDays(), getMonthDays()))
                && (other.getFirstWeekRule() == getFirstWeekRule())
                && (other.getDaysInWeek() == getDaysInWeek())
                && (StringUtil.equalsOrdinal(other.getAmDesignator(),
                        getAmDesignator()))
                && (StringUtil.equalsOrdinal(other.getPmDesignator(),
                        getPmDesignator()))
                && (Arrays.equals(other.getWeekArray(), getWeekArray()))
                && (other.getMaxMonthDays() == getMaxMonthDays())
                && (other.getMinYearDays() == getMinYearDays())
                && (StringUtil.equalsOrdinal(other.getEraNames(), getEraNames()))
                && (StringUtil.equalsOrdinal(other.getShortEraNames(),
                        getShortEraNames()))
                && (StringUtil
                        .equalsOrdinal(other.getDayNames(), getDayNames()))
                && (StringUtil.equalsOrdinal(other.getShortDayNames(),
                        getShortDayNames()))
                && (Arrays.deepEquals(other.getMonthNames(), getMonthNames()))
                && (other.getVersion() == getVersion());
    }

    /**
     * Combines the same fields as equals, leaving out readOnly, with the usual multiply-by-31
     * scheme. Null strings and arrays count as 0, so instances that are equal also hash alike.
     */
    @Override
    public int hashCode() {
        int result = 0;
        // result starts at 0, so after this step it equals calendarIndex, for example 2 for the
        // id-127 data.
        result = 31 * result + calendarIndex;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (nativeName != null ? nativeName.hashCode() : 0);
        result = 31 * result + (erasArray != null ? Arrays.hashCode(erasArray) : 0);
        result = 31 * result + twoDigitYearMax;
        result = 31 * result + firstDayOfWeek;
        result = 31 * result + (dateSeparator != null ? dateSeparator.hashCode() : 0);
        result = 31 * result + (timeSeparator != null ? timeSeparator.hashCode() : 0);
        result = 31 * result + (longDatePattern != null ? longDatePattern.hashCode() : 0);
        result = 31 * result + (shortDatePattern != null ? shortDatePattern.hashCode() : 0);
        result = 31 * result + yearDigits;
        result = 31 * result + (longTimePattern != null ? longTimePattern.hashCode() : 0);
        result = 31 * result + (shortTimePattern != null ? shortTimePattern.hashCode() : 0);
        result = 31 * result + (monthDays != null ? Arrays.hashCode(monthDays) : 0);
        result = 31 * result + firstWeekRule;
        result = 31 * result + daysInWeek;
        result = 31 * result + (amDesignator != null ? amDesignator.hashCode() : 0);
        result = 31 * result + (pmDesignator != null ? pmDesignator.hashCode() : 0);
        result = 31 * result + (weekArray != null ? Arrays.hashCode(weekArray) : 0);
        result = 31 * result + maxMonthDays;
        result = 31 * result + minYearDays;
        result = 31 * result + (eraNames != null ? eraNames.hashCode() : 0);
        result = 31 * result + (shortEraNames != null ? shortEraNames.hashCode() : 0);
        result = 31 * result + (dayNames != null ? dayNames.hashCode() : 0);
        result = 31 * result + (shortDayNames != null ? shortDayNames.hashCode() : 0);
        result = 31 * result + (monthNames != null ? Arrays.hashCode(monthNames) : 0);
        result = 31 * result + version;
        // cultureId is folded in last. The order changes only the hash value, not its agreement
        // with equals.
        result = 31 * result + cultureId;
        return result;
    }
}
