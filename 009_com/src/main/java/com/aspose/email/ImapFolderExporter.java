/*
 * Copies IMAP folders and their messages into a PersonalStorage. doExecute first collects the
 * requested folders, plus their subfolders when recursive listing is enabled, keyed by r.e of the
 * name. For each collected folder it creates the matching folder path under the storage root. For
 * a selectable folder it then runs FolderInfoCommand on it, lists its messages and fetches them in
 * batches of up to 100, storing each as a MapiMessage. Every server step goes through
 * runWithRetries. In finally, the folder selected at the start is selected again, and the storage
 * is disposed if this object owns it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;

class ImapFolderExporter extends ImapOperationBase
{
    private final BackupSettings settings;
    private PersonalStorage storage;
    /**
     * When true, doExecute disposes the storage before returning, even on failure.
     */
    private final boolean ownsStorage;

    private ImapFolderInfoCollection folders;

    public ImapFolderExporter(IConnection eventedFetchCommand, ImapFolderInfoCollection folders, PersonalStorage storage, boolean ownsStorage, BackupSettings settings)
    {
        super(StringDecoder.decode(new byte[] {}), eventedFetchCommand);

        this.folders = folders;

        this.storage = storage;
        this.ownsStorage = ownsStorage;
        this.settings = settings;
    }

    public ImapFolderExporter(EmailClient eventedFetchCommand, ImapFolderInfoCollection folders, PersonalStorage storage, boolean ownsStorage, BackupSettings settings)
    {
        super(StringDecoder.decode(new byte[] {}), eventedFetchCommand);

        this.folders = folders;

        this.storage = storage;
        this.ownsStorage = ownsStorage;
        this.settings = settings;
    }

    @Override
    void doExecute()
    {
        // A one-element array lets the anonymous Action in finally read the starting folder.
        ImapFolderInfo[] initialFolder = {null};
        initialFolder[0] = getFetchCommand().getSelectedFolder();
        try
        {
            // The finally block still runs on this throw, so the starting folder is reselected.
            if (storage == null)
            {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

            }

            // Returning here still runs the finally block, so a storage owned by this object is
            // disposed even when there is nothing to export.
            if (folders == null || folders.size() == 0)
            {
                return;
            }

            /* folders keyed by lower-cased name to prevent double exports */
            a_2<String, ImapFolderInfo> resultInfos = new a_2<String, ImapFolderInfo>();

            for (final ImapFolderInfo folder : folders)
            {

                if (!resultInfos.containsKey(r.e(folder.getName())))
                {
                    resultInfos.addItem(r.e(folder.getName()), folder);
                }

                // When recursive, the folder is listed once more with ImapListFoldersTask and
                // every result is merged in. The first folder stored under a key is the one kept.
                if (settings.getExecuteRecursively())
                {
                    ImapListFoldersTask[] listTask = {null};
                    runWithRetries(new Action() {
                        @Override
                        public void invoke() {
                            listTask[0] = new ImapListFoldersTask(ImapFolderExporter.this, null, folder.getName(), false, 0, 0);
                            listTask[0].setDetailed(settings.getExecuteRecursively());
                            listTask[0].execute();
                        }
                    });

                    // listTask[0] is set inside the retry. If every attempt fails, runWithRetries
                    // throws before this loop is reached.
                    for (ImapFolderInfo info1 : (ImapFolderInfoCollection) listTask[0].getResult())
                        if (!resultInfos.containsKey(r.e(info1.getName())))
                        {
                            resultInfos.addItem(r.e(info1.getName()), info1);
                        }
                }
            }
            for (h<String, ImapFolderInfo> j : resultInfos)
            {
                ImapFolderInfo[] folderInfoLocal = {j.getValue()};

                // Falls back to "/" when r.a holds for the server's hierarchy delimiter.
                String delimiter = r.a(folderInfoLocal[0].getHierarchyDelimiter()) ? "/" : folderInfoLocal[0].getHierarchyDelimiter();
                String[] tokens = f.a(folderInfoLocal[0].getName(), delimiter);

                /* find (or create if it does not exist) folder on PST. */
                FolderInfo baseFolder = storage.getRootFolder();
                for (String folderName : tokens)
                {
                    FolderInfo folder = baseFolder.getSubFolder(folderName);
                    if (folder == null)
                        folder = baseFolder.addSubFolder(folderName);
                    baseFolder = folder;
                }

                // Folders that are not selectable get only their storage folder and no messages.
                if (folderInfoLocal[0].getSelectable())
                {
                    ImapFolderExporter exporter = this;
                    runWithRetries(new Action()
                    {
                        @Override
                        public void invoke()
                        {
                            // FolderInfoCommand runs on the folder before the listing and fetches,
                            // which take no folder name.
                            new FolderInfoCommand(exporter, folderInfoLocal[0].getName()).execute();
                        }
                    });

                    ImapListTask[] listTask = {null};
                    runWithRetries(new Action()
                    {
                        @Override
                        public void invoke()
                        {
                            listTask[0] = new ImapListTask(exporter, null, 0L, false, null, true);
                            listTask[0].execute();
                        }
                    });

                    ImapMessageInfoCollection remaining = (ImapMessageInfoCollection) listTask[0].getResult();
                    a_2<Integer, ImapMessageInfo> lookup = new a_2<Integer, ImapMessageInfo>();
                    for (ImapMessageInfo mi : remaining)
                    {
                        lookup.addItem(mi.getSequenceNumber(), mi);
                    }

                    i<ImapMessageInfo> remainingInfos = new i<ImapMessageInfo>(remaining);
                    // Each batch takes up to 100 sequence numbers from the front of the list. For
                    // example, 250 messages are fetched as 100, 100 and 50.
                    while (remainingInfos.size() > 0)
                    {
                        i<Integer> batch = new i<Integer>();
                        int i = 0;
                        while (i < 100 && remainingInfos.size() > 0)
                        {
                            batch.addItem(remainingInfos.get_Item(0).getSequenceNumber());
                            remainingInfos.removeAt(0);
                            i++;
                        }
                        ImapFetchMessagesTask[] fetchCommand = {null};
                        runWithRetries(new Action()
                        {
                            @Override
                            public void invoke()
                            {
                                fetchCommand[0] = new ImapFetchMessagesTask(exporter, batch, 1);
                                fetchCommand[0].execute();
                            }
                        });

                        i<MailMessage> messageList = (i<MailMessage>) fetchCommand[0].getResult();
                        for (MailMessage message : messageList)
                        {
                            // Each message is converted with Unicode format options and added to
                            // the folder reached by the path walk above.
                            MapiMessage mapiMessage = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
                            baseFolder.addMessage(mapiMessage);
                        }
                    }
                }
            }
        }
        finally
        {
            // This is skipped when no folder was selected at the start.
            if (initialFolder[0] != null)
                runWithRetries(new Action()
                {
                    @Override
                    public void invoke()
                    {
                        new FolderInfoCommand(ImapFolderExporter.this, initialFolder[0].getName()).execute();
                    }
                });

            if (storage != null && ownsStorage)
            {
                try
                {
                    storage.dispose();
                    // Clearing the field stops a later call from disposing the same storage again.
                    storage = null;
                }
                catch (RuntimeException ex)
                {
                    // we do not want to throw exception in case not being able to dispose underlying storage
                }
            }

        }
    }

    /**
     * Runs proc up to NumberOfAttemptsToRrepeat + 1 times, so a setting of 2 gives three attempts.
     * It reconnects when the connection state is 3, both before the first attempt and after each
     * failure, and sleeps between attempts. It rethrows the last exception, and the
     * AsposeException created here is thrown only when no attempt runs.
     */
    private void runWithRetries(Action proc)
    {
        if (getFetchCommand().getConnectionState() == 3)
        {
            ImapReconnectTask reconnectingTask = new ImapReconnectTask(this);
            reconnectingTask.execute();
        }
        RuntimeException exception = new AsposeException("Operation failed.");
        for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
        {
            try
            {
                proc.invoke();
                return;
            }
            catch (RuntimeException ex)
            {
                exception = ex;
            }

            if (getFetchCommand().getConnectionState() == 3)
            {
                ImapReconnectTask reconnectingTask = new ImapReconnectTask(this);
                reconnectingTask.execute();
            }

            // The sleep also follows the final failed attempt, before the exception is thrown.
            ThreadHelper.sleep(settings.getTimeoutBetweenAttempts());
        }

        throw exception;
    }
}
