/*
 * Holds an IMAP flag store until it is run. Each constructor records flags, count, uid and one
 * form of message selection, and tags it with a variant number from 1 to 6. run then builds an
 * ImapStoreFlagsCommand for string sets (single, range or list) or an ImapStoreCommand for integer
 * indexes (single, range or list), and executes it. Every selection form has three constructors,
 * taking an IConnection, an EmailClient or a NotifyingOperation, and all of them pass the same
 * decoded command name to ImapCommandBase.
 */
package com.aspose.email;

class ImapFlagsCommand extends ImapCommandBase
{

	/**
	 * Variant 1 takes a single set string. The other selection fields keep their defaults, and run
	 * ignores them.
	 */
	public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int count, long uid, String set)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.set = set;

		variant = 1;
	}

	public ImapFlagsCommand(EmailClient emailClient, ImapMessageFlags flags, int count, long uid, String set)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.set = set;

		variant = 1;
	}

	public ImapFlagsCommand(NotifyingOperation operation, ImapMessageFlags flags, int count, long uid, String set)
	{
		super(StringDecoder.decode(new byte[]{}), operation);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.set = set;

		variant = 1;
	}

	/**
	 * Read only when variant is 1.
	 */
	private String set;

	/**
	 * Variant 2 takes a start and an end set string, which run passes to ImapStoreFlagsCommand as
	 * a range.
	 */
	public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int count, long uid, String startSet, String endSet)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.startSet = startSet;
		this.endSet = endSet;

		variant = 2;
	}

	public ImapFlagsCommand(EmailClient emailClient, ImapMessageFlags flags, int count, long uid, String startSet, String endSet)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.startSet = startSet;
		this.endSet = endSet;

		variant = 2;
	}

	public ImapFlagsCommand(NotifyingOperation operation, ImapMessageFlags flags, int count, long uid, String startSet, String endSet)
	{
		super(StringDecoder.decode(new byte[]{}), operation);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.startSet = startSet;
		this.endSet = endSet;

		variant = 2;
	}

	/**
	 * Read only when variant is 2.
	 */
	private String startSet;
	private String endSet;

	/**
	 * Variant 3 takes a collection of set strings. The boolean is never read; it gives this
	 * overload a different erased signature from the Iterable<Integer> overload, which takes an
	 * int in that position instead.
	 */
	public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int count, long uid, Iterable<String> sets, boolean unused)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.sets = sets;

		variant = 3;
	}

	public ImapFlagsCommand(EmailClient emailClient, ImapMessageFlags flags, int count, long uid, Iterable<String> sets, boolean unused)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.sets = sets;

		variant = 3;
	}

	public ImapFlagsCommand(NotifyingOperation operation, ImapMessageFlags flags, int count, long uid, Iterable<String> sets, boolean unused)
	{
		super(StringDecoder.decode(new byte[]{}), operation);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.sets = sets;

		variant = 3;
	}

	/**
	 * Read only when variant is 3, and kept as the caller's reference rather than copied here.
	 */
	private Iterable<String> sets;

	/**
	 * Variant 4 takes a single integer message index, which goes through ImapStoreCommand rather
	 * than ImapStoreFlagsCommand.
	 */
	public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int count, long uid, int index)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.index = index;

		variant = 4;
	}

	public ImapFlagsCommand(EmailClient emailClient, ImapMessageFlags flags, int count, long uid, int index)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.index = index;

		variant = 4;
	}

	public ImapFlagsCommand(NotifyingOperation operation, ImapMessageFlags flags, int count, long uid, int index)
	{
		super(StringDecoder.decode(new byte[]{}), operation);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.index = index;

		variant = 4;
	}

	private int index;

	/**
	 * Variant 5 takes an index range from startIndex to endIndex.
	 */
	public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int count, long uid, int startIndex, int endIndex)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.startIndex = startIndex;
		this.endIndex = endIndex;

		variant = 5;
	}

	public ImapFlagsCommand(EmailClient emailClient, ImapMessageFlags flags, int count, long uid, int startIndex, int endIndex)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.startIndex = startIndex;
		this.endIndex = endIndex;

		variant = 5;
	}

	public ImapFlagsCommand(NotifyingOperation operation, ImapMessageFlags flags, int count, long uid, int startIndex, int endIndex)
	{
		super(StringDecoder.decode(new byte[]{}), operation);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.startIndex = startIndex;
		this.endIndex = endIndex;

		variant = 5;
	}

	private int startIndex;
	private int endIndex;

	/**
	 * Variant 6 takes a collection of indexes. The trailing int is never read and only separates
	 * this overload from the Iterable<String> one.
	 */
	public ImapFlagsCommand(IConnection connection, ImapMessageFlags flags, int count, long uid, Iterable<Integer> indexes, int unused)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.indexes = indexes;

		variant = 6;
	}

	public ImapFlagsCommand(EmailClient emailClient, ImapMessageFlags flags, int count, long uid, Iterable<Integer> indexes, int unused)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.indexes = indexes;

		variant = 6;
	}

	public ImapFlagsCommand(NotifyingOperation operation, ImapMessageFlags flags, int count, long uid, Iterable<Integer> indexes, int unused)
	{
		super(StringDecoder.decode(new byte[]{}), operation);

		this.flags = flags;
		this.count = count;
		this.uid = uid;
		this.indexes = indexes;

		variant = 6;
	}

	private Iterable<Integer> indexes;

	@Override
	void run()
	{
		ImapCommand command;

		// Example: a command built with (connection, flags, 0, uid, 3) has variant 4, so it
		// becomes new ImapStoreCommand(this, 3, 0, flags, uid).
		switch (variant)
		{
			case 1:
				command = new ImapStoreFlagsCommand(this, set, count, flags, uid);
				break;
			case 2:
				command = new ImapStoreFlagsCommand(this, startSet, endSet, count, flags, uid);
				break;
			case 3:
				command = new ImapStoreFlagsCommand(this, sets, count, flags, uid);
				break;
			case 4:
				command = new ImapStoreCommand(this, index, count, flags, uid);
				break;
			case 5:
				command = new ImapStoreCommand(this, startIndex, endIndex, count, flags, uid);
				break;
			case 6:
				command = new ImapStoreCommand(this, indexes, count, flags, uid);
				break;
			default:
				// Reached only if variant holds something other than 1 to 6, which no constructor
				// here sets.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", variant);
		}

		// storing the Deleted flag with count 0 marks the session as needing a flush
		if (count == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
		{
			// This is set before execute, so the session is already marked even if execute throws.
			getSession().setFlushRequired(true);
		}

		command.execute();
	}


	/**
	 * Flags, count and uid go unchanged to whichever store command run builds. A count of 0
	 * together with the Deleted flag also triggers the flush mark.
	 */
	private final ImapMessageFlags flags;
	private final int count;
	private final long uid;
	/**
	 * Fixed at construction, and it decides which selection fields run reads.
	 */
	private final int variant;

}
