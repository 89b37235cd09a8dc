/*
 * Holds the symbols, separators, group sizes, digit counts and pattern codes used to format and
 * parse plain numbers, currency, percent and per-mille values for one culture id. Values come from
 * a hard-coded invariant set or from culture data loaded by CultureLoader, and no method shown
 * changes them after construction except the digitSubstitution setter and the readOnly flag.
 * getInstance and getCurrent resolve an instance from a format provider or the current culture.
 * cloneFields and deepClone produce independent writable copies, and equals and hashCode cover the
 * same fields while leaving out readOnly.
 */
package com.belvovio.parser.internal.c.a.i.t.calendar;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.common.impl.runtime.globalization.CalendarInfo;
import com.belvovio.parser.internal.core.common.impl.runtime.globalization.CultureLoader;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.IFormatProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.util.Arrays;

@Attribute2
public final class NumberFormatInfo implements IDeepCloneable, IFormatProvider, Cloneable {
    public int getCultureId() {
        return cultureId;
    }

    /**
     * The culture id given to the constructor, which picks the invariant set or the culture data
     * to load. cloneFields passes it on so the copy is built for the same culture.
     */
    private int cultureId;
    /**
     * Set by the constructor, forced to true by getCurrent and to false by deepClone. equals and
     * hashCode ignore it, so a read-only instance and its writable clone compare equal and hash
     * alike.
     */
    private boolean readOnly;

    private int decimalDigits;

    public int getDecimalDigits() {
        return decimalDigits;
    }

    private String decimalSeparator;

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    private String groupSeparator;

    public String getGroupSeparator() {
        return groupSeparator;
    }

    private int[] groupSizes;

    /**
     * Returns a copy so callers cannot alter the stored sizes. The package-private raw accessor
     * below returns the stored array itself, and equals uses it, which avoids one copy per
     * comparison.
     */
    public int[] getGroupSizes() {
        return (int[]) getGroupSizesRaw().clone();
    }
    int[] getGroupSizesRaw() {
        return groupSizes;
    }

    private int currencyPositivePattern;

    public int getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    private int currencyNegativePattern;

    public int getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    private String currencySymbol;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public static NumberFormatInfo getCurrent() {
        // The number format of the current culture is flagged read-only in place, not copied,
        // before it is returned.
        NumberFormatInfo format = CultureInfo.getCurrentCulture().getNumberFormat();
        format.readOnly = true;
        return format;
    }

    public static NumberFormatInfo getInvariant() {
        // Each call builds a new writable invariant instance (culture 127), so changing one result
        // never shows up in another.
        return new NumberFormatInfo(false);
    }

    private String nanSymbol;

    public String getNanSymbol() {
        return nanSymbol;
    }

    private String[] nativeDigits;

    /**
     * Cloned for the same reason as the group-size getters, but there is no raw accessor for this
     * array, so equals reads the field directly.
     */
    public String[] getNativeDigits() {
        return (String[]) nativeDigits.clone();
    }

    /**
     * Starts at 1 on every construction path, including a failed culture lookup. It is the only
     * field with a public setter, and cloneFields, equals and hashCode all include it.
     */
    private int digitSubstitution = 1;

    public int getDigitSubstitution() {
        return digitSubstitution;
    }

    public void setDigitSubstitution(int value) {
        digitSubstitution = value;
    }

    private String negativeInfinitySymbol;

    public String getNegativeInfinitySymbol() {
        return negativeInfinitySymbol;
    }

    private String negativeSign;

    public String getNegativeSign() {
        return negativeSign;
    }

    private int percentDecimalDigits;

    public int getPercentDecimalDigits() {
        return percentDecimalDigits;
    }

    private String percentDecimalSeparator;

    public String getPercentDecimalSeparator() {
        return percentDecimalSeparator;
    }

    private String percentGroupSeparator;

    public String getPercentGroupSeparator() {
        return percentGroupSeparator;
    }

    private int[] percentGroupSizes;

    public int[] getPercentGroupSizes() {
        return (int[]) getPercentGroupSizesRaw().clone();
    }

    int[] getPercentGroupSizesRaw() {
        return percentGroupSizes;
    }

    private int percentPositivePattern;

    public int getPercentPositivePattern() {
        return percentPositivePattern;
    }

    private int percentNegativePattern;

    public int getPercentNegativePattern() {
        return percentNegativePattern;
    }

    private String perMilleDecimalSeparator;

    public String getPerMilleDecimalSeparator() {
        return perMilleDecimalSeparator;
    }

    private String perMilleGroupSeparator;

    public String getPerMilleGroupSeparator() {
        return perMilleGroupSeparator;
    }

    private int[] perMilleGroupSizes;

