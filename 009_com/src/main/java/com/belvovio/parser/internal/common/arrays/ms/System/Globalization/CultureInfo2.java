/*
 * Holds one culture's number formatting settings: decimal and group separators, group sizes,
 * positive and negative patterns, digit counts, and the symbols for currency, percent, per mille,
 * signs, NaN and the infinities. The main constructor fills them in one of two ways. Culture id
 * 127, which the no-argument constructor and createInvariant use, gets hard-coded defaults. Any
 * other id copies the matching CultureRegistry record, and neutral cultures are refused. Public
 * array getters hand out clones, while the package-private Internal accessors return the stored
 * arrays. getInstance resolves an IServiceProvider to an instance and otherwise falls back to the
 * invariant culture's format marked read-only; deepClone yields a writable copy with its own
 * arrays.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.Globalization;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.common.arrays.ms.System.ClassType;
import com.belvovio.parser.internal.common.arrays.ms.System.DeepCloneable;
import com.belvovio.parser.internal.common.arrays.ms.System.IServiceProvider;
import com.belvovio.parser.internal.common.arrays.ms.System.Strings;
import com.belvovio.parser.internal.common.arrays.ms.core.System.Globalization.CultureRecord;
import com.belvovio.parser.internal.common.arrays.ms.core.System.Globalization.CultureRegistry;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Arrays;

/**
 /// <summary>
 /// Information about the format of numbers and cultures.
 /// </summary>
 */
public final class CultureInfo2 implements DeepCloneable, IServiceProvider, Cloneable {
    // fields
    private boolean isReadOnly;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    private int currencyNegativePattern;
    private int currencyPositivePattern;
    private int numberDecimalDigits;
    private String numberDecimalSeparator;
    private String numberGroupSeparator;
    private int numberNegativePattern;
    private String percentSymbol;
    private String currencySymbol;
    /**
     * Group size arrays are {3} on the built-in path; on the registry path they are the record's
     * own arrays, assigned without copying.
     */
    private int[] currencyGroupSizes;
    private int[] percentGroupSizes;
    private String percentGroupSeparator;
    private int percentNegativePattern;
    private int percentPositivePattern;
    private String percentDecimalSeparator;
    private int percentDecimalDigits;
    private int[] numberGroupSizes;
    private String nanSymbol;
    private String positiveInfinitySymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    /**
     * The constructor sets this to 1 and nothing else in this class assigns it; memberwiseClone
     * does not copy it, yet equals and hashCode both include it.
     */
    private int digitSubstitution;
    private String positiveSign;
    /**
     * Holds the ten strings "0" to "9" on the built-in path; it stays null when the registry has
     * no record for the id.
     */
    private String[] nativeDigits;
    private String perMilleSymbol;
    /**
     * Culture id that picks where the constructor takes its values from; it takes part in equals
     * and hashCode, and memberwiseClone passes it back into the constructor.
     */
    private int lcid;

