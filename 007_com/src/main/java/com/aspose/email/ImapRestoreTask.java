/*
 * Copies folders and messages from a PersonalStorage onto an IMAP server. With no folder list it
 * walks the top-level storage folders and recurses, creating server folders as needed; with a list
 * it maps each server folder to the storage folder at the same path. For each folder,
 * restoreFolderContents appends storage messages that are missing on the server, matching them by
 * subject and date, and option flags in the settings also delete server folders and messages that
 * have no storage counterpart. Every server action is wrapped in an ImapStep and passed to
 * executeWithRetry, and results come back through one-element arrays that the caller and the step
 * share.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.paths.FolderPath;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class ImapRestoreTask extends CancelableCommand
{
    /**
     * Only the storage is checked for null; a null folder collection is allowed and selects the
     * full-tree restore. When flag is true this task owns the storage and disposes it.
     */
    public ImapRestoreTask(BaseConnection baseConnection, ImapFolderInfoCollection imapfolderinfocollection, PersonalStorage personalstorage, boolean flag, ImapRestoreSettings imaprestoresettings, BeforeItemCallback beforeitemcallback)
    {
        super(StringDecoder.decode(new byte[] {}), baseConnection);
        if (personalstorage == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else
        {
            folders = imapfolderinfocollection;
            storage = personalstorage;
            ownsStorage = flag;
            settings = imaprestoresettings;
            callback = beforeitemcallback;
        }
    }

    /**
     * Same as the full constructor, with no per-item callback.
     */
    public ImapRestoreTask(BaseConnection baseConnection, ImapFolderInfoCollection imapfolderinfocollection, PersonalStorage personalstorage, boolean flag, ImapRestoreSettings imaprestoresettings)
    {
        this(baseConnection, imapfolderinfocollection, personalstorage, flag, imaprestoresettings, null);
    }

    @Override
    void doExecute()
    {
        // The cast requires the task to be built over an ImapConnection; any other connection
        // throws ClassCastException here.
        ImapConnection imapconnection = (ImapConnection)getConnection();
        if (folders == null)
            restoreFolders(imapconnection, storage, settings);
        else
            restoreFolderList(imapconnection, storage, folders, settings);
    }

    /**
     * Restores each top-level storage folder under the server root, passing no parent info, so
     * each server name is built from "/" alone.
     */
    private void restoreFolders(ImapConnection imapconnection, PersonalStorage personalstorage, ImapRestoreSettings imaprestoresettings)
    {
        ImapFolderInfo selectedFolder[] = {
            imapconnection.getSelectedFolder()
        };
        try
        {
            FolderInfo folderinfo = personalstorage.getRootFolder();
            FolderInfoCollection folderinfocollection = folderinfo.getSubFolders();
            for (Iterator iterator = folderinfocollection.iterator(); iterator.hasNext();)
            {
                FolderInfo folderinfo1 = (FolderInfo)iterator.next();
                // A top-level folder whose display name matches the fixed name under comparison
                // mode 5 is skipped together with its whole subtree.
                if (StringHelper.equalsWithComparison(folderinfo1.getDisplayName(), StringDecoder.decode(new byte[] {}), (short)5))
                    continue;
                ensureFolderAndRestore(imapconnection, personalstorage, folderinfo1, null, imaprestoresettings);
            }

        }
        finally
        {
            // This runs even when a folder restore throws; if the step itself still fails after
            // its retries, its exception replaces the one thrown in the try block.
            if (selectedFolder[0] != null)
                executeWithRetry(new DeleteFolderStep(this, this, selectedFolder));
        }
    }

    /**
     * Restores only the given server folders; restoreFolderByPath silently skips any folder that
     * has no storage folder at the same path.
     */
    private void restoreFolderList(ImapConnection imapconnection, PersonalStorage personalstorage, ImapFolderInfoCollection imapfolderinfocollection, ImapRestoreSettings imaprestoresettings)
    {
        ImapFolderInfo selectedFolder[] = {
            imapconnection.getSelectedFolder()
        };
        try
        {
            for (Iterator iterator = imapfolderinfocollection.iterator(); iterator.hasNext();)
            {
                ImapFolderInfo imapfolderinfo = (ImapFolderInfo)iterator.next();
                restoreFolderByPath(imapconnection, personalstorage, imapfolderinfo, imaprestoresettings);
            }

        }
        finally
        {
            if (selectedFolder[0] != null)
                executeWithRetry(new DeleteFolderAfterRestoreStep(this, this, selectedFolder));
        }
    }

    /**
     * Finds or creates the server folder for a storage folder, then restores into it with
     * recursion forced on.
     */
    private void ensureFolderAndRestore(ImapConnection imapconnection, PersonalStorage personalstorage, FolderInfo folderinfo, ImapFolderInfo imapfolderinfo, ImapRestoreSettings imaprestoresettings)
    {
        if (personalstorage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (folderinfo == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        ImapRestoreTask imaprestoretask = this;
        // A null parent info and a null getParentName value both fall back to "/".
        String parentName = imapfolderinfo == null ? null : imapfolderinfo.getParentName();
        if (parentName == null)
            parentName = "/";
        // With a parent, the first format argument is built from the parent's name and its
        // getParentName value; without one it is "/" alone.
        String s = imapfolderinfo == null ? parentName : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
            imapfolderinfo.getName(), imapfolderinfo.getParentName()
        });
        String s1 = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
            s, parentName, folderinfo.getDisplayName()
        });
        String names[] = {
            s1
        };
        EntryBuilder lookups[] = {
            new EntryBuilder(this, names[0])
        };
        // The lookup stores its result in the shared EntryBuilder, which is read right after the
        // step.
        executeWithRetry(new RunFolderLookupStep(this, lookups));
        ImapFolderInfo imapfolderinfo1 = (ImapFolderInfo)lookups[0].getResult();
        // When nothing is found, the folder is created and a new EntryBuilder is run, because the
        // first one already holds its null result; the second result is used as it is.
        if (imapfolderinfo1 == null)
        {
            executeWithRetry(new CreateFolderStep(this, imaprestoretask, names));
            lookups[0] = new EntryBuilder(this, names[0]);
            executeWithRetry(new RefreshFolderLookupStep(this, lookups));
            imapfolderinfo1 = (ImapFolderInfo)lookups[0].getResult();
        }
        // true forces the subtree walk whatever the recursion flag in the options says.
        restoreFolderContents(imapconnection, personalstorage, folderinfo, imapfolderinfo1, imaprestoresettings, true);
    }

    /**
     * Syncs one storage folder into one server folder. The steps run in this order: call the
     * callback with the folder, delete stale server subfolders if flag 2 is set, recurse into
     * subfolders when forced or flag 1 is set, select the server folder, list its messages once,
     * append missing storage messages, delete server-only messages if flag 4 is set, then commit
     * when the connection is enabled.
     */
    private void restoreFolderContents(ImapConnection imapconnection, PersonalStorage personalstorage, FolderInfo folderinfo, ImapFolderInfo imapfolderinfo, ImapRestoreSettings imaprestoresettings, 
            boolean flag)
    {
        if (personalstorage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (folderinfo == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        ImapRestoreTask imaprestoretask = this;
        if (callback != null)
            callback.invoke(new ItemCallbackArgs(folderinfo));
        FolderInfoCollection folderinfocollection = folderinfo.getSubFolders();
        if ((imaprestoresettings.getOptions() & 2) == 2)
        {
            // Lists the server folders under this folder's name so they can be compared with the
            // storage subfolders.
            ImapFolderListCommand listCommands[] = {
                new ImapFolderListCommand(this, imapfolderinfo.getName(), false)
            };
            executeWithRetry(new RunSubfolderLookupStep(this, listCommands));
            // Server subfolders with no storage counterpart are deleted before any subfolder is
            // created or restored.
            removeStaleFolders(folderinfocollection, (ImapFolderInfoCollection)listCommands[0].getResult(), imapfolderinfo.getName());
        }
        if (flag || (imaprestoresettings.getOptions() & 1) == 1)
        {
            for (Iterator iterator = folderinfocollection.iterator(); iterator.hasNext();)
                ensureFolderAndRestore(imapconnection, personalstorage, (FolderInfo)iterator.next(), imapfolderinfo, imaprestoresettings);

        }
        Iterable contents = folderinfo.getContents();
        // The select comes after recursion, because each recursive call selects its own folder and
        // would otherwise leave a different folder selected.
        executeWithRetry(new SelectFolderStep(this, imaprestoretask, imapfolderinfo));
        // The server message list is fetched once, before any append, so messages appended below
        // are not part of it.
        ImapMessageSearch searches[] = {
            new ImapMessageSearch(this, null, 1, -1, 0L, false, null)
        };
        executeWithRetry(new RunMessageSearchStep(this, searches));
        ImapMessageInfoCollection imapmessageinfocollection = (ImapMessageInfoCollection)searches[0].getResult();
        MessageInfo messageinfo;
        boolean flag1;
        for (Iterator iterator1 = contents.iterator(); iterator1.hasNext();)
        {
            messageinfo = (MessageInfo)iterator1.next();
            MapiMessage mapimessage = personalstorage.extractMessage(messageinfo);
            flag1 = false;
            Iterator iterator4 = imapmessageinfocollection.iterator();
            do
            {
                if (!iterator4.hasNext())
                    break;
                ImapMessageInfo imapmessageinfo = (ImapMessageInfo)iterator4.next();
                // A match needs equal subjects and either equal UTC dates or a server internal
                // date equal to DateTime.MinValue. For example, a server message with the same
                // subject and a MinValue date matches any storage message, so nothing is appended.
                if (!StringHelper.equals(imapmessageinfo.getSubject(), mapimessage.getSubject()) || !DateTime.op_Equality(imapmessageinfo.getInternalDate().toUniversalTime(), mapimessage.getMessageDate().toUniversalTime()) && !DateTime.op_Equality(imapmessageinfo.getInternalDate(), DateTime.MinValue))
                    continue;
                flag1 = true;
                break;
            } while (true);
            if (flag1)
                continue;
            // The converter is chosen by message class, and the callback sees each converted
            // message before it is appended.
            MapiMessageConverter mapimessageconverter = FormatRegistry.getInstance().getProvider(mapimessage.getMessageClass());
            MailMessage messages[] = {
                mapimessageconverter.toMailMessage(mapimessage)
            };
            if (callback != null)
                callback.invoke(new ItemCallbackArgs(messages[0]));
            executeWithRetry(new AppendMessageStep(this, imaprestoretask, imapfolderinfo, messages));
        }

        // This uses the same pre-append list and the same match rule in reverse: a server message
        // with no matching storage message is deleted.
        if ((imaprestoresettings.getOptions() & 4) == 4)
        {
            ImapMessageInfo imapmessageinfo1;
            for (Iterator iterator2 = imapmessageinfocollection.iterator(); iterator2.hasNext();)
            {
                imapmessageinfo1 = (ImapMessageInfo)iterator2.next();
                MessageInfo messageinfo1;
                MapiMessage mapimessage1;
                flag1 = false;
                Iterator iterator5 = contents.iterator();
                do
                {
                    if (!iterator5.hasNext())
                        break;
                    messageinfo1 = (MessageInfo)iterator5.next();
                    // Storage messages are extracted again for each server message, so this loop
                    // does server-count times storage-count extractions.
                    mapimessage1 = personalstorage.extractMessage(messageinfo1);
                    if (!StringHelper.equals(imapmessageinfo1.getSubject(), mapimessage1.getSubject()) || !DateTime.op_Equality(imapmessageinfo1.getInternalDate().toUniversalTime(), mapimessage1.getMessageDate().toUniversalTime()) && !DateTime.op_Equality(imapmessageinfo1.getInternalDate(), DateTime.MinValue))
                        continue;
                    flag1 = true;
                    break;
                } while (true);
                if (flag1)
                    continue;
                executeWithRetry(new DeleteMessageStep(this, imaprestoretask, imapmessageinfo1));
            }

        }
        if (imapconnection.isEnabled())
            executeWithRetry(new CommitStep(this, imaprestoretask));
    }

    /**
     * Finds the storage folder at the same path as a server folder by splitting the server name
     * with its getParentName value (or "/" when that is empty) and descending from the storage
     * root one part at a time.
     */
    private void restoreFolderByPath(ImapConnection imapconnection, PersonalStorage personalstorage, ImapFolderInfo imapfolderinfo, ImapRestoreSettings imaprestoresettings)
    {
        if (personalstorage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        String s = imapfolderinfo.getParentName();
        if (StringHelper.isNullOrEmpty(s))
            s = "/";
        String[] parts = FolderPath.split(imapfolderinfo.getName(), s);
        FolderInfo folderinfo = personalstorage.getRootFolder();
        String part;
        for (int i = 0; i < parts.length; i++)
        {
            part = parts[i];
            folderinfo = folderinfo.getSubFolder(part);
            // If any part has no matching subfolder, the folder is skipped and nothing is
            // restored.
            if (folderinfo == null)
                return;
        }

        // false leaves recursion to the flag 1 setting.
        restoreFolderContents(imapconnection, personalstorage, folderinfo, imapfolderinfo, imaprestoresettings, false);
    }

    /**
     * For each server subfolder, looks for a storage subfolder whose expected server name,
     * formatted from the parent name s, the server folder's getParentName value and the display
     * name, equals the server name; if none matches, the server folder is deleted with retries.
     */
    private void removeStaleFolders(FolderInfoCollection folderinfocollection, ImapFolderInfoCollection imapfolderinfocollection, String s)
    {
        for (int i = 0; i < imapfolderinfocollection.size(); i++)
        {
            boolean flag = false;
            ImapFolderInfo remoteFolder[] = {
                (ImapFolderInfo)imapfolderinfocollection.get_Item(i)
            };
            FolderInfo folderinfo;
            for (Iterator iterator = folderinfocollection.iterator(); iterator.hasNext();)
            {
                folderinfo = (FolderInfo)iterator.next();
                String s1 = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                    s, remoteFolder[0].getParentName(), folderinfo.getDisplayName()
                });
                if (!StringHelper.equals(remoteFolder[0].getName(), s1))
                    continue;
                flag = true;
                break;
            }

            if (!flag)
                executeWithRetry(new DeleteStaleFolderStep(this, this, remoteFolder));
        }

    }

    /**
     * Runs a step up to the configured repeat count plus one times. When the connection state is
     * 3, it reconnects before the first try and after each failure, and it sleeps for the
     * configured timeout after every failure, the last one included, before throwing the last
     * exception. For example, 2 repeats give 3 tries and 3 sleeps.
     */
    private void executeWithRetry(ImapStep imapstep)
    {
        ImapConnection imapconnection = (ImapConnection)getConnection();
        if (imapconnection.getState() == 3)
            (new ImapConnectCommand(this)).run();
        // This default is thrown only when the loop never runs, which takes a negative repeat
        // count.
        RuntimeException lastError = new AsposeException("Operation failed.");
        for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
            try
            {
                imapstep.execute();
                return;
            }
            catch (RuntimeException ex)
            {
                lastError = ex;
                if (imapconnection.getState() == 3)
                    (new ImapConnectCommand(this)).run();
                ThreadUtil.sleep(settings.getTimeoutBetweenAttempts());
            }

        throw lastError;
    }

    @Override
    public void dispose()
    {
        // Storage that the task does not own is left open. A failure while disposing is swallowed
        // so the base dispose still runs, and storage is set to null only when its dispose
        // succeeds.
        if (storage != null && ownsStorage)
            try
            {
                storage.dispose();
                storage = null;
            }
            catch (RuntimeException ex) { }
        super.dispose();
    }

    /**
     * Null selects the full-tree restore.
     */
    private final ImapFolderInfoCollection folders;
    private PersonalStorage storage;
    private final boolean ownsStorage;
    private final ImapRestoreSettings settings;
    /**
     * Optional; when set, it is called for each folder before its restore and for each message
     * before its append.
     */
    private BeforeItemCallback callback;
}
