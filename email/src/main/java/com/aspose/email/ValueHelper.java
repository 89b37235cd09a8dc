package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class ValueHelper {
    /**
     * Removes several character sequences and all spaces, then replaces one sequence with a line feed.
     *
     * @param value the given string
     * @return the pre-processed string
     */
    static String stripWhitespace(String value) {
        if (value == null) {
            return null;
        }

        String tmp = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), "");
        tmp = StringHelper.replace(tmp, StringDecoder.decode(new byte[]{}), "");
        tmp = StringHelper.replace(tmp, " ", "");
        tmp = StringHelper.replace(tmp, StringDecoder.decode(new byte[]{}), "\n");

        return tmp;
    }

    /**
     * Replaces line feeds with another sequence.
     *
     * @param value the given string
     * @return the pre-processed string
     */
    static String stripNewlines(String value) {
        if (value == null) {
            return null;
        }

        return StringHelper.replace(value, "\n", StringDecoder.decode(new byte[]{}));
    }

    /**
     * Finds the value in the given array.
     *
     * @param params array of <key=value> pairs
     * @param key    lookup key
     * @return value or null if not found
     */
    static String findValue(String[] params, String key) {
        for (int i = 0; i < params.length; i++) {
            String[] segments = StringHelper.split(params[i], '=');

            if (StringHelper.compare(segments[0], key, true) == 0) {
                return segments[1];
            }
        }

        return null;
    }

    /**
     * Parses a date string into a {@link DateTime} instance.
     *
     * @param value the formatted date string
     * @return the {@link DateTime} instance
     */
    static DateTime parseDateTime(String value) {
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        long utc = StringHelper.endsWith(value, "") ? 1L : 0L;

        String normalized = StringHelper.replace(value, "", "");

        if (StringHelper.indexOf(normalized, "") == -1) {
            normalized = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{});
        }

        String compact = StringHelper.replace(normalized, "", "");

        try {
            DateTime result = DateTime.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.insert(StringHelper.substring(compact, 4, 4), 2, "-"), "-", StringHelper.substring(compact, 0, 4), " ", StringHelper.insert(StringHelper.insert(StringHelper.substring(compact, 8, 6), 4, ":"), 2, ":")}), CultureProvider.getDefault());
            result = DateTime.specifyKind(result, utc);

            return result;
        } catch (FormatException e) {
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{normalized}));
        }
    }

}
