package com.aspose.email.private_.regex2;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Character;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

/**
 * Rewrites \w into a Unicode-aware class; every other character and escape passes through
 * unchanged, and a trailing lone backslash is kept.
 */
public final class RegexEscaper
{
    public static final String escape(String s)
    {
        // Reserve extra space for every backslash in the string,
        // since an escaped character may expand
        int length = s.length();
        for (int i = 0; i < s.length() ; i ++ )
            if (s.charAt(i) == '\\')
            {
                // The \w expansion is 63 chars, so 100 per backslash covers it without the buffer
                // having to grow.
                length += 100;
            }

        StringBuffer sb = new StringBuffer(length);

        boolean lastWasEscaped = false;

        for (int i = 0; i < s.length(); i++)
        {

            // Get the unicode character

            int c = _String.codePointAt(s, i);

            // If the character is out of the BMP then increment
            // our index again since we are working with its
            // surrogate pair

            if (_String.codePointAt(s, i)>Character.MAX_VALUE)
                i++;

            // A backslash read while escaped goes to default and is re-emitted as \\, so an
            // escaped backslash never opens a new escape.
            if (!lastWasEscaped)
            {
                if (c == '\\')
                {
                    // Time to transition to the escaped state
                    lastWasEscaped = true;
                }
                else
                {
                    // Otherwise, simply append the character.
                    sb.append(_Character.toChars(c));
                }

                // No need to process the escaped state if we aren't
                // in that state, continue the loop
                continue;
            }

            lastWasEscaped = false;

            switch (c)
            {
            // Only lowercase w is rewritten; \W, \d and the rest stay as written.
            case 'w':
                // Expand \w into a Unicode-aware word character class
                sb.append("[\\pL\\pM\\p{Nd}\\p{Nl}\\p{Pc}[\\p{InEnclosedAlphanumerics}&&\\p{So}]]");
                break;
            default:
                // Keep any other escaped character as it is
                sb.append('\\');
                sb.append(_Character.toChars(c));
            }
        }

        // If the Regular Expression had trailing \,
        if (lastWasEscaped)
            sb.append('\\');

        return sb.toString();
    }
}
