/*
 * Wraps an ImapIdleCommand to watch one folder, handing it the folder name and event handler.
 * startCore prepares the message collection, selects the folder and runs the inner command. When
 * messages are supplied, they become the collection and the inner signal is set at once; otherwise
 * the folder is selected and searched to build the collection. A runtime failure of the inner
 * command is recorded with fail and reported to the error handler with the folder name, the error
 * and the current messages.
 */
package com.aspose.email;

class ImapMonitorCommand extends ImapCommandBase2
    {
        private final ImapIdleCommand monitor;
        private final ImapMonitoringErrorEventHandler errorHandler;
        private final ImapMessageInfoCollection messageInfos;

        public ImapMonitorCommand(ImapSession session, String folderName, ImapMonitoringEventHandler handler, ImapMonitoringErrorEventHandler errorHandler, ImapMessageInfoCollection messageInfos)
        {
            super(XorStringDecoder.decode(new byte[]{}), session);
            setSession(session);
            // The inner command receives this object as its completion handler.
            this.monitor = new ImapIdleCommand(this);
            this.monitor.setFolderName(folderName);
            this.monitor.setEventHandler(handler);
            this.errorHandler = errorHandler;
            this.messageInfos = messageInfos;
        }

        @Override
        public int getTimeoutMillis()
        {
            // Same one-day timeout as the inner command: 86,400,000 ms.
            return 86400 * 1000;
        }

        @Override
        void startCore()
        {
            // The collection is built before the select below, so with no supplied messages the
            // folder is selected twice: once for the search and once here.
            this.monitor.setMessages(createMessageCollection());

            if (this.messageInfos != null)
            {
                // With supplied messages the signal is already set before the inner command
                // starts.
                this.monitor.getSignal().set();
            }

            new ImapSelectFolderTask(this, this.monitor.getFolderName()).execute();

            try
            {
                // Only RuntimeException is caught here, and after it is reported it is not
                // rethrown.
                this.monitor.execute();
            }
            catch (RuntimeException e)
            {
                fail(e);

                // The error args carry whatever collection the inner command holds when the
                // failure happens.
                ImapMonitoringErrorEventArgs args = new ImapMonitoringErrorEventArgs(this.monitor.getFolderName(), e, this.monitor.getMessages());
                this.errorHandler.invoke(this, args);
            }
        }

        private ImapMessageInfoCollection createMessageCollection()
        {
            if (this.messageInfos != null)
            {
                return this.messageInfos;
            }

            new ImapSelectFolderTask(this, this.monitor.getFolderName()).execute();

            ImapSearchTask task = new ImapSearchTask(this, null, 0L, false, null, true);
            task.execute();
            // The search result is cast to ImapMessageInfoCollection, so a result of another type
            // throws ClassCastException.
            return (ImapMessageInfoCollection) task.getResult();
        }

        public final ImapIdleCommand getMonitor()
        {
            return this.monitor;
        }
    }
