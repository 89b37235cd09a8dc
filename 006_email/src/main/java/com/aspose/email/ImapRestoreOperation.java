/*
 * Restores folders and messages from a PersonalStorage into an IMAP account. restore either takes
 * the folders named in the settings, found by walking the storage tree along the hierarchy
 * delimiter, or takes every top-level storage folder but one, and passes each to restoreFolder.
 * restoreFolder creates the server folder if it is absent, can prune server subfolders, recurses,
 * appends unmatched messages in batches of 100 and can delete server messages that have no local
 * match. Every server step goes through runWithRetries, and one-element arrays act as holders so
 * the action objects read values set later.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.Formatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

class ImapRestoreOperation extends ImapClientOperation
{
	//region Members fields
	private PersonalStorage storage;
	private final ImapRestoreSettings settings;
	private final boolean deleteAfter;
	private String rootPath;

	//endregion

	//region Constructor
	public ImapRestoreOperation(EmailClient client, PersonalStorage storage, boolean deleteAfter, ImapRestoreSettings settings)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.storage = storage;
		this.deleteAfter = deleteAfter;
		this.settings = settings == null ? new ImapRestoreSettings() : settings;
	}

	public ImapRestoreOperation(IConnection connection, PersonalStorage storage, boolean deleteAfter, ImapRestoreSettings settings)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.storage = storage;
		this.deleteAfter = deleteAfter;
		this.settings = settings == null ? new ImapRestoreSettings() : settings;
	}

	//endregion

	//region Implementation of abstract members
	//region void Restore()
	@Override
	void restore()
	{
		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// rootPath holds the server's hierarchy delimiter; it splits configured folder names here
		// and joins child paths in restoreFolder.
		rootPath = getSession().getHierarchyDelimiter();
		// The folder selected before the restore is remembered so the finally block can reselect
		// it, because restoreFolder selects each folder it fills.
		final ImapFolderInfo[] inboxFolderInfo = {getState().getSelectedFolder()};
		try
		{
			// Restoring Folder & Messages
			if (settings.getFolders() != null)
			{
				for (ImapFolderInfo imapFolderInfo : settings.getFolders())
				{
					String str = (imapFolderInfo).getName();
					String[] paths = Formatter.split(str, rootPath);
					FolderInfo fi = storage.getRootFolder();
					int partName = 0;
					// Takes one path part per step; fi becomes null as soon as a part has no
					// matching subfolder. For example, with delimiter "/", "A/B/C" with no "B"
					// under "A" leaves fi null and that folder is skipped. If the split gives no
					// parts, fi stays the storage root.
					while (partName < paths.length && (fi = fi.getSubFolder(paths[partName])) != null)
					{
						++partName;
					}
					if (fi != null)
					{
						restoreFolder(fi, str);
					}
				}
			}
			else
			{
				// Restoring Folder & Messages
				FolderInfoCollection rootCollection = storage.getRootFolder().getSubFolders();
				for (FolderInfo folderInfo : rootCollection)
				{
					// One top-level folder, matched by display name against a fixed name with
					// comparison option 3, is left out of the full restore.
					if (!(StringExtensions.compare(folderInfo.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 3)))
					{
						restoreFolder(folderInfo, null);
					}
				}
			}
		}
		finally
		{
			// This also runs when the restore throws, so the original selection is reselected
			// before the exception propagates.
			if (inboxFolderInfo[0] != null)
			{
				runWithRetries(new SelectInitialFolderAction(this, this, inboxFolderInfo));
			}
			if (storage != null && deleteAfter)
			{
				// Failures while disposing are swallowed so they cannot replace an exception
				// already thrown by the restore.
				try
				{
					storage.dispose();
					storage = null;
				}
				catch (RuntimeException e)
				{}
			}
		}
	}

	private void restoreFolder(FolderInfo folderInfo, String folderPath)
	{
		// A null or blank path falls back to the folder's display name, which is the case for
		// top-level folders in the full restore.
		if ("".equals(StringExtensions.trim(folderPath == null ? "" : folderPath)))
		{
			folderPath = folderInfo.getDisplayName();
		}
		final GetFolderInfoCommand[] folderInfoCommand = {new GetFolderInfoCommand(this, folderPath)};
		runWithRetries(new GetFolderInfoAction(this, folderInfoCommand));
		final ImapFolderInfo[] dstFolderInfo = {(ImapFolderInfo) folderInfoCommand[0].getResult()};
		// A null result means the server has no such folder; it is created and queried again, so
		// dstFolderInfo holds the new folder before any append reads it.
		if (dstFolderInfo[0] == null)
		{
			runWithRetries(new CreateFolderAction(this, this, folderPath));
			runWithRetries(new GetCreatedFolderInfoAction(this, folderInfoCommand));
			dstFolderInfo[0] = (ImapFolderInfo) folderInfoCommand[0].getResult();
		}
		settings.invokeBeforeFolderCallback(folderInfo);
		// Preparing list of subfolders
		FolderInfoCollection subFoldersList = folderInfo.getSubFolders();

		// Removing nonexistent folders from Imap Server
		if (settings.getRemoveNonexistentFolders())
		{
			// Lists the server children of folderPath and deletes each one whose name matches none
			// of the child paths built from the local subfolders.
			final ListFoldersCommand[] listFoldersCommand = {new ListFoldersCommand(this, null, folderPath, false, 0, 0)};
			runWithRetries(new ListFoldersAction(this, listFoldersCommand));
			{
				ImapFolderInfoCollection subFoldersListImap = (ImapFolderInfoCollection) listFoldersCommand[0].getResult();
				for (ImapFolderInfo subFolderInfo : subFoldersListImap)
				{
					boolean foundFolder = false;
					for (FolderInfo mapiSubfolderInfo : subFoldersList)
					{
						String subfolderPath = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{dstFolderInfo[0], rootPath, mapiSubfolderInfo.getDisplayName()});
						if (StringExtensions.compare(subFolderInfo.getName(), subfolderPath, (short) 3))
						{
							foundFolder = true;
							break;
						}
					}
					if (foundFolder == false)
					{
						runWithRetries(new DeleteFolderAction(this, this, subFolderInfo));
					}
				}
			}
		}

		// If need restore all subfolder - run Restore() on that
		if (settings.getRecursive())
		{
			// Subfolders are restored depth-first, before this folder's own messages.
			for (FolderInfo subFolderInfo : subFoldersList)
			{
				String subfolderPath = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{dstFolderInfo[0], rootPath, subFolderInfo.getDisplayName()});
				restoreFolder(subFolderInfo, subfolderPath);
			}
		}

		// Preloading MessageInfoCollection
		MessageInfoCollection messageInfoCollection = folderInfo.getContents();

		// Storing all contents of current folder in Imap folder
		runWithRetries(new SelectFolderAction(this, this, folderPath));
		{final ListMessagesCommand[] listMessagesCommand = {new ListMessagesCommand(this, null, 0L, false,null, true)};
		// The folder's current messages are listed once; both the duplicate check and the pruning
		// below compare against this snapshot.
		runWithRetries(new ListMessagesAction(this, listMessagesCommand));
		ImapMessageInfoCollection currentFolderContents = (ImapMessageInfoCollection) listMessagesCommand[0].getResult();
		List newMessages = new List();
		for (MessageInfo msg : messageInfoCollection)
		{
			boolean foundMessage = false;
			MapiMessage mapiMessage = storage.extractMessage(msg);
			for (ImapMessageInfo imapMessage : currentFolderContents)
			{
				// A message counts as present when the subjects are equal and either the UTC dates
				// match or the server date is DateTime.MinValue, in which case the subject alone
				// decides.
				if (StringExtensions.areEqual(imapMessage.getSubject(), mapiMessage.getSubject())
						&& (DateTime.op_Equality(imapMessage.getMessageDate().toUniversalTime(), mapiMessage.createDefaultNamedPropertyMappingStorage().toUniversalTime())
								|| DateTime.op_Equality(imapMessage.getMessageDate(), DateTime.MinValue)))
				{
					foundMessage = true;
					break;
				}
			}
			if (foundMessage == false)
			{
				MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());
				MailMessage addedMessage = converter.convert(mapiMessage);
				settings.invokeBeforeItemCallback(addedMessage);
				newMessages.addItem(addedMessage);
			}

			// Messages are flushed every 100; for example, 250 new messages go out as 100, 100 and
			// then 50 through the remaining-messages action.
			if (newMessages.size() >= 100 && newMessages.size() > 0)
			{
				runWithRetries(new AppendMessagesBatchAction(this, this, dstFolderInfo, newMessages));
				newMessages.clear();
			}
		}

		if (newMessages.size() > 0)
		{
			runWithRetries(new AppendRemainingMessagesAction(this, this, dstFolderInfo, newMessages));
			newMessages.clear();
		}

		// Removing nonexistent items from Imap folder
		if (settings.getRemoveNonexistentItems())
		{
			// Each server message is deleted unless some local message matches it by the same
			// rule; every local message is extracted again for each server message.
			for (ImapMessageInfo imapMessage : currentFolderContents)
			{
				boolean foundMessage = false;
				for (MessageInfo msg : messageInfoCollection)
				{
					MapiMessage mapiMessage = storage.extractMessage(msg);
					if (StringExtensions.areEqual(imapMessage.getSubject(), mapiMessage.getSubject())
							&& (DateTime.op_Equality(imapMessage.getMessageDate().toUniversalTime(), mapiMessage.createDefaultNamedPropertyMappingStorage().toUniversalTime())
									|| DateTime.op_Equality(imapMessage.getMessageDate(), DateTime.MinValue)))
					{
						foundMessage = true;
						break;
					}
				}
				if (foundMessage == false)
				{
					runWithRetries(new DeleteMessageAction(this, this, imapMessage));
				}
			}
		}

		if (getState().needsExpunge())
		{
			runWithRetries(new ExpungeAction(this, this));
		}
	}}

	/**
	 * Runs an action up to getNumberOfAttemptsToRrepeat() + 1 times, so 2 repeats give 3 attempts.
	 * It sleeps getTimeoutBetweenAttempts() after each failure and rethrows the last failure. A
	 * status of 3 triggers ResetStateCommand before the first attempt and after each failure.
	 */
	private void runWithRetries(RetryableAction f)
	{
		if (getState().getStatus() == 3)
		{
			new ResetStateCommand(this).perform();
		}

		// This exception is thrown only if the loop runs zero times, because any failure replaces
		// it.
		RuntimeException ex = new AsposeException("Operation failed.");
		for (int retryCount = 0; retryCount < settings.getNumberOfAttemptsToRrepeat() + 1; retryCount++)
		{
			try
			{
				f.run();
				return;
			}
			catch (RuntimeException e)
			{
				ex = e;
				if (getState().getStatus() == 3)
				{
					new ResetStateCommand(this).perform();
				}
				Sleeper.sleep(settings.getTimeoutBetweenAttempts());
			}
		}

		throw ex;
	}

	//endregion
	//endregion
}
