package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * A regular expression match (see ParseResult).
 */
public class RegexMatch extends PatternMatch {
    RegexMatch() {
        super();
    }

    RegexMatch(Matcher m, String input) {
        super(m, input);
    }
}
