package com.aspose.email.private_.culture;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.private_.lang.ObjectCaster;

import java.text.Collator;
import java.util.HashMap;

/**
 * Culture-aware string comparison backed by a cached Collator per locale id.
 */
public class CompareInfo
{

	private int localeId;
	private Collator collator;

	private static HashMap collatorCache;
	private static Object cacheLock = new Object();

	private CompareInfo()
	{
	}

	CompareInfo(BoundarySeed sw)
	{
		localeId = sw.getLcid();
		// The cache is created lazily under the lock. All instances with the same locale id share
		// one Collator.
		synchronized (cacheLock)
		{
			if (collatorCache == null)
				collatorCache = new HashMap();
			collator = (Collator)collatorCache.get(_Integer.valueOf(sw.getLcid()));

			if (collator == null)
			{
				collator = Collator.getInstance(sw.getLocale());
				collatorCache.put(_Integer.valueOf(sw.getLcid()), collator);
			}
		}
	}

	private int doCompare(String string1, int offset1, int length1, String string2, int offset2, int length2, int options)
	{
		String cp1 = string1.substring(offset1, offset1 + length1);
		String cp2 = string2.substring(offset2, offset2 + length2);
		boolean ignoreCase = ((options & 1) == 1);

		// This changes the strength of the shared cached collator. Bit 1 selects PRIMARY, which
		// ignores case and accent differences; otherwise TERTIARY.
		collator.setStrength(ignoreCase ? Collator.PRIMARY : Collator.TERTIARY);

		return collator.compare(cp1, cp2);
	}

	/**
	 * Compares string1 with string2 using rules for comparison given in options.
	 *
	 * @param string1  The first string.
	 * @param string2  The second string.
	 * @param options  The options.
	 * @return a negative value if string1 is less than string2.
	 * A zero value if string1 is equal to string2. A positive value if string1 is greater than string2
	 */
	public final int compare(String string1, String string2, int options)
	{
		// Only bits inside the mask 0x7000001f are accepted; any other bit throws.
		if ((options & 0x7000001f) != options)
			throw new IllegalArgumentException("options");

		// Null sorts before any non-null string, and two nulls are equal.
		if (string1 == null)
			if (string2 == null)
				return 0;
			else
				return -1;

		if (string2 == null)
			return 1;

		if (string1.length() == 0 && string2.length() == 0)
			return 0;

		return doCompare(string1, 0, string1.length(), string2, 0, string2.length(), options);
	}

	/**
	 * Compares the first length1 characters in string1
	 * with the first length2 characters in string2,
	 * using rules for comparison given in options.
	 *
	 * @param string1  The first string.
	 * @param offset1  The start location of the first string.
	 * @param length1  The length of the substring to be used from string1.
	 * @param string2  The second string.
	 * @param offset2  The start location of the second string.
	 * @param length2  The length of the substring to be used from string2.
	 * @param options  The options.
	 * @return a negative value if string1 is less than string2.
	 * A zero value if string1 is equal to string2. A positive value if string1 is greater than string2
	 */
	public final int compare(String string1, int offset1, int length1, String string2, int offset2, int length2, int options)
	{
		if ((options & 0x7000001f) != options)
			throw new IllegalArgumentException("options");

		if (string1 == null)
			if (string2 == null)
				return 0;
			else
				return -1;

		if (string2 == null)
			return 1;

		// Two empty ranges compare equal before any validation, so their offsets and lengths are
		// not range-checked.
		if (string1.length() == 0 || offset1 == string1.length() || length1 == 0)
		{
			if (string2.length() == 0 || offset2 == string2.length() || length2 == 0)
				return 0;
		}

		if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0)
			throw new IllegalArgumentException("Parameter name: Offsets and lengths must not be less than zero");

		if (offset1 > string1.length())
			throw new IllegalArgumentException("Parameter name: Offset1 is greater than or equal to the length of string1");

		if (offset2 > string2.length())
			throw new IllegalArgumentException("Parameter name: Offset2 is greater than or equal to the length of string2");

		// For "abcdef" with offset1 4, length1 may be at most 2.
		if ((length1) > (string1.length() - offset1))
			throw new IllegalArgumentException("Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");

		if ((length2) > (string2.length() - offset2))
			throw new IllegalArgumentException("Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");

		return doCompare(string1, offset1, length1, string2, offset2, length2, options);
	}

	/**
	 * Returns whether value is a CompareInfo with the same locale id as this instance.
	 *
	 * @param value object to compare with this instance
	 */
	public boolean equals(Object value)
	{

		// Equality and hashCode depend only on localeId.
		CompareInfo other = ObjectCaster.safeCast(value, CompareInfo.class);
		if (other == null)
			return false;

		if (other.localeId == this.localeId)
			return true;

		return false;
	}

	/**
	 * Returns the hash code.
	 *
	 * @return The hash code.
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		CompareInfo self = this;
		return this.localeId;
	}

	public String toString()
	{
		return "CompareInfo - " + localeId;
	}
}
