package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient {
    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, null, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo,
            AsyncCallback callback) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, callback, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo,
            AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage,
            AsyncCallback callback) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage,
            AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
            int itemsPerPage) {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
            int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
            int itemsPerPage, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
            PageInfo pageInfo) {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, null, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
            PageInfo pageInfo, AsyncCallback callback) {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
            PageInfo pageInfo, AsyncCallback callback, Object state) {
        MessagePageCommand command = (connection == null)
                ? new MessagePageCommand(this, folderName, query, pageInfo, 0L, null, true)
                : new MessagePageCommand(connection, folderName, query, pageInfo, 0L, null, true);
        return command.beginExecute(callback, state);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="pageNum">Offset.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages from the current folder specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageNum) {
        return listMessagesByPage(null, itemsPerPage, pageNum);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="pageNum">Offset.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages from the current folder specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageNum) {
        return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageNum));
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages from the current folder specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
        return listMessagesByPage(connection, itemsPerPage, 0);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="itemsPerPage">Items count per page.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages from the current folder specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(int itemsPerPage) {
        return listMessagesByPage(null, itemsPerPage, 0);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="pageInfo">Page Info.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages from the current folder specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(PageInfo pageInfo) {
        return listMessagesByPage(null, pageInfo);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="pageInfo">Page Info.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages from the current folder specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo pageInfo) {
        return listMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset());
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
        return listMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
        return listMessagesByPage(null, folderName, query, pageInfo);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="itemsPerPage">Items count per page.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query,
            int itemsPerPage) {
        return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="folderName">Mailbox folder.</param>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query,
            PageInfo pageInfo) {
        return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
    }

    /// <summary>
    /// Lists messages from selected folder with paging.
    /// </summary>
    /// <param name="itemsPerPage">Items count per page.</param>
    /// <param name="pageNum">Offset.</param>
    /// <param name="settings">Page settings.</param>
    /// <returns>IAsyncResult object.</returns>
    /// <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageNum, PageSettingsAsync settings) {
        MessagePageCommand command = (settings.getConnection() == null) ? new MessagePageCommand(this,
                settings.getFolderName(), itemsPerPage, pageNum, 0L, null, settings.getAscendingSorting())
                : new MessagePageCommand(settings.getConnection(), settings.getFolderName(), itemsPerPage, pageNum, 0L, null,
                        settings.getAscendingSorting());
        command.setIgnoreExceptions(settings.getIgnoreExceptions());
        return command.beginExecute(settings.getCallback(), settings.getState());
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <param name="settings">Page settings.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings) {
        MessagePageCommand command = (settings.getConnection() == null)
                ? new MessagePageCommand(this, settings.getFolderName(), query, pageInfo, 0L, null, settings.getAscendingSorting())
                : new MessagePageCommand(settings.getConnection(), settings.getFolderName(), query, pageInfo, 0L,
                        null, settings.getAscendingSorting());
        return command.beginExecute(settings.getCallback(), settings.getState());
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="result">Async Result.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final ImapPageInfo endListMessagesByPage(IAsyncResult result) {
        return (ImapPageInfo) endOperation(result);
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="settings">Page settings.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, 0, new PageSettingsAsync(settings)));
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="itemsPerPage">Items count per page.</param>
    // <param name="pageNum">Offset.</param>
    // <param name="settings">Page settings.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageNum, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageNum, new PageSettingsAsync(settings)));
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="pageInfo">Page Info.</param>
    // <param name="settings">Page settings.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(PageInfo pageInfo, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), new PageSettingsAsync(settings)));
    }

    // <summary>
    // Lists messages from selected folder with paging.
    // </summary>
    // <param name="query">Query to search for messages in a given folder.</param>
    // <param name="pageInfo">Page Info.</param>
    // <param name="settings">Page settings.</param>
    // <returns>ImapPageInfo object with a data on all messages.</returns>
    // <remarks>This method reads a list of all the messages specified by the paging and filter arguments.</remarks>
    public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings)));
    }

    // <summary>
    // Moves existing folder to different place starting an asynchronous operation.
    // </summary>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>Pass the IAsyncResult returned by this method to the endMoveFolder method to retrieve the results of the operation.</remarks>
    public final IAsyncResult beginMoveFolder(String from, String to) {
        return beginMoveFolder(null, from, to, null, null);
    }

    // <summary>
    // Moves existing folder to different place starting an asynchronous operation.
    // </summary>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>Pass the IAsyncResult returned by this method to the endMoveFolder method to retrieve the results of the operation.</remarks>
    public final IAsyncResult beginMoveFolder(String from, String to, AsyncCallback callback) {
        return beginMoveFolder(null, from, to, callback, null);
    }

    // <summary>
    // Moves existing folder to different place starting an asynchronous operation.
    // </summary>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>Pass the IAsyncResult returned by this method to the endMoveFolder method to retrieve the results of the operation.</remarks>
    public final IAsyncResult beginMoveFolder(String from, String to, AsyncCallback callback, Object state) {
        return beginMoveFolder(null, from, to, callback, state);
    }

    // <summary>
    // Moves existing folder to different place starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>Pass the IAsyncResult returned by this method to the endMoveFolder method to retrieve the results of the operation.</remarks>
    public final IAsyncResult beginMoveFolder(IConnection connection, String from, String to) {
        return beginMoveFolder(connection, from, to, null, null);
    }

    // <summary>
    // Moves existing folder to different place starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>Pass the IAsyncResult returned by this method to the endMoveFolder method to retrieve the results of the operation.</remarks>
    public final IAsyncResult beginMoveFolder(IConnection connection, String from, String to, AsyncCallback callback) {
        return beginMoveFolder(connection, from, to, callback, null);
    }

    // <summary>
    // Moves existing folder to different place starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    // <remarks>Pass the IAsyncResult returned by this method to the endMoveFolder method to retrieve the results of the operation.</remarks>
    public final IAsyncResult beginMoveFolder(IConnection connection, String from, String to, AsyncCallback callback, Object state) {
        FolderSyncCommand command = (connection == null) ? new FolderSyncCommand(this, from, to)
                :

                new FolderSyncCommand(connection, from, to);
        return command.beginExecute(callback, state);
    }

    // <summary>
    // Handles the asynchronous operation created with beginMoveFolder().
    // </summary>
    // <param name="asyncResult">IAsyncResult object.</param>
    // <remarks>Use this method to retrieve the results of beginMoveFolder calls.</remarks>
    public final void endMoveFolder(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    // <summary>
    // Moves existing folder to different place synchronously.
    // </summary>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    public final void moveFolder(String from, String to) {
        endMoveFolder(beginMoveFolder(null, from, to, null, null));
    }

    // <summary>
    // Moves existing folder to different place synchronously.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="from">Folder to move.</param>
    // <param name="to">Folder to be new parent folder.</param>
    public final void moveFolder(IConnection connection, String from, String to) {
        endMoveFolder(beginMoveFolder(connection, from, to, null, null));
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolderName) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolderName) {
        return beginMoveMessage(connection, sequenceNumber, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessage(connection, sequenceNumber, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(connection, sequenceNumber, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(String messageUid, String destinationFolderName) {
        return beginMoveMessage(null, messageUid, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(String messageUid, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessage(null, messageUid, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(String messageUid, String destinationFolderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, messageUid, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, String messageUid, String destinationFolderName) {
        return beginMoveMessage(connection, messageUid, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, String messageUid, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessage(connection, messageUid, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, String messageUid, String destinationFolderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(connection, messageUid, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolderName, boolean moveAsTask) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, moveAsTask, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolderName, boolean moveAsTask, AsyncCallback callback) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolderName, boolean moveAsTask, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, moveAsTask, callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(String messageUid, String destinationFolderName, boolean moveAsTask) {
        return beginMoveMessage(null, messageUid, destinationFolderName, moveAsTask, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(String messageUid, String destinationFolderName, boolean moveAsTask, AsyncCallback callback) {
        return beginMoveMessage(null, messageUid, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(String messageUid, String destinationFolderName, boolean moveAsTask, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, messageUid, destinationFolderName, moveAsTask, callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, boolean moveAsTask) {
        return beginMoveMessage(connection, sequenceNumber, destinationFolderName, moveAsTask, null, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, boolean moveAsTask, AsyncCallback callback) {
        return beginMoveMessage(connection, sequenceNumber, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, boolean moveAsTask, AsyncCallback callback,
            Object state) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageFetchCommand command = (connection == null) ? new MessageFetchCommand(this, destinationFolderName, sequenceNumber, moveAsTask)
                :

                new MessageFetchCommand(connection, destinationFolderName, sequenceNumber, moveAsTask);
        return command.beginExecute(callback, state);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination starting an asynchronous operation.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, String messageUid, String destinationFolderName, boolean moveAsTask, AsyncCallback callback,
            Object state) {
        if (StringUtils.isNullOrEmpty(messageUid)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageFetchCommand command = (connection == null)
                ? new MessageFetchCommand(this, destinationFolderName, messageUid, moveAsTask)
                :

                new MessageFetchCommand(connection, destinationFolderName, messageUid, moveAsTask);
        return command.beginExecute(callback, state);
    }

    // <summary>
    // Handles the asynchronous operation created with beginMoveMessage().
    // </summary>
    // <param name="asyncResult">IAsyncResult object.</param>
    // <returns>The result of the move operation.</returns>
    // <remarks>Use this method to retrieve the results of beginMoveMessage calls.</remarks>
    public final String endMoveMessage(IAsyncResult asyncResult) {
        return (String) endOperation(asyncResult);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, boolean moveAsTask) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, destinationFolderName, moveAsTask, null, null));
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(IConnection connection, String messageUid, String destinationFolderName, boolean moveAsTask) {
        return endMoveMessage(beginMoveMessage(connection, messageUid, destinationFolderName, moveAsTask, null, null));
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(int sequenceNumber, String destinationFolderName, boolean moveAsTask) {
        return moveMessage(null, sequenceNumber, destinationFolderName, moveAsTask);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(String messageUid, String destinationFolderName, boolean moveAsTask) {
        return moveMessage(null, messageUid, destinationFolderName, moveAsTask);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolderName) {
        return moveMessage(connection, sequenceNumber, destinationFolderName, false);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="connection">The custom connection.</param>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(IConnection connection, String messageUid, String destinationFolderName) {
        return moveMessage(connection, messageUid, destinationFolderName, false);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="sequenceNumber">A message identification number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(int sequenceNumber, String destinationFolderName) {
        return moveMessage(null, sequenceNumber, destinationFolderName, false);
    }

    // <summary>
    // Moves the message from the current folder to the folder specified in destination.
    // </summary>
    // <param name="messageUid">A message unique identification string.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>The result of the move operation.</returns>
    public final String moveMessage(String messageUid, String destinationFolderName) {
        return moveMessage(null, messageUid, destinationFolderName, false);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startSequenceNumber">Specifies the starting message sequence number.</param>
    // <param name="endSequenceNumber">Specifies the ending message sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String destinationFolderName) {
        return beginMoveMessages(connection, startSequenceNumber, endSequenceNumber, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessages(connection, startSequenceNumber, endSequenceNumber, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String destinationFolderName,
            AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, startSequenceNumber, endSequenceNumber, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolderName) {
        return beginMoveMessages(null, startSequenceNumber, endSequenceNumber, destinationFolderName, false, null,
                null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessages(null, startSequenceNumber, endSequenceNumber, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolderName, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, startSequenceNumber, endSequenceNumber, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String destinationFolderName,
            boolean moveAsTask) {
        return beginMoveMessages(connection, startSequenceNumber, endSequenceNumber, destinationFolderName, moveAsTask, null,
                null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String destinationFolderName,
            boolean moveAsTask, AsyncCallback callback) {
        return beginMoveMessages(connection, startSequenceNumber, endSequenceNumber, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String destinationFolderName,
            boolean moveAsTask, AsyncCallback callback, Object state) {
        if (startSequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (endSequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageFetchCommand command = (connection == null)
                ? new MessageFetchCommand(this, destinationFolderName, startSequenceNumber, endSequenceNumber, moveAsTask)
                :

                new MessageFetchCommand(connection, destinationFolderName, startSequenceNumber, endSequenceNumber,
                        moveAsTask);
        return command.beginExecute(callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolderName, boolean moveAsTask) {
        return beginMoveMessages(null, startSequenceNumber, endSequenceNumber, destinationFolderName, moveAsTask, null,
                null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolderName, boolean moveAsTask,
            AsyncCallback callback) {
        return beginMoveMessages(null, startSequenceNumber, endSequenceNumber, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startSequenceNumber">Starting sequence number.</param>
    // <param name="endSequenceNumber">Ending sequence number.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolderName, boolean moveAsTask,
            AsyncCallback callback, Object state) {
        return beginMoveMessages(null, startSequenceNumber, endSequenceNumber, destinationFolderName, moveAsTask, callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String startMessageUid, String endMessageUid, String destinationFolderName) {
        return beginMoveMessages(connection, startMessageUid, endMessageUid, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String startMessageUid, String endMessageUid, String destinationFolderName,
            AsyncCallback callback) {
        return beginMoveMessages(connection, startMessageUid, endMessageUid, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String startMessageUid, String endMessageUid, String destinationFolderName,
            AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, startMessageUid, endMessageUid, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(String startMessageUid, String endMessageUid, String destinationFolderName) {
        return beginMoveMessages(null, startMessageUid, endMessageUid, destinationFolderName, false, null, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(String startMessageUid, String endMessageUid, String destinationFolderName, AsyncCallback callback) {
        return beginMoveMessages(null, startMessageUid, endMessageUid, destinationFolderName, false, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(String startMessageUid, String endMessageUid, String destinationFolderName, AsyncCallback callback,
            Object state) {
        return beginMoveMessages(null, startMessageUid, endMessageUid, destinationFolderName, false, callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String startMessageUid, String endMessageUid, String destinationFolderName,
            boolean moveAsTask) {
        return beginMoveMessages(connection, startMessageUid, endMessageUid, destinationFolderName, moveAsTask, null,
                null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String startMessageUid, String endMessageUid, String destinationFolderName,
            boolean moveAsTask, AsyncCallback callback) {
        return beginMoveMessages(connection, startMessageUid, endMessageUid, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="startMessageUid">Specifies the starting message unique id.</param>
    // <param name="endMessageUid">Specifies the ending message unique id.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String startMessageUid, String endMessageUid, String destinationFolderName,
            boolean moveAsTask, AsyncCallback callback, Object state) {
        if (StringUtils.isNullOrEmpty(startMessageUid)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(endMessageUid)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageFetchCommand command = (connection == null)
                ? new MessageFetchCommand(this, destinationFolderName, startMessageUid, endMessageUid, moveAsTask)
                :

                new MessageFetchCommand(connection, destinationFolderName, startMessageUid, endMessageUid, moveAsTask);
        return command.beginExecute(callback, state);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startMessageUid">Specifies the starting message Uid.</param>
    // <param name="endMessageUid">Specifies the ending message Uid.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(String startMessageUid, String endMessageUid, String destinationFolderName, boolean moveAsTask) {
        return beginMoveMessages(null, startMessageUid, endMessageUid, destinationFolderName, moveAsTask, null,
                null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startMessageUid">Specifies the starting message Uid.</param>
    // <param name="endMessageUid">Specifies the ending message Uid.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(String startMessageUid, String endMessageUid, String destinationFolderName, boolean moveAsTask,
            AsyncCallback callback) {
        return beginMoveMessages(null, startMessageUid, endMessageUid, destinationFolderName, moveAsTask, callback, null);
    }

    // <summary>
    // Moves message to specified folder asynchronously.
    // </summary>
    // <param name="startMessageUid">Specifies the starting message Uid.</param>
    // <param name="endMessageUid">Specifies the ending message Uid.</param>
    // <param name="destinationFolderName">Destination folder path.</param>
    // <param name="callback">A callback.</param>
    // <param name="state">The state.
    // Optional. Can be null.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessages(String startMessageUid, String endMessageUid, String destinationFolderName, boolean moveAsTask,
            AsyncCallback callback, Object state) {
        return beginMoveMessages(null, startMessageUid, endMessageUid, destinationFolderName, moveAsTask, callback, state);
    }

    // <summary>
    // Moves messages to specified folder by sequences asynchronously.
    // </summary>
    // <param name="connection">Custom IMAP connection to use for operation.
    // Optional. Can be null.</param>
    // <param name="messageSequenceSets">Messages sequence range set.</param>
    // <param name="destinationFolderName">Destination folder.</param>
    // <returns>IAsyncResult object.</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable messageSequenceSets, String destinationFolderName) {
        return beginMoveMessagesBySequences(connection, messageSequenceSets, destinationFolderName, false, null, null);
    }

}