    public Object deepClone() {
        // cloneFields already builds its copy as writable. Clearing the flag here as well keeps
        // deepClone's result writable whatever cloneFields does.
        NumberFormatInfo cloned = (NumberFormatInfo) this.cloneFields();
        cloned.readOnly = false;
        return cloned;
    }

    public int[] getPerMilleGroupSizes() {
        return (int[]) getPerMilleGroupSizesRaw().clone();
    }

    int[] getPerMilleGroupSizesRaw() {
        return perMilleGroupSizes;
    }

    private int currencyDecimalDigits;

    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    private int numberNegativePattern;

    public int getNumberNegativePattern() {
        return numberNegativePattern;
    }

    private String percentSymbol;

    public String getPercentSymbol() {
        return percentSymbol;
    }

    private String perMilleSymbol;

    public String getPerMilleSymbol() {
        return perMilleSymbol;
    }

    private String positiveInfinitySymbol;

    public String getPositiveInfinitySymbol() {
        return positiveInfinitySymbol;
    }

    private String positiveSign;

    public String getPositiveSign() {
        return positiveSign;
    }

    public Object getFormat(SystemType formatType) {
        // Requires an exact class match: the provider answers only when asked for NumberFormatInfo
        // itself and gives null for every other type.
        return formatType.getNativeClass().equals(NumberFormatInfo.class) ? this : null;
    }

    /**
     * Resolution order: a CultureInfo yields its number format, a NumberFormatInfo is returned as
     * is with no copy, and null or any other kind of provider falls through to getCurrent, which
     * marks its result read-only.
     */
    public static NumberFormatInfo getInstance(IFormatProvider formatProvider) {
        if (formatProvider != null) {
            if (formatProvider instanceof CultureInfo) {
                return ((CultureInfo) formatProvider).getNumberFormat();
            }

            if (formatProvider instanceof NumberFormatInfo) {
                return (NumberFormatInfo) formatProvider;
            }
        }

        return NumberFormatInfo.getCurrent();
    }

    /**
     * Fills every formatting field from one of two sources chosen by n. For any id other than 127
     * the culture data is loaded instead of the literal set.
     */
    NumberFormatInfo(int n, boolean readOnly) {
        this.cultureId = n;
        this.readOnly = readOnly;
        // 127 is the invariant culture
        if (n == 127) {
            // The invariant values are literals, so id 127 never reaches CultureLoader.
            // currencySymbol and perMilleSymbol are written as Unicode escapes.
            this.decimalDigits = 2;
            this.decimalSeparator = ".";
            this.groupSeparator = ",";
            this.groupSizes = new int[]{3};
            this.currencyPositivePattern = 0;
            this.currencyNegativePattern = 0;
            this.currencySymbol = "\u00a4";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.percentDecimalDigits = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[]{3};
            this.percentPositivePattern = 1;
            this.percentNegativePattern = 2;
            this.perMilleDecimalSeparator = ".";
            this.perMilleGroupSeparator = ",";
            this.perMilleGroupSizes = new int[]{3};
            this.currencyDecimalDigits = 0;
            this.numberNegativePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "\u2030";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.nativeDigits = new String[] {
                    "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
            };
        } else {
            // Looked up by the same id that is stored in cultureId. A null result is not treated
            // as an error: every field then keeps its Java default of 0 or null.
            CalendarInfo calendarInfo = CultureLoader.getCulture(n);
            if (calendarInfo != null) {
                // A culture flagged with hasEras is rejected before any field is copied, and its
                // eraName is placed into the exception message.
                if (calendarInfo.hasEras) {
                    throw new InvalidOperationException2(StringHelper.formatWithArgs("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", new Object[]{calendarInfo.eraName}));
                }
                this.decimalDigits = calendarInfo.cultureData.decimalDigits;
                this.decimalSeparator = calendarInfo.cultureData.decimalSeparator;
                this.groupSeparator = calendarInfo.cultureData.groupSeparator;
                // Arrays from the culture data are stored by reference, so this object shares them
                // with the loaded data. The public getters and cloneFields hand out copies
                // instead.
                this.groupSizes = calendarInfo.cultureData.groupSizes;
                this.currencyPositivePattern = calendarInfo.cultureData.currencyPositivePattern;
                this.currencyNegativePattern = calendarInfo.cultureData.currencyNegativePattern;
                this.currencySymbol = calendarInfo.cultureData.currencySymbol;
                this.nanSymbol = calendarInfo.cultureData.nanSymbol;
                this.negativeInfinitySymbol = calendarInfo.cultureData.negativeInfinitySymbol;
                this.negativeSign = calendarInfo.cultureData.negativeSign;
                this.percentDecimalDigits = calendarInfo.cultureData.percentDecimalDigits;
                this.percentDecimalSeparator = calendarInfo.cultureData.percentDecimalSeparator;
                this.percentGroupSeparator = calendarInfo.cultureData.percentGroupSeparator;
                this.percentGroupSizes = calendarInfo.cultureData.percentGroupSizes;
                this.percentPositivePattern = calendarInfo.cultureData.percentPositivePattern;
                this.percentNegativePattern = calendarInfo.cultureData.percentNegativePattern;
                this.perMilleDecimalSeparator = calendarInfo.cultureData.perMilleDecimalSeparator;
                this.perMilleGroupSeparator = calendarInfo.cultureData.perMilleGroupSeparator;
                this.perMilleGroupSizes = calendarInfo.cultureData.perMilleGroupSizes;
                this.currencyDecimalDigits = calendarInfo.cultureData.currencyDecimalDigits;
                this.numberNegativePattern = calendarInfo.cultureData.numberNegativePattern;
                this.percentSymbol = calendarInfo.cultureData.percentSymbol;
                this.perMilleSymbol = calendarInfo.cultureData.perMilleSymbol;
                this.positiveInfinitySymbol = calendarInfo.cultureData.positiveInfinitySymbol;
                this.positiveSign = calendarInfo.cultureData.positiveSign;
                this.nativeDigits = calendarInfo.cultureData.nativeDigits;
            }
        }
    }

