/*
 * Counts how often each first capture group of PATTERN occurs in the text passed to count, keeping
 * totals in a sorted dictionary across calls. Without a license the scan stops once 3000 distinct
 * values are held.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.collections.generic.SortedDictionary;

class MatchFrequencyCounter {
    public static final String PATTERN = StringExtensions.decode(new byte[]{});

    private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

    public final SortedDictionary<String, Integer> getCounts() {
        return counts;
    }

    public final void count(String value) {
        // Any non-zero license status lifts the cap.
        final boolean unlimited = LicenseLoader.getLicenseStatus() != 0;

        for (Match match = (new Regex(PATTERN, 0)).match(value); match.success(); match = match.nextMatch()) {
            increment(match.getGroups().get(1).getValue());

            // Checked after each increment, so the loop ends as soon as the dictionary holds 3000
            // keys.
            if (!unlimited && counts.size() >= 3000) {
                break;
            }
        }
    }

    private void increment(String value) {
        // A new value starts at 1; a value already seen is raised by 1.
        if (!counts.containsKey(value)) {
            counts.addItem(value, Integer.valueOf(1));
        } else {
            counts.set_Item(value, counts.get_Item(value) + 1);
        }
    }
}
