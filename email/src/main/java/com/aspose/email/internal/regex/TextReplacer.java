package com.aspose.email.internal.regex;

/** A {@link Regex} under the name its callers use. */
public class TextReplacer extends Regex {

    public TextReplacer(String pattern) {
        super(pattern);
    }
}
