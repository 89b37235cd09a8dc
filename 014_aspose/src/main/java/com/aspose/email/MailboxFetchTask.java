/*
 * Wraps one IMAP fetch filter in a task. Each constructor records a filter mode plus only the
 * fields that mode needs. start then turns that state into exactly one command, runs it and stores
 * its result. Name-based modes (single, range, list) build a ReferencesHeader, and offset-based
 * modes build a ValueRangeFilter. Every mode has three constructors, one per client kind, which
 * differ only in the client type passed to the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;

/// Represents task which encapsulates multiple commands which filters retrieved mailbox items.
class MailboxFetchTask extends ImapCommandBase
{
    /// Represents supported filter variants
    private enum Mode
    {
        /**
         * Three name-based and three offset-based variants; start switches on these, so a new
         * constant needs its own case there.
         */
        NAME,
        NAME_RANGE,
        NAME_LIST,
        OFFSET,
        OFFSET_RANGE,
        OFFSET_LIST,
    }

	/**
	 * Fixed at construction, it decides which of the fields below start reads.
	 */
	private final Mode mode;

	private final String folderName;

	/**
	 * Read only in NAME mode.
	 */
	private String singleText;

	/**
	 * Lower bound for NAME_RANGE, paired with secondText as the upper bound.
	 */
	private String firstText;

	private String secondText;

	/**
	 * Read only in NAME_LIST mode; the reference is stored as passed, not copied here.
	 */
	private Iterable<String> textList;

	/**
	 * Single index for OFFSET mode.
	 */
	private int position;

	/**
	 * Start of the OFFSET_RANGE window; length holds the count that was passed as limit.
	 */
	private int offset;

	private int length;

	/**
	 * Indices for OFFSET_LIST mode.
	 */
	private Iterable<Integer> indexList;

	/**
	 * NAME constructors store only the name, so the range, list and offset fields keep their
	 * defaults of null or 0.
	 */
	public MailboxFetchTask(IConnection client, String folderName, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME;
        this.folderName = folderName;
        this.singleText = name;
    }

    /**
     * Same state as the IConnection form; only the client type handed to the base class differs.
     */
    public MailboxFetchTask(EmailClient client, String folderName, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME;
        this.folderName = folderName;
        this.singleText = name;
    }

    public MailboxFetchTask(AsyncCommand client, String folderName, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME;
        this.folderName = folderName;
        this.singleText = name;
    }

	/**
	 * NAME_RANGE keeps the lower and upper bound strings, which reach ReferencesHeader in that
	 * order.
	 */
	public MailboxFetchTask(IConnection client, String folderName, String lowerBound, String upperBound)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME_RANGE;
        this.folderName = folderName;
        this.firstText = lowerBound;
        this.secondText = upperBound;
    }

    public MailboxFetchTask(EmailClient client, String folderName, String lowerBound, String upperBound)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME_RANGE;
        this.folderName = folderName;
        this.firstText = lowerBound;
        this.secondText = upperBound;
    }

    public MailboxFetchTask(AsyncCommand client, String folderName, String lowerBound, String upperBound)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME_RANGE;
        this.folderName = folderName;
        this.firstText = lowerBound;
        this.secondText = upperBound;
    }

    /**
     * The boolean is never read. After erasure, Iterable<String> and Iterable<Integer> are the
     * same type, so the trailing boolean versus int is what keeps this overload apart from the
     * index-list one.
     */
    public MailboxFetchTask(IConnection client, String folderName, Iterable<String> nameList, boolean unused)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME_LIST;
        this.folderName = folderName;
        this.textList = nameList;
    }

    public MailboxFetchTask(EmailClient client, String folderName, Iterable<String> nameList, boolean unused)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME_LIST;
        this.folderName = folderName;
        this.textList = nameList;
    }

    public MailboxFetchTask(AsyncCommand client, String folderName, Iterable<String> nameList, boolean unused)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.NAME_LIST;
        this.folderName = folderName;
        this.textList = nameList;
    }

	/**
	 * OFFSET takes one int index; the OFFSET_RANGE overloads also take ints and are told apart by
	 * having one more parameter.
	 */
	public MailboxFetchTask(IConnection client, String folderName, int index)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET;
        this.folderName = folderName;
        this.position = index;
    }

    public MailboxFetchTask(EmailClient client, String folderName, int index)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET;
        this.folderName = folderName;
        this.position = index;
    }

    public MailboxFetchTask(AsyncCommand client, String folderName, int index)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET;
        this.folderName = folderName;
        this.position = index;
    }

	/**
	 * OFFSET_RANGE: offset 10 and limit 5 are stored as offset 10 and length 5 and reach
	 * ValueRangeFilter as (10, 5).
	 */
	public MailboxFetchTask(IConnection client, String folderName, int offset, int limit)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET_RANGE;
        this.folderName = folderName;
        this.offset = offset;
        this.length = limit;
    }

    public MailboxFetchTask(EmailClient client, String folderName, int offset, int limit)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET_RANGE;
        this.folderName = folderName;
        this.offset = offset;
        this.length = limit;
    }

    public MailboxFetchTask(AsyncCommand client, String folderName, int offset, int limit)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET_RANGE;
        this.folderName = folderName;
        this.offset = offset;
        this.length = limit;
    }

	/**
	 * The int is never read; it only separates this overload from the name-list one after erasure.
	 */
	public MailboxFetchTask(IConnection client, String folderName, Iterable<Integer> indexList, int unused)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET_LIST;
        this.folderName = folderName;
        this.indexList = indexList;
    }

    public MailboxFetchTask(EmailClient client, String folderName, Iterable<Integer> indexList, int unused)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET_LIST;
        this.folderName = folderName;
        this.indexList = indexList;
    }

    public MailboxFetchTask(AsyncCommand client, String folderName, Iterable<Integer> indexList, int unused)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

        this.mode = Mode.OFFSET_LIST;
        this.folderName = folderName;
        this.indexList = indexList;
    }

    /// Processes commands queued for the task.
    @Override
    void start()
    {
        ImapCommand command;
        // Each mode creates exactly one command, with this task as its owner and the folder name
        // as the last argument.
        switch (this.mode)
        {
            case NAME:
                command = new ReferencesHeader(this, this.singleText, this.folderName);
                break;
            case NAME_RANGE:
                command = new ReferencesHeader(this, this.firstText, this.secondText, this.folderName);
                break;
            case NAME_LIST:
                command = new ReferencesHeader(this, this.textList, this.folderName);
                break;
            case OFFSET:
                command = new ValueRangeFilter(this, this.position, this.folderName);
                break;
            case OFFSET_RANGE:
                command = new ValueRangeFilter(this, this.offset, this.length, this.folderName);
                break;
            case OFFSET_LIST:
                command = new ValueRangeFilter(this, this.indexList, this.folderName);
                break;
            default:
                // Reachable only if Mode gains a constant that has no case here.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
        }
        // The command is executed before its result is read below.
        command.execute();
        // name-based filters and offset-based filters expose their results differently
        ReferencesHeader header = TypeHelper.tryCast(command, ReferencesHeader.class);
        // A null from tryCast means the switch built a ValueRangeFilter, so the cast holds;
        // ReferencesHeader results come from getResolved and the others from getResult.
        setResult(header != null ? header.getResolved() : ((ValueRangeFilter) command).getResult());
    }
}
