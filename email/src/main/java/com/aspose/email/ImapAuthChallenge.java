package com.aspose.email;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;

/**
 * Wraps an IMAP reply. When the reply has index 0 and non-null text, the first capture group of a
 * regex match is kept as continuation data, and buildLiteralString returns it. A non-zero index,
 * null text or no match leaves it null.
 */
class ImapAuthChallenge extends ImapLiteral {
    private String continuationData;

    ImapAuthChallenge() {
    }

    ImapAuthChallenge(ImapLiteral copyFrom) {
        super(copyFrom);
        if (copyFrom.getIndex() == 0 && copyFrom.getText() != null) {
            Match res = Regex.match(copyFrom.getText(), StringDecoder.decode(new byte[]{}));
            if (res.isSuccess())
                continuationData = res.getGroups().get(1).getValue();
        }
    }

    final String buildLiteralString() {
        return continuationData;
    }
}
