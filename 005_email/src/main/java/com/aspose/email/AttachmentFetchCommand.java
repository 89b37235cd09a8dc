/*
 * Retrieves one attachment of a message over IMAP with a small state machine split between
 * processState and validateResponse. processState walks a stack of states: start (0) pushes 2 to
 * get the part structure, state 2 waits on syncEvent, copies the located part's name and encoding
 * into inherited fetch fields and pushes 1, and state 1 waits for the content. validateResponse
 * handles the state on top: in state 2 it finds the part by id or name, and in state 1 it builds
 * the Attachment from bodyStream. decodeBody returns null until state 1 has been validated.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Fetches a single attachment of a message
/// </summary>
class AttachmentFetchCommand extends ImapFetchCommand2
{
    //--------------------------------------------------------
    // Private stuff
    //--------------------------------------------------------
    private final String attachmentId;
    /**
     * Written by validateResponse in state 2 and read by processState after waitOne; volatile
     * makes that write visible if the two methods run on different threads.
     */
    private volatile MimePart2 attachmentPart;
    /**
     * Set only when state 1 is validated, so it stays null if processing stops earlier.
     */
    private volatile Attachment attachment;

    /**
     * Returns the built attachment, or null if the content state was never validated.
     */
    public final Attachment decodeBody()
    {
        return attachment;
    }

    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------


    public AttachmentFetchCommand(CompletableImapOperation parent, int processedItem, String attachmentId)
    {
        super(parent);

        // A null or empty id could never match a part in validateResponse, so it is rejected
        // before any state is run.
        if (StringHelper.isNullOrEmpty(attachmentId))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{(byte)0x1A, (byte)0xD7, (byte)0xDF, (byte)0xEF, (byte)0xFF, (byte)0xA0, (byte)0x61, (byte)0xEB, (byte)0xB1, (byte)0xDB, (byte)0xFF, (byte)0x7A, (byte)0xC8, (byte)0x77, (byte)0x37, (byte)0xEF, (byte)0xE9, (byte)0xC8, (byte)0xC1, (byte)0x78, (byte)0xBD, (byte)0xB4, (byte)0xBE, (byte)0x7A, (byte)0x92, (byte)0x47, (byte)0x2B, (byte)0x80}));
        }
        // The item number is kept in the inherited errorCode field, so here that field holds an
        // item number rather than an error status.
        this.errorCode = processedItem;
        this.attachmentId = attachmentId;
    }

    //--------------------------------------------------------
    // Command processing logic
    //--------------------------------------------------------
    @Override
    public void processState()
    {
        // peekState reads the top of the state stack without removing it; each case calls
        // getLastState to drop its own state before it pushes the next one.
        switch (peekState())
        {
            // Integer.MAX_VALUE marks disposal, and finish ends the command.
            case 2147483647: // disposal
                finish();
                break;
            case 0: // start processing
                // The event is reset before state 2 is pushed, so the waitOne in state 2 blocks
                // until it is set again.
                syncEvent.reset();
                getLastState();

                pushState(2);
                break;


            case 2: // headers are retrieved
                // After this wait, the code relies on validateResponse having already found
                // attachmentPart for state 2.
                syncEvent.waitOne();
                getLastState();


                // The event is reset again so the wait in state 1 blocks until the content
                // response arrives.
                syncEvent.reset();

                // The part's name and transfer encoding go into the inherited mailboxName4 and
                // contentEncoding fields before state 1 is pushed, so the content fetch that
                // follows uses this part.
                mailboxName4 = attachmentPart.getName2();
                contentEncoding = attachmentPart.getEncodingType();
                pushState(1);
                break;
            case 1: // content retrieved
                // State 1 is the last step and pushes nothing, leaving the stack with whatever
                // lies below it.
                syncEvent.waitOne();
                getLastState();
                break;

            default: // unknown state
                break;
        }
    }

    /**
     * Any RuntimeException, including the ImapExceptions thrown below, is wrapped in an
     * ImapException with a fixed message and the original as cause, so callers see one exception
     * type.
     */
    @Override
        public void validateResponse()
    {
    try {

            // Base validation runs first and supplies the entity and bodyStream that the cases
            // below read.
            super.validateResponse();
            switch (peekState())
            {
                case 1:
                    // The content type takes precedence: a part with no content type is built from
                    // bodyStream and its name, and any other part from bodyStream and its content
                    // type.
                    attachment = (attachmentPart.getContentType() == null) ? new Attachment(bodyStream, attachmentPart.getName2()) : new Attachment(bodyStream, attachmentPart.getContentType());

                    // State 1 is removed only after the attachment has been built.
                    getLastState();
                    break;
                case 2:
                    // get headers from response

                    MimePartContainer mainPart = com.aspose.email.internal.types.TypeCast.safeCast(entity, MimePartContainer.class);
                    // Any entity that is not a MimePartContainer fails here, because the part
                    // lookups below need a container.
                    if (mainPart == null)
                    {
                        throw new ImapException(ResourceStringDecoder.decode(new byte[]{(byte)0x50, (byte)0x59, (byte)0x9B, (byte)0xDF, (byte)0xB2, (byte)0xE3, (byte)0xD5, (byte)0x6C, (byte)0xF3, (byte)0x31, (byte)0xB0, (byte)0x15, (byte)0xBC, (byte)0xDE, (byte)0x81, (byte)0x39, (byte)0xA8, (byte)0x27, (byte)0x4E, (byte)0x0F, (byte)0xC6, (byte)0xC5, (byte)0x4F, (byte)0x95, (byte)0xEC, (byte)0xF2, (byte)0xBC, (byte)0x2E, (byte)0x8E, (byte)0x76}), ResourceStringDecoder.decode(new byte[]{(byte)0xA2, (byte)0xE3, (byte)0x63, (byte)0x75, (byte)0x9B, (byte)0x04, (byte)0xCB, (byte)0xC9, (byte)0x17, (byte)0x68, (byte)0x32, (byte)0xB7, (byte)0xF9, (byte)0xF6, (byte)0x48, (byte)0xBC, (byte)0x70, (byte)0xDB, (byte)0x04, (byte)0xAE, (byte)0xE2, (byte)0x3E, (byte)0x4D, (byte)0x33, (byte)0x97, (byte)0x56, (byte)0x5F, (byte)0x52, (byte)0xBF, (byte)0x53, (byte)0x85, (byte)0x44, (byte)0x20, (byte)0x04, (byte)0xED, (byte)0x50, (byte)0xEB, (byte)0xEB, (byte)0xC3, (byte)0x69, (byte)0x59, (byte)0x8A, (byte)0x4A, (byte)0x5A, (byte)0x2A, (byte)0xA9, (byte)0x75, (byte)0x44, (byte)0x72, (byte)0x25, (byte)0x9E, (byte)0x3D, (byte)0x6A, (byte)0x7E, (byte)0xF5, (byte)0xD3, (byte)0xEA, (byte)0xC0, (byte)0x40, (byte)0xC8, (byte)0xA1, (byte)0x53, (byte)0x15, (byte)0xF9, (byte)0xBF, (byte)0x2B, (byte)0x71, (byte)0x89, (byte)0x73, (byte)0x21, (byte)0x95, (byte)0x0F, (byte)0x31, (byte)0x49, (byte)0x5B, (byte)0xB3, (byte)0xCB, (byte)0x6E, (byte)0xBC, (byte)0xCA, (byte)0x43, (byte)0xB3, (byte)0xC3, (byte)0x9B, (byte)0xAD, (byte)0x14, (byte)0x91, (byte)0xB1, (byte)0xAF, (byte)0x5D, (byte)0x12, (byte)0x67, (byte)0xFC, (byte)0x71, (byte)0x2B, (byte)0xF0, (byte)0xBB, (byte)0x4D, (byte)0x5E, (byte)0xBA, (byte)0xB5, (byte)0x30, (byte)0x98, (byte)0x52, (byte)0x5B, (byte)0xC1, (byte)0x3A, (byte)0x29, (byte)0xBD, (byte)0xA4, (byte)0x23, (byte)0xC4}));
                    }
                    // The id is tried first and the name second, so attachmentId may hold either a
                    // part id or a part name.
                    attachmentPart = mainPart.getPartById(attachmentId);

                    if (attachmentPart == null)
                    {
                         attachmentPart = mainPart.getPartByName(attachmentId);
                        // If neither lookup matches, the exception message is formatted with the
                        // requested id.
                        if (attachmentPart == null)

                            throw new ImapException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{(byte)0xB8, (byte)0xC8, (byte)0x28, (byte)0xB1, (byte)0xFF, (byte)0xE2, (byte)0x9A, (byte)0xBA, (byte)0xBD, (byte)0x06, (byte)0x63, (byte)0x9D, (byte)0xBF, (byte)0x1A, (byte)0xBE, (byte)0xFC, (byte)0xF3, (byte)0x5B, (byte)0x2D, (byte)0x66, (byte)0xE0, (byte)0xE1, (byte)0xC8, (byte)0xC2, (byte)0x4B, (byte)0xF6, (byte)0x65, (byte)0xD4, (byte)0x3D, (byte)0xAF, (byte)0xF1, (byte)0xAA}), new Object[]{attachmentId}));
                    }

                    break;
                default:
                    break;
            }
        }
        catch (RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }

    }
}
