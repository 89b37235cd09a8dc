/*
 * Fetches whole RFC822 messages by UID and exposes the message literal as a stream. The stream
 * stays null when no reply carries a literal.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class ImapUidFetchMessageCommand extends ImapUidFetchCommand {
    public ImapUidFetchMessageCommand(ImapClient2 session, String uidSet) {
        super(session);
        this.sequenceSet = uidSet;
    }

    public Stream getStream() {
        return stream;
    }

    @Override
    public String getArguments() {
        // For the uid set 3:5 the arguments are 3:5 (RFC822).
        return StringHelper.format("{0} (RFC822)", new Object[]{sequenceSet});
    }

    @Override
    public void onComplete() {
        int index;

        // Every response is examined, and each kind 2 response with a literal replaces the stream,
        // so the last literal wins.
        for (index = 0; index < getResponses().length; index++) {
            switch (getResponses()[index].getKind()) {
                case 2: {
                    if (getResponses()[index].getLiteral() != null)
                        stream = new ImapLiteralStream(getResponses()[index].getLiteral());
                    break;
                }
                case 3: {
                    if (getResponses()[index].getLength() == 0) {
                        // A kind 3 response whose length is 0 aborts with an ImapException
                        // carrying that length and its text.
                        throw new ImapException(getResponses()[index].getLength(), getResponses()[index].getText());
                    }
                    break;
                }
            }
        }
    }

    private Stream stream;
    private String sequenceSet;
}
