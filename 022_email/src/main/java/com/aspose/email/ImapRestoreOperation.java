/*
 * Copies folders and messages from a local personal storage to an IMAP server. process picks the
 * folders, either those named in the settings, found by walking the local tree along the name
 * split on the server's hierarchy separator, or every top-level folder except one fixed display
 * name. For each folder syncFolder finds or requests the server folder, may run a task on
 * unmatched server subfolders, recurses, uploads missing messages in batches, and may run a
 * command on unmatched server messages. Every server call goes through runWithRetry, and
 * afterwards the originally selected folder is reopened.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

class ImapRestoreOperation extends ImapCommandBase
{
	private PersonalStorage storage;
	/**
	 * When true, process disposes storage and sets it to null in its finally block, so a second
	 * call to process throws the null-argument exception.
	 */
	private final boolean deleteStorageAfterRun;
	private final ImapRestoreSettings settings;
	/**
	 * Read from the server at the start of process and used by syncFolder to split and build
	 * paths; it is null before process runs.
	 */
	private String folderSeparator;

	public ImapRestoreOperation(EmailClient client, PersonalStorage destFolder, boolean deleteAfterRestore, ImapRestoreSettings settings)
	{
		super(emailz.To(new byte[] {  }), client);

		if (destFolder == null)
		{
			throw new AsposeArgumentNullException(emailz.To(new byte[] {  }));
		}

		this.storage = destFolder;
		this.deleteStorageAfterRun = deleteAfterRestore;
		// Null settings become defaults, so the rest of the class reads settings without null
		// checks.
		this.settings = settings != null ? settings : new ImapRestoreSettings();
	}

	public ImapRestoreOperation(IConnection connection, PersonalStorage destFolder, boolean deleteAfterRestore, ImapRestoreSettings settings)
	{
		super(emailz.To(new byte[] {  }), connection);

		if (destFolder == null)
		{
			throw new AsposeArgumentNullException(emailz.To(new byte[] {  }));
		}

		this.storage = destFolder;
		this.deleteStorageAfterRun = deleteAfterRestore;
		this.settings = settings != null ? settings : new ImapRestoreSettings();
	}

	@Override
	void process()
	{
		if (storage == null)
		{
			throw new AsposeArgumentNullException(emailz.To(new byte[] {  }));
		}

		folderSeparator = getCommander().getHierarchySeparator();
		// Records the folder selected before the restore so it can be reopened afterwards, since
		// syncFolder opens other folders; the one-element array lets the lambda read it.
		final ImapFolderInfo[] rootInfo = new ImapFolderInfo[] {getSession().getSelectedFolder()};

		try
		{
			if (settings.getFolders() != null)
			{
				for (ImapFolderInfo imapFolder : settings.getFolders())
				{
					// With separator "/" a settings name "A/B" walks root, then A, then B; if any
					// step is missing, folder becomes null and that entry is skipped without
					// error.
					String[] path = Pattern2.split(imapFolder.getName(), folderSeparator);
					FolderInfo folder = storage.getRootFolder();

					for (int i = 0; i < path.length; i++)
					{
						folder = folder.getSubFolder(path[i]);
						if (folder == null)
							break;
					}

					if (folder != null)
						syncFolder(folder, imapFolder.getName());
				}
			}
			else
			{
				for (FolderInfo folder : storage.getRootFolder().getSubFolders())
				{
					if (!StringUtil.areEqual(folder.getDisplayName(), emailz.To(new byte[] {  }),
							(short)3))
					{
						syncFolder(folder, null);
					}
				}
			}
		}
		finally
		{
			if (rootInfo[0] != null)
			{
				// Runs even when syncing throws, so the session ends on the folder it started
				// with.
				runWithRetry(()->{new ImapOpenFolderCommand(ImapRestoreOperation.this, rootInfo[0].getName()).perform();});
			}
			if (this.storage != null)
			{
				if (this.deleteStorageAfterRun)
				{
					try
					{
						storage.dispose();
						this.storage = null;
					}
					catch (RuntimeException ex) { /* Exception thrown by dispose should not be passed up the call stack */ }
				}
			}
		}
	}

	private void syncFolder(FolderInfo folderInfo, String folderName)
	{
		// A null or blank name makes the folder sync under its local display name.
		if (folderName == null)
			folderName = "";

		if ("".equals(StringUtil.trim(folderName)))
			folderName = folderInfo.getDisplayName();

		final String targetName = folderName;

		// One-element arrays let the lambdas passed to runWithRetry share and update these
		// objects.
		final FolderLookupCommand[] createFolder = new FolderLookupCommand[] {new FolderLookupCommand(this, folderName)};

		runWithRetry(()->{createFolder[0].perform();});

		final ImapFolderInfo[] destinationFolder = new ImapFolderInfo[] {(ImapFolderInfo)createFolder[0].getResult()};
		// When the lookup finds nothing, FolderRequestTask runs for the name and the same lookup
		// command is performed again to get the folder.
		if (destinationFolder[0] == null)
		{
			runWithRetry(()->{new FolderRequestTask(this, targetName).perform();});
			runWithRetry(()->{createFolder[0].perform();});
			destinationFolder[0] = (ImapFolderInfo)createFolder[0].getResult();
		}

		settings.notifyFolder(folderInfo);
		Iterable<? extends FolderInfo> subFolderNames = folderInfo.getSubFolders();

		// Lists server folders under folderName and checks each against a path formatted from the
		// destination folder, the separator and each local subfolder's display name; a server
		// folder matching no such path is passed to ImapSelectFolderTask.
		if (settings.getRemoveNonexistentFolders())
		{
			final FolderListTask[] folderListTask = new FolderListTask[] {new FolderListTask(this, null, folderName, false, 0, 0)};
			runWithRetry(()->{folderListTask[0].perform();});
			for (final ImapFolderInfo subFolder : (ImapFolderInfoCollection)folderListTask[0].getResult())
			{
				boolean found = false;
				for (FolderInfo otherFolder : subFolderNames)
				{
					String otherFullPath = StringUtil.format(emailz.To(new byte[] {  }), new Object[] { destinationFolder[0], folderSeparator, otherFolder.getDisplayName() });
					if (StringUtil.areEqual(subFolder.getName(), otherFullPath, (short)3))
					{
						found = true;
						break;
					}
				}

				if (!found)
					runWithRetry(()->{new ImapSelectFolderTask(ImapRestoreOperation.this, subFolder.getName()).perform();});
			}
		}

		// Passes the full destination path, so each child is handled beneath its parent on the
		// server.
		if (settings.getRecursive())
		{
			for (FolderInfo subFolder : subFolderNames)
			{
				String destinationName = StringUtil.format(emailz.To(new byte[] {  }), new Object[] { destinationFolder[0], folderSeparator, subFolder.getDisplayName() });
				syncFolder(subFolder, destinationName);
			}
		}

		Iterable<? extends MessageInfo> messages = folderInfo.getContents();

		//Sync items
		runWithRetry(()->{new ImapOpenFolderCommand(this, targetName).perform();});

		final ImapMessageFetcher[] list = new ImapMessageFetcher[] {new ImapMessageFetcher(this, null, 0L, false, null, true)};
		runWithRetry(()->{list[0].perform();});

		Iterable<? extends ImapMessageInfo> otherMessages = (ImapMessageInfoCollection)list[0].getResult();

		final List<MailMessage> items = new List<MailMessage>();

		for (MessageInfo message : messages)
		{
			boolean found = false;
			MapiMessage mapiMessage = storage.extractMessage(message);
			for (ImapMessageInfo otherMessage : otherMessages)
			{
				// A local message counts as present when a server message has the same subject and
				// its received date equals the local sent date in UTC, or the server date is
				// MinValue, which matches any date.
				if (StringUtil.areEqual(otherMessage.getSubject(), mapiMessage.getSubject()) && (DateTime.op_Equality(otherMessage.getReceivedDate().toUniversalTime(), mapiMessage.getSentDate().toUniversalTime()) || DateTime.op_Equality(otherMessage.getReceivedDate(), DateTime.MinValue)))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				MailMessage mailMessage = MailConverterFactory.getInstance().getConverter(mapiMessage.getMessageClass()).convert(mapiMessage);
				settings.notifyMessage(mailMessage);
				items.addItem(mailMessage);
			}

			// Pending messages are appended whenever they reach 100; for 250 missing messages the
			// uploads are 100, 100, and then 50 after the loop.
			if (items.size() >= 100)
			{
				if (items.size() > 0)
				{
					runWithRetry(()->{try {
						new ImapAppendCommand(ImapRestoreOperation.this, destinationFolder[0].getName(), items, 1).perform();
					} catch (ImapException mofEx)
					{
						// Messages the server reported as succeeded are removed before rethrowing,
						// so the next retry sends only the rest.
						AppendMessagesFromMessageObjectResult mofResult = TypeCaster.castOrNull(mofEx.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);
						if (mofResult != null)
						{
							for (MailMessage item : mofResult.getSucceeded().keySet())
								items.removeItem(item);
						}

						throw mofEx;
					}});

					items.clear();
				}
			}

		}

		if (items.size() > 0)
		{
			runWithRetry(()->{try {
				new ImapAppendCommand(ImapRestoreOperation.this, destinationFolder[0].getName(), items, 1).perform();
			} catch (ImapException mofEx)
			{
				AppendMessagesFromMessageObjectResult mofResult = TypeCaster.castOrNull(mofEx.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);
				if (mofResult != null)
				{
					for (MailMessage item : mofResult.getSucceeded().keySet())
						items.removeItem(item);
				}

				throw mofEx;
			}});

			items.clear();
		}

		// For each server message every local message is extracted again, so this costs server
		// count times local count extractions.
		if (this.settings.getRemoveNonexistentItems())
		{
			for (final ImapMessageInfo otherMessage : otherMessages)
			{
				boolean found = false;
				for (MessageInfo message : messages)
				{
					MapiMessage mapiMessage = storage.extractMessage(message);
					if (StringUtil.areEqual(otherMessage.getSubject(), mapiMessage.getSubject()) && (DateTime.op_Equality(otherMessage.getReceivedDate().toUniversalTime(), mapiMessage.getSentDate().toUniversalTime()) || DateTime.op_Equality(otherMessage.getReceivedDate(), DateTime.MinValue)))
					{
						found = true;
						break;
					}
				}

				if (!found)
				{
					runWithRetry(()->{new ImapMessageListCommand(ImapRestoreOperation.this, otherMessage.getUniqueId(), 0L, false).perform();});
				}
			}
		}

		if (getSession().needsFinalCommand())
			runWithRetry(()->{new FetchRequest(ImapRestoreOperation.this).perform();});
	}

	private void runWithRetry(VoidDelegate action)
	{
		if (getSession().getConnectionState() == 3)
			new ReconnectCommand(ImapRestoreOperation.this).perform();

		RuntimeException ex = new AsposeException("Operation failed.");
		// Runs the action NumberOfAttemptsToRrepeat + 1 times at most: with 2 it tries 3 times,
		// reconnecting after a failure when the state is 3 and waiting the set timeout, which also
		// follows the last failed try. It rethrows the last failure; if the count makes the loop
		// run zero times, the generic "Operation failed." exception is thrown.
		for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++)
		{
			try
			{
				action.invoke();
				return;
			}
			catch(RuntimeException ex1)
			{
				ex = ex1;

				if (getSession().getConnectionState() == 3)
					new ReconnectCommand(ImapRestoreOperation.this).perform();

				ThreadIdProvider.waitForSignal(settings.getTimeoutBetweenAttempts());
			}
		}
		throw ex;
	}
}
