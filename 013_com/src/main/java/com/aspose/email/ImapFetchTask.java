/*
 * Holds one message-flag store request and turns it into an IMAP command when executed. Each
 * constructor stores the shared flags, store action and changedSince value plus one way of
 * addressing messages, and sets kind to a number from 1 to 6 that records which addressing form
 * was given; the connection, client or session argument goes only to the base class. execute()
 * switches on kind to build the matching command, first marking the context when deleted flags are
 * being set, and then runs it. Addressing fields that do not belong to the chosen kind stay null
 * or zero and are never read.
 */
package com.aspose.email;

class ImapFetchTask extends ClientTask
{
	/**
	 * Flags to store; execute() also compares them with the deleted flags.
	 */
	private final ImapMessageFlags flags;
	/**
	 * Action code passed to every command; the value 0 together with the deleted flags marks the
	 * context in execute().
	 */
	private final int storeAction;
	/**
	 * Passed unchanged to the command for every kind.
	 */
	private final long changedSince;
	/**
	 * Addressing form: 1 uid string, 2 sequence string pair, 3 string list, 4 single int, 5 int
	 * range, 6 integer set; final, so it cannot change after construction.
	 */
	private final int kind;

	/**
	 * Used only when kind is 1.
	 */
	private String uids;
	/**
	 * sequence and sequenceEnd are used only when kind is 2.
	 */
	private String sequence;
	private String sequenceEnd;
	/**
	 * Used only when kind is 3.
	 */
	private Iterable<String> uidList;
	/**
	 * Used only when kind is 4.
	 */
	private int sequenceNumber;
	/**
	 * startSeq and endSeq are used only when kind is 5.
	 */
	private int startSeq;
	private int endSeq;
	/**
	 * Used only when kind is 6.
	 */
	private Iterable<Integer> uidSet;

