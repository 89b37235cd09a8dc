package com.aspose.email;

class PropertyWriteTask extends CompletableImapOperation
{
	private  final int variant;
	private String fileName;
	private String sourceName;
	private String keyName;
	private Iterable<String> names;
	private int index;
	private int start;
	private int count;
	private Iterable<Integer> numbers;
	private final String mailbox;
	private final boolean recursive;

	public PropertyWriteTask( IConnection imapService, final String mailbox, final String fileName, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), imapService);
		this.variant = 1;
		this.mailbox = mailbox;
		this.fileName = fileName;
		this.recursive = recursive;
	}

	public PropertyWriteTask( EmailClient client, final String mailbox, final String fileName, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.variant = 1;
		this.mailbox = mailbox;
		this.fileName = fileName;
		this.recursive = recursive;
	}

	public PropertyWriteTask( IConnection imapService, final String mailbox, final String sourceName, final String keyName, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), imapService);
		this.variant = 2;
		this.mailbox = mailbox;
		this.sourceName = sourceName;
		this.keyName = keyName;
		this.recursive = recursive;
	}

	public PropertyWriteTask( EmailClient client, final String mailbox, final String sourceName, final String keyName, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.variant = 2;
		this.mailbox = mailbox;
		this.sourceName = sourceName;
		this.keyName = keyName;
		this.recursive = recursive;
	}

	public PropertyWriteTask( IConnection imapService, final String mailbox, final Iterable<String> names, boolean recursive, boolean tag )
	{
		super(EncodedStrings.decode(new byte[] {}), imapService);
		this.variant = 3;
		this.mailbox = mailbox;
		this.names = names;
		this.recursive = recursive;
	}

	public PropertyWriteTask( EmailClient client, final String mailbox, final Iterable<String> names, boolean recursive, boolean tag )
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.variant = 3;
		this.mailbox = mailbox;
		this.names = names;
		this.recursive = recursive;
	}

	public PropertyWriteTask( AsyncCommand method, final String mailbox, final Iterable<String> names, boolean recursive, boolean tag )
	{
		super(EncodedStrings.decode(new byte[] {}), method);
		this.variant = 3;
		this.mailbox = mailbox;
		this.names = names;
		this.recursive = recursive;
	}

	public PropertyWriteTask( IConnection imapService, final String mailbox, int index, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), imapService);
		this.variant = 4;
		this.mailbox = mailbox;
		this.index = index;
		this.recursive = recursive;
	}

	public PropertyWriteTask( EmailClient client, final String mailbox, int index, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.variant = 4;
		this.mailbox = mailbox;
		this.index = index;
		this.recursive = recursive;
	}

	public PropertyWriteTask( IConnection imapService, final String mailbox, int start, int count, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), imapService);
		this.variant = 5;
		this.mailbox = mailbox;
		this.start = start;
		this.count = count;
		this.recursive = recursive;
	}

	public PropertyWriteTask( EmailClient client, final String mailbox, int start, int count, boolean recursive )
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.variant = 5;
		this.mailbox = mailbox;
		this.start = start;
		this.count = count;
		this.recursive = recursive;
	}

	public PropertyWriteTask( IConnection imapService, final String mailbox, final Iterable<Integer> numbers, boolean recursive, int tag )
	{
		super(EncodedStrings.decode(new byte[] {}), imapService);
		this.variant = 6;
		this.mailbox = mailbox;
		this.numbers = numbers;
		this.recursive = recursive;
	}

	public PropertyWriteTask( EmailClient client, final String mailbox, final Iterable<Integer> numbers, boolean recursive, int tag )
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.variant = 6;
		this.mailbox = mailbox;
		this.numbers = numbers;
		this.recursive = recursive;
	}

	@Override
	void startCore()
	{
		if (getContext().getUseExtendedCommands() != null && getContext().getUseExtendedCommands())
		{
			ProtocolCommand statusCommand = null;

			switch (variant)
			{
				case 1:
				{
					statusCommand = new ImapStatusCommand(this, fileName, mailbox);
					break;
				}
				case 2:
				{
					statusCommand = new ImapStatusCommand(this, sourceName, keyName, mailbox);
					break;
				}
				case 3:
				{
					statusCommand = new ImapStatusCommand(this, names, mailbox);
					break;
				}
				case 4:
				{
					statusCommand = new ImapSequenceStatusCommand(this, index, mailbox);
					break;
				}
				case 5:
				{
					statusCommand = new ImapSequenceStatusCommand(this, start, count, mailbox);
					break;
				}
				case 6:
				{
					statusCommand = new ImapSequenceStatusCommand(this, numbers, mailbox);
					break;
				}
				default:
				{
					// unreachable value
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", variant);
				}
			}

			statusCommand.run();
			ImapSequenceStatusCommand sequenceCommand = ((ImapSequenceStatusCommand) ((statusCommand instanceof ImapSequenceStatusCommand) ? statusCommand : null));
			setResult(sequenceCommand != null ? sequenceCommand.getResult() : ((ImapStatusCommand) statusCommand).getParsedValue());
		}
		else
		{
			AsyncCommand uploadCommand = null;
			AsyncCommand actionCommand = null;

			switch (variant)
			{
				case 1:
				{
					uploadCommand = new CommandDispatchRequest(this, mailbox, fileName);
					actionCommand = new ImapDeleteMessagesCommand(this, fileName, 0L, recursive);
					break;
				}
				case 2:
				{
					uploadCommand = new CommandDispatchRequest(this, mailbox, sourceName, keyName);
					actionCommand = new ImapDeleteMessagesCommand(this, sourceName, keyName, 0L, recursive);
					break;
				}
				case 3:
				{
					uploadCommand = new CommandDispatchRequest(this, mailbox, names, true);
					actionCommand = new ImapDeleteMessagesCommand(this, names, 0L, recursive, true);
					break;
				}
				case 4:
				{
					uploadCommand = new CommandDispatchRequest(this, mailbox, index);

					actionCommand = new ImapDeleteMessagesCommand(this, index, 0L, recursive);
					break;
				}
				case 5:
				{
					uploadCommand = new CommandDispatchRequest(this, mailbox, start, count);
					actionCommand = new ImapDeleteMessagesCommand(this, start, count, 0L, recursive);
					break;
				}
				case 6:
				{
					uploadCommand = new CommandDispatchRequest(this, mailbox, numbers, 1);
					actionCommand = new ImapDeleteMessagesCommand(this, numbers, 0L, recursive, 1);
					break;
				}
				default:
				{
					// unreachable value
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", variant);
				}
			}

			uploadCommand.run();
			setResult(uploadCommand.getResult());
			actionCommand.run();
		}
	}
}
