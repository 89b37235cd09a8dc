/*
 * Copies IMAP folders and their messages into a PersonalStorage, over an existing connection or
 * client. start collects the requested folders, plus their subfolders when the settings ask for
 * recursion, keyed by normalized name. For each folder it builds the matching folder path in the
 * storage. For selectable folders it then selects the folder, lists its messages and fetches them
 * in batches, converting each to a MAPI message. Every server step goes through runWithRetries.
 * Afterwards the folder selected before the import is selected again, and the storage is disposed
 * when disposeStorage is set.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapFolderImporter extends ImapCommandBase
{
	private ImapFolderInfoCollection folders;
	private PersonalStorage storage;
	private final boolean disposeStorage;
	private final BackupSettings settings;

	public ImapFolderImporter(IConnection connection, ImapFolderInfoCollection imapFolders,
		PersonalStorage newPersonalStorage, boolean disposeNewPersonalStorage,
		BackupSettings settings)
	{
		super(com.aspose.email.StringDecoder.decodeString(new byte[] {}), connection);
		folders = imapFolders;
		storage = newPersonalStorage;
		this.disposeStorage = disposeNewPersonalStorage;
		this.settings = settings;
	}

	public ImapFolderImporter(EmailClient client, ImapFolderInfoCollection imapFolders,
		PersonalStorage newPersonalStorage, boolean disposeNewPersonalStorage,
		BackupSettings settings)
	{
		super(com.aspose.email.StringDecoder.decodeString(new byte[] {}), client);
		folders = imapFolders;
		storage = newPersonalStorage;
		this.disposeStorage = disposeNewPersonalStorage;
		this.settings = settings;
	}

	@Override
	void start()
	{
		// Kept in a final one-element array so the anonymous retry action in the finally block can
		// read it; a null value skips the reselection.
		final ImapFolderInfo[] activeFolder = new ImapFolderInfo[1];
		activeFolder[0] = getResponse().getSelectedFolder();
		try
		{
			if (storage == null)
			{
				throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decodeString(new byte[] {}));
			}

			// A missing or empty folder list returns at once, though the finally block still
			// reselects and disposes.
			if (folders == null || folders.size() == 0)
			{
				return;
			}

			Dictionary<String, ImapFolderInfo> folderQuery = new Dictionary<String, ImapFolderInfo>();
			for (final ImapFolderInfo folder : folders)
			{
				// Duplicates by normalized name are dropped, so the first folder seen under a name
				// is the one imported.
				if (!folderQuery.containsKey(StringHelper.normalize(folder.getName())))
				{
					folderQuery.addItem(StringHelper.normalize(folder.getName()), folder);
				}

				if (settings.getExecuteRecursively())
				{
					final ImapFolderListTask[] task = new ImapFolderListTask[1];
					runWithRetries(new RetryAction() { @Override public void perform()
					{
						task[0] = new ImapFolderListTask(ImapFolderImporter.this, null, folder.getName(), false, 0, 0);
						task[0].setRecursive(settings.getExecuteRecursively());
						task[0].run();
					}});

					// task[0] is set inside the retry action and is read here only after
					// runWithRetries returned without throwing.
					ImapFolderInfoCollection subfolders = (ImapFolderInfoCollection)task[0].getResult();
					for (ImapFolderInfo subfolder : subfolders)
					{
						if (!folderQuery.containsKey(StringHelper.normalize(subfolder.getName())))
						{
							folderQuery.addItem(StringHelper.normalize(subfolder.getName()), subfolder);
						}
					}
				}
			}

			for (KeyValuePair<String, ImapFolderInfo> pair : folderQuery)
			{
				final ImapFolderInfo[] targetFolder = new ImapFolderInfo[1];
				targetFolder[0] = pair.getValue();
				// Names are split on the folder's own delimiter, or "/" when it has none. Each
				// part is found or created under the previous one, so a name split into A and B
				// ends as folder B inside A.
				String delimiter = StringHelper.isNullOrEmpty(targetFolder[0].getDelimiter()) ? "/" : targetFolder[0].getDelimiter();
				String[] folderList = PatternMatcher.split(
					targetFolder[0].getName(),
					delimiter);
				FolderInfo psFolder = storage.getRootFolder();
				for (String folderName : folderList)
				{
					FolderInfo f = psFolder.getSubFolder(folderName);
					if (f == null)
					{
						f = psFolder.addSubFolder(folderName);
					}

					psFolder = f;
				}

				// Folders that cannot be selected keep only their place in the tree; no messages
				// are copied from them.
				if (targetFolder[0].getSelectable())
				{
					final ImapFolderImporter importer = this;
					runWithRetries(new RetryAction() { @Override public void perform()
					{
						FolderSelectionCommand selection =
							new FolderSelectionCommand(importer, targetFolder[0].getName());
						selection.run();
					}});

					final ImapMessageInfoCollection[] messages = new ImapMessageInfoCollection[1];
					final ImapMessageListTask[] uniqueIdsTask = new ImapMessageListTask[1];
					runWithRetries(new RetryAction() { @Override public void perform()
					{
						uniqueIdsTask[0] = new ImapMessageListTask(importer, null, 0L, false, null, true);
						uniqueIdsTask[0].run();
					}});

					messages[0] = (ImapMessageInfoCollection)uniqueIdsTask[0].getResult();

					Dictionary<Integer, ImapMessageInfo> activeMessages = new Dictionary<Integer, ImapMessageInfo>();
					for (ImapMessageInfo message : messages[0])
					{
						activeMessages.addItem(message.getSequenceNumber(), message);
					}

					List<ImapMessageInfo> messageQuery = new List<ImapMessageInfo>(messages[0]);

					// messages are fetched in batches of at most 100 sequence numbers
					while (messageQuery.size() > 0)
					{
						List<Integer> batch = new List<Integer>();
						// Takes up to 100 sequence numbers off the front of the queue per round,
						// so 250 messages give rounds of 100, 100 and 50.
						int cnt = 0;
						while (cnt < 100 && messageQuery.size() > 0)
						{
							batch.addItem(messageQuery.get_Item(0).getSequenceNumber());
							messageQuery.removeAt(0);
							cnt++;
						}

						final List<Integer> batch1 = batch;
						final FetchMessagesBatchCommand[] fetchTask = new FetchMessagesBatchCommand[1];
						runWithRetries(new RetryAction() { @Override public void perform()
						{
							fetchTask[0] = new FetchMessagesBatchCommand(importer, batch1, 1);
							fetchTask[0].run();
						}});

						for (MailMessage nextMessage : (List<MailMessage>)fetchTask[0].getResult())
						{
							psFolder.addMessage(
								MapiMessage.fromMailMessage(nextMessage, MapiConversionOptions.getUnicodeFormat()));
						}
					}
				}
			}
		}
		finally
		{
			if (activeFolder[0] != null)
			{
				runWithRetries(new RetryAction() { @Override public void perform()
				{
					FolderSelectionCommand selection =
						new FolderSelectionCommand(ImapFolderImporter.this, activeFolder[0].getName());
					selection.run();
				}});
			}

			// Disposal errors are swallowed, so a failure here does not replace an exception
			// already leaving the try block.
			if (storage != null && disposeStorage)
			{
				try
				{
					storage.dispose();
					storage = null;
				}
				catch (RuntimeException e)
				{
				}
			}
		}
	}

	// Runs the action once plus the configured number of repeats, reconnecting when the connection is in state 3.
	private void runWithRetries(RetryAction retryAction)
	{
		if (getResponse().getState() == 3)
		{
			(new ImapReconnectTask(this)).run();
		}

		// This placeholder is thrown only if the loop never runs, which happens when the repeat
		// count is negative; a success clears it.
		RuntimeException exceptionToThrow = new AsposeException("Operation failed.");
		int retry = 0;
		// A repeat setting of 2 allows three attempts. After each failure the code waits for the
		// configured timeout, including after the last one, and the last exception is rethrown.
		while (retry < settings.getNumberOfAttemptsToRrepeat() + 1)
		{
			try
			{
				retryAction.perform();
				exceptionToThrow = null;
				break;
			}
			catch (RuntimeException ex)
			{
				exceptionToThrow = ex;
				if (getResponse().getState() == 3)
				{
					(new ImapReconnectTask(this)).run();
				}

				ThreadIdProvider.waitForTurn(settings.getTimeoutBetweenAttempts());
			}

			retry++;
		}

		if (exceptionToThrow != null)
		{
			throw exceptionToThrow;
		}
	}
}
