/*
 * Transfers messages into folder, selected in one of six ways. Each constructor pair records a
 * mode from 1 to 6 and fills only the fields that form uses. When the server reports move support,
 * execute builds one protocol command and stores its parsed result: UidRangeCommand for modes 1 to
 * 3, MessageRangeCommand for 4 to 6. Otherwise it runs a copy task, stores the copy's result, and
 * then runs a delete operation over the same selection.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;

class MessageFetchCommand extends CompositeImapCommand
{
	/**
	 * Mode 1: a single query string selects the messages; it is kept in the folderName field.
	 */
	public MessageFetchCommand(IConnection connection, String folder, String query, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 1;
		this.folder = folder;
		this.folderName = query;
		this.useUid = isUid;
	}

	public MessageFetchCommand(EmailClient client, String folder, String query, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 1;
		this.folder = folder;
		this.folderName = query;
		this.useUid = isUid;
	}

	/**
	 * Mode 2: a start/end pair given as strings.
	 */
	public MessageFetchCommand(IConnection connection, String folder, String start, String end, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 2;
		this.folder = folder;
		this.from = start;
		this.to = end;
		this.useUid = isUid;
	}

	public MessageFetchCommand(EmailClient client, String folder, String start, String end, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 2;
		this.folder = folder;
		this.from = start;
		this.to = end;
		this.useUid = isUid;
	}

	/**
	 * Mode 3: an iterable of message UIDs.
	 */
	public MessageFetchCommand(IConnection connection, String folder, Iterable messageUids, boolean isUid, boolean isUniqueIds)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 3;
		this.folder = folder;
		this.uidSet = messageUids;
		this.useUid = isUid;
	}

	public MessageFetchCommand(EmailClient client, String folder, Iterable messageUids, boolean isUid, boolean isUniqueIds)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 3;
		this.folder = folder;
		this.uidSet = messageUids;
		this.useUid = isUid;
	}

	public MessageFetchCommand(CompletableCommand parent, String folder, Iterable messageUids, boolean isUid, boolean isUniqueIds)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		mode = 3;
		this.folder = folder;
		this.uidSet = messageUids;
		this.useUid = isUid;
	}

	/**
	 * Mode 4: one message index.
	 */
	public MessageFetchCommand(IConnection connection, String folder, int index, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 4;
		this.folder = folder;
		this.sequence = index;
		this.useUid = isUid;
	}

	public MessageFetchCommand(EmailClient client, String folder, int index, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 4;
		this.folder = folder;
		this.sequence = index;
		this.useUid = isUid;
	}

	/**
	 * Mode 5: an inclusive-looking start/end pair of int indexes passed on unchanged.
	 */
	public MessageFetchCommand(IConnection connection, String folder, int start, int end, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 5;
		this.folder = folder;
		this.startIndex = start;
		this.endIndex = end;
		this.useUid = isUid;
	}

	public MessageFetchCommand(EmailClient client, String folder, int start, int end, boolean isUid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 5;
		this.folder = folder;
		this.startIndex = start;
		this.endIndex = end;
		this.useUid = isUid;
	}

	/**
	 * Mode 6: an iterable of sequence numbers; the trailing int makes this signature differ from
	 * the mode 3 constructor with the same leading parameter types.
	 */
	public MessageFetchCommand(IConnection connection, String folder, Iterable sequences, boolean isUid, int notUsed)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 6;
		this.folder = folder;
		this.idSet = sequences;
		this.useUid = isUid;
	}

	public MessageFetchCommand(EmailClient client, String folder, Iterable sequences, boolean isUid, int notUsed)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 6;
		this.folder = folder;
		this.idSet = sequences;
		this.useUid = isUid;
	}

	@Override
	void execute()
	{
		CompletableCommand copyMessages;
		CompletableCommand delMsgs;

		// supportsMove returns a Boolean, so it is null-checked before unboxing; both null and
		// false take the copy-then-delete path below.
		if ((getServerInfo()).supportsMove() != null && (getServerInfo()).supportsMove())
		{
			ImapProtocolCommand cmd;

			switch (mode)
			{
			case 1:
			{
				cmd = new UidRangeCommand(this, this.folderName, folder);
				break;
			}
			case 2:
			{
				cmd = new UidRangeCommand(this, from, to, folder);
				break;
			}
			case 3:
			{
				cmd = new UidRangeCommand(this, uidSet, folder);
				break;
			}
			case 4:
			{
				cmd = new MessageRangeCommand(this, sequence, folder);
				break;
			}
			case 5:
			{
				cmd = new MessageRangeCommand(this, startIndex, endIndex, folder);
				break;
			}
			case 6:
			{
				cmd = new MessageRangeCommand(this, idSet, folder);
				break;
			}
			default:
				// Every constructor sets mode to a value from 1 to 6, and mode is final, so this
				// branch only guards against a new constructor forgetting to do so.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
			}

			cmd.run();

			// asType yields null when cmd is not a MessageRangeCommand, so modes 1 to 3 fall
			// through to the UidRangeCommand cast.
			MessageRangeCommand temp = (MessageRangeCommand) TypeCast.asType(cmd, MessageRangeCommand.class);
			setCommandResult(temp != null ? temp.getResult() : ((UidRangeCommand)cmd).getResult());

			// Returning here keeps the copy and delete steps from running after a server-side
			// move.
			return;
		}

		switch (mode)
		{
		case 1:
		{
			// The copy and delete commands must select the same messages; the delete also receives
			// useUid, which the move path never uses.
			copyMessages = new CopyMessagesTask(this, folder, this.folderName);
			delMsgs = new DeleteMessagesAsyncOperation(this, this.folderName, 0L, useUid);
			break;
		}
		case 2:
		{
			copyMessages = new CopyMessagesTask(this, folder, from, to);
			delMsgs = new DeleteMessagesAsyncOperation(this, from, to, 0L, useUid);
			break;
		}
		case 3:
		{
			copyMessages = new CopyMessagesTask(this, folder, uidSet, true);
			delMsgs = new DeleteMessagesAsyncOperation(this, uidSet, 0L, useUid, true);
			break;
		}
		case 4:
		{
			copyMessages = new CopyMessagesTask(this, folder, sequence);
			delMsgs = new DeleteMessagesAsyncOperation(this, sequence, 0L, useUid);
			break;
		}
		case 5:
		{
			copyMessages = new CopyMessagesTask(this, folder, startIndex, endIndex);
			delMsgs = new DeleteMessagesAsyncOperation(this, startIndex, endIndex, 0L, useUid);
			break;
		}
		case 6:
		{
			copyMessages = new CopyMessagesTask(this, folder, idSet, 1);
			delMsgs = new DeleteMessagesAsyncOperation(this, idSet, 0L, useUid, 1);
			break;
		}
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
		}

		// The copy runs and its result is stored before the delete. If the copy throws, the delete
		// is never reached and the source messages stay in place.
		copyMessages.run();
		setCommandResult(copyMessages.getCommandResult());
		delMsgs.run();
	}

	private final int mode;

	/**
	 * In mode 1 this holds the query string, not a folder name.
	 */
	private String folderName;
	private String from;
	private String to;
	private Iterable uidSet;
	private int sequence;
	private int startIndex;
	private int endIndex;
	private Iterable idSet;

	/**
	 * The folder the messages are transferred to.
	 */
	private final String folder;

	/**
	 * Read only by the delete operations in the copy-then-delete path.
	 */
	private final boolean useUid;
}
