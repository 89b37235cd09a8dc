/*
 * Culture-aware string comparer. Comparison and hashing both go through the CollationComparer
 * taken from the culture, with ignoreCase mapped to a numeric option. Equality means a comparison
 * result of 0, and the Object overloads cast their arguments to String.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.calendars.CollationComparer;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class StringComparerAdapter extends ComparerBase
{
	private boolean ignoreCase;

	private CollationComparer compareInfo;

	public StringComparerAdapter(CultureInfo cultureInfo, boolean ignoreCase)
	{
		this.compareInfo = cultureInfo.getCacheInfo();
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compareStrings(String x, String y)
	{
		// Option 1 requests case-insensitive comparison and 0 otherwise; hashOf uses the same
		// mapping.
		long options = ignoreCase ? 1L : 0L;
		return compareInfo.compare(x, y, options);

	}

	@Override
	public boolean equalStrings(String x, String y)
	{
		return compareStrings(x, y) == 0;
	}

	@Override
	public int hashOf(String key)
	{
		// Only hashing rejects null; compareStrings hands nulls on to the collation comparer.
		if (key == null)
		{
			throw new ArgumentNullException(ExceptionResources.decode(""));
		}

		long options = ignoreCase ? 1L : 0L;
		return compareInfo.getCollationKey(key, options).hashCode();
	}

    /**
     * A non-String argument fails the cast with ClassCastException.
     */
    public int compare(Object x, Object y) {
        return compareStrings((String) x, (String) y);
    }

    public int hashCode(Object obj) {
        return hashOf((String) obj);
    }

    public boolean equals(Object x, Object y) {
        return equalStrings((String) x, (String) y);
    }
}
