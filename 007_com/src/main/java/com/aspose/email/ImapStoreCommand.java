package com.aspose.email;

/// <summary>
/// Changes the flags of messages.
/// </summary>
class ImapStoreCommand extends ImapCommand
{
		private volatile Iterable ids;
		private final ImapMessageFlags flags;
		private final int mode;
		private volatile int start;
		private volatile int end;
		private final long unchangedSince;

		/// <summary>
		/// Initializes a new instance of the <see cref="ImapStoreCommand"/> class.
		/// </summary>
		/// <param name="provider">The provider.</param>
		/// <param name="uids">The uids.</param>
		/// <param name="mode">The mode.</param>
		/// <param name="flags">The flags.</param>
		public ImapStoreCommand(CancelableCommand provider, Iterable uids, int mode, ImapMessageFlags flags, long unchangedSince)
		{
			super(beg.a(new byte[]{}), provider);
			this.ids = uids;

			this.flags = flags;
			this.mode = mode;
			this.unchangedSince = unchangedSince;
		}

		/// <summary>
		/// Initializes a new instance of the <see cref="ImapStoreCommand"/> class.
		/// </summary>
		/// <param name="provider">The provider.</param>
		/// <param name="start">The first UID or index.</param>
		/// <param name="mode">The mode.</param>
		/// <param name="flags">The flags.</param>
		public ImapStoreCommand(CancelableCommand provider, int start, int mode, ImapMessageFlags flags, long unchangedSince)
		{
			super(beg.a(new byte[]{}), provider);
			this.start = start;

			this.flags = flags;
			this.mode = mode;
			this.unchangedSince = unchangedSince;
		}

		/// <summary>
		/// Initializes a new instance of the <see cref="ImapStoreCommand"/> class.
		/// </summary>
		/// <param name="provider">The provider.</param>
		/// <param name="start">The first UID or index.</param>
		/// <param name="end">The last UID or index.</param>
		/// <param name="mode">The mode.</param>
		/// <param name="flags">The flags.</param>
		public ImapStoreCommand(CancelableCommand provider, int start, int end, int mode, ImapMessageFlags flags, long unchangedSince)
		{
			super(beg.a(new byte[]{}), provider);
			this.start = start;
			this.end = end;
			this.flags = flags;
			this.mode = mode;
			this.unchangedSince = unchangedSince;
		}

		/// <summary>
		 /// Returns a literal value representing this request. This value is sent to the server to
		 /// perform the IMAP operation represented by the request.
		 ///
		 /// </summary>
		/// <returns> The literal value sent to the server to perform the IMAP operation
		 /// represented by this request.
		 ///
		 /// 	</returns>
		@Override
		public String buildCommand()
		{
			com.aspose.email.internal.text.ItemTarget builder = new com.aspose.email.internal.text.ItemTarget();
			com.aspose.email.internal.text.ItemTarget optionsBld = new com.aspose.email.internal.text.ItemTarget();
			int num = 0;
			if (ids != null)
			{
				for (Integer item : (Iterable<Integer>) this.ids)
				{
					int id = item;
					builder.append(num++ > 0 ? "," : "").append(id);
				}
			}
			else if (start > 0 && end <= 0)
			{
				builder.append(start);
			}
			else
			{
				builder.append(com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}), new Object[]{Integer.valueOf(start), Integer.valueOf(end)}));
			}

			builder.append(" ");
			if (getConnection().getOptions().getExtendedMode() != null && getConnection().getOptions().getExtendedMode() && unchangedSince > 0)
			{
				optionsBld.append(beg.a(new byte[]{})).append(unchangedSince);
			}
			if (optionsBld.getLength() > 0)
			{
				builder.append("(").append(optionsBld.toString()).append(") ");
			}
			switch (mode)
			{
				case 1:
					builder.append(beg.a(new byte[]{}));
					break;
				case 0:
					builder.append(beg.a(new byte[]{}));
					break;
				case 2:
					builder.append(beg.a(new byte[]{}));
					break;
				default:
					throw new ImapException("Unexpected value is discovered: {0}", (mode));
			}

			builder.appendFormat(beg.a(new byte[]{}), new Object[]{flags.formatFlags()});
			return builder.toString();
		}

		/// <summary>
		 /// Raises an exception if the request was not successful.
		 ///
		 /// </summary>
		@Override
		public void processResponse()
		{
			for (ImapResponse response : this.getResponses())
			{
				switch (response.getOffset())
				{
					case 2:
						if (response.getIndex() == 2)
						{
							throw new ImapException(response.getIndex(), response.getQuotedText());
						}

						break;
					default:
						break;
				}
			}
		}
	
}
