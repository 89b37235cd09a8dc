package com.aspose.email.internal.regex;

/**
 * A regular expression match, under the name some callers use (every Match is one).
 */
public interface MatchItem {
    String getValue();

    GroupCollection getGroups();
}
