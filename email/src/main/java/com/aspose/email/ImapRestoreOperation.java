/*
 * Drives a restore through a chain of IMAP tasks, each wrapped in runWithRetry so that failures
 * are retried as the settings say. startCore picks the storage folders and calls syncFolder on
 * each. Its finally block reselects the folder that was selected before and, if asked, disposes
 * the storage. syncFolder finds or creates the server folder, may prune server subfolders,
 * recurses, appends missing messages in batches and may delete extra server messages.
 * folderSeparator is set at the start of startCore and is read by every later path build.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Restores a personal storage onto the IMAP server: every storage folder becomes a server folder (made
 * where it is missing) that receives the storage's messages it does not hold yet (same subject and date);
 * the settings may also remove server folders and messages that the storage lacks.
 */
class ImapRestoreOperation extends ImapCommandBase2
{
    /**
     * Not final because a successful dispose sets it to null.
     */
    private PersonalStorage storage;
    private final boolean deleteStorageAfterRun;
    private final ImapRestoreSettings settings;
    private String folderSeparator;

    public ImapRestoreOperation(EmailClient client, PersonalStorage destFolder, boolean deleteAfterRestore, ImapRestoreSettings settings)
    {
        super("Restore", client);
        if (destFolder == null)
        {
            throw new AsposeArgumentNullException("destFolder");
        }
        this.storage = destFolder;
        this.deleteStorageAfterRun = deleteAfterRestore;
        // A null settings object becomes default settings, so later code reads settings without a
        // null check.
        this.settings = settings != null ? settings : new ImapRestoreSettings();
    }

    public ImapRestoreOperation(IConnection connection, PersonalStorage destFolder, boolean deleteAfterRestore, ImapRestoreSettings settings)
    {
        super("Restore", connection);
        if (destFolder == null)
        {
            throw new AsposeArgumentNullException("destFolder");
        }
        this.storage = destFolder;
        this.deleteStorageAfterRun = deleteAfterRestore;
        this.settings = settings != null ? settings : new ImapRestoreSettings();
    }

    @Override
    void startCore()
    {
        // the client keeps the hierarchy delimiter under this name
        folderSeparator = getClient().getInboxName();
        // Captured before any task selects another folder, so the finally block can reselect it.
        final ImapFolderInfo rootInfo = getSession().getSelectedFolder();
        try
        {
            if (settings.getFolders() != null)
            {
                for (Object item : settings.getFolders())
                {
                    ImapFolderInfo imapFolder = (ImapFolderInfo) item;
                    // The server name is split on the quoted separator with limit -1, which keeps
                    // empty segments. For example, "A/B" with separator "/" walks root, then A,
                    // then B. If any segment is missing in the storage, the walk ends in null and
                    // that folder is skipped.
                    String[] path = imapFolder.getName().split(java.util.regex.Pattern.quote(folderSeparator), -1);
                    FolderInfo folder = storage.getRootFolder();
                    for (int i = 0; i < path.length && folder != null; i++)
                    {
                        folder = folder.getSubFolder(path[i]);
                    }
                    if (folder != null)
                    {
                        syncFolder(folder, imapFolder.getName());
                    }
                }
            }
            else
            {
                // Without a folder list, every top-level storage folder is restored except the
                // deleted-items folder, matched by entry id string. A storage without that folder
                // restores all of them.
                FolderInfo deletedItems = storage.getPredefinedFolder(StandardIpmFolder.DeletedItems);
                for (FolderInfo folder : storage.getRootFolder().getSubFolders())
                {
                    // the storage's deleted items stay out
                    if (deletedItems == null || !deletedItems.getEntryIdString().equals(folder.getEntryIdString()))
                    {
                        syncFolder(folder, null);
                    }
                }
            }
        }
        finally
        {
            if (rootInfo != null)
            {
                // Runs even after an exception, because the searches in syncFolder leave other
                // folders selected.
                runWithRetry(() -> new ImapFolderOpenTask(ImapRestoreOperation.this, rootInfo.getName()).execute());
            }
            if (this.storage != null && this.deleteStorageAfterRun)
            {
                try
                {
                    // The field is cleared only when dispose returns normally; if dispose throws,
                    // storage stays set.
                    storage.dispose();
                    this.storage = null;
                }
                catch (RuntimeException ex)
                {
                    // an error of dispose is not passed up
                }
            }
        }
    }

