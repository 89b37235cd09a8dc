/*
 * An IMAP command whose argument is a formatted string built from the search expression after
 * ArgumentQuoter.quote, with the given operation as parent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapSearchCommand2 extends ImapCommand {
    public ImapSearchCommand2(CompletableImapOperation parent, String expression) {
        super(StringDecoder.decode(new byte[] {}), parent,
                StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { ArgumentQuoter.quote(expression) }));
    }
}
