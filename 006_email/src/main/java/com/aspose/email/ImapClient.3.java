package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient
{

	/**
	 * Backs up the messages of the given folders to a file.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 */
	public final void backup(ImapFolderInfoCollection folderInfoCollection, String fileName,
			BackupSettings settings)
	{
		backup(null, folderInfoCollection, fileName, settings);
	}

	/**
	 * Backs up the messages of the given folders to a stream.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 */
	public final void backup(ImapFolderInfoCollection folderInfoCollection, OutputStream stream,
			BackupSettings settings)
	{
		TaskRunner.run(new BackupStreamTask(this, stream, folderInfoCollection, settings));
	}

	final void backupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream,
			BackupSettings settings)
	{
		backupToStream(null, folderInfoCollection, stream, settings);
	}

	/**
	 * Begins backing up the messages of the given folders to a personal
	 * storage file.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(IConnection con,
			ImapFolderInfoCollection folderInfoCollection, String fileName, int settings)
	{
		return beginBackup(con, folderInfoCollection, fileName,
				BackupSettings.to_BackupSettings(settings), null, null);
	}

	/**
	 * Begins backing up the messages of the given folders to a personal
	 * storage file.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(IConnection con,
			ImapFolderInfoCollection folderInfoCollection, String fileName, int settings,
			AsyncCallback callback)
	{
		return beginBackup(con, folderInfoCollection, fileName,
				BackupSettings.to_BackupSettings(settings), callback, null);
	}

	/**
	 * Begins backing up the messages of the given folders to a personal
	 * storage file.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(final IConnection con,
			final ImapFolderInfoCollection folderInfoCollection, final String fileName,
			final int settings, AsyncCallback callback, Object state)
	{
		if (StringUtils.isEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}
		final PersonalStorage storage = PersonalStorage.create(fileName, 0);
		BackupSettings newSettings = BackupSettings.to_BackupSettings(settings);
		PersonalStorageExporter executor;
		if (con == null)
		{
			executor = new PersonalStorageExporter(this, folderInfoCollection, storage, true,
					newSettings);
		}
		else
		{
			executor = new PersonalStorageExporter(con, folderInfoCollection, storage, true,
					newSettings);
		}

		return executor.beginRun(callback, state);

	}

	/**
	 * Begins backing up the messages of the given folders to a stream.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(IConnection con,
			ImapFolderInfoCollection folderInfoCollection, OutputStream stream,
			int settings)
	{
		// filled in by the task
		IAsyncResult[] results = new IAsyncResult[1];
		TaskRunner.run(new ImapBackupStreamAsyncWriter(this, stream, results, con, folderInfoCollection, settings));
		return results[0];
	}
	
	/**
	 * Begins backing up the messages of the given folders to a stream.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(IConnection con,
			ImapFolderInfoCollection folderInfoCollection, OutputStream stream,
			int settings, AsyncCallback callback)
	{
		// filled in by the task
		IAsyncResult[] results = new IAsyncResult[1];
		TaskRunner.run(new ImapBackupStreamCallbackAsyncWriter(this, stream, results, con,
				folderInfoCollection, settings, callback));
		return results[0];
	}

	/**
	 * Begins backing up the messages of the given folders to a stream.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(IConnection con,
			ImapFolderInfoCollection folderInfoCollection, OutputStream stream,
			int settings, AsyncCallback callback, Object state)
	{
		// filled in by the task
		IAsyncResult[] results = new IAsyncResult[1];
		TaskRunner.run(new ImapBackupStreamStateAsyncWriter(this, stream, results, con,
				folderInfoCollection, settings, callback, state));
		return results[0];
	}

	/**
	 * Begins backing up the messages of the given folders to a file.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folderInfoCollection,
			String fileName, int settings)
	{
		return beginBackup(folderInfoCollection, fileName, BackupSettings.to_BackupSettings(settings),
				null, null);
	}

	/**
	 * Begins backing up the messages of the given folders to a file.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folderInfoCollection,
			String fileName, int settings, AsyncCallback callback)
	{
		return beginBackup(folderInfoCollection, fileName, BackupSettings.to_BackupSettings(settings),
				callback, null);
	}

	/**
	 * Begins backing up the messages of the given folders to a file.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folderInfoCollection,
			String fileName, int settings, AsyncCallback callback, Object state)
	{
		return beginBackup((IConnection) null, folderInfoCollection, fileName,
				BackupSettings.to_BackupSettings(settings), callback, state);
	}

	/**
	 * Begins backing up the messages of the given folders to a stream.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folderInfoCollection,
			OutputStream stream, int settings)
	{
		// filled in by the task
		IAsyncResult[] results = new IAsyncResult[1];
		TaskRunner.run(new ImapFolderBackupWriter(this, stream, results, folderInfoCollection, settings));
		return results[0];
	}

	/**
	 * Begins backing up the messages of the given folders to a stream.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folderInfoCollection,
			OutputStream stream, int settings, AsyncCallback callback)
	{
		// filled in by the task
		IAsyncResult[] results = new IAsyncResult[1];
		TaskRunner.run(new ImapFolderBackupCallbackWriter(this, stream, results, folderInfoCollection,
				settings, callback));
		return results[0];
	}

	/**
	 * Begins backing up the messages of the given folders to a stream.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folderInfoCollection,
			OutputStream stream, int settings, AsyncCallback callback, Object state)
	{
		// filled in by the task
		IAsyncResult[] results = new IAsyncResult[1];
		TaskRunner.run(new ImapFolderBackupStateWriter(this, stream, results, folderInfoCollection,
				settings, callback, state));
		return results[0];
	}

	/**
	 * Backs up the messages of the given folders to a personal storage file.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 */
	public final void backup(IConnection con, ImapFolderInfoCollection folderInfoCollection,
			String fileName, int settings)
	{
		if (StringUtils.isEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}
		final PersonalStorage storage = PersonalStorage.create(fileName, 0);
		PersonalStorageExporter executor;
		if (con == null)
		{
			executor = new PersonalStorageExporter(this, folderInfoCollection, storage, true,
					BackupSettings.to_BackupSettings(settings));
		}
		else
		{
			executor = new PersonalStorageExporter(con, folderInfoCollection, storage, true,
					BackupSettings.to_BackupSettings(settings));
		}
		executor.run();
	}

	/**
	 * Backs up the messages of the given folders to a stream.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 */
	public final void backup(IConnection con,
			ImapFolderInfoCollection folderInfoCollection, OutputStream stream, int settings)
	{
		TaskRunner.run(new ImapConnectionBackupWriter(this, stream, con, folderInfoCollection, settings));
	}

	/**
	 * Backs up the messages of the given folders to a file.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param fileName
	 *            The name of the file to store the messages in.
	 * @param settings
	 *            Backup settings.
	 */
	public final void backup(ImapFolderInfoCollection folderInfoCollection, String fileName,
			int settings)
	{
		backup((IConnection) null, folderInfoCollection, fileName, BackupSettings.to_BackupSettings(settings));
	}

	/**
	 * Backs up the messages of the given folders to a stream.
	 * 
	 * @param folderInfoCollection
	 *            The folders to back up.
	 * @param stream
	 *            The stream the messages are exported to.
	 * @param settings
	 *            Backup settings.
	 */
	public final void backup(ImapFolderInfoCollection folderInfoCollection, OutputStream stream,
			int settings)
	{
		TaskRunner.run(new ImapFolderOnlyBackupWriter(this, stream, folderInfoCollection, settings));
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con,
			Iterable messageInfoCollection, ImapMessageFlags messageFlags,
			long modificationSequence)
	{
		return beginChangeMessageFlags(con, messageInfoCollection, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con,
			Iterable messageInfoCollection, ImapMessageFlags messageFlags,
			long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, messageInfoCollection, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the given messages, addressed by their
	 * unique identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con,
			Iterable messageInfoCollection, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback, Object state)
	{
		com.aspose.email.system.collections.generic.List ldList = new com.aspose.email.system.collections.generic.List();
		for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) messageInfoCollection)
		{
			ldList.addItem(info.getUniqueId());
		}
		ImapStoreOperation executor;
		if (con == null)
		{
			executor = new ImapStoreOperation(this, messageFlags,
					2, modificationSequence, ldList, true);
		}
		else
		{
			executor = new ImapStoreOperation(con, messageFlags, 2,
					modificationSequence, ldList, true);
		}

		return executor.beginExecute(callback, state);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable messageInfoCollection,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlags((IConnection) null, messageInfoCollection, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable messageInfoCollection,
			ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection) null, messageInfoCollection, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable messageInfoCollection,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags((IConnection) null, messageInfoCollection, messageFlags,
				modificationSequence, callback, state);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con,
			Iterable messageInfoCollection, ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlags(con, messageInfoCollection, messageFlags, 0, null, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con,
			Iterable messageInfoCollection, ImapMessageFlags messageFlags,
			AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, messageInfoCollection, messageFlags, 0, callback, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con,
			Iterable messageInfoCollection, ImapMessageFlags messageFlags,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags(con, messageInfoCollection, messageFlags, 0, callback, state);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable messageInfoCollection,
			ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlags((IConnection) null, messageInfoCollection, messageFlags, 0,
				null, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable messageInfoCollection,
			ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection) null, messageInfoCollection, messageFlags, 0,
				callback, null);
	}

	/**
	 * Begins changing the flags of the given messages.
	 * 
	 * @param messageInfoCollection
	 *            The messages whose flags are changed.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable messageInfoCollection,
			ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags((IConnection) null, messageInfoCollection, messageFlags, 0,
				callback, state);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection con,
			Iterable uniqueIdCollection, ImapMessageFlags messageFlags,
			long modificationSequence)
	{
		return beginChangeMessageFlagsByUids(con, uniqueIdCollection, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection con,
			Iterable uniqueIdCollection, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback)
	{
		return beginChangeMessageFlagsByUids(con, uniqueIdCollection, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection con,
			Iterable uniqueIdCollection, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapStoreOperation executor;
		if (con == null)
		{
			executor = new ImapStoreOperation(this, messageFlags,
					2, modificationSequence, uniqueIdCollection, true);
		}
		else
		{
			executor = new ImapStoreOperation(con, messageFlags, 2,
					modificationSequence, uniqueIdCollection, true);
		}

		return executor.beginExecute(callback, state);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection con,
			Iterable messageNumbers, ImapMessageFlags messageFlags,
			long modificationSequence)
	{
		return beginChangeMessageFlagsBySequences(con, messageNumbers, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection con,
			Iterable messageNumbers, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback)
	{
		return beginChangeMessageFlagsBySequences(con, messageNumbers, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection con,
			Iterable messageNumbers, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapStoreOperation executor;
		if (con == null)
		{
			executor = new ImapStoreOperation(this, messageFlags,
					2, modificationSequence, messageNumbers, 1);
		}
		else
		{
			executor = new ImapStoreOperation(con, messageFlags, 2,
					modificationSequence, messageNumbers, 1);
		}

		return executor.beginExecute(callback, state);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable uniqueIdCollection,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlagsByUids((IConnection) null, uniqueIdCollection,
				messageFlags, modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable uniqueIdCollection,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlagsByUids((IConnection) null, uniqueIdCollection,
				messageFlags, modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable uniqueIdCollection,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlagsByUids((IConnection) null, uniqueIdCollection,
				messageFlags, modificationSequence, callback, state);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable messageNumbers,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlagsBySequences((IConnection) null, messageNumbers,
				messageFlags, modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable messageNumbers,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlagsBySequences((IConnection) null, messageNumbers,
				messageFlags, modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable messageNumbers,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlagsBySequences((IConnection) null, messageNumbers,
				messageFlags, modificationSequence, callback, state);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection con,
			Iterable uniqueIdCollection, ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlagsByUids(con, uniqueIdCollection, messageFlags, 0, null,
				null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection con,
			Iterable uniqueIdCollection, ImapMessageFlags messageFlags,
			AsyncCallback callback)
	{
		return beginChangeMessageFlagsByUids(con, uniqueIdCollection, messageFlags, 0, callback,
				null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection con,
			Iterable uniqueIdCollection, ImapMessageFlags messageFlags,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlagsByUids(con, uniqueIdCollection, messageFlags, 0, callback,
				state);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection con,
			Iterable messageNumbers, ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlagsBySequences(con, messageNumbers, messageFlags, 0, null,
				null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection con,
			Iterable messageNumbers, ImapMessageFlags messageFlags,
			AsyncCallback callback)
	{
		return beginChangeMessageFlagsBySequences(con, messageNumbers, messageFlags, 0, callback,
				null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection con,
			Iterable messageNumbers, ImapMessageFlags messageFlags,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlagsBySequences(con, messageNumbers, messageFlags, 0, callback,
				state);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable uniqueIdCollection,
			ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlagsByUids((IConnection) null, uniqueIdCollection, messageFlags,
				0, null, null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable uniqueIdCollection,
			ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlagsByUids((IConnection) null, uniqueIdCollection, messageFlags,
				0, callback, null);
	}

	/**
	 * Begins changing the flags of the messages with the given unique
	 * identifiers.
	 * 
	 * @param uniqueIdCollection
	 *            The unique identifiers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable uniqueIdCollection,
			ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlagsByUids((IConnection) null, uniqueIdCollection, messageFlags,
				0, callback, state);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable messageNumbers,
			ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlagsBySequences((IConnection) null, messageNumbers,
				messageFlags, 0, null, null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable messageNumbers,
			ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlagsBySequences((IConnection) null, messageNumbers,
				messageFlags, 0, callback, null);
	}

	/**
	 * Begins changing the flags of the messages with the given sequence
	 * numbers.
	 * 
	 * @param messageNumbers
	 *            The sequence numbers of the messages.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable messageNumbers,
			ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlagsBySequences((IConnection) null, messageNumbers,
				messageFlags, 0, callback, state);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, int startIndex, int endIndex,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlags(con, startIndex, endIndex, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, int startIndex, int endIndex,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, startIndex, endIndex, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, int startIndex, int endIndex,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		ImapStoreOperation executor;
		if (con == null)
		{
			executor = new ImapStoreOperation(this, messageFlags,
					2, modificationSequence, startIndex, endIndex);
		}
		else
		{
			executor = new ImapStoreOperation(con, messageFlags, 2,
					modificationSequence, startIndex, endIndex);
		}
		return executor.beginExecute(callback, state);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags,
				modificationSequence, callback, state);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, int startIndex, int endIndex,
			ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlags(con, startIndex, endIndex, messageFlags, 0, null, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, int startIndex, int endIndex,
			ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, startIndex, endIndex, messageFlags, 0, callback, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, int startIndex, int endIndex,
			ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags(con, startIndex, endIndex, messageFlags, 0, callback, state);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex,
			ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, 0,
				null, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex,
			ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, 0,
				callback, null);
	}

	/**
	 * Begins changing the flags of a range of messages.
	 * 
	 * @param startIndex
	 *            The start of the range.
	 * @param endIndex
	 *            The end of the range.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex,
			ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, 0,
				callback, state);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String mailboxName,
			String folderName, ImapMessageFlags messageFlags,
			long modificationSequence)
	{
		return beginChangeMessageFlags(con, mailboxName, folderName, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String mailboxName,
			String folderName, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, mailboxName, folderName, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String mailboxName,
			String folderName, ImapMessageFlags messageFlags,
			long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapStoreOperation executor;
		if (con == null)
		{
			executor = new ImapStoreOperation(this, messageFlags,
					2, modificationSequence, mailboxName, folderName);
		}
		else
		{
			executor = new ImapStoreOperation(con, messageFlags, 2,
					modificationSequence, mailboxName, folderName);
		}

		return executor.beginExecute(callback, state);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(String mailboxName, String folderName,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlags((IConnection) null, mailboxName, folderName, messageFlags,
				modificationSequence, null, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(String mailboxName, String folderName,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection) null, mailboxName, folderName, messageFlags,
				modificationSequence, callback, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(String mailboxName, String folderName,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags((IConnection) null, mailboxName, folderName, messageFlags,
				modificationSequence, callback, state);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String mailboxName,
			String folderName, ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlags(con, mailboxName, folderName, messageFlags, 0, null, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String mailboxName,
			String folderName, ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, mailboxName, folderName, messageFlags, 0, callback,
				null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String mailboxName,
			String folderName, ImapMessageFlags messageFlags, AsyncCallback callback,
			Object state)
	{
		return beginChangeMessageFlags(con, mailboxName, folderName, messageFlags, 0, callback,
				state);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(String mailboxName, String folderName,
			ImapMessageFlags messageFlags)
	{
		return beginChangeMessageFlags((IConnection) null, mailboxName, folderName, messageFlags,
				0, null, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(String mailboxName, String folderName,
			ImapMessageFlags messageFlags, AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection) null, mailboxName, folderName, messageFlags,
				0, callback, null);
	}

	/**
	 * Begins changing the flags of the messages selected by a mailbox and a
	 * folder name.
	 * 
	 * @param mailboxName
	 *            The name of the mailbox.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(String mailboxName, String folderName,
			ImapMessageFlags messageFlags, AsyncCallback callback, Object state)
	{
		return beginChangeMessageFlags((IConnection) null, mailboxName, folderName, messageFlags,
				0, callback, state);
	}

	/**
	 * Begins changing the flags of the messages in the given folder.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String folderName,
			ImapMessageFlags messageFlags, long modificationSequence)
	{
		return beginChangeMessageFlags(con, folderName, messageFlags, modificationSequence, null,
				null);
	}

	/**
	 * Begins changing the flags of the messages in the given folder.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String folderName,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback)
	{
		return beginChangeMessageFlags(con, folderName, messageFlags, modificationSequence,
				callback, null);
	}

	/**
	 * Begins changing the flags of the messages in the given folder.
	 * 
	 * @param con
	 *            An existing connection, or null to use the client's own.
	 * @param folderName
	 *            The name of the folder.
	 * @param messageFlags
	 *            The flags to apply.
	 * @param modificationSequence
	 *            The modification sequence.
	 * @param callback
	 *            Called when the operation completes.
	 * @param state
	 *            Additional data.
	 * @return An asynchronous result object.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection con, String folderName,
			ImapMessageFlags messageFlags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		ImapStoreOperation executor;
		if (con == null)
		{
			executor = new ImapStoreOperation(this, messageFlags,
					2, modificationSequence, folderName);
		}
		else
		{
			executor = new ImapStoreOperation(con, messageFlags, 2,
					modificationSequence, folderName);
		}
		return executor.beginExecute(callback, state);
	}
}
