/*
 * Holds one of four request shapes, chosen by constructor and recorded in kind: a limit (kind 0),
 * a folder name (1), a query with a sort value (2) or several folder names (3). execute requires a
 * live connection. For kinds 1 to 3 it starts a ValueListField with the stored arguments when the
 * configuration's extension flag is set, and otherwise, like kind 0, it falls back to runTask,
 * which starts a DelayedAsyncOperation with the limit.
 */
package com.aspose.email;

class ImapTask extends ImapOperation {
	private final int kind;
	private String mailbox;
	/**
	 * For kind 2, userName holds the query and password holds the sortBy value.
	 */
	private String userName;
	private String password;
	private Iterable<String> items;
	/**
	 * Only the kind 0 constructors set this, so it stays 0 for the other kinds.
	 */
	private int limit;
	
	public ImapTask(ImapSession client) {
		this(client, 0);
	}
	
	public ImapTask(IConnection options, int limit) {
		super(ByteStringDecoder.decode(new byte[] {  }), options);
		kind = 0;
		this.limit = limit;
	}
	
	public ImapTask(EmailClient client, int limit) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 0;
		this.limit = limit;
	}
	
	public ImapTask(ImapSession client, int limit) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 0;
		this.limit = limit;
	}
	
	public ImapTask(IConnection options, String folderName) {
		super(ByteStringDecoder.decode(new byte[] {  }), options);
		kind = 1;
		mailbox = folderName;
	}
	
	public ImapTask(EmailClient client, String folderName) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 1;
		mailbox = folderName;
	}
	
	public ImapTask(ImapSession client, String folderName) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 1;
		mailbox = folderName;
	}
	
	public ImapTask(IConnection options, String query, String sortBy) {
		super(ByteStringDecoder.decode(new byte[] {  }), options);
		kind = 2;
		userName = query;
		password = sortBy;
	}
	
	public ImapTask(EmailClient client, String query, String sortBy) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 2;
		userName = query;
		password = sortBy;
	}
	
	public ImapTask(ImapSession client, String query, String sortBy) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 2;
		userName = query;
		password = sortBy;
	}
	
	public ImapTask(IConnection options, Iterable<String> folderNames) {
		super(ByteStringDecoder.decode(new byte[] {  }), options);
		kind = 3;
		items = folderNames;
	}
	
	public ImapTask(EmailClient client, Iterable<String> folderNames) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 3;
		items = folderNames;
	}
	
	public ImapTask(ImapSession client, Iterable<String> folderNames) {
		super(ByteStringDecoder.decode(new byte[] {  }), client);
		kind = 3;
		items = folderNames;
	}
	
	@Override
	void execute() {
		// Checked before any branch, so no operation starts without a connection.
		if (getClient().getConnection() == null)
			throw new AsposeInvalidOperationException(ByteStringDecoder.decode(new byte[] {  }));
		
		switch (kind) {
			case 1: {
				// The null check keeps a null Boolean from being unboxed, which would throw; null
				// counts as disabled.
				if (getConfiguration().getExtensionEnabled() != null && getConfiguration().getExtensionEnabled())
					new ValueListField(this, mailbox).start();
				else
					runTask();
				break;
			}
			case 2: {
				if (getConfiguration().getExtensionEnabled() != null && getConfiguration().getExtensionEnabled())
					new ValueListField(this, userName, password).start();
				else
					runTask();
				break;
			}
			case 3: {
				if (getConfiguration().getExtensionEnabled() != null && getConfiguration().getExtensionEnabled())
					new ValueListField(this, items).start();
				else
					runTask();
				break;
			}
			default: {
				runTask();
				break;
			}
		}
	}
	
	public final void runTask() {
		new DelayedAsyncOperation(this, limit).start();
	}
}
