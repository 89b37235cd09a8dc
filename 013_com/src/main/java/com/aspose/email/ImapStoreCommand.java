/*
 * Collects the arguments for an IMAP store-flags operation and, when start runs, passes them to
 * one of two lower-level command classes. There are six constructor shapes, and each comes in
 * three forms whose first argument goes to the base class: an IConnection, an EmailClient or a
 * CompletableRequest. Each shape records its own arguments and a fixed mode from 1 to 6. start
 * switches on that mode to build ImapStoreFlagsCommand2 for the string-based modes 1 to 3 or
 * ImapStoreFlagsCommand for the integer-based modes 4 to 6. It passes this command as the owner
 * and then executes it.
 */
package com.aspose.email;

class ImapStoreCommand extends ImapCommandBase
{
	/**
	 * flags, sequence and uid are set by every constructor and forwarded unchanged to whichever
	 * command start builds.
	 */
	private final ImapMessageFlags flags;
	private final int sequence;
	private final long uid;
	// Selects which store command start() builds
	private final int mode;
	/**
	 * A constructor assigns only the fields of its own mode. The rest keep their Java defaults of
	 * null or 0, and start never reads them for another mode.
	 */
	private String text;
	private String firstValue;
	private String secondValue;
	private Iterable<String> values;
	private int number;
	private int rangeStart;
	private int rangeEnd;
	private Iterable<Integer> numbers;

