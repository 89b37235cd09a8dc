/*
 * Copies folders and messages from a PersonalStorage to the IMAP server this task talks to.
 * startCore chooses the folders: either the ones named in the settings, each found by walking the
 * storage tree along the server hierarchy delimiter, or every top-level storage folder except one
 * matched by display name. Each chosen folder goes through restoreFolder. That method selects or
 * creates the server folder, can delete server subfolders and messages with no local match,
 * recurses, and appends missing messages in batches. Every server call goes through runWithRetry.
 * At the end the folder that was selected before the run is selected again, and the storage is
 * disposed if the task owns it.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * Restore task that runs on an IMAP session; its work happens in startCore, which the base command
 * calls, and its settings are fixed when it is built.
 */
class FolderRestoreTask extends ImapCommandBase2
{
	///Backing storage
    private PersonalStorage storage;

    /**
     * When true, startCore disposes the storage in its finally block and sets the field to null,
     * so the same instance cannot start a second time.
     */
    private final boolean disposeStorage;
    
    /// Backing settings
    private final ImapRestoreSettings settings;

    /**
     * Filled from the server's hierarchy delimiter at the start of startCore. It splits requested
     * folder names and joins parent and child names, so it must be set before any folder is
     * resolved.
     */
    private String folderSeparator;

    /// <summary>
    /// FolderRestoreTask constructor.
    /// </summary>
    /// <param name="client">Instance of EmailClient pointed to an acessible IMAP server.</param>
    /// <param name="storage">PersonalStorage instance to restore info from.</param>
    /// <param name="settings">Restore session settins.</param>
    public FolderRestoreTask(EmailClient client, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        // Both constructors reject a null storage at once, before any server work begins.
        if (storage == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        this.storage = storage;
        this.disposeStorage = disposeStorage;      
        // A null settings argument is replaced by a default ImapRestoreSettings, so later code
        // never checks the settings field for null.
        ImapRestoreSettings imapSettings = settings;
        if (imapSettings == null)
        {
            imapSettings = new ImapRestoreSettings();
        }

        this.settings = imapSettings;
    }

    /// <summary>
    /// FolderRestoreTask constructor.
    /// </summary>
    /// <param name="connection">IConnection instance to communicate with an accessible IMAP server.</param>
    /// <param name="storage">PersonalStorage instance to restore info from.</param>
    /// <param name="settings">Restore session settins.</param>
    public FolderRestoreTask(IConnection connection, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings)
    {
        // Same set-up as the constructor above, but the command is bound to a raw connection
        // instead of a client.
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        if (storage == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));     
        this.storage = storage;
        this.disposeStorage = disposeStorage;     
        ImapRestoreSettings imapSettings = settings;
        if (imapSettings == null)
        {
            imapSettings = new ImapRestoreSettings();
        }

        this.settings = imapSettings;
    }

