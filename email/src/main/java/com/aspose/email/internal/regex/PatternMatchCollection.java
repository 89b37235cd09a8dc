package com.aspose.email.internal.regex;

/**
 * The successive matches of a regular expression, under the name Formatter.findAll's callers use.
 */
public class PatternMatchCollection extends MatchCollection {
    PatternMatchCollection() {
    }
}
