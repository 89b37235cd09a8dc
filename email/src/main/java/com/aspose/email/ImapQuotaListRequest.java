/*
 * Top-level operation that returns the quotas of one quota root. startCore executes an
 * ImapQuotaRequest for the stored root as a child of this operation and makes its parsed ImapQuota
 * array the result. Despite its name, the field mailbox holds the quota root passed to the
 * constructor.
 */
package com.aspose.email;

	/// <summary>
	/// Request to get IMAP quotas for specified quota root.
	/// </summary>
	class ImapQuotaListRequest extends CompletableImapOperation
	{	
		private final String mailbox;

		public ImapQuotaListRequest(IConnection connection, String quotaRoot)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.mailbox = quotaRoot;
		}		
		
		public ImapQuotaListRequest(EmailClient client, String quotaRoot)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.mailbox = quotaRoot;
		}										

		@Override  void startCore()
		{
			final ImapQuotaRequest quotaRequest = new ImapQuotaRequest(this, mailbox);
			quotaRequest.execute();
			setResult(quotaRequest.getQuotas());
		}		
	}
