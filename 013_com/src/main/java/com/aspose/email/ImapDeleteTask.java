/*
 * Marks messages as deleted on an IMAP server and, when asked, expunges them. Each group of three
 * constructors records one kind of target, along with a uid and the expunge flag, and passes a
 * connection, client or request to the base command: kind 1 is one folder, 2 a source and target
 * folder pair, 3 several folder names, 4 one index, 5 a start index with a count, and 6 a list of
 * indexes. startCore issues one ImapStoreFlagsCommand with the deleted flag for that kind, and
 * then an expunge.
 */
package com.aspose.email;

class ImapDeleteTask extends ImapCommandBase2
 {
	private final long uid;

	private final boolean expunge;

	/**
	 * Picks the branch that startCore takes; only the values 1 through 6 are handled, and any
	 * other value throws.
	 */
	private final int kind;

	/**
	 * Only the fields for the current kind are set, and the rest keep null or 0.
	 */
	private String folderName;

	private String sourceName;

	private String targetName;

	private Iterable<String> names;

	private int index;

	private int startIndex;

	private int count;

	private Iterable<Integer> indexes;


	/**
	 * Kind 1: a single folder name. The constructors of each group differ only in what they hand
	 * to the base command.
	 */
	public ImapDeleteTask(IConnection connection, String folderName, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.folderName = folderName;
		this.kind = 1;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(EmailClient client, String folderName, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.folderName = folderName;
		this.kind = 1;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(ImapRequest request, String folderName, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.folderName = folderName;
		this.kind = 1;
		this.uid = uid;
		this.expunge = expunge;
	}


	/**
	 * Kind 2: a source and a target folder name, passed in that order to both the store and the
	 * expunge command.
	 */
	public ImapDeleteTask(IConnection connection, String oldFolderName, String newFolderName, long uid,
		boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.sourceName = oldFolderName;
		this.targetName = newFolderName;
		this.kind = 2;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(EmailClient client, String oldFolderName, String newFolderName, long uid,
		boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.sourceName = oldFolderName;
		this.targetName = newFolderName;
		this.kind = 2;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(ImapRequest request, String oldFolderName, String newFolderName, long uid,
		boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.sourceName = oldFolderName;
		this.targetName = newFolderName;
		this.kind = 2;
		this.uid = uid;
		this.expunge = expunge;
	}


	/**
	 * Kind 3: several folder names, handed to the store command together with true.
	 */
	public ImapDeleteTask(IConnection connection, Iterable<String> folderNames, long uid, boolean expunge,
		boolean isUnused)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.names = folderNames;
		this.kind = 3;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(EmailClient client, Iterable<String> folderNames, long uid, boolean expunge,
		boolean isUnused)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.names = folderNames;
		this.kind = 3;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(ImapRequest request, Iterable<String> folderNames, long uid, boolean expunge,
		boolean isUnused)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.names = folderNames;
		this.kind = 3;
		this.uid = uid;
		this.expunge = expunge;
	}


	/**
	 * Kind 4: a single message index.
	 */
	public ImapDeleteTask(IConnection connection, int index, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.index = index;
		this.kind = 4;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(EmailClient client, int index, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.index = index;
		this.kind = 4;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(ImapRequest request, int index, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.index = index;
		this.kind = 4;
		this.uid = uid;
		this.expunge = expunge;
	}


	/**
	 * Kind 5: a start index and a count, handed together to the store command.
	 */
	public ImapDeleteTask(IConnection connection, int startIndex, int count, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.startIndex = startIndex;
		this.count = count;
		this.kind = 5;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(EmailClient client, int startIndex, int count, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.startIndex = startIndex;
		this.count = count;
		this.kind = 5;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(ImapRequest request, int startIndex, int count, long uid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.startIndex = startIndex;
		this.count = count;
		this.kind = 5;
		this.uid = uid;
		this.expunge = expunge;
	}


	/**
	 * Kind 6: an explicit collection of indexes, handed to the store command together with 1.
	 */
	public ImapDeleteTask(IConnection connection, Iterable<Integer> indexes, long uid, boolean expunge,
		int isUnused)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.indexes = indexes;
		this.kind = 6;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(EmailClient client, Iterable<Integer> indexes, long uid, boolean expunge,
		int isUnused)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.indexes = indexes;
		this.kind = 6;
		this.uid = uid;
		this.expunge = expunge;
	}


	public ImapDeleteTask(ImapRequest request, Iterable<Integer> indexes, long uid, boolean expunge,
		int isUnused)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.indexes = indexes;
		this.kind = 6;
		this.uid = uid;
		this.expunge = expunge;
	}


	@Override
	void startCore()
	{
		{
			{
				// Every branch first stores the deleted flag, passing 0 as the second argument;
				// only the folder kinds 1 to 3 can expunge per folder.
				switch (this.kind)
				{
					case 1:

							new ImapStoreFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
								this.folderName).start();
							// isExpungeSupported yields a boxed value that may be null; null
							// counts as not supported, and checking for it first keeps unboxing
							// from throwing.
							if (this.expunge && this.getFolderSession().isExpungeSupported() != null
								&& this.getFolderSession().isExpungeSupported())
							{
								new ImapExpungeCommand(this, this.folderName).start();
								// Returning here skips the general expunge below, so the folder is
								// expunged once and not twice.
								return;
							}
						// If expunge was not requested or is not supported, control leaves the
						// switch, and the general expunge below still runs when the flag is set.
						break;

					case 2:

							new ImapStoreFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
								this.sourceName, this.targetName).start();
							if (this.expunge && this.getFolderSession().isExpungeSupported() != null
								&& this.getFolderSession().isExpungeSupported())
							{
								new ImapExpungeCommand(this, this.sourceName, this.targetName).start();
								return;
							}
						break;

					case 3:

							new ImapStoreFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.names,
								true).start();
							if (this.expunge && this.getFolderSession().isExpungeSupported() != null
								&& this.getFolderSession().isExpungeSupported())
							{
								new ImapExpungeCommand(this, this.names).start();
								return;
							}
						break;

					// The index kinds 4 to 6 have no per-folder expunge and rely only on the
					// general one after the switch.
					case 6:

							new ImapStoreFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.indexes,
								1).start();
						break;

					case 4:

							new ImapStoreFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.index)
								.start();
						break;

					case 5:

							new ImapStoreFlagsCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid, this.startIndex,
								this.count).start();
						break;
					default:

							throw new AsposeArgumentOutOfRangeException(
								"Unexpected value is discovered: {0}",
								this.kind);
				}
			}
		}

		// Example: kind 1 with expunge true but support null or false stores the flag, skips the
		// folder expunge, arrives here and starts a plain ImapExpungeCommand; isExpungeSupported
		// is not consulted at this point.
		if (this.expunge)
		{
			new ImapExpungeCommand(this).start();
		}
	}
}