	/**
	 * The three constructors of each addressing form differ only in the object handed to the base
	 * class: a connection, a client or a session.
	 */
	public ImapFetchTask(IConnection connection, ImapMessageFlags flags, int storeAction,
			long changedSince, String uids)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uids = uids;
		kind = 1;
	}

	public ImapFetchTask(EmailClient client, ImapMessageFlags flags, int storeAction,
			long changedSince, String uids)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uids = uids;
		kind = 1;
	}

	public ImapFetchTask(ImapSession session, ImapMessageFlags flags, int storeAction,
			long changedSince, String uids)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uids = uids;
		kind = 1;
	}

	public ImapFetchTask(IConnection connection, ImapMessageFlags flags, int storeAction,
			long changedSince, String sequence, String sequenceEnd)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.sequence = sequence;
		this.sequenceEnd = sequenceEnd;
		this.kind = 2;
	}

	public ImapFetchTask(EmailClient client, ImapMessageFlags flags, int storeAction,
			long changedSince, String sequence, String sequenceEnd)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.sequence = sequence;
		this.sequenceEnd = sequenceEnd;
		this.kind = 2;
	}

	public ImapFetchTask(ImapSession session, ImapMessageFlags flags, int storeAction,
			long changedSince, String sequence, String sequenceEnd)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.sequence = sequence;
		this.sequenceEnd = sequenceEnd;
		this.kind = 2;
	}

	/**
	 * The boolean parameter is not stored; it makes this signature differ from the
	 * Iterable<Integer> overloads, since both Iterable parameter types erase to the same type.
	 */
	public ImapFetchTask(IConnection connection, ImapMessageFlags flags, int storeAction,
			long changedSince, Iterable<String> uidList, boolean overloadMarker)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uidList = uidList;
		this.kind = 3;
	}

	public ImapFetchTask(EmailClient client, ImapMessageFlags flags, int storeAction,
			long changedSince, Iterable<String> uidList, boolean overloadMarker)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uidList = uidList;
		this.kind = 3;
	}

	public ImapFetchTask(ImapSession session, ImapMessageFlags flags, int storeAction,
			long changedSince, Iterable<String> uidList, boolean overloadMarker)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uidList = uidList;
		this.kind = 3;
	}

	/**
	 * Kind 4 addresses one message by number, while kind 5 further down takes a start and end
	 * pair.
	 */
	public ImapFetchTask(IConnection connection, ImapMessageFlags flags, int storeAction,
			long changedSince, int sequenceNumber)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.sequenceNumber = sequenceNumber;
		this.kind = 4;
	}

	public ImapFetchTask(EmailClient client, ImapMessageFlags flags, int storeAction,
			long changedSince, int sequenceNumber)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.sequenceNumber = sequenceNumber;
		this.kind = 4;
	}

	public ImapFetchTask(ImapSession session, ImapMessageFlags flags, int storeAction,
			long changedSince, int sequenceNumber)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.sequenceNumber = sequenceNumber;
		this.kind = 4;
	}

	public ImapFetchTask(IConnection connection, ImapMessageFlags flags, int storeAction,
			long changedSince, int startSeq, int endSeq)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.startSeq = startSeq;
		this.endSeq = endSeq;
		this.kind = 5;
	}

	public ImapFetchTask(EmailClient client, ImapMessageFlags flags, int storeAction,
			long changedSince, int startSeq, int endSeq)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.startSeq = startSeq;
		this.endSeq = endSeq;
		this.kind = 5;
	}

	public ImapFetchTask(ImapSession session, ImapMessageFlags flags, int storeAction,
			long changedSince, int startSeq, int endSeq)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.startSeq = startSeq;
		this.endSeq = endSeq;
		this.kind = 5;
	}

	/**
	 * The int parameter only sets this overload apart from the Iterable<String> ones, which take a
	 * boolean in that position.
	 */
	public ImapFetchTask(IConnection connection, ImapMessageFlags flags, int storeAction,
			long changedSince, Iterable<Integer> uidSet, int overloadMarker)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uidSet = uidSet;
		this.kind = 6;
	}

	public ImapFetchTask(EmailClient client, ImapMessageFlags flags, int storeAction,
			long changedSince, Iterable<Integer> uidSet, int overloadMarker)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uidSet = uidSet;
		this.kind = 6;
	}

	public ImapFetchTask(ImapSession session, ImapMessageFlags flags, int storeAction,
			long changedSince, Iterable<Integer> uidSet, int overloadMarker)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		this.flags = flags;
		this.storeAction = storeAction;
		this.changedSince = changedSince;
		this.uidSet = uidSet;
		this.kind = 6;
	}

	@Override
	void execute()
	{
		ImapCommand command;

		// Kinds 1 to 3 build an ImapStoreCommand2 from string or string-list addressing; kinds 4
		// to 6 build an ImapStoreCommand from int or Integer addressing.
		switch (kind)
		{
			case 1:
				command = new ImapStoreCommand2(this, uids, storeAction, flags, changedSince);
				break;
			case 2:
				command = new ImapStoreCommand2(this, sequence, sequenceEnd, storeAction, flags,
						changedSince);
				break;
			case 3:
				command = new ImapStoreCommand2(this, uidList, storeAction, flags, changedSince);
				break;
			case 4:
				command = new ImapStoreCommand(this, sequenceNumber, storeAction, flags, changedSince);
				break;
			case 5:
				command = new ImapStoreCommand(this, startSeq, endSeq, storeAction, flags, changedSince);
				break;
			case 6:
				command = new ImapStoreCommand(this, uidSet, storeAction, flags, changedSince);
				break;
			// Not reached through the shown constructors, since each one sets kind to a value from
			// 1 to 6.
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
		}

		// Done before run(), so the context records deleted messages even if the command then
		// throws.
		if (storeAction == 0)
		{
			if (ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
			{
				getContext().setHasDeletedMessages(true);
			}
		}

		command.run();
	}
}
