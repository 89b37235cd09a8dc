/*
 * IMAP FETCH of the full RFC822 message for one sequence number, which wraps the first literal
 * response in an ImapLiteralStream exposed by getMessage.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ObjectConverter;

class FetchRfc822Command extends FetchCommand {
    private ImapLiteralStream messageStream;
    private int sequenceNumber;

    public FetchRfc822Command(ImapClient2 imapClient, int sequenceNumber) {
        super(imapClient);
        this.sequenceNumber = sequenceNumber;
    }

    public ImapLiteralStream getMessage() {
        return this.messageStream;
    }

    @Override
    public String getArguments() {
        // Sequence number 7 gives "7 (RFC822)".
        return StringHelper.format("{0} (RFC822)", new Object[]{ObjectConverter.box(Integer.valueOf(this.sequenceNumber))});
    }

    @Override
    public void onComplete() {
        // Scans in order and stops at the first kind-2 or kind-3 response; if neither appears,
        // getMessage returns null.
        for (int i = 0; i < getResponses().length; i++) {
            switch (getResponses()[i].getKind()) {
                case 2:
                    // The stream is not disposed here; getMessage hands it to the caller.
                    this.messageStream = new ImapLiteralStream(getResponses()[i].getLiteral());
                    return;
                case 3:
                    if (getResponses()[i].getLength() == 0) {
                        throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getText());
                    }
                    return;
                default:
                    break;
            }
        }
    }
}
