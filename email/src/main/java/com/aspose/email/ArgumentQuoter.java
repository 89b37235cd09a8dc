package com.aspose.email;

/**
 * Writes IMAP command arguments as quoted strings.
 */
final class ArgumentQuoter
{
    private ArgumentQuoter()
    {
    }

    /**
     * Encloses the value in double quotes; the double quotes and backslashes in it are escaped with a
     * backslash.
     */
    static String quote(String value)
    {
        if (value == null)
        {
            return null;
        }

        StringBuilder result = new StringBuilder(value.length() + 2);
        result.append('"');
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '"' || c == '\\')
            {
                result.append('\\');
            }
            result.append(c);
        }
        result.append('"');
        return result.toString();
    }
}
