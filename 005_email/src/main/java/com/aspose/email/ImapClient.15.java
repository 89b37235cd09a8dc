package com.aspose.email;

import com.aspose.email.internal.files.FileStreamFactory;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Client for the IMAP protocol.
 */
public final class ImapClient extends CredentialsByHostClient
{
	/**
     * 
     * Begins restoring of messages from the PST file with the given name to the given folders.
     * 
     * @param connection     connection to IMAP server
     * @param fileName       name of file in *.pst format to restore.
     * @param folders        collection of folders to which messages will be restored.
     * @param restoreOptions restore options
     * @param callback       optional client callback
     * @param state          the user state, which is passed to the AsyncCallback delegate.
     */
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback, Object state)
	{
		
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		PersonalStorage pstFrom = PersonalStorage.fromFile(fileName, false);
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(restoreOptions);
		settings.setFolders(folders);
		RestoreCommand command = connection == null ? new RestoreCommand(this, pstFrom, true, settings) : new RestoreCommand(connection, pstFrom, true, settings);
		return command.beginExecute(callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int restoreOptions)
	{
	
		return beginRestoreFromStream(connection, Stream.fromJava(stream), folders, restoreOptions);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection folders, int restoreOptions)
	{
	
		return beginRestoreFromStream(connection, stream, folders, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback)
	{
		
		return beginRestoreFromStream(connection, Stream.fromJava(stream), folders, restoreOptions, callback);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                          AsyncCallback callback)
	{
	
		return beginRestoreFromStream(connection, stream, folders, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback, Object state)
	{
		
		return beginRestoreFromStream(connection, Stream.fromJava(stream), folders, restoreOptions, callback, state);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                          AsyncCallback callback, Object state)
	{
	
		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		PersonalStorage pstFrom = PersonalStorage.openStream(stream, false);
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(restoreOptions);
		settings.setFolders(folders);
		RestoreCommand command = connection == null ? new RestoreCommand(this, pstFrom, true, settings) : new RestoreCommand(connection, pstFrom, true, settings);
		return command.beginExecute(callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions)
	{
		
		return beginRestore(connection, pstFrom, folders, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback)
	{
		
		return beginRestore(connection, pstFrom, folders, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback, Object state)
	{
	
		if (pstFrom == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(restoreOptions);
		settings.setFolders(folders);
		RestoreCommand command = connection == null ? new RestoreCommand(this, pstFrom, false, settings) : new RestoreCommand(connection, pstFrom, false, settings);
		return command.beginExecute(callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(String fileName, int restoreOptions)
	{
		
		return beginRestore(null, fileName, null, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(String fileName, int restoreOptions, AsyncCallback callback)
	{
		
		return beginRestore(null, fileName, null, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(String fileName, int restoreOptions, AsyncCallback callback, Object state)
	{
		
		return beginRestore(null, fileName, null, restoreOptions, callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(InputStream stream, int restoreOptions)
	{
		
		return beginRestoreFromStream(Stream.fromJava(stream), restoreOptions);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(Stream stream, int restoreOptions)
	{
		
		return beginRestoreFromStream(null, stream, null, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(InputStream stream, int restoreOptions, AsyncCallback callback)
	{
		
		return beginRestoreFromStream(Stream.fromJava(stream), restoreOptions, callback);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(Stream stream, int restoreOptions, AsyncCallback callback)
	{
		
		return beginRestoreFromStream(null, stream, null, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(InputStream stream, int restoreOptions, AsyncCallback callback, Object state)
	{
		
		return beginRestoreFromStream(Stream.fromJava(stream), restoreOptions, callback, state);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(Stream stream, int restoreOptions, AsyncCallback callback, Object state)
	{
		
		return beginRestoreFromStream(null, stream, null, restoreOptions, callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, int restoreOptions)
	{
		
		return beginRestore(null, pstFrom, null, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, int restoreOptions, AsyncCallback callback)
	{
		
		return beginRestore(null, pstFrom, null, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, int restoreOptions, AsyncCallback callback, Object state)
	{
		
		return beginRestore(null, pstFrom, null, restoreOptions, callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int restoreOptions)
	{
		
		return beginRestore(null, fileName, folders, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback)
	{
		
		return beginRestore(null, fileName, folders, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback, Object state)
	{
		
		return beginRestore(null, fileName, folders, restoreOptions, callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int restoreOptions)
	{
		
		return beginRestoreFromStream(Stream.fromJava(stream), folders, restoreOptions);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(Stream stream, ImapFolderInfoCollection folders, int restoreOptions)
	{
		
		return beginRestoreFromStream(null, stream, folders, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback)
	{
		
		return beginRestoreFromStream(Stream.fromJava(stream), folders, restoreOptions, callback);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(Stream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                          AsyncCallback callback)
	{
		
		return beginRestoreFromStream(null, stream, folders, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback, Object state)
	{
		
		return beginRestoreFromStream(Stream.fromJava(stream), folders, restoreOptions, callback, state);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(Stream stream, ImapFolderInfoCollection folders, int restoreOptions,
	                                          AsyncCallback callback, Object state)
	{
		
		return beginRestoreFromStream(null, stream, folders, restoreOptions, callback, state);
	}

	@Deprecated
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions)
	{
		
		return beginRestore(null, pstFrom, folders, restoreOptions, null, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback)
	{
		
		return beginRestore(null, pstFrom, folders, restoreOptions, callback, null);
	}

	@Deprecated
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions,
	                                        AsyncCallback callback, Object state)
	{
		
		return beginRestore(null, pstFrom, folders, restoreOptions, callback, state);
	}

	/**
     * 
     * Begins restore messages from the specified PersonalStorage instance with restore options
     * given by ImapRestoreSettingsAsync setting. 
     * 
     * @param pstFrom  PersonalStorage instance with messages to restore
     * @param settings settings for restore (include restore options, callback etc.); default settings are used when null
     */
	public final IAsyncResult beginRestore(PersonalStorage pstFrom, ImapRestoreSettingsAsync settings)
	{
		
		if (pstFrom == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ImapRestoreSettingsAsync settings2 = settings;
		if (settings2 == null)
			settings2 = new ImapRestoreSettingsAsync();

		settings = settings2;
		RestoreCommand command = settings.getConnection() == null
			? new RestoreCommand(this, pstFrom, false, settings)
			: new RestoreCommand(settings.getConnection(), pstFrom, false, settings);
		
		return command.beginExecute(settings.getCallback(), settings.getState());
	}

	/**
     * <p>Finishes restore operation. </p>
     * 
     * @param asyncResult result of restore via beginRestore method
     */
	public final void endRestore(IAsyncResult asyncResult)
	{
		completeRestore(asyncResult);
	}

    @Deprecated
	public final void restore(IConnection connection, String fileName, int restoreOptions)
	{
		endRestore(beginRestore(connection, fileName, null, restoreOptions));
	}

	@Deprecated
	public final void restore(IConnection connection, InputStream stream, int restoreOptions)
	{
		restoreFromStream(connection, Stream.fromJava(stream), restoreOptions);
	}

	@Deprecated
	void restoreFromStream(IConnection connection, Stream stream, int restoreOptions)
	{
		endRestore(beginRestoreFromStream(connection, stream, null, restoreOptions));
	}

	@Deprecated
	public final void restore(IConnection connection, PersonalStorage pstFrom, int restoreOptions)
	{
		endRestore(beginRestore(connection, pstFrom, null, restoreOptions));
	}

	@Deprecated
	public final void restore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int restoreOptions)
	{
		endRestore(beginRestore(connection, fileName, folders, restoreOptions));
	}

	@Deprecated
	public final void restore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int restoreOptions)
	{
		restoreFromStream(connection, Stream.fromJava(stream), folders, restoreOptions);
	}

	@Deprecated
	void restoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection folders, int restoreOptions)
	{
		endRestore(beginRestoreFromStream(connection, stream, folders, restoreOptions));
	}

	@Deprecated
	public final void restore(IConnection connection, PersonalStorage pstFrom, ImapFolderInfoCollection folders, int restoreOptions)
	{
		endRestore(beginRestore(connection, pstFrom, folders, restoreOptions));
	}

	@Deprecated
	public final void restore(String fileName, int restoreOptions)
	{
		endRestore(beginRestore(null, fileName, null, restoreOptions));
	}

	@Deprecated
	public final void restore(InputStream stream, int mailRestoreOptions)
	{
		restoreFromStream(Stream.fromJava(stream), mailRestoreOptions);
	}

	@Deprecated
	void restoreFromStream(Stream stream, int mailRestoreOptions)
	{
		endRestore(beginRestoreFromStream(null, stream, null, mailRestoreOptions));
	}

	@Deprecated
	public final void restore(PersonalStorage pstFrom, int mailRestoreOptions)
	{
		endRestore(beginRestore(null, pstFrom, null, mailRestoreOptions));
	}

	@Deprecated
	public final void restore(String fileName, ImapFolderInfoCollection folders, int mailRestoreOptions)
	{
		endRestore(beginRestore(null, fileName, folders, mailRestoreOptions));
	}

	@Deprecated
	public final void restore(InputStream stream, ImapFolderInfoCollection folders, int mailRestoreOptions)
	{
		restoreFromStream(Stream.fromJava(stream), folders, mailRestoreOptions);
	}

	@Deprecated
	void restoreFromStream(Stream stream, ImapFolderInfoCollection folders, int mailRestoreOptions)
	{
		endRestore(beginRestoreFromStream(null, stream, folders, mailRestoreOptions));
	}

	@Deprecated
	public final void restore(PersonalStorage pstFrom, ImapFolderInfoCollection folders, int mailRestoreOptions)
	{
		endRestore(beginRestore(null, pstFrom, folders, mailRestoreOptions));
	}

	/**
     * 
     * Immediately restores messages from specified PersonalStorage instance according to specified settings
     * @param pstFrom  PersonalStorage instance with messages to restore
     * @param settings restore settings
     */
	public final void restore(PersonalStorage pstFrom, ImapRestoreSettings settings)
	{
		
		ImapRestoreSettingsAsync settingsAsync = new ImapRestoreSettingsAsync(settings);
		IAsyncResult r = beginRestore(pstFrom, settingsAsync);
		endRestore(r);
	}

    /**
     * Begins saving message under given unique ID identifying email on server to specified output stream.
     * 
     * @param connection   connection to IMAP server
     * @param uniqueId     unique identifier of the message to save
     * @param resultStream output stream for the message.
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final String uniqueId, OutputStream resultStream)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(connection, uniqueId, ms);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(IConnection connection, String uniqueId, Stream stream)
	{
		return beginSaveMessageToStream(connection, uniqueId, stream, null, null);
	}

    /**
     * Begins saving message under given unique ID identifying email on server to specified output stream.
     * @param connection   connection to IMAP server
     * @param uniqueId     unique identifier of the message to save
     * @param resultStream the stream to save the message.
     * @param callback     optional callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final String uniqueId, OutputStream resultStream, final AsyncCallback callback)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(connection, uniqueId, ms, callback);
			}
		});
		return results[0];
	}

    /**
     * <p>Begins saving message under given unique ID identifying email on server to specified stream.</p>
     * 
     * @param uniqueId   unique identifier of the message to save
     * @param stream     stream for writing result message
     * @param callback   optional callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	IAsyncResult beginSaveMessageToStream(IConnection connection, String uniqueId, Stream stream, AsyncCallback callback)
	{
		return beginSaveMessageToStream(connection, uniqueId, stream, callback, null);
	}

	/**
     *  Begins saving message under given unique ID identifying email on server to specified output stream.
     *
     * @param connection   connection to IMAP server
     * @param uniqueId     unique identifier of the message to save
     * @param resultStream the stream to save the result message.
     * @param callback     optional callback
     * @param asyncState   the user state, which is passed to the callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final String uniqueId, OutputStream resultStream, final AsyncCallback callback, final Object asyncState)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(connection, uniqueId, ms, callback, asyncState);
			}
		});
		return results[0];
	}

	/**
     * <p>Begins saving message under given unique ID identifying email on server to specified stream.</p>
     * 
     * @param uniqueId   unique identifier of the message to save
     * @param stream     stream for writing result message
     * @param callback   optional callback
     * @param asyncState the user state, which is passed to the callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	IAsyncResult beginSaveMessageToStream(IConnection connection, String uniqueId, Stream stream, AsyncCallback callback, Object asyncState)
	{
		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		FetchToStreamCommand command = connection == null
			? new FetchToStreamCommand(this, stream, false, uniqueId)
			: new FetchToStreamCommand(connection, stream, false, uniqueId);
		
		return command.beginExecute(callback, asyncState);
	}

	/**
     *  Begins saving message having given IMAP sequence number to specified output stream.
     *
     * @param connection     connection to IMAP server
     * @param sequenceNumber sequence number of message to save
     * @param resultStream   the stream to save the message.
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final int sequenceNumber, OutputStream resultStream)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(connection, sequenceNumber, ms);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message having given IMAP sequence number to specified stream.</summary> 
	/// <param name="sequenceNumber">sequence number of message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(IConnection connection, int sequenceNumber, Stream stream)
	{
		return beginSaveMessageToStream(connection, sequenceNumber, stream, null, null);
	}

	/**
     *  Begins saving message having given IMAP sequence number to specified output stream.
     *
     * @param connection     connection to IMAP server
     * @param sequenceNumber sequence number of message to save
     * @param resultStream   the stream to save the result message.
     * @param callback       callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final int sequenceNumber, OutputStream resultStream, final AsyncCallback callback)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(connection, sequenceNumber, ms, callback);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message having given IMAP sequence number to specified stream.</summary> 
	/// <param name="sequenceNumber">sequence number of message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <param name="callback">optional callback</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback callback)
	{
		return beginSaveMessageToStream(connection, sequenceNumber, stream, callback, null);
	}

	/**
     *  Begins saving message having given IMAP sequence number to specified output stream.
     *
     * @param connection     connection to IMAP server
     * @param sequenceNumber sequence number of message to save
     * @param resultStream   the stream to save the result message.
     * @param callback       callback
     * @param asyncState     the user state, which is passed to the callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final int sequenceNumber, OutputStream resultStream, final AsyncCallback callback, final Object asyncState)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(connection, sequenceNumber, ms, callback, asyncState);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message having given IMAP sequence number to specified stream.</summary> 
	/// <param name="sequenceNumber">sequence number of message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <param name="callback">optional callback</param>
	/// <param name="asyncState">the user state, which is passed to the callback</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback callback, Object asyncState)
	{
		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		FetchToStreamCommand command = connection == null
			? new FetchToStreamCommand(this, stream, false, sequenceNumber)
			: new FetchToStreamCommand(connection, stream, false, sequenceNumber);
		
		return command.beginExecute(callback, asyncState);
	}

    /**
     *  Begins saving message under given unique ID identifying email on server to specified output file.
     *
     * @param connection connection to IMAP server
     * @param uniqueId   unique identifier of the message to save
     * @param fileName   file name of message to save
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName)
	{
		return beginSaveMessage(connection, uniqueId, fileName, null, null);
	}

    /**
     *  Begins saving message under given unique ID identifying email on server to specified output file.
     *
     * @param connection connection to IMAP server
     * @param uniqueId   unique identifier of the message to save
     * @param fileName   file name of message to save
     * @param callback   optional callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final String uniqueId, String fileName, final AsyncCallback callback)
	{
		return beginSaveMessage(connection, uniqueId, fileName, callback, null);
	}

	/**
     *  Begins saving message under given unique ID identifying email on server to specified output file.
     *
     * @param connection connection to IMAP server
     * @param uniqueId   unique identifier of the message to save
     * @param fileName   file name of message to save
     * @param callback   optional callback
     * @param asyncState the user state, which is passed to the callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, final String uniqueId, String fileName, final AsyncCallback callback, final Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		FileStream fStream = FileStreamFactory.open(fileName);
		FetchToStreamCommand command = connection == null
			? new FetchToStreamCommand(this, fStream, true, uniqueId)
			: new FetchToStreamCommand(connection, fStream, true, uniqueId);
		
		return command.beginExecute(callback, asyncState);
	}

    /**
     *  Begins saving message having given IMAP sequence number to specified output file.
     *
     * @param connection     connection to IMAP server
     * @param sequenceNumber sequence number of message to save
     * @param fileName       file name of result message
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName)
	{
		return beginSaveMessage(connection, sequenceNumber, fileName, null, null);
	}

    /**
     *  Begins saving message having given IMAP sequence number to specified output file.
     *
     * @param connection     connection to IMAP server
     * @param sequenceNumber sequence number of message to save
     * @param fileName       file name of result message
     * @param callback       optional callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName, final AsyncCallback callback)
	{
		return beginSaveMessage(connection, sequenceNumber, fileName, callback, null);
	}

	/**
     *  Begins saving message having given IMAP sequence number to specified output file.
     *
     * @param connection     connection to IMAP server
     * @param sequenceNumber sequence number of message to save
     * @param fileName       file name of result message
     * @param callback       optional callback
     * @param asyncState     the user state, which is passed to the callback
     * @return IAsyncResult associated with this asynchronous invocation.
     */
	public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName, final AsyncCallback callback, final Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		FileStream fStream = FileStreamFactory.open(fileName);
		FetchToStreamCommand command = connection == null
			? new FetchToStreamCommand(this, fStream, true, sequenceNumber)
			: new FetchToStreamCommand(connection, fStream, true, sequenceNumber);
		
		return command.beginExecute(callback, asyncState);
	}
	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified output stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="resultStream">output stream for saving result message</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	public final IAsyncResult beginSaveMessage(final String uniqueId, OutputStream resultStream)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(uniqueId, ms);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(String uniqueId, Stream stream)
	{
		return beginSaveMessageToStream(null, uniqueId, stream, null, null);
	}


	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="resultStream">output stream for saving result message</param>
	/// <param name="callback">optional callback</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	public final IAsyncResult beginSaveMessage(final String uniqueId, OutputStream resultStream, final AsyncCallback callback)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(uniqueId, ms, callback);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <param name="callback">optional callback</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(String uniqueId, Stream stream, AsyncCallback callback)
	{
		return beginSaveMessageToStream(null, uniqueId, stream, callback, null);
	}

	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified output stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="resultStream">output stream for saving result message</param>
	/// <param name="callback">optional callback</param>
	/// <param name="asyncState">the user state, which is passed to the callback</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	public final IAsyncResult beginSaveMessage(final String uniqueId, OutputStream resultStream, final AsyncCallback callback, final Object asyncState)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] =  beginSaveMessageToStream(uniqueId, ms, callback, asyncState);
			}
		});
		return results[0];
	}
	/// <summary>
	/// Begins saving message under given unique ID identifying email on server to specified stream.</summary> 
	/// <param name="uniqueId">unique identifier of the message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <param name="callback">optional callback</param>
	/// <param name="asyncState">the user state, which is passed to the callback</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(String uniqueId, Stream stream, AsyncCallback callback, Object asyncState)
	{
		return beginSaveMessageToStream(null, uniqueId, stream, callback, asyncState);
	}



	/// <summary>
	/// Begins saving message having given IMAP sequence number to specified output stream</summary> 
	/// <param name="sequenceNumber">sequence number of message to save</param>
	/// <param name="resultStream">output stream for saving result message</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	public final IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream resultStream)
	{
		final IAsyncResult[] results =new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream ms) {
				results[0] = beginSaveMessageToStream(sequenceNumber,ms);
			}
		});
		return results[0];
	}

	/// <summary>
	/// Begins saving message having given IMAP sequence number to specified stream</summary> 
	/// <param name="sequenceNumber">sequence number of message to save</param>
	/// <param name="stream">stream for writing result message</param>
	/// <returns>IAsyncResult associated with this asynchronous invocation.</returns>
	IAsyncResult beginSaveMessageToStream(final int sequenceNumber, Stream stream)
	{
			return beginSaveMessageToStream(null, sequenceNumber, stream, (AsyncCallback)null, (Object)null);
	}
}
