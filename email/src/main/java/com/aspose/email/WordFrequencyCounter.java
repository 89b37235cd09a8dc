package com.aspose.email;

import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordFrequencyCounter
{
	/**
	 Regex pattern for the word tokens to find in text
	*/
	public static final String TOKEN_PATTERN = zblm.a(new byte[]{});

	/**
	 A map to remember how many times a keyword was found
	*/
	private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

	/**
	 Retrieves the map to remember how many times a keyword was found
	 <value>The map of keywords and hits</value>
	*/
	public final SortedDictionary<String, Integer> getCounts()
	{
		return this.counts;
	}

	public WordFrequencyCounter()
	{
	}
	
	/**
	 Calculate the frequency of each word in the text
	 @param text The text string
	*/
	public final void countWords(final String text)
    {
        boolean capped = LicenseLoader.getLicenseStatus() == 0;
        for (CharsetMatch match = new CharsetProbe(TOKEN_PATTERN, 0).match(text); match
            .isSuccess(); match = match.nextMatch())
        {
            increment(match.getGroups().get(1).getValue());

            //when the license status is 0, stops after 3000 distinct words
            if (capped && this.counts.size() >= 3000)
                break;
        }
    }

	/**
	 Update the count of an observed word
	 @param word The observed word
	*/
	private void increment(final String word)
	{
		if (!this.counts.containsKey(word))
		{
			this.counts.addItem(word, 1);
		}
		else
		{
			this.counts.set_Item(word, this.counts.get_Item(word) + 1);
		}
	}
}
