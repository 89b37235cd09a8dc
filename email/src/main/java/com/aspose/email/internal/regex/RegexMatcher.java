package com.aspose.email.internal.regex;

/** A {@link Regex} under the name its callers use. */
public class RegexMatcher extends Regex {

    public RegexMatcher(String pattern) {
        super(pattern);
    }

    public RegexMatcher(String pattern, int options) {
        super(pattern, options);
    }
}
