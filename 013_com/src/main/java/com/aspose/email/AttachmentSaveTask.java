/*
 * Retrieves one message into a caller-supplied stream through Pop3RetrCommand. The message is
 * picked either by number or by a name that Pop3UidLookupCommand first turns into a number. The
 * task's result is the stream itself. When closeStream is set, the stream is disposed in a finally
 * block, whether retrieval succeeds or throws.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.io.Stream;

/*
 * internal
 */
class AttachmentSaveTask extends ClientTask {
    /**
     * Message ID
     */
    private int messageId;
    private final Stream contentStream;
    private final boolean closeStream;
    /**
     * Set only by the name constructors. When it is null or blank, execute uses messageId as
     * stored.
     */
    private String fileName;

    /**
     * Number constructors leave fileName null, so execute skips the lookup.
     */
    public AttachmentSaveTask(IConnection connection, int messageId, Stream contentStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.messageId = messageId;
        this.contentStream = contentStream;
        this.closeStream = closeStream;
    }

    public AttachmentSaveTask(EmailClient client, int messageId, Stream contentStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.messageId = messageId;
        this.contentStream = contentStream;
        this.closeStream = closeStream;
    }

    /**
     * Name constructors leave messageId at 0 until the lookup result replaces it.
     */
    public AttachmentSaveTask(IConnection connection, String fileName, Stream contentStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.fileName = fileName;
        this.contentStream = contentStream;
        this.closeStream = closeStream;
    }

    public AttachmentSaveTask(EmailClient client, String fileName, Stream contentStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.fileName = fileName;
        this.contentStream = contentStream;
        this.closeStream = closeStream;
    }

    /**
     * Executes the task.
     */
    @Override
    void execute() {
        try {
            // Null counts as empty, and whitespace counts too after trimming. So a name of "   "
            // skips the lookup and retrieves message 0.
            if (!"".equals(StringHelper.trim(fileName != null ? fileName : ""))) {
                Pop3UidLookupCommand uidCommand = new Pop3UidLookupCommand(this, fileName);
                uidCommand.run();
                messageId = TypeCaster.unbox(uidCommand.getResult(), int.class).intValue();
            }

            Pop3RetrCommand command = new Pop3RetrCommand(this, messageId, contentStream);
            command.run();
            // Reached only when run returns normally. If it throws, no result is set, but the
            // finally block still disposes the stream when asked.
            setResult(contentStream);
        } finally {
            // Disposal runs even after a failure, so callers that pass closeStream = true must not
            // reuse the stream afterwards.
            if (closeStream && contentStream != null)

            {
                contentStream.dispose();
            }
        }
    }
}