    // c'tors
    CultureInfo2(int lcid, boolean readOnly) {
        this.nativeDigits = null;
        this.digitSubstitution = 1;
        this.lcid = lcid;
        this.isReadOnly = readOnly;
        // Only id 127 takes the hard-coded values; every other id goes to the registry, so no
        // registry entry is looked up for 127.
        if (this.lcid == 127) {
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[]{3};
            this.currencyNegativePattern = 0;
            this.currencyPositivePattern = 0;
            this.currencySymbol = "\u00A4";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.numberDecimalDigits = 2;
            this.numberDecimalSeparator = ".";
            this.numberGroupSeparator = ",";
            this.numberGroupSizes = new int[]{3};
            this.numberNegativePattern = 1;
            this.percentDecimalDigits = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[]{3};
            this.percentNegativePattern = 0;
            this.percentPositivePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "\u2030";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.nativeDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        } else {
            CultureRecord ci = CultureRegistry.getCultureInfo(lcid);
            if (ci != null) {
                // A neutral record is rejected before any field is copied, and the exception
                // message names the culture by its display name.
                if (ci.isNeutralCulture) {
                    throw new InvalidOperationException(Strings.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", ci.displayName));
                }
                // Ints and strings are copied as values, but the three group size arrays and
                // nativeDigits are assigned by reference. This instance therefore shares them with
                // the registry record, and only a memberwiseClone copy gets arrays of its own.
                this.currencyDecimalDigits = ci.numberFormat.currencyDecimalDigits;
                this.currencyDecimalSeparator = ci.numberFormat.currencyDecimalSeparator;
                this.currencyGroupSeparator = ci.numberFormat.currencyGroupSeparator;
                this.currencyGroupSizes = ci.numberFormat.currencyGroupSizes;
                this.currencyNegativePattern = ci.numberFormat.currencyNegativePattern;
                this.currencyPositivePattern = ci.numberFormat.currencyPositivePattern;
                this.currencySymbol = ci.numberFormat.currencySymbol;
                this.nanSymbol = ci.numberFormat.nanSymbol;
                this.negativeInfinitySymbol = ci.numberFormat.negativeInfinitySymbol;
                this.negativeSign = ci.numberFormat.negativeSign;
                this.numberDecimalDigits = ci.numberFormat.numberDecimalDigits;
                this.numberDecimalSeparator = ci.numberFormat.numberDecimalSeparator;
                this.numberGroupSeparator = ci.numberFormat.numberGroupSeparator;
                this.numberGroupSizes = ci.numberFormat.numberGroupSizes;
                this.numberNegativePattern = ci.numberFormat.numberNegativePattern;
                this.percentDecimalDigits = ci.numberFormat.percentDecimalDigits;
                this.percentDecimalSeparator = ci.numberFormat.percentDecimalSeparator;
                this.percentGroupSeparator = ci.numberFormat.percentGroupSeparator;
                this.percentGroupSizes = ci.numberFormat.percentGroupSizes;
                this.percentNegativePattern = ci.numberFormat.percentNegativePattern;
                this.percentPositivePattern = ci.numberFormat.percentPositivePattern;
                this.percentSymbol = ci.numberFormat.percentSymbol;
                this.perMilleSymbol = ci.numberFormat.perMilleSymbol;
                this.positiveInfinitySymbol = ci.numberFormat.positiveInfinitySymbol;
                this.positiveSign = ci.numberFormat.positiveSign;
                this.nativeDigits = ci.numberFormat.nativeDigits;
            }
        }
    }

    /**
     * Shorthand for the built-in defaults: delegates with culture id 127 and the given read-only
     * flag.
     */
    CultureInfo2(boolean readOnly) {
        this(127, readOnly);
    }

    /**
     /// <summary>
     /// Initializes a new instance with the invariant number format values.
     /// </summary>
     */
    public CultureInfo2() {
        // Gives the same writable, built-in result as createInvariant.
        this(false);
    }

    public int getLcid() {
        return lcid;
    }

    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    /**
     * Returns a clone, so a caller editing the result cannot change this instance.
     */
    public int[] getCurrencyGroupSizes() {
        return getCurrencyGroupSizesInternal().clone();
    }

    /**
     * Returns the stored array itself, not a copy, so writes through it alter this instance; it is
     * null on an instance built without a registry record.
     */
    int[] getCurrencyGroupSizesInternal() {
        return currencyGroupSizes;
    }

    /**
     /// <summary>
     /// Gets the format pattern for negative currency values.
     /// </summary>
     */
    public int getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    /**
     /// <summary>
     /// Gets the format pattern for positive currency values.
     /// </summary>
     */
    public int getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    /**
     /// <summary>
     /// Gets the currency symbol.
     /// </summary>
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Takes the number format of the invariant CultureInfo and sets isReadOnly on that same object
     * before returning it; no copy is made here.
     */
    public static CultureInfo2 getReadOnlyInstance() {
        final CultureInfo2 culture2 = CultureInfo.getInvariantCulture().getNumberFormat();
        culture2.isReadOnly = true;
        return culture2;
    }

    /**
     * Gives the same result as the public no-argument constructor: built-in defaults, writable.
     */
    public static CultureInfo2 createInvariant() {
        return new CultureInfo2(false);
    }

    /**
     /// <summary>
     /// Gets the format that is used to represent the symbol for floating-point non-numbers in the formated output.
     /// </summary>
     */
    public String getNaNSymbol() {
        return nanSymbol;
    }

    /**
     * Clones the stored array; when nativeDigits is null, as after a missing registry record,
     * clone() throws NullPointerException.
     */
    public String[] getNativeDigits() {
        return nativeDigits.clone();
    }

    /**
     /// <summary>
     /// Gets  a <see
     cref="T:System.Globalization.DigitShapes"
     /> value with the format of digits.
     /// </summary>
     */
    public int getDigitSubstitution() {
        return digitSubstitution;
    }

    /**
     /// <summary>
     /// Gets the string that represents negative infinity in the formatted output.
     /// </summary>
     */
    public String getNegativeInfinitySymbol() {
        return negativeInfinitySymbol;
    }

    /**
     /// <summary>
     /// Gets the dymbol that represents the negative sign.
     /// </summary>
     */
    public String getNegativeSign() {
        return negativeSign;
    }

    public int getNumberDecimalDigits() {
        return numberDecimalDigits;
    }

    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }

