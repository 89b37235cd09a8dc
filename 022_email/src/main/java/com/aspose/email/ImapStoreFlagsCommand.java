package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

class ImapStoreFlagsCommand extends EnumBasedHeader {

	private final ImapMessageFlags flags;
	private final int operation;
	private final long size;
	private volatile Iterable<String> uids;
	private volatile String sequence;
	private volatile String sequenceEnd;

	/**
	* Constructs command with flags setting based on message
	* <p>numbers.
	* 
	* 
	* @param uids Message uid list to filter or sequence of uids
	* @param filterMode Filter mode.
	* @param flags Flag set to apply.
	*/
	public ImapStoreFlagsCommand(NotifyingOperation operation, Iterable<String> uids, int filterMode, ImapMessageFlags flags, long size) {
		super(operation, 2);
		this.uids = uids;
		this.flags = flags;
		this.operation = filterMode;
		this.size = size;
	}

	/**
	* Constructs command with flags setting based on message
	* <p>numbers.
	* 
	* 
	* @param sequence Message uid list to filter or sequence of uids
	* @param filterMode Filter mode.
	* @param flags Flag set to apply.
	*/
	public ImapStoreFlagsCommand(NotifyingOperation operation, String sequence, int filterMode, ImapMessageFlags flags, long size) {
		super(operation, 2);
		this.sequence = sequence;
		this.flags = flags;
		this.operation = filterMode;
		this.size = size;
	}

	/**
	* Constructs command with flags setting based on sequence.
	* 
	* 
	* @param sequence Sequence start
	* @param sequenceEnd Sequence end
	* @param filterMode Filter mode.
	* @param flags Flag set to apply.
	*/
	public ImapStoreFlagsCommand(NotifyingOperation operation, String sequence, String sequenceEnd, int filterMode, ImapMessageFlags flags, long size) {
		super(operation, 2);
		this.sequence = sequence;
		this.sequenceEnd = sequenceEnd;
		this.flags = flags;
		this.operation = filterMode;
		this.size = size;
	}

	@Override
	public String toCommandString() {
		TextBuilder result = new TextBuilder();
		TextBuilder modifiers = new TextBuilder();

		if (uids != null) {
			String set = "";
			for (String uid : uids) {
				if (set.length() > 0) {
					set += ",";
				}

				set += uid;
			}

			result.append(set);
		} else {
			if ((sequence != null) && (sequenceEnd == null)) {
				result.append(sequence);
			} else {
				result.append(StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { sequence, sequenceEnd }));
			}
		}

		result.append(" ");

		if ((getSession().getServerInfo().getExtensionEnabled() != null) && getSession().getServerInfo().getExtensionEnabled() && (size > 0)) {
			modifiers.append(ByteStringDecoder.decode(new byte[] {})).append(size);
		}

		if ((modifiers.getLength() > 0)) {
			result.append("(").append(modifiers.toString()).append(") ");
		}

		// Determine filter mode
		switch (operation) {
			case 0:
				result.append(ByteStringDecoder.decode(new byte[] {}));
				break;
			case 1:
				result.append(ByteStringDecoder.decode(new byte[] {}));
				break;
			case 2:
				result.append(ByteStringDecoder.decode(new byte[] {}));
				break;
			default:
				throw new ImapException(StringUtil.format("Unexpected value is discovered: {0}", new Object[] { EnumExtensions.toString(FlagStoreMode.class, operation) }));
		}

		// Concatenate flags list to command string
		result.appendFormat(ByteStringDecoder.decode(new byte[] {}), new Object[] { flags.toImapString() });

		return result.toString();
	}
}
