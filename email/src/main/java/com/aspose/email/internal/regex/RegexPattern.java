package com.aspose.email.internal.regex;

/**
 * A Regex under the name some callers use.
 */
public class RegexPattern extends Regex {
    public RegexPattern(String pattern) {
        super(pattern);
    }

    public RegexPattern(String pattern, int options) {
        super(pattern, options);
    }
}
