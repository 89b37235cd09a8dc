/*
 * Escapes markup inside PRE, XMP, PLAINTEXT and TEXTAREA elements, then renames option tags, and
 * returns the rewritten string. escapeUnsafeTags passes each tag name to escapeTagContent. That
 * method finds an opening tag, takes the buffer text from its closing tag onward, and swaps an
 * escaped copy of that text into the whole string. The methods are static and share no state.
 */
package com.aspose.css.defaults;

import com.aspose.css.util.TextUtils;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.convert.text.regex.MatchCollection;
import com.aspose.slides.runtime.convert.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

/**
 * Helper class for HTML escape processing.
 */

public class HtmlEscaper
{
    /**
     * Matches the word option only after "<" or "</" plus up to 80 whitespace characters, and only
     * when a ">" appears later; the lookarounds keep the brackets out of the replacement.
     */
    private static final String OPTION_PATTERN = "(?<=</?\\s{0,80})option(?=[^\\>]*>)";
    private static final String LONE_LESS_THAN_PATTERN = "\\<(?!/?\\w+[^<>]*?\\>)";
    private static final String STRAY_GREATER_THAN_PATTERN = "(?<!\\<[^>]+)\\>";

    /**
     * Each pass works on the previous pass's output, and option tags are renamed only after all
     * escaping.
     */
    public static String escapeUnsafeTags(String value)
    {
        value = escapeTagContent(value, "PRE");
        value = escapeTagContent(value, "XMP");
        value = escapeTagContent(value, "PLAINTEXT");
        value = escapeTagContent(value, "TEXTAREA");
        value = markOptionTags(value);
        return value;
    }

    private static String markOptionTags(String html)
    {
        return Regex.replace(html, OPTION_PATTERN, "MODOPTION");
    }


    /**
     * Returns html unchanged when either argument is null or empty. Non-PRE content has every "<"
     * replaced with "&lt;".
     */
    private static String escapeTagContent(String html, String tagName)
    {
        if (TextUtils.isNullOrEmpty(html))
        {
            return html;
        }

        if (TextUtils.isNullOrEmpty(tagName))
        {
            return html;
        }
        CultureInfo invariantCulture = CultureInfo.getInvariantCulture();
        // Lower-casing here lets the later case-ignoring PRE check match whatever case the caller
        // passed.
        tagName = StringUtils.trim(StringUtils.toLower(tagName, invariantCulture));
        String closeFormat = "/{0}";
        TextBuilder remaining = new TextBuilder(html);
        int current = StringUtils.indexOf(html, tagName, (short) 5);
        String closeTag;

        // A match at index 0 ends the loop, since it has no preceding character to test for "<".
        while (current > 0)
        {
            String preceding = CharHelper.toString(remaining.charAt(current - 1));
            if (StringUtils.equalsIgnoreCase(preceding, "<", (short) 5))
            {
                // Get everything up to and including the next occurrence of the tag name.
                TextBuilder test = remaining.substring(current + tagName.length(), remaining.length() - current - tagName.length());
                // For example, "pre" becomes "/pre", which is searched for in the text after the
                // opening tag name.
                closeTag = StringUtils.format(CultureInfo.getInvariantCulture(), closeFormat, tagName);
                int endAt = StringUtils.indexOf(test.toString(), closeTag, (short) 5);
                // With no closing marker after the opening tag, the loop stops and html is
                // returned as rewritten so far.
                if (endAt < 1)
                {
                    return html;
                }
                // The remaining portion to trim from the internal tags.
                remaining = test.substring(endAt - 1, test.length() - endAt + 1);
                // closeTag now holds the text from the character before the closing marker to the
                // end of the buffer. Every occurrence of that exact text in html is replaced by
                // its escaped form.
                closeTag = remaining.toString();
                String escaped;
                if (!StringUtils.equalsIgnoreCase(tagName, "PRE", (short) 5))
                {
                    escaped = StringUtils.replace(remaining.toString(), "<", "&lt;");
                }
                else
                {
                    // For "<pre>" blocks we attempt to limit the amount/kind of entities used.
                    escaped = escapeStrayLessThan(remaining.toString());
                }
                html = StringUtils.replace(html, closeTag, escaped);
            }
            else
            {
                // The tag name had no "<" before it, so skip past it and search the rest.
                remaining = remaining.substring(current + tagName.length(), remaining.length() - current - tagName.length());
            }

            current = StringUtils.indexOf(remaining.toString(), tagName, (short) 5);
        }

        return html;
    }

    /**
     * Escapes each "<" that is last in the string, or that is not followed by a letter after any
     * spaces and slashes. For example, "</pre>" stays as is because 'p' is a letter, while "< 3"
     * becomes "&lt; 3".
     */
    private static String escapeStrayLessThan(String html)
    {
        if (TextUtils.isNullOrEmpty(html))
        {
            return html;
        }
        final String pattern = "<";
        MatchCollection matches = Regex.matches(html, pattern);
        int offset = 0;

        for (int idx = 0; idx < matches.getCount(); idx++)
        {
            RegexMatch m = matches.get(idx);
            int step = 1;
            boolean shouldEscape = isAtEnd(m, step, offset, html);

            if (!shouldEscape)
            {
                shouldEscape = true;
                char ch = charAtOffset(m, html, step, offset);

                while (!isAtEnd(m, step, offset, html) && (ch == " ".charAt(0) || ch == "/".charAt(0)))
                {
                    ch = charAtOffset(m, html, step, offset);
                    step++;
                }
                shouldEscape = !CharHelper.isLetter(ch);
            }

            if (shouldEscape)
            {
                html = StringUtils.remove(html, m.getIndex() + offset, 1);
                html = StringUtils.insert(html, m.getIndex() + offset, "&lt;");
                // Match indices refer to the original string, and each "&lt;" adds three
                // characters, so later matches shift by three per earlier escape.
                offset = offset + 3;
            }
        }
        return html;
    }

    private static char charAtOffset(RegexMatch m, String html, int step, int offset)
    {
        return html.charAt(m.getIndex() + step + offset);
    }

    private static boolean isAtEnd(RegexMatch m, int step, int offset, String html)
    {
        return m.getIndex() + step + offset == html.length();
    }
}