    /// <summary>
    /// Restores folder tree and all messages.
    /// </summary>
    @Override
    void startCore()
    {
        // Also catches a second start after disposal, because disposal sets storage to null.
        if (storage == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        this.folderSeparator = this.getServerInfo().getHierarchyDelimiter();

        // The one-element array lets the anonymous RetryAction read the folder that was selected
        // before the restore; that folder may be null.
        final ImapFolderInfo[] root = new ImapFolderInfo[] {getState().getSelectedFolder() };
        try
        {
            if (this.settings.getFolders() != null)
            {
                for (ImapFolderInfo folder : this.settings.getFolders())
                {
                    // For example, "Inbox/Work" with "/" as the delimiter gives ["Inbox", "Work"],
                    // and the walk goes root, then Inbox, then Work.
                    String[] names = CharsetProbe.split(folder.getName(), this.folderSeparator);
                    FolderInfo element = this.storage.getRootFolder();
                    for (int i = 0; i < names.length;i++ )
                    {
                        element = element.getSubFolder(names[i]);
                        // A missing level stops the walk. The requested folder is then skipped
                        // without any error.
                        if (element == null) break;
                    }

                    if (element != null)
                    {
                        // The folder is restored under the full server name from the settings, not
                        // under its local display name.
                        restoreFolder(element, folder.getName());
                    }
                }
            }
            else
            {
                for (FolderInfo folder : this.storage.getRootFolder().getSubFolders())
                {
                    // One top-level folder is left out. Its display name is compared with a
                    // decoded name using comparison mode 3.
                    if (!StringHelper.areEqualWith(folder.getDisplayName(), ResourceStringDecoder.decode(new byte[]{}),(short) 3))
                    {
                        // A null name makes restoreFolder use the folder's display name on the
                        // server.
                        restoreFolder(folder, null);
                    }
                }
            }
        }
        finally
        {
            // This runs in finally, so the original folder is selected again even when the restore
            // threw.
            if (root[0] != null)
            {
                runWithRetry(new RetryAction()
				{
					@Override
					public void run()
					{
						new ImapFolderInfoCommand(FolderRestoreTask.this, root[0].getName()).execute();
					}
				});
            	
            }

            // A RuntimeException from dispose is ignored, so it cannot replace an exception coming
            // from the try block.
            if (this.storage != null && this.disposeStorage)
            {
                try
                {
                    this.storage.dispose();
                    this.storage = null;
                }
                catch (RuntimeException ex)
                {
                }
            }
        }
    }

    /// <summary>
    /// Restores specific folder and all messages inside.
    /// </summary>
    /// <param name="folder">Folder to restore.</param>
    /// <param name="name">Name to restore folder with on server.</param>
    private void restoreFolder(final FolderInfo folder, String name)
    {
        // A null or blank name falls back to the display name. For example, "  " trims to "" and
        // the display name is used.
        String actualName = name == null ? "": name;
        if ("".equals(StringHelper.trim(actualName)))
        {
            actualName = folder.getDisplayName();
        }

        String localName = actualName;
        // The command's result is cast to ImapFolderInfo. A null result means the folder does not
        // exist on the server yet.
        final ProtocolCommand[] command = new ProtocolCommand[] {new ProtocolCommand(FolderRestoreTask.this, actualName) };
        runWithRetry(new RetryAction()
		{
			@Override
			public void run()
			{
				command[0].execute();
			}
		});
        
        final ImapFolderInfo[] folderInfo =new ImapFolderInfo[] { (ImapFolderInfo)command[0].getResult() };
        if (folderInfo[0] == null)
        {
            // The folder is created under the name in localName, and then the same command is run
            // again to get its info.
            runWithRetry(new RetryAction()
			{
				@Override
				public void run()
				{
					new FolderOperation((ImapSession) FolderRestoreTask.this, localName).execute();
				}
			});
            
            runWithRetry(new RetryAction()
			{
				@Override
				public void run()
				{
					command[0].execute();
				}
			});
            
            folderInfo[0] = (ImapFolderInfo)command[0].getResult();
        }

        // The settings callback runs before any subfolder or message of this folder is processed.
        this.settings.onFolderRestoring(folder);

        // This sequence is walked several times: once per server folder in the removal check, and
        // again for recursion.
        Iterable subfolders = folder.getSubFolders();
        if (this.settings.getRemoveNonexistentFolders())
        {
            // Lists the server folders under actualName, so they can be checked against the local
            // subfolders.
            final FolderListRequest[] req = new FolderListRequest[]{new FolderListRequest(FolderRestoreTask.this, null, actualName, false,0, 0)};
            runWithRetry(new RetryAction()
			{
				@Override
				public void run()
				{
					req[0].execute();
				}
			});
            
            ImapFolderInfoCollection folderList = (ImapFolderInfoCollection)req[0].getResult();
            for (ImapFolderInfo info : folderList)
            {
            	final ImapFolderInfo element = info;
                boolean found = false;
                for (FolderInfo subFolder : (Iterable<FolderInfo>) subfolders)
                {
                    // The expected server name is built from the format string with folderInfo[0],
                    // the delimiter and the subfolder's display name, then compared with
                    // comparison mode 3.
                    String subName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{folderInfo[0], this.folderSeparator, subFolder.getDisplayName()});
                    if (StringHelper.areEqualWith(element.getName(), subName,(short)3))
                    {
                        found = true;
                        break;
                    }
                }

                // A server folder with no local counterpart is deleted.
                if (!found)
                {
                    runWithRetry(new RetryAction()
					{
						@Override
						public void run()
						{
							new ImapDeleteFolderAction((ImapSession) FolderRestoreTask.this, element.getName()).execute();
						}
					});
                }
            }
        }

        // Children are restored depth-first, before this folder's own messages are appended.
        if (this.settings.getRecursive())
        {
            for (FolderInfo subfolder : (Iterable<FolderInfo>) subfolders)
            {
                String subfolderName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{folderInfo[0], this.folderSeparator, subfolder.getDisplayName()});
                restoreFolder(subfolder, subfolderName);
            }
        }

