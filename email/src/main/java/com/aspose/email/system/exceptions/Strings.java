/*
 * Expands composite-format strings for this package's exception messages in a single left-to-right
 * scan. Literal characters are copied, doubled braces collapse to one, and each "{n}" item is
 * replaced by the string form of args[n].
 */
package com.aspose.email.system.exceptions;

/**
 * Composite formatting of the exception messages of this package: "{0}", "{1}"... are replaced by the
 * string form of the arguments; "{{" and "}}" stand for single braces.
 */
final class Strings
{
    private Strings()
    {
    }

    static String format(String format, Object[] args)
    {
        StringBuilder result = new StringBuilder(format.length() + 16);
        int i = 0;
        while (i < format.length())
        {
            char c = format.charAt(i);
            // Doubled braces are tested before a single '{', so "{{0}}" gives the text "{0}" and
            // not an argument.
            if (c == '{' && i + 1 < format.length() && format.charAt(i + 1) == '{')
            {
                result.append('{');
                i += 2;
            }
            else if (c == '}' && i + 1 < format.length() && format.charAt(i + 1) == '}')
            {
                result.append('}');
                i += 2;
            }
            else if (c == '{')
            {
                // The item ends at the first '}' after the brace; a '{' with no later '}' throws
                // FormatException.
                int end = format.indexOf('}', i);
                if (end < 0)
                    throw new FormatException("Input string was not in a correct format.");
                String item = format.substring(i + 1, end);
                int stop = item.length();
                // Everything from the first ',' or ':' on is dropped, so "{1,5:X}" uses only index
                // 1 and ignores the width and format parts.
                for (int k = 0; k < item.length(); k++)
                {
                    if (item.charAt(k) == ',' || item.charAt(k) == ':')
                    {
                        stop = k;
                        break;
                    }
                }
                int index;
                try
                {
                    index = Integer.parseInt(item.substring(0, stop).trim());
                }
                catch (NumberFormatException e)
                {
                    throw new FormatException("Input string was not in a correct format.");
                }
                // A null array or an index outside it, such as "{2}" with two arguments, throws
                // FormatException.
                if (args == null || index < 0 || index >= args.length)
                    throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                Object arg = args[index];
                // A null argument adds nothing to the text.
                result.append(arg == null ? "" : arg.toString());
                i = end + 1;
            }
            else
            {
                // A lone '}' reaches this branch and is copied as it is.
                result.append(c);
                i++;
            }
        }
        return result.toString();
    }
}
