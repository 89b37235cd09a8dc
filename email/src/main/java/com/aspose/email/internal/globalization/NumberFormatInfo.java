/*
 * Reads a locale's decimal separator, grouping separator and minus sign once, at construction,
 * from java.text.DecimalFormatSymbols and keeps each as a one-character string; the shared
 * invariant instance uses Locale.ROOT.
 */
package com.aspose.email.internal.globalization;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The number symbols of a culture.
 */
public class NumberFormatInfo
{
    private static final NumberFormatInfo INVARIANT = new NumberFormatInfo(Locale.ROOT);

    private final String decimalSeparator;
    private final String groupSeparator;
    private final String negativeSign;

    /**
     * Package-private, so code outside this package reaches only the shared invariant instance.
     */
    NumberFormatInfo(Locale locale)
    {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        this.decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
        this.groupSeparator = String.valueOf(symbols.getGroupingSeparator());
        this.negativeSign = String.valueOf(symbols.getMinusSign());
    }

    public static NumberFormatInfo getInvariantInfo()
    {
        return INVARIANT;
    }

    public String getNumberDecimalSeparator()
    {
        return decimalSeparator;
    }

    /**
     * Gives the same field as getNumberDecimalSeparator; the two names always agree.
     */
    public String getDecimalSeparator()
    {
        return decimalSeparator;
    }

    public String getNumberGroupSeparator()
    {
        return groupSeparator;
    }

    public String getNegativeSign()
    {
        return negativeSign;
    }
}