    /**
     * Returns the server folder, or null when the lookup throws ImapException or yields another
     * type. Other runtime exceptions pass up to runWithRetry and are retried.
     */
    private ImapFolderInfo findFolder(String name)
    {
        FileFetchTask lookup = new FileFetchTask(this, name);
        try
        {
            lookup.execute();
        }
        catch (ImapException ex)
        {
            return null;
        }
        return lookup.getResult() instanceof ImapFolderInfo ? (ImapFolderInfo) lookup.getResult() : null;
    }

    private void syncFolder(FolderInfo folderInfo, String folderName)
    {
        // A blank name marks a top-level folder, which takes the storage folder's display name.
        if (folderName == null || folderName.trim().length() == 0)
        {
            folderName = folderInfo.getDisplayName();
        }
        final String targetName = folderName;

        final ImapFolderInfo[] destinationFolder = new ImapFolderInfo[1];
        runWithRetry(() -> destinationFolder[0] = findFolder(targetName));
        if (destinationFolder[0] == null)
        {
            // The folder is created only when the first lookup found nothing, then looked up
            // again. If it is still not found, the target name is used as the destination name.
            runWithRetry(() -> new FolderCreateTask(ImapRestoreOperation.this, targetName).execute());
            runWithRetry(() -> destinationFolder[0] = findFolder(targetName));
        }
        String destinationName = destinationFolder[0] != null ? destinationFolder[0].getName() : targetName;

        // The callback receives each storage folder before its subfolders and messages are
        // handled.
        settings.invokeBeforeItemCallback(folderInfo);
        FolderInfoCollection subFolders = folderInfo.getSubFolders();

        if (settings.getRemoveNonexistentFolders())
        {
            final ListFoldersOperation[] list = new ListFoldersOperation[1];
            runWithRetry(() -> {
                list[0] = new ListFoldersOperation(ImapRestoreOperation.this, null, targetName, false, 0, 0);
                list[0].execute();
            });
            // Each server folder listed under the target is compared, ignoring case, with
            // destination + separator + display name of every storage subfolder. Any server folder
            // with no match is deleted.
            if (list[0].getResult() instanceof ImapFolderInfoCollection)
            {
                for (Object item : (ImapFolderInfoCollection) list[0].getResult())
                {
                    final ImapFolderInfo subFolder = (ImapFolderInfo) item;
                    boolean found = false;
                    for (FolderInfo otherFolder : subFolders)
                    {
                        String otherFullPath = destinationName + folderSeparator + otherFolder.getDisplayName();
                        if (subFolder.getName().equalsIgnoreCase(otherFullPath))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        runWithRetry(() -> new DeleteFolderOperation(ImapRestoreOperation.this, subFolder.getName()).execute());
                    }
                }
            }
        }

        // Subfolders are synced before this folder's messages, each under destination + separator
        // + its display name.
        if (settings.getRecursive())
        {
            for (FolderInfo subFolder : subFolders)
            {
                syncFolder(subFolder, destinationName + folderSeparator + subFolder.getDisplayName());
            }
        }

        MessageInfoCollection messages = folderInfo.getContents();

        // the search selects the folder and lists what it holds
        final ImapSearchTask[] search = new ImapSearchTask[1];
        runWithRetry(() -> {
            search[0] = new ImapSearchTask(ImapRestoreOperation.this, destinationName, 0L, false, null, true);
            search[0].execute();
        });
        List<ImapMessageInfo> otherMessages = new List<ImapMessageInfo>();
        if (search[0].getResult() instanceof ImapMessageInfoCollection)
        {
            for (ImapMessageInfo message : (ImapMessageInfoCollection) search[0].getResult())
            {
                otherMessages.addItem(message);
            }
        }

        final List<MailMessage> items = new List<MailMessage>();
        // Each storage message is checked against the server list read before any append, so newly
        // appended messages are never compared. Unmatched messages are converted, passed to the
        // callback and queued.
        for (MessageInfo message : messages)
        {
            MapiMessage mapiMessage = storage.extractMessage(message);
            boolean found = false;
            for (ImapMessageInfo otherMessage : otherMessages)
            {
                if (isSame(otherMessage, mapiMessage))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                MailMessage mailMessage = mapiMessage.toMailMessage(new MailConversionOptions());
                settings.invokeBeforeItemCallback(mailMessage);
                items.addItem(mailMessage);
            }
            // Flushes every 100 queued messages, and append empties the list. For example, 250 new
            // messages go out as 100 and 100 inside the loop, then 50 after it.
            if (items.size() >= 100)
            {
                append(destinationName, items);
            }
        }
        if (items.size() > 0)
        {
            append(destinationName, items);
        }

        // Every server message that matches no storage message is flagged for deletion by unique
        // id. Each check extracts the storage messages again.
        if (settings.getRemoveNonexistentItems())
        {
            boolean deleted = false;
            for (final ImapMessageInfo otherMessage : otherMessages)
            {
                boolean found = false;
                for (MessageInfo message : messages)
                {
                    if (isSame(otherMessage, storage.extractMessage(message)))
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    runWithRetry(() -> new DeleteMessageOperation(ImapRestoreOperation.this, otherMessage.getUniqueId(), 0L, false).execute());
                    deleted = true;
                }
            }
            if (deleted)
            {
                // commits the deletions (EXPUNGE)
                runWithRetry(() -> new ListFoldersCommand(ImapRestoreOperation.this, 0).execute());
            }
        }
    }

