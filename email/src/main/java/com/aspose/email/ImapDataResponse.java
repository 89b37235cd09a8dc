/*
 * Wraps a response line. For lines of size 1 with text, it keeps capture group 1 of a pattern
 * match on that text as value; otherwise value stays null.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Pattern2;

class ImapDataResponse extends  ImapResponseLine {

    ImapDataResponse() {
    }

    ImapDataResponse(ImapResponseLine source) {
        super(source);

        if (source.getSize() == 1 && source.getText() != null) {
            Match match = Pattern2.match(source.getText(), zbny.a(new byte[]{}));
            if (match.isSuccess()) {
                this.value = match.getGroups().get(1).getValue();
            }
        }
    }

    final String getValue() {
        return this.value;
    }

    private String value;
}
