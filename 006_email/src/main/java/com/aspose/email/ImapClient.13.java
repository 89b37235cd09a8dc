package com.aspose.email;

import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient
{
	/** 
	 Begins the requesting checkpoint.
	 
	 @param callback The async callback.
	 @param state The state object required by the callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object state)
	{
		return this.beginRequestCheckpoint(null, callback, state);
	}

	/** 
	 Ends async request checkpoint operation.
	 
	 @param asyncResult The reference to the pending asynchronous request.*/
	public final void endRequestCheckpoint(IAsyncResult asyncResult)
	{
		this.endOperation(asyncResult);
	}

	/** 
	 Requests a checkpoint on the provided connection.
	 
	 @param connection The connection that runs the request.
						 If null, the request will be processed by common session.*/
	public final void requestCheckpoint(IConnection connection)
	{
		this.endRequestCheckpoint(this.beginRequestCheckpoint(connection, null, null));
	}

	/** 
	 Requests a checkpoint.*/
	public final void requestCheckpoint()
	{
		this.requestCheckpoint(null);
	}

	/** 
	 Begins the connection-model asynchronous restoration of information from a file.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName The file name.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int option)
	{
		return this.beginRestore(connection, fileName, null, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName The file name.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int option, AsyncCallback callback)
	{
		return this.beginRestore(connection, fileName, null, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName The file name.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestore(connection, fileName, null, option, callback, state);
	}

	/** 
	 Begins the connection-model asynchronous restoration of information from a stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, InputStream srcStream, int option)
	{
		return this.beginRestoreCore(connection, Stream.fromJava(srcStream), option);
	}

	final IAsyncResult beginRestoreCore(IConnection connection, Stream srcStream, int option)
	{
		return this.beginRestoreCore(connection, srcStream, null, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, InputStream srcStream, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(connection, Stream.fromJava(srcStream), option, callback);
	}

	final IAsyncResult beginRestoreCore(IConnection connection, Stream srcStream, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(connection, srcStream, null, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, InputStream srcStream, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(connection, Stream.fromJava(srcStream), option, callback, state);
	}

	final IAsyncResult beginRestoreCore(IConnection connection, Stream srcStream, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(connection, srcStream, null, option, callback, state);
	}

	/** 
	 Begins the connection-model asynchronous restoration of information from a personal storage.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage Personal storage.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage personalStorage, int option)
	{
		return this.beginRestore(connection, personalStorage, null, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage Personal storage.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage personalStorage, int option, AsyncCallback callback)
	{
		return this.beginRestore(connection, personalStorage, null, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage Personal storage.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage personalStorage, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestore(connection, personalStorage, null, option, callback, state);
	}

	/** 
	 Begins the connection-model asynchronous restoration of information from a file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName The file name.
	 @param folders The restore folders.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestore(connection, fileName, folders, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName The file name.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestore(connection, fileName, folders, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName The file name.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		PersonalStorage personalStorage = PersonalStorage.fromFile(fileName, false);
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(option);
		settings.setFolders(folders);
		RestoreTask task = (connection == null) ? new RestoreTask(this, personalStorage, true, settings) : new RestoreTask(connection, personalStorage, true, settings);
		return task.start(callback, state);
	}

	/** 
	 Begins the connection-model asynchronous restoration of information from a stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders The restore folders.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, InputStream srcStream, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestoreCore(connection, Stream.fromJava(srcStream), folders, option);
	}

	final IAsyncResult beginRestoreCore(IConnection connection, Stream srcStream, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestoreCore(connection, srcStream, folders, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, InputStream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(connection, Stream.fromJava(srcStream), folders, option, callback);
	}

	final IAsyncResult beginRestoreCore(IConnection connection, Stream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(connection, srcStream, folders, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, InputStream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(connection, Stream.fromJava(srcStream), folders, option, callback, state);
	}

	final IAsyncResult beginRestoreCore(IConnection connection, Stream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		if (srcStream == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (!srcStream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}

		PersonalStorage ps = PersonalStorage.openStream(srcStream, false);
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(option);
		settings.setFolders(folders);
		RestoreTask task = (connection == null) ? new RestoreTask(this, ps, true, settings) : new RestoreTask(connection, ps, true, settings);
		return task.start(callback, state);
	}

	/** 
	 Begins the connection-model asynchronous restoration of information from a personal storage.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage Personal storage.
	 @param folders The restore folders.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestore(connection, personalStorage, folders, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage Personal storage.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestore(connection, personalStorage, folders, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage Personal storage.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		if (personalStorage == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (folders == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(option);
		settings.setFolders(folders);
		RestoreTask task = (connection == null) ? new RestoreTask(this, personalStorage, false, settings) : new RestoreTask(connection, personalStorage, false, settings);
		return task.start(callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param fileName The file name.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(String fileName, int option)
	{
		return this.beginRestore(null, fileName, null, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param fileName The file name.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(String fileName, int option, AsyncCallback callback)
	{
		return this.beginRestore(null, fileName, null, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param fileName The file name.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(String fileName, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestore(null, fileName, null, option, callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(InputStream srcStream, int option)
	{
		return this.beginRestoreCore(Stream.fromJava(srcStream), option);
	}

	final IAsyncResult beginRestoreCore(Stream srcStream, int option)
	{
		return this.beginRestoreCore(null, srcStream, null, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(InputStream srcStream, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(Stream.fromJava(srcStream), option, callback);
	}

	final IAsyncResult beginRestoreCore(Stream srcStream, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(null, srcStream, null, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(InputStream srcStream, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(Stream.fromJava(srcStream), option, callback, state);
	}

	final IAsyncResult beginRestoreCore(Stream srcStream, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(null, srcStream, null, option, callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, int option)
	{
		return this.beginRestore(null, personalStorage, null, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, int option, AsyncCallback callback)
	{
		return this.beginRestore(null, personalStorage, null, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestore(null, personalStorage, null, option, callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param fileName The file name.
	 @param folders The restore folders.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestore(null, fileName, folders, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param fileName The file name.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestore(null, fileName, folders, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a file.
	 
	 @param fileName The file name.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestore(null, fileName, folders, option, callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders The restore folders.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(InputStream srcStream, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestoreCore(Stream.fromJava(srcStream), folders, option);
	}

	final IAsyncResult beginRestoreCore(Stream srcStream, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestoreCore(null, srcStream, folders, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(InputStream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(Stream.fromJava(srcStream), folders, option, callback);
	}

	final IAsyncResult beginRestoreCore(Stream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestoreCore(null, srcStream, folders, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a stream.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(InputStream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(Stream.fromJava(srcStream), folders, option, callback, state);
	}

	final IAsyncResult beginRestoreCore(Stream srcStream, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestoreCore(null, srcStream, folders, option, callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param folders The restore folders.
	 @param option The restore option.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option)
	{
		return this.beginRestore(null, personalStorage, folders, option, null, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option, AsyncCallback callback)
	{
		return this.beginRestore(null, personalStorage, folders, option, callback, null);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param folders The restore folders.
	 @param option The restore option.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option, AsyncCallback callback, Object state)
	{
		return this.beginRestore(null, personalStorage, folders, option, callback, state);
	}

	/** 
	 Begins the asynchronous restoration of information from a personal storage.
	 
	 @param personalStorage Personal storage.
	 @param freeSettingsAsync The asynchronous restore settings; default settings are used if null.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginRestore(PersonalStorage personalStorage, ImapRestoreSettingsAsync freeSettingsAsync)
	{
		if (personalStorage == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		ImapRestoreSettingsAsync sts = freeSettingsAsync;
		if (freeSettingsAsync == null)
		{
			sts = new ImapRestoreSettingsAsync();
		}

		RestoreTask task = sts.getConnection() == null ? new RestoreTask(this, personalStorage, false, sts) : new RestoreTask(sts.getConnection(), personalStorage, false, sts);
		return task.start(sts.getCallback(), sts.getState());
	}

	/** 
	 Ends async restore operation.
	 
	 @param asyncResult The reference to the pending asynchronous request.*/
	public final void endRestore(IAsyncResult asyncResult)
	{
		this.endOperation(asyncResult);
	}

	/** 
	 Connection-model restoring information from a PersonalStorage file.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName PersonalStorage file name.
	 @param option Restore option.*/
	public final void restore(IConnection connection, String fileName, int option)
	{
		this.endRestore(this.beginRestore(connection, fileName, null, option));
	}

	/** 
	 Connection-model restoring information.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option Restore option.*/
	public final void restore(IConnection connection, InputStream srcStream, int option)
	{
		this.restoreFromStream(connection, Stream.fromJava(srcStream), option);
	}

	final void restoreFromStream(IConnection connection, Stream srcStream, int option)
	{
		this.endRestore(this.beginRestoreCore(connection, srcStream, null, option));
	}

	/** 
	 Connection-model restoring information.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage PersonalStorage instance.
	 @param option Restore option.*/
	public final void restore(IConnection connection, PersonalStorage personalStorage, int option)
	{
		this.endRestore(this.beginRestore(connection, personalStorage, null, option));
	}

	/** 
	 Connection-model restoring information from a PersonalStorage file.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param fileName PersonalStorage file name.
	 @param folders Folders for restoring.
	 @param option Restore option.*/
	public final void restore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int option)
	{
		this.endRestore(this.beginRestore(connection, fileName, folders, option));
	}

	/** 
	 Connection-model restoring information.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders Folders for restoring.
	 @param option Restore option.*/
	public final void restore(IConnection connection, InputStream srcStream, ImapFolderInfoCollection folders, int option)
	{
		this.restoreFromStream(connection, Stream.fromJava(srcStream), folders, option);
	}

	final void restoreFromStream(IConnection connection, Stream srcStream, ImapFolderInfoCollection folders, int option)
	{
		this.endRestore(this.beginRestoreCore(connection, srcStream, folders, option));
	}

	/** 
	 Connection-model restoring information.
	 The operation is performed on the provided connection.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param personalStorage PersonalStorage instance.
	 @param folders Folders for restoring.
	 @param option Restore option.*/
	public final void restore(IConnection connection, PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option)
	{
		this.endRestore(this.beginRestore(connection, personalStorage, folders, option));
	}

	/** 
	 Restoring information from a PersonalStorage file.
	 
	 @param fileName PersonalStorage file name.
	 @param option Restore option.*/
	public final void restore(String fileName, int option)
	{
		this.endRestore(this.beginRestore((IConnection)null, fileName, (ImapFolderInfoCollection)null, option));
	}

	/** 
	 Restoring information.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param option Restore option.*/
	public final void restore(InputStream srcStream, int option)
	{
		this.restoreFromStream(Stream.fromJava(srcStream), option);
	}

	final void restoreFromStream(Stream srcStream, int option)
	{
		this.endRestore(this.beginRestoreCore((IConnection)null, srcStream, (ImapFolderInfoCollection)null, option));
	}

	/** 
	 Restoring information.
	 
	 @param personalStorage PersonalStorage instance.
	 @param option Restore option.*/
	public final void restore(PersonalStorage personalStorage, int option)
	{
		this.endRestore(this.beginRestore((IConnection)null, personalStorage, (ImapFolderInfoCollection)null, option));
	}

	/** 
	 Restoring information from a PersonalStorage file.
	 
	 @param fileName PersonalStorage file name.
	 @param folders Folders for restoring.
	 @param option Restore option.*/
	public final void restore(String fileName, ImapFolderInfoCollection folders, int option)
	{
		this.endRestore(this.beginRestore((IConnection)null, fileName, folders, option));
	}

	/** 
	 Restoring information.
	 
	 @param srcStream Source stream containing information for restoring, e.g. mailbox information.
	 @param folders Folders for restoring.
	 @param option Restore option.*/
	public final void restore(InputStream srcStream, ImapFolderInfoCollection folders, int option)
	{
		this.restoreFromStream(Stream.fromJava(srcStream), folders, option);
	}

	final void restoreFromStream(Stream srcStream, ImapFolderInfoCollection folders, int option)
	{
		this.endRestore(this.beginRestoreCore((IConnection)null, srcStream, folders, option));
	}

	/** 
	 Restoring information.
	 
	 @param personalStorage PersonalStorage instance.
	 @param folders Folders for restoring.
	 @param option Restore option.*/
	public final void restore(PersonalStorage personalStorage, ImapFolderInfoCollection folders, int option)
	{
		this.endRestore(this.beginRestore((IConnection)null, personalStorage, folders, option));
	}

	/** 
	 Restoring information.
	 
	 @param personalStorage PersonalStorage instance.
	 @param freeSettings Restore settings.*/
	public final void restore(PersonalStorage personalStorage, ImapRestoreSettings freeSettings)
	{
		this.endRestore(this.beginRestore(personalStorage, new ImapRestoreSettingsAsync(freeSettings)));
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param folderName Message folder name.
	 @param destStream Stream where resulting message will be saved.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String folderName, OutputStream destStream)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageToStreamTask(this, destStream, asyncResultHolder, connection, folderName));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageCore(IConnection connection, String folderName, Stream destStream)
	{
		return this.beginSaveMessageCore(connection, folderName, destStream, null, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param folderName Message folder name.
	 @param destStream Stream where resulting message will be saved.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String folderName, OutputStream destStream, AsyncCallback callback)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageToStreamCallbackTask(this, destStream, asyncResultHolder, connection, folderName, callback));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageCore(IConnection connection, String folderName, Stream destStream, AsyncCallback callback)
	{
		return this.beginSaveMessageCore(connection, folderName, destStream, callback, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param folderName Message folder name.
	 @param destStream Stream where resulting message will be saved.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String folderName, OutputStream destStream, AsyncCallback callback, Object state)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageToStreamStateTask(this, destStream, asyncResultHolder, connection, folderName, callback, state));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageCore(IConnection connection, String folderName, Stream destStream, AsyncCallback callback, Object state)
	{
		if (destStream == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		StreamFetchTask task = (connection == null) ? new StreamFetchTask(this, destStream, false, folderName) : new StreamFetchTask(connection, destStream, false, folderName);
		return task.start(callback, state);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param messageIndex Message index.
	 @param destStream Stream where resulting message will be saved.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, OutputStream destStream)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageByIndexToStreamTask(this, destStream, asyncResultHolder, connection, messageIndex));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageByIndexCore(IConnection connection, int messageIndex, Stream destStream)
	{
		return this.beginSaveMessageByIndexCore(connection, messageIndex, destStream, null, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param messageIndex Message index.
	 @param destStream Stream where resulting message will be saved.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, OutputStream destStream, AsyncCallback callback)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageByIndexToStreamCallbackTask(this, destStream, asyncResultHolder, connection, messageIndex, callback));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageByIndexCore(IConnection connection, int messageIndex, Stream destStream, AsyncCallback callback)
	{
		return this.beginSaveMessageByIndexCore(connection, messageIndex, destStream, callback, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param messageIndex Message index.
	 @param destStream Stream where resulting message will be saved.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, OutputStream destStream, AsyncCallback callback, Object state)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageByIndexToStreamStateTask(this, destStream, asyncResultHolder, connection, messageIndex, callback, state));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageByIndexCore(IConnection connection, int messageIndex, Stream destStream, AsyncCallback callback, Object state)
	{
		if (destStream == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (messageIndex < 0)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}

		StreamFetchTask task = (connection == null) ? new StreamFetchTask(this, destStream, false, messageIndex) : new StreamFetchTask(connection, destStream, false, messageIndex);
		return task.start(callback, state);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param folderName Message folder name.
	 @param targetFileName Save file name.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String folderName, String targetFileName)
	{
		return this.beginSaveMessage(connection, folderName, targetFileName, null, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param folderName Message folder name.
	 @param targetFileName Save file name.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String folderName, String targetFileName, AsyncCallback callback)
	{
		return this.beginSaveMessage(connection, folderName, targetFileName, callback, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param folderName Message folder name.
	 @param targetFileName Save file name.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, String folderName, String targetFileName, AsyncCallback callback, Object state)
	{
		if (StringUtils.isNullOrEmpty(targetFileName))
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = FileHelper.openFileStream(targetFileName);
		StreamFetchTask task = (connection == null) ? new StreamFetchTask(this, stream, true, folderName) : new StreamFetchTask(connection, stream, true, folderName);
		return task.start(callback, state);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param messageIndex Message index.
	 @param targetFileName Save file name.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, String targetFileName)
	{
		return this.beginSaveMessage(connection, messageIndex, targetFileName, null, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param messageIndex Message index.
	 @param targetFileName Save file name.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, String targetFileName, AsyncCallback callback)
	{
		return this.beginSaveMessage(connection, messageIndex, targetFileName, callback, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified file.
	 
	 @param connection The connection that runs asynchronous request.
						 If null, the request will be processed by common session.
	 @param messageIndex Message index.
	 @param targetFileName Save file name.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, String targetFileName, AsyncCallback callback, Object state)
	{
		if (StringUtils.isNullOrEmpty(targetFileName))
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (messageIndex < 0)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = FileHelper.openFileStream(targetFileName);
		StreamFetchTask task = (connection == null) ? new StreamFetchTask(this, stream, true, messageIndex) : new StreamFetchTask(connection, stream, true, messageIndex);
		return task.start(callback, state);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param folderName Message folder name.
	 @param destStream Stream where resulting message will be saved.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(String folderName, OutputStream destStream)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageByNameToStreamTask(this, destStream, asyncResultHolder, folderName));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageCore(String folderName, Stream destStream)
	{
		return this.beginSaveMessageCore(null, folderName, destStream, null, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param folderName Message folder name.
	 @param destStream Stream where resulting message will be saved.
	 @param callback The async callback.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(String folderName, OutputStream destStream, AsyncCallback callback)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageByNameToStreamCallbackTask(this, destStream, asyncResultHolder, folderName, callback));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageCore(String folderName, Stream destStream, AsyncCallback callback)
	{
		return this.beginSaveMessageCore(null, folderName, destStream, callback, null);
	}

	/** 
	 Starts the asynchronous saving of the specified message to the specified stream.
	 
	 @param folderName Message folder name.
	 @param destStream Stream where resulting message will be saved.
	 @param callback The async callback.
	 @param state The object with the state information that has been passed to the callback delegate.
	 @return Returns IAsyncResult.*/
	public final IAsyncResult beginSaveMessage(String folderName, OutputStream destStream, AsyncCallback callback, Object state)
	{
		IAsyncResult[] asyncResultHolder = new IAsyncResult[1];
		TaskRunner.run(new SaveMessageByNameToStreamStateTask(this, destStream, asyncResultHolder, folderName, callback, state));
		return asyncResultHolder[0];
	}

	final IAsyncResult beginSaveMessageCore(String folderName, Stream destStream, AsyncCallback callback, Object state)
	{
		return this.beginSaveMessageCore(null, folderName, destStream, callback, state);
	}
}
