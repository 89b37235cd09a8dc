/*
 * Two-step IMAP fetch that downloads one attachment of a message, found by name or by location.
 * The first step (state 2) returns the body structure, from which onComplete picks the matching
 * MIME part. prepare then copies that part's location and transfer encoding into the inherited
 * fields and pushes state 1, whose completion turns the fetched content into an Attachment.
 * prepare and onComplete share the state stack and completionEvent, and prepare waits on that
 * event before moving to the next step.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.system.exceptions.ArgumentException;

class FetchAttachmentCommand extends MultiStepFetchCommand {
    private String attachmentName;
    private MimeEntity attachmentPart;
    private Attachment attachment;

    public FetchAttachmentCommand(ImapClient2 imapClient, int sequenceNumber, String attachmentName) {
        super(imapClient);
        // Rejects a null or empty name before anything is stored.
        if (StringHelper.isNullOrEmpty(attachmentName)) {
            throw new ArgumentException("attachmentName is null or empty");
        }
        this.sequenceNumber = sequenceNumber;
        this.attachmentName = attachmentName;
    }

    public Attachment getAttachment() {
        return this.attachment;
    }

    @Override
    public void prepare() {
        switch (getState()) {
            case 0:
                this.completionEvent.reset();
                // Replaces the initial state 0 with 2, so the first request fetches the body
                // structure.
                popState();
                pushState(2);
                return;
            case 1:
                this.completionEvent.waitOne();
                popState();
                return;
            case 2:
                this.completionEvent.waitOne();
                popState();
                // Reset after the wait so that the part-content step blocks again until its own
                // completion.
                this.completionEvent.reset();
                // attachmentPart was set by onComplete in state 2; the next request needs its
                // location and encoding.
                this.partLocation = this.attachmentPart.getLocation();
                this.encodingType = this.attachmentPart.getEncodingType();
                pushState(1);
                return;
            case Integer.MAX_VALUE:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        try {
            switch (getState()) {
                case 1:
                    super.onComplete();
                    // Without a content type, the part's location is passed instead.
                    this.attachment = this.attachmentPart.getContentType() == null
                            ? new Attachment(this.content, this.attachmentPart.getLocation())
                            : new Attachment(this.content, this.attachmentPart.getContentType());
                    popState();
                    return;
                case 2:
                    super.onComplete();
                    MimeEntityContainer container = ObjectConverter.asType(this.bodyStructure, MimeEntityContainer.class);
                    if (container == null) {
                        throw new ImapException("The message does not contain attachments", "sequenceNumber");
                    }
                    // Name lookup runs first; location lookup runs only when no part has that
                    // name, and the command fails if neither matches.
                    this.attachmentPart = container.findByName(this.attachmentName);
                    if (this.attachmentPart == null) {
                        this.attachmentPart = container.findByLocation(this.attachmentName);
                        if (this.attachmentPart == null) {
                            throw new ImapException(StringHelper.format("The message does not contain the specified attachment: \"{0}\"",
                                    new Object[]{this.attachmentName}));
                        }
                    }
                    return;
                default:
                    return;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from a step is rewrapped with a generic message, with the
            // original as its cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    @Override
    public Object getResult() {
        return getAttachment();
    }
}
