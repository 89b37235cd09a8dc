/*
 * Tallies how often each value of a pattern's first capture group occurs in text, in a sorted map
 * that keeps growing across countWords calls.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordCounter {
    public static final String pattern = ResourceStringDecoder
            .decode(new byte[]{});
    
    private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();
    public final SortedDictionary<String, Integer> getCounts()
    {
        return counts;
    }
    public final void countWords(String input)
    {
        boolean limit = LicenseVerifier.isLicensed() == 0;
        CharsetMatch match = new CharsetProbe(pattern, 0).match(input);
        while (match.isSuccess())
        {
            increment(match.getGroups().get(1).getValue());

            // When isLicensed returns 0, counting stops at 3000 distinct keys; the check follows
            // the increment, so the match that reaches 3000 is still counted.
            if (limit && counts.size() >= 3000)
                return; // escaping loop

            match = match.nextMatch();
        }
    }
    
    private void increment(String key)
    {
        // A new key starts at 1.
        if (!counts.containsKey(key))
        {
            counts.addItem(key, 1);
        }
        else
        {
            counts.set_Item(key, counts.get_Item(key) + 1);
        }
    }
}
