package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapRestoreCommand extends CompletableImapOperation {

    private PersonalStorage store;

    private final boolean deleteSource;

    private final ImapRestoreSettings settings;

    private String separator;

    public ImapRestoreCommand(EmailClient parent, PersonalStorage store, boolean deleteSource, ImapRestoreSettings settings)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);

        if (store == null)
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        this.store = store;
        this.deleteSource = deleteSource;
        this.settings = ((settings != null) ? settings : new ImapRestoreSettings());
    }

    public ImapRestoreCommand(IConnection connection, PersonalStorage store, boolean deleteSource, ImapRestoreSettings settings)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);

        if (store == null)
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        this.store = store;
        this.deleteSource = deleteSource;
        this.settings = ((settings != null) ? settings : new ImapRestoreSettings());
    }

    @Override
    void startCore()
    {
        if (store == null)
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        separator = getConnection().getSeparator();

        ImapFolderInfo[] currentFolder = new ImapFolderInfo[]{getSession().getCurrentFolder()};
        try
        {
            if (this.settings.getFolders() != null)
            {
                for (ImapFolderInfo folder : this.settings.getFolders())
                {
                    String[] folders = ImageTagPattern.split(folder.getName(), separator);
                    FolderInfo rootFolder = store.getRootFolder();
                    for (int i = 0; i < folders.length; i++)
                    {
                        rootFolder = rootFolder.getSubFolder(folders[i]);
                        if (rootFolder == null)
                        {
                            break;
                        }
                    }

                    if (rootFolder != null)
                    {
                        restoreFolder(rootFolder, folder.getName());
                    }
                }
            } else
            {
                Iterable<FolderInfo> folders = store.getRootFolder().getSubFolders();
                for (FolderInfo folder : folders)
                {
                    if (StringHelper.matchPattern(folder.getDisplayName(), EncodedStrings.decode(new byte[]{}), (short) 3))
                    {
                        continue;
                    }
                    restoreFolder(folder, null);
                }
            }
        } finally
        {
            if (currentFolder[0] != null)
            {
                runWithRetry(new Callback()
                {
                    @Override
                    public void execute()
                    {
                        FolderOpenCommand task = new FolderOpenCommand(ImapRestoreCommand.this, currentFolder[0].getName());
                        task.invoke();
                    }
                });
            }
            if (store != null && this.deleteSource)
            {
                try
                {
                    store.dispose();
                    store = null;
                } catch (RuntimeException ignored)
                {
                }

            }
        }
    }

    private void restoreFolder(FolderInfo folder, String remoteName)
    {
        ImapRestoreCommand self = this;
        if (remoteName == null)
            remoteName = "";
        if ("".equals(StringHelper.trim(remoteName)))
        {
            remoteName = folder.getDisplayName();
        }
        final String targetName = remoteName;


        final FetchCommand2[] lookupTask = new FetchCommand2[]{new FetchCommand2(self, remoteName)};

        runWithRetry(new Callback()
        {
            @Override
            public void execute()
            {
                lookupTask[0].invoke();
            }
        });
        final ImapFolderInfo[] remoteFolder = new ImapFolderInfo[]{(ImapFolderInfo) lookupTask[0].getResult()};
        if (remoteFolder[0] == null)
        {
            runWithRetry(new Callback()
            {
                @Override
                public void execute()
                {
                    ResourceTask createTask = new ResourceTask(self, targetName);
                    createTask.invoke();
                }
            });

            runWithRetry(new Callback()
            {
                @Override
                public void execute()
                {
                    lookupTask[0].invoke();
                }
            });

            remoteFolder[0] = (ImapFolderInfo) lookupTask[0].getResult();
        }

        this.settings.applyToFolder(folder);

        Iterable<FolderInfo> localSubFolders = folder.getSubFolders();

        if (this.settings.getRemoveNonexistentFolders())
        {

            final ImapListFoldersCommand[] remoteSubFolders = new ImapListFoldersCommand[]{new ImapListFoldersCommand(self, null, remoteName, false, 0, 0)};

            runWithRetry(new Callback()
            {
                @Override
                public void execute()
                {
                    remoteSubFolders[0].invoke();
                }
            });

            for (final ImapFolderInfo remote : (ImapFolderInfoCollection) remoteSubFolders[0].getResult())
            {
                boolean find = false;
                for (FolderInfo sub : localSubFolders)
                {
                    String newName = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{remoteFolder[0], separator, sub.getDisplayName()});
                    if (StringHelper.matchPattern(remote.getName(), newName, (short) 3))
                    {
                        find = true;
                        break;
                    }
                }
                if (!find)
                {
                    runWithRetry(new Callback()
                    {
                        @Override
                        public void execute()
                        {
                            ImapSelectFolderCommand2 deleteTask = new ImapSelectFolderCommand2(self, remote.getName());
                            deleteTask.invoke();
                        }
                    });
                }
            }
        }

        if (this.settings.getRecursive())
        {
            for (FolderInfo sub : localSubFolders)
            {
                String name = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{remoteFolder[0], separator, sub.getDisplayName()});
                restoreFolder(sub, name);
            }
        }


        MessageInfoCollection localMessages = folder.getContents();

        runWithRetry(new Callback()
        {
            @Override
            public void execute()
            {
                FolderOpenCommand selectTask = new FolderOpenCommand(self, targetName);
                selectTask.invoke();
            }
        });

        final FetchMessagesTask[] remoteMessages = new FetchMessagesTask[]{new FetchMessagesTask(self, null, 0l, false, null, true)};
        runWithRetry(new Callback()
        {
            @Override
            public void execute()
            {
                remoteMessages[0].invoke();
            }
        });

        ImapMessageInfoCollection remoteItems = (ImapMessageInfoCollection) remoteMessages[0].getResult();

        final List<MailMessage> batch = new List<MailMessage>();
        for (final MessageInfo message : localMessages)
        {
            boolean find = false;
            MapiMessage mapiMessage = store.extractMessage(message);
            for (ImapMessageInfo remoteItem : remoteItems)
            {
                if (StringHelper.sameText(remoteItem.getSubject(), mapiMessage.getSubject()) && (DateTime.op_Equality(remoteItem.getSentDate().toUniversalTime(), mapiMessage.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(remoteItem.getSentDate(), DateTime.MinValue)))
                {
                    find = true;
                    break;
                }
            }
            if (!find)
            {
                ProviderDescription provider = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());

                MailMessage mailMessage = provider.convert(mapiMessage);
                this.settings.applyToMessage(mailMessage);
                batch.addItem(mailMessage);
            }

            if (batch.size() >= 100 && batch.size() > 0)
            {

                runWithRetry(new Callback()
                {
                    @Override
                    public void execute()
                    {
                        try
                        {
                            ImapAppendTask appendTask = new ImapAppendTask(self, remoteFolder[0].getName(), batch, 1);
                            appendTask.invoke();
                        } catch (ImapException ex)
                        {
                            AppendMessagesResult result = (AppendMessagesResult) TypeCast.cast(ex.getErrorDetails(), AppendMessagesResult.class);
                            if (result != null)
                            {
                                for (KeyValuePair<MailMessage, String> added : result.getSucceeded())
                                {
                                    batch.removeItem(added.getKey());
                                }
                            }

                            throw ex;
                        }
                    }
                });

                batch.clear();

            }
        }

        if (batch.size() > 0)
        {

            runWithRetry(new Callback()
            {
                @Override
                public void execute()
                {
                    try
                    {
                        ImapAppendTask appendTask = new ImapAppendTask(self, remoteFolder[0].getName(), batch, 1);
                        appendTask.invoke();
                    } catch (ImapException ex)
                    {
                        AppendMessagesResult result = (AppendMessagesResult) TypeCast.cast(ex.getErrorDetails(), AppendMessagesResult.class);
                        if (result != null)
                        {
                            for (KeyValuePair<MailMessage, String> added : result.getSucceeded())
                            {
                                batch.removeItem(added.getKey());
                            }
                        }

                        throw ex;
                    }
                }
            });
            batch.clear();
        }

        if (this.settings.getRemoveNonexistentItems())
        {
            for (final ImapMessageInfo remote : remoteItems)
            {
                boolean find = false;
                for (MessageInfo local : localMessages)
                {
                    MapiMessage mapiMessage = store.extractMessage(local);
                    if (StringHelper.sameText(remote.getSubject(), mapiMessage.getSubject()) && (DateTime.op_Equality(remote.getSentDate().toUniversalTime(), mapiMessage.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(remote.getSentDate(), DateTime.MinValue)))
                    {
                        find = true;
                        break;
                    }
                }
                if (!find)
                {
                    runWithRetry(new Callback()
                    {
                        @Override
                        public void execute()
                        {
                            ImapDeleteMessagesCommand deleteTask = new ImapDeleteMessagesCommand(self, remote.getUniqueId(), 0L, false);
                            deleteTask.invoke();
                        }
                    });
                }
            }
        }

        if (getSession().isAutoExpunge())
        {
            runWithRetry(new Callback()
            {
                @Override
                public void execute()
                {
                    FetchCommand expungeTask = new FetchCommand(self);
                    expungeTask.invoke();
                }
            });
        }
    }

    private void runWithRetry(Callback action)
    {
        if (getSession().getConnectionState() == 3)
        {
            ReconnectCommand reconnect = new ReconnectCommand(this);
            reconnect.invoke();
        }

        RuntimeException error = new AsposeException("Operation failed.");

        for (int i = 0; i < this.settings.getNumberOfAttemptsToRrepeat() + 1; i++)
        {
            try
            {
                action.execute();
                return;
            } catch (RuntimeException e)
            {
                error = e;
                if (getSession().getConnectionState() == 3)
                {
                    ReconnectCommand reconnect = new ReconnectCommand(this);
                    reconnect.invoke();
                }
                ThreadHelper.sleep(this.settings.getTimeoutBetweenAttempts());
            }
        }

        throw error;
    }
}
