/*
 * Sends a batch command one entry per sendNext call, popping entries from a stack in their
 * original order. A raw-byte entry is written as is with the line terminator. The first text entry
 * is also prefixed with the mailbox, the command name and optional name and target parts.
 * waitForReady blocks on the event before each send and re-arms it while further entries remain.
 * processResponses gathers numeric tokens from responses whose offset is 1 into the uid list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.collections.generic.List;

class ImapBatchCommand extends ImapCommand {
    private final GenericStack<TextHolder> pendingEntries;
    private final List<Long> uids = new List<Long>();
    private volatile boolean sent;

    public ImapBatchCommand(CompletableImapOperation operation, TextHolder[] entries) {
        super(StringDecoder.decode(new byte[]{
        }), operation);
        this.pendingEntries = new GenericStack<TextHolder>();
        // Pushing from the end makes the first pop return entries[0].
        for (int i = entries.length - 1; i >= 0; i--) {
            TextHolder entry = entries[i];
            this.pendingEntries.push(entry);
        }
    }

    @Override
    public void waitForReady() {
        eventLock.waitOne();
        if (pendingEntries.size() > 1) {
            // Reset only while more than one entry is pending, so each later send waits for a new
            // signal; before the last send the event is left set.
            eventLock.reset();
        }
        // The entry about to be sent is peeked at. If it is raw bytes and the first response has a
        // nonzero offset, the send is refused with that response's text.
        if (TypeHelper.isInstance(pendingEntries.peek(), EncodedByteArray.class)) {
            ImapResponse resp = this.getResponses()[0];
            if (resp.getOffset() != 0) {
                throw new ImapException(resp.getText());
            }
        }
    }

    @Override
    public void sendNext() {
        final TextHolder entry = pendingEntries.pop();
        ByteWriter writer = new ByteWriter();
        final EncodedByteArray rawEntry = TypeHelper.tryCast(entry, EncodedByteArray.class);
        if (rawEntry != null) {
            writer.appendBytes(rawEntry.getBytes());
            writer.appendString(this.lineTerminator);
        } else {
            // The prefix is written only once, on the first text entry. The volatile flag makes
            // that change visible across threads.
            if (!this.sent) {
                writer.appendString(this.getMailbox());
                writer.appendChar(' ');
                writer.appendString(this.getCommandName());
                writer.appendChar(' ');
                // The support flag is a Boolean that can be null, so it is checked for null before
                // it is unboxed.
                if (this.getSession().getServerInfo().getESearchSupport() != null
                        && this.getSession().getServerInfo().getESearchSupport()
                        && !StringHelper.isNullOrEmpty(entry.getName())) {
                    writer.appendFormat(StringDecoder.decode(new byte[]{
                    }), entry.getName());
                }
                if (entry.getTarget() != null) {
                    writer.appendString(StringDecoder.decode(new byte[]{
                    }));
                    writer.appendString(StringHelper.normalize(entry.getTarget().getName()));
                    writer.appendChar(' ');
                }
                this.sent = true;
            }
            writer.appendString(entry.getText().toString());
            writer.appendString(this.lineTerminator);
        }
        this.getBaseSession().write(writer.toByteArray());
        // After the last entry has been written the command is marked canceled.
        if (pendingEntries.size() == 0) {
            setCanceled(true);
        }
    }

    public final List<Long> getUids() {
        return uids;
    }

    @Override
    public void processResponses() {
        super.processResponses();
        for (ImapResponse resp : this.getResponses()) {
            switch (resp.getOffset()) {
                case 1:
                    final ImapTokenReader tokenReader = resp.createTokenizer();
                    // The first two tokens are skipped. Every later token that parses as an int is
                    // stored as a long, and other tokens are ignored.
                    tokenReader.hasNext();
                    tokenReader.hasNext();
                    while (tokenReader.hasNext()) {
                        int i = 0;
                        int[] tempVar_i = new int[]{0};
                        boolean tempVar_boolean = IntHelper.tryParse(tokenReader.getToken(), tempVar_i);
                        i = tempVar_i[0];
                        if (tempVar_boolean) {
                            uids.addItem((long) i);
                        }
                    }
                    break;
            }
        }
    }
}
