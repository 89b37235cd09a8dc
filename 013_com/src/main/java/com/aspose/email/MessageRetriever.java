/*
 * Retrieves one POP3 message's raw data into a stream supplied by the caller. executeCore first
 * resolves a non-blank message id to a sequence number with Pop3LookupUid, which replaces
 * messageNumber. It then runs MessageDataCommand for that number against the stream and sets the
 * stream as the result. When disposeStream is true, the stream is disposed in a finally block
 * after both success and failure.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeCaster;

/**
 * POP3 command to retrieve message raw data.
 */
class MessageRetriever extends Pop3Command {
    /**
     * Not final, because a resolved message id overwrites it; the id constructors leave it at 0
     * until then.
     */
    private int messageNumber;

    private final com.aspose.email.system.io.Stream stream;

    /**
     * When true, the stream is disposed before executeCore returns, including the stream just set
     * as the result.
     */
    private final boolean disposeStream;

    private String messageId;

    public MessageRetriever(com.aspose.email.IConnection conn,
        int messageNumber, com.aspose.email.system.io.Stream stream,
        boolean disposeStream) {
        super(ByteStringDecoder.decode(new byte[]{}), conn);
        this.messageNumber = messageNumber;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public MessageRetriever(com.aspose.email.EmailClient client,
        int messageNumber, com.aspose.email.system.io.Stream stream,
        boolean disposeStream) {
        super(ByteStringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public MessageRetriever(IConnection conn,
                            String messageId,
                            com.aspose.email.system.io.Stream stream,
        boolean disposeStream) {
        super(ByteStringDecoder.decode(new byte[]{}), conn);
        this.messageId = messageId;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public MessageRetriever(EmailClient client,
                            String messageId,
                            com.aspose.email.system.io.Stream stream,
        boolean disposeStream) {
        super(ByteStringDecoder.decode(new byte[]{}), client);
        this.messageId = messageId;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    @Override
    void executeCore() {
        try {
            // If UID is set, resolve its sequence number representation.
            String messageUid = messageId != null ? messageId : "";
            // A null, empty or whitespace-only id keeps the sequence-number path.
            if (!"".equals(StringHelper.trim(messageUid))) {
                final com.aspose.email.Pop3LookupUid o =
                    new com.aspose.email.Pop3LookupUid(this, messageId);
                o.execute();
                // The lookup result is unboxed to int and replaces any number given at
                // construction.
                messageNumber = TypeCaster.unbox(o.getResult(), int.class).intValue();
            }

            // Send the command and read the response.
            final com.aspose.email.MessageDataCommand cmd =
                new com.aspose.email.MessageDataCommand(this, messageNumber, stream);
            cmd.execute();
            setResult(stream);

        } finally {
            if (disposeStream && stream != null)
                stream.dispose();
        }
    }
}
