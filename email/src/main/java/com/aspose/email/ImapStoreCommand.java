/*
 * Builds the text of an IMAP command over message numbers and checks the server's replies to it.
 * The constructors fix the selection as a list, one number, or a start and end pair. buildCommand
 * writes that selection, then a parenthesized modifier only when the session reports mod-sequence
 * support and changedSinceModSeq is positive, then a fixed string chosen by storeAction (0, 1 or
 * 2), and last the flags' command string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class ImapStoreCommand extends ImapCommand
{
	/**
	 * Zero or less leaves the modifier out of the command.
	 */
	private final long changedSinceModSeq;

	private final ImapMessageFlags flags;

	/**
	 * When set, this list wins over startSequence and endSequence, which then stay 0.
	 */
	private volatile Iterable<Integer> sequenceSet;

	private volatile int endSequence;

	private volatile int startSequence;

	private final int storeAction;

	public ImapStoreCommand(CompletableImapOperation operation, Iterable<Integer> sequenceSet, int storeMode, ImapMessageFlags flags, long changedSinceModSeq)
	{
		super(zblm.a(new byte[]{}), operation);
		this.sequenceSet = sequenceSet;
		this.flags = flags;
		this.storeAction = storeMode;
		this.changedSinceModSeq = changedSinceModSeq;
	}

	public ImapStoreCommand(CompletableImapOperation operation, int sequenceIndex, int storeMode, ImapMessageFlags flags, long changedSinceModSeq)
	{
		super(zblm.a(new byte[]{}), operation);
		this.startSequence = sequenceIndex;
		this.flags = flags;
		this.storeAction = storeMode;
		this.changedSinceModSeq = changedSinceModSeq;
	}

	public ImapStoreCommand(CompletableImapOperation operation, int startSequenceIndex, int endSequenceIndex, int storeMode, ImapMessageFlags flags, long changedSinceModSeq)
	{
		super(zblm.a(new byte[]{}), operation);
		this.startSequence = startSequenceIndex;
		this.endSequence = endSequenceIndex;
		this.flags = flags;
		this.storeAction = storeMode;
		this.changedSinceModSeq = changedSinceModSeq;
	}

	@Override
	public String buildCommand()
	{
		TextBuilder header = new TextBuilder();
		TextBuilder builder = new TextBuilder();
		int i = 0;

		if (sequenceSet != null)
		{
			for (int number : sequenceSet)
			{
				// The post-increment puts no comma before the first number, so 3, 7, 9 gives
				// "3,7,9"; an empty list writes nothing before the space.
				header.append(i++ > 0 ? "," : "").appendInt(number);
			}
		}
		else
		{
			// Start 5 with end 0 writes "5"; any other pair, including a start of 0 or less, goes
			// through the two-value format.
			if (startSequence > 0 && endSequence <= 0)
			{
				header.appendInt(startSequence);
			}
			else
			{
				header.append(StringHelper.format(zblm.a(new byte[]{}), new Object[]{startSequence, endSequence}));
			}
		}

		header.append(" ");
		
		// The Boolean capability is checked for null before unboxing, so an unknown capability
		// counts as unsupported.
		if (getSession().getServerInfo().getModSeqSupported() != null && getSession().getServerInfo().getModSeqSupported() && changedSinceModSeq > 0)
		{
			builder.append(zblm.a(new byte[]{})).append(changedSinceModSeq);
		}

		if (builder.length() > 0)
		{
			header.append("(").append(builder.toString()).append(") ");
		}

		switch (this.storeAction)
		{
		case 0:
			header.append(zblm.a(new byte[]{}));
			break;
		case 1:
			header.append(zblm.a(new byte[]{}));
			break;
		case 2:
			header.append(zblm.a(new byte[]{}));
			break;
		default:
			throw new ImapException("Unexpected value is discovered: {0}", this.storeAction);
		}

		header.appendFormat(zblm.a(new byte[]{}), new Object[]{flags.toCommandString()});
		
		return header.toString();
	}

	@Override
	public void checkResponses()
	{
		// only a response of kind 2 carrying code 4 is treated as a failure
		for (ImapResponse response : this.getResponses())
		{
			switch (response.getOffset())
			{
			case 2:
				if (response.getIndex() == 4)
				{
					// The first matching response throws with its code and text, so later
					// responses go unchecked.
					throw new ImapException(response.getIndex(), response.getText());
				}
				break;

			default:
				break;
			}
		}
	}
}
