package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient {

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*	@param stream The stream to put the message into.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int index, OutputStream stream, AsyncCallback callback, Object state) {
		// the runner stores the started operation in the holder
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessageIndexAsync(this, stream, retValHolder, connection, index, callback, state));
		return retValHolder[0];
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param connection The connection
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String mailbox, String path) {
		return beginSaveMessage(connection, mailbox, path, null, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param connection The connection
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String mailbox, String path, AsyncCallback callback) {
		return beginSaveMessage(connection, mailbox, path, callback, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param connection The connection
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String mailbox, String path, AsyncCallback callback, Object state) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(path)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(mailbox)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		SaveMessageTask task;
		{
			task = new SaveMessageTask(imapConnection, com.aspose.email.internal.io.FileHelper.create(path), true, mailbox);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int index, String path) {
		return beginSaveMessage(connection, index, path, null, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int index, String path, AsyncCallback callback) {
		return beginSaveMessage(connection, index, path, callback, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int index, String path, AsyncCallback callback, Object state) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(path)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (index < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		SaveMessageTask task;
		{
			task = new SaveMessageTask(imapConnection, com.aspose.email.internal.io.FileHelper.create(path), true, index);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param index The index of the message in mailbox.
	*	@param stream The stream to put the message into.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(int index, OutputStream stream) {
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessageIndexNoConnAsync(this, stream, retValHolder, index));
		return retValHolder[0];
	}

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param index The index of the message in mailbox.
	*	@param stream The stream to put the message into.
	*	@param callback The delegate to be called.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(int index, OutputStream stream, AsyncCallback callback) {
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessageIndexNoConnCallbackAsync(this, stream, retValHolder, index, callback));
		return retValHolder[0];
	}

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param index The index of the message in mailbox.
	*	@param stream The stream to put the message into.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(int index, OutputStream stream, AsyncCallback callback, Object state) {
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessageIndexNoConnStateAsync(this, stream, retValHolder, index, callback, state));
		return retValHolder[0];
	}

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param stream The stream to put the message into.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(String mailbox, OutputStream stream) {
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessagePathNoConnAsync(this, stream, retValHolder, mailbox));
		return retValHolder[0];
	}

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param stream The stream to put the message into.
	*	@param callback The delegate to be called.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(String mailbox, OutputStream stream, AsyncCallback callback) {
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessagePathNoConnCallbackAsync(this, stream, retValHolder, mailbox, callback));
		return retValHolder[0];
	}

	/** 
	*	Asynchronously starts saving message to a stream.
	*
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param stream The stream to put the message into.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(String mailbox, OutputStream stream, AsyncCallback callback, Object state) {
		final IAsyncResult[] retValHolder = new IAsyncResult[1];
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessagePathNoConnStateAsync(this, stream, retValHolder, mailbox, callback, state));
		return retValHolder[0];
	}

	/** 
	*	Gets the result of beginSaveMessage asynchronous operation.
	*	
	*	@param asyncResult object that references the pending asynchronous request.
	*/
	public final void endSaveMessage(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	final IAsyncResult startSaveMessage(java.lang.String mailbox, Stream stream, AsyncCallback callback) {
		return startSaveMessage(null, mailbox, stream, callback, null);
	}

	final IAsyncResult startSaveMessage(java.lang.String mailbox, Stream stream) {
		return startSaveMessage(null, mailbox, stream, null, null);
	}

	final IAsyncResult startSaveMessage(java.lang.String mailbox, Stream stream, AsyncCallback callback, Object state) {
		return startSaveMessage(null, mailbox, stream, callback, state);
	}

	final IAsyncResult startSaveMessage(int index, Stream stream, AsyncCallback callback) {
		return startSaveMessage((IConnection)(null), index, stream, callback, null);
	}

	final IAsyncResult startSaveMessage(int index, Stream stream) {
		return startSaveMessage((IConnection)(null), index, stream, null, null);
	}

	final IAsyncResult startSaveMessage(int index, Stream stream, AsyncCallback callback, Object state) {
		return startSaveMessage((IConnection)(null), index, stream, callback, state);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(int index, String path, AsyncCallback callback, Object state) {
		return beginSaveMessage((IConnection)(null), index, path, callback, state);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(int index, String path, AsyncCallback callback) {
		return beginSaveMessage((IConnection)(null), index, path, callback, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(int index, String path) {
		return beginSaveMessage((IConnection)(null), index, path, null, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(String mailbox, String path, AsyncCallback callback, Object state) {
		return beginSaveMessage((IConnection)(null), mailbox, path, callback, state);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*	@param callback The delegate to be called.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(String mailbox, String path, AsyncCallback callback) {
		return beginSaveMessage((IConnection)(null), mailbox, path, callback, null);
	}

	/** 
	*	Asynchronously starts saving message to a path.
	*	
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*	@return Returns IAsyncResult.
	*/
	public final IAsyncResult beginSaveMessage(String mailbox, String path) {
		return beginSaveMessage((IConnection)(null), mailbox, path, null, null);
	}

	final void saveMessageBlocking(IConnection connection, int index, Stream stream) {
		endSaveMessage(startSaveMessage(connection, index, stream, null, null));
	}

	/** 
	*	Saves message to a stream.
	*	
	*	@param connection The connection
	*	@param index The message index
	*	@param stream The stream to save message in.
	*/
	public final void saveMessage(IConnection connection, int index, OutputStream stream) {
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessageIndexSync(this, stream, connection, index));
	}

	final void saveMessageBlocking(IConnection connection, String mailbox, Stream stream) {
		endSaveMessage(startSaveMessage(connection, mailbox, stream, null, null));
	}

	/** 
	*	Saves message to a stream.
	*	
	*	@param connection The connection
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param stream The stream to save message in.
	*/
	public final void saveMessage(IConnection connection, String mailbox, OutputStream stream) {
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessagePathSync(this, stream, connection, mailbox));
	}

	/** 
	*	Saves message to a path.
	*
	*	@param connection The connection
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*/
	public final void saveMessage(IConnection connection, String mailbox, String path) {
		endSaveMessage(beginSaveMessage(connection, mailbox, path, null, null));
	}

	/** 
	*	Saves message to a path.
	*	
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*/
	public final void saveMessage(IConnection connection, int index, String path) {
		endSaveMessage(beginSaveMessage(connection, index, path, null, null));
	}

	final void saveMessageBlocking(int index, Stream stream) {
		saveMessageBlocking((IConnection)(null), index, stream);
	}

	/** 
	*	Saves message to a stream.
	*
	*	@param index The message index
	*	@param stream The stream to save message in.
	*/
	public final void saveMessage(int index, OutputStream stream) {
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessageIndexNoConnSync(this, stream, index));
	}

	final void saveMessageBlocking(String mailbox, Stream stream) {
		saveMessageBlocking((IConnection)(null), mailbox, stream);
	}

	/** 
	*	Saves message to a stream.
	*	
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param stream The stream to save message in.
	*/
	public final void saveMessage(String mailbox, OutputStream stream) {
		com.aspose.email.internal.threading.TaskRunner.execute(new SaveMessagePathNoConnSync(this, stream, mailbox));
	}

	/** 
	*	Saves message to a path.
	*	
	*	@param mailbox The name of mailbox to extract to message from.
	*	@param path The path to write the message to.
	*/
	public final void saveMessage(String mailbox, String path) {
		saveMessage((IConnection)(null), mailbox, path);
	}

	/** 
	*	Saves message to a path.
	*	
	*	@param index The index of the message in mailbox.
	*	@param path The path to write the message to.
	*/
	public final void saveMessage(int index, String path) {
		saveMessage((IConnection)(null), index, path);
	}

	/** 
	*	Asynchronously selects folder.
	*	
	*	@param folderName The folder name.
	*	@param returnOnlyFolderInfo If you want to obtain only folder information skipping related messages.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(String folderName, boolean returnOnlyFolderInfo, AsyncCallback callback, Object state) {
		return beginSelectFolder((IConnection)(null), folderName, returnOnlyFolderInfo, callback, state);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param connection The connection
	*	@param folderName The folder name.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		return beginSelectFolder(connection, folderName, false, callback, state);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param connection The connection
	*	@param folderName The folder name.
	*	@param callback The delegate to be called.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginSelectFolder(connection, folderName, false, callback, null);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param connection The connection
	*	@param folderName The folder name.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName) {
		return beginSelectFolder(connection, folderName, false, null, null);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param folderName The folder name.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state) {
		return beginSelectFolder((IConnection)(null), folderName, false, callback, state);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param folderName The folder name.
	*	@param callback The delegate to be called.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback) {
		return beginSelectFolder((IConnection)(null), folderName, false, callback, null);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param folderName The folder name.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(String folderName) {
		return beginSelectFolder((IConnection)(null), folderName, false, null, null);
	}

	/** 
	*	Asynchronously selects folder. After the call of this method (and the end* method) ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param connection The connection
	*	@param folderName The folder name.
	*	@param returnOnlyFolderInfo If you want to obtain only folder information skipping related messages.
	*	@param callback The delegate to be called.
	*	@param state The setState object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, boolean returnOnlyFolderInfo, AsyncCallback callback, Object state) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		FolderRemoveTask task;
		{
			task = new FolderRemoveTask(imapConnection, folderName, returnOnlyFolderInfo);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Gets the result of beginSelectFolder asynchronous operation.
	*
	*	@param asyncResult IAsyncResult instance referencing the pending asynchronous request
	*	@return The object of ImapFolderInfo class filled with the information about the selected folder.
	*/
	public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult) {
		return (ImapFolderInfo)(endAsync(asyncResult));
	}

	/** 
	*	Selects folder. After the call of this method ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param connection The connection
	*	@param folderName The folder name.
	*/
	public final void selectFolder(IConnection connection, String folderName) {
		selectFolder(connection, folderName, false);
	}

	/** 
	*	Selects folder. After the call of this method ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param connection The connection
	*	@param folderName The folder name.
	*	@param returnOnlyFolderInfo If you want to obtain only folder information skipping related messages.
	*/
	public final void selectFolder(IConnection connection, String folderName, boolean returnOnlyFolderInfo) {
		endSelectFolder(beginSelectFolder(connection, folderName, returnOnlyFolderInfo, null, null));
	}

	/** 
	*	Selects folder. After the call of this method ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param folderName The folder name.
	*/
	public final void selectFolder(String folderName) {
		selectFolder((IConnection)(null), folderName, false);
	}

	/** 
	*	Selects folder. After the call of this method ImapClient class instance
	*	contains a message list which belongs to selected folder.
	*
	*	@param folderName The folder name.
	*	@param returnOnlyFolderInfo If you want to obtain only folder information skipping related messages.
	*/
	public final void selectFolder(String folderName, boolean returnOnlyFolderInfo) {
		selectFolder((IConnection)(null), folderName, returnOnlyFolderInfo);
	}

	/** 
	*	Set the resource quota. Starts the setQuota command asynchronously.
	*	
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@param callback Callback object.
	*	@param state State object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String quotaRoot, String resourceName, int limit, AsyncCallback callback, Object state) {
		return beginSetQuota((IConnection)(null), quotaRoot, resourceName, limit, callback, state);
	}

	/** 
	*	Set the resource quota. Starts the setQuota command asynchronously.
	*	
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@param callback Callback object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String quotaRoot, String resourceName, int limit, AsyncCallback callback) {
		return beginSetQuota((IConnection)(null), quotaRoot, resourceName, limit, callback, null);
	}

	/** 
	*	Set the resource quota. Starts the setQuota command asynchronously.
	*	
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String quotaRoot, String resourceName, int limit) {
		return beginSetQuota((IConnection)(null), quotaRoot, resourceName, limit, null, null);
	}

	/** 
	*	Set the resource quota. Starts the setQuota command asynchronously.
	*	
	*	@param connection The connection
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRoot, String resourceName, int limit) {
		return beginSetQuota(connection, quotaRoot, resourceName, limit, null, null);
	}

	/** 
	*	Set the resource quota. Starts the setQuota command asynchronously.
	*	
	*	@param connection The connection
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@param callback Callback object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRoot, String resourceName, int limit, AsyncCallback callback) {
		return beginSetQuota(connection, quotaRoot, resourceName, limit, callback, null);
	}

	/** 
	*	Set the resource quota. Starts the setQuota command asynchronously.
	*	
	*	@param connection The connection
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@param callback Callback object.
	*	@param state State object.
	*	@return IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRoot, String resourceName, int limit, AsyncCallback callback, Object state) {
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		MessageCommand task;
		{
			task = new MessageCommand(imapConnection, quotaRoot, resourceName, limit);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Gets the result of beginSetQuota asynchronous operation.
	*	
	*	@param asyncResult References pending asynchronous request
	*/
	public final ImapQuota[] endSetQuota(IAsyncResult asyncResult) {
		return (ImapQuota[])(com.aspose.email.internal.hu.ResponseCodeFormatter.convert(endAsync(asyncResult), ImapQuota[].class));
	}

	/** 
	*	Set the resource quota.
	*	
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@return The resulting quotas.
	*/
	public final ImapQuota[] setQuota(String quotaRoot, String resourceName, int limit) {
		return setQuota((IConnection)(null), quotaRoot, resourceName, limit);
	}

	/** 
	*	Set the resource quota.
	*	
	*	@param connection The connection
	*	@param quotaRoot The quota root's name.
	*	@param resourceName The resource name may be STORAGE, MESSAGES, etc.
	*	@param limit The resource limit.
	*	@return The resulting quotas.
	*/
	public final ImapQuota[] setQuota(IConnection connection, String quotaRoot, String resourceName, int limit) {
		return endSetQuota(beginSetQuota(connection, quotaRoot, resourceName, limit, null, null));
	}

	/** 
	*	Asynchronously subscribes folder.
	*	
	*	@param folderName Folder.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return beginSubscribeFolder((IConnection)(null), folderName, callback, state);
	}

	/** 
	*	Asynchronously subscribes folder.
	*	
	*	@param folderName Folder.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback) {
		return beginSubscribeFolder((IConnection)(null), folderName, callback, null);
	}

	/** 
	*	Asynchronously subscribes folder.
	*	
	*	@param folderName Folder.
	*/
	public final IAsyncResult beginSubscribeFolder(String folderName) {
		return beginSubscribeFolder((IConnection)(null), folderName, null, null);
	}

	/** 
	*	Asynchronously subscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName Folder.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginSubscribeFolder(connection, folderName, callback, null);
	}

	/** 
	*	Asynchronously subscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName Folder.
	*/
	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName) {
		return beginSubscribeFolder(connection, folderName, null, null);
	}

	/** 
	*	Asynchronously subscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName Folder.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		SubscribeFolderOperation task;
		{
			task = new SubscribeFolderOperation(imapConnection, folderName);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Wait until the current asynchronous action is completed.
	*	
	*	@param asyncResult Results of Asynchronous action
	*/
	public final void endSubscribeFolder(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/** 
	*	Subscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName Folder.
	*/
	public final void subscribeFolder(IConnection connection, String folderName) {
		endSubscribeFolder(beginSubscribeFolder(connection, folderName, null, null));
	}

	/** 
	*	Subscribes folder.
	*	
	*	@param folderName Folder.
	*/
	public final void subscribeFolder(String folderName) {
		subscribeFolder((IConnection)(null), folderName);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String mailbox, long uniqueId, AsyncCallback callback, Object state) {
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		ChangeMessageFlagsTask task;
		{
			task = new ChangeMessageFlagsTask(imapConnection, ImapMessageFlags.getDeleted(), 1, uniqueId, mailbox);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String mailbox, long uniqueId, AsyncCallback callback) {
		return beginUndeleteMessage(connection, mailbox, uniqueId, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String mailbox, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(connection, mailbox, 0, callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String mailbox) {
		return beginUndeleteMessage(connection, mailbox, 0, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String mailbox, AsyncCallback callback) {
		return beginUndeleteMessage(connection, mailbox, 0, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String mailbox, long uniqueId) {
		return beginUndeleteMessage(connection, mailbox, uniqueId, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(String mailbox, AsyncCallback callback, Object state) {
		return beginUndeleteMessage((IConnection)(null), mailbox, 0L, callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(String mailbox, AsyncCallback callback) {
		return beginUndeleteMessage((IConnection)(null), mailbox, 0L, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*/
	public final IAsyncResult beginUndeleteMessage(String mailbox) {
		return beginUndeleteMessage((IConnection)(null), mailbox, 0L, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*/
	public final IAsyncResult beginUndeleteMessage(String mailbox, long uniqueId) {
		return beginUndeleteMessage((IConnection)(null), mailbox, uniqueId, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(String mailbox, long uniqueId, AsyncCallback callback) {
		return beginUndeleteMessage((IConnection)(null), mailbox, uniqueId, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(String mailbox, long uniqueId, AsyncCallback callback, Object state) {
		return beginUndeleteMessage((IConnection)(null), mailbox, uniqueId, callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index Message index.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(int index, AsyncCallback callback, Object state) {
		return beginUndeleteMessage((IConnection)(null), index, 0L, callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index Message index.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(int index, AsyncCallback callback) {
		return beginUndeleteMessage((IConnection)(null), index, 0L, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index Message index.
	*/
	public final IAsyncResult beginUndeleteMessage(int index) {
		return beginUndeleteMessage((IConnection)(null), index, 0L, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index Message index.
	*	@param uniqueId The uid.
	*/
	public final IAsyncResult beginUndeleteMessage(int index, long uniqueId) {
		return beginUndeleteMessage((IConnection)(null), index, uniqueId, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index Message index.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(int index, long uniqueId, AsyncCallback callback) {
		return beginUndeleteMessage((IConnection)(null), index, uniqueId, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index Message index.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(int index, long uniqueId, AsyncCallback callback, Object state) {
		return beginUndeleteMessage((IConnection)(null), index, uniqueId, callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index Message index.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, int index, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(connection, index, 0, callback, state);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index Message index.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, int index, AsyncCallback callback) {
		return beginUndeleteMessage(connection, index, 0, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index Message index.
	*	@param uniqueId The uid.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, int index, long uniqueId) {
		return beginUndeleteMessage(connection, index, uniqueId, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index Message index.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, int index, long uniqueId, AsyncCallback callback) {
		return beginUndeleteMessage(connection, index, uniqueId, callback, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index Message index.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, int index) {
		return beginUndeleteMessage(connection, index, 0, null, null);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index Message index.
	*	@param uniqueId The uid.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUndeleteMessage(IConnection connection, int index, long uniqueId, AsyncCallback callback, Object state) {
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		ChangeMessageFlagsTask task;
		{
			task = new ChangeMessageFlagsTask(imapConnection, ImapMessageFlags.getDeleted(), 1, uniqueId, index);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Gets the result of beginUndeleteMessage asynchronous operation.
	*	
	*	@param asyncResult The object that references the pending asynchronous request.
	*/
	public final void endUndeleteMessage(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*/
	public final void undeleteMessage(IConnection connection, String mailbox, long uniqueId) {
		endUndeleteMessage(beginUndeleteMessage(connection, mailbox, uniqueId));
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param mailbox The mailbox name.
	*/
	public final void undeleteMessage(IConnection connection, String mailbox) {
		undeleteMessage(connection, mailbox, 0);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*	@param uniqueId The uid.
	*/
	public final void undeleteMessage(String mailbox, long uniqueId) {
		undeleteMessage((IConnection)(null), mailbox, uniqueId);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param mailbox The mailbox name.
	*/
	public final void undeleteMessage(String mailbox) {
		undeleteMessage((IConnection)(null), mailbox, 0);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index The index of the message in mailbox.
	*	@param uniqueId The uid.
	*/
	public final void undeleteMessage(int index, long uniqueId) {
		undeleteMessage((IConnection)(null), index, uniqueId);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*	@param uniqueId The uid.
	*/
	public final void undeleteMessage(IConnection connection, int index, long uniqueId) {
		endUndeleteMessage(beginUndeleteMessage(connection, index, uniqueId));
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param connection The connection
	*	@param index The index of the message in mailbox.
	*/
	public final void undeleteMessage(IConnection connection, int index) {
		undeleteMessage(connection, index, 0);
	}

	/** 
	*	Undelete, clears deleted flag from a message.
	*	
	*	@param index The index of the message in mailbox.
	*/
	public final void undeleteMessage(int index) {
		undeleteMessage((IConnection)(null), index, 0);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*	@param closeSelectedFolder Close selected folder.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean closeSelectedFolder, AsyncCallback callback, Object state) {
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		ImapFolderTask task;
		{
			task = new ImapFolderTask(imapConnection, closeSelectedFolder);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*	@param closeSelectedFolder Close selected folder.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean closeSelectedFolder, AsyncCallback callback) {
		return beginUnselectFolder(connection, closeSelectedFolder, callback, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*	@param closeSelectedFolder Close selected folder.
	*/
	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean closeSelectedFolder) {
		return beginUnselectFolder(connection, closeSelectedFolder, null, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param closeSelectedFolder Close selected folder.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUnselectFolder(boolean closeSelectedFolder, AsyncCallback callback, Object state) {
		return beginUnselectFolder((IConnection)(null), closeSelectedFolder, callback, state);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param closeSelectedFolder Close selected folder.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUnselectFolder(boolean closeSelectedFolder, AsyncCallback callback) {
		return beginUnselectFolder((IConnection)(null), closeSelectedFolder, callback, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param closeSelectedFolder Close selected folder.
	*/
	public final IAsyncResult beginUnselectFolder(boolean closeSelectedFolder) {
		return beginUnselectFolder((IConnection)(null), closeSelectedFolder, null, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback, Object state) {
		return beginUnselectFolder(connection, false, callback, state);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback) {
		return beginUnselectFolder(connection, false, callback, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*/
	public final IAsyncResult beginUnselectFolder(IConnection connection) {
		return beginUnselectFolder(connection, false, null, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param callback Callback object.
	*	@param state State object.
	*	@return IAsyncResult
	*/
	public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state) {
		return beginUnselectFolder((IConnection)(null), false, callback, state);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param callback Callback object.
	*	@return IAsyncResult
	*/
	public final IAsyncResult beginUnselectFolder(AsyncCallback callback) {
		return beginUnselectFolder((IConnection)(null), false, callback, null);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@return IAsyncResult
	*/
	public final IAsyncResult beginUnselectFolder() {
		return beginUnselectFolder((IConnection)(null), false, null, null);
	}

	/** 
	*	Gets the result of beginUnselectFolder asynchronous operation.
	*	
	*	@param asyncResult Results of asynchronous action.
	*/
	public final void endUnselectFolder(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*/
	public final void unselectFolder(IConnection connection) {
		unselectFolder(connection, false);
	}

	/** 
	*	Unselect current folder.
	*/
	public final void unselectFolder() {
		unselectFolder((IConnection)(null), false);
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param connection The connection
	*	@param closeSelectedFolder Close selected folder.
	*/
	public final void unselectFolder(IConnection connection, boolean closeSelectedFolder) {
		endUnselectFolder(beginUnselectFolder(connection, closeSelectedFolder, null, null));
	}

	/** 
	*	Unselect current folder.
	*	
	*	@param closeSelectedFolder Close selected folder.
	*/
	public final void unselectFolder(boolean closeSelectedFolder) {
		unselectFolder((IConnection)(null), closeSelectedFolder);
	}

	/** 
	*	Asynchronously unsubscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName Folder Name.
	*/
	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName) {
		return beginUnsubscribeFolder(connection, folderName, null, null);
	}

	/** 
	*	Asynchronously unsubscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName Folder Name.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginUnsubscribeFolder(connection, folderName, callback, null);
	}

	/** 
	*	 Unsubscribes folder.
	*	
	*	@param folderName Folder Name.
	*/
	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapConnection imapConnection = (ImapConnection)(getSession().getConnection(connection));
		ImapQuotedTask task;
		{
			task = new ImapQuotedTask(imapConnection, folderName);
		}
		return task.begin(callback, state);
	}

	/** 
	*	Asynchronously unsubscribes folder.
	*	
	*	@param folderName Folder Name.
	*/
	public final IAsyncResult beginUnsubscribeFolder(String folderName) {
		return beginUnsubscribeFolder((IConnection)(null), folderName, null, null);
	}

	/** 
	*	Asynchronously unsubscribes folder.
	*	
	*	@param folderName Folder Name.
	*	@param callback Callback object.
	*/
	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback) {
		return beginUnsubscribeFolder((IConnection)(null), folderName, callback, null);
	}

	/** 
	*	Asynchronously unsubscribes folder.
	*	
	*	@param folderName Folder Name.
	*	@param callback Callback object.
	*	@param state State object.
	*/
	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return beginUnsubscribeFolder((IConnection)(null), folderName, callback, state);
	}

	/** 
	*	Gets the result of beginUnsubscribeFolder asynchronous operation.
	*	
	*	@param asyncResult Results of asynchronous action.
	*/
	public final void endUnsubscribeFolder(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/** 
	*	Unsubscribes folder.
	*	
	*	@param connection The connection
	*	@param folderName The folder name.
	*/
	public final void unsubscribeFolder(IConnection connection, String folderName) {
		endUnsubscribeFolder(beginUnsubscribeFolder(connection, folderName, null, null));
	}

	/** 
	*	Unsubscribes folder.
	*	
	*	@param folderName The folder name.
	*/
	public final void unsubscribeFolder(String folderName) {
		unsubscribeFolder((IConnection)(null), folderName);
	}
}
