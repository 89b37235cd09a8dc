/*
 * Fetches one named attachment of a message part over IMAP as a state machine built on
 * ImapPartParser. process first pushes state 2. The response handled in state 2 finds the wanted
 * entity in the multipart part headers, by name or by content id, and keeps it in fetchState.
 * process then copies that entity's content id and transfer encoding into the parser and pushes
 * state 1. The state-1 response turns the fetched content into the Attachment returned by
 * getAttachment.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

class ImapAttachmentFetch
        extends
        ImapPartParser
{
    private final String partName2;
    /**
     * fetchState and attachment are volatile, so values stored while a response is handled are
     * visible to process and getAttachment on another thread.
     */
    private volatile MimeEntity fetchState;
    private volatile Attachment attachment;

    public ImapAttachmentFetch(NotifyingOperation operation, int partNumber, String name)
    {
        super(operation);
        // A null or empty name is rejected because it is the key searched for in the part headers.
        if (StringUtil.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.partNumber = partNumber;
        this.partName2 = name;
    }

    public final Attachment getAttachment()
    {
        return this.attachment;
    }

    @Override
    public void process()
    {
        switch (this.peekState())
        {
            case 0:
                this.signal.reset();
                this.peekLastState();
                this.pushState(2);
                break;
            case 1:
                this.signal.waitOne();
                this.peekLastState();
                break;
            case 2:
                // Waits on the signal before reading fetchState, which only the state-2 response
                // sets, and resets the signal before moving to state 1.
                this.signal.waitOne();
                this.peekLastState();
                this.signal.reset();
                this.partName = this.fetchState.getContentId();
                this.transferEncoding = this.fetchState.getTransferEncodingType();
                this.pushState(1);
                break;
            // (1 << 31) - 1 wraps to Integer.MAX_VALUE, which is the terminal state that calls
            // finish.
            case (1 << 31) - 1:
                this.finish();
        }

    }

    @Override
    public void processResponse()
    {
        try
        {
            super.processResponse();
            switch (peekState())
            {
                case (1 << 0):
                    // Without a content type, the Attachment constructor that takes the entity's
                    // content id is used instead.
                    if (fetchState.getContentType() == null)
                    {
                        this.attachment = new Attachment(this.content, this.fetchState.getContentId());
                    }
                    else
                    {
                        this.attachment = new Attachment(this.content, this.fetchState.getContentType());
                    }
                    peekLastState();
                    return;
                case (1 << 1):
                    // The part headers must be multipart. The lookup tries the name first and
                    // falls back to the content id, and it throws ImapException when neither
                    // matches.
                    MultipartEntity2 multipart = TypeCaster.safeCast(partHeaders, MultipartEntity2.class);
                    if (multipart == null)
                    {
                        throw new ImapException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    }
                    fetchState = multipart.findByName(partName2);
                    if (fetchState == null)
                    {
                        fetchState = multipart.findByContentId(partName2);
                        if (fetchState == null)
                        {
                            throw new ImapException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{partName2}));
                        }
                    }
            }
        }
        catch (RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }
}