        Iterable messages = folder.getContents();

        final String finalName = actualName;
        // Selects this folder again, because recursion may have selected a child folder, and the
        // fetch and append below work on the selected folder.
        runWithRetry(new RetryAction()
		{
			@Override
			public void run()
			{
				new ImapFolderInfoCommand((ImapSession) FolderRestoreTask.this, finalName).execute();
			}
		});
        
        // Fetches the message list of the selected folder. The collection is used both to skip
        // existing messages and to find server-only messages.
        final MessageFetchTask[] t = new MessageFetchTask[] { new MessageFetchTask(FolderRestoreTask.this, null, 0L, false, null, true) };

        runWithRetry(new RetryAction()
		{
			@Override
			public void run()
			{
				t[0].execute();
			}
		});

        ImapMessageInfoCollection coll = (ImapMessageInfoCollection) t[0].getResult();
        
        List<MailMessage> batch = new List<MailMessage>();
        
        // Each storage message is extracted and matched against the server list. A match needs
        // equal subjects and either equal UTC dates or a server date of MinValue, so a server
        // message with the same subject and no date counts as present.
        for (MessageInfo message : (Iterable<MessageInfo>) messages)
        {
            boolean found = false;
            MapiMessage original = this.storage.extractMessage(message);
           
            for (ImapMessageInfo imapMessageInfo : coll)
            {
                if (StringHelper.areEqual(imapMessageInfo.getSubject(), original.getSubject())
                    &&
                    (
                        DateTime.op_Equality(imapMessageInfo.getDateTime().toUniversalTime(),original.
						getMessageDate().toUniversalTime())
                        ||
                        DateTime.op_Equality(imapMessageInfo.getDateTime(), DateTime.MinValue)
                    )
                )
                {
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                // Messages with no match are converted through the handler registered for their
                // message class, then passed to the settings callback.
                MessageHandler handler = MimeHandlerRegistry.getInstance().getHandler(original.getMessageClass());
                MailMessage mailMessage = handler.convert(original);
                this.settings.onMessageRestoring(mailMessage);
                batch.addItem(mailMessage);
            }
            // The batch is appended once it reaches 100 messages and then cleared, so at most 100
            // converted messages are held at once.
            if (batch.size() >= 100 && batch.size() > 0)
            {
                runWithRetry(new RetryAction()
				{
					@Override
					public void run()
					{
						try
						{
							(new AppendMessagesTask((ImapSession) FolderRestoreTask.this, folderInfo[0].getName(), batch, 1)).execute();
						}
						catch (ImapException e)
						{
							// On an ImapException, the messages reported as succeeded are removed
							// from the batch before rethrowing. The next attempt in runWithRetry
							// then appends only the rest.
							AppendMessagesResult result = TypeCaster.castAs(e.getErrorDetails(), AppendMessagesResult.class);
							
							if (result != null)
                            {
								Iterator itr = result.getSucceeded().iterator();
								
								while(itr.hasNext())
								{
									batch.removeItem((((MailMessage)((KeyValuePair)itr.next()).getKey())));
								}
                            }

                            throw e;
						}
					}	
				});
               
                batch.clear();
            }
        }

        // Appends the last partial batch in the same way, with the same removal of messages that
        // already succeeded.
        if (batch.size() > 0)
        {
        	runWithRetry(new RetryAction()
			{
				@Override
				public void run()
				{
					try
					{
						(new AppendMessagesTask((ImapSession) FolderRestoreTask.this, folderInfo[0].getName(), batch, 1)).execute();
					}
					catch (ImapException e)
					{
						AppendMessagesResult result = TypeCaster.castAs(e.getErrorDetails(), AppendMessagesResult.class);
						
						if (result != null)
                        {
							Iterator itr = result.getSucceeded().iterator();
							
							while(itr.hasNext())
							{
								batch.removeItem((((MailMessage)((KeyValuePair)itr.next()).getKey())));
							}
                        }

                        throw e;
					}
				}	
			});
        
            batch.clear();
        }

        // Every server message with no local match is passed by its unique id to ImapStoreTask.
        // Each storage message is extracted again for every server message, so the cost grows with
        // both counts.
        if (this.settings.getRemoveNonexistentItems())
        {
        	for (final ImapMessageInfo imapMessageInfo : coll)
            {
                boolean found = false;
                for (MessageInfo info : (Iterable<MessageInfo>) messages)
                {
                	MapiMessage original = this.storage.extractMessage(info);
                    
                	if (StringHelper.areEqual(imapMessageInfo.getSubject(), original.getSubject())
                        &&
                        (
                            DateTime.op_Equality(imapMessageInfo.getDateTime().toUniversalTime(), original.getMessageDate().toUniversalTime()) ||
                            DateTime.op_Equality(imapMessageInfo.getDateTime(), DateTime.MinValue)
                        )
                    )
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    runWithRetry(new RetryAction()
					{	
						@Override
						public void run()
						{
							new ImapStoreTask((ImapSession) FolderRestoreTask.this, imapMessageInfo.getUniqueId(), 0L, false).execute();
						}
					});
                    
                }
            }
        }

        // Logs in again when the session state asks for it.
        if (this.getState().isReloginRequired())
        {
            runWithRetry(new RetryAction()
			{
				@Override
				public void run()
				{
					(new ImapLoginTask((ImapSession) FolderRestoreTask.this)).execute();
				}
			});
            
        }
    }
	
    /**
     * Reconnects first if the connection status is 3. It then makes NumberOfAttemptsToRrepeat + 1
     * attempts (2 gives 3 attempts) and returns on the first success. After each failure it
     * reconnects if needed and waits TimeoutBetweenAttempts, even after the last attempt. If every
     * attempt fails, the last exception is thrown.
     */
    private void runWithRetry(RetryAction action)
    {
        if (this.getState().getConnectionStatus() == 3)
        {
            (new ImapReconnect(this)).execute();
        }
        // This exception is thrown only when the loop makes no attempt. For example, a count of -1
        // gives 0 attempts and the action never runs.
        RuntimeException exception =  new AsposeException("Operation failed.");
        for (int i = 0; i < this.settings.getNumberOfAttemptsToRrepeat() + 1; i++)
        {
            try
            {
                action.run();
                return;
            }
            catch (RuntimeException ex)
            {
                exception = ex;
                // Only RuntimeException is caught. The reconnect check runs before the wait, so
                // the next attempt starts on a live connection.
                if (this.getState().getConnectionStatus() == 3)
                {
                    (new ImapReconnect(this)).execute();
                }

                ThreadIds.waitFor(this.settings.getTimeoutBetweenAttempts());
            }
        }

        throw exception;
    }
}