	/**
	 * Mode 1 takes a single text argument, which goes to ImapStoreFlagsCommand2 together with
	 * flags, sequence and uid.
	 */
	public ImapStoreCommand(IConnection connection, ImapMessageFlags flags, int sequence, long uid, String text)
	{
		super(zbpb.a(new byte[]{}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.text = text;
		this.mode = 1;
	}

	public ImapStoreCommand(EmailClient client, ImapMessageFlags flags, int sequence, long uid, String text)
	{
		super(zbpb.a(new byte[]{}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.text = text;
		this.mode = 1;
	}

	public ImapStoreCommand(CompletableRequest completableRequest, ImapMessageFlags flags, int sequence, long uid, String text)
	{
		super(zbpb.a(new byte[]{}), completableRequest);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.text = text;
		this.mode = 1;
	}

	/**
	 * Mode 2 takes two strings, which are passed to ImapStoreFlagsCommand2 in the same order.
	 */
	public ImapStoreCommand(IConnection connection, ImapMessageFlags flags, int sequence, long uid, String firstValue, String secondValue)
	{
		super(zbpb.a(new byte[]{}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.mode = 2;
	}

	public ImapStoreCommand(EmailClient client, ImapMessageFlags flags, int sequence, long uid, String firstValue, String secondValue)
	{
		super(zbpb.a(new byte[]{}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.mode = 2;
	}

	public ImapStoreCommand(CompletableRequest completableRequest, ImapMessageFlags flags, int sequence, long uid, String firstValue, String secondValue)
	{
		super(zbpb.a(new byte[]{}), completableRequest);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.mode = 2;
	}

	/**
	 * Mode 3 takes a sequence of strings. The boolean is not read; it keeps this signature
	 * distinct from mode 6, because Iterable<String> and Iterable<Integer> both erase to Iterable.
	 */
	public ImapStoreCommand(IConnection connection, ImapMessageFlags flags, int sequence, long uid, Iterable<String> values, boolean arrayFlag)
	{
		super(zbpb.a(new byte[]{}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.values = values;
		this.mode = 3;
	}

	public ImapStoreCommand(EmailClient client, ImapMessageFlags flags, int sequence, long uid, Iterable<String> values, boolean arrayFlag)
	{
		super(zbpb.a(new byte[]{}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.values = values;
		this.mode = 3;
	}

	public ImapStoreCommand(CompletableRequest completableRequest, ImapMessageFlags flags, int sequence, long uid, Iterable<String> values, boolean arrayFlag)
	{
		super(zbpb.a(new byte[]{}), completableRequest);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.values = values;
		this.mode = 3;
	}

	/**
	 * Mode 4 takes a single integer, which is forwarded to ImapStoreFlagsCommand.
	 */
	public ImapStoreCommand(IConnection connection, ImapMessageFlags flags, int sequence, long uid, int number)
	{
		super(zbpb.a(new byte[]{}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.number = number;
		this.mode = 4;
	}

	public ImapStoreCommand(EmailClient client, ImapMessageFlags flags, int sequence, long uid, int number)
	{
		super(zbpb.a(new byte[]{}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.number = number;
		this.mode = 4;
	}

	public ImapStoreCommand(CompletableRequest completableRequest, ImapMessageFlags flags, int sequence, long uid, int number)
	{
		super(zbpb.a(new byte[]{}), completableRequest);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.number = number;
		this.mode = 4;
	}

	/**
	 * Mode 5 takes a start and an end integer, passed in that order to ImapStoreFlagsCommand.
	 */
	public ImapStoreCommand(IConnection connection, ImapMessageFlags flags, int sequence, long uid, int rangeStart, int rangeEnd)
	{
		super(zbpb.a(new byte[]{}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.mode = 5;
	}

	public ImapStoreCommand(EmailClient client, ImapMessageFlags flags, int sequence, long uid, int rangeStart, int rangeEnd)
	{
		super(zbpb.a(new byte[]{}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.mode = 5;
	}

	public ImapStoreCommand(CompletableRequest completableRequest, ImapMessageFlags flags, int sequence, long uid, int rangeStart, int rangeEnd)
	{
		super(zbpb.a(new byte[]{}), completableRequest);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.mode = 5;
	}

	/**
	 * Mode 6 takes a sequence of integers. The int parameter is not read; like the boolean in mode
	 * 3, it separates this overload from the mode 3 one after erasure.
	 */
	public ImapStoreCommand(IConnection connection, ImapMessageFlags flags, int sequence, long uid, Iterable<Integer> numbers, int unused)
	{
		super(zbpb.a(new byte[]{}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.numbers = numbers;
		this.mode = 6;
	}

	public ImapStoreCommand(EmailClient client, ImapMessageFlags flags, int sequence, long uid, Iterable<Integer> numbers, int unused)
	{
		super(zbpb.a(new byte[]{}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.numbers = numbers;
		this.mode = 6;
	}

	public ImapStoreCommand(CompletableRequest completableRequest, ImapMessageFlags flags, int sequence, long uid, Iterable<Integer> numbers, int unused)
	{
		super(zbpb.a(new byte[]{}), completableRequest);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.numbers = numbers;
		this.mode = 6;
	}

	/**
	 * Builds the command for the stored mode and runs it. For example, the constructor call
	 * (connection, F, 0, 7, 10, 20) gives mode 5, so start creates ImapStoreFlagsCommand(this, 10,
	 * 20, 0, F, 7).
	 */
	@Override
	void start()
	{
		ImapCommand command = null;

		switch (mode)
		{
			case 1:
				command = new ImapStoreFlagsCommand2(this, text, sequence, flags, uid);
				break;

			case 2:
				command = new ImapStoreFlagsCommand2(this, firstValue, secondValue, sequence, flags, uid);
				break;

			case 3:
				command = new ImapStoreFlagsCommand2(this, values, sequence, flags, uid);
				break;

			case 4:
				command = new ImapStoreFlagsCommand(this, number, sequence, flags, uid);
				break;

			case 5:
				command = new ImapStoreFlagsCommand(this, rangeStart, rangeEnd, sequence, flags, uid);
				break;

			case 6:
				command = new ImapStoreFlagsCommand(this, numbers, sequence, flags, uid);
				break;

			// Every shown constructor sets mode to a value from 1 to 6, so this branch is reached
			// only if a mode exists that has no case here.
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
		}

		// When sequence is 0 and flags equal the Deleted flag, the session is marked as having
		// deleted messages. The mark is set before execute, so it is already in place while the
		// command runs.
		if (sequence == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
		{
			getSession().setDeletedMarked(true);
		}

		command.execute();
	}
}
