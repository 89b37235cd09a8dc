/*
 * Fetches one attachment of an IMAP message through a small state machine. In state 2,
 * validateResponse finds the entity part for the key in the message structure. advance then copies
 * that part's id and encoding into the inherited fields and moves to state 1. There
 * validateResponse wraps the fetched body in an Attachment. advance and validateResponse share
 * part2 and the lock, so part2 must be set before advance reads it after the wait in state 2.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class ImapAttachmentFetcher extends FetchBodyCommand
{

    /**
     * Returns null until validateResponse has handled state 1.
     */
    public final Attachment decodeBody()
    {
        return attachment;
    }

    private final String key;
    // Used to store fetched entity part.

    private volatile EntityPart part2;
    // Result of the fetch operation.

    private volatile Attachment attachment;

    public ImapAttachmentFetcher(CompletableImapOperation container, int tag, String key) 
    {
        super(container);

        // A null or empty key is rejected here, before any state runs.
        if (StringHelper.isNullOrEmpty(key))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }

        this.tag = tag;
        this.key = key;

    }

    /** 
 Implements the state machine that executes commands on buffer.
 
*/
    @Override
    public void advance()
    {
        switch (currentState())
        {
            // All done processing.
            case 2147483647:
                complete();
                break;
            case 0:// Start point.

                // Waiting for the command to start.
                lock.reset();

                lastState();

                pushState(2);
                break;
            case 2:
                // The wait lasts until the structure response is handled. The lock is reset
                // afterwards so that the wait in state 1 blocks again.
                lock.waitOne();

                lastState();

                lock.reset();

                // part2 was set by validateResponse in state 2. Its part id and transfer encoding
                // go into the inherited text and compression fields before the body is requested.
                text = part2.getPartId();
                compression = part2.getEncoding();

                pushState(1);
                break;
            case 1:
                lock.waitOne();

                lastState();
                break;
        }

    }



    /** 
 Validates server response.
 
*/
    @Override
    public void validateResponse()
    {
        try
        {
            super.validateResponse();

            switch (currentState())
            {
                case 1:
                    // Without a content type, the attachment is named by the part id; otherwise it
                    // is built from the content type.
                    attachment = part2.getContentType() == null ? new Attachment(body, part2.getPartId()) : new Attachment(body, part2.getContentType());
                    lastState();
                    break;
                case 2:
                    // A null result means the response part is not an EntityNode, and that is
                    // treated as a failure.
                    EntityNode entityNode = ResponseCodeFormatter.as(part, EntityNode.class);
                    if (entityNode == null)
                    {
                        throw new ImapException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
                    }

                    // An exact lookup comes first, then a fallback lookup. ImapException names the
                    // key only if both return null.
                    part2 = entityNode.findPart(key);

                    if (part2 == null)
                    {
                        part2 = entityNode.findPartFallback(key);
                        if (part2 == null)
                        {
                            throw new ImapException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{key}));
                        }
                    }

                    break;
            }

        }
        catch (java.lang.RuntimeException ex)
        {
            // Runtime exceptions raised above are wrapped in an ImapException with a fixed
            // message.
            throw new ImapException("An error has arisen while command is sent.", ex);
        }

    }
}
