package com.aspose.email.internal.regex;

/**
 * The successive matches of a regular expression, under the name some callers use (every MatchCollection is one).
 */
public interface RegexMatchCollection extends Iterable<Match> {
}
