package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// An instance of this class acts as an IMAP client to communicate with the IMAP servers.
public final class ImapClient extends EmailClient {

    public final ImapMessageInfoCollection listMessages(IConnection connection, boolean retrieveRecursively) {
        return listMessages(connection, null, 0, retrieveRecursively, null);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, long modificationSequence) {
        return listMessages(connection, null, modificationSequence, false, null);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName,
                                                        boolean retrieveRecursively) {
        return listMessages(connection, folderName, 0, retrieveRecursively, null);
    }

    public final ImapMessageInfoCollection listMessages() {
        return listMessages(null, null, 0, false, null);
    }

    public final ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
        return listMessages(null, null, 0, false, messageExtraFields);
    }

    public final ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return listMessages(null, null, 0, retrieveRecursively, null);
    }

    public final ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages(null, folderName, 0, false, null);
    }

    public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
        return listMessages(null, folderName, 0, retrieveRecursively, null);
    }

    /**
     * Lists the messages and their headers from the specific folder.
     */
    public final ImapMessageInfoCollection listMessages(
            String folderName,
            boolean retrieveRecursively,
            Iterable<String> messageExtraFields) {
        return listMessages(null, folderName, 0, retrieveRecursively, messageExtraFields);
    }

    public final ImapMessageInfoCollection listMessages(long modificationSequence) {
        return listMessages(null, null, modificationSequence, false, null);
    }

    /**
     * Lists all messages which satisfy the query.
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery query,
                                                        int maxNumberOfMessages) {
        return endListMessages(beginListMessages(connection, folderName, query, maxNumberOfMessages,
                null, null, null));
    }

    /**
     * Lists all messages which satisfy the query.
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
        return listMessages(connection, null, query, 0);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query,
                                                        int maxNumberOfMessages) {
        return listMessages(connection, null, query, maxNumberOfMessages);
    }

    /**
     * Lists all messages which satisfy the query.
     */
    public final ImapMessageInfoCollection listMessages(MailQuery query) {
        return listMessages(null, null, query, 0);
    }

    public final ImapMessageInfoCollection listMessages(String folderName, MailQuery query,
                                                        int maxNumberOfMessages) {
        return listMessages(null, folderName, query, maxNumberOfMessages);
    }

    /**
     * Lists all the headers messages in the selected folder which satisfies the query.
     */
    public final ImapMessageInfoCollection listMessages(MailQuery query, int maxNumberOfMessages) {

        return listMessages(null, null, query, maxNumberOfMessages);
    }

    /**
     * Lists the headers of the first messages, up to the given number.
     *
     * @param maxNumberOfMessages maximum number of first messages to retrieve.
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages) {
        return endListMessages(beginListMessages(connection, maxNumberOfMessages, null, null));
    }

    /**
     * Lists the headers of the first messages, up to the given number.
     *
     * @param maxNumberOfMessages maximum number of first messages to retrieve.
     */
    public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages) {
        return listMessages((IConnection) null, maxNumberOfMessages);
    }

    public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
        return (ImapPageInfo) finishAsync(asyncResult);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo page) {
        return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback) {
        return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page) {
        return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback) {
        return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback,
                null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback,
                null);
    }

    //itemsPerPage
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage) {
        return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset) {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback) {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage) {
        return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, int pageOffset) {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback) {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state) {

        ListMessagesByPageTask task =
                connection == null
                        ? new ListMessagesByPageTask(this, null, itemsPerPage, pageOffset, 0, null, true)
                        : new ListMessagesByPageTask(connection, null, itemsPerPage, pageOffset, 0, null,
                        true);

        return task.start(callback, state);
    }

    //folderName
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      PageInfo pageInfo,
                                                      AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      PageInfo pageInfo,
                                                      AsyncCallback callback) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      PageInfo pageInfo) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      int itemsPerPage, AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false),
                callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false),
                callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      int itemsPerPage) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null,
                null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName,
                                                      MailQuery query, int itemsPerPage,
                                                      AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName,
                                                      MailQuery query, int itemsPerPage,
                                                      AsyncCallback callback) {
        return beginListMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false), callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query, int itemsPerPage) {
        return beginListMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false), null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query,
            PageInfo pageInfo, AsyncCallback callback, Object state) {

        ListMessagesByPageTask task =
                connection == null
                        ? new ListMessagesByPageTask(this, folderName, query, pageInfo, 0, null, true)
                        : new ListMessagesByPageTask(connection, folderName, query, pageInfo, 0, null,
                        true);

        return task.start(callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query, PageInfo pageInfo,
            AsyncCallback callback) {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, null, null);
    }

    //settings
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset,
                                                      PageSettingsAsync settings) {
        ListMessagesByPageTask task = settings.getConnection() == null
                ? new ListMessagesByPageTask(this, settings.getFolderName(), itemsPerPage, pageOffset, 0,
                null, settings.getAscendingSorting())
                : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), itemsPerPage,
                pageOffset, 0, null,
                settings.getAscendingSorting());
        task.setIgnoreExceptions(settings.getIgnoreExceptions());
        return task.start(settings.getCallback(), settings.getState());
    }

    public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo,
                                                      PageSettingsAsync settings) {
        ListMessagesByPageTask task = settings.getConnection() == null
                ? new ListMessagesByPageTask(this, settings.getFolderName(), query, pageInfo, 0, null,
                settings.getAscendingSorting())
                : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), query, pageInfo,
                0, null, settings.getAscendingSorting());

        return task.start(settings.getCallback(), settings.getState());
    }

    public final ImapPageInfo listMessagesByPage(int itemsPerPage, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, 0,
                new PageSettingsAsync(settings)));
    }

    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset,
                                                 PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageOffset,
                new PageSettingsAsync(settings)));
    }

    public final ImapPageInfo listMessagesByPage(PageInfo pageInfo, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(pageInfo.getItemsPerPage(),
                pageInfo.getPageOffset(),
                new PageSettingsAsync(settings)));
    }

    public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo,
                                                 PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(query, pageInfo,
                new PageSettingsAsync(settings)));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
        return listMessagesByPage(null, itemsPerPage, pageOffset);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
        return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
        return listMessagesByPage(connection, itemsPerPage, 0);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage) {
        return listMessagesByPage(null, itemsPerPage, 0);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(PageInfo page) {
        return listMessagesByPage(null, page);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo page) {
        return listMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset());
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
        return listMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
        return listMessagesByPage(null, folderName, query, pageInfo);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName,
                                                 MailQuery query, int itemsPerPage) {
        return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName,
                                                 MailQuery query, PageInfo pageInfo) {
        return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
    }

    public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName) {
        return beginMoveFolder(null, newParentFolder, folderName, null, null);
    }

    public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName,
                                              AsyncCallback callback) {
        return beginMoveFolder(null, newParentFolder, folderName, callback, null);
    }

    public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName,
                                              AsyncCallback callback, Object state) {
        return beginMoveFolder(null, newParentFolder, folderName, callback, state);
    }

    public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName) {
        return beginMoveFolder(connection, newParentFolder, folderName, null, null);
    }

    public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName,
                                              AsyncCallback callback) {
        return beginMoveFolder(connection, newParentFolder, folderName, callback, null);
    }

    public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName,
                                              AsyncCallback callback, Object state) {
        MoveFolderTask task =
                connection == null
                        ? new MoveFolderTask(this, newParentFolder, folderName)
                        : new MoveFolderTask(connection, newParentFolder, folderName);

        return task.start(callback, state);
    }

    /**
     * Ends the asynchronous move folder
     * operation.
     */
    public final void endMoveFolder(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /// <summary>
    /// Moves a folder to the specified new folder.
    /// </summary>
    public final void moveFolder(String newParentFolder, String folderName) {
        endMoveFolder(beginMoveFolder(null, newParentFolder, folderName, null, null));
    }

    public final void moveFolder(IConnection connection, String newParentFolder, String folderName) {
        endMoveFolder(beginMoveFolder(connection, newParentFolder, folderName, null, null));
    }

    /**
     * Begins moving the message.
     *
     * @param uniqueId   The uid of the message to move.
     * @param folderName Destination folder where message should be moved.
     * @return Async result object
     */
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName) {
        return beginMoveMessage(connection, uniqueId, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName, AsyncCallback callback) {
        return beginMoveMessage(connection, uniqueId, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(connection, uniqueId, folderName, false, callback, state);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber,
                                               String folderName) {
        return beginMoveMessage(connection, sequenceNumber, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber,
                                               String folderName, AsyncCallback callback) {
        return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber,
                                               String folderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, state);
    }

    /**
     * Begins moving the message.
     *
     * @param uniqueId   The uid of the message to move.
     * @param folderName Destination folder where message should be moved.
     * @return Async result object
     */
    public final IAsyncResult beginMoveMessage(String uniqueId, String folderName) {
        return beginMoveMessage(null, uniqueId, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback) {
        return beginMoveMessage(null, uniqueId, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback,
                                               Object state) {
        return beginMoveMessage(null, uniqueId, folderName, false, callback, state);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName) {
        return beginMoveMessage(null, sequenceNumber, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback) {
        return beginMoveMessage(null, sequenceNumber, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback,
                                               Object state) {
        return beginMoveMessage(null, sequenceNumber, folderName, false, callback, state);
    }

    /**
     * Begins moving the message.
     *
     * @param uniqueId          The uid of the message to move.
     * @param folderName        Destination folder where message should be moved.
     * @return Async result object
     */
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
                                               boolean commitDeletions) {
        return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection,
                                               String uniqueId,
                                               String folderName,
                                               boolean commitDeletions,
                                               AsyncCallback callback,
                                               Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{ }));

        MoveMessageTask task =
                connection == null
                        ? new MoveMessageTask(this, folderName, uniqueId, commitDeletions)
                        : new MoveMessageTask(connection, folderName, uniqueId, commitDeletions);

        return task.start(callback, state);
    }

    /// <summary>
    /// Begins moving the message.
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message to move.</param>
    /// <param name="folderName">Destination folder where message should be moved.</param>
    /// <returns>Async result object</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
                                               boolean commitDeletions) {
        return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
                                               boolean commitDeletions,
                                               AsyncCallback callback) {
        return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
                                               boolean commitDeletions, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{ }));

        MoveMessageTask task =
                connection == null
                        ? new MoveMessageTask(this, folderName, sequenceNumber, commitDeletions)
                        : new MoveMessageTask(connection, folderName, sequenceNumber, commitDeletions);

        return task.start(callback, state);
    }
}
