package com.aspose.email.internal.regex;

/**
 * A captured group of a match, under the name some callers use (every Group is one).
 */
public interface MatchGroup {
    String getValue();
}
