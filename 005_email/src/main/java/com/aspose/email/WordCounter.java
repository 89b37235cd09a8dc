/*
 * Counts how often each match of PATTERN's first group occurs in text, keeping the totals in a
 * sorted map that keeps growing across calls.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordCounter
{
	public static final String PATTERN = EncodedStrings.decode(new byte[] {});

	public final SortedDictionary<String, Integer> getCounts()
	{
		return _counts;
	}
	private final SortedDictionary<String, Integer> _counts = new SortedDictionary<String, Integer>();

	public WordCounter()
	{
	}

	/**
	 Count words in given text.	
	 @param text Text to scan
	*/
	public final void countWords(String text)
	{
		// With LicenseCheck status 0, scanning stops once 3000 distinct words are stored, so later
		// matches are not counted.
		boolean isEvaluation = LicenseCheck.getStatus() == 0;
		ImageTagMatch match = new ImageTagPattern(PATTERN, 0).match(text);
		while (match.success())
		{
			incrementCount(match.getMatchGroups().getGroup(1).getValue());
			if (isEvaluation && getCounts().size() >= 3000)
			{
				break;
			}
			
			match = match.nextMatch();
		}
	}

	private void incrementCount(String word)
	{
		// A first occurrence is stored as 1 and each later one adds 1, so a word seen twice ends
		// at 2.
		if (!(getCounts().containsKey(word)))
		{
			getCounts().addItem(word, 1);
		}
		else
		{
			getCounts().set_Item(word, getCounts().get_Item(word) + 1);
		}

	}
}
