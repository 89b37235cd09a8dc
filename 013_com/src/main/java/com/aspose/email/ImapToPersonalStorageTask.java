/*
 * Copies IMAP folders and their messages into a PersonalStorage. startCore first gathers the
 * folders into a map keyed by normalized name, adding those returned by a list command under each
 * root when recursion is set. For each gathered folder it mirrors the name as nested storage
 * folders, opens the folder on the server if it is selectable, fetches message info, downloads the
 * messages in batches of up to 100 and adds each one as a MapiMessage. Every server command runs
 * through executeWithRetry, which repeats it as the BackupSettings allow. The finally block
 * reselects the folder that was selected before the run and disposes the storage when asked to.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents class for backing up from Imap storage to PersonalStorage.
/// </summary>
class ImapToPersonalStorageTask  extends ImapCommandBase2
{
    /**
     * Folders to copy; if this is null or empty, startCore returns without copying, but its
     * finally block still runs.
     */
    private ImapFolderInfoCollection folders;
    private PersonalStorage storage;
    /**
     * When true, the finally block of startCore disposes the storage even if copying failed, and
     * clears the field once dispose succeeds.
     */
    private final boolean disposeStorage;
    /**
     * Supplies the recursion flag, the repeat count and the pause between attempts used below.
     */
    private final BackupSettings settings;
    /// <summary>
    /// Initializes a new instance of the <see cref="ImapToPersonalStorageTask"/> class.
    /// </summary>
    /// <param name="connection">The connection.</param>
    /// <param name="settings">The backup settings.</param>
    public ImapToPersonalStorageTask(IConnection connection, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, BackupSettings settings)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapToPersonalStorageTask"/> class.
    /// </summary>
    /// <param name="client">The email client.</param>
    /// <param name="settings">The backup settings.</param>
    public ImapToPersonalStorageTask(EmailClient client, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, BackupSettings settings)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }
    
    /// <summary>
    /// Copies the folders and messages from EmailClient.
    /// </summary>
    @Override
    void startCore()
    {
        // Taken before any command changes the selection, so the finally block can reselect it; a
        // null value means nothing is reselected.
        ImapFolderInfo[] originalSelectedFolder = new ImapFolderInfo[] {getSession().getSelectedFolder()};
        try
        {
            // Check PersonalStorage object
            if (this.storage == null)
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
            // No folders
            if ((folders == null) || (folders.size() == 0))
                return;
            // Inner storage object for folders and top folder information.
            Dictionary<String, ImapFolderInfo> listOfSubFolders = new Dictionary<String, ImapFolderInfo>();
            // Get folders list
            for (final ImapFolderInfo root : folders)
            {
                // Names are normalized before being used as keys, so a folder reached both as a
                // root and under another root is copied once, and the first ImapFolderInfo seen
                // for that name is the one kept.
                if (!listOfSubFolders.containsKey(StringHelper.normalize(root.getName())))
                    listOfSubFolders.addItem(StringHelper.normalize(root.getName()), root);
                if (settings.getExecuteRecursively())
                {
                    // The one-element array lets the anonymous RetryAction hand back the command
                    // it creates, because a captured local variable cannot be reassigned inside
                    // it.
                    ImapListCommand2[] listCommandResult = new ImapListCommand2[] {null};
                    executeWithRetry(new RetryAction() { @Override public void run() {
                        listCommandResult[0] = new ImapListCommand2(ImapToPersonalStorageTask.this, null, root.getName(), false, 0, 0);
                        // The subscribed-only flag comes from the same recursion setting, which is
                        // true on this branch.
                        listCommandResult[0].setSubscribedOnly(ImapToPersonalStorageTask.this.settings.getExecuteRecursively());
                        listCommandResult[0].execute();
                    }});
                    for (final ImapFolderInfo folder : (ImapFolderInfoCollection) listCommandResult[0].getResult())
                    {
                        if (!listOfSubFolders.containsKey(StringHelper.normalize(folder.getName())))
                            listOfSubFolders.addItem(StringHelper.normalize(folder.getName()), folder);
                    }
                }
            }
            // Get messages from folders and add folders in storage
            for (KeyValuePair<String, ImapFolderInfo> currentFolder : listOfSubFolders)
            {
                final ImapFolderInfo[] localVar26 = new ImapFolderInfo[] {currentFolder.getValue()};
                // A null or empty path value is replaced with "/" before it is passed to the split
                // below.
                String nameOfFolder = (StringHelper.isNullOrEmpty(localVar26[0].getPath())) ? "/" : localVar26[0].getPath();
                String[] arrayOfSubFolders = PatternMatcher.split(localVar26[0].getName(), nameOfFolder);
                // Walks down from the storage root, reusing each existing subfolder and creating
                // only the missing ones; for the parts "Inbox" and "Work" the messages go to
                // Root/Inbox/Work, and a part that already exists is not added again.
                FolderInfo nextFolder = this.storage.getRootFolder();
                for (String subFolderName : arrayOfSubFolders)
                {
                    FolderInfo localFolder = nextFolder.getSubFolder(subFolderName);
                    if (localFolder == null)
                        localFolder = nextFolder.addSubFolder(subFolderName);
                    nextFolder = localFolder;
                }
      
                // A non-selectable folder still gets its storage folder created above but
                // contributes no messages.
                if (localVar26[0].getSelectable())
                {
                    // Prepare to fetch messages from this folder: open the folder with the given name.
                    executeWithRetry(new RetryAction() { @Override public void run() {
                        // The search-fetch command below names no folder, so it comes after this
                        // open.
                        new ImapOpenFolderCommand(ImapToPersonalStorageTask.this, localVar26[0].getName()).execute();
                    }});
                    ImapSearchFetchCommand[] searchFetchCommand = new ImapSearchFetchCommand[] {null};
                    executeWithRetry(new RetryAction() { @Override public void run() {
                        searchFetchCommand[0] = new ImapSearchFetchCommand(ImapToPersonalStorageTask.this, null, 0L, false, null, true);
                        searchFetchCommand[0].execute();
                    }});
                    ImapMessageInfoCollection messages = (ImapMessageInfoCollection) searchFetchCommand[0].getResult();
                    Dictionary<Integer, ImapMessageInfo> messagesNumbers = new Dictionary<Integer, ImapMessageInfo>();
                    for (ImapMessageInfo message : messages)
                        messagesNumbers.addItem(message.getSequenceNumber(), message);
                    List<ImapMessageInfo> messagesList = new List<ImapMessageInfo>(messages);
                    // Drains a copy of the message list 100 sequence numbers at a time; 250
                    // messages give batches of 100, 100 and 50, each fetched by one
                    // MessageBatchTask.
                    while (messagesList.size() > 0)
                    {
                        List<Integer> batch = new List<Integer>();
                        for (int i = 0; i < 100 && messagesList.size() > 0; i++)
                        {
                            batch.addItem(messagesList.get_Item(0).getSequenceNumber());
                            messagesList.removeAt(0);
                        }
                        MessageBatchTask[] dataTask=new MessageBatchTask[] {null};
                        // A failed batch is retried as a whole, and its messages are added to
                        // storage only after the whole batch has been fetched.
                        executeWithRetry(new RetryAction() { @Override public void run() {
                            dataTask[0] = new MessageBatchTask(ImapToPersonalStorageTask.this, batch, 1);
                            dataTask[0].execute();
                        }});
          
                        for (MailMessage newMsg : (List<MailMessage>) dataTask[0].getResult())
                        {
                            // Each fetched MailMessage is converted with Unicode conversion
                            // options and stored in the folder built for this IMAP folder.
                            MapiMessage origMsg = MapiMessage.fromMailMessage(newMsg, MapiConversionOptions.getUnicodeFormat());
                            nextFolder.addMessage(origMsg);
                        }
                    }
                }
            }
        }
        finally
        {
            if (originalSelectedFolder[0] != null)
            {
                // Runs even after an exception, so the session ends with the folder it started
                // with; this call also goes through the retries and can itself throw from the
                // finally block.
                executeWithRetry(new RetryAction() { @Override public void run() {
                    new ImapOpenFolderCommand(ImapToPersonalStorageTask.this, originalSelectedFolder[0].getName()).execute();
                }});
            }
            if (this.storage != null)
            {
                if (disposeStorage)
                {
                    // Exceptions from dispose are swallowed so they cannot replace one already
                    // leaving the try block; the field is cleared only when dispose returns
                    // normally.
                    try
                    {
                        this.storage.dispose();
                        this.storage = null;
                    }
                    catch (RuntimeException e)
                    {}
                }
            }
        }
    }
    /// <summary>
    /// Executes action with current settings.
    /// </summary>
    /// <param name="action">The action to execute.</param>
    private void executeWithRetry(RetryAction action)
    {
        // With security option 3 the connection is re-established before the first attempt, and
        // again after each failed one.
        if (getSession().getSecurityOptions() == 3)
            new ImapConnectTask(this).execute();
        // This placeholder is thrown only if the loop never runs, which happens when the repeat
        // count plus one is not positive.
        RuntimeException exception = new AsposeException("Operation failed.");
        // Runs the action up to the repeat count plus one times: with a count of 2 there are three
        // attempts. The configured pause follows every failure, including the last one, before the
        // last caught exception is rethrown.
        for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
        {
            try
            {
                action.run();
                return;
            }
            catch (RuntimeException e)
            {
                exception = e;
          
                // Reconnect before the next attempt when security mode 3 is in use.
                if (getSession().getSecurityOptions() == 3)
                    new ImapConnectTask(this).execute();
          
                ThreadUtils.sleep(settings.getTimeoutBetweenAttempts());
            }
        }
        throw exception;
    }
}
