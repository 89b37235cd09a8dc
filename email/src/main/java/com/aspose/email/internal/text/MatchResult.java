package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.GroupCollection;

/**
 * A regular expression match, under the name some callers use (every regex Match is one).
 */
public interface MatchResult {
    boolean isSuccess();

    String getValue();

    GroupCollection getGroups();
}
