/*
 * Builds the argument text of an IMAP command that changes message flags, for a list of numbers, a
 * single number or a start-end range, and checks the server responses afterwards. The arguments
 * are the message set, a space, an optional parenthesized modifier with modSequence, a text chosen
 * by mode, and the flags from toImapString. The modifier is added only when the session reports
 * the conditional-store setting as true and modSequence is positive.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class StoreFlagsCommand extends ImapCommand {
	private final long modSequence;

	/**
	 * When numbers is non-null it takes precedence, and the range fields are ignored.
	 */
	private volatile Iterable<Integer> numbers;
	private volatile int rangeStart;
	private volatile int rangeEnd;
	private final ImapMessageFlags flags;
	private final int mode;

	public StoreFlagsCommand(AsyncCommand2 data, Iterable<Integer> uids, int mode, ImapMessageFlags flags, long modSequence) {
		super(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), data);
		this.numbers = uids;
		this.flags = flags;
		this.mode = mode;
		this.modSequence = modSequence;
	}

	/**
	 * Single-message form: rangeEnd stays 0, which buildArguments reads as one number.
	 */
	public StoreFlagsCommand(AsyncCommand2 data, int start, int mode, ImapMessageFlags flags, long modSequence) {
		super(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), data);
		this.rangeStart = start;
		this.flags = flags;
		this.mode = mode;
		this.modSequence = modSequence;
	}

	public StoreFlagsCommand(AsyncCommand2 data, int start, int end, int mode, ImapMessageFlags flags, long modSequence) {
		super(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), data);
		this.rangeStart = start;
		this.rangeEnd = end;
		this.flags = flags;
		this.mode = mode;
		this.modSequence = modSequence;
	}

	@Override
	public String buildArguments() {
		int i = 0;
		TextBuilder argBuilder = new TextBuilder();
		TextBuilder modifiersBuilder = new TextBuilder();

		if (this.numbers != null) {
			for (int number : this.numbers) {
				// Separates numbers with commas, so 3, 7, 9 gives 3,7,9. An empty list leaves only
				// the following space.
				argBuilder.append((i++ > 0) ? "," : "").append(number);
			}
		} else {
			// A positive start with no positive end means one message. Every other case, including
			// start 0, goes through the range format with start and end.
			if (this.rangeStart > 0 && this.rangeEnd <= 0) {
				// Set flags for single message
				argBuilder.append(this.rangeStart);
			} else {
				// Set flags for range
				argBuilder.append(StringHelper.format(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), new Object[] { this.rangeStart, this.rangeEnd }));
			}
		}

		argBuilder.append(" ");

		// getCondStoreEnabled can return null, so it is checked before being unboxed.
		if (this.getFolder().getSession().getCondStoreEnabled() != null && this.getFolder().getSession().getCondStoreEnabled() && this.modSequence > 0) {
			modifiersBuilder.append(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}))
				.append(this.modSequence);
		}

		if (modifiersBuilder.getLength() > 0) {
			argBuilder.append("(")
				.append(modifiersBuilder.toString())
				.append(") ");
		}

		switch (this.mode) {
		case 0:
			argBuilder.append(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));
			break;
		case 1:
			argBuilder.append(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));
			break;
		case 2:
			argBuilder.append(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));
			break;
		default:
			// Any mode other than 0, 1 or 2 stops the build with an ImapException.
			throw new ImapException("Unexpected value is discovered: {0}", this.mode);
		}

		argBuilder.appendFormat(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), new Object[] { this.flags.toImapString() });

		return argBuilder.toString();
	}

	@Override
	public void verifyDefault() {
		Iterable<ImapResponse> responses = this.getResponses();
		for (ImapResponse response : responses) {
			switch (response.getIndex()) {
			case 2:
				// Only responses with index 2 are examined, and one of size 4 becomes an
				// ImapException carrying its size and value.
				if (response.getSize() == 4)
				{
					throw new ImapException(response.getSize(), response.getValue());
				}

				break;
			default:
				break;
			}
		}
	}
}
