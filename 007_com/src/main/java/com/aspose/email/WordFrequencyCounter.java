/*
 * Counts how often each word captured by the PREFIX pattern occurs, in a sorted dictionary keyed
 * by word. Repeated countWords calls add to the same totals.
 */
package com.aspose.email;

class WordFrequencyCounter
{
    public static final String PREFIX = StringDecoder.decode(new byte[] {});

    private final com.aspose.email.system.collections.generic.SortedDictionary counts = new
            com.aspose.email.system.collections.generic.SortedDictionary();

    public final com.aspose.email.system.collections.generic.SortedDictionary getCounts()
    {
        return counts;
    }

    public WordFrequencyCounter()
    {
    }

    public final void countWords(String text)
    {
        // Without a license the scan stops once 3000 distinct words are held. The check runs after
        // increment, so the word that reaches 3000 is still counted.
        boolean applyLimit = LicenseLoader.checkLicensed() == 0;
        com.aspose.email.internal.regex.RegexMatch tok = new com.aspose.email.internal.regex.RegexPattern(PREFIX, 0).match(text);
        while (tok.isSuccess())
        {
            String word = tok.getGroups().get(1).getValue();
            increment(word);
            if (applyLimit && counts.size() >= 3000)
            {
                break;
            }
            tok = tok.nextMatch();
        }
    }

    private void increment(String word)
    {
        if (!counts.containsKey(word))
        {
            counts.addItem(word, 1);
        }
        else
        {
            counts.set_Item(word, (int)counts.get_Item(word) + 1);
        }
    }
}
