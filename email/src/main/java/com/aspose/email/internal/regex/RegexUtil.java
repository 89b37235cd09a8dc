package com.aspose.email.internal.regex;

import java.util.regex.Pattern;

/**
 * Regular expression helpers under the name the vCard reader (VCardStreams) calls.
 */
public final class RegexUtil {

    private RegexUtil() {
    }

    /**
     * Splits the input at every match of the pattern, keeping empty pieces (trailing ones too).
     */
    public static String[] split(String input, String pattern) {
        return Pattern.compile(pattern).split(input, -1);
    }
}
