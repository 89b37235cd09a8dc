/*
 * Runs an IMAP request that reports quotas: start builds a FormattedCommand2 from the stored name,
 * value and code, runs it at once, and publishes its quotas as this task's result.
 */
package com.aspose.email;

class CommandTask extends ImapCommandBase
	{
		private final String name;
		private final String value;
		private final int code;

		public CommandTask(IConnection connection, String name, String value, int code) 
		{
			super(ByteStringHelper.decode(new byte[] {}), connection);
			this.name = name;
			this.value = value;
			this.code = code;        
		}

		/**
		 * Same fields as the connection-based constructor; only the object handed to the base
		 * class differs.
		 */
		public CommandTask(EmailClient client, String name, String value, int code) 
		{
			super(ByteStringHelper.decode(new byte[] {}), client);
			this.name = name;
			this.value = value;
			this.code = code;
		}

		@Override
		void start()
		{
			FormattedCommand2 cmd = new FormattedCommand2(this, this.name, this.value, this.code);
			cmd.execute();
			// The result is whatever quotas the command collected during execute, so it must be
			// read only after execute returns.
			setResult(cmd.getQuotas());
		}        
	}
