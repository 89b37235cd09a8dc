/*
 * Copies an IMAP response. When the response's length is 0 and its text is non-null, the first
 * capture group of a pattern match on that text is kept as the quoted text. In every other case,
 * and when the match fails, the quoted text stays null.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;

class ImapTextResponse extends ImapResponse {
    private String text;

    ImapTextResponse() {
    }

    ImapTextResponse(ImapResponse response) {
        super(response);

        if (response.getLength() == 0 && response.getText() != null) {
            ImageTagMatch match = ImageTagPattern.match(response.getText(),
                    EncodedStrings.decode(new byte[]{}));
            if (match.isSuccess()) {
                this.text = match.getGroups().getGroup(1).getValue();
            }
        }
    }

    final String buildQuotedText() {
        return text;
    }
}
