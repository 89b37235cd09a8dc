/*
 * Fills in POP3 message information for a list of sequence numbers or for given Pop3MessageInfo
 * objects, and sets that same collection as the task result. doExecute first makes sure the worker
 * has a UIDL listing, then copies the matching listing entry into each message. It starts one
 * Pop3RetrieveCommand per message before waiting on any of them, and applies each result back by
 * list index.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;

class Pop3MessageInfoTask extends Pop3TaskBase {
    private final int mode = 1;
    private Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();
    /**
     * Each sequence number becomes a Pop3MessageInfo with a null second argument, to be filled in
     * by doExecute; a null iterable leaves the list empty.
     */
    public Pop3MessageInfoTask(IConnection connection, Iterable<Integer> messages, boolean readonly) {
        super(StringDecoder.decode(new byte[] {}), connection);
        if (messages != null) {
            for (int sequenceNumber : messages)
                this.messages.addItem(new Pop3MessageInfo(sequenceNumber, null));
        }
    }

    public Pop3MessageInfoTask(EmailClient client, Iterable<Integer> messages, boolean readonly) {
        super(StringDecoder.decode(new byte[] {}), client);
        if (messages != null) {
            for (int sequenceNumber : messages)
                this.messages.addItem(new Pop3MessageInfo(sequenceNumber, null));
        }
    } 
    
    public Pop3MessageInfoTask(IConnection connection, Iterable<Pop3MessageInfo> messageInfo, int mode) {
        super(StringDecoder.decode(new byte[] {}), connection);
        if (messageInfo != null) {
            for (Pop3MessageInfo info : messageInfo)
                messages.addItem(info);
        }
    }
    
    public Pop3MessageInfoTask(EmailClient client, Iterable<Pop3MessageInfo> messageInfo, int mode) {
        super(StringDecoder.decode(new byte[] {}), client);
        if (messageInfo != null) {
            for (Pop3MessageInfo info : messageInfo)
                messages.addItem(info);
        }
    }

    @Override
    void doExecute() {
        // An empty list finishes at once with the empty collection as the result, and no command
        // is sent.
        if (messages.size() == 0) {
            setResult(messages);
            return;
        }

        ConnectionWorker worker = getWorker();
        // The UIDL command runs only when the worker has no cached listing. If it still has none
        // afterwards, the copy step is skipped and retrieval goes ahead anyway.
        if (worker.getMessageInfos() == null) {
            Pop3UidlCommand command = new Pop3UidlCommand(this);
            command.execute();
        }
        
        if (worker.getMessageInfos() != null) {
            for (Pop3MessageInfo info : messages) {
            	info.copyFrom(worker.getMessageInfos().findBySequenceNumber(info.getSequenceNumber()));
            }
        }
        
        // Keyed by list position so that each finished command can be matched to its message; with
        // three messages the keys are 0, 1 and 2.
        a_2 commands = new a_2<>();
        for (int i = 0; i < messages.size(); i++) {
            Pop3RetrieveCommand command = new Pop3RetrieveCommand(this, messages.get_Item(i).getSequenceNumber(), 1);
            // beginExecute is called for every message before endExecute is called for any, so the
            // retrievals are all started before the first is awaited.
            commands.addItem(Integer.valueOf(i), command.beginExecute(null, null));
        }

        for (h pair : (Iterable<h>) commands) {
            Pop3RetrieveCommand command = (Pop3RetrieveCommand) pair.getValue();
            // endExecute waits for each command in the map's iteration order, and its result is
            // applied to the message at the stored index.
            command.endExecute();
            messages.get_Item((Integer) pair.getKey()).applyResult(command.getResult());
        }
        
        setResult(messages);
    }
}
