package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient {

    public final void removeMessageFlagsByUids(Iterable iterable, ImapMessageFlags flags, long l) {
        removeMessageFlagsByUids((IConnection) null, iterable, flags, l);
    }

    public final void removeMessageFlagsBySequences(Iterable iterable, ImapMessageFlags flags, long l) {
        removeMessageFlagsBySequences((IConnection) null, iterable, flags, l);
    }

    /**
     * Removes message flags for messages using unique identifier.
     *
     * @param imapConnection ImapConnection.
     * @param iterable       Unique IDs.
     * @param flags          value indicates a flags to delete.
     */
    public final void removeMessageFlagsByUids(IConnection imapConnection, Iterable iterable, ImapMessageFlags flags, long value) 
    {
        endRemoveMessageFlags(beginRemoveMessageFlagsByUids(imapConnection, iterable, flags, value, (AsyncCallback)null, null));
    }

    /**
     * Removes message flags for messages using sequences.
     *
     * @param imapConnection ImapConnection.
     * @param iterable       Message sequences.
     * @param flags          value indicates a flags to delete.
     */
    public final void removeMessageFlagsBySequences(IConnection imapConnection, Iterable iterable, ImapMessageFlags flags, long value) 
    {
        endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(imapConnection, iterable, flags, value, (AsyncCallback)null, null));
    }

    public final void removeMessageFlags(Iterable iterable, ImapMessageFlags flags) {
        removeMessageFlags((IConnection) null, iterable, flags, 0L);
    }

    /**
     * Removes message flags for the specified messages.
     *
     * @param imapConnection ImapConnection.
     * @param iterable       Message identifiers.
     * @param flags          value indicates a flags to delete.
     */
    public final void removeMessageFlags(IConnection imapConnection, Iterable iterable, ImapMessageFlags flags) {
        removeMessageFlags(imapConnection, iterable, flags, 0L);
    }

    public final void removeMessageFlags(Iterable iterable, ImapMessageFlags flags, long value) {
        removeMessageFlags((IConnection) null, iterable, flags, value);
    }

    /**
     * Removes message flags for the specified messages.
     *
     * @param imapConnection ImapConnection.
     * @param iterable       Message identifiers.
     * @param flags          value indicates a flags to delete.
     */
    public final void removeMessageFlags(IConnection imapConnection, Iterable iterable, ImapMessageFlags flags, long value) {
        endRemoveMessageFlags(beginRemoveMessageFlags(imapConnection, iterable, flags, value, (AsyncCallback)null, null));
    }

    /**
     * Begin asynchronous renames folder on the server.
     *
     * @param imapConnection ImapConnection.
     * @param folderName     dest directory.
     * @param newFolderName  new directory name.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRenameFolder(IConnection imapConnection, String folderName, String newFolderName) {
        return beginRenameFolder(imapConnection, folderName, newFolderName, (AsyncCallback)null, null);
    }

    /**
     * Begin asynchronous renames folder on the server.
     *
     * @param imapConnection ImapConnection.
     * @param folderName     dest directory.
     * @param newFolderName  new directory name.
     * @param callback       partial results
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRenameFolder(IConnection imapConnection, String folderName, String newFolderName, AsyncCallback callback) {
        return beginRenameFolder(imapConnection, folderName, newFolderName, callback, null);
    }

    /**
     * Begin asynchronous renames folder on the server.
     *
     * @param imapConnection ImapConnection.
     * @param folderName     dest directory.
     * @param newFolderName  new directory name.
     * @param callback       partial results
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRenameFolder(IConnection imapConnection, String folderName, String newFolderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(newFolderName))
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));

        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        FormattedTaskStep task = new FormattedTaskStep(opConnection, folderName, newFolderName);
        return task.start();
    }

    /**
     * Begin asynchronous renames folder on the server.
     *
     * @param folderName    dest directory.
     * @param newFolderName new directory name.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRenameFolder(String folderName, String newFolderName) {
        return beginRenameFolder((IConnection) null, folderName, newFolderName, (AsyncCallback)null, null);
    }

    /**
     * Begin asynchronous renames folder on the server.
     *
     * @param folderName    dest directory.
     * @param newFolderName new directory name.
     * @param callback      partial results
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback) {
        return beginRenameFolder((IConnection) null, folderName, newFolderName, callback, null);
    }

    /**
     * Begin asynchronous renames folder on the server.
     *
     * @param folderName    dest directory.
     * @param newFolderName new directory name.
     * @param callback      partial results
     * @param state         user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback, Object state) {
        return beginRenameFolder((IConnection) null, folderName, newFolderName, callback, state);
    }

    /**
     * Ends asynchronous renaming of a folder.
     *
     * @param asyncResult AsyncResult object associated with the operation.
     */
    public final void endRenameFolder(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Renames folder on the server.
     *
     * @param imapConnection ImapConnection.
     * @param folderName     old directory name.
     * @param newFolderName  new directory name.
     */
    public final void renameFolder(IConnection imapConnection, String folderName, String newFolderName) {
        endRenameFolder(beginRenameFolder(imapConnection, folderName, newFolderName, (AsyncCallback)null, null));
    }

    /**
     * Renames folder on the server.
     *
     * @param folderName    old directory name.
     * @param newFolderName new directory name.
     */
    public final void renameFolder(String folderName, String newFolderName) {
        renameFolder((IConnection) null, folderName, newFolderName);
    }

    /**
     * Begin request IMAP checkpoint.
     *
     * @param imapConnection ImapConnection.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection imapConnection) {
        return beginRequestCheckpoint(imapConnection, (AsyncCallback)null, null);
    }

    /**
     * Begin request IMAP checkpoint.
     *
     * @param imapConnection ImapConnection.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection imapConnection, AsyncCallback callback) {
        return beginRequestCheckpoint(imapConnection, callback, null);
    }

    /**
     * Begin request IMAP checkpoint.
     *
     * @param imapConnection ImapConnection.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection imapConnection, AsyncCallback callback, Object state) {
        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        StatusTaskStep task = new StatusTaskStep(opConnection);
        return task.beginExecute(callback, state);
    }

    /**
     * Begin request IMAP checkpoint.
     *
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRequestCheckpoint() {
        return beginRequestCheckpoint((IConnection) null, (AsyncCallback)null, null);
    }

    /**
     * Begin request IMAP checkpoint.
     *
     * @param callback partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback) {
        return beginRequestCheckpoint((IConnection) null, callback, null);
    }

    /**
     * Begin request IMAP checkpoint.
     *
     * @param callback partial results.
     * @param state    user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object state) {
        return beginRequestCheckpoint((IConnection) null, callback, state);
    }

    /**
     * Ends asynchronous request of IMAP checkpoint.
     *
     * @param asyncResult AsyncResult object associated with the operation.
     */
    public final void endRequestCheckpoint(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Request IMAP checkpoint.
     *
     * @param imapConnection ImapConnection.
     */
    public final void requestCheckpoint(IConnection imapConnection) {
        endRequestCheckpoint(beginRequestCheckpoint(imapConnection, (AsyncCallback)null, null));
    }

    /**
     * Request IMAP checkpoint.
     */
    public final void requestCheckpoint() {
        requestCheckpoint((IConnection) null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to PST file.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, String pstFilePath, int options) {
        return beginRestore(imapConnection, pstFilePath, (ImapFolderInfoCollection) null, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to PST file.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, String pstFilePath, int options, AsyncCallback callback) {
        return beginRestore(imapConnection, pstFilePath, (ImapFolderInfoCollection) null, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to PST file.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, String pstFilePath, int options, AsyncCallback callback, Object state) {
        return beginRestore(imapConnection, pstFilePath, (ImapFolderInfoCollection) null, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(IConnection imapConnection, Stream pstStream, int options) {
        return startRestore(imapConnection, pstStream, (ImapFolderInfoCollection) null, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, InputStream pstStream, int options) {
        return startRestore(imapConnection, Stream.fromJava(pstStream), options);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(IConnection imapConnection, Stream pstStream, int options, AsyncCallback callback) {
        return startRestore(imapConnection, pstStream, (ImapFolderInfoCollection) null, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, InputStream pstStream, int options, AsyncCallback callback) {
        return startRestore(imapConnection, Stream.fromJava(pstStream), options, callback);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(IConnection imapConnection, Stream pstStream, int options, AsyncCallback callback, Object state) {
        return startRestore(imapConnection, pstStream, (ImapFolderInfoCollection) null, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, InputStream pstStream, int options, AsyncCallback callback, Object state) {
        return startRestore(imapConnection, Stream.fromJava(pstStream), options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, PersonalStorage personalStorage, int options) {
        return beginRestore(imapConnection, personalStorage, (ImapFolderInfoCollection) null, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     * @param callback        partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, PersonalStorage personalStorage, int options, AsyncCallback callback) {
        return beginRestore(imapConnection, personalStorage, (ImapFolderInfoCollection) null, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     * @param callback        partial results.
     * @param state           user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, PersonalStorage personalStorage, int options, AsyncCallback callback, Object state) {
        return beginRestore(imapConnection, personalStorage, (ImapFolderInfoCollection) null, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to  PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, String pstFilePath, ImapFolderInfoCollection mapping, int options) {
        return beginRestore(imapConnection, pstFilePath, mapping, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to  PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, String pstFilePath, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return beginRestore(imapConnection, pstFilePath, mapping, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to  PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, String pstFilePath, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(pstFilePath))
            throw new AsposeArgumentException(ByteStrings.decode(new byte[]{}));

        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        ImapRestoreTask task = new ImapRestoreTask(opConnection, mapping, PersonalStorage.fromFile(pstFilePath, false), true, ImapRestoreSettings.to_RestoreSettings(options));
        return task.beginExecute(callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(IConnection imapConnection, Stream pstStream, ImapFolderInfoCollection mapping, int options) {
        return startRestore(imapConnection, pstStream, mapping, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, InputStream pstStream, ImapFolderInfoCollection mapping, int options) {
        return startRestore(imapConnection, Stream.fromJava(pstStream), mapping, options);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(IConnection imapConnection, Stream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return startRestore(imapConnection, pstStream, mapping, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, InputStream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return startRestore(imapConnection, Stream.fromJava(pstStream), mapping, options, callback);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(IConnection imapConnection, Stream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        if (pstStream == null)
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (!pstStream.canRead())
            throw new NotSupportedException(ByteStrings.decode(new byte[]{}));

        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        ImapRestoreTask task = new ImapRestoreTask(opConnection, mapping, PersonalStorage.openStorage(pstStream, false), true, ImapRestoreSettings.to_RestoreSettings(options));
        return task.beginExecute(callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback       partial results.
     * @param state          user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, InputStream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        return startRestore(imapConnection, Stream.fromJava(pstStream), mapping, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options) {
        return beginRestore(imapConnection, personalStorage, mapping, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback        partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return beginRestore(imapConnection, personalStorage, mapping, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options         The options define how to restore folders.
     * @param callback        partial results.
     * @param state           user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(IConnection imapConnection, PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {

        if (personalStorage == null)
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (mapping == null)
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));

        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        ImapRestoreTask task = new ImapRestoreTask(opConnection, mapping, personalStorage, false, ImapRestoreSettings.to_RestoreSettings(options));
        return task.beginExecute(callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to PST file.
     * @param options     The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(String pstFilePath, int options) {
        return beginRestore((IConnection) null, pstFilePath, (ImapFolderInfoCollection) null, options, (AsyncCallback)null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to PST file.
     * @param options     The options define how to restore folders.
     * @param callback    partial results.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(String pstFilePath, int options, AsyncCallback callback) {
        return beginRestore((IConnection) null, pstFilePath, (ImapFolderInfoCollection) null, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to PST file.
     * @param options     The options define how to restore folders.
     * @param callback    partial results.
     * @param state       user specified state.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(String pstFilePath, int options, AsyncCallback callback, Object state) {
        return beginRestore((IConnection) null, pstFilePath, (ImapFolderInfoCollection) null, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param options   The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(Stream pstStream, int options) {
        return startRestore((IConnection) null, pstStream, (ImapFolderInfoCollection) null, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param options   The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(InputStream pstStream, int options) {
        return startRestore(Stream.fromJava(pstStream), options);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(Stream pstStream, int options, AsyncCallback callback) {
        return startRestore((IConnection) null, pstStream, (ImapFolderInfoCollection) null, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(InputStream pstStream, int options, AsyncCallback callback) {
        return startRestore(Stream.fromJava(pstStream), options, callback);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @param state     user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(Stream pstStream, int options, AsyncCallback callback, Object state) {
        return startRestore((IConnection) null, pstStream, (ImapFolderInfoCollection) null, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @param state     user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(InputStream pstStream, int options, AsyncCallback callback, Object state) {
        return startRestore(Stream.fromJava(pstStream), options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, int options) {
        return beginRestore((IConnection) null, personalStorage, (ImapFolderInfoCollection) null, options, (AsyncCallback)null, null);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     * @param callback        partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, int options, AsyncCallback callback) {
        return beginRestore((IConnection) null, personalStorage, (ImapFolderInfoCollection) null, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     * @param callback        partial results.
     * @param state           user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, int options, AsyncCallback callback, Object state) {
        return beginRestore((IConnection) null, personalStorage, (ImapFolderInfoCollection) null, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to  PST file.
     * @param mapping     collection with rules for interchanging folders.
     *                   See @com.aspose.email.ImapFolderInfoCollection.
     * @param options     The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(String pstFilePath, ImapFolderInfoCollection mapping, int options) {
        return beginRestore((IConnection) null, pstFilePath, mapping, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to  PST file.
     * @param mapping     collection with rules for interchanging folders.
     *                   See @com.aspose.email.ImapFolderInfoCollection.
     * @param options     The options define how to restore folders.
     * @param callback    partial results.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(String pstFilePath, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return beginRestore((IConnection) null, pstFilePath, mapping, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to  PST file.
     * @param mapping     collection with rules for interchanging folders.
     *                   See @com.aspose.email.ImapFolderInfoCollection.
     * @param options     The options define how to restore folders.
     * @param callback    partial results.
     * @param state       user specified state.
     * @return IAsyncResult object associated with the operation.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final IAsyncResult beginRestore(String pstFilePath, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        return beginRestore((IConnection) null, pstFilePath, mapping, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(Stream pstStream, ImapFolderInfoCollection mapping, int options) {
        return startRestore((IConnection) null, pstStream, mapping, options, null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(InputStream pstStream, ImapFolderInfoCollection mapping, int options) {
        return startRestore(Stream.fromJava(pstStream), mapping, options);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(Stream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return startRestore((IConnection) null, pstStream, mapping, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(InputStream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return startRestore(Stream.fromJava(pstStream), mapping, options, callback);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @param state     user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startRestore(Stream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        return startRestore((IConnection) null, pstStream, mapping, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param pstStream stream with PST file.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     * @param callback  partial results.
     * @param state     user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(InputStream pstStream, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        return startRestore(Stream.fromJava(pstStream), mapping, options, callback, state);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options) {
        return beginRestore((IConnection) null, personalStorage, mapping, options, (AsyncCallback)null, null);
    }

    /**
     * Begin restore messages and folders to server from pst.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @param callback        partial results.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options, AsyncCallback callback) {
        return beginRestore((IConnection) null, personalStorage, mapping, options, callback, null);
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options         The options define how to restore folders.
     * @param callback        partial results.
     * @param state           user specified state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options, AsyncCallback callback, Object state) {
        return beginRestore((IConnection) null, personalStorage, mapping, options, callback, state);
    }

    /**
     * End asynchronous restore mail from pst or PersonalStorage.
     *
     * @param asyncResult AsyncResult object associated with the operation.
     */
    public final void endRestore(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to PST file.
     * @param options        The options define how to restore folders.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final void restore(IConnection imapConnection, String pstFilePath, int options) {
        endRestore(beginRestore(imapConnection, pstFilePath, (ImapFolderInfoCollection) null, options));
    }

    /**
     * Restore messages to server from pst stream.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with pst.
     * @param options        The options define how to restore folders.
     */
    final void restoreBlocking(IConnection imapConnection, Stream pstStream, int options) {
        endRestore(startRestore(imapConnection, pstStream, (ImapFolderInfoCollection) null, options));
    }

    /**
     * Restore messages and folders to server from pst stream.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with pst.
     * @param options        The options define how to restore folders.
     */
    public final void restore(IConnection imapConnection, InputStream pstStream, int options) {
        restoreBlocking(imapConnection, Stream.fromJava(pstStream), options);
    }

    /**
     * Restore messages and folders to server from PersonalStorage.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     */
    public final void restore(IConnection imapConnection, PersonalStorage personalStorage, int options) {
        endRestore(beginRestore(imapConnection, personalStorage, (ImapFolderInfoCollection) null, options));
    }

    /**
     * Restore messages and folders to server from pst.
     *
     * @param imapConnection ImapConnection.
     * @param pstFilePath    Path to PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final void restore(IConnection imapConnection, String pstFilePath, ImapFolderInfoCollection mapping, int options) {
        endRestore(beginRestore(imapConnection, pstFilePath, mapping, options));
    }

    /**
     * Restore messages to server from pst stream.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with pst.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     */
    final void restoreBlocking(IConnection imapConnection, Stream pstStream, ImapFolderInfoCollection mapping, int options) {
        endRestore(startRestore(imapConnection, pstStream, mapping, options));
    }

    /**
     * Restore messages and folders to server from pst stream.
     *
     * @param imapConnection ImapConnection.
     * @param pstStream      stream with pst.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     */
    public final void restore(IConnection imapConnection, InputStream pstStream, ImapFolderInfoCollection mapping, int options) {
        restoreBlocking(imapConnection, Stream.fromJava(pstStream), mapping, options);
    }

    /**
     * Restore messages and folders to server from PersonalStorage.
     *
     * @param imapConnection   ImapConnection.
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     */
    public final void restore(IConnection imapConnection, PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options) {
        endRestore(beginRestore(imapConnection, personalStorage, mapping, options));
    }

    /**
     * Restore messages and folders to server from pst.
     *
     * @param pstFilePath Path to PST file.
     * @param options     The options define how to restore folders.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final void restore(String pstFilePath, int options) {
        endRestore(beginRestore((IConnection) null, pstFilePath, (ImapFolderInfoCollection) null, options));
    }

    /**
     * Restore messages to server from pst stream.
     *
     * @param pstStream stream with pst.
     * @param options   The options define how to restore folders.
     */
    final void restoreBlocking(Stream pstStream, int options) {
        endRestore(startRestore((IConnection) null, pstStream, (ImapFolderInfoCollection) null, options));
    }

    /**
     * Restore messages and folders to server from pst.
     *
     * @param pstStream stream with pst.
     * @param options   The options define how to restore folders.
     */
    public final void restore(InputStream pstStream, int options) {
        restoreBlocking(Stream.fromJava(pstStream), options);
    }

    /**
     * Restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param options         The options define how to restore folders.
     */
    public final void restore(PersonalStorage personalStorage, int options) {
        endRestore(beginRestore((IConnection) null, personalStorage, (ImapFolderInfoCollection) null, options));
    }

    /**
     * Restore messages and folders to server from pst.
     *
     * @param pstFilePath    Path to PST file.
     * @param mapping        collection with rules for interchanging folders.
     *                      See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     * @exception AsposeArgumentException PST file path is null or empty.
     */
    public final void restore(String pstFilePath, ImapFolderInfoCollection mapping, int options) {
        endRestore(beginRestore((IConnection) null, pstFilePath, mapping, options));
    }

    /**
     * Restore messages to server from pst stream.
     *
     * @param pstStream stream with pst.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     */
    final void restoreBlocking(Stream pstStream, ImapFolderInfoCollection mapping, int options) {
        endRestore(startRestore((IConnection) null, pstStream, mapping, options));
    }

    /**
     * Restore messages and folders to server from pst stream.
     *
     * @param pstStream stream with pst.
     * @param mapping   collection with rules for interchanging folders.
     *                 See @com.aspose.email.ImapFolderInfoCollection.
     * @param options   The options define how to restore folders.
     */
    public final void restore(InputStream pstStream, ImapFolderInfoCollection mapping, int options) {
        restoreBlocking(Stream.fromJava(pstStream), mapping, options);
    }

    /**
     * Restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage personal storage object
     *                        See @com.aspose.email.PersonalStorage.
     * @param mapping         collection with rules for interchanging folders.
     *                       See @com.aspose.email.ImapFolderInfoCollection.
     * @param options        The options define how to restore folders.
     */
    public final void restore(PersonalStorage personalStorage, ImapFolderInfoCollection mapping, int options) {
        endRestore(beginRestore((IConnection) null, personalStorage, mapping, options));
    }

    /**
     * Begin restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage   personal storage object
     *                          See @com.aspose.email.PersonalStorage.
     * @param restoreAsyncOptions The options define how to restore folders.
     *                           See @com.aspose.email.ImapRestoreSettingsAsync.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapRestoreSettingsAsync restoreAsyncOptions) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));

        ImapRestoreSettingsAsync options = restoreAsyncOptions;
        if (restoreAsyncOptions == null)
            options = new ImapRestoreSettingsAsync();

        ImapConnection connection = (ImapConnection) getSession().resolveConnection(options.getConnection());
        ImapRestoreTask task = new ImapRestoreTask(connection, options.getFolders(), personalStorage, false,  ImapRestoreSettings.to_RestoreSettings(options.getOptions()), options.getBeforeItemCallback());
        return task.beginExecute(options.getCallback(), options.getState());
    }

    /**
     * Restore messages and folders to server from PersonalStorage.
     *
     * @param personalStorage   personal storage object
     *                          See @com.aspose.email.PersonalStorage.
     * @param restoreSettings The options define how to restore folders.
     *                           See @com.aspose.email.ImapRestoreSettings.
     */
    public final void restore(PersonalStorage personalStorage, ImapRestoreSettings restoreSettings) {
        endRestore(beginRestore(personalStorage, new ImapRestoreSettingsAsync(restoreSettings)));
    }

    /**
     * Asynchronously saves the message from the server using specified unique identifier and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param uid            Unique message ID.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startSaveMessage(IConnection imapConnection, String uid, Stream stream) {
        return startSaveMessage(imapConnection, uid, stream, null, null);
    }

    /**
     * Asynchronously saves the message from the server using specified unique identifier and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param uid            Unique message ID.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection imapConnection, String uid, OutputStream StreamSaveMessage) {
        IAsyncResult[] proxy = new IAsyncResult[1];
        // the task stores the operation's result in proxy[0]
        SaveMessageToStreamTask saveMessageToStreamTask = new SaveMessageToStreamTask(this, StreamSaveMessage, proxy, imapConnection, uid);
        TaskRunner.run(saveMessageToStreamTask);

        return proxy[0];
    }

    /**
     * Asynchronously saves the message from the server using specified unique identifier and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param uid            Unique message ID.
     * @param callback       callback.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startSaveMessage(IConnection imapConnection, String uid, Stream stream, AsyncCallback callback) {
        return startSaveMessage(imapConnection, uid, stream, callback, null);
    }

    /**
     * Asynchronously saves the message from the server using specified unique identifier and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param uid            Unique message ID.
     * @param callback       callback.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection imapConnection, String uid, OutputStream StreamSaveMessage, AsyncCallback callback) {
        IAsyncResult[] proxy = new IAsyncResult[1];
        SaveMessageWithCallbackTask saveMessageWithCallbackTask = new SaveMessageWithCallbackTask(this, StreamSaveMessage, proxy, imapConnection, uid, callback);
        TaskRunner.run(saveMessageWithCallbackTask);

        return proxy[0];
    }

    /**
     * Asynchronously saves the message from the server using specified unique identifier and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param uid            Unique message ID.
     * @param callback       callback.
     * @param state          state.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startSaveMessage(IConnection imapConnection, String uid, Stream stream, AsyncCallback callback, Object state) {
        if (stream == null)
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(uid))
            throw new AsposeArgumentException(ByteStrings.decode(new byte[]{}));

        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        StreamSaveTask task = new StreamSaveTask(opConnection, stream, false, uid);
        return task.beginExecute(callback, state);
    }

    /**
     * Asynchronously saves the message from the server using specified unique identifier and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param uid            Unique message ID.
     * @param callback       callback.
     * @param state          state.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection imapConnection, String uid, OutputStream StreamSaveMessage, AsyncCallback callback, Object state) {
        IAsyncResult[] proxy = new IAsyncResult[1];
        SaveMessageWithStateTask saveMessageWithStateTask = new SaveMessageWithStateTask(this, StreamSaveMessage, proxy, imapConnection, uid, callback, state);
        TaskRunner.run(saveMessageWithStateTask);

        return proxy[0];
    }

    /**
     * Asynchronously saves the message from the server using specified index and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param udIndexx       uid index.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startSaveMessage(IConnection imapConnection, int udIndexx, Stream stream) {
        return startSaveMessage(imapConnection, udIndexx, stream, null, null);
    }

    /**
     * Asynchronously saves the message from the server using specified index and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param udIndexx       uid index.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection imapConnection, int udIndexx, OutputStream StreamSaveMessage) {
        IAsyncResult[] proxy = new IAsyncResult[1];

        SaveMessageByIndexTask saveMessageByIndexTask = new SaveMessageByIndexTask(this, StreamSaveMessage, proxy, imapConnection, udIndexx);
        TaskRunner.run(saveMessageByIndexTask);

        return proxy[0];
    }

    /**
     * Asynchronously saves the message from the server using specified index and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param udIndexx       uid index.
     * @param callback       callback.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startSaveMessage(IConnection imapConnection, int udIndexx, Stream stream, AsyncCallback callback) {
        return startSaveMessage(imapConnection, udIndexx, stream, callback, null);
    }

    /**
     * Asynchronously saves the message from the server using specified index and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param udIndexx       uid index.
     * @param callback       callback.
     * @return IAsyncResult object associated with the operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection imapConnection, int udIndexx, OutputStream StreamSaveMessage, AsyncCallback callback) {
        IAsyncResult[] proxy = new IAsyncResult[1];

        SaveMessageByIndexWithCallbackTask saveMessageByIndexWithCallbackTask = new SaveMessageByIndexWithCallbackTask(this, StreamSaveMessage, proxy, imapConnection, udIndexx, callback);
        TaskRunner.run(saveMessageByIndexWithCallbackTask);

        return proxy[0];
    }


    /**
     * Asynchronously saves the message from the server using specified index and saves it to the target stream.
     *
     * @param imapConnection ImapConnection.
     * @param udIndexx       uid index.
     * @param callback       callback.
     * @param state          state.
     * @return IAsyncResult object associated with the operation.
     */
    final IAsyncResult startSaveMessage(IConnection imapConnection, int udIndexx, Stream stream, AsyncCallback callback, Object state) {
        if (stream == null)
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (udIndexx < 0)
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}));

        ImapConnection opConnection = (ImapConnection) getSession().resolveConnection(imapConnection);
        StreamSaveTask task = new StreamSaveTask(opConnection, stream, false, udIndexx);
        return task.beginExecute(callback, state);
    }

}
