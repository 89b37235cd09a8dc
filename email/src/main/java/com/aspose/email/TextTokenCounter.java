/*
 * Counts each token captured by the first group of the PREFIX pattern across a text, keeping
 * totals in a sorted dictionary that keeps accumulating across calls.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.collections.generic.SortedDictionary;

class TextTokenCounter
{
	public final static String PREFIX = StringDecoder.decodeString(new byte[] {});
	private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

	/**
	 * Gets the counts of tokens in text.
	 */
	public final SortedDictionary<String, Integer> getCounts ()
	{
		return counts;
	}

	public TextTokenCounter()
	{
		super();
	}

	public final void countTokens(String prefix)
	{
		boolean bFree = LicenseLoader.getLicenseStatus() == 0;
		PatternMatch m = new PatternMatcher(PREFIX, 0).match(prefix);
		while (m.isSuccess())
		{
			increment(m.getGroup(1).getValue());
			// without a license, counting stops after 3000 distinct tokens
			if (bFree && counts.size() >= 3000)
				break;

			m = m.nextMatch();
		}
	}

	private void increment(String key)
	{
		// A new token starts at 1; a repeat adds 1 to its stored count.
		if (!counts.containsKey(key))
			counts.addItem(key, 1);
		else
			counts.set_Item(key, counts.get_Item(key) + 1);
	}
}
