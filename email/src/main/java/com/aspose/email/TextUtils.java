/*
 * Static helpers for text cleanup and parsing. They strip fixed sequences, swap newlines for a
 * fixed sequence, find an attribute's value among name-value parts, and turn a compact timestamp
 * string into a DateTime. The two cleanup helpers return null for null input.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class TextUtils {

    static String removeWhitespace(String text) {
        if (text == null)
            return null;
        // The three removals run first and the final replacement runs last, so the newlines it
        // inserts are not touched by the removals.
        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(text,
                ByteStringDecoder.decode(new byte[] {}), ""), ByteStringDecoder
                .decode(new byte[] {}), ""), " ", ""),
                ByteStringDecoder.decode(new byte[] {}), "\n");
    }

    static String removeNewlines(String text) {
        return (text == null) ? null : StringHelper.replace(text, "\n", ByteStringDecoder
                .decode(new byte[] {}));
    }

    static String findValue(String[] parts, String attribute) {
        for (int x = 0; x < parts.length; x++) {
            // Each part is split on the character with code 61. A matching part must contain that
            // separator, because the piece after it is read directly. Only the second piece is
            // returned, even if more pieces follow.
            String[] subparts = StringHelper.split(parts[x], (char) 61);
            if (StringHelper.compare(subparts[0], attribute, true) == 0)
                return subparts[1];
        }
        return null;
    }

    static DateTime parseDateTime(String input) {
        ArgumentGuard.checkNotNull(input, ByteStringDecoder.decode(new byte[] {}));
        // flag1 records whether the raw input ends with a fixed suffix before the input is
        // rewritten. Later it picks kind 1 instead of 0 for specifyKind.
        boolean flag1 = StringHelper.endsWith(input, "");
        input = StringHelper.replace(input, "", "");
        if (StringHelper.indexOf(input, "", StringComparison.Ordinal) == -1) {
            input = StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {});
        }
        String minutes = StringHelper.replace(input,
                "", "");

        try {
            // minutes needs at least 14 characters. The parse string takes four characters from
            // offset 4, four from offset 0, then six from offset 8, each group with separators
            // inserted. The result is parsed with the default code page.
            return DateTime.specifyKind(DateTime.parse(
                    StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
                    new Object[] { StringHelper.insertSeparator(StringHelper.substring(minutes, 4, 4), 2, "-"),
                            "-", StringHelper.substring(minutes, 0, 4), " ",
                            StringHelper.insertSeparator(StringHelper.insertSeparator(StringHelper.substring(minutes,
                                    8, 6), 4, ":"), 2, ":") }),
                    CodePageFactory.getDefault()), (flag1) ? 1 : 0);
        } catch (FormatException e) {
            // A parse failure becomes an AsposeException whose message includes the input after
            // the earlier rewriting, not the original argument.
            throw new com.aspose.email.AsposeException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
                    new Object[] { input }));
        }
    }
}
