package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.FormatException;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between values and their XML Schema text.
 */
public final class XmlConvert
{
    private XmlConvert()
    {
    }

    /** "true" or "false". */
    public static String toXmlBoolean(boolean value)
    {
        return value ? "true" : "false";
    }

    /**
     * An XML Schema boolean: "true" or "1", "false" or "0", with white space around them allowed;
     * anything else throws FormatException.
     */
    public static boolean parseXmlBoolean(String text)
    {
        String s = text == null ? null : trimWhitespace(text);
        if ("true".equals(s) || "1".equals(s))
        {
            return true;
        }
        if ("false".equals(s) || "0".equals(s))
        {
            return false;
        }
        throw new FormatException("'" + text + "' is not a valid boolean value.");
    }

    /** The parts of the text between runs of XML white space (space, tab, CR, LF), without empty ones. */
    public static String[] splitWhitespace(String text)
    {
        List<String> parts = new ArrayList<String>();
        int start = -1;
        for (int i = 0; i <= text.length(); i++)
        {
            boolean space = i == text.length() || isWhitespace(text.charAt(i));
            if (space && start >= 0)
            {
                parts.add(text.substring(start, i));
                start = -1;
            }
            else if (!space && start < 0)
            {
                start = i;
            }
        }
        return parts.toArray(new String[0]);
    }

    private static boolean isWhitespace(char c)
    {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    static String trimWhitespace(String text)
    {
        int start = 0;
        int end = text.length();
        while (start < end && isWhitespace(text.charAt(start)))
        {
            start++;
        }
        while (end > start && isWhitespace(text.charAt(end - 1)))
        {
            end--;
        }
        return text.substring(start, end);
    }
}
