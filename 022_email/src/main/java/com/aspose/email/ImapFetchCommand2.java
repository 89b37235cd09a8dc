/*
 * Builds the argument text of an IMAP fetch request and turns the server's reply lines into an
 * ImapMessageInfoCollection. The constructors fix the sequence set, the upper-cased header names,
 * the changed-since value and sometimes a mode. buildArguments combines these with the session's
 * capabilities and settings into "set (items) (modifier)". After the reply arrives,
 * processResponses runs parseResponses, which hands each line to parseResponse. parseResponse
 * walks one shared tokenizer and sends each keyword to a helper that moves the tokenizer past that
 * keyword's value. getMessages returns null until processResponses has run.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.Dates;
import com.aspose.email.internal.lang.Numbers;
import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ImapFetchCommand2 extends ImapCommand {
    /**
     * Fetch items used alone when mode is 0; no header fields or settings-driven items are added
     * in that mode.
     */
    private final String[] flagsOnlyItems = {EncodedStrings.decode(new byte[]{})};
    
	/**
	 * Empty, so outside flags-only mode the item list starts empty and holds only the requested
	 * header fields and the optional mod-seq items.
	 */
	private final String[] defaultItems = {};
	private static final String modSeqItem = EncodedStrings.decode(new byte[] {});
	/**
	 * Stored upper-cased so parseResponse can match them against upper-cased reply keywords, for
	 * example "x-spam" and "X-Spam" both match.
	 */
	private final List<String> headerFields = new List<String>();
	/**
	 * Written by processResponses and read through getMessages; volatile makes the written
	 * reference visible to a thread that calls getMessages later.
	 */
	private volatile ImapMessageInfoCollection messages;
    /**
     * Emitted by buildArguments only when it is greater than zero and the server reports mod-seq
     * support.
     */
    private final long changedSince;
    /**
     * Always the first part of the argument string; buildArguments appends the item list and any
     * modifier after it.
     */
    private final String sequenceSet;
	//this parameter specifies if only flags message info query or other just headers
	private Integer mode;
    
	public ImapFetchCommand2(NotifyingOperation operation, long messageSequenceNumber, long changedSinceParam, Iterable<String> headerFields){
		// Wraps the single number in a one-element list and delegates, so a sequence number of 5
		// gives the set "5 ".
		this(operation,Array.toGenericList(new Long[]{Long.valueOf(messageSequenceNumber)}),changedSinceParam, headerFields,1);
	}

	/**
	 * Initializes a new instance of the {@link ImapFetchCommand2} class.
	 *
	 * @param messageSequenceNumberFrom   Message sequence number the lower limit of a range.
	 * @param messageSequenceNumberTo     Message sequence number the upper limit of a range.
	 * @param headerFields A list of header fields to retrieve along with the standard data.
	 */
	public ImapFetchCommand2(
			NotifyingOperation operation, 
			long messageSequenceNumberFrom,
			long messageSequenceNumberTo, 
			long changedSinceParam,
			Iterable<String> headerFields) {
		super(EncodedStrings.decode(new byte[]{}), operation);

		changedSince = changedSinceParam;
		// A non-positive upper limit makes the range open-ended: to=0 gives "*", while to=10 gives
		// "10". mode stays null here, which buildArguments treats like a non-zero mode.
		String endSequence = messageSequenceNumberTo < 1 ? "*" : Numbers.toString(messageSequenceNumberTo);
		sequenceSet = Strings.format(EncodedStrings.decode(new byte[]{}),
				new Object[]{Long.valueOf(messageSequenceNumberFrom), endSequence});

		// A null header list is allowed and simply requests no extra headers.
		if (headerFields != null)
			for (String headerField : headerFields)
				this.headerFields.addItem(Strings.toUpperInvariant(headerField));

	}
	/**
	 * Initializes a new instance of the {@link ImapFetchCommand2} class.
	 *
	 * @param messageSequenceNumberFrom   Message sequence number the lower limit of a range.
	 * @param messageSequenceNumberTo     Message sequence number the upper limit of a range.
	 * @param mode                        The kind of data to retrieve.
	 */
	public ImapFetchCommand2(NotifyingOperation operation, final long messageSequenceNumberFrom, final long messageSequenceNumberTo, final long changedSinceParam, final int mode)
	{
		super(EncodedStrings.decode(new byte[]{}), operation);
		this.changedSince = changedSinceParam;
		// The range is formatted as in the header-field constructor, but no header fields are
		// collected, so only mode decides which fixed items are sent.
		String endSequence = messageSequenceNumberTo < 1 ? "*" : Numbers.toString(messageSequenceNumberTo);
		sequenceSet = Strings.format(EncodedStrings.decode(new byte[]{}), new Object[]{Long.valueOf(messageSequenceNumberFrom), endSequence});
		this.mode = mode;
	}

    public ImapFetchCommand2(
            NotifyingOperation operation,
            final java.lang.Iterable<?> messageSequenceNumbers,
            final long changedSinceParam,
            final java.lang.Iterable<String> headerFields,
            final int mode) {

        super(EncodedStrings.decode(new byte[]{}), operation);
        this.changedSince = changedSinceParam;
        if (headerFields != null) {
            for (String headerField : headerFields) {
                this.headerFields.addItem(Strings.toUpperInvariant(headerField));
            }
        }
        // Joins the numbers with commas and adds a trailing space, so [3, 7, 9] becomes "3,7,9 ".
        // An empty iterable gives just " ".
        TextBuilder queue = new TextBuilder();
        for (Object messageSeqNumber : messageSequenceNumbers) {
            if (queue.length() == 0)
                queue.append(messageSeqNumber);
            else
                queue.append(",").append(messageSeqNumber);
        }
        sequenceSet = queue.append(" ").toString();
    }
	
    public ImapFetchCommand2(
            NotifyingOperation operation,
            String uniqueId, long changedSinceParam, java.lang.Iterable<String> headerFields) {

        // Wraps the single unique id in a one-element list and delegates to the string-list
        // constructor; the boolean only selects that overload.
        this(operation, Array.toGenericList(new String[]{uniqueId}), 0L, headerFields, true);
        
    }

	/**
	 * Initializes a new instance of the {@link ImapFetchCommand2} class.
	 *
	 * @param operation
	 * @param messageSeqNumbers The message sequence numbers the fetch is applied to.
	 * @param headerFields      The list of header to return.
	 * @param dummy             Only distinguishes this constructor.
	 *
	 */
    public ImapFetchCommand2(
            NotifyingOperation operation,
			final java.lang.Iterable<String> messageSeqNumbers,
			final long changedSinceParam,
			final java.lang.Iterable<String> headerFields, 
			final boolean dummy) {

		super(EncodedStrings.decode(new byte[]{}), operation);
		this.changedSince = changedSinceParam;
        if (headerFields != null) {
            for (String headerField : headerFields) {
                this.headerFields.addItem(Strings.toUpperInvariant(headerField));
            }
        }

        // Builds the set in the same way as the numeric list constructor, so ids "a1" and "b2"
        // give "a1,b2 ". mode stays null.
        TextBuilder queue = new TextBuilder();
        for (String uid : messageSeqNumbers) {
            if (queue.length() == 0)
                queue.append(uid);
            else
                queue.append(",").append(uid);
        }
        this.sequenceSet = queue.append(" ").toString();
	}


    @Override
    public String buildArguments() {
		// Produces the sequence set, then a space-separated parenthesised item list if it is
		// non-empty, then an optional parenthesised changed-since modifier.
		TextBuilder arguments = new TextBuilder(this.sequenceSet);
        List<String> items = new List<String>();
		// A mode of 0 selects the flags-only items; null or any other value selects the default
		// items.
		if (mode != null) {
			if (mode == 0) {
				//we do not retrieve messages headers, just flags
				items.addRange(this.flagsOnlyItems);
			}
			else {
				items.addRange(this.defaultItems);
			}
		}
		else {
			items.addRange(this.defaultItems);
		}

		// Header fields and the settings-controlled mod-seq item are added only outside flags-only
		// mode. A null Boolean from getModSeqEnabled counts as disabled.
		if (mode == null || mode != 0) {
			for (String headerField : this.headerFields) {
                items.add(headerField);
            }
            if (getSettings().getModSeqEnabled() != null && getSettings().getModSeqEnabled() == true) {
                items.add(modSeqItem);
            }
		}

        // This item depends only on the server's capability and on the selected folder not being
        // marked no-mod-seq, so it is added in every mode.
        if (getSession().getCapabilities().getModSeqSupported() != null &&
                getSession().getCapabilities().getModSeqSupported() == true &&
                getSession().getSelectedFolder() != null &&
                getSession().getSelectedFolder().getNoModSeq() == false) {
			items.addItem(EncodedStrings.decode(new byte[]{}));
        }

        // Items [A, B] after the set "3,7 " give "3,7 (A B)". With no items, the list and its
        // parentheses are left out entirely.
        if (items.size() > 0) {
            arguments.append("(");
            int i =0;
            for (String item : items) {
                arguments.append(i++ > 0 ? " " : "").append(item);
            }
            arguments.append(")");
        }

		TextBuilder changedSinceNumber = new TextBuilder();
        // The modifier needs both server support and a positive changedSince. With changedSince 0
        // nothing is appended, even when the server supports mod-seq.
        if (getSession().getCapabilities().getModSeqSupported() != null &&
                getSession().getCapabilities().getModSeqSupported()==true &&
                changedSince > 0) {
            changedSinceNumber.append(EncodedStrings.decode(new byte[]{})).append(changedSince);
        }

        if (changedSinceNumber.length() > 0) {
            arguments.append(" (").append(changedSinceNumber.toString()).append(")");
        }
		return arguments.toString();
	}

	/**
	 * Gets the information about fetched messages.
	 *
	 * @return Messages.
	 */
	public ImapMessageInfoCollection getMessages() {
		return this.messages;
	}

	/**
	 * Parses the responses to the command.
	 */
	@Override
    public void processResponses() {
		// Replaces any earlier result; an empty reply makes parseResponses throw before the field
		// is assigned.
		messages = parseResponses(getResponseLines());
	}

	final ImapMessageInfoCollection parseResponses(ImapResponseLine[] lines) {
		ImapMessageInfoCollection messages = new ImapMessageInfoCollection();

		// A missing or empty reply is treated as a protocol error instead of an empty result.
		if (lines == null || lines.length == 0)
			throw new ImapException("Imap server returned an invalid response.");

		for (ImapResponseLine line : lines) {
			// Leading and trailing '*', blanks and line breaks are stripped before the prefix
			// test. A matching line aborts parsing with an ImapException, even when errors are
			// being ignored.
			if (Strings.startsWith(Strings.trimChars(line.getText(), '*', ' ', '\t', '\r', '\n'),
					EncodedStrings.decode(new byte[]{}),
					(short)3)) {
				throw new ImapException(line.getSize(), line.getText());
			}
			// A line whose size is 4 ends parsing, and the messages collected so far are returned.
			if (line.getSize() == 4)
				return messages;

			// When errors are ignored, a failing line is skipped and recorded against the number
			// of messages already parsed. For example, a failure after two messages is recorded at
			// index 2.
			try {
				parseResponse(line, messages);
			} catch (RuntimeException runtimeException) {
				if (!isIgnoringErrors())
					throw runtimeException;
				
	        	messages.getProcessingErrors().addItem(new ElementProcessingException(messages.size(), runtimeException));
			}
		}

		return messages;
	}

	private void parseResponse(ImapResponseLine line, ImapMessageInfoCollection messages) {
		ImapMessageInfo message = null;

		// Only lines whose index is 1 are parsed; every other line adds nothing to the result.
		switch (line.getIndex()) {
			case 1:
				ImapTokenizer tokenizer = line.createTokenizer();

				String[] commandWords = new String[4];
				// Reads up to three leading tokens, the marker, the sequence number and the
				// command word. The array has room for four, but only three are requested.
				int commandWordsCount = tokenizer.readTokens(3, commandWords);

				// With fewer than three tokens, message stays null. Any keyword helper that
				// requires a message then throws, and that failure is handled by the ignore-errors
				// path in parseResponses.
				if (commandWordsCount == 3) {
					if (EncodedStrings.decode(new byte[]{}).equals(commandWords[2]) ||
							EncodedStrings.decode(new byte[]{}).equals(commandWords[2]))
						return;


					String mailboxName = (getSession().getSelectedFolder() != null) ? getSession().getSelectedFolder().getName() : null;
					int[] temp0 = new int[]{0};
					// matchInts reports success and writes the parsed value into temp0. If the
					// second token is not an integer, the whole line is skipped.
					boolean tryVar = ArrayMatchers.matchInts(commandWords[1], temp0);
					int messageSequenceNumber = temp0[0];
					if (!tryVar)
						return;

					message = new ImapMessageInfo(messageSequenceNumber);
					message.setParentFolder(mailboxName);
				}

				// Each handler leaves the tokenizer positioned after its own value, so the loop
				// resumes at the next keyword.
				while (tokenizer.hasNext()) {
					String keyword = Strings.toUpperInvariant(tokenizer.currentToken());

					switch (tokenIndex.indexOf(keyword)) {
						case 0:
							parseMessageId(tokenizer, message);
							break;

						case 1:
							parseSize(tokenizer, message);
							break;

						case 2:
							parseEnvelope(tokenizer, message);
							break;

						case 3:
							parseFlags(tokenizer, message);
							break;

						case 4:
							if (tokenizer.hasNext() && message != null) {
								// The token after the keyword is parsed as a date; when no token
								// follows, the date is left unset.
								message.setInternalDateValue(DateParser.parse(tokenizer.currentToken()).Clone());
							}
							break;

						case 5:
							parseInternalDate(tokenizer, message);
							break;

						case 6:
							if (message != null)
								message.setConversationId(tokenizer.nextToken());
							break;

						case 7:
							// parseHeaders reads every remaining token, so no keyword after it on
							// the same line is handled.
							parseHeaders(tokenizer, message);
							break;

						default:
							// A keyword that is one of the requested header fields takes the next
							// token as its value and stores it in the message's extra parameters.
							// Other unknown keywords are passed over.
							if (-1 != this.headerFields.indexOf(Strings.toUpperInvariant(keyword))) {
								String header = tokenizer.nextToken();
								if (message != null)
									message.getExtraParameters().addItem(keyword, header);
							}
							break;
					}
				}

				break;
			default:
				break;
		}

		// A message is added only when the line had a valid sequence number, even if no keyword on
		// the line matched.
		if (message != null)
			messages.add(message);
	}

	private void parseHeaders(ImapTokenizer tokenizer, ImapMessageInfo message) {
		if (message == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// Tokens at indexes 7 to 10 of the keyword map are skipped. Every other token is split
		// into lines, and each line is checked for the two recognised header prefixes.
		while (tokenizer.hasNext()) {
			switch (tokenIndex.indexOf(tokenizer.currentToken())) {
				case 7:
				case 8:
				case 9:
				case 10:
					break;

				default:
					String[] headerLines = Strings.split(tokenizer.currentToken(), new String[]{ EncodedStrings.decode(new byte[]{}) }, 1);

					for (String headerLine : headerLines) {
						if (Strings.startsWith(headerLine,
								EncodedStrings.decode(new byte[]{}), (short)5)) {
							message.setThreadId(Strings.trim(Strings.substringFrom(headerLine, EncodedStrings.decode(new byte[]{}).length())));
						}
						else if (Strings.startsWith(headerLine,
								EncodedStrings.decode(new byte[]{}), (short)5)) {
							String messageId = Strings.trim(Strings.substringFrom(headerLine, EncodedStrings.decode(new byte[]{}).length()));
							// A message id already set from the envelope is replaced only when it
							// is empty or matches the given pattern.
							if (Strings.isNullOrEmpty(message.getMessageId()) || Strings.isMatch(message.getMessageId(), EncodedStrings.decode(new byte[]{}))) {
								message.setMessageId(messageId);
							}
						}
					}
					break;
			}
		}
	}

	private void parseMessageId(ImapTokenizer tokenizer, ImapMessageInfo message) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (message == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		// Each helper first checks that the current token is its own keyword, then advances with
		// hasNext to reach the value.
		if (!Strings.equalsWithComparison(tokenizer.currentToken(), EncodedStrings.decode(new byte[]{}), (short)5))
			return;
		if (tokenizer.hasNext())
			message.uniqueId = tokenizer.currentToken();
	}

	private void parseSize(ImapTokenizer tokenizer, ImapMessageInfo message) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (message == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (!Strings.equalsWithComparison(tokenizer.currentToken(), EncodedStrings.decode(new byte[]{}), (short)5))
			return;

		if (tokenizer.hasNext()) {
			int[] temp2 = new int[]{0};
			// If the value is not an integer, the size already on the message is left unchanged.
			boolean tryVar2 = ArrayMatchers.matchInts(tokenizer.currentToken(), temp2);
			int messageSize = temp2[0];
			if (tryVar2)
				message.setSize(messageSize);
		}
	}

	private void parseEnvelope(ImapTokenizer tokenizer, ImapMessageInfo message) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (message == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (!Strings.equalsWithComparison(tokenizer.currentToken(), EncodedStrings.decode(new byte[]{}), (short)5))
			return;
		// The envelope's fields are read in order, and the method returns early when the list runs
		// out. A date of "" or any empty token leaves that field unset.
		if (tokenizer.readList()) {
			ImapTokenizer envelope = new ImapTokenizer(tokenizer.currentToken());

			if (!envelope.hasNext())
				return;

			if (!envelope.isCurrentEmpty())
				message.setClientSubmitTime(DateParser.parse(envelope.currentToken()).Clone());

			if (!envelope.hasNext())
				return;

			if (!envelope.isCurrentEmpty()) {
				// After word decoding, CR and LF are removed and one more sequence is replaced by
				// a single backslash, so a folded subject becomes one line.
				String subject = MimeDecoder.decodeWord(envelope.currentToken());
				if (subject != null) {
					subject = Strings.replace(subject, "\r", "");
					subject = Strings.replace(subject, "\n", "");
					subject = Strings.replace(subject, EncodedStrings.decode(new byte[]{}), "\\");
				}
				message.setSubject(subject);
			}

			MailAddressCollection addresses;

			// Address lists follow the envelope order. From and sender keep only the first
			// address, while reply-to, to, cc and bcc keep the whole collection. An empty list
			// leaves the field unchanged.
			addresses = parseAddressList(envelope);
			if (addresses != null && addresses.size() > 0)
				message.setFrom(addresses.get_Item(0));

			addresses = parseAddressList(envelope);
			if (addresses != null && addresses.size() > 0)
				message.setSender(addresses.get_Item(0));

			addresses = parseAddressList(envelope);
			if (addresses != null && addresses.size() > 0)
				message.setReplyTo(addresses);

			addresses = parseAddressList(envelope);
			if (addresses != null && addresses.size() > 0)
				message.setTo(addresses);

			addresses = parseAddressList(envelope);
			if (addresses != null && addresses.size() > 0)
				message.setCC(addresses);

			addresses = parseAddressList(envelope);
			if (addresses != null && addresses.size() > 0)
				message.setBcc(addresses);

			// the next list is read and discarded
			parseAddressList(envelope);

			if (envelope.hasNext() && !envelope.isCurrentEmpty())
				message.setMessageId(envelope.currentToken());
		}
	}

	/**
	 * Returns the parsed addresses for a list, an empty collection for an empty token, and null
	 * when the next token is neither.
	 */
	private MailAddressCollection parseAddressList(ImapTokenizer envelope) {
		if (envelope == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (envelope.readList()) {
			ImapTokenizer addressList = new ImapTokenizer(envelope.currentToken());

			MailAddressCollection addresses = new MailAddressCollection();
			MailAddressCollection groupAddresses = new MailAddressCollection();

			boolean isGroup = false;
			while (addressList.readList()) {
				boolean[] isGroupRef = new boolean[]{ isGroup };
				MailAddress address = parseAddress(addressList.currentToken(), isGroupRef);
				isGroup = isGroupRef[0];

				// A group start collects the following addresses until parseAddress returns null,
				// which is the end marker. A group with no members is kept as its own placeholder
				// address.
				if (isGroup) {
					MailAddress group = address;

					while (isGroup && addressList.readList()) {
						isGroupRef = new boolean[]{ isGroup };
						address = parseAddress(addressList.currentToken(), isGroupRef);
						isGroup = isGroupRef[0];

						if (address == null)
							break;

						groupAddresses.addMailAddress(address);
					}

					if (groupAddresses.size() > 0) {
						addresses.addRange(groupAddresses);
						groupAddresses = new MailAddressCollection();
					}
					else {
						addresses.addMailAddress(group);
					}

					isGroup = false;
				}

				// When the inner loop stopped on the group's end marker, address is null here, so
				// nothing more is added.
				if (address != null)
					addresses.addMailAddress(address);
			}

			return addresses;
		}
		else if (envelope.hasNext() && envelope.isCurrentEmpty()) {
			return new MailAddressCollection();
		}

		return null;
	}

	/**
	 * Reads the four address fields: display name, a skipped field, local part and host. isGroup
	 * is written only when the host is missing, so for a complete address the caller's value stays
	 * as it was.
	 */
	private MailAddress parseAddress(String address, boolean[] isGroup) {
		if (Strings.isNullOrEmpty(address))
			return null;

		ImapTokenizer addressItems = new ImapTokenizer(address);

		String displayName = (addressItems.hasNext() && !addressItems.isCurrentEmpty()) ? MimeDecoder.decodeWord(addressItems.currentToken()) : null;

		// skips the next token
		addressItems.hasNext();
		String localPart = (addressItems.hasNext() && !addressItems.isCurrentEmpty()) ? addressItems.currentToken() : null;
		String hostPart = (addressItems.hasNext() && !addressItems.isCurrentEmpty()) ? addressItems.currentToken() : null;

		// A missing host with a local part starts a group. The group name, with any surrounding
		// quotes removed, becomes the display name of an address with an empty address string.
		// When both parts are missing the result is null, the group-end marker.
		if (hostPart == null) {
			if (localPart == null) {
				isGroup[0] = false;
				return null;
			}
			else {
				isGroup[0] = true;
				if (localPart.length() > 1 && localPart.charAt(0) == '\"'
						&& localPart.charAt(localPart.length() - 1) == '\"')
					localPart = Strings.substring(localPart, 1, localPart.length() - 2);

				return new MailAddress("", MimeDecoder.decode(localPart, null, false),
						0);
			}
		}

		String actualAddress;

		// A local part of "ann" with an empty host gives "ann". With both parts present they are
		// combined by the format pattern.
		if (Strings.isNullOrEmpty(localPart) && Strings.isNullOrEmpty(hostPart))
			actualAddress = "";
		else if (Strings.isNullOrEmpty(localPart))
			actualAddress = hostPart;
		else if (Strings.isNullOrEmpty(hostPart))
			actualAddress = localPart;
		else
			actualAddress = Strings.format(EncodedStrings.decode(new byte[]{}), new Object[]{localPart, hostPart});

		if (displayName == null)
			displayName = "";

		return new MailAddress(actualAddress, MimeDecoder.decode(displayName, null, false), 0);
	}

	private void parseFlags(ImapTokenizer tokenizer, ImapMessageInfo message) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (!Strings.equalsWithComparison(tokenizer.currentToken(), EncodedStrings.decode(new byte[]{}), (short)5))
			return;

		// Flags are OR-ed into the message's existing flags, so repeated or split flag lists add
		// up.
		if (tokenizer.readList()) {
			ImapTokenizer flagsList = new ImapTokenizer(tokenizer.currentToken());

			while (flagsList.hasNext()) {
				String name = Strings.trimChars(flagsList.currentToken());

				// Names are trimmed before the lookup. Keyword-map indexes 11 to 16 map to system
				// flags, and any other non-empty token is added as a keyword flag from its
				// untrimmed text.
				switch (tokenIndex.indexOf(name)) {
					case 11:
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.isRead()));
						break;

					case 12:
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getDraft()));
						break;

					case 13:
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getDeleted()));
						break;

					case 14:
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getAnswered()));
						break;

					case 15:
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getFlagged()));
						break;

					case 16:
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.getRecent()));
						break;

					default:
						name = flagsList.currentToken();
						if (name == null)
							name = "";
						if (!Strings.areEqual(name, Strings.EMPTY))
							message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.keyword(flagsList.currentToken())));
						break;
				}
			}
		}
	}

	private void parseInternalDate(ImapTokenizer tokenizer, ImapMessageInfo message) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (message == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (!Strings.equalsWithComparison(tokenizer.currentToken(), EncodedStrings.decode(new byte[]{}), (short)5))
			return;
		// Only the first token of the list is parsed, with Dates.parse rather than the DateParser
		// used for the other date keyword.
		if (tokenizer.readList()) {
			ImapTokenizer dateString = new ImapTokenizer(tokenizer.currentToken());

			dateString.hasNext();
			message.setInternalDateValue(Dates.parse(dateString.currentToken()));
		}
	}

	/**
	 * Keyword lookup table whose positions are the case numbers used in parseResponse (0 to 7),
	 * parseHeaders (7 to 10) and parseFlags (11 to 16). Reordering entries changes which handler
	 * runs for each keyword.
	 */
	private static final StringSwitchMap tokenIndex =
			new StringSwitchMap(
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),

					EncodedStrings.decode(new byte[]{}),

					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),

					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
}
