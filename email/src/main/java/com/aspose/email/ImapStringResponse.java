/*
 * Copies an IMAP response and, when its status is 1 and it has text, keeps the first group that a
 * regular expression matches in that text.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;

class ImapStringResponse extends ImapResponse {
    private String text;

    ImapStringResponse() {
    }

    ImapStringResponse(ImapResponse response) {
        super(response);
        if (response.getStatus() == 1 && response.getText() != null) {
            PatternMatch match = PatternMatcher.match(response.getText(), ResourceStringReader.decodeString(new byte[]{}));
            // With no match, another status, or no text, text stays null and getText2 returns
            // null.
            if (match.isSuccess()) {
                this.text = match.getGroups().get(1).getValue();
            }
        }
    }

    final String getText2() {
        return this.text;
    }
}
