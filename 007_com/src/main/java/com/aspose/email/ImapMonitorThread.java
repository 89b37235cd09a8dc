/*
 * An IMAP command driven by an integer state that send and checkSuccess move forward. In state 0,
 * send writes the folder path plus a command word and moves to 1. An offset-0 reply in state 1
 * moves to 2. In state 2, each reply is stored, passed to notifyHandler and signalled on
 * responseReady. In state 3, send writes a closing line and moves to 4. Offset 2 with index 0 or
 * 16 finishes in state 5, and offset 1 with index 4 moves to state 6 and throws. Other tasks share
 * the message list, folder and handler through locked or volatile accessors.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapMonitorThread extends ImapCommand {
    /**
     * Starts unset. It stays set until the waiting task resets it, so each state-2 reply wakes the
     * waiting task once.
     */
    private final ManualResetEvent responseReady = new ManualResetEvent(false);
    /**
     * Takes codes 0 to 6 as described above. Every read and write goes through stateLock.
     */
    private volatile int state;
    private final Object stateLock = new Object();
    private volatile ImapLiteral[] responses = new ImapLiteral[0];

    private volatile ImapMessageInfoCollection messageInfos;
    private final Object messagesLock = new Object();

    private volatile String selectedFolder;
    private volatile ImapMonitoringEventHandler monitoringHandler;

    EventHandler notifyHandler;

    public final Event messagesChanged = new ImapMonitorEvent(this);

    public ImapMonitorThread(CancelableCommand outer) {
        super(StringDecoder.decode(new byte[]{}), outer);
    }

    @Override
    public int getWaitTimeout() {
        // 300000 ms, which is five minutes.
        return 300000;
    }

    final int getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    final void setState(int state) {
        synchronized (stateLock) {
            this.state = state;
        }
    }

    @Override
    public void waitForTurn() {
        // After completedHandler is signalled, the completed flag is cleared in states 0 to 3, set
        // in states 4 and 5, and left as it is in state 6.
        completedHandler.waitOne();

        switch (getState()) {
            case 0:
            case 1:
            case 2:
            case 3:
                setCompleted(false);
                break;

            case 4:
            case 5:
                setCompleted(true);
                break;

            case 6:
                break;
        }
    }

    @Override
    public void send() {
        try {
            TextBuilder builder = new TextBuilder();

            switch (getState()) {
                case 0:
                    builder.append(getFolderPath());
                    builder.append(' ');
                    builder.append(StringDecoder.decode(new byte[]{}));
                    builder.append(lineEnd);

                    getStream().write(builder.build());
                    setState(1);
                    // Cleared here so that the next waitForTurn blocks until completedHandler is
                    // signalled again.
                    completedHandler.reset();
                    break;

                case 3:
                    builder.append(StringDecoder.decode(new byte[]{}));
                    builder.append(lineEnd);

                    getStream().write(builder.build());
                    setState(4);
                    setCompleted(true);
                    break;

                // States 1, 2, 4, 5 and 6 write nothing. The 100 ms pause stops repeated send
                // calls from spinning.
                default:
                    ThreadUtil.sleep(100);
                    break;
            }
        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    @Override
    public void checkSuccess() {
        // The last element of the converted reply is treated as the main response. A null or empty
        // result is rejected as invalid.
        ImapLiteral[] literals = (ImapLiteral[]) ResponseCodeFormatter.convert(this.getResult(), ImapLiteral[].class);
        ImapLiteral mainResponse = literals != null && literals.length > 0 ? literals[literals.length - 1] : null;
        if (mainResponse == null)
            throw new ImapException("Imap server returned an invalid response.");

        // Offset 1 with index 4 marks the command completed in state 6 before throwing.
        // ImapMonitorTask treats state 6 as a signal to select and run again.
        if (mainResponse.getOffset() == 1 && mainResponse.getIndex() == 4) {
            setState(6);
            setCompleted(true);
            throw new IOException(mainResponse.getQuotedText());
        }

        // Offset 2 ends the command. Index 0 or 16 finishes normally in state 5, and any other
        // index raises ImapException carrying that index.
        if (mainResponse.getOffset() == 2) {
            if (mainResponse.getIndex() == 0 || mainResponse.getIndex() == 16) {
                setState(5);
                setCompleted(true);
            } else
                throw new ImapException(mainResponse.getIndex(), mainResponse.toString());
        } else {
            switch (getState()) {
                // In state 0, replies that match neither rule above are ignored.
                case 0:
                    break;

                case 1:
                    // State 1 accepts only offset 0, which moves to state 2 where replies are
                    // streamed to listeners. Any other offset is an error.
                    if (mainResponse.getOffset() == 0)
                        setState(2);
                    else
                        throw new ImapException(mainResponse.getIndex(), mainResponse.toString());
                    break;

                case 2:
                    // The reply array is stored before listeners are notified and before the event
                    // is set.
                    responses = literals;
                    if (notifyHandler != null)
                        notifyHandler.invoke(this, new EventArgs());
                    responseReady.set();
                    break;
            }
        }
    }

    public final ImapMessageInfoCollection getMessageInfos() {
        synchronized (messagesLock) {
            return messageInfos;
        }
    }

    public final void setMessageInfos(ImapMessageInfoCollection value) {
        synchronized (messagesLock) {
            messageInfos = value;
        }
    }

    public final String getSelectedFolder() {
        return selectedFolder;
    }

    public final void setSelectedFolder(String value) {
        selectedFolder = value;
    }

    public final ManualResetEvent getResponseReady() {
        return responseReady;
    }

    public final ImapMonitoringEventHandler getMonitoringHandler() {
        return monitoringHandler;
    }

    public final void setMonitoringHandler(ImapMonitoringEventHandler value) {
        monitoringHandler = value;
    }
}
