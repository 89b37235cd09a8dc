/*
 * Compares strings and builds sort keys with a java.text.Collator chosen by a culture's locale.
 * The constructor looks up the collator in a static map keyed by culture id and creates one on
 * first use, so all instances for one id share a single Collator object. compare and compareRange
 * check the options mask and order nulls first, then pass substrings to compareSegments, which
 * sets the collator's strength from the low option bit before comparing. endsWith is built on
 * compareRange. Equality and hash code depend only on the locale id.
 */
package com.aspose.email.private_.globalization;

import com.aspose.email.private_.q.TypeCaster;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;

public class CultureCompareInfo
{
	private CultureCompareInfo()
	{
	}

	private int localeId;
	private Collator collator;
	/**
	 * Created lazily under cacheLock and shared by every instance; maps culture id to its
	 * Collator.
	 */
	private static HashMap<Integer,Collator> collatorCache;
	private static Object cacheLock = new Object();
	CultureCompareInfo(Culture ci)
	{
		localeId = ci.getCultureId();
		// The lock covers both map creation and the get-then-put, so two threads asking for one id
		// end up sharing the same collator.
		synchronized(cacheLock)
		{
			if (collatorCache == null)
				collatorCache = new HashMap<Integer, Collator>();
			collator = collatorCache.get(ci.getCultureId());
			if(collator == null)
			{
				collator = Collator.getInstance(ci.getLocale());
				collatorCache.put(ci.getCultureId(), collator);
			}
		}
	}

	/**
	 * Offsets and lengths are already validated by the caller; PRIMARY strength treats case (and
	 * accent) differences as equal, while TERTIARY ranks them.
	 */
	private int compareSegments(String str1, int offset1, int length1, String str2, int offset2, int length2, int options)
	{
		String s1 = str1.substring(offset1, offset1 + length1);
		String s2 = str2.substring(offset2, offset2 + length2);
		// bit 1 of the options means "ignore case"
		boolean ignoreCase = ((options & 1) == 1);
		collator.setStrength((ignoreCase) ? Collator.PRIMARY : Collator.TERTIARY);
		return collator.compare(s1, s2);
	}

	public int compare(String string1, String string2, int options)
	{
		// Any bit outside 0x7000001f is dropped by the mask, so the values differ and the call
		// fails, e.g. options 0x20.
		if ((options & 0x7000001f) != options)
		{
			throw new IllegalArgumentException("options");
		}
		// Null orders before any non-null string, and two nulls are equal.
		if (string1 == null)
		{
			if (string2 == null)
			{
				return 0;
			}
			return -1;
		}
		if (string2 == null)
		{
			return 1;
		}
		// Two empty strings give 0 without using the collator.
		if ((string1.length() != 0 || string2.length() != 0))
		{
			return compareSegments(string1, 0, string1.length(), string2, 0, string2.length(), options);
		}
		return 0;
	}

	public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2, int options)
	{
		if ((options & 0x7000001f) != options)
		{
			throw new IllegalArgumentException("options");
		}
		if (string1 == null)
		{
			if (string2 == null)
			{
				return 0;
			}
			return -1;
		}
		if (string2 == null)
		{
			return 1;
		}
		// Checks run only if at least one side has a non-empty range not starting at its string's
		// end; otherwise the result is 0 unchecked, e.g. string1 "ab", offset1 2, length1 -5 and
		// string2 empty.
		if (((string1.length() != 0 && (offset1 != string1.length() && length1 != 0)) || ((string2.length() != 0 && (offset2 != string2.length() && length2 != 0)))))
		{
			if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0)
			{
				throw new IllegalArgumentException("Parameter name: Offsets and lengths must not be less than zero");
			}
			// An offset equal to the length passes here; the matching length must then be 0 to
			// pass the later check.
			if (offset1 > string1.length())
			{
				throw new IllegalArgumentException("Parameter name: Offset1 is greater than or equal to the length of string1");
			}
			if (offset2 > string2.length())
			{
				throw new IllegalArgumentException("Parameter name: Offset2 is greater than or equal to the length of string2");
			}
			// Comparing against length minus offset keeps the sum offset + length from being
			// formed, so large values cannot wrap.
			if (length1 > string1.length() - offset1)
			{
				throw new IllegalArgumentException("Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
			}
			if (length2 > string2.length() - offset2)
			{
				throw new IllegalArgumentException("Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
			}
			return compareSegments(string1, offset1, length1, string2, offset2, length2, options);
		}
		return 0;
	}

	@Override
	public boolean equals(Object value)
	{
		CultureCompareInfo ci = TypeCaster.cast(value, CultureCompareInfo.class);
		if(ci == null)
			return false;
		// The collator is not compared; the locale id alone decides equality, matching hashCode.
		return ci.localeId == this.localeId;
	}

	@Override
	public int hashCode()
	{
	    return getLocaleId();
	}

	public CollationKey getSortKey(String value, int sortType)
	{
		// Uses the same strength rule as compareSegments, so keys made with a given sortType order
		// like compare with the same options value.
		boolean ignoreCase = ((sortType & 1) == 1);
		collator.setStrength((ignoreCase) ? Collator.PRIMARY : Collator.TERTIARY);
		return collator.getCollationKey(value);
	}

	public boolean endsWith(String source, String suffix, int options)
	{
		if (source == null)
		{
			throw new IllegalArgumentException("source");
		}
		if (suffix == null)
		{
			throw new IllegalArgumentException("suffix");
		}
		// This mask is narrower than the one compare and compareRange accept.
		if ((options & 0x5000001f) != options)
		{
			throw new IllegalArgumentException("options");
		}
		// A suffix longer than source cannot match; equal lengths compare the whole strings.
		if (source.length() < suffix.length())
		{
			return false;
		}
		// Compares the last suffix.length() characters of source with the whole suffix, e.g.
		// "Report.TXT" and ".txt" with options 1 compare ".TXT" to ".txt" at PRIMARY strength and
		// give true; an empty suffix gives true through compareRange's zero path.
		return compareRange(source,
			source.length() - suffix.length(), suffix.length(),
			suffix, 0, suffix.length(), options) == 0;
	}

	@Override
	public String toString()
	{
		return "CompareInfo - " + localeId;
	}

	public int getLocaleId()
	{
	    return localeId;
	}
}
