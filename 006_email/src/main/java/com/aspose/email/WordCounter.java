/*
 * Tallies how often each match of the delimiter pattern occurs in a text, keyed by the match's
 * first group. The counts live in a SortedDictionary that getCounts exposes, and repeated calls
 * keep adding to the same counts.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordCounter
{
	public static final String delimiter = XorStringDecoder.decode(new byte[]{});
	private final SortedDictionary counts = new SortedDictionary();

	public final SortedDictionary getCounts()
	{
		return counts;
	}
	public WordCounter()
	{
	}
	public final void countWords(String text)
	{
		// without a license only the first 3000 distinct words are counted
		boolean capped = (LicenseLoader.checkLicensed() == 0);
		Formatter words;
		Match word;
		for ((word) = ((words = new Formatter(delimiter, 0)).match(text)); word.isSuccess(); (word) = word.nextMatch())
		{
			increment(word.getGroups().get(1).getValue());
			// The cap is checked after the increment, so the word that brings the dictionary to
			// 3000 keys is still counted.
			if (capped && counts.size() >= 3000)
			{
				break;
			}
		}
	}
	/**
	 * A new word starts at 1; for a known word the boxed count is read back and stored plus one.
	 */
	private void increment(String word)
	{
		if (!counts.containsKey(word))
		{
			counts.addItem(word, (1));
			return;
		}
		counts.set_Item(word, (int )counts.get_Item(word) + 1);
	}
}
