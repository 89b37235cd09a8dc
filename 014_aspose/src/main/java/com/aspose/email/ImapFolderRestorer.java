/*
 * Restores folders and messages from a PersonalStorage onto an IMAP server. start picks the
 * folders to restore and hands each one to restoreFolder. The folders come either from the IMAP
 * folder names in the settings, mapped into the storage by splitting on the server's delimiter, or
 * from the storage's top-level folders. restoreFolder makes sure the destination exists,
 * optionally removes server subfolders and messages with no source match, recurses into children
 * and appends the messages the server lacks in batches. Every server request goes through
 * executeWithRetry, and start finally reselects the earlier folder and may dispose the storage.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

class ImapFolderRestorer extends ImapCommandBase 
{
    /**
     * Source storage; start sets it to null after disposing it, so a second start throws at its
     * null check rather than reading a disposed storage.
     */
    private PersonalStorage storage;
    /**
     * When true, start disposes the storage in its finally block, whether or not the restore
     * succeeded.
     */
    private final boolean disposeStorage;
    /**
     * Never null: both constructors substitute default settings, so later code reads options
     * without checks.
     */
    private final ImapRestoreSettings settings;
    /**
     * Server hierarchy delimiter, read at the beginning of start; restoreFolder builds child names
     * and start splits folder names with it, so it must be set before either runs.
     */
    private String delimiter;

    /**
     * Binds to a client; a null storage throws at once, while null settings fall back to defaults.
     */
    public ImapFolderRestorer(EmailClient client, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings) {
        super(ResourceStringReader.decodeString(new byte[] {}), client);
        if (storage == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        }
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        ImapRestoreSettings settings1 = settings;
        if (settings1 == null) {
            settings1 = new ImapRestoreSettings();
        }

        this.settings = settings1;
    }

    /**
     * Same validation as the client constructor, but bound to an existing connection.
     */
    public ImapFolderRestorer(IConnection connection, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings) {
        super(ResourceStringReader.decodeString(new byte[] {}), connection);
        if (storage == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        }

        this.storage = storage;
        this.disposeStorage = disposeStorage;
        ImapRestoreSettings settings1 = settings;
        if (settings1 == null) {
            settings1 = new ImapRestoreSettings();
        }

        this.settings = settings1;
    }

    @Override
    void start() {
        // Storage can be null here only after an earlier start disposed it.
        if (storage == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        }

        delimiter = getConnection().getDelimiter();
        // Kept in a one-element array so the anonymous retry action in the finally block can read
        // it; a null selection means nothing is reselected.
        final ImapFolderInfo[] selectedFolder = new ImapFolderInfo[] { getResponse().getSelectedFolder() };
        try {
            if (settings.getFolders() != null) {
                for (ImapFolderInfo folder : settings.getFolders()) {
                    // For example, "Inbox/Work" with delimiter "/" walks root, then Inbox, then
                    // Work; if any level is missing the folder is skipped without error.
                    String[] parts = PatternMatcher.split(folder.getName(), delimiter);
                    FolderInfo current = storage.getRootFolder();
                    for (String part : parts) {
                        current = current.getSubFolder(part);
                        if (current == null) {
                            break;
                        }
                    }

                    if (current != null) {
                        // The IMAP name is reused as the destination, so the folder is restored
                        // under the same path.
                        restoreFolder(current, folder.getName());
                    }
                }
            } else {
                // Without a folder list, each top-level storage folder is restored under its own
                // display name, except those whose display name matches a fixed resource string.
                for (FolderInfo folder : storage.getRootFolder().getSubFolders()) {
                    if (!(StringHelper.compareEquals(folder.getDisplayName(), ResourceStringReader.decodeString(new byte[] {}), (short) 3))) {
                        restoreFolder(folder, null);
                    }
                }
            }
        } finally {
            // Reselect the folder that was selected before the restore
            if (selectedFolder[0] != null) {
                // Runs even if the restore threw, so the client ends with its earlier folder
                // selected again.
                executeWithRetry(new RetryAction() {
                    @Override
                    public void run() {
                        new FolderSelectionCommand(ImapFolderRestorer.this, selectedFolder[0].getName()).execute();
                    }
                });
            }

            if (storage != null && disposeStorage) {
                try {
                    storage.dispose();
                    // Set to null only when dispose returns normally; a RuntimeException from
                    // dispose is discarded and leaves the field set.
                    storage = null;
                } catch (RuntimeException exception) {
                }
            }
        }
    }

    /**
     * Mirrors one storage folder onto the server folder named destinationFolderName, falling back
     * to the storage folder's display name when that is null or blank; e.g. "  " trims to empty
     * and selects the display name.
     */
    private void restoreFolder(FolderInfo folderInfo, final String destinationFolderName) {
        final ImapFolderRestorer r = this;
        String name = destinationFolderName == null ? "" : destinationFolderName;
        if ("".equals(StringHelper.trim(name))) {
            name = folderInfo.getDisplayName();
        }

        final String out = name;
        // Single-element arrays let the anonymous retry actions share and reuse the task, whose
        // result is read after the call.
        final FolderLoadTask[] loadTask = new FolderLoadTask[] { new FolderLoadTask(this, out) };
        executeWithRetry(new RetryAction() {
            @Override
            public void run() {
                loadTask[0].execute();
            }
        });
        final ImapFolderInfo[] destination = new ImapFolderInfo[] { (ImapFolderInfo) loadTask[0].getResult() };
        // A null result means the folder was not found: a SimpleRequestTask is sent for the name,
        // then the lookup runs again so destination holds the server's folder info.
        if (destination[0] == null) {
            executeWithRetry(new RetryAction() {
                @Override
                public void run() {
                    new SimpleRequestTask((AsyncCommand2) r, out).execute();
                }
            });
            executeWithRetry(new RetryAction() {
                @Override
                public void run() {
                    loadTask[0].execute();
                }
            });
            destination[0] = (ImapFolderInfo) loadTask[0].getResult();
        }

        // The settings callback sees each folder before its subfolders and messages are processed.
        settings.handleFolder(folderInfo);
        Iterable<FolderInfo> foldersToRestore = folderInfo.getSubFolders();
        if (settings.getRemoveNonexistentFolders()) {
            // Lists the server folders under the destination name so they can be compared with the
            // storage folder's children.
            final ImapFolderListTask[] listTask = new ImapFolderListTask[] { new ImapFolderListTask(this, null, out, false, 0, 0) };
            executeWithRetry(new RetryAction() {
                @Override
                public void run() {
                    listTask[0].execute();
                }
            });
            for (final ImapFolderInfo folderOnDestination : (ImapFolderInfoCollection) listTask[0].getResult()) {
                boolean itemToDelete = true;
                for (FolderInfo folderToRestore : foldersToRestore) {
                    // The expected full name is formatted from the destination folder, the
                    // delimiter and the child's display name; a server folder matching no child
                    // keeps itemToDelete true and is deleted.
                    String destinationFolderFullName = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { destination[0], delimiter, folderToRestore.getDisplayName() });
                    if (StringHelper.compareEquals(folderOnDestination.getName(), destinationFolderFullName, (short) 3)) {
                        itemToDelete = false;
                        break;
                    }
                }

                if (itemToDelete) {
                    executeWithRetry(new RetryAction() {
                        @Override
                        public void run() {
                            new ImapDeleteFolderTask((AsyncCommand2) r, folderOnDestination.getName()).execute();
                        }
                    });
                }
            }
        }

        // Children are restored depth-first, before this folder's own messages, each under a name
        // built the same way as in the deletion check above.
        if (settings.getRecursive()) {
            for (FolderInfo folderToRestore : foldersToRestore) {
                restoreFolder(folderToRestore, StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { destination[0], delimiter, folderToRestore.getDisplayName() }));
            }
        }

        Iterable<MessageInfo> messagesToRestore = folderInfo.getContents();
        executeWithRetry(new RetryAction() {
            @Override
            public void run() {
                // Selecting the destination makes the search and deletions below apply to it;
                // recursion may have selected a child folder in between.
                new FolderSelectionCommand((AsyncCommand2) r, out).execute();
            }
        });
        // Fetches the destination's existing messages once; this snapshot drives both duplicate
        // detection and later deletion, so messages appended below are not in it.
        final AppendSearchTask[] searchTask = new AppendSearchTask[] { new AppendSearchTask(this, null, 0L, false, null, true) };
        executeWithRetry(new RetryAction() {
            @Override
            public void run() {
                searchTask[0].execute();
            }
        });
        Iterable<ImapMessageInfo> messagesOnDestination = (ImapMessageInfoCollection) searchTask[0].getResult();
        final List<MailMessage> pending = new List<MailMessage>();
        for (MessageInfo message : messagesToRestore) {
            boolean restoreMessage = true;
            final MapiMessage msg = storage.extractMessage(message);
            for (ImapMessageInfo message2 : messagesOnDestination) {
                // A source message counts as already present when a server message has the same
                // subject and either its internal date equals the sent date in UTC or its internal
                // date is DateTime.MinValue; e.g. a server message titled "Report" with a MinValue
                // date suppresses every source message titled "Report".
                if (StringHelper.areEqual(message2.getSubject(), msg.getSubject()) && ((DateTime.op_Equality(message2.getInternalDate().toUniversalTime(), msg.getSentDateTime().toUniversalTime())) || (DateTime.op_Equality(message2.getInternalDate(), DateTime.MinValue)))) {
                    restoreMessage = false;
                    break;
                }
            }

            if (restoreMessage) {
                // Only missing messages are converted, by the handler resolved for the message
                // class, and passed to the settings callback before being queued.
                final MailMessage m = ContentHandlerRegistry.getInstance().resolve(msg.getMessageClass()).convert(msg);
                settings.handleMessage(m);
                pending.addItem(m);
            }

            // Messages are appended in batches of 100
            if (pending.size() >= 100 && pending.size() > 0) {
                executeWithRetry(new RetryAction() {
                    @Override
                    public void run() {
                        try {
                            new AppendMessagesTask((AsyncCommand2) r, destination[0].getName(), pending, 1).execute();
                        } catch (ImapException exception) {
                            // On an ImapException the parsed error details list the messages that
                            // were appended; removing them from pending means a retry resends only
                            // the rest, e.g. 60 of 100 succeed and the retry sends 40, and
                            // rethrowing lets executeWithRetry try again.
                            AppendMessagesFromMessageObjectResult result = TypeHelper.parse(exception.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);
                            if (result != null) {
                                for (MailMessage succeededMessage : result.getSucceeded().keySet()) {
                                    pending.removeItem(succeededMessage);
                                }

                            }

                            throw exception;
                        }

                    }
                });
                // Reached only after the batch was appended; if every attempt fails, the exception
                // leaves the method before this.
                pending.clear();
            }
        }

        // Flushes the final batch of fewer than 100 messages, with the same partial-success
        // handling.
        if (pending.size() > 0) {
            executeWithRetry(new RetryAction() {
                @Override
                public void run() {
                    try {
                        new AppendMessagesTask((AsyncCommand2) r, destination[0].getName(), pending, 1).execute();
                    } catch (ImapException exception) {
                        AppendMessagesFromMessageObjectResult result = TypeHelper.parse(exception.getErrorDetails(), AppendMessagesFromMessageObjectResult.class);
                        if (result != null) {
                            for (MailMessage succeededMessage : result.getSucceeded().keySet()) {
                                pending.removeItem(succeededMessage);
                            }

                        }

                        throw exception;
                    }

                }
            });
            pending.clear();
        }

        // Each server message in the snapshot is deleted by unique id when no source message
        // matches it by the same subject-and-date rule used above; source messages are extracted
        // again for each server message.
        if (settings.getRemoveNonexistentItems()) {
            for (final ImapMessageInfo messageOnDestination : messagesOnDestination) {
                boolean itemToDelete = true;
                for (MessageInfo messageToRestore : messagesToRestore) {
                    final MapiMessage msg = storage.extractMessage(messageToRestore);
                    if (StringHelper.areEqual(messageOnDestination.getSubject(), msg.getSubject()) && ((DateTime.op_Equality(messageOnDestination.getInternalDate().toUniversalTime(), msg.getSentDateTime().toUniversalTime())) || (DateTime.op_Equality(messageOnDestination.getInternalDate(), DateTime.MinValue)))) {
                        itemToDelete = false;
                        break;
                    }
                }

                if (itemToDelete) {
                    executeWithRetry(new RetryAction() {
                        @Override
                        public void run() {
                            new ImapDeleteMessagesCommand((AsyncCommand2) r, messageOnDestination.getUniqueId(), 0L, false).execute();
                        }
                    });
                }
            }
        }

        // Lists folders again when the response reports that its cached state needs refreshing.
        if (getResponse().needsRefresh()) {
            executeWithRetry(new RetryAction() {
                @Override
                public void run() {
                    new ImapListRequest((AsyncCommand2) r).execute();
                }
            });
        }
    }

    /**
     * Reconnects first when the connection state is 3, then runs the action up to
     * getNumberOfAttemptsToRrepeat() + 1 times, reconnecting if needed and waiting the configured
     * timeout after each failure; e.g. a value of 2 gives three tries, and the last failure is
     * rethrown.
     */
    private void executeWithRetry(RetryAction retryAction) {
        if (getResponse().getConnectionState() == 3) {
            new ImapReconnectTask(this).execute();
        }

        // Thrown as is only when the loop runs zero times, which happens when the attempt count is
        // negative.
        RuntimeException exception = new AsposeException("Operation failed.");
        int i = 0;
        for (; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++) {
            try {
                retryAction.run();
                return;
            } catch (RuntimeException ex) {
                exception = ex;
            }

            if (getResponse().getConnectionState() == 3) {
                new ImapReconnectTask(this).execute();
            }

            // The wait also follows the final failed attempt, just before the exception is thrown.
            ThreadIdProvider.waitForTurn(settings.getTimeoutBetweenAttempts());
        }

        throw exception;
    }

}