    /**
     * Package-private shortcut for the invariant culture with a chosen read-only flag. The public
     * no-arg constructor below calls it with false.
     */
    NumberFormatInfo(boolean b) {
        this(127, b);
    }

    public NumberFormatInfo() {
        this(false);
    }

    /**
     * Starts from a new writable instance for the same culture id. That re-runs the constructor's
     * invariant set or culture lookup, including the hasEras check, and then every field except
     * readOnly is overwritten with this object's values. The three group-size arrays and
     * nativeDigits are cloned so the copy can be changed without touching this one, while the
     * immutable strings are shared.
     */
    protected Object cloneFields() {
        NumberFormatInfo cloned = new NumberFormatInfo(this.getCultureId(), false);
        cloned.decimalDigits = this.decimalDigits;
        cloned.decimalSeparator = this.decimalSeparator;
        cloned.groupSeparator = this.groupSeparator;
        cloned.groupSizes = (int[]) this.groupSizes.clone();
        cloned.currencyPositivePattern = this.currencyPositivePattern;
        cloned.currencyNegativePattern = this.currencyNegativePattern;
        cloned.currencySymbol = this.currencySymbol;
        cloned.nanSymbol = this.nanSymbol;
        cloned.negativeInfinitySymbol = this.negativeInfinitySymbol;
        cloned.negativeSign = this.negativeSign;
        cloned.percentDecimalDigits = this.percentDecimalDigits;
        cloned.percentDecimalSeparator = this.percentDecimalSeparator;
        cloned.percentGroupSeparator = this.percentGroupSeparator;
        cloned.percentGroupSizes = (int[]) this.percentGroupSizes.clone();
        cloned.percentPositivePattern = this.percentPositivePattern;
        cloned.percentNegativePattern = this.percentNegativePattern;
        cloned.perMilleDecimalSeparator = this.perMilleDecimalSeparator;
        cloned.perMilleGroupSeparator = this.perMilleGroupSeparator;
        cloned.perMilleGroupSizes = (int[]) this.perMilleGroupSizes.clone();
        cloned.currencyDecimalDigits = this.currencyDecimalDigits;
        cloned.numberNegativePattern = this.numberNegativePattern;
        cloned.percentSymbol = this.percentSymbol;
        cloned.perMilleSymbol = this.perMilleSymbol;
        cloned.positiveInfinitySymbol = this.positiveInfinitySymbol;
        cloned.positiveSign = this.positiveSign;
        cloned.nativeDigits = (String[]) this.nativeDigits.clone();
        cloned.digitSubstitution = this.digitSubstitution;
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof NumberFormatInfo) {
            NumberFormatInfo objNfi = (NumberFormatInfo) obj;
            // Compares cultureId plus every field that cloneFields copies, and the && chain stops
            // at the first mismatch. Int fields use ==, strings go through
            // StringHelper.equalsSafe, the group-size arrays through Arrays.equals on the raw
            // arrays, and nativeDigits through Arrays.deepEquals.
            return objNfi.getCultureId() == this.getCultureId()
                    && objNfi.getDecimalDigits() == this.getDecimalDigits()
                    && StringHelper.equalsSafe(objNfi.getDecimalSeparator(), this.getDecimalSeparator())
                    && StringHelper.equalsSafe(objNfi.getGroupSeparator(), this.getGroupSeparator())
                    && Arrays.equals(objNfi.getGroupSizesRaw(), this.getGroupSizesRaw())
                    && objNfi.getCurrencyPositivePattern() == this.getCurrencyPositivePattern()
                    && objNfi.getCurrencyNegativePattern() == this.getCurrencyNegativePattern()
                    && StringHelper.equalsSafe(objNfi.getCurrencySymbol(), this.getCurrencySymbol())
                    && StringHelper.equalsSafe(objNfi.getNanSymbol(), this.getNanSymbol())
                    && StringHelper.equalsSafe(objNfi.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol())
                    && StringHelper.equalsSafe(objNfi.getNegativeSign(), this.getNegativeSign())
                    && objNfi.getPercentDecimalDigits() == this.getPercentDecimalDigits()
                    && StringHelper.equalsSafe(objNfi.getPercentDecimalSeparator(), this.getPercentDecimalSeparator())
                    && StringHelper.equalsSafe(objNfi.getPercentGroupSeparator(), this.getPercentGroupSeparator())
                    && Arrays.equals(objNfi.getPercentGroupSizesRaw(), this.getPercentGroupSizesRaw())
                    && objNfi.getPercentPositivePattern() == this.getPercentPositivePattern()
                    && objNfi.getPercentNegativePattern() == this.getPercentNegativePattern()
                    && StringHelper.equalsSafe(objNfi.getPerMilleDecimalSeparator(), this.getPerMilleDecimalSeparator())
                    && StringHelper.equalsSafe(objNfi.getPerMilleGroupSeparator(), this.getPerMilleGroupSeparator())
                    && Arrays.equals(objNfi.getPerMilleGroupSizesRaw(), this.getPerMilleGroupSizesRaw())
                    && objNfi.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits()
                    && objNfi.getNumberNegativePattern() == this.getNumberNegativePattern()
                    && StringHelper.equalsSafe(objNfi.getPercentSymbol(), this.getPercentSymbol())
                    && StringHelper.equalsSafe(objNfi.getPerMilleSymbol(), this.getPerMilleSymbol())
                    && StringHelper.equalsSafe(objNfi.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol())
                    && StringHelper.equalsSafe(objNfi.getPositiveSign(), this.getPositiveSign())
                    && Arrays.deepEquals(objNfi.nativeDigits, this.nativeDigits)
                    && objNfi.getDigitSubstitution() == this.getDigitSubstitution();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields that equals compares, with a null string or
        // array adding 0 at its step. For the invariant set, the first step gives 31 * 0 + 2 = 2
        // and the next gives 31 * 2 + ".".hashCode() = 62 + 46 = 108.
        int result = 0;
        result = 31 * result + decimalDigits;
        result = 31 * result + (decimalSeparator != null ? decimalSeparator.hashCode() : 0);
        result = 31 * result + (groupSeparator != null ? groupSeparator.hashCode() : 0);
        result = 31 * result + (groupSizes != null ? Arrays.hashCode(groupSizes) : 0);
        result = 31 * result + currencyPositivePattern;
        result = 31 * result + currencyNegativePattern;
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (nanSymbol != null ? nanSymbol.hashCode() : 0);
        result = 31 * result + (negativeInfinitySymbol != null ? negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + (negativeSign != null ? negativeSign.hashCode() : 0);
        result = 31 * result + percentDecimalDigits;
        result = 31 * result + (percentDecimalSeparator != null ? percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSeparator != null ? percentGroupSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSizes != null ? Arrays.hashCode(percentGroupSizes) : 0);
        result = 31 * result + percentPositivePattern;
        result = 31 * result + percentNegativePattern;
        result = 31 * result + (perMilleDecimalSeparator != null ? perMilleDecimalSeparator.hashCode() : 0);
        result = 31 * result + (perMilleGroupSeparator != null ? perMilleGroupSeparator.hashCode() : 0);
        result = 31 * result + (perMilleGroupSizes != null ? Arrays.hashCode(perMilleGroupSizes) : 0);
        result = 31 * result + currencyDecimalDigits;
        result = 31 * result + numberNegativePattern;
        result = 31 * result + (percentSymbol != null ? percentSymbol.hashCode() : 0);
        result = 31 * result + (perMilleSymbol != null ? perMilleSymbol.hashCode() : 0);
        result = 31 * result + (positiveInfinitySymbol != null ? positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + (positiveSign != null ? positiveSign.hashCode() : 0);
        result = 31 * result + (nativeDigits != null ? Arrays.hashCode(nativeDigits) : 0);
        result = 31 * result + digitSubstitution;
        result = 31 * result + cultureId;
        return result;
    }
}
