/*
 * Supplies string comparers for sorting, equality and hashing, either based on a culture (Context)
 * or ordinal (OrdinalComparer), each with or without case sensitivity. Static factories build new
 * culture comparers, while the four get_ accessors return shared instances made once when the
 * class is initialized. The Object-based compare, hashCode and equals cast their arguments to
 * String and pass them to the abstract string methods subclasses implement.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

import java.util.Comparator;

public abstract class StringComparer implements IGenericEqualityComparer, Comparator
{
    protected StringComparer()
    {
    }

    public static StringComparer createInvariant()
    {
        // Each call builds a new comparer; only the get_ accessors return shared instances.
        return (new Context(CultureInfo.getInvariant(), false));
    }

    public static StringComparer createInvariantIgnoreCase()
    {
        return (new Context(CultureInfo.getInvariant(), true));
    }

    public static StringComparer get_Culture()
    {
        return (culture);
    }

    public static StringComparer get_CultureIgnoreCase()
    {
        return (cultureIgnoreCase);
    }

    public static StringComparer get_Ordinal()
    {
        return (ordinal);
    }

    public static StringComparer get_OrdinalIgnoreCase()
    {
        return (ordinalIgnoreCase);
    }

    public static StringComparer create(CultureInfo culture, boolean ignoreCase)
    {
        if (culture == null)
            throw new ArgumentNullException3("culture");
        else
            return (new Context(culture, ignoreCase));
    }

    public abstract int compareStrings(String s, String s1);

    public abstract boolean areEqual(String s, String s1);

    public abstract int hashString(String s);

    @Override
    public int compare(Object x, Object y)
    {
        // Arguments that are not String fail with ClassCastException; null passes the cast and
        // reaches compareStrings.
        return (compareStrings((String)x, (String)y));
    }

    @Override
    public int hashCode(Object x)
    {
        return hashString((String) x);
    }

    @Override
    public boolean equals(Object x, Object y)
    {
        return (areEqual((String)x, (String)y));
    }

    static StringComparer cultureIgnoreCase;
    static StringComparer culture;
    static StringComparer ordinalIgnoreCase;
    static StringComparer ordinal;

    static
    {
        // The culture comparers are built from the culture current at class initialization, and
        // the nested blocks only group these assignments in order.
        cultureIgnoreCase = new Context(CultureInfo.getCurrent(), true);
        {
            culture = new Context(CultureInfo.getCurrent(), false);
            {
                ordinalIgnoreCase = new OrdinalComparer(true);
                {
                    ordinal = new OrdinalComparer(false);
                }
            }
        }
    }
}
