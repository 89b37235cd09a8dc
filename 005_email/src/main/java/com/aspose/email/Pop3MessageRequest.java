/*
 * Retrieves the listing entry of one POP3 message, its unique id and, when flag 0x10 is set, the
 * message itself. run turns a non-blank uid into a message number when none was given and executes
 * a LIST command for that number. It then fills the unique id from the session's proxy stream,
 * loading the stream by UIDL first if needed. The result is a Pop3MessageInfo, or null when the
 * listing comes back empty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.hu.TypeCast;

	/// <summary>
	/// Request to get POP3 message
	/// </summary>
	class Pop3MessageRequest extends AsyncCommand
	{
		private String uid;
		/**
		 * The line count sent with the message number in the TopCommandResponse command.
		 */
		private final int count = 1;
		/**
		 * -1 means no number was given, which is how run decides to resolve uid instead.
		 */
		private int messageNumber = -1;
		/**
		 * Bit 0x10 asks for the message to be fetched; every constructor overwrites this default
		 * with the caller's flags.
		 */
		private int flags = 0x10;

		public Pop3MessageRequest(IConnection connection, int messageNumber, int flags)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.messageNumber = messageNumber;
			this.flags = flags;
		}		

		public Pop3MessageRequest(EmailClient client, int messageNumber, int flags)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.messageNumber = messageNumber;
			this.flags = flags;
		}		

		public Pop3MessageRequest(IConnection connection, String uid, int flags)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),connection);
			this.uid = uid;
			this.flags = flags;
		}		

		public Pop3MessageRequest(EmailClient client, String uid, int flags)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),client);
			this.uid = uid;
			this.flags = flags;
		}		

		@Override  void run()
		{
			final Pop3Session session = (Pop3Session)getSession();
			String uid2Process = uid;
			if (uid2Process == null)
				uid2Process = "";
			//Is UID property set instead of message number?
			if (!"".equals(StringExtensions.trim(uid2Process)) &&
				messageNumber == -1)
			{
				final Pop3MessageNumberRequest numberRequest = new Pop3MessageNumberRequest(this, uid);
				 numberRequest.execute();
				messageNumber = TypeCast.convertTo(numberRequest.getResult(), int.class).intValue();
				// A negative number, including the -1 returned when pipelining is unsupported, is
				// rejected as a wrong unique identifier.
				if (messageNumber < 0)
					throw new AsposeArgumentException("Wrong unique identifier");
			}
			//execute LIST command and get the message info header
			final Pop3ListCommand l = new Pop3ListCommand(this, messageNumber);
			l.execute();
			// With no listing entry, the result is null and neither the UIDL step nor the message
			// fetch runs.
			if (l.getListing().size() == 0)
			{
				setResult((Object)null);
				return;
			}
			//Get info
			final Pop3MessageInfo msgInfo = l.getListing().get_Item(0);
			//Retrieve UID
			if (session.getProxyStream() == null)
			{
				final UidlResponseHandler uidl = new UidlResponseHandler(this);
				uidl.execute();
			}
			// The proxy stream exists at this point, either from earlier use or from the UIDL
			// handler above.
			msgInfo.setUniqueId(session.getProxyStream().getUniqueId(messageNumber));
			// Example: flags 0x11 has bit 0x10 set, so the message is fetched; with flags 0x01
			// only the listing data and unique id are returned.
			if ((flags & 0x10) != 0)
			{
				final TopCommandResponse top = new TopCommandResponse(this,
					StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] {Integer.valueOf(messageNumber), Integer.valueOf(count)}));
				top.execute();

				msgInfo.setMessage(top.getMessage());
			}
			setResult(msgInfo);
		}	
	}
