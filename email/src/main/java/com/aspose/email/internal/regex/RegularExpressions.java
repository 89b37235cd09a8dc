package com.aspose.email.internal.regex;

/**
 * The Regex helpers under the name some callers use.
 */
public class RegularExpressions extends Regex {
    public RegularExpressions(String pattern) {
        super(pattern);
    }
}
