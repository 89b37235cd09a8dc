/*
 * Copies IMAP folders and their messages into a PersonalStorage. executeCore first builds a folder
 * set keyed by lower-cased name, adding subfolders when the settings ask for recursion. For each
 * folder it creates the matching nested storage folders, and for selectable folders it selects
 * them, lists all messages, fetches them 100 at a time, converts each to a Unicode MapiMessage and
 * adds it. Every server step goes through runWithRetry, which reconnects when the session state is
 * 3 and retries. The finally block reselects the folder that was selected at the start and
 * disposes the storage when asked to.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class PersonalStorageExporter extends ClientOperation
{
    private ImapFolderInfoCollection folders;

    /**
     * When true, executeCore disposes the storage at the end of the export, including after a
     * failure.
     */
    private final boolean disposeStorage;

    /**
     * Supplies the recursion flag, the number of extra attempts and the pause between attempts.
     */
    private final com.aspose.email.BackupSettings settings;

    private PersonalStorage storage;

    /**
     * Both constructors store the same state; they differ only in whether a connection or an
     * EmailClient is passed to the base operation.
     */
    public PersonalStorageExporter(IConnection connection, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, com.aspose.email.BackupSettings settings)
    {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    public PersonalStorageExporter(com.aspose.email.EmailClient emailClient, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, com.aspose.email.BackupSettings settings)
    {
        super(StringDecoder.decode(new byte[]{}), emailClient);

        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    @Override
    void executeCore()
    {
        // Captured before any folder is selected, so the finally block can select it again
        // afterwards.
        ImapFolderInfo trashFolder = getSession().getSelectedFolder();

        try
        {
            // Throwing here still runs the finally block, which reselects the folder but skips
            // dispose because storage is null.
            if (storage == null)
            {
                throw new com.aspose.email.AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }
            else if (folders == null || folders.size() == 0)
            {
                // A null or empty folder list exports nothing, but the finally block still runs
                // and may dispose the storage.
                return;
            }

            // Process the list of folders, clean from duplicates

            Dictionary<String, ImapFolderInfo> cleanfolders = new Dictionary<String, ImapFolderInfo>();
            for (ImapFolderInfo folder : folders)
            {
                // Keys are lower-cased, so "INBOX" and "Inbox" collapse into one entry and the
                // first one seen is kept.
                if (!cleanfolders.containsKey(StringUtils.toLowerInvariant(folder.getName())))
                {
                    cleanfolders.addItem(StringUtils.toLowerInvariant(folder.getName()), folder);
                }

                // get child folders recursively if required
                if (settings.getExecuteRecursively())
                {
                    // The one-element array lets the retry action and this method share the task,
                    // so the result can be read after the task runs.
                    FolderListTask[] listTask = new FolderListTask[]{new FolderListTask(this, null, folder.getName(), false, 0, 0)};
                    listTask[0].setRecursive(settings.getExecuteRecursively());
                    runWithRetry(new FetchFolderListAction(this, listTask));
                    ImapFolderInfoCollection loadedFolders = (ImapFolderInfoCollection) listTask[0].getResult();
                    // Subfolders go through the same lower-case check, so a subfolder that was
                    // also listed directly is exported only once.
                    for (ImapFolderInfo subfolder : loadedFolders)
                    {
                        if (!cleanfolders.containsKey(StringUtils.toLowerInvariant(subfolder.getName())))
                        {
                            cleanfolders.addItem(StringUtils.toLowerInvariant(subfolder.getName()), subfolder);
                        }
                    }
                }
            }

            // Process non recursive logic. Loop through individual folders and even if they have
            // sub-folders get only messages from the selected folders

            for (KeyValuePair<String, ImapFolderInfo> folderInfo : cleanfolders)
            {
                ImapFolderInfo[] currfolder = new ImapFolderInfo[]{folderInfo.getValue()};

                // create nested folder into which messages will be exported
                String separatorChar = StringUtils.isNullOrEmpty(currfolder[0].getPath()) ? "/" : currfolder[0].getPath();
                // When the folder's getPath value is null or empty, "/" is the separator;
                // otherwise that value is used as the separator. For example, "Inbox/Work" with an
                // empty path gives ["Inbox", "Work"], which becomes root/Inbox/Work.
                String[] folderNames = com.aspose.email.internal.parsing.Formatter.split(currfolder[0].getName(), separatorChar);

                // current subfolder to which the output will be saved
                FolderInfo subfolder = storage.getRootFolder();
                for (String f : folderNames)
                {
                    // An existing storage folder is reused, so exporting into storage that already
                    // has these folders adds to them instead of creating duplicates.
                    FolderInfo exportfolder = subfolder.getSubFolder(f);

                    if (exportfolder == null)
                    {
                        exportfolder = subfolder.addSubFolder(f);
                    }

                    subfolder = exportfolder;
                }

                // process only selectable folders
                if (currfolder[0].getSelectable())
                {
                    // open source folder and read messages list
                    runWithRetry(new FinalizeFolderAction(this, this, currfolder));
                    // The list task sits in an array so its result can be read after runWithRetry
                    // has run it.
                    MessageListTask[] options = new MessageListTask[]{new MessageListTask(this, null, 0L, false, null, true)};  // get all
                    runWithRetry(new FetchMessageListAction(this, options));
                    ImapMessageInfoCollection messageInfoCollection = (ImapMessageInfoCollection) options[0].getResult();

                    // map sequence numbers to message infos
                    Dictionary<Integer, ImapMessageInfo> messageSequence = new Dictionary<Integer, ImapMessageInfo>();
                    for (ImapMessageInfo msgInfo : messageInfoCollection)
                    {
                        messageSequence.addItem(msgInfo.getSequenceNumber(), msgInfo);
                    }
                    // iterate through list and get messages in batches
                    List<ImapMessageInfo> sourceSequences = new List<ImapMessageInfo>(messageInfoCollection);
                    // Each pass takes up to 100 sequence numbers from the front; for 250 messages
                    // this gives batches of 100, 100 and 50.
                    while (sourceSequences.size() > 0)
                    {
                        List<Integer> batch = new List<Integer>();
                        for (int k = 0; k < 100 && sourceSequences.size() > 0; k++) // first 100 items max
                        {
                            batch.addItem(sourceSequences.get_Item(0).getSequenceNumber());
                            sourceSequences.removeAt(0);
                        }
                        MessageFetchTask[] task = new MessageFetchTask[]{new MessageFetchTask(this, batch, 1)};
                        runWithRetry(new FetchMessageBatchAction(this, task));
                        // The fetch result is cast to a list of MailMessage; each one is converted
                        // with Unicode format options before it is stored.
                        List<MailMessage> loadedMessages = (List<MailMessage>) task[0].getResult();
                        for (MailMessage message : loadedMessages)
                        {
                            subfolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
                        }
                    }

                }
            }

            // clear resources
        } finally
        {
            // restore the previously selected folder
            if (trashFolder != null)
            {
                // Reselection also retries; if every attempt fails, the exception thrown here
                // replaces any exception already leaving the try block.
                runWithRetry(new FinalizeFolderAction(this, this, new ImapFolderInfo[]{trashFolder}));
            }
            // Runtime exceptions from dispose are swallowed, and the field is cleared only when
            // dispose succeeds.
            if (storage != null && disposeStorage)
            {
                try
                {
                    storage.dispose();
                    storage = null;
                } catch (RuntimeException e)
                {
                }
            }
        }
    }

    /**
     * Runs the action up to attempts + 1 times. It reconnects before the first try and after each
     * failure whenever the session state is 3, and it sleeps after every failure. With 2 attempts
     * configured, three failures mean three runs and three pauses, and then the last exception is
     * thrown.
     */
    private void runWithRetry(CancellationCallback action)
    {
        if (getSession().getState() == 3)
        {
            new ImapConnectOperation(this).execute();
        }

        // This default is thrown only when the loop runs zero times, that is, when the configured
        // attempt count is below zero.
        RuntimeException lastException = new AsposeException("Operation failed.");
        for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
        {
            try
            {
                action.run();
                return;
            } catch (RuntimeException ex)
            {
                lastException = ex;
                if (getSession().getState() == 3)
                {
                    new ImapConnectOperation(this).execute();
                }

                Sleeper.sleep(settings.getTimeoutBetweenAttempts());
            }
        }
        throw lastException;
    }
}
