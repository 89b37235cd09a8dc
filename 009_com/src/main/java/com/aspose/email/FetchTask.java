package com.aspose.email;

/// <summary>
/// Marks the selected messages with the deleted flag and optionally runs a follow-up command.
/// </summary>
class FetchTask extends ImapOperationBase {
    private final long rangeLimit;

    private String singleKey;

    private String firstKey;

    private String secondKey;

    private Iterable<String> keyList;

    private int singleIndex;

    private int rangeStart;

    private int rangeEnd;

    private Iterable<Integer> indexList;

    private final boolean runFollowUp;

    private final int selectionMode;

    /// <summary>
    /// Creates new instance for fetch task.The task to unique id message.
    /// </summary>
    /// <param name="connection">IConnection of Parent Object.</param>
    /// <param name="key">Uid provided to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(IConnection connection, String key, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), connection);
        singleKey = key;
        selectionMode = 1;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to unique id message.
    /// </summary>
    /// <param name="client">Parent Instance of EmailClient to perform.</param>
    /// <param name="key">Uid provided to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EmailClient client, String key, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), client);
        singleKey = key;
        selectionMode = 1;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to unique id message.
    /// </summary>
    /// <param name="command">Parent command.</param>
    /// <param name="key">Uid provided to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EventedCommand command, String key, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), command);
        singleKey = key;
        selectionMode = 1;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to unique id message range.
    /// </summary>
    /// <param name="connection">Instance of connection request.</param>
    /// <param name="startKey">Start key of the range.</param>
    /// <param name="endKey">End key of the range.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(IConnection connection, String startKey, String endKey, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), connection);
        firstKey = startKey;
        secondKey = endKey;
        selectionMode = 2;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to unique id message range.
    /// </summary>
    /// <param name="client">Parent Instance of EmailClient to perform.</param>
    /// <param name="startKey">Start key of the range.</param>
    /// <param name="endKey">End key of the range.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EmailClient client, String startKey, String endKey, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), client);
        firstKey = startKey;
        secondKey = endKey;
        selectionMode = 2;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to unique id message range.
    /// </summary>
    /// <param name="command">Parent command.</param>
    /// <param name="startKey">Start key of the range.</param>
    /// <param name="endKey">End key of the range.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EventedCommand command, String startKey, String endKey, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), command);
        firstKey = startKey;
        secondKey = endKey;
        selectionMode = 2;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to a list of unique id messages.
    /// </summary>
    /// <param name="connection">Instance of connection request.</param>
    /// <param name="keys">Keys provided to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    /// <param name="markRead">Not used.</param>
    public FetchTask(IConnection connection, Iterable<String> keys, long manager, boolean isUid, boolean markRead) {
        super(StringDecoder.decode(new byte[] {}), connection);
        keyList = keys;
        selectionMode = 3;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to a list of unique id messages.
    /// </summary>
    /// <param name="client">Parent Instance of EmailClient to perform.</param>
    /// <param name="keys">Keys provided to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    /// <param name="markRead">Not used.</param>
    public FetchTask(EmailClient client, Iterable<String> keys, long manager, boolean isUid, boolean markRead) {
        super(StringDecoder.decode(new byte[] {}), client);
        keyList = keys;
        selectionMode = 3;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to a list of unique id messages.
    /// </summary>
    /// <param name="command">Parent command.</param>
    /// <param name="keys">Keys provided to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    /// <param name="markRead">Not used.</param>
    public FetchTask(EventedCommand command, Iterable<String> keys, long manager, boolean isUid, boolean markRead) {
        super(StringDecoder.decode(new byte[] {}), command);
        keyList = keys;
        selectionMode = 3;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to index of message.
    /// </summary>
    /// <param name="connection">Instance of connection request.</param>
    /// <param name="index">Index of message to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(IConnection connection, int index, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), connection);
        singleIndex = index;
        selectionMode = 4;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to index of message.
    /// </summary>
    /// <param name="client">Parent Instance of EmailClient to perform.</param>
    /// <param name="index">Index of message to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EmailClient client, int index, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), client);
        singleIndex = index;
        selectionMode = 4;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to index of message.
    /// </summary>
    /// <param name="command">Parent command.</param>
    /// <param name="index">Index of message to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EventedCommand command, int index, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), command);
        singleIndex = index;
        selectionMode = 4;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to index range of message.
    /// </summary>
    /// <param name="connection">Instance of connection request.</param>
    /// <param name="startIndex">Start index to perform.</param>
    /// <param name="endIndex">End index to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(IConnection connection, int startIndex, int endIndex, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), connection);
        rangeStart = startIndex;
        rangeEnd = endIndex;
        selectionMode = 5;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to index range of message.
    /// </summary>
    /// <param name="client">Parent Instance of EmailClient to perform.</param>
    /// <param name="startIndex">Start index to perform.</param>
    /// <param name="endIndex">End index to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EmailClient client, int startIndex, int endIndex, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), client);
        rangeStart = startIndex;
        rangeEnd = endIndex;
        selectionMode = 5;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to index range of message.
    /// </summary>
    /// <param name="command">Parent command.</param>
    /// <param name="startIndex">Start index to perform.</param>
    /// <param name="endIndex">End index to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    public FetchTask(EventedCommand command, int startIndex, int endIndex, long manager, boolean isUid) {
        super(StringDecoder.decode(new byte[] {}), command);
        rangeStart = startIndex;
        rangeEnd = endIndex;
        selectionMode = 5;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to a list of message indexes.
    /// </summary>
    /// <param name="connection">Instance of connection request.</param>
    /// <param name="indexList">Indexes of messages to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    /// <param name="selectionMode">Not used.</param>
    public FetchTask(IConnection connection, Iterable<Integer> indexList, long manager, boolean isUid, int selectionMode) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.indexList = indexList;
        this.selectionMode = 6;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to a list of message indexes.
    /// </summary>
    /// <param name="client">Parent Instance of EmailClient to perform.</param>
    /// <param name="indexList">Indexes of messages to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    /// <param name="selectionMode">Not used.</param>
    public FetchTask(EmailClient client, Iterable<Integer> indexList, long manager, boolean isUid, int selectionMode) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.indexList = indexList;
        this.selectionMode = 6;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    /// <summary>
    /// Creates new instance for fetch task.The task to a list of message indexes.
    /// </summary>
    /// <param name="command">Parent command.</param>
    /// <param name="indexList">Indexes of messages to perform.</param>
    /// <param name="manager">Value passed to the flags command.</param>
    /// <param name="isUid">Whether to run the follow-up command.</param>
    /// <param name="selectionMode">Not used.</param>
    public FetchTask(EventedCommand command, Iterable<Integer> indexList, long manager, boolean isUid, int selectionMode) {
        super(StringDecoder.decode(new byte[] {}), command);
        this.indexList = indexList;
        this.selectionMode = 6;
        rangeLimit = manager;
        runFollowUp = isUid;
    }

    @Override
    void doExecute() {
        switch (selectionMode) {
        case 1: {
            new FetchFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, rangeLimit, singleKey).execute();

            if (runFollowUp && getImapSession().supportsUidCommands() != null && (getImapSession().supportsUidCommands())) {
                new MarkReadCommand(this, singleKey).execute();
                return;
            }
            break;
        }
        case 2: {
            new FetchFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, rangeLimit, firstKey, secondKey).execute();

            if (runFollowUp && getImapSession().supportsUidCommands() != null && (getImapSession().supportsUidCommands())) {
                new MarkReadCommand(this, firstKey, secondKey).execute();
                return;
            }
            break;
        }
        case 3: {
            new FetchFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, rangeLimit, keyList, true).execute();

            if (runFollowUp && getImapSession().supportsUidCommands() != null && (getImapSession().supportsUidCommands())) {
                new MarkReadCommand(this, keyList).execute();
                return;
            }
            break;
        }
        case 4: {
            new FetchFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, rangeLimit, singleIndex).execute();
            break;
        }
        case 5: {
            new FetchFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, rangeLimit, rangeStart, rangeEnd).execute();
            break;
        }
        case 6: {
            new FetchFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, rangeLimit, indexList, 1).execute();
            break;
        }
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", selectionMode);
        }

        if (runFollowUp) {
            new MarkReadCommand(this).execute();
        }
    }
}
