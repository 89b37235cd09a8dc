/*
 * Long-running command whose progress is an integer state guarded by a lock. sendCommand at state
 * 0 writes the mailbox value plus a decoded command and moves to 1. At state 3 it writes a decoded
 * line and moves to 4, and in any other state it only pauses. processResponse moves state 1 to 2
 * on an offset-0 reply, and at state 2 it stores each batch, fires the monitoring hook and sets
 * the signal. An accepted offset-2 reply ends the command at state 5, and an offset-1 reply with
 * index 16 ends it at 6 with an IOException. The owner supplies the folder name, message
 * collection and handler through the accessors.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapIdleCommand extends ImapCommand
    {
        /**
         * Manual-reset event, initially unset, that is set after each batch handled at state 2;
         * dispose closes it.
         */
        private final ManualResetEvent signal = new ManualResetEvent(false);
        /**
         * Progress values: 0 initially, 1 after the first write, 2 after the first offset-0 reply,
         * 4 after the closing line, 5 on an accepted offset-2 reply, 6 on the fatal reply. State 3
         * makes sendCommand write the closing line. The field is read and written only through
         * getState and setState.
         */
        private volatile int state;
        private final Object stateLock = new Object();

        /**
         * Latest batch received at state 2; each batch replaces the previous one instead of being
         * appended, and the array starts empty.
         */
        private volatile ImapResponse[] responses = new ImapResponse[0];

        /**
         * Message collection kept for the owner, guarded by messageInfosLock.
         */
        private volatile ImapMessageInfoCollection messageInfos;
        private final Object messageInfosLock = new Object();
        private volatile String folderName;
        private volatile ImapMonitoringEventHandler monitoringHandler;
        /**
         * Package-visible hook assigned by MonitoringEventImpl; processResponse calls it at state
         * 2 whenever it is non-null.
         */
        EventHandler invokeHandler;

        public ImapIdleCommand(CompletableImapOperation handler)
        {
            super(XorStringDecoder.decode(new byte[]{}), handler);
        }

        @Override
        public int getTimeoutMillis()
        {
            // One day: 86400 seconds times 1000 gives 86,400,000 ms.
            return 86400 * 1000;
        }

        final int getState()
        {
            synchronized (this.stateLock)
            {
                return this.state;
            }
        }

        final void setState(int value)
        {
            synchronized (this.stateLock)
            {
                this.state = value;
            }
        }

        @Override
        public void waitForReady()
        {
            // Blocks until the inherited eventLock is set; sendCommand resets it after the state-0
            // write, so this call waits for the lock to be set again.
            this.eventLock.waitOne();

            // States 0 to 3 clear the canceled flag and states 4 and 5 set it; state 6 and any
            // other value leave it unchanged.
            switch (getState())
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    setCanceled(false);
                    break;

                case 4:
                case 5:
                    setCanceled(true);
                    break;
            }
        }

        @Override
        public void sendCommand()
        {
            try
            {
                ByteWriter buffer = new ByteWriter();

                int state = getState();
                switch (state)
                {
                    case 0:
                        // State 0 writes getMailbox(), a space, a decoded command word and the
                        // line terminator as a single write.
                        buffer.appendString(getMailbox());
                        buffer.appendChar(' ');
                        buffer.appendString(XorStringDecoder.decode(new byte[]{}));
                        buffer.appendString(lineTerminator);
                        getBaseSession().write(buffer.toByteArray());
                        // Moving to 1 before resetting eventLock means the next waitForReady
                        // blocks until the lock is set again.
                        setState(1);
                        this.eventLock.reset();
                        break;

                    case 3:
                        // State 3 writes one decoded line, moves to 4 and marks the command
                        // canceled immediately.
                        buffer.appendString(XorStringDecoder.decode(new byte[]{}));
                        buffer.appendString(lineTerminator);
                        getBaseSession().write(buffer.toByteArray());
                        setState(4);
                        setCanceled(true);
                        break;

                    default:
                        // Any other state writes nothing and only pauses for 100 ms.
                        ThreadIdAllocator.waitOnEvent(100);
                        break;
                }
            }
            catch (RuntimeException e)
            {
                // Runtime failures while writing are rethrown as ImapException with the cause
                // kept.
                throw new ImapException("An error has arisen while command is sent.", e);
            }
        }

        @Override
        public void processResponse()
        {
            ImapResponse[] data = TypeHelper.tryCast(getResponseData(), ImapResponse[].class);

            // Only the last response of the batch decides the transition; a null or empty batch is
            // rejected just below.
            ImapResponse lastResponse = data != null && data.length > 0 ? data[data.length - 1] : null;

            if (lastResponse == null)
            {
                throw new ImapException("Imap server returned an invalid response.");
            }

            // An offset-1 reply with index 16 is terminal: state 6, canceled, and the reply text
            // is raised as an IOException.
            if (lastResponse.getOffset() == 1 && lastResponse.getIndex() == 16)
            {
                setState(6);
                setCanceled(true);
                throw new IOException(lastResponse.getText());
            }
            // An offset-2 reply ends the command. Index 1 or 65536 is accepted as state 5 and
            // marked canceled, and any other index is raised as ImapException.
            if (lastResponse.getOffset() == 2)
            {
                if (lastResponse.getIndex() != 1 && lastResponse.getIndex() != 65536)
                {
                    throw new ImapException(lastResponse.getIndex(), lastResponse.toString());
                }
                setState(5);
                setCanceled(true);
                return;
            }

            int state = getState();
            // States other than 1 and 2 ignore the reply once the checks above have passed.
            switch (state)
            {
                // At state 1 the reply must have offset 0 and moves the command to 2, where later
                // batches are delivered.
                case 1:
                    if (lastResponse.getOffset() != 0)
                    {
                        throw new ImapException(lastResponse.getIndex(), lastResponse.toString());
                    }

                    setState(2);
                    break;

                case 2:
                    // The batch is stored, then the hook runs, then the signal is set. Anyone
                    // waiting on the signal therefore wakes only after the hook has returned.
                    this.responses = data;

                    if (invokeHandler != null)
                    {
                        invokeHandler.invoke(this, new EventArgs());
                    }

                    this.signal.set();
                    break;
            }
        }

        public final ImapMessageInfoCollection getMessages()
        {
            synchronized (this.messageInfosLock)
            {
                return this.messageInfos;
            }
        }

        public final void setMessages(ImapMessageInfoCollection value)
        {
            synchronized (this.messageInfosLock)
            {
                this.messageInfos = value;
            }
        }

        public final String getFolderName()
        {
            return this.folderName;
        }

        public final void setFolderName(String value)
        {
            this.folderName = value;
        }

        /**
         * Building this event installs its forwarder as invokeHandler. Because invokeHandler has
         * no initializer of its own, that assignment made during field initialization is kept, and
         * subscribers are called from processResponse.
         */
        public final Event<EventHandler> monitoringEvent = new MonitoringEventImpl(this);

        public final ManualResetEvent getSignal()
        {
            return this.signal;
        }

        public final ImapMonitoringEventHandler getEventHandler()
        {
            return this.monitoringHandler;
        }

        public final void setEventHandler(ImapMonitoringEventHandler value)
        {
            this.monitoringHandler = value;
        }

        @Override
        public void dispose()
        {
            super.dispose();
            // The signal belongs to this command and is closed after the base disposal.
            this.signal.close();
        }
    }
