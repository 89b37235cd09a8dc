package com.aspose.email.internal.regex;

/**
 * The matches of a regular expression by position, under the name some callers use (every MatchCollection is one).
 */
public interface MatchList {
    int getCount();

    Match get(int index);

    Match getItem(int index);
}