    /**
     * Two messages match when their subjects are equal (two nulls count as equal) and the dates
     * agree. The dates agree when the server date is null or zero, or when both fall in the same
     * second; for example, 12:00:00.900 and 12:00:00.100 match. A null submit time matches only a
     * server date that is null or zero.
     */
    private static boolean isSame(ImapMessageInfo serverMessage, MapiMessage storedMessage)
    {
        String a = serverMessage.getSubject();
        String b = storedMessage.getSubject();
        if (a == null ? b != null : !a.equals(b))
        {
            return false;
        }
        java.util.Date received = serverMessage.getInternalDate();
        java.util.Date sent = storedMessage.getClientSubmitTime();
        // the server's date has whole seconds
        return received == null || received.getTime() == 0
                || (sent != null && received.getTime() / 1000 == sent.getTime() / 1000);
    }

    /**
     * Each attempt sends the whole remaining batch. On ImapException the messages reported as
     * succeeded are removed before rethrowing, so a retry sends only the rest. The list is cleared
     * only after runWithRetry returns.
     */
    private void append(final String folderName, final List<MailMessage> items)
    {
        runWithRetry(() -> {
            try
            {
                new ImapAppendTask(ImapRestoreOperation.this, folderName, items, 1).execute();
            }
            catch (ImapException ex)
            {
                // the messages that went in are not sent again
                AppendMessagesResult result = ex.getResult();
                if (result != null)
                {
                    for (Object item : result.succeeded.keySet())
                    {
                        items.removeItem((MailMessage) item);
                    }
                }
                throw ex;
            }
        });
        items.clear();
    }

    /**
     * Tries the action up to attempts + 1 times, waiting the configured timeout after each
     * failure; for example, 2 repeats give 3 tries. The first success returns. Otherwise the last
     * RuntimeException is thrown, or the preset "Operation failed." exception if the count allowed
     * no try.
     */
    private void runWithRetry(Runnable action)
    {
        RuntimeException ex = new AsposeException("Operation failed.");
        for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
        {
            try
            {
                action.run();
                return;
            }
            catch (RuntimeException ex1)
            {
                ex = ex1;
                ThreadIdProvider.waitForSignal(settings.getTimeoutBetweenAttempts());
            }
        }
        throw ex;
    }
}
