/*
 * Runs a long-lived monitoring command as a small state machine and wakes waiting code whenever
 * the server sends an update. sendCommand and processResponse advance the state. State 0 sends the
 * tagged command and moves to 1. A kind 0 reply moves 1 to 2. Each later reply in state 2 is
 * published through the changed event and the signal. State 3 sends a closing line and moves to 4.
 * Terminal replies lead to 5 or 6. The message snapshot, folder and handler are kept here for the
 * tasks that share this command.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapMonitorCommand extends ImapCommand {
    /**
     * Starts unset. processResponse sets it in state 2, and the notify task waits on it and resets
     * it.
     */
    private final ResetEvent signal = new ResetEvent(false);
    private volatile int state;
    private final Object stateLock = new Object();
    /**
     * Latest batch of reply lines, replaced as a whole in state 2.
     */
    private volatile ImapResponseLine[] responses = new ImapResponseLine[0];
    private volatile ImapMessageInfoCollection messages;
    private final Object messagesLock = new Object();
    private volatile String folder;
    private volatile ImapMonitoringEventHandler handler;
    /**
     * Only one subscriber is kept: adding through changed replaces any earlier one.
     */
    EventHandler changedHandler;

    public ImapMonitorCommand(ImapConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    @Override
    public int getTimeout() {
        return 86400000;
    }

    final int getState() {
        int state;
        synchronized (stateLock) {
            state = this.state;
        }
        return state;
    }

    final void setState(int value) {
        synchronized (stateLock) {
            this.state = value;
        }
    }

    @Override
    public void awaitCompletion() {
        waitEvent.waitOne();

        // State 6 matches no case, so completion stays as processResponse set it before throwing.
        switch (getState()) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.setCompleted(false);
                break;
            case 4:
            case 5:
                this.setCompleted(true);
                break;
        }
    }

    @Override
    public void sendCommand() {
        try {
            CommandBuilder builder = new CommandBuilder();

            switch (getState()) {
                case 0:

                    builder.append(getTag());
                    builder.append(' ');
                    builder.append(StringDecoder.decode(new byte[]{}));
                    builder.append(ImapCommand.TERMINATOR);

                    this.getTransport().send(builder.toBytes());

                    setState(1);
                    // waitEvent is reset after the send, so awaitCompletion blocks until later
                    // replies signal it.
                    waitEvent.reset();
                    break;
                case 3:

                    // Sent without a tag, unlike the first line in state 0.
                    builder.append(StringDecoder.decode(new byte[]{}));
                    builder.append(ImapCommand.TERMINATOR);

                    this.getTransport().send(builder.toBytes());

                    this.setState(4);
                    setCompleted(true);
                    break;
                default:
                    // In states with nothing to send, the call waits 100 ms before returning, so
                    // repeated calls do not spin.
                    ThreadUtils.sleep(100);
                    break;
            }
        } catch (RuntimeException e) {
            // Runtime failures while sending are wrapped, with the original kept as cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    @Override
    public void processResponse() {
        // The base result holds the reply lines, and only the last one drives the decisions below.
        // A null cast or an empty array is rejected.
        ImapResponseLine[] currentResponses = TypeCaster.castAs(this.getResult(), ImapResponseLine[].class);
        ImapResponseLine responseItem = currentResponses != null && currentResponses.length > 0
                ? currentResponses[currentResponses.length - 1] : null;

        if (responseItem == null) {
            throw new ImapException("Imap server returned an invalid response.");
        }

        // Kind 1 with status 16 ends monitoring: state 6, completed, and an IOException carrying
        // the line.
        if (responseItem.getKind() == 1
                && responseItem.getStatus() == 16) {
            setState(6);
            setCompleted(true);
            throw new IOException(responseItem.getLine());
        }

        // A kind 2 line with status 1 or 65536 completes normally in state 5. Any other status
        // raises ImapException.
        if (responseItem.getKind() == 2) {
            if (responseItem.getStatus() == 1
                    || responseItem.getStatus() == 65536) {
                setState(5);
                setCompleted(true);
                return;
            }

            throw new ImapException(responseItem.getStatus(), responseItem.toString());
        }

        switch (getState()) {
            case 1:
                // In state 1 only a kind 0 reply is accepted. It moves the command to state 2,
                // where updates are handled.
                if (responseItem.getKind() != 0) {
                    throw new ImapException(responseItem.getStatus(), responseItem.toString());
                }
                setState(2);
                break;
            case 2:
                responses = currentResponses;
                if (changedHandler != null) {
                    changedHandler.invoke(this, new EventArgs());
                }
                // Set after responses and the event, so the notify task wakes only once the new
                // batch is visible and then reloads the folder.
                signal.set();
                break;
        }
    }

    public final ImapMessageInfoCollection getMessages() {
        ImapMessageInfoCollection messages;
        // Reads and writes go through messagesLock because the monitor task sets the snapshot and
        // the notify task reads and replaces it from its own loop.
        synchronized (messagesLock) {
            messages = this.messages;
        }
        return messages;
    }

    public final void setMessages(ImapMessageInfoCollection value) {
        synchronized (messagesLock) {
            this.messages = value;
        }
    }

    public final String getFolder() {
        return this.folder;
    }

    public final void setFolder(String value) {
        this.folder = value;
    }

    public final Event<EventHandler> changed = new Event<EventHandler>() {
        @Override
        public void add(EventHandler value) {
            changedHandler = value;
        }

        @Override
        public void remove(EventHandler value) {
            // Removal clears the handler only when it is the one currently held.
            if (changedHandler == value) {
                changedHandler = null;
            }
        }
    };

    public final ResetEvent getSignal() {
        return this.signal;
    }

    public final ImapMonitoringEventHandler getHandler() {
        return this.handler;
    }

    public final void setHandler(ImapMonitoringEventHandler value) {
        this.handler = value;
    }


    @Override
    public void dispose() {
        super.dispose();
        this.signal.close();
    }
}
