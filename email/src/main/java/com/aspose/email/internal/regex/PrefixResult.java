package com.aspose.email.internal.regex;

/**
 * The prefix that a pattern matched at the start of a text (see Formatter.parsePrefix).
 */
public class PrefixResult {
    private final String prefix;

    PrefixResult(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
