/*
 * Reports a POP3 mailbox's message count and total size by executing a stat command under this
 * request and wrapping its two figures in Pop3MailboxInfo. When expungeFirst is set, a capability
 * command is executed before the stat. No other step reads the flag.
 */
package com.aspose.email;

	/// <summary>
	/// Request to get info about POP3 mailbox
	/// </summary>
	class Pop3MailboxInfoRequest extends AsyncCommand
	{	
		private final boolean expungeFirst;

		public Pop3MailboxInfoRequest(IConnection connection, boolean expungeFirst)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.expungeFirst = expungeFirst;
		}		

		public Pop3MailboxInfoRequest(EmailClient client, boolean expungeFirst)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.expungeFirst = expungeFirst;
		}								

		public Pop3MailboxInfoRequest(AsyncCommand parent, boolean expungeFirst)
		{
				super(ResourceStringDecoder.decode(new byte[] {}),parent);
				this.expungeFirst = expungeFirst;
		}		

		@Override  void run()
		{
			if (expungeFirst)
			{
				final CapabilityCommand capability = new CapabilityCommand(this);
				capability.execute();
			}

			final Pop3StatCommand stat = new Pop3StatCommand(this);
			stat.execute();

			setResult(
				new Pop3MailboxInfo((int)stat.getMessageCount(), stat.getMailboxSize()));
		}		
	}
