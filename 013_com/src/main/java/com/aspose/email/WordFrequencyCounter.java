/*
 * Counts how often each regex match occurs in a text, keying a sorted dictionary by the first
 * capture group of every match and adding one per repeat. When the license status is 0, counting
 * stops once 3000 distinct words are held.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordFrequencyCounter
{
    public static final String pattern = StringDecoder.decode(new byte[] {});
    
	private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();
    public final SortedDictionary<String, Integer> getCounts() { return counts; }

	public WordFrequencyCounter()
	{
	}

	public final void countWords(String text)
	{
		boolean restricted = RuntimeFlags.getLicenseStatus() == 0;

		PatternMatcher m = new PatternMatcher(pattern, 0);
		for (PatternMatch match = m.match(text); match.isSuccess(); match = match.nextMatch())
		{
			increment(match.getGroups().get(1).getValue());

			// Checked after each increment, so a restricted run ends holding exactly 3000 distinct
			// words and the rest of the text is ignored.
			if (restricted && counts.size() >= 3000)
			{
				break;
			}
		}
	}

	private void increment(String word)
	{
		if (!counts.containsKey(word))
		{
			counts.addItem(word, Integer.valueOf(1));
		}
		else
		{
			counts.set_Item(word, counts.get_Item(word).intValue() + 1);
		}
	}
}
