/*
 * Fetches the headers of one POP3 message, chosen either by unique id or by message number. When
 * run finds a non-blank uid, it first resolves the uid to a message number with a nested
 * Pop3MessageNumberRequest. Otherwise it uses the number given to the constructor. It then
 * executes TopCommandResponse with the message number and lineCount, and the result is the headers
 * of the message parsed from that reply.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.hu.TypeCast;

	/// <summary>
	/// Request to get headers for POP3 mailbox
	/// </summary>
	class Pop3HeadersRequest extends AsyncCommand
	{	
		private String uid;
		private final int lineCount;
		/**
		 * Left at 0 by the uid constructors until run resolves the uid.
		 */
		private int messageNumber;

		public Pop3HeadersRequest(IConnection connection, String uid, int lineCount)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.uid = uid;
			this.lineCount = lineCount;
		}		

		public Pop3HeadersRequest(EmailClient client, String uid, int lineCount)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.uid = uid;
			this.lineCount = lineCount;
		}								

		public Pop3HeadersRequest(IConnection connection, int messageIndex, int lineCount)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.messageNumber = messageIndex;
			this.lineCount = lineCount;
		}		

		public Pop3HeadersRequest(EmailClient client, int messageIndex, int lineCount)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.messageNumber = messageIndex;
			this.lineCount = lineCount;
		}		

		@Override  void run()
		{
			String localUid = uid;
			if (localUid == null)
				localUid = "";
			// A null or whitespace-only uid counts as absent, so requests built from a message
			// number skip the lookup.
			if (!"".equals(StringExtensions.trim(localUid)))
			{
				//Request message number first
				final Pop3MessageNumberRequest numberRequest = new Pop3MessageNumberRequest(this, uid);
				numberRequest.execute();
				// The boxed lookup result is converted to the int that the header command is
				// formatted with.
				messageNumber = TypeCast.convertTo(numberRequest.getResult(), int.class).intValue();
			}

			//Request headers
			final TopCommandResponse response = new TopCommandResponse(this,
				StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}),
					new Object[] {Integer.valueOf(messageNumber), Integer.valueOf(lineCount)}));
			response.execute();
			// The result is the header collection of the parsed message, not the whole message.
			setResult(response.getMessage().getHeaders());
		}		
	}
