package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.FormatProvider;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.support.fileio.globalization.CultureData;
import com.aspose.slides.internal.support.fileio.globalization.CultureRegistry;

import java.util.Arrays;

/**
 * <p>Provides culture-specific information for formatting and parsing numeric values.</p>
 * 
 */
@ApiExperimental
public final class NumberFormatInfo implements DeepCloneable, FormatProvider, Cloneable  {
	/**
	 * The format fields are declared in two blocks, here and further down. Every field has to be
	 * handled in five places: set in both constructor branches, copied in copy(), and compared in
	 * equals(). A field added in only some of these places leaves copies that differ from, or
	 * compare unequal to, their source.
	 */
	private int percentDecimalDigits;
	private String percentDecimalSeparator;
	private String percentGroupSeparator;
	private int percentNegativePattern;
	private int numberNegativePattern;
	private String numberDecimalSeparator;
	private String numberGroupSeparator;
	private int currencyNegativePattern;
	private int percentPositivePattern;
	private String percentSymbol;
	private String perMilleSymbol;
	private String positiveInfinitySymbol;
	private String positiveSign;
	private String[] nativeDigits = null;
	private int digitSubstitution = 1;
    
	/**
	 * <p>ctor</p>
	 * @param readOnly
	 */
	NumberFormatInfo(int cultureId, boolean readOnly)
	{
		// Fields are assigned directly rather than through the setters. So readOnly being true
		// does not block initialization, and none of the setter range checks run on culture data.
		this.cultureId = cultureId;
		this.readOnly = readOnly;
		// 127 is the id of the invariant culture
		if (cultureId == 127)
		{
			// Invariant values are built in place without consulting CultureRegistry. Group size
			// {3} with separator "," groups 1234567 as 1,234,567. Currency decimal digits are 0
			// here while decimalDigits is 2.
			this.decimalDigits = 2;
			this.decimalSeparator = ".";
			this.groupSeparator = ",";
			this.groupSizes = new int[] { 3 };
			this.currencyDecimalDigits = 0;
			this.currencyPositivePattern = 0;
			this.currencySymbol = "¤";
			this.nanSymbol = "NaN";
			this.negativeInfinitySymbol = "-Infinity";
			this.negativeSign = "-";
			this.percentDecimalDigits = 2;
			this.percentDecimalSeparator = ".";
			this.percentGroupSeparator = ",";
			this.percentGroupSizes = new int[] { 3 };
			this.percentNegativePattern = 1;
			this.numberNegativePattern = 2;
			this.numberDecimalSeparator = ".";
			this.numberGroupSeparator = ",";
			this.numberGroupSizes = new int[] { 3 };
			this.currencyNegativePattern = 0;
			this.percentPositivePattern = 0;
			this.percentSymbol = "%";
			this.perMilleSymbol = "‰";
			this.positiveInfinitySymbol = "Infinity";
			this.positiveSign = "+";
			this.nativeDigits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		}
		else
		{
			// If the registry has no entry for the id, no field is assigned. Strings and arrays,
			// nativeDigits included, stay null and int fields stay 0.
			CultureData data = CultureRegistry.getCulture(cultureId);
			if (data != null)
			{
				// A neutral culture is rejected before any field is read, so no partly loaded
				// instance is created.
				if (data.isNeutral)
				{
					throw new ApplicationException(StringHelper.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", data.name));
				}
				this.decimalDigits = data.numberFormat.decimalDigits;
				this.decimalSeparator = data.numberFormat.decimalSeparator;
				this.groupSeparator = data.numberFormat.groupSeparator;
				// The group size arrays here are taken from the culture data by reference, not
				// cloned. The public getters hand out clones, but the peek methods return these
				// same arrays.
				this.groupSizes = data.numberFormat.groupSizes;
    			this.currencyDecimalDigits = data.numberFormat.currencyDecimalDigits;
    			this.currencyPositivePattern = data.numberFormat.currencyPositivePattern;
    			this.currencySymbol = data.numberFormat.currencySymbol;
    			this.nanSymbol = data.numberFormat.nanSymbol;
    			this.negativeInfinitySymbol = data.numberFormat.negativeInfinitySymbol;
    			this.negativeSign = data.numberFormat.negativeSign;
    			this.percentDecimalDigits = data.numberFormat.percentDecimalDigits;
    			this.percentDecimalSeparator = data.numberFormat.percentDecimalSeparator;
    			this.percentGroupSeparator = data.numberFormat.percentGroupSeparator;
    			this.percentGroupSizes = data.numberFormat.percentGroupSizes;
    			this.percentNegativePattern = data.numberFormat.percentNegativePattern;
    			this.numberNegativePattern = data.numberFormat.numberNegativePattern;
    			this.numberDecimalSeparator = data.numberFormat.numberDecimalSeparator;
    			this.numberGroupSeparator = data.numberFormat.numberGroupSeparator;
    			this.numberGroupSizes = data.numberFormat.numberGroupSizes;
    			this.currencyNegativePattern = data.numberFormat.currencyNegativePattern;
    			this.percentPositivePattern = data.numberFormat.percentPositivePattern;
    			this.percentSymbol = data.numberFormat.percentSymbol;
    			this.perMilleSymbol = data.numberFormat.perMilleSymbol;
    			this.positiveInfinitySymbol = data.numberFormat.positiveInfinitySymbol;
    			this.positiveSign = data.numberFormat.positiveSign;
				this.nativeDigits = data.numberFormat.nativeDigits;
			}
		}
	}
	
	NumberFormatInfo(boolean readOnly)
	{
		// With no culture given, the instance gets the invariant values of id 127.
		this(127, readOnly);
	}
	
	/**
	 * <p>ctor</p>
	 */
	public NumberFormatInfo()
	{
		this(false);
	}
	
	NumberFormatInfo(CultureInfo culture)
	{
		// This creates a new writable instance loaded again from the registry by the culture's id,
		// not copied from the culture's existing format.
		this(culture.getCultureId(), false);
	}

	
	private int cultureId;
	private int decimalDigits;
	private String decimalSeparator;
	private String groupSeparator;
	private int[] groupSizes;
	private int currencyDecimalDigits;
	private int currencyPositivePattern;
	private String currencySymbol;
	private String nanSymbol;
	private String negativeInfinitySymbol;
	private String negativeSign;
	private int[] percentGroupSizes;
	private int[] numberGroupSizes;

	public int getCultureId() {
		return cultureId;
	}

	/**
	 * <p>Gets the number of decimal places to use in currency values.</p>
	 */
	public int getDecimalDigits() {
		return decimalDigits;
	}
	/**
	 * <p>Sets the number of decimal places to use in currency values.</p>
	 */
	public void setDecimalDigits(int value) {
		// The range check runs before the read-only check. An out-of-range value on a read-only
		// instance therefore reports the range error.
		if (value < 0 || value > 99)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		decimalDigits = value;
	}

	/**
	 * <p>Gets or sets the string to use as the decimal separator in currency values.</p>
	 */
	public String getDecimalSeparator() {
		return decimalSeparator;
	}
	/**
	 * <p>Sets the string to use as the decimal separator in currency values.</p>
	 */
	public void setDecimalSeparator(String value) {
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		decimalSeparator = value;
	}

	/**
	 * <p>Gets or sets the string that separates groups of digits to the left of the decimal in currency values.</p>
	 */
	public String getGroupSeparator() {
		return groupSeparator;
	}
	/**
	 * <p>Sets the string that separates groups of digits to the left of the decimal in currency values.</p>
	 */
	public void setGroupSeparator(String value) {
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		groupSeparator = value;
	}

	/**
	 * <p>Gets or sets the number of digits in each group to the left of the decimal in currency values.</p>
	 */
	public int[] getGroupSizes() {
		// Returns a clone so that callers editing the result cannot change this instance.
		return (int[]) this.peekGroupSizes().clone();
	}
	/**
	 * <p>Sets the number of digits in each group to the left of the decimal in currency values.</p>
	 */
	public void setGroupSizes(int[] value) {
		this.storeGroupSizes(value);
	}
	
	/**
	 * Returns the stored array itself, without copying. Callers must not modify it.
	 */
	int[] peekGroupSizes()
	{
		return groupSizes;
	}
	
	/**
	 * Null is rejected first, then a read-only instance, then the contents. An empty array is
	 * accepted. Every element but the last must be 1 to 9; the last may be 0 to 9. So {3}, {3,2}
	 * and {3,0} pass, while {0,3} and {10} fail. All checks finish before assignment, so a
	 * rejected array leaves the previous sizes in place.
	 */
	void storeGroupSizes(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		boolean isReadOnly = readOnly;
		if (isReadOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		if (value.length == 0)
		{
			groupSizes = new int[0];
		}
		else
		{
			// The loop stops before the last element, which has its own 0 to 9 rule below. For a
			// one-element array the loop body never runs.
			for (int i = 0, last = value.length - 1; i < last; ++i)
			{
				if (value[i] < 1 || value[i] > 9)
				{
					throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
				}
			}
			if (value[value.length - 1] < 0 || value[value.length - 1] > 9)
			{
				throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
			}
			// The array is stored as a clone, so later edits to the caller's array do not reach
			// this instance.
			groupSizes = (int[]) value.clone();
		}
	}
	
	/**
	 * <p>Gets the number of decimal places to use in currency values.</p>
	 */
	public int getCurrencyDecimalDigits() {
		return currencyDecimalDigits;
	}
	/**
	 * <p>Sets the number of decimal places to use in currency values.</p>
	 */
	public void setCurrencyDecimalDigits(int value) {
		// Currency decimal digits are limited to 0 through 15.
		if (value < 0 || value > 15)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		currencyDecimalDigits = value;
	}
	
	/**
	 * <p>Gets the format pattern for positive currency values.</p>
	 */
	public int getCurrencyPositivePattern() {
		return currencyPositivePattern;
	}
	/**
	 * <p>Sets the format pattern for positive currency values.</p>
	 */
	public void setCurrencyPositivePattern(int value) {
		// Currency positive pattern is limited to 0 through 3.
		if (value < 0 || value > 3)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		currencyPositivePattern = value;
	}
	
	/**
	 * <p>Gets or sets the string to use as the currency symbol.</p>
	 */
	public String getCurrencySymbol() {
		return currencySymbol;
	}
	/**
	 * <p>Sets the string to use as the currency symbol.</p>
	 */
	public void setCurrencySymbol(String value) {
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		currencySymbol = value;
	}
	/**
	 * Builds a new instance with the invariant values of id 127 and sets the readOnly flag on it
	 * before returning it. Setters called on that object afterwards throw.
	 */
	public static NumberFormatInfo getInvariantInfo()
	{
		NumberFormatInfo invariantInfo = new NumberFormatInfo(true);
		invariantInfo.readOnly = true;
		return invariantInfo;
	}
	
	/**
	 * Produces a writable instance with the invariant values of id 127.
	 */
	public static NumberFormatInfo newInstance()
	{
		return new NumberFormatInfo(false);
	}

	private boolean readOnly;
	/**
	 * The readOnly flag is set at construction or by getInvariantInfo and getReadOnly. deepClone
	 * clears it on the copy.
	 */
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public String getNanSymbol()
	{
		return nanSymbol;
	}
	public void setNanSymbol(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		nanSymbol = value;
	}
	
	/**
	 * <p>native-digit string with ten elements, each string containing a single code point, to replace the decimal digits ("0"&#162;"9") when formatting numbers.</p>
	 */
	public String[] getNativeDigits()
	{
		return (String[]) nativeDigits.clone();
	}
	/**
	 * <p>Sets native-digit strings. Argument must be a string array of ten elements each containing a single code point.</p>
	 * @param value
	 */
	public void setNativeDigits(String[] value)
	{
		// The length and every element are checked before anything is stored. A rejected array
		// leaves the current digits unchanged, and the stored array is a clone of the argument.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length != 10)
		{
			throw new ArgumentException("Argument array length must be 10");
		}
		for (String val : value)
		{
			if (StringHelper.isNull(val))
			{
				throw new ArgumentException("Argument array contains one or more null strings");
			}
		}
		nativeDigits = (String[]) value.clone();
	}

	/**
	 * <p>Specifies the context in which number digits are shown.</p>
	 * @return the digit substitution value.
	 */
	public int getDigitSubstitution()
	{
		return digitSubstitution;
	}
	/**
	 * <p>Sets how number digits are shown.</p>
	 * @param value the digit substitution value.
	 */
	public void setDigitSubstitution(int value)
	{
		digitSubstitution = value;
	}
	
	public String getNegativeInfinitySymbol()
	{
		return negativeInfinitySymbol;
	}
	public void setNegativeInfinitySymbol(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		negativeInfinitySymbol = value;
	}
	
	public String getNegativeSign()
	{
		return negativeSign;
	}
	public void setNegativeSign(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		negativeSign = value;
	}
	
	/**
	 * <p>Gets the number of decimal places to use in percentage values.</p>
	 */
	public int getPercentDecimalDigits()
	{
		return percentDecimalDigits;
	}
	/**
	 * <p>Sets the number of decimal places to use in percentage values.</p>
	 */
	public void setPercentDecimalDigits(int value)
	{
		if (value < 0 || value > 99)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		percentDecimalDigits = value;
	}
	
	/**
	 * <p>Gets or sets the string to use as the decimal separator in percentage values.</p>
	 */
	public String getPercentDecimalSeparator()
	{
		return percentDecimalSeparator;
	}
	/**
	 * <p>Sets the string to use as the decimal separator in percentage values.</p>
	 */
	public void setPercentDecimalSeparator(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		percentDecimalSeparator = value;
	}
	
	/**
	 * <p>Gets or sets the string that separates groups of digits to the left of the decimal in percentage values.</p>
	 */
	public String getPercentGroupSeparator()
	{
		return percentGroupSeparator;
	}
	/**
	 * <p>Sets the string that separates groups of digits to the left of the decimal in percentage values.</p>
	 */
	public void setPercentGroupSeparator(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		percentGroupSeparator = value;
	}
	
	/**
	 * <p>Gets or sets the number of digits in each group to the left of the decimal in percentage values.</p>
	 */
	public int[] getPercentGroupSizes()
	{
		return (int[]) this.peekPercentGroupSizes().clone();
	}
	/**
	 * <p>Sets the number of digits in each group to the left of the decimal in percentage values.</p>
	 */
	public void setPercentGroupSizes(int[] value)
	{
		this.storePercentGroupSizes(value);
	}
	
	int[] peekPercentGroupSizes()
	{
		return percentGroupSizes;
	}
	
	/**
	 * This follows the same rules as storeGroupSizes. Null, then read-only, then contents are
	 * checked, an empty array is accepted, all but the last element are 1 to 9, the last is 0 to
	 * 9, and a clone is stored.
	 */
	void storePercentGroupSizes(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		boolean isReadOnly = readOnly;
		if (isReadOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		if (value.length == 0)
		{
			percentGroupSizes = new int[0];
		}
		else
		{
			for (int i = 0, last = value.length - 1; i < last; ++i)
			{
				if (value[i] < 1 || value[i] > 9)
				{
					throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
				}
			}
			if (value[value.length - 1] < 0 || value[value.length - 1] > 9)
			{
				throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
			}
			percentGroupSizes = (int[]) value.clone();
		}
	}
	
	/**
	 * <p>Gets the format pattern for negative percentage values.</p>
	 */
	public int getPercentNegativePattern()
	{
		return percentNegativePattern;
	}
	/**
	 * <p>Sets the format pattern for negative percentage values.</p>
	 */
	public void setPercentNegativePattern(int value)
	{
		// Percent negative pattern accepts only 0 through 4.
		if (value < 0 || value > 4)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		percentNegativePattern = value;
	}
	
	/**
	 * <p>Gets the format pattern for negative numeric values.</p>
	 */
	public int getNumberNegativePattern()
	{
		return numberNegativePattern;
	}
	/**
	 * <p>Sets the format pattern for negative numeric values.</p>
	 */
	public void setNumberNegativePattern(int value)
	{
		// Number negative pattern accepts 0 through 99.
		if (value < 0 || value > 99)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		numberNegativePattern = value;
	}	
	
	/**
	 * <p>Gets or sets the string to use as the decimal separator in numeric values.</p>
	 */
	public String getNumberDecimalSeparator()
	{
		return numberDecimalSeparator;
	}
	/**
	 * <p>Sets the string to use as the decimal separator in numeric values.</p>
	 */
	public void setNumberDecimalSeparator(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		numberDecimalSeparator = value;
	}
	
	/**
	 * <p>Gets or sets the string that separates groups of digits to the left of the decimal in numeric values.</p>
	 */
	public String getNumberGroupSeparator()
	{
		return numberGroupSeparator;
	}
	/**
	 * <p>Sets the string that separates groups of digits to the left of the decimal in numeric values.</p>
	 */
	public void setNumberGroupSeparator(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		numberGroupSeparator = value;
	}
	
	/**
	 * <p>Gets or sets the number of digits in each group to the left of the decimal in numeric values.</p>
	 */
	public int[] getNumberGroupSizes()
	{
		return (int[]) this.peekNumberGroupSizes().clone();
	}
	/**
	 * <p>Sets the number of digits in each group to the left of the decimal in numeric values.</p>
	 */
	public void setNumberGroupSizes(int[] value)
	{
		this.storeNumberGroupSizes(value);
	}
	
	int[] peekNumberGroupSizes()
	{
		return numberGroupSizes;
	}
	
	/**
	 * This follows the same null, read-only and content rules as storeGroupSizes. It also refuses
	 * to change the instance that the current culture returns as its number format.
	 */
	void storeNumberGroupSizes(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		boolean isReadOnly = readOnly;
		if (isReadOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		// the shared instance of the current culture must not be modified
		if (this == CultureInfo.getCurrentCulture().getNumberFormat())
		{
			throw new RuntimeException("HERE the value was modified");
		}
		if (value.length == 0)
		{
			numberGroupSizes = new int[0];
		}
		else
		{
			for (int i = 0, last = value.length - 1; i < last; ++i)
			{
				if (value[i] < 1 || value[i] > 9)
				{
					throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
				}
			}
			if (value[value.length - 1] < 0 || value[value.length - 1] > 9)
			{
				throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
			}
			numberGroupSizes = (int[]) value.clone();
		}
	}
	
	/**
	 * <p>Gets the format pattern for negative currency values.</p>
	 */
	public int getCurrencyNegativePattern()
	{
		return currencyNegativePattern;
	}
	/**
	 * <p>Sets the format pattern for negative currency values.</p>
	 */
	public void setCurrencyNegativePattern(int value)
	{
		// Currency negative pattern accepts only 0 through 2.
		if (value < 0 || value > 2)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		currencyNegativePattern = value;
	}
	
	/**
	 * <p>Gets the format pattern for positive percentage values.</p>
	 */
	public int getPercentPositivePattern()
	{
		return percentPositivePattern;
	}
	/**
	 * <p>Sets the format pattern for positive percentage values.</p>
	 */
	public void setPercentPositivePattern(int value)
	{
		// Percent positive pattern accepts only 0 through 2.
		if (value < 0 || value > 2)
		{
			throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		percentPositivePattern = value;
	}
	
	/**
	 * <p>Gets or sets the string to use as the percent symbol.</p>
	 */
	public String getPercentSymbol()
	{
		return percentSymbol;
	}
	/**
	 * <p>Sets the string to use as the percent symbol.</p>
	 */
	public void setPercentSymbol(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		percentSymbol = value;
	}
	
	/**
	 * <p>Gets or sets the string to use as the per mille symbol.</p>
	 */
	public String getPerMilleSymbol()
	{
		return perMilleSymbol;
	}
	/**
	 * <p>Sets the string to use as the per mille symbol.</p>
	 */
	public void setPerMilleSymbol(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		perMilleSymbol = value;
	}
	
	/**
	 * <p>Gets or sets the string that represents positive infinity.</p>
	 */
	public String getPositiveInfinitySymbol()
	{
		return positiveInfinitySymbol;
	}
	/**
	 * <p>Sets the string that represents positive infinity.</p>
	 */
	public void setPositiveInfinitySymbol(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		positiveInfinitySymbol = value;
	}
	
	/**
	 * <p>Gets or sets the string that denotes that the associated number is positive.</p>
	 */
	public String getPositiveSign()
	{
		return positiveSign;
	}
	/**
	 * <p>Sets the string that denotes that the associated number is positive.</p>
	 */
	public void setPositiveSign(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("The value specified for the property is a null reference");
		}
		if (readOnly)
		{
			throw new ApplicationException("The current instance is read-only and a set operation was attempted");
		}
		positiveSign = value;
	}

	@Override
	public Object getFormat(TypeInfoBase type) {
		// Answers only a request whose type accepts NumberFormatInfo's type info, returning this
		// same instance. Any other type gets null.
		return type.accepts(ValueConverter.getTypeInfo(NumberFormatInfo.class)) ? this : null;
	}

	@Override
	public Object deepClone() {
		// The copy is always writable, even when this instance is read-only.
		NumberFormatInfo numberFormatInfo = (NumberFormatInfo) this.copy();
		numberFormatInfo.readOnly = false;
		return numberFormatInfo;
	}

	public static NumberFormatInfo getReadOnly(NumberFormatInfo nfi)
	{
		// The argument itself is left untouched. readOnly is set after cloning because deepClone
		// clears it.
		NumberFormatInfo numberFormatInfo = (NumberFormatInfo) nfi.deepClone();
		numberFormatInfo.readOnly = true;
		return numberFormatInfo;
	}
	
	public static NumberFormatInfo getInstance(FormatProvider formatProvider)
	{
		// A CultureInfo supplies its own number format. A NumberFormatInfo is returned as the same
		// object, not copied. A null provider or any other kind falls through to getInvariantInfo.
		if (formatProvider != null)
		{
			if (formatProvider instanceof CultureInfo)
			{
				return ((CultureInfo)formatProvider).getNumberFormat();
			}
			NumberFormatInfo info = (NumberFormatInfo)((formatProvider instanceof NumberFormatInfo) ? formatProvider : null);
			if (info != null)
			{
				return info;
			}
		}
		return NumberFormatInfo.getInvariantInfo();
	}

	protected Object copy() {
		// The constructor reloads culture data for the same id, then every copied field overwrites
		// it. A neutral-culture id therefore throws here as it does on construction. Arrays are
		// cloned so the copy shares none with this instance; strings are shared.
		NumberFormatInfo numberFormatInfo = new NumberFormatInfo(getCultureId(), false);
		numberFormatInfo.decimalDigits = this.decimalDigits;
		numberFormatInfo.decimalSeparator = this.decimalSeparator;
		numberFormatInfo.groupSeparator = this.groupSeparator;
		numberFormatInfo.groupSizes = (int[])this.groupSizes.clone();
		numberFormatInfo.currencyDecimalDigits = this.currencyDecimalDigits;
		numberFormatInfo.currencyPositivePattern = this.currencyPositivePattern;
		numberFormatInfo.currencySymbol = this.currencySymbol;
		numberFormatInfo.nanSymbol = this.nanSymbol;
		numberFormatInfo.negativeInfinitySymbol = this.negativeInfinitySymbol;
		numberFormatInfo.negativeSign = this.negativeSign;
		numberFormatInfo.percentDecimalDigits = this.percentDecimalDigits;
		numberFormatInfo.percentDecimalSeparator = this.percentDecimalSeparator;
		numberFormatInfo.percentGroupSeparator = this.percentGroupSeparator;
		numberFormatInfo.percentGroupSizes = (int[])this.percentGroupSizes.clone();
		numberFormatInfo.percentNegativePattern = this.percentNegativePattern;
		numberFormatInfo.numberNegativePattern = this.numberNegativePattern;
		numberFormatInfo.numberDecimalSeparator = this.numberDecimalSeparator;
		numberFormatInfo.numberGroupSeparator = this.numberGroupSeparator;
		numberFormatInfo.numberGroupSizes = (int[])this.numberGroupSizes.clone();
		numberFormatInfo.currencyNegativePattern = this.currencyNegativePattern;
		numberFormatInfo.percentPositivePattern = this.percentPositivePattern;
		numberFormatInfo.percentSymbol = this.percentSymbol;
		numberFormatInfo.perMilleSymbol = this.perMilleSymbol;
		numberFormatInfo.positiveInfinitySymbol = this.positiveInfinitySymbol;
		numberFormatInfo.positiveSign = this.positiveSign;
		numberFormatInfo.nativeDigits = (String[])this.nativeDigits.clone();
		numberFormatInfo.digitSubstitution = this.digitSubstitution;
		return numberFormatInfo;
	}

    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof NumberFormatInfo)) {
            return false;
        }

        final NumberFormatInfo that = (NumberFormatInfo) obj;

        // The array fields are compared by content as stored, so null arrays compare instead of
        // failing in a getter's clone. The culture id and every formatting value must match.
        return that.getCultureId() == this.getCultureId() &&
                that.getDecimalDigits() == this.getDecimalDigits() &&
                StringHelper.equals(that.getDecimalSeparator(), this.getDecimalSeparator()) &&
                StringHelper.equals(that.getGroupSeparator(), this.getGroupSeparator()) &&
                Arrays.equals(that.peekGroupSizes(), this.peekGroupSizes()) &&
                that.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits() &&
                that.getCurrencyPositivePattern() == this.getCurrencyPositivePattern() &&
                StringHelper.equals(that.getCurrencySymbol(), this.getCurrencySymbol()) &&
                StringHelper.equals(that.getNanSymbol(), this.getNanSymbol()) &&
                StringHelper.equals(that.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol()) &&
                StringHelper.equals(that.getNegativeSign(), this.getNegativeSign()) &&
                that.getPercentDecimalDigits() == this.getPercentDecimalDigits() &&
                StringHelper.equals(that.getPercentDecimalSeparator(), this.getPercentDecimalSeparator()) &&
                StringHelper.equals(that.getPercentGroupSeparator(), this.getPercentGroupSeparator()) &&
                Arrays.equals(that.peekPercentGroupSizes(), this.peekPercentGroupSizes()) &&
                that.getPercentNegativePattern() == this.getPercentNegativePattern() &&
                that.getNumberNegativePattern() == this.getNumberNegativePattern() &&
                StringHelper.equals(that.getNumberDecimalSeparator(), this.getNumberDecimalSeparator()) &&
                StringHelper.equals(that.getNumberGroupSeparator(), this.getNumberGroupSeparator()) &&
                Arrays.equals(that.peekNumberGroupSizes(), this.peekNumberGroupSizes()) &&
                that.getCurrencyNegativePattern() == this.getCurrencyNegativePattern() &&
                that.getPercentPositivePattern() == this.getPercentPositivePattern() &&
                StringHelper.equals(that.getPercentSymbol(), this.getPercentSymbol()) &&
                StringHelper.equals(that.getPerMilleSymbol(), this.getPerMilleSymbol()) &&
                StringHelper.equals(that.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol()) &&
                StringHelper.equals(that.getPositiveSign(), this.getPositiveSign()) &&
                Arrays.deepEquals(that.nativeDigits, this.nativeDigits) &&
                that.getDigitSubstitution() == this.getDigitSubstitution();
    }
}