    public String getNumberGroupSeparator() {
        return numberGroupSeparator;
    }

    public int[] getNumberGroupSizes() {
        return getNumberGroupSizesInternal().clone();
    }

    int[] getNumberGroupSizesInternal() {
        return numberGroupSizes;
    }

    public int getNumberNegativePattern() {
        return numberNegativePattern;
    }

    public int getPercentDecimalDigits() {
        return percentDecimalDigits;
    }

    public String getPercentDecimalSeparator() {
        return percentDecimalSeparator;
    }

    public String getPercentGroupSeparator() {
        return percentGroupSeparator;
    }

    public int[] getPercentGroupSizes() {
        return getPercentGroupSizesInternal().clone();
    }

    int[] getPercentGroupSizesInternal() {
        return percentGroupSizes;
    }

    public int getPercentNegativePattern() {
        return percentNegativePattern;
    }

    public int getPercentPositivePattern() {
        return percentPositivePattern;
    }

    public String getPercentSymbol() {
        return percentSymbol;
    }

    public String getPerMilleSymbol() {
        return perMilleSymbol;
    }

    public String getPositiveInfinitySymbol() {
        return positiveInfinitySymbol;
    }

    public String getPositiveSign() {
        return positiveSign;
    }

    /**
     /// <summary>
     /// Gets the object of the specified type that provides formatting services.
     /// </summary>
     /// 
     /// <param name="formatType">
     /// A <see cref="T:System.Type"/> object that specifies the type of format object to get.
     /// </param>
     /// 
     /// <returns>
     /// This instance if <paramref name="formatType"/> is this type; otherwise null.
     /// </returns>
     */
    @Override
    public Object getService(ClassType formatType) {
        return formatType.isSameType(TypeCast.getTypeInfo(CultureInfo2.class)) ? this : null;
    }

    /**
     /// <summary>
     /// Returns a deep clone of this object that is not read-only.
     /// </summary>
     /// 
     /// <remarks>
     /// The operations that are carried out on the object returned by a successive call to this method do not affect the current instance.
     /// </remarks>
     */
    @Override
    public Object deepClone() {
        // memberwiseClone reruns the constructor for the same lcid, including its registry lookup
        // for ids other than 127, before overwriting the format fields.
        final CultureInfo2 culture2 = (CultureInfo2) this.memberwiseClone();
        culture2.isReadOnly = false;
        return culture2;
    }

