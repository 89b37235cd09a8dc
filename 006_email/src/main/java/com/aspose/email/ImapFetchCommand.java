/*
 * Builds the arguments of an IMAP FETCH command and turns the server's replies into an
 * ImapMessageInfoCollection. The constructors fix the sequence set and the normalized extra item
 * names, and buildArguments joins them with an optional CondStore item and a changed-since clause.
 * After the exchange, verifyResponse passes the collected responses to parseResponses, which stops
 * on error or completion lines and hands each reply to parseResponse. parseResponse looks up each
 * token in keywordTable and sends it to a per-item parser that fills one ImapMessageInfo. The
 * ignoreErrors flag decides whether a failing reply aborts the parse or is recorded and skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ImapFetchCommand extends ImapCommandBase
{
	/**
	 * Names are normalized when stored so that the indexOf lookup in parseResponse matches the
	 * tokens the server echoes back, which are normalized the same way.
	 */
	private final List extraFetchNames = new List();
	/**
	 * Stays null until verifyResponse runs; volatile so that a reader on another thread sees the
	 * collection once it is assigned.
	 */
	private volatile ImapMessageInfoCollection messageInfos;
	/**
	 * Fixed at construction; the list-based constructors leave a trailing space so the item list
	 * can follow directly in buildArguments.
	 */
	private final String sequenceSet;

	/**
	 * Copied ahead of the extra names when buildArguments assembles the item list.
	 */
	private final String[] fetchItems = new String[]{};

	/**
	 * Only a value above zero, on a server reporting CondStore, adds the changed-since clause to
	 * the arguments.
	 */
	private final long changedSinceModSeq;
	private boolean ignoreErrors;

	/**
	 * Each token maps to its position: indices 0 to 6 pick the item parsers in parseResponse, 6 to
	 * 9 are skipped in parseHeaders, and 10 to 15 are system flags in parseFlags; any other index
	 * falls to a default branch.
	 */
	private static final ValueMapper keywordTable = new ValueMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public ImapFetchCommand(CompletableCommand imapCommand, long sequenceNumberFrom, long sequenceNumberTo, Iterable extraFetchNames)
	{
		// Delegates to the numeric-list constructor with a one-element list holding
		// sequenceNumberFrom and a changed-since value of 0.
		this(imapCommand, Array.toGenericList(new Long[]{Long.valueOf(sequenceNumberFrom)}), 0L, extraFetchNames, 1);
	}

	public ImapFetchCommand(CompletableCommand imapCommand, long sequenceNumberFrom, long sequenceNumberTo, long changedSinceModSeq, Iterable extraFetchNames)
	{
		super(StringDecoder.decode(new byte[]{}), imapCommand);
		this.changedSinceModSeq = changedSinceModSeq;

		// A sequenceNumberTo below 1 means an open upper bound, e.g. from 5 and to 0 passes "5"
		// and "*" to the format call.
		String to = sequenceNumberTo < 1L ? "*" : LongConverter.toString(sequenceNumberTo);
		sequenceSet = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{NumberFormatter.format(sequenceNumberFrom), to});
		// A null extraFetchNames simply adds no extra items.
		if (extraFetchNames != null)
		{
			for(String it : (Iterable<String>)extraFetchNames)
				this.extraFetchNames.addItem(StringHelper.normalize(it));
		}
	}

	public ImapFetchCommand(CompletableCommand imapCommand, Iterable sequenceNumbers, long changedSinceModSeq, Iterable extraFetchNames, int notUsed1)
	{
		super(StringDecoder.decode(new byte[]{}), imapCommand);
		this.changedSinceModSeq = changedSinceModSeq;
		if (extraFetchNames != null)
		{
			for(String it : (Iterable<String>)extraFetchNames)
				this.extraFetchNames.addItem(StringHelper.normalize(it));
		}

		// Joins the numbers with commas, e.g. 3, 7 and 9 give "3,7,9 "; an empty list leaves only
		// the trailing space.
		MessageBuilder builder = new MessageBuilder();
		for(Long l : (Iterable<Long>)sequenceNumbers)
		{
			long number = l;
			if (builder.length() == 0)
				builder.append(number);
			else
				builder.append(",").append(number);
		}

		sequenceSet = builder.append(" ").toString();
	}

	public ImapFetchCommand(CompletableCommand imapCommand, String sequenceNumberFrom, long startSequenceNumber, Iterable extraFetchNames)
	{
		// Delegates to the string-list constructor with startSequenceNumber not passed on and no
		// changed-since value.
		this(imapCommand, Array.toGenericList(new String[]{sequenceNumberFrom}), 0L, extraFetchNames, true);
	}

	public ImapFetchCommand(CompletableCommand imapCommand, Iterable sequenceNumbers, long changedSinceModSeq, Iterable extraFetchNames, boolean notUsed1)
	{
		super(StringDecoder.decode(new byte[]{}), imapCommand);
		this.changedSinceModSeq = changedSinceModSeq;
		if (extraFetchNames != null)
		{
			for(String it : (Iterable<String>)extraFetchNames)
				this.extraFetchNames.addItem(StringHelper.normalize(it));
		}

		MessageBuilder builder = new MessageBuilder();
		// Same comma joining as the numeric overload, but each string is copied as given, so
		// ranges or "*" can pass through unchanged.
		for(String l : (Iterable<String>)sequenceNumbers)
		{
			if (builder.length() == 0)
				builder.append(l);
			else
				builder.append(",").append(l);
		}

		sequenceSet = builder.append(" ").toString();
	}

	@Override
	public String buildArguments()
	{
		// Example: sequenceSet "3,7 " with extra names X and Y and no CondStore gives "3,7 (X Y)".
		MessageBuilder builder = new MessageBuilder(sequenceSet);

		List items = new List();
		items.addRange(fetchItems);
		for(String s : (Iterable<String>)extraFetchNames)
			items.add(s);

		// getCondStore returns a boxed Boolean, so it is checked for null before it is unboxed.
		if (this.getImapCommand().getCapabilities().getCondStore() != null && this.getImapCommand().getCapabilities().getCondStore())
		{
			// The extra item is added only when a folder is selected and that folder does not
			// report NoModSeq.
			if (this.getImapCommand().getSelectedFolder() != null && !this.getImapCommand().getSelectedFolder().getNoModSeq())
				items.addItem(StringDecoder.decode(new byte[]{}));
		}

		// With no items at all, no empty parentheses are written.
		if (items.size() > 0)
		{
			builder.append("(");
			int i = 0;
			// i counts the items already written, so a space goes before every item except the
			// first.
			for(String s : (Iterable<String>)items)
				builder.append((i++ > 0) ? " " : "").append(s);

			builder.append(")");
		}

		MessageBuilder changedSinceBuilder = new MessageBuilder();
		if (this.getImapCommand().getCapabilities().getCondStore() != null && this.getImapCommand().getCapabilities().getCondStore() && changedSinceModSeq > 0L)
		{
			changedSinceBuilder.append(StringDecoder.decode(new byte[]{}))
					.append(changedSinceModSeq);
		}

		// The clause is wrapped in its own parentheses after the item list, e.g. "3,7 (X Y)
		// (...)".
		if (changedSinceBuilder.length() > 0)
		{
			builder.append(" (")
					.append(changedSinceBuilder.toString())
					.append(")");
		}

		return builder.toString();
	}

	public ImapMessageInfoCollection getMessageInfos()
	{
		// Returns null until verifyResponse has run.
		return messageInfos;
	}

	final boolean getIgnoreErrors()
	{
		return ignoreErrors;
	}

	final void setIgnoreErrors(boolean value)
	{
		ignoreErrors = value;
	}

	/**
	 Parses the server responses into the fetched message infos.
	*/
	@Override
	public void verifyResponse()
	{
		// Each call replaces any earlier result with a fresh collection built from the responses
		// the base class collected.
		messageInfos = parseResponses(getResponses());
	}

	final ImapMessageInfoCollection parseResponses(ImapResponse[] imapResponses)
	{
		ImapMessageInfoCollection inbox = new ImapMessageInfoCollection();

		// A missing or empty response set is treated as a protocol failure instead of returning an
		// empty collection.
		if (imapResponses == null || imapResponses.length == 0)
			throw new ImapException("Imap server returned an invalid response.");

		for(ImapResponse r : imapResponses)
		{
			// The raw text is trimmed of '*' and whitespace at both ends before the prefix test; a
			// match aborts the whole parse with the response's offset and text.
			if (StringHelper.startsWith(StringHelper.trimChars(r.getRawValue(), '*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[]{}),
					(short) 3))
			{
				throw new ImapException(r.getOffset(), r.getRawValue());
			}

			// An offset-2 response ends the loop when it contains the expected marker; any other
			// offset-2 response is raised as an error.
			if (r.getOffset() == 2)
			{
				if (StringHelper.contains(r.getRawValue(), StringDecoder.decode(new byte[]{}), (short) 3))
					break;
				throw new ImapException(r.getOffset(), r.getRawValue());
			}

			try
			{
				this.parseResponse(r, inbox);
			}
			catch (RuntimeException ex)
			{
				if (!this.getIgnoreErrors())
				{
					throw ex;
				}

				// With ignoreErrors set, the failure is stored with the number of infos added so
				// far, e.g. after two good replies a failing third is recorded at index 2, and
				// parsing continues.
				inbox.resolveSyncRoot().addItem(new ElementProcessingException(inbox.size(), ex));
			}
		}

		return inbox;
	}

	private void parseResponse(ImapResponse imapResponse, ImapMessageInfoCollection inbox)
	{
		ImapMessageInfo info = null;
		// Only responses of length 1 are read; any other length adds nothing because info stays
		// null.
		switch (imapResponse.getLength())
		{
			case 1:
				ImapResponseScanner scanner = imapResponse.createScanner();
				String[] tokens = new String[4];
				// The second of the first three values must parse as the message number, otherwise
				// the reply is dropped. If fewer than three values are read, info stays null, so
				// an item parser reached below throws and parseResponses applies ignoreErrors.
				if (scanner.readValues(3, tokens) == 3)
				{
					// The parent folder is null when there is no command or no selected folder.
					String folderName = this.getImapCommand() != null && this.getImapCommand().getSelectedFolder() != null ? this.getImapCommand().getSelectedFolder().getName() : null;
					int[] parsedNumber = {0};
					boolean parsed = IntegerParser.matchesIntList(tokens[1], parsedNumber);
					int messageNumber = parsedNumber[0];
					if (!parsed)
						return;

					info = new ImapMessageInfo(messageNumber);
					info.setParentFolder(folderName);
				}

				while (scanner.hasNext())
				{
					String s = StringHelper.normalize(scanner.readValue());
					switch (keywordTable.getIndex(s))
					{
						case 0:
							this.parseFolderName(scanner, info);
							break;
						case 1:
							this.parseUid(scanner, info);
							break;
						case 2:
							this.parseEnvelope(scanner, info);
							break;
						case 3:
							this.parseFlags(scanner, info);
							break;
						case 4:
							// Unlike the other items, this date value is consumed even when info
							// is null.
							if (scanner.hasNext())
							{
								if (info != null)
									info.setInternalDate(ImapDateParser.parseDate(scanner.readValue()).Clone());
							}

							break;
						case 5:
							this.parseInternalDate(scanner, info);
							break;
						case 6:
							this.parseHeaders(scanner, info);
							break;
						default: // parse extra fetch names
							int index;
							// A token that matches a requested extra name has its next value
							// stored under that token; unmatched tokens are skipped without
							// reading a value.
							if ((index = extraFetchNames.indexOf(StringHelper.normalize(s))) >= 0)
							{
								String next = scanner.readFirst();
								if (info != null)
								{
									info.getExtraParameters().addItem(s, next);
								}
							}
							break;
					}
				}

				break;
		}

		if (info != null)
		{
			inbox.add(info);
		}
	}

	private void parseHeaders(ImapResponseScanner scanner, ImapMessageInfo messageInfo)
	{
		// The token that chose a case is discarded, and for every case except 6 to 9 the next
		// value is split and each piece is checked against two prefixes.
		if (messageInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		while (scanner.hasNext())
		{
			switch (keywordTable.getIndex(scanner.readValue()))
			{
				case 6:
				case 7:
				case 8:
				case 9:
					break;
				default:
					for(String tmpString : StringHelper.split(scanner.readValue(), new String[]{StringDecoder.decode(new byte[]{})}, 1))
					{
						if (StringHelper.startsWith(tmpString, StringDecoder.decode(new byte[]{}), (short) 5))
						{
							messageInfo.envelope.setHeaderValue(StringHelper.trim(StringHelper.substring(tmpString,
									StringDecoder.decode(new byte[]{}).length())));
						}
						else if (StringHelper.startsWith(tmpString, StringDecoder.decode(new byte[]{}), (short) 5))
						{
							tmpString = StringHelper.trim(StringHelper.substring(tmpString, StringDecoder.decode(new byte[]{}).length()));

							// The message id from the headers fills the field only when it is
							// empty or holds one fixed value, so an id already set by the envelope
							// is kept.
							if (StringHelper.isNullOrEmpty(messageInfo.envelope.getMessageId()) || StringHelper.equalsOrdinal(messageInfo.envelope.getMessageId(), StringDecoder.decode(new byte[]{})))
								messageInfo.envelope.setMessageId(tmpString);
						}
					}

					break;
			}
		}
	}

	private void parseFolderName(ImapResponseScanner scanner, ImapMessageInfo messageInfo)
	{
		if (scanner == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messageInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// The next value must equal the expected keyword, otherwise nothing is read; the value
		// after it is stored unchanged in uniqueId.
		if (!StringHelper.equalsWith(scanner.readValue(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		if (scanner.hasNext())
		{
			messageInfo.uniqueId = scanner.readValue();
		}
	}

	private void parseUid(ImapResponseScanner scanner, ImapMessageInfo messageInfo)
	{
		if (scanner == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messageInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!StringHelper.equalsWith(scanner.readValue(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		if (scanner.hasNext())
		{
			int[] parsedValue = {0};
			// If the value does not parse as an integer, the uid is left as it was.
			boolean parsed = IntegerParser.matchesIntList(scanner.readValue(), parsedValue);
			int value = parsedValue[0];
			if (parsed)
			{
				messageInfo.setUid(value);
			}
		}
	}

	private void parseEnvelope(ImapResponseScanner scanner, ImapMessageInfo messageInfo)
	{
		if (scanner == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messageInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!StringHelper.equalsWith(scanner.readValue(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		// The parenthesized group is rescanned on its own, so each field below is read in fixed
		// order: date, subject and then the address lists.
		if (!scanner.skipParenthesized())
			return;

		scanner = new ImapResponseScanner(scanner.readValue());
		if (!scanner.hasNext())
			return;

		messageInfo.envelope.setDate(ImapDateParser.parseDate(scanner.readValue()).Clone());

		if (!scanner.hasNext())
			return;

		if (!scanner.isEmptyToken())
		{
			// The decoded subject has CR and LF removed, e.g. "Hello\r\n World" becomes "Hello
			// World".
			String str = MimeHeaderCodec.decodeHeaderValue(scanner.readValue());
			if (str != null)
				str = StringHelper.replace(StringHelper.replace(str, "\r", ""), "\n", "");

			messageInfo.envelope.setSubject(str);
		}

		// from:
		MailAddressCollection addresses = parseAddresses(scanner);
		// From and sender keep only the first address of their lists; the other lists are stored
		// whole.
		if (addresses != null && addresses.size() > 0)
			messageInfo.envelope.setFrom((MailAddress) addresses.get_Item(0));

		// sender:
		addresses = parseAddresses(scanner);
		if (addresses != null && addresses.size() > 0)
			messageInfo.envelope.setSender((MailAddress) addresses.get_Item(0));

		// reply-to:
		addresses = parseAddresses(scanner);
		if (addresses != null && addresses.size() > 0)
			messageInfo.envelope.setReplyToList(addresses);

		// to:
		addresses = parseAddresses(scanner);
		if (addresses != null && addresses.size() > 0)
			messageInfo.envelope.setTo(addresses);

		// cc:
		addresses = parseAddresses(scanner);
		if (addresses != null && addresses.size() > 0)
			messageInfo.envelope.setCC(addresses);

		// bcc:
		addresses = parseAddresses(scanner);
		if (addresses != null && addresses.size() > 0)
			messageInfo.envelope.setBcc(addresses);

		// This address list is read only to move the scanner past its position, so that the
		// message id is the next value.
		addresses = parseAddresses(scanner);

		// message-ID:
		if (scanner.hasNext() && !scanner.isEmptyToken())
			messageInfo.envelope.setMessageId(scanner.readValue());
	}

	private MailAddressCollection parseAddresses(ImapResponseScanner scanner)
	{
		if (scanner == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Returns a collection for a parenthesized list, an empty collection for an empty token,
		// and null when neither is present.
		if (scanner.skipParenthesized())
		{
			scanner = new ImapResponseScanner(scanner.readValue());
			MailAddressCollection addresses = new MailAddressCollection();
			MailAddressCollection groupList = new MailAddressCollection();
			boolean inGroup = false;

			while (scanner.skipParenthesized())
			{
				MailAddress ma;

				boolean[] groupState;
				ma = parseAddress(scanner.readValue(), (groupState = new boolean[]{inGroup})); inGroup = groupState[0];
				// An address with a user but no host opens a group; following addresses are
				// gathered until parseAddress returns null. If the group had members, those
				// members are added; otherwise the group start itself is kept.
				if (inGroup)
				{
					MailAddress groupStart = ma;

					while (inGroup)
					{
						if (scanner.skipParenthesized())
						{
							ma = parseAddress(scanner.readValue(), (groupState = new boolean[]{inGroup})); inGroup = groupState[0];
							if (ma == null)
								break;

							groupList.addMailAddress(ma);
						}
						else
							break;
					}

					if (groupList.size() > 0)
					{
						addresses.addRange(groupList);
					}
					else
					{
						addresses.addMailAddress(groupStart);
					}

					groupList = new MailAddressCollection();

					inGroup = false;
				}

				// Outside a group, each parsed address is added here; a null result adds nothing.
				if (ma != null)
					addresses.addMailAddress(ma);
			}

			return addresses;
		}
		else if (scanner.hasNext() && scanner.isEmptyToken())
		{
			return new MailAddressCollection();
		}
		else
			return null;
	}

	private MailAddress parseAddress(String rawValue, boolean[] inGroup)
	{
		if (StringHelper.isNullOrEmpty(rawValue))
			return null;

		ImapResponseScanner scanner = new ImapResponseScanner(rawValue);

		String name = scanner.hasNext() && !scanner.isEmptyToken() ? MimeHeaderCodec.decodeHeaderValue(scanner.readValue()) : null;
		scanner.hasNext();
		String user = scanner.hasNext() && !scanner.isEmptyToken() ? scanner.readValue() : null;
		String host = scanner.hasNext() && !scanner.isEmptyToken() ? scanner.readValue() : null;

		// A host-less entry is a group marker: with no user it closes the group and yields null;
		// with a user it opens one named by that user.
		if (host == null)
		{
			if (user == null)
			{
				inGroup[0] = false;
				return null;
			}
			else
			{
				inGroup[0] = true;

				// When the group name is wrapped in double quotes, only the inner text is kept.
				if (user.length() > 1 && user.charAt(0) == '"' && user.charAt(user.length() - 1) == '"')
					user = StringHelper.substring(user, 1, user.length() - 2);

				return new MailAddress("", MimeHeaderCodec.encodeWord(user, null, false), 0L);
			}
		}

		String address;
		// Both parts empty give an empty address and one empty part gives the other; otherwise
		// user and host are formatted together.
		if (StringHelper.isNullOrEmpty(user) && StringHelper.isNullOrEmpty(host))
			address = "";
		else if (StringHelper.isNullOrEmpty(user))
			address = host;
		else if (StringHelper.isNullOrEmpty(host))
			address = user;
		else
			address = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{user, host});
		// A null display name becomes empty before it is encoded.
		if (name == null)
			name = "";
		return new MailAddress(address, MimeHeaderCodec.encodeWord(name, null, false), 0L);
	}

	private void parseFlags(ImapResponseScanner scanner, ImapMessageInfo messageInfo)
	{
		if (scanner == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messageInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!StringHelper.equalsWith(scanner.readValue(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		if (!scanner.skipParenthesized())
			return;

		scanner = new ImapResponseScanner(scanner.readValue());
		while (scanner.hasNext())
		{
			// Tokens are canonicalized before lookup, and indices 10 to 15 OR the matching system
			// flag into the existing flags.
			switch (keywordTable.getIndex(StringHelper.canonicalize(scanner.readValue())))
			{
				case 10:
					messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.isRead());
					break;
				case 11:
					messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getDraft());
					break;
				case 12:
					messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getDeleted());
					break;
				case 13:
					messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getAnswered());
					break;
				case 14:
					messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getFlagged());
					break;
				case 15:
					messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getRecent());
					break;
				default:
					// An unrecognized token makes the next value be read; a null read counts as
					// empty, and only a non-empty value is added as a keyword flag.
					String flag = scanner.readValue();
					if (flag == null)
						flag = "";

					if (!StringHelper.isEqual(flag, StringHelper.EMPTY))
					{
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr((messageInfo.flags), ImapMessageFlags.keyword(flag));
					}

					break;
			}
		}
	}

	private void parseInternalDate(ImapResponseScanner scanner, ImapMessageInfo messageInfo)
	{
		if (scanner == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (messageInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!StringHelper.equalsWith(scanner.readValue(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		if (!scanner.skipParenthesized())
			return;

		// The first value inside the group is passed to BooleanConverter.parse, and the result is
		// stored as the internal date.
		scanner = new ImapResponseScanner(scanner.readValue());
		scanner.hasNext();

		messageInfo.setInternalDate(BooleanConverter.parse(scanner.readValue()));
	}
}
