package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends EmailClient {

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               int extendedInfo, int retFields, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, extendedInfo, retFields,
                callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               int extendedInfo, int retFields, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, extendedInfo, retFields,
                callback, state);
    }


    public final IAsyncResult beginListFolders(IConnection connection) {
        return beginListFolders(connection, null, false, 0,
                0, null, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback) {
        return beginListFolders(connection, null, false, 0,
                0, callback, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback, Object state) {
        return beginListFolders(connection, null, false, 0,
                0, callback, state);
    }


    public final IAsyncResult beginListFolders(IConnection connection, boolean bIncludeExtendedInfo) {
        return beginListFolders(connection, null, bIncludeExtendedInfo, 0,
                0, null, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection,
                                               boolean bIncludeExtendedInfo, AsyncCallback callback) {
        return beginListFolders(connection, null, bIncludeExtendedInfo, 0,
                0, callback, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection,
                                               boolean bIncludeExtendedInfo, AsyncCallback callback, Object state) {
        return beginListFolders(connection, null, bIncludeExtendedInfo, 0,
                0, callback, state);
    }


    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder) {
        return beginListFolders(connection, parentFolder, false, 0,
                0, null, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, false, 0,
                0, callback, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(connection, parentFolder, false, 0,
                0, callback, state);
    }


    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo) {
        return beginListFolders(connection, parentFolder, bIncludeExtendedInfo, 0, 0,
                null, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, bIncludeExtendedInfo, 0, 0,
                callback, null);
    }


    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback, Object state) {
        return beginListFolders(connection, parentFolder, bIncludeExtendedInfo, 0 ,0,
                callback, state);
    }

    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, null, false, 0,
                0, null, null);
    }

    /**
     * Begin list folders. This function is asynchronous.
     *
     * @param callback Assync callback.
     *
     * @return (IAsyncResult)
     */
    public final IAsyncResult beginListFolders(AsyncCallback callback) {
        return beginListFolders(null, null, false, 0,
                0, callback, null);
    }


    public final IAsyncResult beginListFolders(AsyncCallback callback, Object state) {
        return beginListFolders(null, null, false, 0,
                0, callback, state);

    }


    public final IAsyncResult beginListFolders(boolean bIncludeExtendedInfo) {
        return beginListFolders(null, null, bIncludeExtendedInfo, 0,
                0, null, null);
    }


    public final IAsyncResult beginListFolders(boolean bIncludeExtendedInfo, AsyncCallback callback) {
        return beginListFolders(null, null, bIncludeExtendedInfo, 0,
                0, callback, null);

    }


    public final IAsyncResult beginListFolders(boolean bIncludeExtendedInfo, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(null, null, bIncludeExtendedInfo, 0,
                0, callback, state);
    }


    public final IAsyncResult beginListFolders(String parentFolder) {
        return beginListFolders(null, parentFolder, false, 0,
                0, null, null);
    }


    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, false, 0,
                0, callback, null);
    }


    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(null, parentFolder, false, 0,
                0, callback, state);
    }


    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, 0,
                0, null, null);
    }


    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, 0,
                0, callback, null);
    }


    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback, Object state) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, 0,
                0, callback, state);
    }


    public final ImapFolderInfoCollection endListFolders(IAsyncResult ar) {
        return (ImapFolderInfoCollection) finishAsync(ar);
    }

    /**
     * Retrieves list of all top level folders
     *
     * @param connection IConnection
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection) {
        return listFolders(connection, null, false, 0,
                0);
    }

    /**
     * Retrieves list of all folders from parent folder
     *
     * @param connection IConnection
     * @param parentFolder java.lang.String
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder) {
        return listFolders(connection, parentFolder, false, 0,
                0);
    }

    /**
     * Retrieves list of all top level folders
     *
     * @param connection IConnection
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection,
                                                      boolean bIncludeExtendedInfo) {
        return listFolders(connection, null, bIncludeExtendedInfo, 0,
                0);
    }


    public final ImapFolderInfoCollection listFolders() {
        return listFolders(null, null, false, 0,
                0);
    }

    /**
     * Retrieves list of all folders from parent folder
     *
     * @param parentFolder java.lang.String
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(String parentFolder) {
        return listFolders(null, parentFolder, false, 0,
                0);
    }

    /**
     * Retrieves list of all top level folders with extended information
     *
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(boolean bIncludeExtendedInfo) {
        return listFolders(null, null, bIncludeExtendedInfo, 0,
                0);
    }

    /**
     * Retrieves list of all folders from parent folder with extended information
     *
     * @param parentFolder java.lang.String
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(String parentFolder,
                                                      boolean bIncludeExtendedInfo) {
        return listFolders(null, parentFolder, bIncludeExtendedInfo, 0
                , 0);
    }

    /**
     * Retrieves list of all folders from parent folder with extended information
     *
     * @param connection IConnection
     * @param parentFolder java.lang.String
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo
        ) {
        return listFolders(connection, parentFolder, bIncludeExtendedInfo, 0
                , 0);
    }

    public final ImapFolderInfoCollection listFolders(String parentFolder,
                                                      boolean bIncludeExtendedInfo, int extendedInfo, int retFields) {
        return listFolders(null, parentFolder, bIncludeExtendedInfo, extendedInfo
                , retFields);
    }

    public final ImapFolderInfoCollection listFolders(IConnection connection,
                                                      String parentFolder,
                                                      boolean bIncludeExtendedInfo,
                                                      int extendedInfo,
                                                      int retFields) {
        IAsyncResult ar = beginListFolders(connection, parentFolder, bIncludeExtendedInfo, extendedInfo, retFields, null, null);
        return endListFolders(ar);
    }


    public final IAsyncResult beginListMessage(int messageNumber) {
        return beginListMessage(null, messageNumber, null, null, null);
    }


    public final IAsyncResult beginListMessage(int messageNumber, AsyncCallback callback) {
        return beginListMessage(null, messageNumber, null, callback, null);
    }


    public final IAsyncResult beginListMessage(int messageNumber, AsyncCallback callback,
                                               Object state) {
        return beginListMessage(null, messageNumber, null, callback, state);
    }


    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber) {
        return beginListMessage(connection, messageNumber, null, null, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber,
                                               AsyncCallback callback) {
        return beginListMessage(connection, messageNumber, null, callback, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber,
                                               AsyncCallback callback, Object state) {
        return beginListMessage(connection, messageNumber, null,
                callback, state);
    }


    public final IAsyncResult beginListMessage(int messageNumber, Iterable<String> msgFields) {
        return beginListMessage(null, messageNumber, msgFields, null, null);
    }


    public final IAsyncResult beginListMessage(int messageNumber, Iterable<String> msgFields, AsyncCallback callback) {
        return beginListMessage(null, messageNumber, msgFields, callback, null);
    }


    public final IAsyncResult beginListMessage(int messageNumber, Iterable<String> msgFields, AsyncCallback callback, Object state) {
        return beginListMessage(null, messageNumber, msgFields, callback, state);
    }


    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber, Iterable<String> msgFields) {
        return beginListMessage(connection, messageNumber, msgFields, null, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber, Iterable<String> msgFields, AsyncCallback callback) {
        return beginListMessage(connection, messageNumber, msgFields, callback, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber, Iterable<String> msgFields, AsyncCallback callback, Object state) {
        if (messageNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, messageNumber, 0L, msgFields, true)
                : new ImapSearchTask(connection, messageNumber, 0L, msgFields, true);

        return task.start(callback, state);
    }


    public final IAsyncResult beginListMessage(String uniqueId) {
        return beginListMessage(null, uniqueId, null, null, null);
    }


    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback) {
        return beginListMessage(null, uniqueId, null, callback, null);
    }


    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback,
                                               Object state) {
        return beginListMessage(null, uniqueId, null, callback, state);
    }


    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId) {
        return beginListMessage(connection, uniqueId, null, null, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginListMessage(connection, uniqueId, null,
                callback, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage(connection, uniqueId, null, callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> msgFields) {
        return beginListMessage(null, uniqueId, msgFields, null, null);
    }


    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> msgFields,
                                               AsyncCallback callback) {
        return beginListMessage(null, uniqueId, msgFields, callback,
                null);
    }


    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> msgFields,
                                               AsyncCallback callback, Object state) {
        return beginListMessage(null, uniqueId, msgFields, callback, state);
    }


    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> msgFields) {
        return beginListMessage(connection, uniqueId, msgFields, null, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> msgFields, AsyncCallback callback) {
        return beginListMessage(connection, uniqueId, msgFields, callback, null);
    }


    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> msgFields, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, uniqueId, 0L, msgFields, true)
                : new ImapSearchTask(connection, uniqueId, 0L, msgFields, true);

        return task.start(callback, state);
    }


    public final ImapMessageInfo endListMessage(IAsyncResult ar) {

        ImapMessageInfoCollection messages = (ImapMessageInfoCollection) finishAsync(ar);

        return messages != null && messages.size() != 0
                ? messages.get_Item(0)
                : null;
    }


    public final ImapMessageInfo listMessage(int messageNumber, Iterable<String> msgFields) {
        return listMessage(null, messageNumber, msgFields);
    }


    public final ImapMessageInfo listMessage(int messageNumber) {
        return listMessage(null, messageNumber, null);
    }


    public final ImapMessageInfo listMessage(IConnection connection, int messageNumber, Iterable<String> msgFields) {
        IAsyncResult ar = beginListMessage(connection, messageNumber, msgFields, null, null);
        return endListMessage(ar);
    }

    public final ImapMessageInfo listMessage(IConnection connection, int messageNumber) {
        return listMessage(connection, messageNumber, null);
    }


    public final ImapMessageInfo listMessage(String uniqueId) {
        return listMessage(null, uniqueId,
                null);
    }


    public final ImapMessageInfo listMessage(String uniqueId, Iterable<String> msgFields) {
        return listMessage(null, uniqueId,
                msgFields);
    }


    public final ImapMessageInfo listMessage(IConnection connection, String uniqueId, Iterable<String> msgFields) {
        IAsyncResult ar = beginListMessage(connection, uniqueId, msgFields, null, null);
        return endListMessage(ar);
    }


    public final ImapMessageInfo listMessage(IConnection connection, String uniqueId) {
        return listMessage(connection, uniqueId, null);

    }

    final IAsyncResult beginListMessagesByFields(IConnection connection, String folderName, int fields, int maxNumberOfMessages) {
        return startListMessagesByFields(connection, folderName, fields, maxNumberOfMessages, null, null);
    }

    final IAsyncResult startListMessagesByFields(IConnection connection, String folderName,
                                                 int fields, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, fields, maxNumberOfMessages)
                : new ImapSearchTask(connection, folderName, fields, maxNumberOfMessages);
        return task.start(callback, state);
    }

    // Lists messages by unique ids; the trailing flag is not used, the task always gets true.
    final IAsyncResult startListMessagesByUids(IConnection connection, String folderName,
                                               Iterable<String> uniqueIDs, AsyncCallback callback,
                                               Object state, boolean bStoreAsHashtable) {
        ImapSearchTask task = (connection == null) ?
                new ImapSearchTask(this, folderName, uniqueIDs, true) :
                new ImapSearchTask(connection, folderName, uniqueIDs, true);

        return task.start(callback, state);
    }

    // Lists messages by sequence numbers; the trailing value is not used, the task always gets 1.
    final IAsyncResult startListMessagesBySequences(IConnection connection, String folderName,
                                                    Iterable<Integer> sequenceNumbers,
                                                    AsyncCallback callback, Object state, int field) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, sequenceNumbers, 1)
                : new ImapSearchTask(connection, folderName, sequenceNumbers, 1);
        return task.start(callback, state);
    }



    public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages) {
        return beginListMessages(connection, maxNumberOfMessages, null, null);
    }


    public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages, AsyncCallback callback) {
        return beginListMessages(connection, maxNumberOfMessages, callback, null);
    }


    public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, null, null, maxNumberOfMessages, 0L, null, true)
                : new ImapSearchTask(connection, null, null, maxNumberOfMessages, 0L, null, true);
        return task.start(callback, state);
    }


    public final IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages(null, null, modificationSequence, false, null, null, null);
    }


    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback) {
        return beginListMessages(null, null, modificationSequence, false, null, callback, null);
    }


    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback,
                                                Object state) {
        return beginListMessages(null, null, modificationSequence, false, null, callback, state);
    }


    public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, null, null);
    }


    public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence,
                                                AsyncCallback callback) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, callback, null);
    }


    public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, callback, state);
    }


    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, null, 0, false, null, null, null);
    }


    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, null, 0, false, null, callback, null);
    }


    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages(null, null, 0, false, null, callback, state);
    }


    public final IAsyncResult beginListMessages(String folderName) {
        return beginListMessages(null, folderName, 0, false, null,
                null, null);
    }


    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback) {
        return beginListMessages(null, folderName, 0, false, null,
                callback, null);
    }


    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback, Object state) {
        return beginListMessages(null, folderName, 0, false, null, callback, state);
    }


    public final IAsyncResult beginListMessages(IConnection connection, String folderName,
                                                long modificationSequence, boolean listSubfolderMessages,
                                                Iterable<String> msgFields, AsyncCallback callback,
                                                Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, modificationSequence,
                listSubfolderMessages, msgFields, true)
                : new ImapSearchTask(connection, folderName, modificationSequence,
                listSubfolderMessages, msgFields, true);
        return task.start(callback, state);
    }


    public final IAsyncResult beginListMessages(String folderName, MailQuery query,
                                                AsyncCallback callback, Object state) {
        return beginListMessages(folderName, query, 0, callback, state);
    }


    public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages,
                                                AsyncCallback callback, Object state) {
        return beginListMessages(null, query, maxNumberOfMessages, callback, state);
    }


    public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback,
                                                Object state) {
        return beginListMessages(null, query, 0, callback, state);
    }


    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, query, 0, null, null);
    }


    public final IAsyncResult beginListMessages(String folderName, MailQuery query) {
        return beginListMessages(folderName, query, 0, null, null);
    }


    public final IAsyncResult beginListMessages(MailQuery query, int fetchLimit) {
        return beginListMessages(null, query, fetchLimit, null, null);
    }


    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int fetchLimit) {
        return beginListMessages(folderName, query, fetchLimit, null, null);
    }


    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int fetchLimit,
                                                AsyncCallback callback) {
        return beginListMessages(folderName, query, fetchLimit, callback, null);
    }


    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int fetchLimit, AsyncCallback callback, Object state) {
        return beginListMessages(null, folderName, query, fetchLimit,
                null, callback, state);
    }


    public final IAsyncResult beginListMessages(IConnection connection, String folderName,
                                                MailQuery query, int fetchLimit,
                                                Iterable<String> msgFields, AsyncCallback callback,
                                                Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, query, fetchLimit, 0L, msgFields, true)
                : new ImapSearchTask(connection, folderName, query, fetchLimit, 0L, msgFields, true);
        return task.start(callback, state);
    }


    public final ImapMessageInfoCollection endListMessages(IAsyncResult ar) {
        return (ImapMessageInfoCollection) finishAsync(ar);
    }


    public final ImapMessageInfoCollection listMessages(String folderName, int fieldsList, int maxNumberOfMessages) {
        return endListMessages(beginListMessagesByFields(null, folderName, fieldsList, maxNumberOfMessages));
    }


    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName,
                                                        int fieldsList, int maxNumberOfMessages) {
        return endListMessages(startListMessagesByFields(connection, folderName, fieldsList, maxNumberOfMessages, null, null));
    }


    public final ImapMessageInfoCollection listMessagesByUids(String folderName, Iterable<String> uniqueIDs) {
        return endListMessages(startListMessagesByUids(null, folderName, uniqueIDs, null, null, true));
    }


    public final ImapMessageInfoCollection listMessagesBySequences(String folderName, Iterable<Integer> sequenceNumbers) {
        return endListMessages(startListMessagesBySequences(null, folderName, sequenceNumbers, null, null, 1));
    }


    public final ImapMessageInfoCollection listMessagesByUids(IConnection connection, String folderName, Iterable<String> uniqueIDs) {
        return endListMessages(startListMessagesByUids(connection, folderName, uniqueIDs, null, null, true));
    }


    public final ImapMessageInfoCollection listMessagesBySequences(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers) {
        return endListMessages(startListMessagesBySequences(connection, folderName, sequenceNumbers, null, null, 1));
    }

    /**
     * Retrieves list of messages from the specified imap folder.
     *
     * @param connection IConnection
     *
     * @return (ImapMessageInfoCollection)
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, long modificationSequence
            , boolean subFolders, Iterable<String> msgFields) {
        IAsyncResult ar = beginListMessages(connection, folderName, modificationSequence, subFolders, msgFields, null, null);
        return endListMessages(ar);
    }

    /**
     * Retrieves list of messages from the current imap folder.
     *
     * @return (ImapMessageInfoCollection)
     */

    public final ImapMessageInfoCollection listMessages(IConnection connection) {
        return listMessages(connection, null, 0, false, null);
    }

    /**
     * Retrieves list of messages from the specified imap folder.
     *
     * @param connection IConnection
     * @param folderName java.lang.String
     *
     * @return (ImapMessageInfoCollection)
     */

    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName) {
        return listMessages(connection, folderName, 0, false, null);
    }
}
