/*
 * Fetches one message body as a stream and copies it into an output supplied by the caller. The
 * message is addressed by name or, when no name is set, by numeric index. The four constructors
 * differ only in the manager type and in which address they store. execute builds an
 * ImapBodyStreamCommand for that address, runs it and copies the first returned stream, if there
 * is one.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

/**
 * Streams fetch task
 */
class StreamFetchTask extends ConnectionTask {

    private String name;
    /**
     * Left at 0 by the name constructors and used only when name is null or empty.
     */
    private int index;
    private final Stream output;
    private final boolean closeOutput;

    public StreamFetchTask(IConnection manager, Stream output, boolean closeOutput, String name) {
        super(StringDecoder.decode(new byte[]{}), manager);
        this.name = name;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    public StreamFetchTask(EmailClient manager, Stream output, boolean closeOutput, String name) {
        super(StringDecoder.decode(new byte[]{}), manager);
        this.name = name;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    public StreamFetchTask(IConnection manager, Stream output, boolean closeOutput, int index) {
        super(StringDecoder.decode(new byte[]{}), manager);
        this.index = index;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    public StreamFetchTask(EmailClient manager, Stream output, boolean closeOutput, int index) {
        super(StringDecoder.decode(new byte[]{}), manager);
        this.index = index;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    @Override
    void execute() {
        try {
            String value = name;
            if (value == null) {
                value = "";
            }
            // A null or empty name selects the index path, so a name constructor given "" fetches
            // index 0.
            if ("".equals(StringUtils.emptyIfNull(value))) {
                ImapBodyStreamCommand bs = new ImapBodyStreamCommand(this, true, new int[]{index});
                bs.process();
                if (bs.getStreams().length > 0) {
                    StreamCopier.copyStream(bs.getStreams()[0], output);
                }
            } else {
                ImapBodyStreamCommand bs = new ImapBodyStreamCommand(this, 1, new String[]{name});
                bs.process();
                if (bs.getStreams().length > 0) {
                    StreamCopier.copyStream(bs.getStreams()[0], output);
                }
            }
        } finally {
            // Runs even when the fetch throws, so the output is disposed whenever closeOutput was
            // requested.
            if (closeOutput && output != null) {
                output.dispose();
            }
        }
    }
}
