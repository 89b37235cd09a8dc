package com.aspose.email;

import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient {
	public final void backup(IConnection connection, ImapFolderInfoCollection folderInfoCollection,
			final String fileName, BackupSettings settings) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		final PersonalStorage pst = PersonalStorage.create(fileName, 0);
		final BackupTask task;
		if (connection == null)
			task = new BackupTask(this, folderInfoCollection, pst, true, settings);
		else
			task = new BackupTask(connection, folderInfoCollection, pst, true, settings);
		task.run();
	}

	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlags(null, messageSet, flags, modificationSequence, null, null);
	}
	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlags(null, messageSet, flags, modificationSequence, callback, null);
	}
	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		return beginChangeMessageFlags(null, messageSet, flags, modificationSequence, callback, state);
	}

	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlags(connection, messageSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlags(connection, messageSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		final List<String> uidList = new List<String>();
		for (ImapMessageInfo messageInfo : messageSet) {
			uidList.addItem(messageInfo.getUniqueId());
		}

		final ImapFlagsCommand command;
		if (connection == null)
			command = new ImapFlagsCommand(this, flags, 2, modificationSequence, uidList, true);
		else
			command = new ImapFlagsCommand(connection, flags, 2, modificationSequence, uidList, true);

		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		final ImapFlagsCommand command;
		if (connection == null)
			command = new ImapFlagsCommand(this, flags, 2, modificationSequence, uidSet, true);
		else
			command = new ImapFlagsCommand(connection, flags, 2, modificationSequence, uidSet, true);

		return command.beginExecute(callback, state);
	}
	
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		final ImapFlagsCommand command;
		if (connection == null)
			command = new ImapFlagsCommand(this, flags, 2, modificationSequence, sequenceSet, 1);
		else
			command = new ImapFlagsCommand(connection, flags, 2, modificationSequence, sequenceSet, 1);

		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		return beginChangeMessageFlags(null, messageSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlags(null, messageSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, AsyncCallback callback,
			Object state) {
		return beginChangeMessageFlags(null, messageSet, flags, 0, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		return beginChangeMessageFlags(connection, messageSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags,
			AsyncCallback callback) {
		return beginChangeMessageFlags(connection, messageSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags,
			AsyncCallback callback, Object state) {
		return beginChangeMessageFlags(connection, messageSet, flags, 0, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, state);
	}
	
	public final void backup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings) {
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(connection, folderInfoCollection, output, settings);
			}
		});
	}
	
	void backupToStream(IConnection connection, ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings) {
		if (folderInfoCollection == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (stream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		final BackupTask task;
		if (connection == null) {
			task = new BackupTask(this, folderInfoCollection, PersonalStorage.createFromStream(stream, 0), true, settings);
		} else {
			task = new BackupTask(connection, folderInfoCollection, PersonalStorage.createFromStream(stream, 0), true, settings);
		}

		task.run();
	}
	
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings) {
		return beginBackup(folderInfoCollection, fileName, settings, null, null);
	}

	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings, final AsyncCallback callback) {
		return beginBackup(folderInfoCollection, fileName, settings, callback, null);
	}

	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings, final AsyncCallback callback, final Object state) {
		return beginBackup(null, folderInfoCollection, fileName, settings, callback, state);
	} 
	
	public final void endBackup(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}
	
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings) {
		final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, settings);
			}
		});
		return result[0];
	}

	IAsyncResult beginBackupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings) {
		return beginBackupToStream(folderInfoCollection, stream, settings, null, null);
	}

	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings, final AsyncCallback callback) {
		final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, settings, callback);
			}
		});
		return result[0];
	}

	IAsyncResult beginBackupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings, AsyncCallback callback) {
		return beginBackupToStream(folderInfoCollection, stream, settings, callback, null);
	}
	
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings, final AsyncCallback callback, final Object state) {
		final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, settings, callback, state);
			}
		});
		return result[0];
	}
	
	IAsyncResult beginBackupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings, AsyncCallback callback, Object state) {
		return beginBackupToStream(null, folderInfoCollection, stream, settings, callback, state);
	}

	public final void backup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings) {
		backup(null, folderInfoCollection, fileName, settings);
	}
	
	public final void backup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings) {
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(folderInfoCollection, output, settings);
			}
		});
	}
	
	void backupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings) {
		backupToStream(null, folderInfoCollection, stream, settings);
	}
	
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        return beginBackup(connection, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), null, null);
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback) {
        return beginBackup(connection, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), callback, null);
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback, final Object state) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        final PersonalStorage pst = PersonalStorage.create(fileName, 0);
        final BackupTask task;
        if (connection == null) {
            task = new BackupTask(this, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }
        else
        {
            task = new BackupTask(connection, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }

        return task.beginRun(callback, state);
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
		return result[0];
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] =  beginBackupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback);
			}
		});
		return result[0];
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback, state);
			}
		});
		return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        return beginBackup(folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), null, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback) {
        return beginBackup(folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), callback, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback, final Object state) {
        return beginBackup(null, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), callback, state);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
		return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback);
			}
		});
		return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback, state);
			}
		});
		return result[0];
    }

    public final void backup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        final PersonalStorage pst = PersonalStorage.create(fileName, 0);
        final BackupTask task;
        if (connection == null) {
            task = new BackupTask(this, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }
        else
        {
            task = new BackupTask(connection, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }

        task.run();
    }

    public final void backup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
    }

    public final void backup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        backup(null, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings));
    }

    public final void backup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
    }

}
