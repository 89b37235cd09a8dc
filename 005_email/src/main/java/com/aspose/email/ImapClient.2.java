/*
 * Adds IMAP message flags, appends messages to a folder and backs up folders into personal-storage
 * output, each offered as a begin/end asynchronous pair plus blocking wrappers. Every begin method
 * builds one worker object (ImapFlagsCommand, ImapAppendTask or BackupTask) and returns that
 * worker's beginExecute result. The worker is bound to the connection passed in, or to this client
 * when that connection is null. The matching end method hands the IAsyncResult to
 * endAsyncOperation to get the outcome. Each blocking overload calls its begin method with null
 * callback and state and passes the handle straight to the end method, so the blocking and
 * asynchronous forms share one code path.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * For every operation shown here, the IAsyncResult returned by a begin method must be given to the
 * end method of the same operation. endAppendMessage and endAppendMessages cast what
 * endAsyncOperation returns to AppendMessagesResult.
 */
public final class ImapClient extends CredentialsByHostClient
{
	/**
	 * Range form: startUid and endUid go into one command together, so one command covers the
	 * whole UID range. A null connection builds the command on this client; otherwise it is built
	 * on the given connection. modificationSequence is forwarded unchanged, and the blocking
	 * overloads that take none pass 0.
	 */
	public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid,
			ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapFlagsCommand command = connection == null
				? new ImapFlagsCommand(this, flags, 0, modificationSequence, startUid, endUid)
				: new ImapFlagsCommand(connection, flags, 0, modificationSequence, startUid, endUid);
		return command.beginExecute(callback, state);
	}

	/**
	 * Single-message form addressed by a sequence number. The int argument makes Java pick the int
	 * constructor of ImapFlagsCommand, which keeps the sequence-number path apart from the String
	 * UID path.
	 */
	public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber,
			ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapFlagsCommand command = connection == null
				? new ImapFlagsCommand(this, flags, 0, modificationSequence, sequenceNumber)
				: new ImapFlagsCommand(connection, flags, 0, modificationSequence, sequenceNumber);
		return command.beginExecute(callback, state);
	}

	/**
	 * Single-UID form. It is the same as the sequence-number form except that the String uid
	 * selects the command's UID constructor.
	 */
	public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback, Object state)
	{
		ImapFlagsCommand command = connection == null
				? new ImapFlagsCommand(this, flags, 0, modificationSequence, uid)
				: new ImapFlagsCommand(connection, flags, 0, modificationSequence, uid);
		return command.beginExecute(callback, state);
	}

	/**
	 * Completes every add-flags variant. The value returned by endAsyncOperation is ignored, so
	 * this method gives nothing back to the caller.
	 */
	public final void endAddMessageFlags(IAsyncResult asyncResult) { endAsyncOperation(asyncResult); }

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
	{
		// Passes 0 as the modification sequence and null callback and state, then ends the
		// operation at once on the handle just returned.
		endAddMessageFlags(beginAddMessageFlags(connection, sequenceNumber, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, String uid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, uid, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags)
	{
		// The cast makes the null literal count as the connection argument, so the overload taking
		// an IConnection is chosen and the command runs on this client.
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, sequenceNumber, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(String uid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, uid, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		// Forwards the caller's modification sequence instead of 0; it is only passed through here
		// and never inspected.
		endAddMessageFlags(beginAddMessageFlags(connection, sequenceNumber, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, uid, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, sequenceNumber, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(String uid, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, uid, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		// Forwards both UIDs so the whole range is flagged by one command, with 0 as the
		// modification sequence.
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, startUid, endUid, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags)
	{
		// Sequence-number counterpart of the UID range overload: both bounds are forwarded
		// together with 0 as the modification sequence.
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, startSequenceNumber, endSequenceNumber, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startSequenceNumber, endSequenceNumber, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, startUid, endUid, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(
				beginAddMessageFlags((IConnection)null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags,
			long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startSequenceNumber, endSequenceNumber, flags, modificationSequence, null,null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
	{
		// The null first argument selects this client as the executor, as in every overload here
		// that takes no connection.
		endAddMessageFlags(beginAddMessageFlagsByUids(null, uidSet, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		// Sequence-number set counterpart of addMessageFlagsByUids. The methods need different
		// names because Iterable<String> and Iterable<Integer> erase to the same type, so they
		// could not be overloads of one another.
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequenceSet, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(connection, uidSet, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequenceSet, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
			long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
	{
		// Flags every message described by messageInfoSet, passing 0 as the modification sequence
		// and this client as the executor.
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, messageInfoSet, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, messageInfoSet, flags, 0, null, null));
	}

	/**
	 /// Adds message flags.
	 */

	public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, messageInfoSet, flags, modificationSequence, null, null));
	}

	/**
	 /// Adds message flags.
	 /// Uses the given connection instead of the client's own when it is not null.
	 */

	public final void addMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null));
	}

	/**
	 * These convenience overloads fill a missing folder, callback and state with null. A null
	 * folderName is passed to ImapAppendTask as it is.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String fileName) { return beginAppendMessage(connection, null, fileName, null, null); }

	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String fileName)
	{
		return beginAppendMessage(connection, folderName, fileName, null, null);
	}

	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String fileName, AsyncCallback callback)
	{
		return beginAppendMessage(connection, folderName, fileName, callback, null);
	}

	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String fileName, AsyncCallback callback, Object state)
	{
		// Null and empty file names are both rejected before any task is created, so no server
		// work starts for them.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
		}
		// Wraps the single file name in a one-element list so the multi-message append task also
		// handles a single append.
		com.aspose.email.system.collections.generic.List msgs = new com.aspose.email.system.collections.generic.List<>();
		msgs.add(fileName);
		// File-name paths pass true as the last argument and MailMessage paths pass 1, so overload
		// resolution picks different task constructors for the two kinds of list.
		ImapAppendTask task = connection == null ? new ImapAppendTask(this, folderName, msgs, true) : new ImapAppendTask(connection, folderName, msgs, true);
		return task.beginExecute(callback, state);
	}

	/**
	 * The MailMessage overloads mirror the file-name ones. Java chooses between them by the static
	 * type of the content argument, so a bare null literal there would not compile without a cast.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, MailMessage message) { return beginAppendMessage(connection, null, message, null, null); }

	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message)
	{
		return beginAppendMessage(connection, folderName, message, null, null);
	}

	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(connection, folderName, message, callback, null);
	}

	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback, Object state)
	{
		// Only null is checked here; the message content is not inspected before the task starts.
		if (message == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
		}
		// Same one-element wrapping as the file-name path, so endAppendMessage can read the single
		// outcome from the shared result type.
		com.aspose.email.system.collections.generic.List msgs = new com.aspose.email.system.collections.generic.List<>();
		msgs.add(message);
		ImapAppendTask task = connection == null ? new ImapAppendTask(this, folderName, msgs, 1)
				: new ImapAppendTask(connection, folderName, msgs, 1);
		return task.beginExecute(callback, state);
	}

	/**
	 * Overloads without a connection pass null as the first argument, which makes the task run on
	 * this client.
	 */
	public final IAsyncResult beginAppendMessage(String fileName) { return beginAppendMessage(null, null, fileName, null, null); }

	public final IAsyncResult beginAppendMessage(String folderName, String fileName) { return beginAppendMessage(null, folderName, fileName, null, null); }

	public final IAsyncResult beginAppendMessage(String folderName, String fileName, AsyncCallback callback)
	{
		return beginAppendMessage(null, folderName, fileName, callback, null);
	}

	public final IAsyncResult beginAppendMessage(String folderName, String fileName, AsyncCallback callback, Object state)
	{
		return beginAppendMessage(null, folderName, fileName, callback, state);
	}

	public final IAsyncResult beginAppendMessage(MailMessage message) { return beginAppendMessage(null, null, message, null, null); }

	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message) { return beginAppendMessage(null, folderName, message, null, null); }

	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(null, folderName, message, callback, null);
	}

	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginAppendMessage(null, folderName, message, callback, state);
	}

	/**
	 * Returns the value of the first pair in the succeeded collection. For example, when that
	 * collection holds one pair, its value string is returned. When the collection is empty,
	 * ImapException is thrown instead of returning null.
	 */
	public final String endAppendMessage(IAsyncResult asyncResult)
	{
		AppendMessagesResult result = (AppendMessagesResult) endAsyncOperation(asyncResult);
		// getSucceeded is treated as a raw Iterable whose items are cast to KeyValuePair; only
		// each pair's value is read and the key is ignored.
		Iterator iterator = ((Iterable) result.getSucceeded()).iterator();
		if (iterator.hasNext())
		{
			return (String) ((KeyValuePair) iterator.next()).getValue();
		}
		throw new ImapException("Unexpected value is discovered");
	}

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(IConnection connection, MailMessage message) { return endAppendMessage(beginAppendMessage(connection, message)); }

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(IConnection connection, String folderName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(connection, folderName, message, null, null));
	}

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(IConnection connection, String fileName) { return endAppendMessage(beginAppendMessage(connection, fileName)); }

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(IConnection connection, String folderName, String fileName)
	{
		return endAppendMessage(beginAppendMessage(connection, folderName, fileName, null, null));
	}

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(MailMessage message) { return endAppendMessage(beginAppendMessage(message)); }

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(String folderName, MailMessage message) { return endAppendMessage(beginAppendMessage(folderName, message, null, null)); }

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(String fileName) { return endAppendMessage(beginAppendMessage(fileName)); }

	/**
	 /// Appends message to specified folder
	 */

	public final String appendMessage(String folderName, String fileName) { return endAppendMessage(beginAppendMessage(folderName, fileName, null, null)); }

	public final IAsyncResult beginAppendMessagesByName(IConnection connection, Iterable<String> fileNames)
	{
		return beginAppendMessagesByName(connection, null, fileNames, null, null);
	}

	public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames)
	{
		return beginAppendMessagesByName(connection, folderName, fileNames, null, null);
	}

	public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames, AsyncCallback callback)
	{
		return beginAppendMessagesByName(connection, folderName, fileNames, callback, null);
	}

	public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames, AsyncCallback callback, Object state)
	{
		// Only the collection itself is checked for null; the individual names are not checked
		// here.
		if (fileNames == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
		}
		// The caller's Iterable is handed straight to the task rather than copied into a new list
		// as the single-name path does.
		ImapAppendTask task = connection == null ? new ImapAppendTask(this, folderName, fileNames, true) : new ImapAppendTask(connection, folderName, fileNames, true);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginAppendMessages(IConnection connection, Iterable<MailMessage> messages) { return beginAppendMessages(connection, null, messages, null, null); }

	public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages)
	{
		return beginAppendMessages(connection, folderName, messages, null, null);
	}

	public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages, AsyncCallback callback)
	{
		return beginAppendMessages(connection, folderName, messages, callback, null);
	}

	public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
	{
		// Same null check as the file-name collection form. The messages themselves are passed on
		// without inspection.
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
		}
		ImapAppendTask task = connection == null ? new ImapAppendTask(this, folderName, messages, 1) : new ImapAppendTask(connection, folderName, messages, 1);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginAppendMessagesByName(Iterable<String> fileNames) { return beginAppendMessagesByName(null, null, fileNames, null, null); }

	public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames)
	{
		return beginAppendMessagesByName(null, folderName, fileNames, null, null);
	}

	public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames, AsyncCallback callback)
	{
		return beginAppendMessagesByName(null, folderName, fileNames, callback, null);
	}

	public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames, AsyncCallback callback, Object state)
	{
		return beginAppendMessagesByName(null, folderName, fileNames, callback, state);
	}

	public final IAsyncResult beginAppendMessages(Iterable<MailMessage> messages) { return beginAppendMessages(null, null, messages, null, null); }

	public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages)
	{
		return beginAppendMessages(null, folderName, messages, null, null);
	}

	public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages, AsyncCallback callback)
	{
		return beginAppendMessages(null, folderName, messages, callback, null);
	}

	public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
	{
		return beginAppendMessages(null, folderName, messages, callback, state);
	}

	/**
	 /// Finish asynchronous operation
	 */

	public final AppendMessagesResult endAppendMessages(IAsyncResult asyncResult)
	{
		// Returns the whole AppendMessagesResult, so callers of the multi-message forms see every
		// outcome, not just the first succeeded value that endAppendMessage returns.
		AppendMessagesResult result = (AppendMessagesResult) endAsyncOperation(asyncResult);
		return result;
	}

	/**
	 /// Appends several messages to specified folder
	 */

	public final AppendMessagesResult appendMessages(IConnection connection, Iterable<MailMessage> messages)
	{
		return endAppendMessages(beginAppendMessages(connection, messages));
	}

	/**
	 /// Appends several messages to specified folder
	 */

	public final AppendMessagesResult appendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages)
	{
		return endAppendMessages(beginAppendMessages(connection, folderName, messages, null, null));
	}

	/**
	 /// Appends several messages to specified folder
	 */

	public final AppendMessagesResult appendMessages(Iterable<MailMessage> messages) { return endAppendMessages(beginAppendMessages(messages)); }

	/**
	 /// Appends several messages to specified folder
	 */

	public final AppendMessagesResult appendMessages(String folderName, Iterable<MailMessage> messages)
	{
		return endAppendMessages(beginAppendMessages(folderName, messages, null, null));
	}

	/**
	 * File-target backup overloads fill in null callback and state and end in the six-argument
	 * form below.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String targetFileName, BackupSettings options)
	{
		return beginBackup(connection, folders, targetFileName, options, null, null);
	}

	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String targetFileName, BackupSettings options, AsyncCallback callback)
	{
		return beginBackup(connection, folders, targetFileName, options, callback, null);
	}

	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String targetFileName, BackupSettings options, AsyncCallback callback, Object state)
	{
		// A null or empty target name is rejected before any storage is created.
		if (StringHelper.isNullOrEmpty(targetFileName))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		// The storage is created here, on the caller's thread and before the task starts, so any
		// failure while creating it is thrown from beginBackup itself rather than through the
		// async result.
		PersonalStorage pst = PersonalStorage.create(targetFileName, 0);
		BackupTask task = connection == null ? new BackupTask(this, folders, pst, true, options)
				: new BackupTask(connection, folders, pst, true, options);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, final OutputStream targetStream, final BackupSettings options)
	{
		// A one-element array is used because a local captured by the anonymous class must be
		// effectively final, yet the result is assigned inside process. It is read after
		// SaveDispatcher.run returns, so null is returned if process was never called.
		final IAsyncResult[] ret = new IAsyncResult[1];
		// Runs the backup on a Stream wrapped around the output stream
		SaveDispatcher.run(new StreamSaveCallback(targetStream) {
			@Override
			public void process(Stream stream)
			{
				// Delegates to the package-private backupToStream, which checks the arguments and
				// creates the storage on the wrapped stream.
				ret[0] = backupToStream(connection, folders, stream, options);
			}
		});
		return ret[0];
	}

	/**
	 * The package-private helpers fill in null callback and state, so all three public stream
	 * overloads end in the six-argument backupToStream.
	 */
	IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream targetStream, BackupSettings options) { return backupToStream(connection, folders, targetStream, options, null, null); }

	/**
	 * Same wrapping as the four-argument stream form, with the callback forwarded as well.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, final OutputStream targetStream, final BackupSettings options, final AsyncCallback callback)
	{
		final IAsyncResult[] ret = new IAsyncResult[1];
		SaveDispatcher.run(new StreamSaveCallback(targetStream) {
			@Override
			public void process(Stream stream)
			{
				ret[0] = backupToStream(connection, folders, stream, options, callback);
			}
		});
		return ret[0];
	}

	IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream targetStream, BackupSettings options, AsyncCallback callback) { return backupToStream(connection, folders, targetStream, options, callback, null); }

	/**
	 * Adds state to the callback overload. The parameters used inside the anonymous class are
	 * final or effectively final so they can be captured there.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, final OutputStream targetStream, final BackupSettings options, final AsyncCallback callback, final Object state)
	{
		final IAsyncResult[] ret = new IAsyncResult[1];
		SaveDispatcher.run(new StreamSaveCallback(targetStream) {
			@Override
			public void process(Stream stream)
			{
				ret[0] = backupToStream(connection, folders, stream, options, callback, state);
			}
		});
		return ret[0];
	}

	/**
	 * The checks run in this order: null folder collection, null stream, then a stream that cannot
	 * be written, which raises NotSupportedException rather than an argument exception. The
	 * storage is created over the stream only after all three pass.
	 */
	IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream targetStream, BackupSettings options, AsyncCallback callback, Object state)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (targetStream == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (!targetStream.canWrite())
		{
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
		PersonalStorage pst = PersonalStorage.createFromStream(targetStream, 0);
		// The connection is chosen as in every other begin method here: a null connection runs the
		// backup on this client, any other runs it on that connection.
		BackupTask task = connection == null ? new BackupTask(this, folders, pst, true, options)
				: new BackupTask(connection, folders, pst, true, options);
		return task.beginExecute(callback, state);
	}
}
