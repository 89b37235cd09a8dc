/*
 * Converts text to and from HTML and URL forms through static, stateless helpers, and null input
 * gives null in all four entry points. encodeHtml replaces characters one at a time. decodeHtml
 * scans for '&name;' spans and asks decodeEntity for their text. The URL pair hands the work to
 * the JDK form encoder and decoder.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * HTML and URL encoding of text (as System.Web.HttpUtility): HTML encoding escapes &amp;, &lt;, &gt;,
 * double and single quotes; HTML decoding reads those and numeric character references back; URLs are
 * encoded in UTF-8 with '+' for a space.
 */
final class WebEncoding
{
    private WebEncoding()
    {
    }

    static String encodeHtml(String text)
    {
        if (text == null)
        {
            return null;
        }
        // The builder starts at the input length, which is the final size when nothing needs
        // escaping.
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    result.append("&amp;");
                    break;
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '"':
                    result.append("&quot;");
                    break;
                case '\'':
                    result.append("&#39;");
                    break;
                default:
                    result.append(c);
                    break;
            }
        }
        return result.toString();
    }

    static String decodeHtml(String text)
    {
        // Text without any '&' is returned as is, with no copy.
        if (text == null || text.indexOf('&') < 0)
        {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            // A name needs at least one character, so "&;" and a lone '&' are kept literally. When
            // decoding fails, only the '&' is copied and scanning continues at the next character.
            // For example, "a&lt;b" finds end 4 at i 1, decodes "lt" to "<" and resumes at 5.
            String decoded = end > i + 1 ? decodeEntity(text.substring(i + 1, end)) : null;
            if (decoded == null)
            {
                result.append(c);
                i++;
            }
            else
            {
                result.append(decoded);
                i = end + 1;
            }
        }
        return result.toString();
    }

    private static String decodeEntity(String name)
    {
        // Names are matched case-sensitively, so "&AMP;" stays as written.
        if ("amp".equals(name))
        {
            return "&";
        }
        if ("lt".equals(name))
        {
            return "<";
        }
        if ("gt".equals(name))
        {
            return ">";
        }
        if ("quot".equals(name))
        {
            return "\"";
        }
        if ("apos".equals(name))
        {
            return "'";
        }
        if ("nbsp".equals(name))
        {
            return "\u00a0";
        }
        // In numeric references, "#65" and "#x41" both give "A". A bad number or an invalid code
        // point throws IllegalArgumentException, which becomes null.
        if (name.length() > 1 && name.charAt(0) == '#')
        {
            try
            {
                boolean hex = name.charAt(1) == 'x' || name.charAt(1) == 'X';
                int code = hex ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
                return new String(Character.toChars(code));
            }
            catch (IllegalArgumentException e)
            {
                return null;
            }
        }
        return null;
    }

    static String urlEncode(String text)
    {
        if (text == null)
        {
            return null;
        }
        try
        {
            return URLEncoder.encode(text, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this does not occur.
            throw new IllegalStateException(e);
        }
    }

    static String urlDecode(String text)
    {
        if (text == null)
        {
            return null;
        }
        try
        {
            return URLDecoder.decode(text, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