    /**
     * Resolves a provider in a fixed order. A CultureInfo yields its number format, and a
     * CultureInfo2 is returned as it is. Null or any other provider gets getReadOnlyInstance().
     * For example, passing a writable CultureInfo2 returns that same writable object, not a
     * read-only copy.
     */
    public static CultureInfo2 getInstance(IServiceProvider formatType) {
        if (formatType != null) {
            if (formatType instanceof CultureInfo) {
                return ((CultureInfo) formatType).getNumberFormat();
            }
            if (formatType instanceof CultureInfo2) {
                return (CultureInfo2) formatType;
            }
        }
        return CultureInfo2.getReadOnlyInstance();
    }

    protected Object memberwiseClone() {
        // The constructor supplies lcid, a false isReadOnly and a digitSubstitution of 1; every
        // other field is then overwritten from this instance.
        final CultureInfo2 culture2 = new CultureInfo2(this.getLcid(), false);
        culture2.currencyDecimalDigits = this.currencyDecimalDigits;
        culture2.currencyDecimalSeparator = this.currencyDecimalSeparator;
        culture2.currencyGroupSeparator = this.currencyGroupSeparator;
        // Arrays are cloned so the copy and the original never share group sizes or digits.
        // Strings are shared, which is enough because Java strings are immutable. A null array, as
        // on an instance built without a registry record, makes clone() throw
        // NullPointerException.
        culture2.currencyGroupSizes = this.currencyGroupSizes.clone();
        culture2.currencyNegativePattern = this.currencyNegativePattern;
        culture2.currencyPositivePattern = this.currencyPositivePattern;
        culture2.currencySymbol = this.currencySymbol;
        culture2.nanSymbol = this.nanSymbol;
        culture2.negativeInfinitySymbol = this.negativeInfinitySymbol;
        culture2.negativeSign = this.negativeSign;
        culture2.numberDecimalDigits = this.numberDecimalDigits;
        culture2.numberDecimalSeparator = this.numberDecimalSeparator;
        culture2.numberGroupSeparator = this.numberGroupSeparator;
        culture2.numberGroupSizes = this.numberGroupSizes.clone();
        culture2.numberNegativePattern = this.numberNegativePattern;
        culture2.percentDecimalDigits = this.percentDecimalDigits;
        culture2.percentDecimalSeparator = this.percentDecimalSeparator;
        culture2.percentGroupSeparator = this.percentGroupSeparator;
        culture2.percentGroupSizes = this.percentGroupSizes.clone();
        culture2.percentNegativePattern = this.percentNegativePattern;
        culture2.percentPositivePattern = this.percentPositivePattern;
        culture2.percentSymbol = this.percentSymbol;
        culture2.perMilleSymbol = this.perMilleSymbol;
        culture2.positiveInfinitySymbol = this.positiveInfinitySymbol;
        culture2.positiveSign = this.positiveSign;
        culture2.nativeDigits = this.nativeDigits.clone();
        return culture2;
    }

