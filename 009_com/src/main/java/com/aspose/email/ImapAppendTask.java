/*
 * Appends mail messages to one IMAP folder and records each outcome in a shared
 * AppendMessagesResult; the messages are either given directly or parsed from files when the task
 * is built. The constructors fill the pendingMessages queue, and doExecute publishes the result
 * object and then chooses a parallel or a sequential path. The parallel path borrows pooled
 * connections and starts a child task per message, and completion callbacks merge the child
 * results and free the connection. The sequential path saves each message as EML and issues one
 * append command for it. Both paths move messages still queued on exit into the result's pending
 * list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.platform.core.helpers.threading.ResetEvent;
import com.belvovio.parser.internal.common.platform.core.helpers.threading.WorkQueue;
import com.belvovio.parser.internal.common.platform.core.helpers.threading.StateCallback;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.compat.runtime.system.io.PathHelper;
import com.belvovio.parser.internal.c.a.e.system.AsyncResult;
import com.belvovio.parser.internal.c.a.e.system.ResultAction;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.system.io.FileStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import java.util.Iterator;

class ImapAppendTask extends ImapOperationBase
{
	/**
	 * Queue of messages not yet sent, always taken from index 0; in parallel mode, failure
	 * callbacks also drain it, so access there is synchronized on the list.
	 */
	private final GenericList<MailMessage> pendingMessages;

	private String folderName;

	private ImapMessageFlags flags;

	/**
	 * Collects succeeded, failed and pending messages; in parallel mode, child results are merged
	 * into it under its own lock.
	 */
	private final AppendMessagesResult appendResult;

	/**
	 * Overloads without flags chain to the full constructor with ImapMessageFlags.isRead() as the
	 * flags.
	 */
	public ImapAppendTask(IConnection connection, String folderName, Iterable<MailMessage> messages, int i)
	{
		this(connection, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	public ImapAppendTask(EmailClient client, String folderName, Iterable<MailMessage> messages, int i)
	{
		this(client, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	public ImapAppendTask(IConnection connection, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int i)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.pendingMessages = new GenericList<MailMessage>();
		this.appendResult = new AppendMessagesResult();
		this.flags = ImapMessageFlags.isRead();
		// Copies the message references into the task's own queue; an empty iterable leaves the
		// queue empty, and doExecute then returns with an empty result.
		for (MailMessage message : messages)
		{
			this.pendingMessages.addItem(message);
		}
		this.folderName = folderName;
		this.flags = flags;
	}

	public ImapAppendTask(EmailClient client, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int i)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.pendingMessages = new GenericList<MailMessage>();
		this.appendResult = new AppendMessagesResult();
		this.flags = ImapMessageFlags.isRead();
		for (MailMessage message : messages)
		{
			this.pendingMessages.addItem(message);
		}
		this.folderName = folderName;
		this.flags = flags;
	}

	public ImapAppendTask(EventedCommand command, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int i)
	{
		super(StringDecoder.decode(new byte[] {}), command);
		this.pendingMessages = new GenericList<MailMessage>();
		this.appendResult = new AppendMessagesResult();
		this.flags = ImapMessageFlags.isRead();
		for (MailMessage message : messages)
		{
			this.pendingMessages.addItem(message);
		}
		this.folderName = folderName;
		this.flags = flags;
	}

	public ImapAppendTask(EventedCommand command, String folderName, Iterable<MailMessage> messages, int i)
	{
		this(command, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	/**
	 * File overloads read and parse every file during construction through loadFiles, so a missing
	 * file makes construction throw.
	 */
	public ImapAppendTask(IConnection connection, String folderName, Iterable<String> files, boolean b)
	{
		this(connection, folderName, ImapMessageFlags.isRead(), files, true);
	}

	public ImapAppendTask(EmailClient client, String folderName, Iterable<String> files, boolean b)
	{
		this(client, folderName, ImapMessageFlags.isRead(), files, true);
	}

	public ImapAppendTask(IConnection connection, String folderName, ImapMessageFlags flags, Iterable<String> files, boolean b)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.pendingMessages = new GenericList<MailMessage>();
		this.appendResult = new AppendMessagesResult();
		this.flags = ImapMessageFlags.isRead();
		// loadFiles stores the folder and flags, replacing the isRead default set just above.
		this.loadFiles(folderName, flags, files);
	}

	public ImapAppendTask(EmailClient client, String folderName, ImapMessageFlags flags, Iterable<String> files, boolean b)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.pendingMessages = new GenericList<MailMessage>();
		this.appendResult = new AppendMessagesResult();
		this.flags = ImapMessageFlags.isRead();
		this.loadFiles(folderName, flags, files);
	}

	@Override
	void doExecute()
	{
		// The result is attached before any work, so it is already set when the queue is empty or
		// an exception escapes.
		this.setResult(this.appendResult);
		if (this.pendingMessages.size() == 0)
		{
			return;
		}
		// Child tasks get a connection timeout of 1, so they always take the sequential branch and
		// never fan out again.
		if (this.pendingMessages.size() > 1 && this.getConnectionTimeout() == 0)
		{
			this.appendParallel();
		}
		else
		{
			this.appendSequential();
		}
	}

	// Spreads the messages over pooled connections, one append task per message.
	private void appendParallel()
	{
		// Uses the smaller of message count and session maximum, e.g. 5 messages with a maximum of
		// 3 borrows 3 connections, while 2 messages with a maximum of 4 borrows 2.
		int count = (this.pendingMessages.size() < this.getImapSession().getMaxConnections()) ? this.pendingMessages.size() : this.getImapSession().getMaxConnections();
		final ObjectDictionary<Integer, ImapConnection> connectionsById = new ObjectDictionary<Integer, ImapConnection>();
		final GenericList<Integer> freeIds = new GenericList<Integer>();
		final GenericList<RuntimeException> errors = new GenericList<RuntimeException>();
		// Signalled whenever a child returns its connection id, waking the dispatcher or the final
		// wait.
		final ResetEvent timer = new ResetEvent(false);
		try
		{
			for (int i = 0; i < count; ++i)
			{
				ImapConnection connection = com.belvovio.parser.internal.common.platform.core.helpers.casting.NumericConverter.<ImapConnection>cast(this.getImapSession().acquireConnection(false, null), ImapConnection.class);
				connectionsById.addItem(connection.getId(), connection);
				freeIds.addItem(connection.getId());
			}
			while (true)
			{
				// A value of 0 means no connection has been taken yet in the loop below.
				int connectionId = 0;
				MailMessage message = null;
				// Locked because a failing callback may clear the queue while this loop dequeues.
				synchronized (this.pendingMessages)
				{
					if (this.pendingMessages.size() <= 0)
					{
						break;
					}
					message = this.pendingMessages.get_Item(0);
					this.pendingMessages.removeAt(0);
				}
				while (connectionId == 0)
				{
					synchronized (freeIds)
					{
						if (freeIds.size() > 0)
						{
							connectionId = freeIds.get_Item(0);
							freeIds.removeAt(0);
						}
					}
					if (connectionId == 0)
					{
						// Reset before waiting so that only a later release wakes the loop; if the
						// remaining timeout runs out, the whole operation fails with a
						// TimeoutException.
						timer.reset();
						if (!timer.waitFor(this.getRemainingTimeout()))
						{
							throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getName2(), this.getTimeout());
						}
					}
				}
				ImapConnection connection = connectionsById.get_Item(connectionId);
				final GenericList<MailMessage> messages = new GenericList<MailMessage>();
				messages.add(message);
				// The child sends just this message over the chosen connection's client and
				// inherits the remaining timeout, so the overall deadline still holds.
				ImapAppendTask task = new ImapAppendTask(connection.getClient(), this.folderName, this.flags, messages, 1);
				task.setConnectionTimeout(1);
				task.setTimeout(this.getRemainingTimeout());
				// The connection id is passed as async state and read back in the callback to know
				// which connection to free.
				task.beginWithState(new ResultAction()
				{
					@Override
					public void invoke(AsyncResult ar)
					{
						ImapAppendTask task = (ImapAppendTask) ar;
						AppendMessagesResult subResult = (AppendMessagesResult)task.getResult();
						synchronized (ImapAppendTask.this.appendResult)
						{
							ImapAppendTask.this.appendResult.merge(subResult);
						}
						RuntimeException error = task.getErrorInfo();
						// A child error is recorded, and when isActive() is false the queued
						// messages are moved to pending so that the dispatch loop finds nothing
						// left.
						if (error != null) {
							synchronized (errors) {
								errors.addItem(error);
							}if (!ImapAppendTask.this.isActive()) {
							synchronized (ImapAppendTask.this.pendingMessages) {
								synchronized (ImapAppendTask.this.appendResult) {
									ImapAppendTask.this.appendResult.getPending().addRange(ImapAppendTask.this.pendingMessages);
								}ImapAppendTask.this.pendingMessages.clear();
							}
						}
						}
						// Returning the id to freeIds under its lock, then signalling, lets the
						// dispatcher reuse the connection.
						int id = com.belvovio.parser.internal.common.platform.core.helpers.casting.NumericConverter.<Integer>convert(ar.getAsyncState(), int.class).intValue();
						synchronized (freeIds) {
							freeIds.addItem(id);
							timer.signal();
						}
					}
				}, connectionId);
			}
			// Every connection id back in freeIds means no child is still running, e.g. 3 borrowed
			// connections are done once freeIds holds 3.
			while (true)
			{
				synchronized (freeIds)
				{
					timer.reset();
					if (freeIds.size() == connectionsById.size())
					{
						synchronized (errors)
						{
							if (errors.size() > 0)
							{
								// Child errors are raised only when isActive() is false; otherwise
								// they remain as failed entries in the result.
								if (!this.isActive())
								{
									ImapException ex = new ImapException("Operation failed.");
									ex.setResult(this.appendResult);
									throw ex;
								}
							}
						}
						return;
					}
				}
				if (!timer.waitFor(this.getRemainingTimeout()))
				{
					// Timing out while waiting for children ends the loop, and a TimeoutException
					// follows only if isActive() is false.
					break;
				}
			}
			if (!this.isActive())
			{
				TimeoutException ex2 = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getName2(), this.getTimeout());
				ex2.setResult(this.appendResult);
				throw ex2;
			}
		}
		finally
		{
			// Whatever is still queued, after success, a throw or a timeout, is reported as
			// pending.
			synchronized (this.pendingMessages)
			{
				synchronized (this.appendResult)
				{
					this.appendResult.getPending().addRange(this.pendingMessages);
				}
				this.pendingMessages.clear();
			}
			// Release the pooled connections in the background.
			WorkQueue.execute(new StateCallback()
			{
				@Override
				public void run(Object state)
				{
					timer.close();
					Iterator connectionIterator = connectionsById.getValues().iterator();
					while (connectionIterator.hasNext())
					{
						ImapConnection connection = (ImapConnection)connectionIterator.next();
						try
						{
							ImapAppendTask.this.getImapSession().releaseConnection(new int[] { connection.getId() });
						}
						catch (RuntimeException e)
						{
						}
					}
				}
			});
		}
	}

	private void appendSequential()
	{
		// A null folder counts as empty; a blank or whitespace name falls back to the fetch
		// command's folder, or to the inbox if it has none.
		String folderName = ((this.folderName == null) ? "" : this.folderName);
		if (InternalStrings.isNullOrEmpty(InternalStrings.trim(folderName)))
		{
			this.folderName = ((this.getFetchCommand().getFolder() == null) ? ImapFolderInfo.IN_BOX : this.getFetchCommand().getFolder().getName());
		}
		try
		{
			while (this.pendingMessages.size() > 0)
			{
				MailMessage message = this.pendingMessages.get_Item(0);
				this.pendingMessages.removeAt(0);
				MemoryObjectStream stream = new MemoryObjectStream();
				try
				{
					// Each message is saved as EML into memory with signed content preserved and
					// rewound to the start before the append command reads it.
					EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
					options.setPreserveSignedContent(true);
					message.save(stream, options);
					stream.seek(0L, 0);
					// Sends both the task-level flags and the message's own flags.
					ImapAppendCommand append = new ImapAppendCommand(this, this.folderName, this.flags, message.getProperties().getFlags(), stream);
					append.beginAsync();
					ImapMailboxResponse response = append.getResponse();
					// Only response code 1 counts as success; any other code records the message
					// as failed and either continues or, when isActive() is false, throws.
					if (response.getCode() != 1)
					{
						ImapException ex = new ImapException(response.getCode(), response.getDescription());
						ex.setResult(this.appendResult);
						this.appendResult.getFailed().addItem(message, ex);
						if (!this.isActive())
						{
							throw ex;
						}
						continue;
					}
					else
					{
						this.appendResult.getSucceeded().addItem(message, response.getAppendedMessage());
					}
				}
				catch (RuntimeException ex2)
				{
					// A failure already recorded for this message is replaced, so the failed map
					// keeps a single entry for it.
					if (this.appendResult.getFailed().containsKey(message))
					{
						this.appendResult.getFailed().removeItemByKey(message);
					}
					this.appendResult.getFailed().addItem(message, ex2);
					if (!this.isActive())
					{
						ImapException ex3 = new ImapException("Operation failed.", ex2);
						ex3.setResult(this.appendResult);
						throw ex3;
					}
				}
			}
		}
		finally
		{
			// Messages never dequeued, for example after a throw, end up in pending.
			this.appendResult.getPending().addRange(this.pendingMessages);
		}
	}

	private void loadFiles(String folderName, ImapMessageFlags flags, Iterable<String> files)
	{
		this.folderName = folderName;
		this.flags = flags;
		// A null file list is rejected before any file is opened.
		if (files == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}
		for (String file : files)
		{
			// A missing file throws at that point, leaving the files parsed before it in the
			// queue.
			if (!PathHelper.exists(file))
			{
				throw new AsposeArgumentException("File '{0}' does not exist", file);
			}
			FileStream stream = PathHelper.openStream(file);
			try
			{
				this.pendingMessages.addItem(MailMessage.fromStream(stream));
			}
			finally
			{
				// The stream is disposed even if parsing throws.
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
	}
}
