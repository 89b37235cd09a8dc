/*
 * Fetches one named attachment of a message over IMAP as a two-stage fetch driven by a state
 * stack. runStep and verifyResponse both branch on the state on top of that stack. Under state 2,
 * verifyResponse finds the wanted part in the message structure and stores it in response. runStep
 * then copies that part's name and encoding into the base command for the next fetch. Under state
 * 1, verifyResponse builds the Attachment from the fetched body stream, and decodeBody hands it
 * back.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;

class AttachmentFetchTask extends ImapFetchCommand2 {
    private final String attachmentId;
    private volatile MimeEntity2 response;
    private volatile Attachment attachment;

    /**
     * A null or empty attachId throws before any field is set. The message number is kept in the
     * inherited responseCode.
     */
    public AttachmentFetchTask(CompletableCommand client, int messageNumber, String attachId) {
        super(client);
        if (StringUtils.isNullOrEmpty(attachId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            this.responseCode = messageNumber;
            this.attachmentId = attachId;
        }
    }

    /**
     * Returns null until verifyResponse has run under state 1.
     */
    public final Attachment decodeBody() {
        return this.attachment;
    }

    @Override
    public void runStep() {
        // The stack moves 0 to 2 to 1. Each step waits on waitEvent for its response before
        // popping its own state.
        switch (peekState2()) {
            case 0:
                waitEvent.reset();
                popState2();
                pushState2(2);
                return;
            case 1:
                waitEvent.waitOne();
                popState2();
                return;
            case 2:
                waitEvent.waitOne();
                popState2();
                waitEvent.reset();
                // Needs response, which verifyResponse set while state 2 was on top. Without that
                // this line throws NullPointerException.
                this.responseText = this.response.getName2();
                this.state = this.response.getEncodingCode();
                pushState2(1);
                return;
            // Only this state reaches finish(). Any other unlisted state returns and does nothing.
            case Integer.MAX_VALUE:
                break;
            default:
                return;
        }

        finish();
    }

    @Override
    public void verifyResponse() {
        try {
            super.verifyResponse();
            switch (peekState2()) {
                case 1:
                    // The content type is preferred. The part's name is the fallback when the
                    // content type is null.
                    this.attachment = this.response.getContentType() == null ? new Attachment(this.bodyStream, this.response.getName2()) : new Attachment(this.bodyStream, this.response.getContentType());
                    popState2();
                    return;
                case 2:
                    MimeContainer container;
                    // The current part must be a container of parts. A single part has no children
                    // to search.
                    if ((container = (MimeContainer) TypeCast.tryCast(this.currentPart, MimeContainer.class)) == null) {
                        throw new ImapException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    }

                    // A match by name comes first. A match by type is tried only when no name
                    // matches.
                    this.response = container.findByName(this.attachmentId);
                    if (this.response == null) {
                        this.response = container.findByType(this.attachmentId);
                        if (this.response == null) {
                            throw new ImapException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.attachmentId}));
                        }
                    }
            }

        } catch (RuntimeException e) {
            // Any runtime failure in verification leaves the command as this one exception, with
            // the cause kept.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }
}
