/*
 * Static helpers for the delimited text used by StringItemList. escape rewrites semicolons,
 * commas, newlines, double quotes and one decoded pattern into replacement sequences, and unescape
 * maps such sequences back. The remaining helpers format, unquote or null-guard single values.
 */
package com.aspose.email;

class TextEscaper
{

    public static final String DEFAULT_TEXT = StringDecoder.decode(new byte[]
        {});

    /**
     * A null argument returns a decoded default string without formatting; any other object is
     * formatted through a decoded pattern.
     */
    public static String formatText(Object obj)
    {
        if (obj != null)
        {
            return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]
                {}), new Object[]
                {
                    obj
                });
        }
        else
        {
            return StringDecoder.decode(new byte[]
                {});
        }
    }

    public static String unquote(String value)
    {
        // strip the quotes only when the value is enclosed by them
        if (value != null && (value.length() >= 2) && ((value.charAt(0) == '"') && (value.charAt(value.length() - 1) == '"')))
        {
            // For a four-character value made of a quote, a, b and a quote, the call receives 1
            // and 2.
            return com.aspose.email.internal.util.StringUtils.substring(value, 1, value.length() - 2);
        }
        return value;
    }

    public static String escape(String s)
    {
        if (s == null)
            return null;
        // The replacements run in a fixed order, starting with the decoded pattern. Each later
        // step sees the output of the earlier ones, so reordering them can change the result.
        return com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(s, StringDecoder.decode(new byte[]
            {}),
            StringDecoder.decode(new byte[]
            {})), ";", StringDecoder.decode(new byte[]
            {})), ",", StringDecoder.decode(new byte[]
            {})), "\n", StringDecoder.decode(new byte[]
            {})), "\"", StringDecoder.decode(new byte[]
            {}));
    }

    public static String unescape(String s)
    {
        // Two different decoded sequences both map back to a newline, and the final replacement
        // works on the output of all the earlier ones.
        if (s == null)
            return null;
        // reverses escape()
        return com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.replace(s, StringDecoder.decode(new byte[]
            {}), "\""), StringDecoder.decode(new byte[]
            {}), "\n"), StringDecoder.decode(new byte[]
            {}), "\n"), StringDecoder.decode(new byte[]
            {}), ","), StringDecoder.decode(new byte[]
            {}), ";"), StringDecoder.decode(new byte[]
            {}),
            StringDecoder.decode(new byte[]
            {}));
    }

    /**
     * Unlike formatText, null gives an empty string and any other value uses its own toString.
     */
    public static String toStringOrEmpty(Object obj)
    {
        if (obj == null)
        {
            return "";
        }
        return obj.toString();
    }
}
