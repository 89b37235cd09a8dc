package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{

	/**
	 * Begins an asynchronous operation that returns the entire collection of <see cref=" ImapMessageInfo"/>
	 * objects representing the messages in the current folder.
	 * 
	 * 
	 * 
	 * @param callback The <see cref="com.aspose.email.system.AsyncCallback"/> delegate.
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	
	public final IAsyncResult beginListMessages(AsyncCallback callback)
	{
		return beginListMessages((IConnection) null, (String) null, 0L, false, (Iterable) null, callback, null);
	}

	public final IAsyncResult beginListMessages(AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((IConnection) null, (String) null, 0L, false, (Iterable) null, callback, asyncState);
	}

	public final IAsyncResult beginListMessages(String folderName)
	{
		return beginListMessages((IConnection) null, folderName, 0L, false, (Iterable) null, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback)
	{
		return beginListMessages((IConnection) null, folderName, 0L, false, (Iterable) null, callback, null);
	}

	public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((IConnection) null, folderName, 0L, false, (Iterable) null, callback, asyncState);
	}

	/**
	 * Begins an asynchronous operation that lists messages and specified information
	 * about the messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * 
	 * @param callback The <see cref="com.aspose.email.system.AsyncCallback"/> delegate.
	 * 
	 * @param asyncState 
	 * 
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	 * 
	 * 
	 * @param fetchItems
	 * A list of the  <see cref="com.aspose.email.FetchItemType "/> objects
	 *  that specify the additional information for generated message
	 *  info collection. For best performance, retrieve only necessary information.
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	public final IAsyncResult beginListMessages(IConnection connection, String folderName, long listOffset, boolean reverseOrder, Iterable fetchItems, AsyncCallback callback, Object asyncState)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		
		ImapMessageSearch task = new ImapMessageSearch(imapConnection, folderName, 1, -1, listOffset, reverseOrder, fetchItems);
		return task.beginExecute(callback, asyncState);
	}

	public final IAsyncResult beginListMessages(String folderName, MailQuery query, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages(folderName, query, 0, callback, asyncState);
	}

	public final IAsyncResult beginListMessages(MailQuery query, int startIndex, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((String) null, query, startIndex, callback, asyncState);
	}

	public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((String) null, query, 0, callback, asyncState);
	}

	public final IAsyncResult beginListMessages(MailQuery query)
	{
		return beginListMessages((String) null, query, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginListMessages(String folderName, MailQuery query)
	{
		return beginListMessages(folderName, query, 0, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginListMessages(MailQuery query, int startIndex)
	{
		return beginListMessages((String) null, query, startIndex, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginListMessages(String folderName, MailQuery query, int startIndex)
	{
		return beginListMessages(folderName, query, startIndex, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginListMessages(String folderName, MailQuery query, int startIndex, AsyncCallback callback)
	{
		return beginListMessages(folderName, query, startIndex, callback, null);
	}

	public final IAsyncResult beginListMessages(String folderName, MailQuery query, int startIndex, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((IConnection) null, folderName, query, startIndex, (Iterable)null, callback, asyncState);
	}

	/**
	 * Begins an asynchronous operation that searches for messages that meet the specified criteria and lists message information
	 * related to results and specified information about messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the specified folder.
	 * 
	 * 
	 * 
	 * @param folderName The folder to search message info collection from.
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param query The mail query the search is based on.
	 * 
	 * @param startIndex A 0-based integer representing the index of the 
	 * first element of the range of messages to be retrieved.
	 *  
	 * @param callback The <see cref="com.aspose.email.system.AsyncCallback"/> delegate.
	 * 
	 * @param asyncState 
	 * 
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	 * 
	 * 
	 * @param fetchItems
	 * A list of the  <see cref="com.aspose.email.FetchItemType "/> objects
	 *  that specify the additional information for generated message
	 *  info collection. For best performance, retrieve only necessary information.
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	public final IAsyncResult beginListMessages(IConnection connection, String folderName, MailQuery query, int startIndex, Iterable fetchItems, AsyncCallback callback, Object asyncState)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		ImapMessageSearch task = new ImapMessageSearch(imapConnection, folderName, query, startIndex, 0L, fetchItems);
		return task.beginExecute(callback, asyncState);
	}

	/**
	 * Ends an asynchronous operation that returns information about messages,
	 * previously begun with one of the beginListMessages methods.
	 * 
	 * 
	 * 
	 * @param asyncResult The 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 * object that was returned when the asynchronous operation was begun.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> collection of message info.
	 */
	public final ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult)
	{
		return (ImapMessageInfoCollection) endAsync(asyncResult);
	}

	/**
	 * Retrieves the information about messages from the current folder and specified  information about messages (<see cref="com.aspose.email.FetchItemType "/>).
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param fetchItems
	 * A list of the  <see cref="com.aspose.email.FetchItemType "/> objects
	 *  that specify the additional information for generated message
	 *  info collection. For best performance, retrieve only necessary information.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, long listOffset, boolean reverseOrder, Iterable fetchItems)
	{
		IAsyncResult res = beginListMessages(connection, folderName, listOffset, reverseOrder, fetchItems, null, null);
		return endListMessages(res);
	}

	/**
	 * Retrieves the entire collection of messages and specified information
	 * about the messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection)
	{
		return listMessages(connection, (String) null, 0, false, (Iterable)null);
	}

	/**
	 * Retrieves the entire collection of messages and specified information
	 * about the messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the specified folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param folderName The folder to list message info collection for.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName)
	{
		return listMessages(connection, folderName, 0, false, (Iterable)null);
	}

	/**
	 * Retrieves the entire collection of messages and specified information
	 * about the messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param reverseOrder If set to true, generates message info collection in
	 * descending order, by Internal Date. If set to false, generates message 
	 * info collection in ascending order, by Internal Date.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, boolean reverseOrder)
	{
		return listMessages(connection, (String) null, 0, reverseOrder, (Iterable)null);
	}

	/**
	 * Retrieves the entire collection of messages and specified information
	 * about the messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param listOffset The number of messages to be skipped before the resulting collection of messages is formed.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, long listOffset)
	{
		return listMessages(connection, (String) null, listOffset, false, (Iterable)null);
	}

	/**
	 * Retrieves the entire collection of messages and specified information
	 * about the messages (<see cref="com.aspose.email.FetchItemType "/>),
	 * from the specified folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param folderName The folder to list message info collection for.
	 * 
	 * @param reverseOrder If set to true, generates message info collection in
	 * descending order, by Internal Date. If set to false, generates message 
	 * info collection in ascending order, by Internal Date.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, boolean reverseOrder)
	{
		return listMessages(connection, folderName, 0, reverseOrder, (Iterable)null);
	}

	public final ImapMessageInfoCollection listMessages()
	{
		return listMessages((IConnection) null, (String) null, 0, false, (Iterable)null);
	}

	public final ImapMessageInfoCollection listMessages(Iterable fetchItems)
	{
		return listMessages((IConnection) null, (String) null, 0, false, fetchItems);
	}

	public final ImapMessageInfoCollection listMessages(boolean reverseOrder)
	{
		return listMessages((IConnection) null, (String) null, 0, reverseOrder, (Iterable)null);
	}

	public final ImapMessageInfoCollection listMessages(String folderName)
	{
		return listMessages((IConnection) null, folderName, 0, false, (Iterable)null);
	}

	public final ImapMessageInfoCollection listMessages(String folderName, boolean reverseOrder)
	{
		return listMessages(folderName, reverseOrder, (Iterable)null);
	}

	public final ImapMessageInfoCollection listMessages(String folderName, boolean reverseOrder, Iterable fetchItems)
	{
		return listMessages(null, folderName, 0, reverseOrder, fetchItems);
	}

	public final ImapMessageInfoCollection listMessages(long listOffset)
	{
		return listMessages((IConnection) null, (String) null, listOffset, false, (Iterable)null);
	}

	/**
	 * Searches for messages that meet the specified criteria and lists message info collection related to results,
	 *  for the specified folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param folderName The folder to search message infos from.
	 * 
	 * @param query The mail query the search is based on.
	 * 
	 * @param startIndex A 0-based integer representing the index of the 
	 * first element of the range of messages to be retrieved.
	 * 
	 * @return The <see cref="com.aspose.email.ImapMessageInfoCollection"/> collection of message info.
	 */
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery query, int startIndex)
	{
		return endListMessages(beginListMessages(connection, folderName, query, startIndex, null, null, null));
	}

	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query)
	{
		return listMessages(connection, (String) null, query, 0);
	}

	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query, int startIndex)
	{
		return listMessages(connection, (String) null, query, startIndex);
	}

	public final ImapMessageInfoCollection listMessages(MailQuery query)
	{
		return listMessages((String) null, query, 0);
	}

	public final ImapMessageInfoCollection listMessages(String folderName, MailQuery query, int startIndex)
	{
		return listMessages((IConnection) null, folderName, query, startIndex);
	}

	public final ImapMessageInfoCollection listMessages(MailQuery query, int startIndex)
	{
		return listMessages((String) null, query, startIndex);
	}

	public final ImapMessageInfoCollection listMessages(IConnection connection, int count)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		ImapMessageSearch task = new ImapMessageSearch(imapConnection, count);
		task.execute();
		return (ImapMessageInfoCollection) task.getResult();
	}

	public final ImapMessageInfoCollection listMessages(int count)
	{
		return listMessages((IConnection) null, count);
	}

	/**
	 * Begins an asynchronous operation that lists a page of messages
	 * from the current folder.
	 * 
	 * 
	 * 
	 * @param pageInfo The page to be retrieved.
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo)
	{
		return beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset());
	}

	public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback)
	{
		return beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback);
	}

	public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo)
	{
		return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset());
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback)
	{
		return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage)
	{
		return beginListMessagesByPage(itemsPerPage, 0);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback)
	{
		return beginListMessagesByPage(itemsPerPage, 0, callback);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(itemsPerPage, 0, callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset)
	{
		return beginListMessagesByPage(itemsPerPage, pageOffset, (AsyncCallback) null);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback)
	{
		return beginListMessagesByPage(itemsPerPage, pageOffset, callback, null);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage)
	{
		return beginListMessagesByPage(connection, itemsPerPage, 0);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback)
	{
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
	{
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, (AsyncCallback) null);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback)
	{
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		
		ImapPagedFetch task = new ImapPagedFetch(imapConnection, null, itemsPerPage, pageOffset, 0, null);
		return task.beginExecute(callback, state);
	}
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo)
	{
		return beginListMessagesByPage(folderName, query, pageInfo, (AsyncCallback) null);
	}

	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback)
	{
		return beginListMessagesByPage(folderName, query, pageInfo, callback, null);
	}

	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage)
	{
		return beginListMessagesByPage(folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback)
	{
		return beginListMessagesByPage(folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback);
	}

	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage)
	{
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback)
	{
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state)
	{
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo)
	{
		return beginListMessagesByPage(connection, folderName, query, pageInfo, (AsyncCallback) null);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback)
	{
		return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
	}

	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		
		ImapPagedFetch task = new ImapPagedFetch(imapConnection, folderName, query, pageInfo, 0, null);
		return task.beginExecute(callback, state);
	}
	/**
	 * Ends an asynchronous operation that lists a page of messages,
	 * previously begun with one of the beginListMessagesByPage methods.
	 * 
	 * 
	 * 
	 * @param asyncResult The 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 * object that was returned when the asynchronous operation was begun.
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of message infos.
	 */
	public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult)
	{
		return (ImapPageInfo) endAsync(asyncResult);
	}

	/**
	 * Retrieves a page of message infos from the current folder.
	 * 
	 * 
	 * 
	 * @param itemsPerPage The number of items per page.
	 * 
	 * @param pageOffset The offset of the page.
	 * 
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of messages.
	 */
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset)
	{
		return listMessagesByPage(null, itemsPerPage, pageOffset);
	}

	/**
	 * Retrieves a page of message infos from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param itemsPerPage The number of items per page.
	 * 
	 * @param pageOffset The offset of the page.
	 * 
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of messages.
	 */
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
	{
		IAsyncResult res = beginListMessagesByPage(connection, itemsPerPage, pageOffset);
		return endListMessagesByPage(res);
	}

	/**
	 * Retrieves the first page of message infos from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param itemsPerPage The number of items per page.
	 * 
	 * 
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of messages.
	 */
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage)
	{
		return listMessagesByPage(connection, itemsPerPage, 0);
	}

	/**
	 * Retrieves the first page of message infos from the current folder.
	 * 
	 * 
	 * 
	 * @param itemsPerPage The number of items per page.
	 * 
	 * 
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of messages.
	 */
	public final ImapPageInfo listMessagesByPage(int itemsPerPage)
	{
		return listMessagesByPage(null, itemsPerPage, 0);
	}

	/**
	 * Retrieves a page of message infos from the current folder.
	 * 
	 * 
	 * 
	 * @param pageInfo The page to be retrieved.
	 * 
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of messages.
	 */

	public final ImapPageInfo listMessagesByPage(PageInfo pageInfo)
	{
		return listMessagesByPage(null, pageInfo);
	}

	/**
	 * Retrieves a page of message infos from the current folder.
	 * 
	 * 
	 * 
	 * @param connection A valid connection object. The connection is taken
	 * from the connection shed and returned to the connection shed after
	 * completion of the method.
	 * 
	 * @param pageInfo The page to be retrieved.
	 * 
	 * 
	 * @return The <see cref="com.aspose.email.ImapPageInfo"/> of messages.
	 */

	public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo pageInfo)
	{
		return listMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset());
	}
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage)
	{
		return listMessagesByPage((IConnection) null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo)
	{
		return listMessagesByPage((IConnection) null, folderName, query, pageInfo);
	}

	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage)
	{
		return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo)
	{
		IAsyncResult res = beginListMessagesByPage(connection, folderName, query, pageInfo);
		return endListMessagesByPage(res);
	}

	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, PageSettingsAsync settings)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(settings.getConnection());		
		
		ImapPagedFetch task = new ImapPagedFetch(imapConnection, settings.getFolderName(), itemsPerPage, pageOffset, 0, null);
		task.setIgnoreExceptions(settings.getIgnoreExceptions());

		return task.beginExecute(settings.getCallback(), settings.getState());
	}

	public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(settings.getConnection());
		
		ImapPagedFetch task = new ImapPagedFetch(imapConnection, settings.getFolderName(), query, pageInfo, 0, null);
		return task.beginExecute(settings.getCallback(), settings.getState());
	}

	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset, PageSettings settings)
	{
		IAsyncResult res = beginListMessagesByPage(itemsPerPage, pageOffset, new PageSettingsAsync(settings));
		return endListMessagesByPage(res);
	}

	public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings)
	{
		IAsyncResult res = beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings));
		return endListMessagesByPage(res);
	}

	/**
	 * Ends an asynchronous operation that moves folder to the new parent folder.
	 * 
	 * 
	 * 
	 * @param asyncResult The 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 * object that was returned when the asynchronous operation was begun.
	 */
	public final void endMoveFolder(IAsyncResult asyncResult)
	{
		endAsync(asyncResult);
	}

	/**
	 * Moves folder to the new parent folder.
	 * 
	 * 
	 * 
	 * @param sourceFolder the source folder the move operation is performed on.
	 * 
	 * @param destinationFolder destination folder.
	 */
	public final void moveFolder(String sourceFolder, String destinationFolder)
	{
		moveFolder(null, sourceFolder, destinationFolder);
	}

	/**
	 * Moves folder to the new parent folder.
	 * 
	 * 
	 * 
	 * @param connection Connection object to perform the operation on.
	 * 
	 * @param sourceFolder the source folder the move operation is performed on.
	 * 
	 * @param destinationFolder destination folder.
	 */
	public final void moveFolder(IConnection connection, String sourceFolder, String destinationFolder)
	{
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		
		ImapFolderSyncTask task = new ImapFolderSyncTask(imapConnection, sourceFolder, destinationFolder);
		task.execute();
	}
	/**
	 * Begins an asynchronous operation that moves a message
	 * to the destination folder.
	 * 
	 * 
	 * 
	 * @param sourceMessageID The identifier of the message to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String sourceMessageID, String destinationFolder)
	{
		return beginMoveMessage(connection, sourceMessageID, destinationFolder, false, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, String sourceMessageID, String destinationFolder, AsyncCallback callback)
	{
		return beginMoveMessage(connection, sourceMessageID, destinationFolder, false, callback, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, String sourceMessageID, String destinationFolder, AsyncCallback callback, Object asyncState)
	{
		return beginMoveMessage(connection, sourceMessageID, destinationFolder, false, callback, asyncState);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolder)
	{
		return beginMoveMessage(connection, sequenceNumber, destinationFolder, false, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginMoveMessage(connection, sequenceNumber, destinationFolder, false, callback, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolder, AsyncCallback callback, Object asyncState)
	{
		return beginMoveMessage(connection, sequenceNumber, destinationFolder, false, callback, asyncState);
	}

	public final IAsyncResult beginMoveMessage(String sourceMessageID, String destinationFolder)
	{
		return beginMoveMessage((IConnection) null, sourceMessageID, destinationFolder);
	}

	public final IAsyncResult beginMoveMessage(String sourceMessageID, String destinationFolder, AsyncCallback callback)
	{
		return beginMoveMessage((IConnection) null, sourceMessageID, destinationFolder, callback);
	}

	public final IAsyncResult beginMoveMessage(String sourceMessageID, String destinationFolder, AsyncCallback callback, Object asyncState)
	{
		return beginMoveMessage((IConnection) null, sourceMessageID, destinationFolder, callback, asyncState);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder)
	{
		return beginMoveMessage((IConnection) null, sequenceNumber, destinationFolder);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginMoveMessage((IConnection) null, sequenceNumber, destinationFolder, callback);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, AsyncCallback callback, Object asyncState)
	{
		return beginMoveMessage((IConnection) null, sequenceNumber, destinationFolder, callback, asyncState);
	}

	/**
	 * Begins an asynchronous operation that moves a message
	 * to the destination folder.
	 * 
	 * 
	 * 
	 * @param sourceMessageID The identifier of the message to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @param callback The <see cref="com.aspose.email.system.AsyncCallback"/> delegate.
	 * 
	 * @param asyncState 
	 * 
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	 * 
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, String sourceMessageID, String destinationFolder, boolean keepRelatedData)
	{
		return beginMoveMessage(connection, sourceMessageID, destinationFolder, keepRelatedData, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, String sourceMessageID, String destinationFolder, boolean keepRelatedData, AsyncCallback callback)
	{
		return beginMoveMessage(connection, sourceMessageID, destinationFolder, keepRelatedData, callback, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, String sourceMessageID, String destinationFolder, boolean keepRelatedData, AsyncCallback callback, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(sourceMessageID))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		
		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		ImapMessageFetchTask task = new ImapMessageFetchTask(imapConnection, destinationFolder, sourceMessageID, keepRelatedData);
		return task.beginExecute(callback, asyncState);
	}

	/**
	 * Begins an asynchronous operation that moves a message
	 * to the destination folder.
	 * 
	 * 
	 * 
	 * @param sequenceNumber The sequence number of the message to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @param callback The <see cref="com.aspose.email.system.AsyncCallback"/> delegate.
	 * 
	 * @param asyncState 
	 * 
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	 * 
	 * 
	 * @return An 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  that represents the asynchronous operation. 
	 */
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolder, boolean keepRelatedData)
	{
		return beginMoveMessage(connection, sequenceNumber, destinationFolder, keepRelatedData, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolder, boolean keepRelatedData, AsyncCallback callback)
	{
		return beginMoveMessage(connection, sequenceNumber, destinationFolder, keepRelatedData, callback, null);
	}

	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String destinationFolder, boolean keepRelatedData, AsyncCallback callback, Object asyncState)
	{
		if (sequenceNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		// get connection from shed
		ImapConnection imapConnection = (ImapConnection)getSession().acquireConnection(connection);
		ImapMessageFetchTask task = new ImapMessageFetchTask(imapConnection, destinationFolder, sequenceNumber, keepRelatedData);
		return task.beginExecute(callback, asyncState);
	}

	public final IAsyncResult beginMoveMessage(String sourceMessageID, String destinationFolder, boolean keepRelatedData)
	{
		return beginMoveMessage((IConnection) null, sourceMessageID, destinationFolder, keepRelatedData);
	}

	public final IAsyncResult beginMoveMessage(String sourceMessageID, String destinationFolder, boolean keepRelatedData, AsyncCallback callback)
	{
		return beginMoveMessage((IConnection) null, sourceMessageID, destinationFolder, keepRelatedData, callback);
	}

	public final IAsyncResult beginMoveMessage(String sourceMessageID, String destinationFolder, boolean keepRelatedData, AsyncCallback callback, Object asyncState)
	{
		return beginMoveMessage((IConnection) null, sourceMessageID, destinationFolder, keepRelatedData, callback, asyncState);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean keepRelatedData)
	{
		return beginMoveMessage((IConnection) null, sequenceNumber, destinationFolder, keepRelatedData);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean keepRelatedData, AsyncCallback callback)
	{
		return beginMoveMessage((IConnection) null, sequenceNumber, destinationFolder, keepRelatedData, callback);
	}

	public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean keepRelatedData, AsyncCallback callback, Object asyncState)
	{
		return beginMoveMessage((IConnection) null, sequenceNumber, destinationFolder, keepRelatedData, callback, asyncState);
	}

	/**
	 * Ends an asynchronous operation that moves a message to the destination folder.
	 * 
	 * 
	 * 
	 * @param asyncResult The 
	 * <see cref="com.aspose.email.system.IAsyncResult"/>
	 *  object that was returned when the asynchronous operation was begun.
	 * 
	 * @return The string result of the move operation.
	 */
	public final String endMoveMessage(IAsyncResult asyncResult)
	{
		return (String) endAsync(asyncResult);
	}

	/**
	 * Moves a message from the current folder to the destination folder.
	 * 
	 * 
	 * 
	 * @param sequenceNumber The sequence number of the message, in the current folder, to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @return The string result of the move operation.
	 */
	public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolder, boolean keepRelatedData)
	{
		IAsyncResult res = beginMoveMessage(connection, sequenceNumber, destinationFolder, keepRelatedData, (AsyncCallback) null, null);
		return endMoveMessage(res);
	}

	/**
	 * Moves a message to the destination folder.
	 * 
	 * 
	 * 
	 * @param sourceMessageID The identifier of the message to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @return The string result of the move operation.
	 */
	public final String moveMessage(IConnection connection, String sourceMessageID, String destinationFolder, boolean keepRelatedData)
	{
		IAsyncResult res = beginMoveMessage(connection, sourceMessageID, destinationFolder, keepRelatedData, (AsyncCallback) null, null);
		return endMoveMessage(res);
	}

	public final String moveMessage(int sequenceNumber, String destinationFolder, boolean keepRelatedData)
	{
		return moveMessage((IConnection) null, sequenceNumber, destinationFolder, keepRelatedData);
	}

	public final String moveMessage(String sourceMessageID, String destinationFolder, boolean keepRelatedData)
	{
		return moveMessage((IConnection) null, sourceMessageID, destinationFolder, keepRelatedData);
	}

	/**
	 * Moves a message from the current folder to the destination folder.
	 * 
	 * 
	 * 
	 * @param sequenceNumber The sequence number of the message, in the current folder, to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @return The string result of the move operation.
	 */
	public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolder)
	{
		return moveMessage(connection, sequenceNumber, destinationFolder, false);
	}

	/**
	 * Moves a message to the destination folder.
	 * 
	 * 
	 * 
	 * @param sourceMessageID The identifier of the message to be moved.
	 * 
	 * @param destinationFolder The full path to the destination folder.
	 * 
	 * @return The string result of the move operation.
	 */
	public final String moveMessage(IConnection connection, String sourceMessageID, String destinationFolder)
	{
		return moveMessage(connection, sourceMessageID, destinationFolder, false);
	}

	public final String moveMessage(int sequenceNumber, String destinationFolder)
	{
		return moveMessage(sequenceNumber, destinationFolder, false);
	}

	public final String moveMessage(String sourceMessageID, String destinationFolder)
	{
		return moveMessage(sourceMessageID, destinationFolder, false);
	}

	public final IAsyncResult beginMoveMessages(IConnection connection, int fromSequenceNumber, int toSequenceNumber, String destinationFolder)
	{
		return beginMoveMessages(connection, fromSequenceNumber, toSequenceNumber, destinationFolder, false, (AsyncCallback) null, null);
	}

	public final IAsyncResult beginMoveMessages(IConnection connection, int fromSequenceNumber, int toSequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginMoveMessages(connection, fromSequenceNumber, toSequenceNumber, destinationFolder, false, callback, null);
	}
}
