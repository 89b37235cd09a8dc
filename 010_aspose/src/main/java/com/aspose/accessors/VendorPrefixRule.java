/*
 * Pairs one VendorPrefix keyword with one compiled pattern per prefix string. For a given value it
 * reports whether any of those prefixes starts it, and what text follows.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;
import com.aspose.slides.runtime.convert.text.regex.RegexPattern;

public class VendorPrefixRule
{
    private VendorPrefix keyword = new VendorPrefix();
    private RegexPattern[] patterns;

    /**
     * The patterns keep the order of the prefixes argument, and tryMatch tries them in that order,
     * stopping at the first success.
     */
    public VendorPrefixRule(VendorPrefix keyword, String... prefixes)
    {
        this.keyword = keyword;
        patterns = new RegexPattern[ArrayUtil.wrap(prefixes).getLength()];
        for (int i = 0; i < ArrayUtil.wrap(prefixes).getLength(); i++)
        {
            String prefix = prefixes[i];
            // each prefix is anchored at the start of the input
            patterns[i] = new RegexPattern(StringHelper.concat("\\G", prefix), 66);
        }
    }

    public VendorPrefix getKeyword()
    {
        return keyword;
    }

    /**
     * groups must be non-null with at least one slot. On success slot 0 gets the remainder, and on
     * failure it gets null. Example: with prefixes "-ms-" and "mso-", the value "mso-filter" fails
     * the first pattern and matches the second, giving true and "filter".
     */
    public boolean tryMatch(String value, String[] groups)
    {
        for (RegexPattern pattern : patterns)
        {
            RegexMatch match = pattern.match(value);
            if (match.isSuccess())
            {
                // keep the text after the matched prefix
                groups[0] = StringHelper.substring(value, match.getLength());
                return true;
            }
        }

        groups[0] = null;
        return false;
    }
}
