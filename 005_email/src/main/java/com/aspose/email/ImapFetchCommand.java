/*
 * Builds the argument text of an IMAP FETCH request and parses the untagged replies into an
 * ImapMessageInfoCollection. A constructor fixes the sequence set and the upper-cased extra item
 * names. buildArguments joins the set, a parenthesized item list and an optional changed-since
 * modifier. validateResponse sends every response through parseMessages, which passes each line to
 * parseFetchResponse; that method uses the shared categoryMapper to dispatch item names to the
 * per-item parsers. The extra names are used twice: as items to request, and to pick out unknown
 * reply tokens whose values are copied into the message's extra parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ImapFetchCommand extends ImapCommand
{
	/**
	 * Copied first into the item list on every buildArguments call; the array is empty, so the
	 * list holds only extra names and the CONDSTORE item.
	 */
	private final String[] defaultItems = new String[] {};

	/**
	 * Wraps the single number in a one-element list and delegates to the list constructor; the
	 * trailing 1 only selects that overload.
	 */
	public ImapFetchCommand(AsyncCommand useAsync, long sequenceNumber, long changedSince, Iterable<String> fields)
	{
		this(useAsync, Array.toGenericList(new Long[] {Long.valueOf(sequenceNumber)}), 0L, fields, 1);
	}

	public ImapFetchCommand(AsyncCommand useAsync, long firstSeqNumber, long lastSeqNumber, long changedSince, Iterable<String> fields)
	{
		super(StringDecoder.decode(new byte[]{}), useAsync);
		_changedSince = changedSince;

		String lastSeqNumberString;
		// A last number below 1 becomes "*", which IMAP reads as the largest number in use, so
		// first 5 with last 0 asks for 5 through the end of the mailbox.
		if (lastSeqNumber < 1L)
		{
			lastSeqNumberString = "*";
		}
		else
		{
			lastSeqNumberString = LongParser.format(lastSeqNumber);
		}

		_sequenceSet = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[] {TypeCast.box(firstSeqNumber), lastSeqNumberString});

		if (fields != null)
		{
			for (String field : fields)
			{
				// Names are upper-cased here because parseFetchResponse upper-cases reply tokens
				// before looking them up in this list, so the match ignores case.
				this.extraParameterNames.addItem(StringHelper.toUpperInvariant(field));
			}
		}
	}

	public ImapFetchCommand(
			AsyncCommand useAsync,
		Iterable<Long> sequenceNumbers,
		long changedSince,
		Iterable<String> tmpExtraFields,
		int dummy)
	{
		super(StringDecoder.decode(new byte[]{}), useAsync);
		_changedSince = changedSince;

		if (tmpExtraFields != null)
		{
			for (String field : tmpExtraFields)
			{
				this.extraParameterNames.addItem(StringHelper.toUpperInvariant(field));
			}
		}

		// Joins the numbers with commas, e.g. 3, 7 and 9 give "3,7,9"; an empty iterable leaves
		// only the trailing space.
		HtmlStringBuilder tmp = new HtmlStringBuilder();
		for (long sequenceNumber : sequenceNumbers)
		{
			if (tmp.getLength() == 0)
			{
				tmp.append(sequenceNumber);
			}
			else
			{
				tmp.append(",").append(sequenceNumber);
			}
		}
		// The trailing space separates the set from the item list that buildArguments appends
		// straight after it.
		_sequenceSet = tmp.append(" ").toString();
	}

	public ImapFetchCommand(AsyncCommand useAsync, String sequenceSet, long changedSince, Iterable<String> tmpExtraFields)
	{
		// Delegates a single set string to the list-of-strings constructor; the boolean only
		// selects that overload.
		this(useAsync, Array.toGenericList(new String[] {sequenceSet}), 0L, tmpExtraFields, true);
	}



	public ImapFetchCommand(AsyncCommand useAsync, Iterable<String> sequenceSets, long changedSince, Iterable<String> tmpExtraFields, boolean dummy2)
	{
		super(StringDecoder.decode(new byte[]{}), useAsync);
		_changedSince = changedSince;

		if (tmpExtraFields != null)
		{
			for (String field : tmpExtraFields)
			{
				this.extraParameterNames.addItem(StringHelper.toUpperInvariant(field));
			}
		}

		HtmlStringBuilder tmp = new HtmlStringBuilder();
		// Same comma joining as the numeric constructor, but the parts are used verbatim, so "1:4"
		// and "9" give "1:4,9 ".
		for (String sequenceSet : sequenceSets)
		{
			if (tmp.getLength() == 0)
			{
				tmp.append(sequenceSet);
			}
			else
			{
				tmp.append(",").append(sequenceSet);
			}
		}
		_sequenceSet = tmp.append(" ").toString();
	}

	/**
	 * Null until validateResponse stores a parsed result; volatile so a reader on another thread
	 * sees the finished collection.
	 */
	private volatile ImapMessageInfoCollection msgs;
	private final long _changedSince;
	private final String _sequenceSet;
	/**
	 * When true, a failure while parsing one reply line is recorded in the collection instead of
	 * ending the whole parse.
	 */
	private boolean ignoreErrors;
	private final List<String> extraParameterNames = new List<String>();

	public ImapMessageInfoCollection getMessages()
	{
		return msgs;
	}

	final boolean isIgnoreErrors()
	{
		return ignoreErrors;
	}

	final void setIgnoreErrors(boolean value)
	{
		ignoreErrors = value;
	}

    @Override
    public String buildArguments()
    {
		// Starts from the sequence set, which already ends in a space. For example, set "3,7 "
		// with extra name FLAGS gives "3,7 (FLAGS)", before any CONDSTORE item or modifier is
		// added.
		HtmlStringBuilder tmpBuf = new HtmlStringBuilder(_sequenceSet);

		List<String> items2 = new List<String>();
		items2.addRange(defaultItems);
		for (String extraParameterName : extraParameterNames)
		{
			items2.add(extraParameterName);
		}

		// The capability is a Boolean that may be null, so it is null-checked before unboxing; the
		// extra item is added only when a folder is selected and that folder does not report
		// no-mod-seq.
		if ((getImapClient().getServerCapabilities().getCondStoreEnabled() != null) &&
				getImapClient().getServerCapabilities().getCondStoreEnabled().booleanValue() &&
				(getImapClient().getSelectedFolder() != null) &&
				!getImapClient().getSelectedFolder().getNoModSeq())
		{
			items2.addItem(StringDecoder.decode(new byte[]{}));
		}

		// With no items at all, no empty parentheses are written and the result is just the
		// sequence set.
		if (items2.size() > 0)
		{
			tmpBuf.append("(");
			int i = 0;
			for (String item : items2)
			{
				tmpBuf.append(((i++ > 0) ? " " : "")).append(item);
			}
			tmpBuf.append(")");
		}

		HtmlStringBuilder modifier = new HtmlStringBuilder();

		// A changed-since value of zero or below adds no modifier, so callers that pass 0L get a
		// plain request.
		if ((getImapClient().getServerCapabilities().getCondStoreEnabled() != null) &&
				getImapClient().getServerCapabilities().getCondStoreEnabled().booleanValue() &&
				_changedSince > 0L)
		{
			modifier.append(StringDecoder.decode(new byte[]{})).append(_changedSince);
		}

		if (modifier.getLength() > 0)
		{
			// The modifier goes in its own parenthesized group after the item list, separated by a
			// space.
			tmpBuf.append(" (").append(modifier.toString()).append(")");
		}

		return tmpBuf.toString();
    }

	@Override
	public void validateResponse()
    {
		// msgs is assigned only after parsing completes, so if parseMessages throws, any earlier
		// collection stays in place.
		ImapMessageInfoCollection coll = parseMessages(getResponses());
		msgs = coll;
    }

