/*
 * Static text helpers. compact strips resource fragments and spaces, stripNewlines replaces line
 * feeds, and findValue reads a name=value list. parseDate rearranges a digit string into date text
 * and parses it under the current culture.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Text generalization.
 */
class MailText
{
    /**
     * Removes the configured fragments and all spaces from the text.
     */
    static String compact(String text)
    {
        // A null input gives null, not an exception.
        if (text == null)
        {
            return null;
        }

        String result = StringUtil.replace(text, ResourceStringReader.decodeString(new byte[] {}), "");
        result = StringUtil.replace(result, ResourceStringReader.decodeString(new byte[] {}), "");

        // Spaces are removed before the final replacement, so the text that replacement puts in is
        // kept.
        result = StringUtil.replace(result, " ", "");

        return StringUtil.replace(result, ResourceStringReader.decodeString(new byte[] {}), "\n");
    }

    static String stripNewlines(String text)
    {
        // Each LF is replaced by a resource string; null stays null.
        return (text == null) ? null : StringUtil.replace(text, "\n", ResourceStringReader.decodeString(new byte[] {}));
    }

    /**
     * Finds the value of the first "name=value" token whose name matches, ignoring case.
     */
    static String findValue(String[] tokens, String token)
    {
        // The first matching token wins, so a repeated name returns the earlier value; names are
        // compared ignoring case.
        for (int i = 0; i < tokens.length; i++)
        {
            String[] entry = StringUtil.split(tokens[i], '=');
            if (StringUtil.compare(entry[0], token, true) == 0)
            {
                return entry[1];
            }
        }
        return null;
    }

    /**
     * Parses a compact date/time text into a DateTime.
     */
    static DateTime parseDate(String text)
    {
        // Null text is rejected before any parsing.
        Guard.requireNonNull(text, ResourceStringReader.decodeString(new byte[] {}));
        boolean known = StringUtil.endsWith(text, "");
        String padText = StringUtil.replace(text, "", "");
        if (StringUtil.indexOf(padText, "", StringComparison.Ordinal) == -1)
        {
            padText = StringUtil.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {});
        }
        String str = StringUtil.replace(padText, "", "");
        try
        {
            // rebuilds the digits as "MM-dd-yyyy HH:mm:ss" style text before parsing
            return DateTime.specifyKind(DateTime.parse(StringUtil.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {StringUtil.insert(StringUtil.substring(str, 4, 4), 2, "-"), "-", StringUtil.substring(str, 0, 4), " ", StringUtil.insert(StringUtil.insert(StringUtil.substring(str, 8, 6), 4, ":"), 2, ":")}), CultureProvider.getCulture()), (known) ? DateTimeKind.Utc : DateTimeKind.Unspecified);
        }
        catch (FormatException e)
        {
            // A parse failure is rethrown as the library's own exception, carrying padText.
            throw new AsposeException(StringUtil.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {padText}));
        }
    }
}
