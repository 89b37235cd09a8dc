package com.aspose.email.internal.regex;

/** A {@link Regex} under the name its callers use. */
public class RegexEngine extends Regex {

    public RegexEngine(String pattern) {
        super(pattern);
    }
}
