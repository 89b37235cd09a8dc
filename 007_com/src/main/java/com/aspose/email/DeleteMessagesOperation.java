/*
 * Marks IMAP messages as deleted and can then expunge them. Each constructor pair, one taking a
 * connection and one an owning command, records one way of addressing the target as a mode from 1
 * to 6, along with the uid and the commit flag. doExecute switches on that mode to build an
 * ImapFlagsCommand that adds the Deleted flag with the matching arguments. When commitDeletes is
 * set, modes 1 to 3 run a folder- or item-scoped CommitDeletesTask if the connection's
 * auto-expunge setting is on; every other case runs an unscoped CommitDeletesTask after the
 * switch.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;

class DeleteMessagesOperation extends CancelableCommand {
    private final long uid;
    private final boolean commitDeletes;

    /**
     * Picks the fields that doExecute reads: 1 uses folderName, 2 uses parentName and name, 3 uses
     * items, 4 uses value, 5 uses firstValue and secondValue, and 6 uses values. Fields that the
     * chosen mode does not use keep their Java defaults.
     */
    private final int mode;

    private String folderName;

    private String parentName;
    private String name;

    private Iterable items;

    private int value;

    private int firstValue;
    private int secondValue;

    private Iterable values;

    public DeleteMessagesOperation(BaseConnection connection, String folderName, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        this.mode = 1;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(CancelableCommand owner, String folderName, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), owner);

        this.folderName = folderName;
        this.mode = 1;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(BaseConnection connection, String parentName, String name, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.parentName = parentName;
        this.name = name;
        this.mode = 2;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(CancelableCommand owner, String parentName, String name, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), owner);

        this.parentName = parentName;
        this.name = name;
        this.mode = 2;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    /**
     * Modes 3 and 6 both take an Iterable, so the type of the last argument (boolean here, int in
     * the mode 6 pair) is what tells these overloads apart.
     */
    public DeleteMessagesOperation(BaseConnection connection, Iterable items, long uid, boolean commitDeletes, boolean b) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.items = items;
        this.mode = 3;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(CancelableCommand owner, Iterable items, long uid, boolean commitDeletes, boolean b) {
        super(StringDecoder.decode(new byte[]{}), owner);

        this.items = items;
        this.mode = 3;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(BaseConnection connection, int value, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.value = value;
        this.mode = 4;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(CancelableCommand owner, int value, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), owner);

        this.value = value;
        this.mode = 4;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(BaseConnection connection, int firstValue, int secondValue, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.mode = 5;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(CancelableCommand owner, int firstValue, int secondValue, long uid, boolean commitDeletes) {
        super(StringDecoder.decode(new byte[]{}), owner);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.mode = 5;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(BaseConnection connection, Iterable views, long uid, boolean commitDeletes, int b) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.values = views;
        this.mode = 6;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    public DeleteMessagesOperation(CancelableCommand owner, Iterable views, long uid, boolean commitDeletes, int b) {
        super(StringDecoder.decode(new byte[]{}), owner);

        this.values = views;
        this.mode = 6;
        this.uid = uid;
        this.commitDeletes = commitDeletes;
    }

    @Override
    void doExecute() {
        // The cast connection is read only in the auto-expunge checks of modes 1 to 3.
        ImapConnection connection = (ImapConnection) ResponseCodeFormatter.asType(getBaseConnection(), ImapConnection.class);

        switch (mode) {
            case 1: {
                // The flag command runs to completion before any expunge is considered, because an
                // IMAP expunge removes only messages that already carry the Deleted flag.
                ImapFlagsCommand setFlagsTask = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, folderName);
                setFlagsTask.execute();

                if (commitDeletes) {
                    // A null auto-expunge setting counts as off, so the Boolean is unboxed only
                    // after the null check.
                    boolean isAutoExpunge = connection.getSettings().getAutoExpunge() != null && connection.getSettings().getAutoExpunge();
                    if (isAutoExpunge) {
                        // Force mailbox to expunge all records marked with Deleted flag
                        CommitDeletesTask commitDeletesTask = new CommitDeletesTask(this, folderName);
                        commitDeletesTask.execute();
                        // Returning here skips the unscoped CommitDeletesTask after the switch, so
                        // only one expunge is sent.
                        return;
                    }
                }
            }
            break;
            case 2: {
                // Same flow as mode 1, but the folder is identified by its parent name plus its
                // own name, and the scoped expunge gets the same pair.
                ImapFlagsCommand setFlagsTask = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, parentName, name);
                setFlagsTask.execute();

                if (commitDeletes) {
                    boolean isAutoExpunge = connection.getSettings().getAutoExpunge() != null && connection.getSettings().getAutoExpunge();
                    if (isAutoExpunge) {
                        // Force mailbox to expunge all records marked with Deleted flag
                        CommitDeletesTask commitDeletesTask = new CommitDeletesTask(this, parentName, name);
                        commitDeletesTask.execute();
                        return;
                    }
                }
            }
            break;
            case 3: {
                // The Iterable of items goes both to the flag command and, under auto-expunge, to
                // the scoped commit.
                ImapFlagsCommand setFlagsTask = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, items, true);
                setFlagsTask.execute();
                if (commitDeletes) {
                    boolean isAutoExpunge = connection.getSettings().getAutoExpunge() != null && connection.getSettings().getAutoExpunge();
                    if (isAutoExpunge) {
                        // Force mailbox to expunge all records marked with Deleted flag
                        CommitDeletesTask commitDeletesTask = new CommitDeletesTask(this, items);
                        commitDeletesTask.execute();
                        return;
                    }
                }
            }
            break;
            case 4: {
                // Modes 4 to 6 never take the auto-expunge path; with commitDeletes set they
                // depend only on the unscoped commit after the switch.
                ImapFlagsCommand setFlagsTask = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, value);
                setFlagsTask.execute();
            }
            break;
            case 5: {
                ImapFlagsCommand setFlagsTask = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, firstValue, secondValue);
                setFlagsTask.execute();
            }
            break;
            case 6: {
                ImapFlagsCommand setFlagsTask = new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, uid, values, 1);
                setFlagsTask.execute();
            }
            break;
            // Every constructor sets the final mode field to a value from 1 to 6, so this branch
            // throws only if a mode has no case here.
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
            }
        }

        // Reached for modes 4 to 6, and for modes 1 to 3 when auto-expunge is off or unset; this
        // task gets only its owner, so it has no folder or item scope.
        if (commitDeletes) {
            new CommitDeletesTask(this).execute();
        }
    }
}
