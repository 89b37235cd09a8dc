/*
 * Fetches message content over POP3 for messages given either as sequence numbers or as existing
 * Pop3MessageInfo entries. It returns the collection with unique IDs and messages filled in. run
 * first makes sure unique IDs are available, then starts one Pop3TopCommand per message before
 * waiting on any of them. It stores each fetched message on the entry at the matching index.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class Pop3MessagesFetchOperation extends AsyncCommand {

    /**
     * Passed unchanged as the second argument of every TOP command.
     */
    private final int baseIndex = 1;
    private Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();

    public Pop3MessagesFetchOperation(IConnection connection, Iterable<Integer> sequenceNumbers, boolean byIndex) {
        super(zbfb.a(new byte[]{}), connection);
        if (sequenceNumbers != null) {
            for (int i : sequenceNumbers) {
                // Each sequence number becomes a new entry in input order; duplicate numbers
                // become separate entries.
                messages.addItem(new Pop3MessageInfo(i, null));
            }
        }
    }

    public Pop3MessagesFetchOperation(EmailClient client, Iterable<Integer> sequenceNumbers, boolean byIndex) {
        super(zbfb.a(new byte[]{}), client);
        if (sequenceNumbers != null) {
            for (int i : sequenceNumbers) {
                messages.addItem(new Pop3MessageInfo(i, null));
            }
        }
    }

    public Pop3MessagesFetchOperation(IConnection connection, Iterable<Pop3MessageInfo> infoList, int zero) {
        super(zbfb.a(new byte[]{}), connection);
        if (infoList != null) {
            for (Pop3MessageInfo messageInfo : infoList) {
                messages.addItem(messageInfo);
            }
        }
    }

    public Pop3MessagesFetchOperation(EmailClient client, Iterable<Pop3MessageInfo> infoList, int zero) {
        super(zbfb.a(new byte[]{}), client);
        if (infoList != null) {
            for (Pop3MessageInfo messageInfo : infoList) {
                messages.addItem(messageInfo);
            }
        }
    }

    @Override
    void run() {
        // With no messages nothing is sent, and the empty collection is the result.
        if (messages.size() == 0) {
            setResult(this.messages);
            return;
        }

        Pop3Channel holder = (Pop3Channel) this.getChannel();
        // When the channel has no connection object, a UIDL command runs first. Unique IDs are
        // then copied onto the entries by sequence number, but only if a connection exists
        // afterwards.
        if (holder.getConnection() == null) {
            UidlCommand uidlCommand = new UidlCommand(this);
            uidlCommand.run();
        }

        if (holder.getConnection() != null) {
            for (Pop3MessageInfo i : this.messages) {
                i.setUniqueId(holder.getConnection().getUniqueId(i.getSequenceNumber()));
            }
        }

        // Start all TOP commands first, then wait for each of them
        Dictionary commandsDic = new Dictionary<>();

        // The key is the entry's index, not its sequence number, so duplicate sequence numbers
        // each get their own command and their own result.
        for (int i = 0; i < messages.size(); i++) {
            Pop3TopCommand cmd = new Pop3TopCommand(this, this.messages.get_Item(i).getSequenceNumber(), this.baseIndex);
            commandsDic.addItem(Integer.valueOf(i), cmd.beginRun(null, null));
        }

        for (KeyValuePair pair : (Iterable<KeyValuePair>) commandsDic) {
            Pop3TopCommand cmd = (Pop3TopCommand) pair.getValue();
            // Waiting follows the dictionary's iteration order, and each message is stored on the
            // entry whose index is the key.
            cmd.waitForCompletion();
            this.messages.get_Item((Integer) pair.getKey()).setMessage(cmd.getMessage());
        }

        setResult(this.messages);
    }
}
