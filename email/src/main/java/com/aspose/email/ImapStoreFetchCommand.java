/*
 * Fetches one message over IMAP and copies it into a stream supplied by the caller. Constructors
 * set either a folder name or a message number. startCore picks the route from the folder name: a
 * null or blank name fetches by messageNumber, otherwise it fetches by folderName. Each route runs
 * an ImapStreamCommand and copies its first returned stream into the target. When closeStream is
 * true, the target is disposed in a finally block, so it is closed even if the fetch throws.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class ImapStoreFetchCommand extends ImapCommandBase2 {

    /**
     * Null when a message-number constructor is used, which sends startCore down the number route.
     */
    private String folderName;

    /**
     * Stays 0 when a folder-name constructor is used.
     */
    private int messageNumber;

    private final Stream stream;

    private final boolean closeStream;

    public ImapStoreFetchCommand(IConnection connectionManager, Stream stream, boolean closeStream,
                                 String folderName) {
        super(zbmn.a(new byte[]{}), connectionManager);
        this.folderName = folderName;
        this.stream = stream;
        this.closeStream = closeStream;
    }

    public ImapStoreFetchCommand(EmailClient emailClient, Stream stream, boolean closeStream, String folderName) {
        super(zbmn.a(new byte[]{}), emailClient);
        this.folderName = folderName;
        this.stream = stream;
        this.closeStream = closeStream;
    }

    public ImapStoreFetchCommand(IConnection connectionManager, Stream stream, boolean closeStream,
                                 int messageNumber) {
        super(zbmn.a(new byte[]{}), connectionManager);
        this.messageNumber = messageNumber;
        this.stream = stream;
        this.closeStream = closeStream;
    }

    public ImapStoreFetchCommand(EmailClient emailClient, Stream stream, boolean closeStream, int messageNumber) {
        super(zbmn.a(new byte[]{}), emailClient);
        this.messageNumber = messageNumber;
        this.stream = stream;
        this.closeStream = closeStream;
    }

    @Override
    void startCore() {
        try {
            String s = this.folderName;
            if (s == null) {
                // Mapping null to empty lets the single blank check below treat null, "" and
                // whitespace such as "  " the same way.
                s = "";
            }
            if ("".equals(StringHelper.trim(s))) {
                ImapStreamCommand command = new ImapStreamCommand(this, true, new int[] { messageNumber });
                command.execute();
                // An empty stream array leaves the target untouched.
                if (command.getStreams().length > 0)
                    StreamCopyHelper.copy(command.getStreams()[0], stream);
            } else {
                ImapStreamCommand command = new ImapStreamCommand(this, 1, new String[] { folderName });
                command.execute();
                if (command.getStreams().length > 0)
                    StreamCopyHelper.copy(command.getStreams()[0], stream);
            }
        } finally {
            // The null check lets a null target pass without disposal.
            if (closeStream && stream != null) {
                stream.dispose();
            }
        }
    }
}
