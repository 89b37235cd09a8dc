/*
 * Restores folders and messages from a PersonalStorage into an IMAP mailbox. start picks the
 * storage folders to copy: either the folders named in the settings, found by splitting each name
 * on the server's hierarchy delimiter, or every top-level subfolder except those whose display
 * name equals a fixed name. It then calls syncFolder on each. syncFolder makes sure the
 * destination folder exists, can remove server folders that have no local match, recurses into
 * subfolders, appends missing messages in batches of 100 and can delete server messages that have
 * no local match. Every server operation goes through runWithRetry. Once start finishes,
 * successfully or not, it reselects the folder that was selected before and disposes the storage
 * if told to.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.utils.StringSplitter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

class ImapRestoreTask extends ImapCommandBase
{
	private PersonalStorage storage;
	/**
	 * When true, the finally block in start disposes the storage even if the restore failed.
	 */
	private final boolean disposeStorage;
	/**
	 * Never null, because both constructors substitute default settings when none are passed.
	 */
	private final ImapRestoreSettings settings;
	
	/**
	 * Set at the beginning of start and read by syncFolder, both for splitting configured names
	 * and for building child paths, so syncFolder depends on start having assigned it first.
	 */
	private String folderSeparator;

	/**
	 * The two constructors differ only in whether the base command is bound to a client or to a
	 * connection.
	 */
	public ImapRestoreTask(EmailClient client, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings)
	{
		super(ByteStringHelper.decode(new byte[] { }), client);
		if (storage == null)
			throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[] { }));

		this.storage = storage;
		this.disposeStorage = disposeStorage;
		ImapRestoreSettings __settings = settings;
		if (__settings == null)
			__settings = new ImapRestoreSettings();

		this.settings = __settings;
	}

	public ImapRestoreTask(IConnection connection, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings)
	{
		super(ByteStringHelper.decode(new byte[] { }), connection);
		if (storage == null)
			throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[] { }));

		this.storage = storage;
		this.disposeStorage = disposeStorage;
		ImapRestoreSettings __settings = settings;
		if (__settings == null)
			__settings = new ImapRestoreSettings();

		this.settings = __settings;
	}

	@Override
	void start()
	{
		// This repeats the constructor check because a successful dispose sets storage to null, so
		// a second start on the same task fails here.
		if (storage == null)
			throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[] { }));

		folderSeparator = getFolderSession().getHierarchyDelimiter();
		// The one-element array lets the anonymous callback in the finally block read the folder
		// that was selected before any folder task changes the selection.
		final ImapFolderInfo[] folderInfos = { getSession().getSelectedFolder() };
		try
		{
			if (settings.getFolders() != null)
			{
				for (ImapFolderInfo sourceFolder : settings.getFolders())
				{
					// For example, with separator "/", the name "Inbox/Work" walks from the root
					// to Inbox and then to Work. If any segment is missing the result is null and
					// that folder is skipped without an error.
					String[] folderNames = StringSplitter.split(sourceFolder.getName(), folderSeparator);
					FolderInfo sourceFolderInfo = storage.getRootFolder();
					for (int i = 0; i < folderNames.length; i++)
					{
						sourceFolderInfo = sourceFolderInfo.getSubFolder(folderNames[i]);
						if (sourceFolderInfo == null)
						{
							break;
						}
					}

					if (sourceFolderInfo != null)
						syncFolder(sourceFolderInfo, sourceFolder.getName());
				}

			}
			else
			{
				for (FolderInfo folderInfo : storage.getRootFolder().getSubFolders())
					if (!StringHelper.equals(folderInfo.getDisplayName(), ByteStringHelper.decode(new byte[] { }), (short) 3))
						syncFolder(folderInfo, null);
			}

		}
		finally
		{
			// reselect the folder that was selected before the restore
			if (folderInfos[0] != null)
			{
				runWithRetry(new Callback2() { public void invoke() {
					new ImapFolderInfoTask(ImapRestoreTask.this, folderInfos[0].getName()).execute();
				} });
			}

			// An exception thrown by dispose is swallowed so that it cannot replace an exception
			// from the try block, and storage is cleared only when dispose succeeds.
			if (storage != null && this.disposeStorage)
			{
				try
				{
					storage.dispose();
					storage = null;
				}
				catch (RuntimeException exception)
				{
				}

			}

		}

	}

	private void syncFolder(FolderInfo sourceFolder, String parent)
	{
		String persentParent = parent;
		if (persentParent == null)
			persentParent = "";

		// A null or blank parent means a top-level folder, which is named after its local display
		// name. Otherwise parent already holds the full server path.
		String destinationFolderName = "".equals(StringHelper.trim(persentParent)) ? sourceFolder.getDisplayName() : parent;
		final String folderName = destinationFolderName;

		// The task sits in an array so that several callbacks can run the same instance, and its
		// result is read after each execute.
		final FolderTask[] folderTasks = { new FolderTask(this, destinationFolderName) };
		runWithRetry(new Callback2() { public void invoke() {
			folderTasks[0].execute();
		} });

		final ImapFolderInfo[] infos = { (ImapFolderInfo) folderTasks[0].getResult() };
		// A null result means the folder does not exist yet, so it is created with
		// NamedResourceTask and the same folder task is run again to get its info.
		if (infos[0] == null)
		{
			runWithRetry(new Callback2() { public void invoke() {
				new NamedResourceTask(ImapRestoreTask.this, folderName).execute();
			} });
			runWithRetry(new Callback2() { public void invoke() {
				folderTasks[0].execute();
			} });
			infos[0] = (ImapFolderInfo) folderTasks[0].getResult();
		}

		settings.processFolder(sourceFolder);
		// The subfolders are read once and used by both the removal check and the recursion.
		final Iterable<FolderInfo> subFolders = sourceFolder.getSubFolders();
		if (settings.getRemoveNonexistentFolders())
		{
			final ListFoldersCommand2[] listTasks = new ListFoldersCommand2[] { new ListFoldersCommand2(this, null, destinationFolderName, false, 0, 0) };
			runWithRetry(new Callback2() { public void invoke() {
				listTasks[0].execute();
			} });
			for (final ImapFolderInfo info : (ImapFolderInfoCollection) listTasks[0].getResult())
			{
				boolean exist = false;
				for (FolderInfo subFolder : subFolders)
				{
					// A server folder counts as existing when its listed name equals a path built
					// from the destination info, the separator and the local subfolder's display
					// name, using a fixed format.
					String folder = StringHelper.format(ByteStringHelper.decode(new byte[] { }), new Object[] { infos[0], folderSeparator, subFolder.getDisplayName() });
					if (StringHelper.equals(info.getName(), folder, (short) 3))
					{
						exist = true;
						break;
					}
				}

				if (!exist)
				{
					runWithRetry(new Callback2() { public void invoke() {
						new ImapSelectFolder(ImapRestoreTask.this, info.getName()).execute();
					} });
				}
			}

		}

		// Subfolders are handled depth-first, before this folder's own messages, and their paths
		// are built the same way as in the removal check.
		if (settings.getRecursive())
		{
			for (FolderInfo subFolder : subFolders)
				syncFolder(subFolder, StringHelper.format(ByteStringHelper.decode(new byte[] { }), new Object[] { infos[0], folderSeparator, subFolder.getDisplayName() }));
		}

		MessageInfoCollection folderMessages = sourceFolder.getContents();
		// The destination folder is selected again because the recursion above may have selected
		// another folder, and the listing and deletes that follow act on the selected folder.
		runWithRetry(new Callback2() { public void invoke() {
			new ImapFolderInfoTask(ImapRestoreTask.this, folderName).execute();
		} });
		final ListMessagesCommand[] messageTasks = { new ListMessagesCommand(this, null, 0L, false, null, true) };
		runWithRetry(new Callback2() { public void invoke() {
			messageTasks[0].execute();
		} });
		// This snapshot of the server's messages is taken before any append and serves both
		// duplicate detection and removal.
		final ImapMessageInfoCollection messages = (ImapMessageInfoCollection) messageTasks[0].getResult();
		final List<MailMessage> pending = new List<MailMessage>();
		for (MessageInfo message : folderMessages)
		{
			boolean exist = false;
			MapiMessage mapiMessage = storage.extractMessage(message);
			for (ImapMessageInfo msg : messages)
			{
				// Two messages match when their subjects are equal and either their UTC dates are
				// equal or the server date is MinValue, in which case the subject alone decides.
				// For example, a server copy with no date and the same subject stops the upload.
				if (StringHelper.equals(msg.getSubject(), mapiMessage.getSubject())
				&& (DateTime.op_Equality(msg.getMessageDate().toUniversalTime(), mapiMessage.getMessageDate().toUniversalTime()) || DateTime.op_Equality(msg.getMessageDate(), DateTime.MinValue)))
				{
					exist = true;
					break;
				}
			}

			if (!exist)
			{
				// The message is converted by the converter registered for its message class, and
				// settings.processMessage can change it before it is queued.
				MailMessage mailMessage = MessageConverterRegistry.getInstance().getConverter(mapiMessage.getMessageClass()).convert(mapiMessage);
				settings.processMessage(mailMessage);
				pending.addItem(mailMessage);
			}

			// upload messages in batches of 100
			if (pending.size() >= 100)
			{
				if (pending.size() > 0)
				{
					// All attempts share the pending list. If 60 of 100 messages succeed before an
					// ImapException, those 60 are dropped and the retry sends the other 40.
					runWithRetry(new Callback2() { public void invoke() {
						try
						{
							new AppendMessagesTask(ImapRestoreTask.this, infos[0].getName(), pending, 1).execute();
						}
						catch (ImapException ex)
						{
							// keep only the messages that were not appended before retrying
							AppendMessagesFromMessageObjectResult failed = TypeConverter.convert(ex.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);
							if (failed != null)
							{
								for (MailMessage msg : failed.getSucceeded().keySet())
								{
									pending.removeItem(msg);
								}

							}

							throw ex;
						}

					} });
					// This is reached only after a successful append, because runWithRetry throws
					// once all attempts fail.
					pending.clear();
				}

			}

		}

		// This handles the final partial batch. For example, 250 new messages go out as 100 and
		// 100 inside the loop and 50 here.
		if (pending.size() > 0)
		{
			runWithRetry(new Callback2() { public void invoke() {
				try
				{
					new AppendMessagesTask(ImapRestoreTask.this, infos[0].getName(), pending, 1).execute();
				}
				catch (ImapException ex)
				{
					AppendMessagesFromMessageObjectResult failed = TypeConverter.convert(ex.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);
					if (failed != null)
					{
						for (MailMessage msg : failed.getSucceeded().keySet())
						{
							pending.removeItem(msg);
						}

					}

					throw ex;
				}

			} });
			pending.clear();
		}

		// Each server message is compared against every local message, which is extracted again
		// each time. A server message with no subject and date match is deleted by its unique id.
		if (settings.getRemoveNonexistentItems())
		{
			for (ImapMessageInfo message : messages)
			{
				boolean exist = false;
				for (MessageInfo msg : folderMessages)
				{
					MapiMessage mapiMessage = storage.extractMessage(msg);
					if (StringHelper.equals(message.getSubject(), mapiMessage.getSubject())
					&& (DateTime.op_Equality(message.getMessageDate().toUniversalTime(), mapiMessage.getMessageDate().toUniversalTime()) || DateTime.op_Equality(message.getMessageDate(), DateTime.MinValue)))
					{
						exist = true;
						break;
					}
				}

				if (!exist)
				{
					runWithRetry(new Callback2() { public void invoke() {
						new ImapDeleteTask(ImapRestoreTask.this, message.getUniqueId(), 0L, false).execute();
					} });
				}
			}

		}

		if (getSession().needsFolderCommand())
		{
			runWithRetry(new Callback2() { public void invoke() {
				new ImapFolderCommand(ImapRestoreTask.this).execute();
			} });
		}

	}

	/**
	 * Runs the task up to NumberOfAttemptsToRrepeat + 1 times; with 2 repeats that is 3
	 * invocations. It reconnects whenever the session state is 3, both before the first attempt
	 * and after each failure, and it rethrows the last exception if no attempt succeeds.
	 */
	private void runWithRetry(Callback2 task)
	{
		if (getSession().getState() == 3)
			new ReconnectCommand(this).execute();

		// This preset exception is thrown if the loop never runs, which happens when the repeat
		// count is negative.
		RuntimeException exception = new AsposeException("Operation failed.");
		for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
		{
			try
			{
				task.invoke();
				exception = null;
				break;
			}
			catch (RuntimeException ex)
			{
				exception = ex;
			}

			if (getSession().getState() == 3)
				new ReconnectCommand(this).execute();

			// A successful attempt breaks out of the loop before this point, so the wait follows
			// only failed attempts, including the last one before the throw.
			ThreadIdProvider.waitOnHandle(settings.getTimeoutBetweenAttempts());
		}

		if (exception != null)
			throw exception;
	}

}