/// <summary>
/// Parses a Fetch command response and returns ImapMessageInfoCollection with list of objects read.
/// </summary>
/// <param name="resp">The response to parse.</param>
/// <returns>The ImapMessageInfoCollection containing messages info from parsed response.</returns>
/// <exception cref="ImapException">Imap Server returned an invalid response.</exception>
/// <exception cref="ImapException">An invalid response was received from an Imap server.</exception>
	final ImapMessageInfoCollection parseMessages(ImapResponse[] resp)
	{
		ImapMessageInfoCollection messages = new ImapMessageInfoCollection();

		// An empty or missing reply is treated as a server error instead of yielding an empty
		// collection.
		if (resp == null || resp.length == 0)
		{
			throw new ImapException("Imap server returned an invalid response.");
		}

		for (ImapResponse line : resp)
		{
			// Leading '*' and whitespace are stripped so an untagged line is tested for the error
			// marker on its content alone.
			if (StringHelper.startsWith(StringHelper.trimStart(line.getText(), '*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[]{}), (short) 3))
			{
				throw new ImapException(line.getLength(), line.getText());
			}

			// A line whose getLength() is 2 ends the loop: if it holds the expected text, parsing
			// stops and the lines after it are ignored; otherwise it becomes an ImapException.
			if (line.getLength() == 2)
			{
				if (StringHelper.contains(line.getText(), StringDecoder.decode(new byte[]{}), (short) 3))
				{
					break;
				}
				else
				{
					throw new ImapException(line.getLength(), line.getText());
				}
			}

			try
			{
				parseFetchResponse(line, messages);
			}
			catch (RuntimeException ex)
			{
				// Only RuntimeException is caught. When errors are ignored, the index recorded is
				// the number of messages already added, and parsing carries on with the next line.
				if (!isIgnoreErrors())
				{
					throw ex;
				}
				else
				{
					messages.getExceptionList().addItem(new ElementProcessingException(messages.size(), ex));
				}
			}
		}

		return messages;
	}

	// Reads one untagged response line into a message info and adds it to the collection.
	private void parseFetchResponse(ImapResponse line, ImapMessageInfoCollection messages)
	{
		ImapMessageInfo message = null;
		// Only lines with index 1 are parsed; any other index adds nothing.
		switch (line.getIndex())
		{
			case 1:
				ImapTokenizer tokens = line.toValue();
				String[] tmp = new String[4];
				// The first three strings are read, and the second must be the message number. If
				// fewer than three are read, message stays null, so the item parsers below throw,
				// and parseMessages handles that throw.
				if (tokens.readStrings(3, tmp) == 3)
				{
					String curFolder = getImapClient() == null ? null : getImapClient().getSelectedFolder() != null ? getImapClient().getSelectedFolder().getName() : null;

					int[] outInt = new int[] {0};
					boolean boolTmpResult = (ImapNumberMatcher.matchesInts(tmp[1], outInt));
					int number = outInt[0];
					// A non-numeric message number drops the whole line without reading its items.
					if (!boolTmpResult)
					{
						return;
					}
					message = new ImapMessageInfo(number);
					message.setParentFolder(curFolder);
				}

				while (tokens.hasNext())
				{
					String token = StringHelper.toUpperInvariant(tokens.getToken());
					// Categories 0 to 6 dispatch to the item parsers; each one reads its own value
					// tokens, so the loop resumes at the next item name.
					switch (categoryMapper.getCategory(token))
					{
						case 0:
							parseUid(tokens, message);
							break;
						case 1:
							parseSize(tokens, message);
							break;
						case 2:
							parseEnvelope(tokens, message);
							break;
						case 3:
							parseFlags(tokens, message);
							break;
						case 4:

							// This item is parsed inline and skipped when there is no message,
							// unlike the helper parsers, which throw on a null message.
							if (tokens.hasNext() && message != null)
							{
								message.setDate(ImapEncodedTextDecoder.parseDate(tokens.getToken()).Clone());
							}

							break;
						case 5:
							parseInternalDate(tokens, message);
							break;
						case 6:
							parseReferences(tokens, message);
							break;
						default:
							// The value is read even when message is null, which consumes it so
							// the next loop pass starts at an item name.
							if (extraParameterNames.indexOf(StringHelper.toUpperInvariant(token)) >= 0)
							{
								String value = tokens.readString();

								if (message != null)
								{
									message.getExtraParameters().addItem(token, value);
								}
							}
							break;
					}
				}
				break;
			default:
				break;
		}

		if (message != null)
		{
			messages.add(message);
		}
	}

	/**
	 * One static instance is shared by all commands. The category numbers it returns drive the
	 * switches in parseFetchResponse (0–6), parseReferences (6–9) and parseFlags (10–15).
	 */
	private static final CategoryMapper categoryMapper = new CategoryMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
	 * Reads every remaining token of the line, so no item after this one reaches the dispatch loop
	 * in parseFetchResponse. Each piece that starts with the first prefix adds a reference. A
	 * piece with the second prefix sets the message id only while the id is empty or equal to the
	 * comparison text.
	 */
	private void parseReferences(ImapTokenizer tokens, ImapMessageInfo message)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		while (tokens.hasNext())
		{
			switch (categoryMapper.getCategory(tokens.getToken()))
			{
				case 6:
				case 7:
				case 8:
				case 9:
					continue;
			}

			String[] tmpReferences = StringHelper.split(tokens.getToken(), new String[] {StringDecoder.decode(new byte[]{})}, 1);

			for (String tmpReference : tmpReferences)
			{
				if (StringHelper.startsWith(tmpReference, StringDecoder.decode(new byte[]{}), (short) 5))
				{
					message.headers.addReference(StringHelper.copy(StringHelper.substringFrom(tmpReference, StringDecoder.decode(new byte[]{}).length())));
				}
				else
				{
					if (StringHelper.startsWith(tmpReference, StringDecoder.decode(new byte[]{}), (short) 5))
					{
						String messageId = StringHelper.copy(StringHelper.substringFrom(tmpReference, StringDecoder.decode(new byte[]{}).length()));

						if (StringHelper.isNullOrEmpty(message.headers.getMessageId()) || StringHelper.equalsText(message.headers.getMessageId(), StringDecoder.decode(new byte[]{})))
						{
							message.headers.setMessageId(messageId);
						}
					}
				}
			}
		}
	}

	private void parseUid(ImapTokenizer tokens, ImapMessageInfo message)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The current token must be the matching item name; the next token is then stored as the
		// UID verbatim, without a number check.
		if (!StringHelper.matches(tokens.getToken(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		if (tokens.hasNext())
		{
			message.uniqueId = tokens.getToken();
		}
	}

	private void parseSize(ImapTokenizer tokens, ImapMessageInfo message)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.matches(tokens.getToken(), StringDecoder.decode(new byte[]{}), (short) 5))
			return;

		// The size token is consumed even when it is not an integer; in that case the size already
		// on the message is kept.
		if (tokens.hasNext())
		{
			int[] outInt = new int[] {0};
			boolean boolTmpResult = (ImapNumberMatcher.matchesInts(tokens.getToken(), outInt));
			int size = outInt[0];
			if (boolTmpResult)
			{
				message.setSize(size);
			}
		}
	}

	private void parseEnvelope(ImapTokenizer tokens, ImapMessageInfo message)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The envelope must follow its item name as one parenthesized group, which is then
		// tokenized on its own in envelope field order.
		if (!StringHelper.matches(tokens.getToken(), StringDecoder.decode(new byte[]{}), (short) 5) ||
				!tokens.skipParenthesized())
			return;

		ImapTokenizer envelopeTokens = new ImapTokenizer(tokens.getToken());

		// Each early return keeps the fields already set when the envelope is shorter than
		// expected.
		if (!envelopeTokens.hasNext()) return; //date
		message.headers.setDate(ImapEncodedTextDecoder.parseDate(envelopeTokens.getToken()).Clone());

		if (!envelopeTokens.hasNext()) return; //subject
		if (!envelopeTokens.isNil())
		{
			String subject = MailHeaderSupport.decodeHeaderValue(envelopeTokens.getToken());
			if (subject != null)
			{
				// CR and LF are removed so a folded subject is stored on one line.
				subject = StringHelper.replace(subject, "\r", "");
				subject = StringHelper.replace(subject, "\n", "");
			}
			message.headers.setSubject(subject);
		}

		MailAddressCollection addressesList = parseAddressList(envelopeTokens);
		// From and Sender take only the first address, while the lists that follow are stored
		// whole. A null or empty result leaves the header as it was.
		if (addressesList != null && addressesList.size() > 0)
			message.headers.setFrom(addressesList.get_Item(0));

		addressesList = parseAddressList(envelopeTokens);
		if (addressesList != null && addressesList.size() > 0)
			message.headers.setSender(addressesList.get_Item(0));

		addressesList = parseAddressList(envelopeTokens);
		if (addressesList != null && addressesList.size() > 0)
			message.headers.setReplyToList(addressesList);

		addressesList = parseAddressList(envelopeTokens);
		if (addressesList != null && addressesList.size() > 0)
			message.headers.setTo(addressesList);

		addressesList = parseAddressList(envelopeTokens);
		if (addressesList != null && addressesList.size() > 0)
			message.headers.setCC(addressesList);

		addressesList = parseAddressList(envelopeTokens);
		if (addressesList != null && addressesList.size() > 0)
			message.headers.setBcc(addressesList);

		// the next address list is read and skipped
		parseAddressList(envelopeTokens);

		if (!envelopeTokens.hasNext()) return; //message-id
		if (!envelopeTokens.isNil())
		{
			message.headers.setMessageId(envelopeTokens.getToken());
		}
	}

	/// <summary>
	/// Reads address list from envelope tokenizer.
	/// </summary>
	/// <param name="envelopeTokens">The tokenizer to read from.</param>
	/// <returns>The MailAddressCollection containing read items</returns>
	/// <exception cref="ArgumentNullException">The envelopeTokens is a null reference.</exception>
	private MailAddressCollection parseAddressList(ImapTokenizer envelopeTokens)
	{
		if (envelopeTokens == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// A parenthesized field holds one group per address. A NIL field gives an empty
		// collection, and any other field gives null, which callers treat as "leave unchanged".
		if (envelopeTokens.skipParenthesized())
		{
			ImapTokenizer addressesTokenizer = new ImapTokenizer(envelopeTokens.getToken());
			MailAddressCollection addresses = new MailAddressCollection();
			MailAddressCollection groupAddresses = new MailAddressCollection();
			boolean[] refInGroup = new boolean[1];
			boolean inGroup = false;
			// parseAddress sets the flag when an entry opens a group; the members that follow are
			// collected until an entry with neither account nor domain ends the group.
			while (addressesTokenizer.skipParenthesized())
			{
				refInGroup[0] = inGroup;
				MailAddress address = parseAddress(addressesTokenizer.getToken(), refInGroup);
				inGroup = refInGroup[0];
				// read group
				if (inGroup)
				{
					MailAddress groupSender = address;
					while (inGroup && addressesTokenizer.skipParenthesized())
					{
						refInGroup[0] = inGroup;
						address = parseAddress(addressesTokenizer.getToken(), refInGroup);
						inGroup = refInGroup[0];
						// checking for end of group
						if (address == null)
							break;

						groupAddresses.addMailAddress(address);
					}

					// A group with members contributes only its members; a group with none is kept
					// as its placeholder address, whose display name is the group name.
					if (groupAddresses.size() > 0)
					{
						addresses.addRange(groupAddresses);
					}
					else
					{
						addresses.addMailAddress(groupSender);
					}
					groupAddresses = new MailAddressCollection();
					inGroup = false;
				}

				// After a group closed by its end entry, address is null, so nothing extra is
				// added here.
				if (address != null)
					addresses.addMailAddress(address);
			}
			return addresses;
		}
		else
		{
			if (envelopeTokens.hasNext() && envelopeTokens.isNil())
			{
				return new MailAddressCollection();
			}
		}

		return null;
	}

	private MailAddress parseAddress(String rawAddress, boolean[] inGroup)
	{
		if (StringHelper.isNullOrEmpty(rawAddress))
			return null;

		ImapTokenizer addrTokenizer = new ImapTokenizer(rawAddress);

		// Name
		String name = null;
		// Every field read calls hasNext even when the value is NIL, so the field positions name,
		// skipped, account, domain stay aligned.
		if (addrTokenizer.hasNext() && !addrTokenizer.isNil())
			name = MailHeaderSupport.decodeHeaderValue(addrTokenizer.getToken());
		// second field is skipped
		addrTokenizer.hasNext();
		// Account
		String account = null;
		if (addrTokenizer.hasNext() && !addrTokenizer.isNil())
			account = addrTokenizer.getToken();

		String domain = null;
		if (addrTokenizer.hasNext() && !addrTokenizer.isNil())
			domain = addrTokenizer.getToken();

		// No domain and no account marks the end of a group. An account without a domain opens a
		// group, whose name has any surrounding double quotes removed.
		if (domain == null)
		{
			if (account == null)
			{
				inGroup[0] = false;
				return null; // end group notification
			}
			else
			{
				inGroup[0] = true;
				if (account.length() > 1 && account.charAt(0) == '"' && account.charAt(account.length() - 1) == '"')
				{
					account = StringHelper.substring(account, 1, account.length() - 2);
				}
				return new MailAddress("", MailHeaderSupport.decodeDisplayName(account, null, false), 0L);
			}
		}
		else
		{
			String address;
			if (!StringHelper.isNullOrEmpty(account) || !StringHelper.isNullOrEmpty(domain))
			{
				// Account and domain are joined by the format pattern when both are present; when
				// only one is present, it is used alone; when neither is, the address is empty.
				address = StringHelper.isNullOrEmpty(account) ? domain : StringHelper.isNullOrEmpty(domain) ? account : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {account, domain});
			}
			else
			{
				address = "";
			}

			if (name == null)
			{
				name = "";
			}
			return new MailAddress(address, MailHeaderSupport.decodeDisplayName(name, null, false), 0L);
		}
	}

	private void parseFlags(ImapTokenizer tokens, ImapMessageInfo message)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.matches(tokens.getToken(), StringDecoder.decode(new byte[]{}), (short) 5) ||
				!tokens.skipParenthesized())
			return;

		ImapTokenizer flagsTokenizer = new ImapTokenizer(tokens.getToken());

		while (flagsTokenizer.hasNext())
		{
			//Flag
			String flag = StringHelper.trim(flagsTokenizer.getToken());
			// Categories 10 to 15 set the standard flag bits; any other non-empty token is OR-ed
			// in as a keyword flag, so flags from one reply accumulate.
			switch (categoryMapper.getCategory(flag))
			{
				case 10:
					message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.isRead());
					break;
				case 11:
					message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getDraft());
					break;
				case 12:
					message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getDeleted());
					break;
				case 13:
					message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getAnswered());
					break;
				case 14:
					message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getFlagged());
					break;
				case 15:
					message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.getRecent());
					break;
				default:
					String keyword = flagsTokenizer.getToken();
					if (keyword == null)
						keyword = "";

					if (!StringHelper.areEqual(keyword, StringHelper.EMPTY))
					{
						message.flags = ImapMessageFlags.op_BitwiseOr(message.flags, ImapMessageFlags.keyword(flagsTokenizer.getToken()));
					}
					break;
			}
		}
	}

	private void parseInternalDate(ImapTokenizer tokens, ImapMessageInfo message)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The internal date is expected inside a parenthesized group; the first token there is
		// converted by ValueConverter and stored on the message.
		if (!StringHelper.matches(tokens.getToken(), StringDecoder.decode(new byte[]{}), (short) 5) ||
				!tokens.skipParenthesized())
			return;

		ImapTokenizer internalDateTokens = new ImapTokenizer(tokens.getToken());
		internalDateTokens.hasNext();
		message.setInternalDate(ValueConverter.fromString(internalDateTokens.getToken()));
	}
}
