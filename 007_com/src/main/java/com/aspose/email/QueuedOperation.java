/*
 * Runs an IMAP operation in one of four argument modes, chosen by the constructor used. Mode 0
 * carries a numeric limit; modes 1 to 3 carry a name, a prefix and suffix pair, or a set of items.
 * When executed, modes 1 to 3 run ImapFolderCommand2 if the connection settings enable the
 * extension. Otherwise they fall back, like mode 0, to a DelayedRetryTask built with the limit.
 */
package com.aspose.email;

class QueuedOperation extends CancelableCommand
{
	/**
	 * Which kind of arguments the operation was created with (0 to 3).
	 */
	private final int mode;

	/**
	 * The numeric argument passed to the default command.
	 */
	private int limit;

	/**
	 * A single-string argument.
	 */
	private String name;

	/**
	 * A set of arguments.
	 */
	private Iterable items;

	/**
	 * The first of a pair of string arguments.
	 */
	private String prefix;

	/**
	 * The second of a pair of string arguments.
	 */
	private String suffix;

	/**
	 * Chains with limit 0, so this operation is mode 0 and its retry task gets 0.
	 */
	public QueuedOperation(CancelableCommand parent)
	{
		this(parent, 0);
	}

	/**
	 * Each mode has two constructors: one taking a connection and one taking a parent command.
	 * Both constructors in a pair set the same mode and fields.
	 */
	public QueuedOperation(BaseConnection connection, int limit)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.mode = 0;
		this.limit = limit;
	}

	public QueuedOperation(CancelableCommand parent, int limit)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.mode = 0;
		this.limit = limit;
	}

	/**
	 * Modes 1 to 3 never set limit, so a fallback to executeDefault passes 0.
	 */
	public QueuedOperation(BaseConnection connection, String name)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.mode = 1;
		this.name = name;
	}

	public QueuedOperation(CancelableCommand parent, String name)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.mode = 1;
		this.name = name;
	}

	public QueuedOperation(BaseConnection connection, String prefix, String suffix)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.mode = 2;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public QueuedOperation(CancelableCommand parent, String prefix, String suffix)
	{
        super(StringDecoder.decode(new byte[]{}), parent);
        this.mode = 2;
	    this.prefix = prefix;
	    this.suffix = suffix;
	}

	public QueuedOperation(BaseConnection connection, Iterable items)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.mode = 3;
		this.items = items;
	}

	public QueuedOperation(CancelableCommand parent, Iterable items)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.mode = 3;
		this.items = items;
	}

	/**
	 * Performs the operation.
	 */
	@Override
	void doExecute()
	{
		// The session is cast to ImapConnection, so executing on any other session type throws
		// ClassCastException.
		ImapConnection connection = (ImapConnection) this.getSession();
		switch (this.mode)
		{
			case 1:
				// isExtensionEnabled returns a Boolean that may be null. The null check comes
				// first so that null counts as disabled instead of failing when it is unboxed.
				if (connection.getSettings().isExtensionEnabled() != null && connection.getSettings().isExtensionEnabled())
				{
					ImapFolderCommand2 command = new ImapFolderCommand2(this, this.name);
					command.execute();
				}
				else
				{
					this.executeDefault();
				}

				break;
			case 2:
				if (connection.getSettings().isExtensionEnabled() != null && connection.getSettings().isExtensionEnabled())
				{
					ImapFolderCommand2 command = new ImapFolderCommand2(this, this.prefix, this.suffix);
					command.execute();
				}
				else
				{
					this.executeDefault();
				}

				break;
			case 3:
				if (connection.getSettings().isExtensionEnabled() != null && connection.getSettings().isExtensionEnabled())
				{
					ImapFolderCommand2 command = new ImapFolderCommand2(this, this.items);
					command.execute();
				}
				else
				{
					this.executeDefault();
				}

				break;
			// Mode 0, and any mode value outside 1 to 3, takes the default path.
			case 0:
			default:
				this.executeDefault();
		}
	}

	/**
	 * Implements the default execution of the command.
	 */
	public final void executeDefault()
	{
		// The retry task gets this command as its parent and the stored limit, which is 0 unless a
		// limit constructor set it.
		DelayedRetryTask task = new DelayedRetryTask(this, this.limit);
		task.execute();
	}


}
