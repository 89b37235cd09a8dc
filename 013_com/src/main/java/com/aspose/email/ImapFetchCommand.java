package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents an IMAP command that fetches message information.
*/
class ImapFetchCommand extends ImapCommand
{
	private final String[] zeroModeItems = new String[] { StringDecoder.decode(new byte[] {}) };
	private final String[] defaultItems = new String[] {};
	private static final String optionalItem = StringDecoder.decode(new byte[] {});
	
	private final com.aspose.email.system.collections.generic.List<String> extraItems = new com.aspose.email.system.collections.generic.List<String>();
	private final long changedSince;
	private final String sequenceSet;
	private Integer fetchMode;
	private volatile ImapMessageInfoCollection messageInfos;
	/** 
	 Constructor for IMAP Fetch command
	 
	 @param request The request object to be used when
	 executing an IMAP command.
	 @param uid A unique identifier for the sequence.
	 @param changedSince Value sent with the command when greater than zero.
	 @param items Message items to fetch.
	*/
	public ImapFetchCommand(CompletableRequest request, long uid, long changedSince, Iterable<String> items)
	{
		this(request, Array.toGenericList(new Long[] { Long.valueOf(uid) }), changedSince, items, 1);
	}
	
	/** 
	 Constructor for IMAP Fetch command
	 
	 @param request The request object to be used when executing an IMAP command.
	 @param uid A unique identifier for the sequence.
	 @param uidEnd The end of range identifiers, use value less 1 to fetch until end.
	 @param changedSince Value sent with the command when greater than zero.
	 @param fetchMode IMAP fetch mode; 0 requests only the fixed item set.
	*/
	public ImapFetchCommand(CompletableRequest request, long uid, long uidEnd, long changedSince, int fetchMode)
	{
		super(StringDecoder.decode(new byte[] {}), request);
		this.changedSince = changedSince;
		final String rangeEnd = uidEnd < 1 ? "*" : LongFormatter.toStringValue(uidEnd);
		this.sequenceSet = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(uid), rangeEnd });
		this.fetchMode = fetchMode;
	}
	
	/** 
	 Constructor for IMAP Fetch command
	 
	 @param request The request object to be used when executing an IMAP command.
	 @param uid A unique identifier for the sequence.
	 @param uidEnd The end of range identifiers, use value less 1 to fetch until end.
	 @param changedSince Value sent with the command when greater than zero.
	 @param items Message items to fetch.
	*/
	public ImapFetchCommand(CompletableRequest request, long uid, long uidEnd, long changedSince, Iterable<String> items)
	{
		super(StringDecoder.decode(new byte[] {}), request);
		this.changedSince = changedSince;
		final String rangeEnd = uidEnd < 1 ? "*" : LongFormatter.toStringValue(uidEnd);
		this.sequenceSet = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(uid), rangeEnd });
		if (items != null)
		{
			for (final String item : items)
			{
				this.extraItems.addItem(StringHelper.toUpperInvariant(item));
			}
		}
	}
	
	/** 
	 Constructor for IMAP Fetch command
	 
	 @param request The request object to be used when executing an IMAP command.
	 @param uids Iterable list of unique identifiers of the messages to fetch.
	 @param changedSince Value sent with the command when greater than zero.
	 @param items Message items to fetch.
	 @param fetchMode Ignored.
	*/
	public ImapFetchCommand(CompletableRequest request, Iterable<?> uids, long changedSince, Iterable<String> items, int fetchMode)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.changedSince = changedSince;

		if (items != null)
		{
			for (final String item : items)
			{
				this.extraItems.addItem(StringHelper.toUpperInvariant(item));
			}
		}

		final TextBuilder sb = new TextBuilder();
		for (final Object uid : uids)
		{
			if (sb.length() == 0)
			{
				sb.append(uid);
			}
			else
			{
				sb.append(",").append(uid);
			}
		}

		sb.append(" ");

		this.sequenceSet = sb.toString();
	}

    /**
     Constructor for IMAP Fetch command

     @param request The request object to be used when
     executing an IMAP command.
     @param uid A unique identifier for the sequence.
     @param changedSince Ignored; zero is used.
     @param items Message items to fetch.
     */
	public ImapFetchCommand(CompletableRequest request, String uid, long changedSince, Iterable<String> items)
	{
		this(request, Array.toGenericList(new String[] { uid }), 0, items, true);
	}

    /**
     Constructor for IMAP Fetch command

     @param request The request object to be used when
     executing an IMAP command.
     @param uids Iterable list of unique identifiers of the messages to fetch.
     @param changedSince Value sent with the command when greater than zero.
     @param items Message items to fetch.
     @param dummy Distinguishes this overload.
     */
	public ImapFetchCommand(CompletableRequest request, Iterable<String> uids, long changedSince, Iterable<String> items, boolean dummy)
	{
		super(StringDecoder.decode(new byte[] {}), request);

		this.changedSince = changedSince;

		if (items != null)
		{
			for (final String item : items)
			{
				this.extraItems.addItem(StringHelper.toUpperInvariant(item));
			}
		}

		final TextBuilder sb = new TextBuilder();
		for (final String uid : uids)
		{
			if(sb.length() == 0)
			{
				sb.append(uid);
			}
			else
			{
				sb.append(",").append(uid);
			}
		}

		sb.append(" ");

		this.sequenceSet = sb.toString();
	}

	@Override
	public String buildCommand()
	{
		final TextBuilder sb = new TextBuilder(this.sequenceSet);
		final com.aspose.email.system.collections.generic.List<String> itemList = new com.aspose.email.system.collections.generic.List<String>();

        if (this.fetchMode != null)
        {
            if (this.fetchMode.intValue() == 0)
            {
                itemList.addRange(this.zeroModeItems);
            }
            else
            {
                itemList.addRange(this.defaultItems);
            }
        }
        else
        {
            itemList.addRange(this.defaultItems);
        }

        if (this.fetchMode == null || this.fetchMode.intValue() != 0)
        {
            for (final String item : this.extraItems)
            {
                itemList.add(item);
            }

            if (getFetchOptions().isUid() != null && getFetchOptions().isUid())
            {
                itemList.add(ImapFetchCommand.optionalItem);
            }
        }

        if (getContext().getServerInfo().isCondStore() != null && getContext().getServerInfo().isCondStore() && getContext().getSelectedFolder() != null && !getContext().getSelectedFolder().getNoModSeq())
        {
            itemList.addItem(StringDecoder.decode(new byte[] {}));
        }

        // Only do this if we've got at least one argument!
        if (itemList.size() > 0)
        {
            sb.append("(");

            int index = 0;
            for (final String item : itemList)
            {
                sb.append(index++ > 0 ? " " : "").append(item);
            }

            sb.append(")");
        }

        final TextBuilder changedSinceSb = new TextBuilder();
        if (getContext().getServerInfo().isCondStore() != null && getContext().getServerInfo().isCondStore() && this.changedSince > 0)
        {
            changedSinceSb.append(StringDecoder.decode(new byte[] {})).append(this.changedSince);
        }
        if (changedSinceSb.length() > 0)
        {
            sb.append(" (").append(changedSinceSb.toString()).append(")");
        }

        return sb.toString();
	}

	/**
	 Returns Imap message infos.

	 @return Imap message infos.
	*/

	public ImapMessageInfoCollection getMessageInfos()
	{
		return this.messageInfos;
	}

	/**
	 Processes the untagged responses to extract out the message info and populate messageInfos.
	*/

    @Override
	public void parseResponse()
	{
		this.messageInfos = parseResponses(this.getResponses());
	}

	final ImapMessageInfoCollection parseResponses(final ImapResponse[] responses)
	{
		ImapMessageInfoCollection result = new ImapMessageInfoCollection();
		
		if (responses == null || responses.length == 0)
		{
			throw new ImapException("Imap server returned an invalid response.");
		}
		
		// validate each response line
		for (ImapResponse response : responses)
		{
			String responseLine = StringHelper.trimChars(response.getLine(), '*', ' ', '\t', '\r', '\n');
			if (StringHelper.startsWith(responseLine, StringDecoder.decode(new byte[] {}), (short)3))
			{
				throw new ImapException(response.getStatus(), response.getLine());
			}
			else if (response.getStatus() == 4)
			{
				break;
			}
			try
			{
				parseResponseLine(response, result);
			}
			catch (RuntimeException ex)
			{
				if (!isStrict())
				{
					throw ex;
				}
				else
				{
					result.getExceptionList().addItem(new ElementProcessingException(result.size(), ex));
				}
			}
		}
		return result;
	}

	private void parseResponseLine(ImapResponse response, ImapMessageInfoCollection result)
	{
		ImapMessageInfo imapMessage = null;
		switch (response.getType())
		{
			case 1:
				final ImapTokenizer t = response.getTokenizer();
				// Validate the response
				final String[] outParts = new String[4];
				if (t.readTokens(3, outParts) == 3)
				{
					if (StringDecoder.decode(new byte[] {}).equals(outParts[2]) || StringDecoder.decode(new byte[] {}).equals(outParts[2]))
					{
						// skip these responses
						return;
					}
					
					int seqNum = 0;
					
					
					String parentFolder = this.getContext().getSelectedFolder()!=null ? this.getContext().getSelectedFolder().getName() : null;
					
					{
        					int[] a = { seqNum };
        					if (!IntParser.matchInt(outParts[1], a)) return ;
        					seqNum = a[0];
					}

					imapMessage = new ImapMessageInfo(seqNum);
					imapMessage.setParentFolder(parentFolder);
				}
				
				
				
				while (t.hasNext())
				{
					String next = StringHelper.toUpperInvariant(t.nextToken());
					switch (keywordLookup.lookup(next))
					{
						case 0:
							parseUid(t, imapMessage);
							break;
						case 1:
							parseSize(t, imapMessage);
							break;
						case 2:
							parseEnvelope(t, imapMessage);
							break;
						case 3:
							parseFlags(t, imapMessage);
							break;
						case 4:
							if (t.hasNext() && imapMessage != null)
								imapMessage.setInternalDate(ImapDateParser.parseDate(t.nextToken()).Clone());
							break;
						case 5:
							parseModificationSequence(t, imapMessage);
							break;                        		
						case 6:
							if (imapMessage != null)
							{
								String conversationId=t.readValue();                                    
								imapMessage.setConversationId(conversationId);                                    
							}
							break;
						case 7:
							parseThreadingHeaders(t, imapMessage);
							break;
						default:
							// Check if it is a custom defined value
							if (this.extraItems.indexOf(StringHelper.toUpperInvariant(next)) >= 0)
							{
								String value=t.readValue();
								if (imapMessage != null)
								{
									imapMessage.getExtraParameters().addItem(next, value);
								}
							}
							break;
					}
				}
				break;
			default:
				break;
		}
		
		if (imapMessage != null)
		{
			result.add(imapMessage);
		}
	}

	private void parseThreadingHeaders(final ImapTokenizer t, final ImapMessageInfo imapMessage)
	{
		if (imapMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		while (t.hasNext())
		{
			String nextBodyResponse=t.nextToken();
			int keywordIndex=keywordLookup.lookup(nextBodyResponse);
		       switch (keywordIndex)
                {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    default:
                        // Message Header Section
                        for (final String line : StringHelper.split(t.nextToken(), new String[] { StringDecoder.decode(new byte[] {}) }, 1))
                        {
                                if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}), (short)5))
                                {
                                    String listUnsubValue = StringHelper.trim(StringHelper.substring(line,StringDecoder.decode(new byte[] {}).length()));
                                    imapMessage.setListUnsubscribe(listUnsubValue);
                                }
                                else if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}),(short)5))
                                {
                                    String messageId = StringHelper.trim(StringHelper.substring(line, StringDecoder.decode(new byte[] {}).length()));
                                    if (StringHelper.isNullOrEmpty(imapMessage.getMessageId())|| StringHelper.areEqual(imapMessage.getMessageId(), StringDecoder.decode(new byte[] {})))
                                    {
                                        imapMessage.setMessageId(messageId);
                                    }
                                }
                        }
                        break;
                }
		}
	}

	/**
	 Parses the unique identifier.
	*/
	private void parseUid(final ImapTokenizer t, final ImapMessageInfo imapMessage)
	{
		if (t == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (imapMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!StringHelper.equals((t.nextToken()), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return;
		}

		if (t.hasNext())
		{
			imapMessage.uniqueId=t.nextToken();
		}
	}

	/**
	 Parses the message size.
	*/
	private void parseSize(final ImapTokenizer t, final ImapMessageInfo imapMessage)
	{
		if (t == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (imapMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!StringHelper.equals((t.nextToken()), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return;
		}

		if (t.hasNext())
		{
			{
                			int[] a = { 0 };
                			boolean parsed = IntParser.matchInt(t.nextToken(), a);
                			int messageSize = a[0];
                			if (parsed)
                			{
                				imapMessage.setSize(messageSize);
                			}
			}
		}
	}

	/**
	 Parser method to handle ENVELOPE
	*/
	private void parseEnvelope(final ImapTokenizer t, final ImapMessageInfo imapMessage)
	{
		if (t == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (imapMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!StringHelper.equals((t.nextToken()), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return;
		}

		if (t.isNextList())
		{
			final ImapTokenizer t2 = new ImapTokenizer(t.nextToken());

			// parse out the components that make up an ENVELOPE
			// Envelope Data Structure: 
			// ( 
			//      date, subject, from, sender, 
			//      reply - to, to, cc, bcc, 
			//      in - reply - to, message - id
			// )
			if (!t2.hasNext())
			{
				return;
			}                        
			if (!t2.isNil())
			{
				imapMessage.setClientSubmitTime(ImapDateParser.parseDate(t2.nextToken()).Clone());
			}

			// next
			if (!t2.hasNext())
			{
				return;
			}
			if (!t2.isNil())
			{
				String subj = EncodedWordCodec.decodeEncodedWords(t2.nextToken());
				if( subj != null)
				{
					subj = StringHelper.replace(subj,"\r","");
					subj = StringHelper.replace(subj,"\n","");
					subj = StringHelper.replace(subj,StringDecoder.decode(new byte[] {}),"\\");
				}
				imapMessage.setSubject(subj);
			}

			// next
			final MailAddressCollection col1 = parseAddressList(t2);
			if (col1 != null && col1.size() > 0)
			{
				imapMessage.setFrom(col1.get_Item(0));
			}

			// next
			MailAddressCollection col2 = parseAddressList(t2);
			if (col2 != null && col2.size() > 0)
			{
				imapMessage.setSender(col2.get_Item(0));
			}

			// next
			MailAddressCollection col3 = parseAddressList(t2);
			if (col3 != null && col3.size() > 0)
			{
				imapMessage.setReplyTo(col3);
			}

			// next
			MailAddressCollection col4 = parseAddressList(t2);
			if (col4 != null && col4.size() > 0)
			{
				imapMessage.setTo(col4);
			}

			// next
			MailAddressCollection col5 = parseAddressList(t2);
			if (col5 != null && col5.size() > 0)
			{
				imapMessage.setCc(col5);
			}

			// next
			MailAddressCollection col6 = parseAddressList(t2);
			if (col6 != null && col6.size() > 0)
			{
				imapMessage.setBcc(col6);
			}

			parseAddressList(t2);

			if (t2.hasNext() && !t2.isNil())
			{
				imapMessage.setMessageId(t2.nextToken());
			}
		}
	}

	/**
	 Parsing method addressList
	
	 @param t Tokenizer positioned at the address list.
	 @return MailAddressCollection .
	*/
	private MailAddressCollection parseAddressList(final ImapTokenizer t)
	{
		if (t == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (t.isNextList())
		{
			String addressList = t.nextToken();
			ImapTokenizer t2 = new ImapTokenizer(addressList);
			MailAddressCollection list = new MailAddressCollection();
			MailAddressCollection groupList = new MailAddressCollection();
			boolean group = false;

			MailAddress addTmp = null;
			while (t2.isNextList())
			{
				String addr = t2.nextToken();
				boolean[] insideGroup = { group };
				addTmp = parseAddress(addr, insideGroup);
				group = insideGroup[0];

				if (group)
				{
					MailAddress groupStart = addTmp;
					while (group && t2.isNextList())
					{
						insideGroup[0] = group;
						addTmp = parseAddress(t2.nextToken(), insideGroup);
						group = insideGroup[0];
						if (addTmp == null)
						{
							break;
						}

						groupList.addMailAddress(addTmp);
					}

					// Group list
					if (groupList.size() > 0)
						list.addRange(groupList);
					else
						list.addMailAddress(groupStart);

					// Reset the flag and list
					groupList = new MailAddressCollection();
					group = false;
				}

				// Add the parsed address
				if (addTmp != null)
				{
					list.addMailAddress(addTmp);
				}
			}
			return list;
		}
		else if (t.hasNext() && t.isNil())
		{
			// NIL token
			return new MailAddressCollection();
		}
		else
		{
			return null;
		}
	}

	private MailAddress parseAddress(String addr, boolean[] insideGroup)
	{
		if (StringHelper.isNullOrEmpty(addr))
		{
			return null;
		}

		ImapTokenizer t = new ImapTokenizer(addr);


		String name = null;

		if (t.hasNext() && !t.isNil())
			name = EncodedWordCodec.decodeEncodedWords(t.nextToken());

		t.hasNext();

		// mailbox name
		String mailbox = null;
		if (t.hasNext() && !t.isNil())
			mailbox = t.nextToken();


		// host name; missing when a group starts or ends.
		String host = null;
		if (t.hasNext() && !t.isNil())
		{
			host = t.nextToken();
		}

		// Not a valid address.
		if (host == null)
		{
			if (mailbox == null)
			{
				insideGroup[0] = false;
				return null;
			}

			// A group is beginning. In Imap groups are started
			// with a mailbox and no host.                    
			insideGroup[0] = true;

			if ((mailbox.length() > 1) && (mailbox.charAt(0) == '"') && (mailbox.charAt(mailbox.length() - 1) == '"'))
			{
				mailbox = StringHelper.substringOfLength(mailbox, 1, mailbox.length() - 2);
			}

			return new MailAddress("", EncodedWordCodec.encodeEncodedWords(mailbox, null, false), 0);
		}



		// Build a stored representation of the address

		String address = StringHelper.isNullOrEmpty(mailbox) && StringHelper.isNullOrEmpty(host) ? "" : StringHelper.isNullOrEmpty(mailbox) ? host : StringHelper.isNullOrEmpty(host) ? mailbox : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mailbox, host });


		if (name == null)
			name = "";

		return new MailAddress(address, EncodedWordCodec.encodeEncodedWords(name, null, false), 0);
	}

	/**
	 Parser method to handle the message flags.
	*/
	private void parseFlags(final ImapTokenizer t, final ImapMessageInfo imapMessage)
	{
		if (t == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (imapMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!StringHelper.equals((t.nextToken()), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return;
		}

		if (t.isNextList())
		{
			ImapTokenizer t2 = new ImapTokenizer(t.nextToken());

			while (t2.hasNext())
			{
				final String flag = StringHelper.toUpper(t2.nextToken());
				switch (keywordLookup.lookup(flag))
				{
					case 14:
						imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.getAnswered()));
						break;
					case 13:
						imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.getDeleted()));
						break;
					case 12:
						imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.getDraft()));
						break;
					case 15:
						imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.getFlagged()));
						break;
					case 16:
						imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.getRecent()));
						break;
					case 11:
						imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.isRead()));
						break;
					default:
						{
							String name = t2.nextToken();
							if( name == null)
							{
								name = "";
							}

							if (!StringHelper.isSame(name, StringHelper.EMPTY))
								imapMessage.setFlags(ImapMessageFlags.op_BitwiseOr(imapMessage.getFlags(), ImapMessageFlags.keyword(t2.nextToken())));
							break;
						}
				}
			}
		}
	}

	/**
	 Parses the modification sequence value.
	*/
	private void parseModificationSequence(final ImapTokenizer t, final ImapMessageInfo imapMessage)
	{
		if (t == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (imapMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!StringHelper.equals((t.nextToken()), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return;
		}

		if (t.isNextList())
		{
			ImapTokenizer t2 = new ImapTokenizer(t.nextToken());

			t2.hasNext();
			imapMessage.setModificationSequence(LongParser.parse(t2.nextToken()));
		}                    
	}

	private static final FieldMap keywordLookup = new FieldMap(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	

}
