package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Imap Client allows to access to your mailbox via imap.
 */
public final class ImapClient extends CredentialsByHostClient {

	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName,
			long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields) {
		return endListMessages(beginListMessages(connection, folderName, modificationSequence, retrieveRecursively,
				messageExtraFields, null, null));
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection) {
		return listMessages(connection, null, 0L, false, null);
	}

	/**
	 * Lists messages of given folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName) {
		return listMessages(connection, folderName, 0L, false, null);
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param retrieveRecursively
	 *            Specifies whether recursively retrieve messages from
	 *            sub-folders.
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, boolean retrieveRecursively) {
		return listMessages(connection, null, 0L, retrieveRecursively, null);
	}

	/**
	 * Lists changed messages of current imap folder in case of applying the
	 * CONDSTORE client extension.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param modificationSequence
	 *            modification sequence to list changes from
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, long modificationSequence) {
		return listMessages(connection, null, modificationSequence, false, null);
	}

	/**
	 * Lists messages of given folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param retrieveRecursively
	 *            Specifies whether recursively retrieve messages from
	 *            sub-folders.
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName,
			boolean retrieveRecursively) {
		return listMessages(connection, folderName, 0L, retrieveRecursively, null);
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages() {
		return listMessages(null, null, 0L, false, null);
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @param messageExtraFields
	 *            extra fields to retrieve for each message
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
		return listMessages(null, null, 0L, false, messageExtraFields);
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @param retrieveRecursively
	 *            Specifies whether recursively retrieve messages from
	 *            sub-folders.
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
		return listMessages(null, null, 0L, retrieveRecursively, null);
	}

	/**
	 * Lists messages of given folder.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(String folderName) {
		return listMessages(null, folderName, 0L, false, null);
	}

	/**
	 * Lists messages of given folder.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param retrieveRecursively
	 *            Specifies whether recursively retrieve messages from
	 *            sub-folders.
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
		return listMessages(null, folderName, 0L, retrieveRecursively, null);
	}

	/**
	 * Lists messages of given folder.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param retrieveRecursively
	 *            Specifies whether recursively retrieve messages from
	 *            sub-folders.
	 * @param messageExtraFields
	 *            extra fields to retrieve for each message
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively,
			Iterable<String> messageExtraFields) {
		return listMessages(null, folderName, 0L, retrieveRecursively, messageExtraFields);
	}

	/**
	 * Lists changed messages of current imap folder in case of applying the
	 * CONDSTORE client extension.
	 * 
	 * @param modificationSequence
	 *            modification sequence to list changes from
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(long modificationSequence) {
		return listMessages(null, null, modificationSequence, false, null);
	}

	/**
	 * Lists messages of given folder according to specified MailQuery.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param maxNumberOfMessages
	 *            maximum number of messages to list
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery query,
			int maxNumberOfMessages) {
		return endListMessages(beginListMessages(connection, folderName, query, maxNumberOfMessages, null, null, null));
	}

	/**
	 * Lists messages of current imap folder according to specified MailQuery.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param query
	 *            Query object representing your search query
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
		return listMessages(connection, null, query, 0);
	}

	/**
	 * Lists messages of current imap folder according to specified MailQuery.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param query
	 *            Query object representing your search query
	 * @param maxNumberOfMessages
	 *            maximum number of messages to list
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query,
			int maxNumberOfMessages) {
		return listMessages(connection, null, query, maxNumberOfMessages);
	}

	/**
	 * Lists messages of current imap folder according to specified MailQuery.
	 * 
	 * @param query
	 *            Query object representing your search query
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(MailQuery query) {
		return listMessages(null, null, query, 0);
	}

	/**
	 * Lists messages of given folder according to specified MailQuery.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param maxNumberOfMessages
	 *            maximum number of messages to list
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(String folderName, MailQuery query, int maxNumberOfMessages) {
		return listMessages(null, folderName, query, maxNumberOfMessages);
	}

	/**
	 * Lists messages of current imap folder according to specified MailQuery.
	 * 
	 * @param query
	 *            Query object representing your search query
	 * @param maxNumberOfMessages
	 *            maximum number of messages to list
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(MailQuery query, int maxNumberOfMessages) {
		return listMessages(null, null, query, maxNumberOfMessages);
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param maxNumberOfMessages
	 *            maximum number of messages to list
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages) {
		return endListMessages(beginListMessages(connection, maxNumberOfMessages, null, null));
	}

	/**
	 * Lists messages of current imap folder.
	 * 
	 * @param maxNumberOfMessages
	 *            maximum number of messages to list
	 * @returns ImapMessageInfoCollection.
	 */
	public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages) {
		return listMessages((IConnection) null, maxNumberOfMessages);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param page
	 *            page to list
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), null, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param page
	 *            page to list
	 * @param callback
	 *            callback which will be called when server responded
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param page
	 *            page to list
	 * @param callback
	 *            callback which will be called when server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, state);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param page
	 *            page to list
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), null, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param page
	 *            page to list
	 * @param callback
	 *            callback which will be called when server responded
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param page
	 *            page to list
	 * @param callback
	 *            callback which will be called when server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback,
			Object state) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback, state);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage) {
		return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            callback which will be called when server responded
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            callback which will be called when server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, itemsPerPage, 0, callback, state);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @param callback
	 *            callback which will be called when server responded
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @param callback
	 *            callback which will be called when server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback,
			Object state) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, state);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            callback which will be called when server responded
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            callback which will be called when server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback,
			Object state) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, state);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @param callback
	 *            callback which will be called when server responded
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset,
			AsyncCallback callback) {
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
	}

	/**
	 * Starts listing messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @param callback
	 *            callback which will be called when server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset,
			AsyncCallback callback, Object state) {
		ListMessagesByPageTask task = connection == null
				? new ListMessagesByPageTask(this, null, itemsPerPage, pageOffset, 0L, null, true)
				: new ListMessagesByPageTask(connection, null, itemsPerPage, pageOffset, 0L, null, true);
		return task.begin(callback, state);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, null, null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @param callback
	 *            that will be called when the folder is listed
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo,
			AsyncCallback callback) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback, null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @param callback
	 *            that will be called when the folder is listed
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo,
			AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            that will be called when the folder is listed
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage,
			AsyncCallback callback) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback,
				null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            that will be called when the folder is listed
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage,
			AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback,
				state);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
			int itemsPerPage) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null,
				null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            that will be called when the folder is listed
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
			int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback,
				null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @param callback
	 *            that will be called when the folder is listed
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
			int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback,
				state);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
			PageInfo pageInfo) {
		return beginListMessagesByPage(connection, folderName, query, pageInfo, null, null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @param callback
	 *            that will be called when the folder is listed
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
			PageInfo pageInfo, AsyncCallback callback) {
		return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
	}

	/**
	 * Starts listing messages of given folder according to specified
	 * MailQuery by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @param callback
	 *            that will be called when the folder is listed
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query,
			PageInfo pageInfo, AsyncCallback callback, Object state) {
		ListMessagesByPageTask task = connection == null
				? new ListMessagesByPageTask(this, folderName, query, pageInfo, 0L, null, true)
				: new ListMessagesByPageTask(connection, folderName, query, pageInfo, 0L, null, true);
		return task.begin(callback, state);
	}

	/**
	 * Lists messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
		return listMessagesByPage(null, itemsPerPage, pageOffset);
	}

	/**
	 * Lists messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
		return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
	}

	/**
	 * Lists messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
		return listMessagesByPage(connection, itemsPerPage, 0);
	}

	/**
	 * Lists messages of current imap folder by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(int itemsPerPage) {
		return listMessagesByPage(null, itemsPerPage, 0);
	}

	/**
	 * Lists messages of current imap folder by pages.
	 * 
	 * @param page
	 *            page to list
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(PageInfo page) {
		return listMessagesByPage(null, page);
	}

	/**
	 * Lists messages of current imap folder by pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param page
	 *            page to list
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo page) {
		return listMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset());
	}

	/**
	 * Lists messages of given folder according to specified MailQuery by
	 * pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
		return listMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	/**
	 * Lists messages of given folder according to specified MailQuery by
	 * pages.
	 * 
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
		return listMessagesByPage(null, folderName, query, pageInfo);
	}

	/**
	 * Lists messages of given folder according to specified MailQuery by
	 * pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param itemsPerPage
	 *            Items per page.
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query,
			int itemsPerPage) {
		return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	/**
	 * Lists messages of given folder according to specified MailQuery by
	 * pages.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param folderName
	 *            Specifies the folder from which retrieve messages.
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @returns ImapPageInfo.
	 */
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query,
			PageInfo pageInfo) {
		return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
	}

	/**
	 * Starts listing messages by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @param settings
	 *            page settings
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, PageSettingsAsync settings) {
		ListMessagesByPageTask task = settings.getConnection() == null
				? new ListMessagesByPageTask(this, settings.getFolderName(), itemsPerPage, pageOffset, 0L, null,
						settings.getAscendingSorting())
				: new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), itemsPerPage,
						pageOffset, 0L, null, settings.getAscendingSorting());
		task.setIgnoreExceptions(settings.getIgnoreExceptions());
		return task.begin(settings.getCallback(), settings.getState());
	}

	/**
	 * Starts listing messages according to specified MailQuery by pages.
	 * 
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @param settings
	 *            page settings
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings) {
		ListMessagesByPageTask task = settings.getConnection() == null
				? new ListMessagesByPageTask(this, settings.getFolderName(), query, pageInfo, 0L, null,
						settings.getAscendingSorting())
				: new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), query, pageInfo, 0L,
						null, settings.getAscendingSorting());
		return task.begin(settings.getCallback(), settings.getState());
	}

	/**
	 * Waits for listing results to arrive.
	 * 
	 * @param asyncResult
	 *            result of the started operation
	 * @returns ImapPageInfo.
	 */
	public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
		return (ImapPageInfo) endOperation(asyncResult);
	}

	/**
	 * Lists messages by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param settings
	 *            page settings
	 * @returns ImapPageInfo.
	 */
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, 0, new PageSettingsAsync(settings)));
	}

	/**
	 * Lists messages by pages.
	 * 
	 * @param itemsPerPage
	 *            Items per page.
	 * @param pageOffset
	 *            0-based page index
	 * @param settings
	 *            page settings
	 * @returns ImapPageInfo.
	 */
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset, PageSettings settings) {
		return endListMessagesByPage(
				beginListMessagesByPage(itemsPerPage, pageOffset, new PageSettingsAsync(settings)));
	}

	/**
	 * Lists messages by pages.
	 * 
	 * @param pageInfo
	 *            page to list
	 * @param settings
	 *            page settings
	 * @returns ImapPageInfo.
	 */
	public final ImapPageInfo listMessagesByPage(PageInfo pageInfo, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset(),
				new PageSettingsAsync(settings)));
	}

	/**
	 * Lists messages according to specified MailQuery by pages.
	 * 
	 * @param query
	 *            Query object representing your search query
	 * @param pageInfo
	 *            page to list
	 * @param settings
	 *            page settings
	 * @returns ImapPageInfo.
	 */
	public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings)));
	}

	/**
	 * Start moving the folders. It will move the folder specified by
	 * 'folderName' to the folder specified by 'newParentFolder'.
	 * 
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName) {
		return beginMoveFolder(null, newParentFolder, folderName, null, null);
	}

	/**
	 * Start moving the folders. It will move the folder specified by
	 * 'folderName' to the folder specified by 'newParentFolder'.
	 * 
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName, AsyncCallback callback) {
		return beginMoveFolder(null, newParentFolder, folderName, callback, null);
	}

	/**
	 * Start moving the folders. It will move the folder specified by
	 * 'folderName' to the folder specified by 'newParentFolder'.
	 * 
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName, AsyncCallback callback,
			Object state) {
		return beginMoveFolder(null, newParentFolder, folderName, callback, state);
	}

	/**
	 * Start moving the folders. It will move the folder specified by
	 * 'folderName' to the folder specified by 'newParentFolder'.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName) {
		return beginMoveFolder(connection, newParentFolder, folderName, null, null);
	}

	/**
	 * Start moving the folders. It will move the folder specified by
	 * 'folderName' to the folder specified by 'newParentFolder'.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName,
			AsyncCallback callback) {
		return beginMoveFolder(connection, newParentFolder, folderName, callback, null);
	}

	/**
	 * Start moving the folders. It will move the folder specified by
	 * 'folderName' to the folder specified by 'newParentFolder'.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User state
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName,
			AsyncCallback callback, Object state) {
		MoveFolderTask task = connection == null ? new MoveFolderTask(this, newParentFolder, folderName)
				: new MoveFolderTask(connection, newParentFolder, folderName);
		return task.begin(callback, state);
	}

	/**
	 * Waits for move result to arrive.
	 * 
	 * @param asyncResult
	 *            result of the started operation
	 */
	public final void endMoveFolder(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/**
	 * Moves the folders. It will move the folder specified by 'folderName' to
	 * the folder specified by 'newParentFolder'.
	 * 
	 * @param newParentFolder
	 *            Specifies the destination folder.
	 * @param folderName Specifies the folder which will be moved.
	 */
	public final void moveFolder(String newParentFolder, String folderName) {
		endMoveFolder(beginMoveFolder(null, newParentFolder, folderName, null, null));
	}

	public final void moveFolder(IConnection connection, String newParentFolder, String folderName) {
		endMoveFolder(beginMoveFolder(connection, newParentFolder, folderName, null, null));
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName) {
		return beginMoveMessage(connection, uniqueId, folderName, false, null, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
			AsyncCallback callback) {
		return beginMoveMessage(connection, uniqueId, folderName, false, callback, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessage(connection, uniqueId, folderName, false, callback, state);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, null, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
			AsyncCallback callback) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, state);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName) {
		return beginMoveMessage(null, uniqueId, folderName, false, null, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback) {
		return beginMoveMessage(null, uniqueId, folderName, false, callback, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback,
			Object state) {
		return beginMoveMessage(null, uniqueId, folderName, false, callback, state);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, null, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, callback, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback,
			Object state) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, callback, state);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param commitDeletions
	 *            whether to commit deletions
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
			boolean commitDeletions) {
		return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, null, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param commitDeletions
	 *            whether to commit deletions
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
			boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, callback, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param uniqueId
	 *            UniqueID of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param commitDeletions
	 *            whether to commit deletions
	 * @param callback
	 *            That will be called when the server responded
	 * @param state
	 *            User data
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
			boolean commitDeletions, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(uniqueId))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		PropertyWriteTask task = connection == null
				? new PropertyWriteTask(this, folderName, uniqueId, commitDeletions)
				: new PropertyWriteTask(connection, folderName, uniqueId, commitDeletions);
		return task.begin(callback, state);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param commitDeletions
	 *            whether to commit deletions
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
			boolean commitDeletions) {
		return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, null, null);
	}

	/**
	 * Start moving messages to another folder.
	 * 
	 * @param connection
	 *            connection to execute on
	 * @param sequenceNumber
	 *            sequence number of the message.
	 * @param folderName
	 *            Specifies the destination folder.
	 * @param commitDeletions
	 *            whether to commit deletions
	 * @param callback
	 *            That will be called when the server responded
	 * @returns IAsyncResult representing operation
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
			boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, callback, null);
	}

}
