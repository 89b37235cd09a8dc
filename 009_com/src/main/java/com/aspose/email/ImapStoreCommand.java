/*
 * Builds the text of a flag-store command for one message, a range or an explicit set, and fails
 * on error responses. Each constructor fills only the addressing fields it needs. getCommandText
 * picks the form from which fields are set: a non-null sequenceSet wins, then a single positive
 * start, then a start/end range. The text continues with an optional unchanged-since option, a
 * keyword chosen by storeMode and the flags string.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;

/**
 * Represents IMAP command STORE.
 */
class ImapStoreCommand extends ImapCommand
{
	private final ImapMessageFlags flags;
	private final int storeMode;
	private final long unchangedSince;

	private volatile int startSequence;
	private volatile int endSequence;
	private volatile Iterable<Integer> sequenceSet;

	public ImapStoreCommand(EventedCommand folder, Iterable<Integer> sequenceSet, int storeMode, ImapMessageFlags flags, long unchangedSince)
	{
		super(EncodedStrings.decode(new byte[]{}), folder);
		this.sequenceSet = sequenceSet;
		this.flags = flags;
		this.storeMode = storeMode;
		this.unchangedSince = unchangedSince;
	}

	public ImapStoreCommand(EventedCommand folder, int sequenceNumber, int storeMode, ImapMessageFlags flags, long unchangedSince)
	{
		super(EncodedStrings.decode(new byte[]{}), folder);
		this.startSequence = sequenceNumber;
		this.flags = flags;
		this.storeMode = storeMode;
		this.unchangedSince = unchangedSince;
	}

	public ImapStoreCommand(EventedCommand folder, int startSequence, int endSequence, int storeMode, ImapMessageFlags flags, long unchangedSince)
	{
		super(EncodedStrings.decode(new byte[]{}), folder);
		this.startSequence = startSequence;
		this.endSequence = endSequence;
		this.flags = flags;
		this.storeMode = storeMode;
		this.unchangedSince = unchangedSince;
	}

	@Override public String getCommandText()
	{
		TextBuffer command = new TextBuffer(), 
				options = new TextBuffer();

		int i = 0;

		if (this.sequenceSet != null)
		{
			for (int j : this.sequenceSet)
			{
                // Joins the numbers with commas: a set of 3, 5 and 8 gives "3,5,8".
                command.append(i++ > 0 ? "," : "").appendInt(j);
			}
		}
		else if (this.startSequence > 0 && this.endSequence <= 0)
		{
			command.appendInt(this.startSequence);
		}
		else
		{
			// Reached when a range constructor set endSequence above 0, or when startSequence is
			// not positive. Both bounds go into the formatted pair.
			command.append(InternalStrings.format(EncodedStrings.decode(new byte[]{}), new Object[] { this.startSequence, this.endSequence }));
		}

		command.append(" ");

		// The option is added only when the capability is known and true and unchangedSince is
		// positive. A value of 0 leaves the command without the parenthesized option group.
		if (this.getFolder().getCapabilities().getCondStoreSupported() != null && this.getFolder().getCapabilities().getCondStoreSupported() && this.unchangedSince > 0)
		{
			options.append(EncodedStrings.decode(new byte[]{})).appendLong(this.unchangedSince);
		}

		if (options.size() > 0)
		{
			command.append("(").append(options.toString()).append(") ");
		}

		// storeMode must be 0, 1 or 2, and each selects its own keyword. Any other value throws
		// ImapException before the flags are written.
		switch (this.storeMode)
		{
			case 0:
			    command.append(EncodedStrings.decode(new byte[]{}));
				break;
			case 1:
			    command.append(EncodedStrings.decode(new byte[]{}));
				break;
			case 2:
			    command.append(EncodedStrings.decode(new byte[]{}));
				break;
			default:
				throw new ImapException("Unexpected value is discovered: {0}", this.storeMode);
		}

		command.appendFormat(EncodedStrings.decode(new byte[]{}), this.flags.toImapString());
		return command.toString();
	}

	@Override public void processResponse()
	{
		// Only type-2 responses with status 4 raise an error; all other responses are ignored.
		for (ImapResponse response : this.getResponses())
		{
			switch (response.getType())
			{
				case 2:
					if (response.getStatus() == 4)
					{
						throw new ImapException(response.getStatus(), response.getText());
					}

					break;
			}
		}
	}
}
