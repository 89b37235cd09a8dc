/*
 * Fetches one attachment as a state machine in two passes. First it fetches the message structure
 * and finds the part whose content id or file name matches the name. Then it fetches that part's
 * body and wraps it in an Attachment. processState and execute share the state stack, with 2
 * marking the structure pass and 1 the body pass. eventLock makes each step wait for the previous
 * fetch, and part and attachment carry results between passes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

class ImapAttachmentFetch extends ImapFetchBodyCommand {
    private final String partName;
    private volatile MimePartInfo part;
    private volatile Attachment attachment;

    public ImapAttachmentFetch(AsyncCommand2 task, int index, String name) {
        super(task);
        // A name is required because it is the only key used to locate the part.
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[] {}));
        sequenceNumber = index;
        partName = name;
    }

    public final Attachment readBody() {
        return attachment;
    }

    @Override
    public void processState() {
        switch (getTopState()) {
        // The Integer.MAX_VALUE state completes the command.
        case 2147483647:
            completeCommand();
            break;
        case 1:
            eventLock.waitOne();
            getBottomState();
            break;
        // Initial state: clears the event and schedules the structure pass.
        case 0:
            eventLock.reset();
            getBottomState();
            pushState(2);
            break;
        // The section and encoding for the body fetch come from the part found in execute's
        // state-2 branch, so that branch must have run before this one.
        case 2:
            eventLock.waitOne();
            getBottomState();
            eventLock.reset();
            section = part.getFileName();
            process = part.getEncoding();
            pushState(1);
            break;
        }
    }

    @Override
    public void execute() {
        try {
            super.execute();
            switch (getTopState()) {
            case 1:
                // With no content type, the part's file name is used to build the Attachment
                // instead.
                attachment = part.getContentType() == null
                        ? new Attachment(bodyStream, part.getFileName())
                        : new Attachment(bodyStream, part.getContentType());
                getBottomState();
                break;
            case 2:
                MimeContainer container = TypeHelper.safeCast(bodyPart, MimeContainer.class);
                if (container == null)
                    throw new ImapException(ResourceStringReader.decodeString(new byte[] {}),
                            ResourceStringReader.decodeString(new byte[] {}));
                // Looks the part up by content id first and falls back to file name; failing both
                // raises an ImapException naming the part.
                part = container.getPartByContentId(partName);
                if (part == null) {
                    part = container.getPartByFileName(partName);
                    if (part == null)
                        throw new ImapException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] { partName }));
                }
                break;
            }
        } catch (RuntimeException e) {
            // Every runtime failure, including those thrown above, is rethrown as ImapException
            // with the original as its cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }
}
