/*
 * Checks the responses an IMAP command has gathered and fails on the first one whose offset is 2
 * and index is 4, throwing an ImapException with that index and text. An empty or missing list
 * passes.
 */
package com.aspose.email;

class ResponseVerifier extends ImapCommand
{
    public ResponseVerifier(CompletableImapOperation sender)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), sender);
    }

    @Override
    public void verifyResponse()
    {
        if (getResponses() == null || getResponses().length <= 0) return;

        for (ImapResponse r : getResponses())
        {
            switch (r.getOffset())
            {
                case 2:
                    if (r.getIndex() == 4)
                    {
                        throw new ImapException(r.getIndex(), r.getText());
                    }
                    break;
            }
        }
    }
}
