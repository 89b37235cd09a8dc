/*
 * Task that acts on a set of messages in a folder, chosen in one of six ways: a name, a source and
 * target name pair, unique ids, one message number, a first-to-last number range, or sequence
 * numbers. The constructor fixes the mode, and doExecute dispatches on it. When the connection's
 * extension setting is on, it runs a single ImapSearchRequest or ImapFetchRangeCommand. Otherwise
 * it runs a ConditionalRequest and then a DeleteMessagesTask, both built from the same selection.
 * The sub-command's result becomes this task's outcome.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;

class ImapMessageFetchTask extends CancelableCommand {

    ///#region Fields

    /**
     Operation mode, set by the constructor.
    */
    private final int mode;

    /**
     * Each selection field below is filled only for its own mode and stays null or zero otherwise:
     * name for 1, sourceName and targetName for 2, uniqueIds for 3, messageNumber for 4,
     * firstNumber and lastNumber for 5, and sequenceNumbers for 6.
     */
    private String name;

    private String sourceName;

    private String targetName;

    private Iterable uniqueIds;

    private int messageNumber;

    private int firstNumber;

    private int lastNumber;

    private Iterable sequenceNumbers;

    private final String folder;

    /**
     * Passed only to the DeleteMessagesTask on the non-extension path; the single-command path
     * does not use it.
     */
    private final boolean fetchBody;

    ///#endregion


    ///#region Constructors

    public ImapMessageFetchTask(BaseConnection connection, String folder, String name, boolean fetchBody) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = 1;

        this.folder = folder;
        this.name = name;
        this.fetchBody = fetchBody;
    }

    public ImapMessageFetchTask(BaseConnection connection, String folder, String sourceName, String targetName, boolean fetchBody) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = 2;

        this.folder = folder;
        this.sourceName = sourceName;
        this.targetName = targetName;
        this.fetchBody = fetchBody;
    }

    public ImapMessageFetchTask(BaseConnection connection, String folder, Iterable uniqueIds, boolean fetchBody, boolean disableDeletedItems) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = 3;

        this.folder = folder;
        this.uniqueIds = uniqueIds;
        this.fetchBody = fetchBody;
    }

    /**
     * Same mode 3 selection as the constructor above, but attached to a parent command instead of
     * a connection; ImapFolderSyncTask creates it this way.
     */
    public ImapMessageFetchTask(CancelableCommand parent, String folder, Iterable uniqueIds, boolean fetchBody, boolean disableDeletedItems) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.mode = 3;

        this.folder = folder;
        this.uniqueIds = uniqueIds;
        this.fetchBody = fetchBody;
    }

    public ImapMessageFetchTask(BaseConnection connection, String folder, int messageNumber, boolean fetchBody) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = 4;

        this.folder = folder;
        this.messageNumber = messageNumber;
        this.fetchBody = fetchBody;
    }

    public ImapMessageFetchTask(BaseConnection connection, String folder, int firstNumber, int lastNumber, boolean fetchBody) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = 5;

        this.folder = folder;
        this.firstNumber = firstNumber;
        this.lastNumber = lastNumber;
        this.fetchBody = fetchBody;
    }

    public ImapMessageFetchTask(BaseConnection connection, String folder, Iterable sequenceNumbers, boolean fetchBody, int idx) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mode = 6;

        this.folder = folder;
        this.sequenceNumbers = sequenceNumbers;
        this.fetchBody = fetchBody;
    }

    ///#endregion


    ///#region Methods

    @Override
    void doExecute() {
        ImapConnection connection = (ImapConnection) getConnection();

        // Use a single command when the setting is enabled.
        if (connection.getSettings().getUseExtension() != null && connection.getSettings().getUseExtension()) {
            ImapCommand subTask;

            // Modes 1 to 3 map to ImapSearchRequest and modes 4 to 6 to ImapFetchRangeCommand, so
            // the variable is typed by their common base.
            switch (this.mode) {
                case 1:
                    subTask = new ImapSearchRequest(this, this.name, this.folder);
                    break;
                case 2:
                    subTask = new ImapSearchRequest(this, this.sourceName, this.targetName, this.folder);
                    break;
                case 3:
                    subTask = new ImapSearchRequest(this, this.uniqueIds, this.folder);
                    break;
                case 4:
                    subTask = new ImapFetchRangeCommand(this, this.messageNumber, this.folder);
                    break;
                case 5:
                    subTask = new ImapFetchRangeCommand(this, this.firstNumber, this.lastNumber, this.folder);
                    break;
                case 6:
                    subTask = new ImapFetchRangeCommand(this, this.sequenceNumbers, this.folder);
                    break;
                default:
                    // The constructors only set modes 1 to 6, so this branch is reached only if a
                    // new mode is added without a case here.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Integer.valueOf(this.mode));
            }

            subTask.execute();

            ImapFetchRangeCommand frc;

            frc = (ImapFetchRangeCommand) (ResponseCodeFormatter.tryCast(subTask, ImapFetchRangeCommand.class));

            // The outcome type depends on the sub-command: a fetch-range command yields its parsed
            // response string, and a search request yields its result.
            this.setOutcome(frc != null ? frc.getResponse() : ((ImapSearchRequest) subTask).getResult());
        } else {
            CancelableCommand subTask;
            CancelableCommand cleanupTask;

            switch (this.mode) {
                case 1:
                    subTask = new ConditionalRequest(this, this.folder, this.name);
                    // Each mode builds a matching request and cleanup pair from the same
                    // selection, and every cleanup task receives 0L and this.fetchBody.
                    cleanupTask = new DeleteMessagesTask(this, this.name, 0L, this.fetchBody);
                    break;
                case 2:
                    subTask = new ConditionalRequest(this, this.folder, this.sourceName, this.targetName);
                    cleanupTask = new DeleteMessagesTask(this, this.sourceName, this.targetName, 0L, this.fetchBody);
                    break;
                case 3:
                    subTask = new ConditionalRequest(this, this.folder, this.uniqueIds, true);
                    cleanupTask = new DeleteMessagesTask(this, this.uniqueIds, 0L, this.fetchBody, true);
                    break;
                case 4:
                    subTask = new ConditionalRequest(this, this.folder, messageNumber);
                    cleanupTask = new DeleteMessagesTask(this, messageNumber, 0L, this.fetchBody);
                    break;
                case 5:
                    subTask = new ConditionalRequest(this, this.folder, firstNumber, lastNumber);
                    cleanupTask = new DeleteMessagesTask(this, firstNumber, lastNumber, 0L, this.fetchBody);
                    break;
                case 6:
                    subTask = new ConditionalRequest(this, this.folder, sequenceNumbers, 1);
                    cleanupTask = new DeleteMessagesTask(this, sequenceNumbers, 0L, this.fetchBody, 1);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Integer.valueOf(this.mode));
            }

            // The outcome is set from the request before the cleanup task runs, so it is already
            // in place if the cleanup throws.
            subTask.execute();

            setOutcome(subTask.getOutcome());

            cleanupTask.execute();
        }
    }

    ///#endregion
}
