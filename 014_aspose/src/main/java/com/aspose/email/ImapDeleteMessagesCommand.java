/*
 * Marks messages as deleted on an IMAP server and, when asked, follows up with a list request.
 * Each of six modes picks how the target is given: one folder name, a parent and child folder
 * name, several folder names, one message index, an index range, or a list of indices. Every mode
 * has three constructors that differ only in what the base command is bound to: a connection, a
 * client or a parent command. start reads the mode fixed at construction and hands the work to
 * ImapStoreFlagsCommand2, with this command as the parent.
 */
package com.aspose.email;

class ImapDeleteMessagesCommand extends ImapCommandBase {
	/**
	 * Passed unchanged to every store-flags call, whatever the mode.
	 */
	private final long uniqueId;
	/**
	 * When true, start issues an ImapListRequest after setting the flag.
	 */
	private final boolean expunge;
	/**
	 * Selects which target fields start reads. Only the fields for that mode are set, and the rest
	 * keep their defaults.
	 */
	private final int mode;
	private String name;
	private String parentName;
	private String childName;
	private Iterable<String> names;
	private int index;
	private int startIndex;
	private int endIndex;
	private Iterable<Integer> indices;
	
	public ImapDeleteMessagesCommand(IConnection connection, String folderList, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), connection);
		name = folderList;
		mode = 1;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(EmailClient client, String folderName, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), client);
		name = folderName;
		mode = 1;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(AsyncCommand2 parentCommand, String folderName, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), parentCommand);
		name = folderName;
		mode = 1;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(IConnection connection, String folderName, String childName, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), connection);
		parentName = folderName;
		this.childName = childName;
		mode = 2;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(EmailClient client, String folderName, String childName, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), client);
		parentName = folderName;
		this.childName = childName;
		mode = 2;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(AsyncCommand2 parentCommand, String folderName, String childName, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), parentCommand);
		parentName = folderName;
		this.childName = childName;
		mode = 2;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	/**
	 * Mode 3 takes several folder names, and the store and list calls receive the whole
	 * collection.
	 */
	public ImapDeleteMessagesCommand(IConnection connection, Iterable<String> folderNames, long uniqueId, boolean expunge, boolean expunged) {
		super(zbpi.a(new byte[]{}), connection);
		names = folderNames;
		mode = 3;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(EmailClient client, Iterable<String> folderNames, long uniqueId, boolean expunge, boolean expunged) {
		super(zbpi.a(new byte[]{}), client);
		names = folderNames;
		mode = 3;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(AsyncCommand2 parentCommand, Iterable<String> folderNames, long uniqueId, boolean expunge, boolean expunged) {
		super(zbpi.a(new byte[]{}), parentCommand);
		names = folderNames;
		mode = 3;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
		
	}

	/**
	 * Mode 4 addresses one message by index. Modes 4 to 6 set no folder name, so start has no
	 * per-folder list request for them.
	 */
	public ImapDeleteMessagesCommand(IConnection connection, int index, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), connection);
		this.index = index;
		mode = 4;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(EmailClient client, int index, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), client);
		this.index = index;
		mode = 4;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(AsyncCommand2 parentCommand, int index, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), parentCommand);
		this.index = index;
		mode = 4;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	/**
	 * Mode 5 covers a range from startIndex to endIndex, and both are passed unchanged to
	 * ImapStoreFlagsCommand2.
	 */
	public ImapDeleteMessagesCommand(IConnection connection, int startIndex, int endIndex, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), connection);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		mode = 5;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(EmailClient client, int startIndex, int endIndex, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), client);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		mode = 5;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(AsyncCommand2 parentCommand, int startIndex, int endIndex, long uniqueId, boolean expunge) {
		super(zbpi.a(new byte[]{}), parentCommand);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		mode = 5;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	/**
	 * Mode 6 takes any set of indices, passed as a collection.
	 */
	public ImapDeleteMessagesCommand(IConnection connection, Iterable<Integer> indices, long uniqueId, boolean expunge, int expunged) {
		super(zbpi.a(new byte[]{}), connection);
		this.indices = indices;
		mode = 6;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(EmailClient client, Iterable<Integer> indices, long uniqueId, boolean expunge, int expunged) {
		super(zbpi.a(new byte[]{}), client);
		this.indices = indices;
		mode = 6;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesCommand(AsyncCommand2 parentCommand, Iterable<Integer> indices, long uniqueId, boolean expunge, int expunged) {
		super(zbpi.a(new byte[]{}), parentCommand);
		this.indices = indices;
		mode = 6;
		this.uniqueId = uniqueId;
		this.expunge = expunge;
	}

	@Override
	void start() {
		switch (mode) {
			case 1: {
				new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uniqueId, name).execute();
				if (expunge) {
					// isUidPlusSupported returns a Boolean that may be null, and null counts as
					// unsupported. Only a true result sends the folder-specific list request, then
					// returns before the generic one.
					if ((getConnection().isUidPlusSupported() != null) && getConnection().isUidPlusSupported()) {
						new ImapListRequest(this, name).execute();
						return;
					}
				}

				break;
			}
			case 2: {
				new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uniqueId, parentName, childName).execute();
				if (expunge) {
					if ((getConnection().isUidPlusSupported() != null) && getConnection().isUidPlusSupported()) {
						new ImapListRequest(this, parentName, childName).execute();
						return;
					}
				}

				break;
			}
			case 3: {
				new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uniqueId, names, true).execute();
				if (expunge) {
					if ((getConnection().isUidPlusSupported() != null) && getConnection().isUidPlusSupported()) {
						new ImapListRequest(this, names).execute();
						return;
					}
				}

				break;
			}
			// The index-based modes skip the support check and rely only on the generic list
			// request after the switch.
			case 4: {
				new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uniqueId, index).execute();
				break;
			}
			case 5: {
				new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uniqueId, startIndex, endIndex).execute();
				break;
			}
			case 6: {
				new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uniqueId, indices, 1).execute();
				break;
			}
			default:
				// Only reached if mode holds a value outside 1 to 6, which no constructor sets.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
		}

		// Reached for modes 4 to 6, and for modes 1 to 3 when support is absent or unknown. For
		// example, mode 1 with expunge on a connection reporting false ends here.
		if (expunge) {
			new ImapListRequest(this).execute();
		}
		
	}
}
