/*
 * Maps a POP3 unique id to its message number through the session's proxy stream, loading the
 * stream with a UIDL handler when it is absent. When the capabilities report no pipelining or
 * leave it unknown, the result is -1 and no command is sent.
 */
package com.aspose.email;

	/// <summary>
	/// Request to get the POP3 message number for a unique id
	/// </summary>
	class Pop3MessageNumberRequest extends AsyncCommand
	{	
		private final String uid;

		public Pop3MessageNumberRequest(AsyncCommand parent, String uid)
		{
			super(ResourceStringDecoder.decode(new byte[] {}),parent);
			this.uid = uid;
		}		

		@Override  void run()
		{
			final Pop3Session session = (Pop3Session)getSession();
			final Pop3Capabilities caps = (Pop3Capabilities)session.getCapabilities();
			// supportsPipelining yields a Boolean, so the null check must come before unboxing, or
			// an unknown capability would throw a NullPointerException.
			if (caps.supportsPipelining() == null || !caps.supportsPipelining())
			{
				setResult(Integer.valueOf(-1));
				return;
			}

			if (session.getProxyStream() == null)
			{
				final UidlResponseHandler uidl = new UidlResponseHandler(this);
				uidl.execute();
			}
			setResult(Integer.valueOf(session.getProxyStream().getMessageNumber(uid)));
		}		
	}
