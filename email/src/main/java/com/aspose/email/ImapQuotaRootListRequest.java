/*
 * Top-level operation that returns the quota roots of one mailbox. startCore executes an
 * ImapQuotaRootCommand for the stored mailbox name as a child of this operation and makes its
 * quota roots the result.
 */
package com.aspose.email;

	/// <summary>
	/// Request to get IMAP quota lists for specified mailbox.
	/// </summary>
	class ImapQuotaRootListRequest extends CompletableImapOperation
	{	
		private final String mailbox;

		public ImapQuotaRootListRequest(IConnection connection, String mailbox)				
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.mailbox = mailbox;
		}			

		public ImapQuotaRootListRequest(EmailClient client, String mailbox)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.mailbox = mailbox;
		}					

		@Override  void startCore()
		{
			final ImapQuotaRootCommand quotaRootRequest = new ImapQuotaRootCommand(this, mailbox);
			quotaRootRequest.execute();
			setResult(quotaRootRequest.getQuotaRoots());
		}	
	}
