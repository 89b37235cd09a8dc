/*
 * Fetches one message body, chosen by a message id string or by a sequence number, and copies the
 * first stream returned into the caller's output stream. The id constructors leave the sequence
 * number at 0 and the sequence-number constructors leave the id null. startCore picks its path by
 * whether the id is blank.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class FetchToStreamCommand extends CompletableImapOperation {
    private String text;
    private int sequenceNumber;
    private final Stream outputStream;
    private final boolean disposeStream;

    public FetchToStreamCommand(IConnection connection, Stream stream, boolean autoDispose, String messageId) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        text = messageId;
        this.outputStream = stream;
        this.disposeStream = autoDispose;
    }

    public FetchToStreamCommand(EmailClient client, Stream stream, boolean autoDispose, String messageId) {
        super(EncodedStrings.decode(new byte[]{}), client);
        text = messageId;
        this.outputStream = stream;
        this.disposeStream = autoDispose;
    }

    public FetchToStreamCommand(IConnection connection, Stream stream, boolean autoDispose, int sequenceNumber) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.sequenceNumber = sequenceNumber;
        this.outputStream = stream;
        this.disposeStream = autoDispose;
    }

    public FetchToStreamCommand(EmailClient client, Stream stream, boolean autoDispose, int sequenceNumber) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.sequenceNumber = sequenceNumber;
        this.outputStream = stream;
        this.disposeStream = autoDispose;
    }

    @Override
    void startCore() {
        try {
            // A null id is treated as empty, and an id made only of whitespace also falls back to
            // the sequence-number fetch.
            String messageId = text == null ? "" : text;
            if ("".equals(StringHelper.trim(messageId))) {
                FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, true, new int[]{sequenceNumber});
                command.execute();
                // If the fetch yields no streams, the output is left untouched and no error is
                // raised.
                if (command.getStreams().length > 0) {
                    StreamCopier.copy(command.getStreams()[0], outputStream);
                }
            } else {
                FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, 1, new String[]{text});
                command.execute();
                if (command.getStreams().length > 0) {
                    StreamCopier.copy(command.getStreams()[0], outputStream);
                }
            }
        } finally {
            // Runs even when the fetch throws, so with autoDispose set the output stream is
            // disposed on every path.
            if (disposeStream && outputStream != null) {
                outputStream.dispose();
            }
        }
    }
}
