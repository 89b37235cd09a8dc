/*
 * Tallies tokens in text into a sorted dictionary: count walks each match of the DELIMITER pattern
 * found by CharsetProbe and increments the entry for the match's first group. Counts build up
 * across calls, since nothing here clears the dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordCounter {
    public static final String DELIMITER = StringDecoder.decode(new byte[] {});

    private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

    public final SortedDictionary<String, Integer> getCounts() {
        return counts;
    }

    public WordCounter() {
    }

    public final void count(String text) {
        // counting stops at 3000 distinct tokens when the license check returns 0
        boolean limited = LicenseLoader.getLicenseStatus() == 0;
        CharsetMatch tag = new CharsetProbe(DELIMITER, 0).match(text);
        while (tag.isFound())
        {
            String token = tag.getGroups().get(1).getValue();

            increment(token);

            // The check follows the increment, so the match that adds the 3000th key is still
            // counted; a later call at that size counts one match before stopping.
            if (limited && counts.size() >= 3000)
            {
                break;
            }

            tag = tag.nextMatch();
        }
    }

    /**
     * A first occurrence stores 1, and each later occurrence adds 1 to the stored count.
     */
    private void increment(String text) {
        if (!counts.containsKey(text))
        {
            counts.addItem(text, 1);
        }
        else
         {
            counts.set_Item(text, counts.get_Item(text) + 1);
        }
    }
}
