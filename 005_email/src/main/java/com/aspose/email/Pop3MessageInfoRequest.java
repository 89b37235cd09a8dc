/*
 * Looks up the unique id of one POP3 message by its number. The session's proxy stream holds the
 * id mapping. If the session has no proxy stream yet, a UIDL handler is executed first, and the id
 * is then read from the stream for messageNumber.
 */
package com.aspose.email;

	/// <summary>
	/// Request to get the POP3 unique id of a message
	/// </summary>
	class Pop3MessageInfoRequest extends AsyncCommand
	{	
		private final int messageNumber;

		public Pop3MessageInfoRequest(IConnection connection, int messageNumber)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.messageNumber = messageNumber;
		}		

		public Pop3MessageInfoRequest(EmailClient client, int messageNumber)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.messageNumber = messageNumber;
		}		

		@Override  void run()
		{
			final Pop3Session session = (Pop3Session)getSession();
			if (session.getProxyStream() == null)
			{
				final UidlResponseHandler uidl = new UidlResponseHandler(this);
				uidl.execute();
			}
			// The result is null when the session still has no proxy stream after the UIDL step.
			setResult(session.getProxyStream() == null ? 
				null : session.getProxyStream().getUniqueId(messageNumber));
		}		
	}