    @Override
    public boolean equals(Object obj) {
        // isReadOnly is left out, so a read-only instance and its writable deepClone compare equal
        // when their values match. Array fields are read through the public getters, so each
        // comparison works on fresh clones, compared by content with Arrays.equals and
        // Arrays.deepEquals.
        if (obj != null && obj instanceof CultureInfo2) {
            final CultureInfo2 culture2 = (CultureInfo2) obj;
            return culture2.getLcid() == this.getLcid()
                    && culture2.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits()
                    && Strings.equals(culture2.getCurrencyDecimalSeparator(), this.getCurrencyDecimalSeparator())
                    && Strings.equals(culture2.getCurrencyGroupSeparator(), this.getCurrencyGroupSeparator())
                    && Arrays.equals(culture2.getCurrencyGroupSizes(), this.getCurrencyGroupSizes())
                    && culture2.getCurrencyNegativePattern() == this.getCurrencyNegativePattern()
                    && culture2.getCurrencyPositivePattern() == this.getCurrencyPositivePattern()
                    && Strings.equals(culture2.getCurrencySymbol(), this.getCurrencySymbol())
                    && Strings.equals(culture2.getNaNSymbol(), this.getNaNSymbol())
                    && Strings.equals(culture2.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol())
                    && Strings.equals(culture2.getNegativeSign(), this.getNegativeSign())
                    && culture2.getNumberDecimalDigits() == this.getNumberDecimalDigits()
                    && Strings.equals(culture2.getNumberDecimalSeparator(), this.getNumberDecimalSeparator())
                    && Strings.equals(culture2.getNumberGroupSeparator(), this.getNumberGroupSeparator())
                    && Arrays.equals(culture2.getNumberGroupSizes(), this.getNumberGroupSizes())
                    && culture2.getNumberNegativePattern() == this.getNumberNegativePattern()
                    && culture2.getPercentDecimalDigits() == this.getPercentDecimalDigits()
                    && Strings.equals(culture2.getPercentDecimalSeparator(), this.getPercentDecimalSeparator())
                    && Strings.equals(culture2.getPercentGroupSeparator(), this.getPercentGroupSeparator())
                    && Arrays.equals(culture2.getPercentGroupSizes(), this.getPercentGroupSizes())
                    && culture2.getPercentNegativePattern() == this.getPercentNegativePattern()
                    && culture2.getPercentPositivePattern() == this.getPercentPositivePattern()
                    && Strings.equals(culture2.getPercentSymbol(), this.getPercentSymbol())
                    && Strings.equals(culture2.getPerMilleSymbol(), this.getPerMilleSymbol())
                    && Strings.equals(culture2.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol())
                    && Strings.equals(culture2.getPositiveSign(), this.getPositiveSign())
                    && Arrays.deepEquals(culture2.getNativeDigits(), this.getNativeDigits())
                    && culture2.getDigitSubstitution() == this.getDigitSubstitution();
        }
        // Any argument that is not a CultureInfo2, including null, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the fields compared by equals, so not isReadOnly. A null
        // field contributes 0, and arrays hash by content.
        int result = 0;
        result = 31 * result + currencyDecimalDigits;
        result = 31 * result + (currencyDecimalSeparator != null ? currencyDecimalSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSeparator != null ? currencyGroupSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSizes != null ? Arrays.hashCode(currencyGroupSizes) : 0);
        result = 31 * result + currencyNegativePattern;
        result = 31 * result + currencyPositivePattern;
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (nanSymbol != null ? nanSymbol.hashCode() : 0);
        result = 31 * result + (negativeInfinitySymbol != null ? negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + (negativeSign != null ? negativeSign.hashCode() : 0);
        result = 31 * result + numberDecimalDigits;
        result = 31 * result + (numberDecimalSeparator != null ? numberDecimalSeparator.hashCode() : 0);
        result = 31 * result + (numberGroupSeparator != null ? numberGroupSeparator.hashCode() : 0);
        result = 31 * result + (numberGroupSizes != null ? Arrays.hashCode(numberGroupSizes) : 0);
        result = 31 * result + numberNegativePattern;
        result = 31 * result + percentDecimalDigits;
        result = 31 * result + (percentDecimalSeparator != null ? percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSeparator != null ? percentGroupSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSizes != null ? Arrays.hashCode(percentGroupSizes) : 0);
        result = 31 * result + percentNegativePattern;
        result = 31 * result + percentPositivePattern;
        result = 31 * result + (percentSymbol != null ? percentSymbol.hashCode() : 0);
        result = 31 * result + (perMilleSymbol != null ? perMilleSymbol.hashCode() : 0);
        result = 31 * result + (positiveInfinitySymbol != null ? positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + (positiveSign != null ? positiveSign.hashCode() : 0);
        result = 31 * result + (nativeDigits != null ? Arrays.hashCode(nativeDigits) : 0);
        result = 31 * result + digitSubstitution;
        result = 31 * result + lcid;
        return result;
    }
}
