package com.aspose.email;

class FetchRequest extends ImapCommandBase
{
	private final int mode;
	private String name;
	private String user;
	private String password;
	private Iterable<String> ids;
	private int depth;

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param operation The executing operation.
	*/
	public FetchRequest(NotifyingOperation operation)
	{
		this(operation, 0);
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param connection The connection.
	 @param depth The depth.
	*/
	public FetchRequest(IConnection connection, int depth)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 0;
		this.depth = depth;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param commander The commander.
	 @param depth The depth.
	*/
	public FetchRequest(EmailClient commander, int depth)
	{
		super(StringDecoder.decode(new byte[] {}), commander);
		this.mode = 0;
		this.depth = depth;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param operation The executing operation.
	 @param depth The depth.
	*/
	public FetchRequest(NotifyingOperation operation, int depth)
	{
		super(StringDecoder.decode(new byte[] {}), operation);
		this.mode = 0;
		this.depth = depth;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param connection The  connection.
	 @param name The name.
	*/
	public FetchRequest(IConnection connection, String name)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 1;
		this.name = name;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param commander The  commander.
	 @param name The name.
	*/
	public FetchRequest(EmailClient commander, String name)
	{
		super(StringDecoder.decode(new byte[] {}), commander);
		this.mode = 1;
		this.name = name;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param operation The executing operation.
	 @param name The name.
	*/
	public FetchRequest(NotifyingOperation operation, String name)
	{
		super(StringDecoder.decode(new byte[] {}), operation);
		this.mode = 1;
		this.name = name;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param connection The  connection.
	 @param user The user.
	 @param password The password.
	*/
	public FetchRequest(IConnection connection, String user, String password)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 2;
		this.user = user;
		this.password = password;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param commander The  commander.
	 @param user The user.
	 @param password The password.
	*/
	public FetchRequest(EmailClient commander, String user, String password)
	{
		super(StringDecoder.decode(new byte[] {}), commander);
		this.mode = 2;
		this.user = user;
		this.password = password;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param operation The executing operation.
	 @param user The user.
	 @param password The password.
	*/
	public FetchRequest(NotifyingOperation operation, String user, String password)
	{
		super(StringDecoder.decode(new byte[] {}), operation);
		this.mode = 2;
		this.user = user;
		this.password = password;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param connection The  connection.
	 @param ids The ids.
	*/
	public FetchRequest(IConnection connection, Iterable<String> ids)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 3;
		this.ids = ids;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param commander The commander.
	 @param ids The ids.
	*/
	public FetchRequest(EmailClient commander, Iterable<String> ids)
	{
		super(StringDecoder.decode(new byte[] {}), commander);
		this.mode = 3;
		this.ids = ids;
	}

	/** 
	 Initializes a new instance of the <see cref="FetchRequest" /> class.

	 @param operation The executing operation.
	 @param ids The ids.
	*/
	public FetchRequest(NotifyingOperation operation, Iterable<String> ids)
	{
		super(StringDecoder.decode(new byte[] {}), operation);
		this.mode = 3;
		this.ids = ids;
	}

	/** 
	 Executes the operation.
	*/
	@Override
	void start()
	{
		if (this.getSession().getActiveConnection() == null)
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		switch (mode)
		{
			case 1:
				if (getCommander().isExtensionEnabled() != null && getCommander().isExtensionEnabled())
				{
					new CommaListHeader(this, this.name).execute();
				}
				else
				{
					executeDefault();
				}
				break;
			case 2:
				if (this.getCommander().isExtensionEnabled() != null && this.getCommander().isExtensionEnabled())
				{
					new CommaListHeader(this, this.user, this.password).execute();
				}
				else
				{
					executeDefault();
				}
				break;
			case 3:
				if (getCommander().isExtensionEnabled() != null && getCommander().isExtensionEnabled())
				{
					new CommaListHeader(this, this.ids).execute();
				}
				else
				{
					executeDefault();
				}
				break;
			default:
				executeDefault();
				break;
		}
	}

	public final void executeDefault()
	{
		new DelayedOperation(this, this.depth).execute();
	}
}
