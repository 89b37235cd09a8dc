/*
 * Builds an IMAP command line that applies message flags to a set of messages, and checks the
 * server's replies. Each constructor picks the target in its own way: one number, an explicit list
 * of numbers, or a start-end range. buildCommand writes the target, an optional parenthesized
 * modSeq clause, mode-specific text and then the flags. checkResponses throws on one kind of
 * response line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;

class ImapStoreCommand extends ImapCommand
{
	/**
	 * When not null, this list takes priority over the start and end numbers in buildCommand.
	 */
	private volatile Iterable<Integer> _sequenceNumbers;
	private volatile int _startNumber;
	private volatile int _endNumber;
	private final ImapMessageFlags flags;
	private final int storeMode;
	private final long modSeq;
	
	public ImapStoreCommand(NotifyingOperation operation, int startNumber, int storeMode, ImapMessageFlags flags, long modSeq)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
		_startNumber = startNumber;
		this.flags = flags;
		this.storeMode = storeMode;
		this.modSeq = modSeq;
	}
	
	public ImapStoreCommand(NotifyingOperation operation, Iterable<Integer> sequenceNumbers, int storeMode, ImapMessageFlags flags, long modSeq)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
		_sequenceNumbers = sequenceNumbers;
		this.flags = flags;
		this.storeMode = storeMode;
		this.modSeq = modSeq;
	}
	
	public ImapStoreCommand(NotifyingOperation operation, int startNumber, int endNumber, int storeMode, ImapMessageFlags flags, long modSeq)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
		_startNumber = startNumber;
		_endNumber = endNumber;
		this.flags = flags;
		this.storeMode = storeMode;
		this.modSeq = modSeq;
	}
	
	@Override
	public String buildCommand()
	{
		final TextBuilder commandText = new TextBuilder();
		final TextBuilder modSeqText = new TextBuilder();
		int count = 0;

		// specify the range or batch
		if (_sequenceNumbers != null)
		{
			// Numbers are joined with commas in iteration order, so [3,7,9] gives 3,7,9, and an
			// empty list writes nothing before the space.
			for (int value : _sequenceNumbers)
				commandText.append(count++ > 0 ? "," : "")
					.append(value);
		}
		else
		{
			// The single-number constructor leaves _endNumber at 0, so a positive start with no
			// end gives just the start, such as 5. Every other case, a start of 0 included, goes
			// through the two-argument format.
			if (_startNumber > 0 && _endNumber <= 0)
			{
				commandText.append(_startNumber);
			}
			else
				commandText.append(StringUtil.format(StringDecoder.decode(new byte[]{}), _startNumber, _endNumber));
		}

		commandText.append(" ");
		
		// isModSeqEnabled can return null, so it is checked before unboxing; a modSeq of 0 or less
		// leaves the clause out.
		if (this.getOperation().getOptions().isModSeqEnabled() != null &&
			this.getOperation().getOptions().isModSeqEnabled() &&
			this.modSeq > 0)
			modSeqText.append(StringDecoder.decode(new byte[]{}))
				.append(this.modSeq);

		if (modSeqText.getLength() > 0)
			commandText.append("(").append(modSeqText.toString()).append(") ");

		// set the command
		switch (storeMode) {
			case 0:
				commandText.append(StringDecoder.decode(new byte[]{}));
				break;
			case 1:
				commandText.append(StringDecoder.decode(new byte[]{}));
				break;
			case 2:
				commandText.append(StringDecoder.decode(new byte[]{}));
				break;
			// A storeMode other than 0, 1 or 2 throws ImapException, and no command text is
			// returned.
			default:
				throw new ImapException("Unexpected value is discovered: {0}", storeMode);
		}
		commandText.appendFormat(StringDecoder.decode(new byte[]{}), (Object)flags.toImapString());

		return commandText.toString();
	}
	
	@Override
	public void checkResponses()
	{
		for (ImapResponseLine response : this.getResponseLines())
		{
			switch (response.getIndex())
			{
				// Only a line whose index is 2 and size is 4 throws; all other lines are ignored.
				case 2:
					if (response.getSize() == 4)
					{
						throw new ImapException(response.getSize(), response.getLine());
					}
					break;

				default:
					break;
			}
		}
	}
}
