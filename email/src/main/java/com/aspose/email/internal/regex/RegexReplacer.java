package com.aspose.email.internal.regex;

/** A {@link Regex} under the name its callers use. */
public class RegexReplacer extends Regex {

    public RegexReplacer(String pattern) {
        super(pattern);
    }
}
