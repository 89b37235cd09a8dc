/*
 * Builds the argument text for an IMAP command over a set of message identifiers and turns the
 * server's response lines into an ImapMessageInfoCollection. The constructors fix three things:
 * the sequence set, an optional changed-since value and a list of upper-cased extra header names.
 * getArguments combines these with the current folder's capabilities. validateResponse runs
 * parseResponses, which walks the lines until the completion line and passes each data line to
 * parseResponseLine. That method looks tokens up in the shared itemKeywords table and sends them
 * to helper parsers that fill one ImapMessageInfo per line.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Overrides getArguments and validateResponse from ValueTask and relies on its getFolder and
 * getResponses.
 */
class ImapFetchCommand2 extends ValueTask
{
	/**
	 * Holds the upper-cased extra header names. getArguments requests them, and the default branch
	 * of parseResponseLine recognises them in the reply.
	 */
	private final List<String> headerNames = new List<String>();
	/**
	 * getArguments copies this into the item list ahead of headerNames; as declared it holds no
	 * entries.
	 */
	final private String[] extraHeaders = new String[] { };
	/**
	 * Forms the start of every command. The list constructors end it with a space so the
	 * parenthesised item list can follow directly.
	 */
	private final String sequenceSet;
	/**
	 * Sent as a fetch modifier only when it is greater than zero and CondStore is enabled.
	 */
	private final long changedSince;
	/**
	 * Volatile, so the collection that validateResponse writes is visible to a thread that later
	 * calls getMessageInfos.
	 */
	private volatile ImapMessageInfoCollection messageInfos;
	/**
	 * When true, a line that fails to parse is recorded in the result's exception list instead of
	 * aborting the parse.
	 */
	private boolean continueOnError;

	/**
	 * Wraps the single id in a one-element list and delegates with changedSince 0; for example, id
	 * 42 gives the sequence set "42 ".
	 */
	public ImapFetchCommand2(TaskContainer client, long uniqueId, long endUniqueId,
			Iterable<String> extraHeaders) {
		this(client, Array.toGenericList(new Long[] { uniqueId }), 0, extraHeaders, 1);
	}

	public ImapFetchCommand2(TaskContainer client, long startUniqueId, long endUniqueId, long changedSince,
			Iterable<String> extraHeaders) {
		super(EncodedStrings.decode(new byte[] {}), client);
		this.changedSince = changedSince;
		// An end below 1 becomes "*", the IMAP wildcard for the highest number; for example, end 0
		// gives "*" and end 17 gives "17".
		String endId = endUniqueId < 1 ? "*" : LongParser.format(endUniqueId);
		// The formatted start is argument 0 and the end text is argument 1 of a fixed format
		// pattern.
		this.sequenceSet = StringHelper.format(EncodedStrings.decode(new byte[] {}),
				new Object[] { NumberFormatter.format(startUniqueId), endId });
		// A null list means no extra headers. Names are upper-cased invariantly so the lookup in
		// parseResponseLine ignores case.
		if (extraHeaders != null) {
			for (String item : extraHeaders)
				this.headerNames.addItem(StringHelper.toUpperInvariant(item));
		}
	}

	/**
	 * The unused int parameter only keeps this overload apart from the Iterable<String> one, since
	 * both Iterable types erase to the same signature.
	 */
	public ImapFetchCommand2(TaskContainer client, Iterable<Long> uniqueIds, long changedSince,
			Iterable<String> extraHeaders, int _dummy) {
		super(EncodedStrings.decode(new byte[] {}), client);
		this.changedSince = changedSince;
		if (extraHeaders != null) {
			for (String item : extraHeaders)
				this.headerNames.addItem(StringHelper.toUpperInvariant(item));
		}
		StringBuilder oSb = new StringBuilder();
		// The length check keeps a comma off the first id: 3, 7 and 9 give "3,7,9 ". An empty
		// iterable leaves only the trailing space, and a null one throws NullPointerException in
		// the for-each.
		for (Long uniqueId : uniqueIds) {
			if (oSb.getLength() == 0)
				oSb.appendLong((long) uniqueId);
			else
				oSb.append(",").appendLong((long) uniqueId);
		}
		this.sequenceSet = oSb.append(" ").toString();
	}

	/**
	 * Delegates with changedSince 0 and puts the string into the set unchanged, so it may itself
	 * hold a range or list.
	 */
	public ImapFetchCommand2(TaskContainer client, String uniqueId, long endUniqueId,
			Iterable<String> extraHeaders) {
		this(client, Array.toGenericList(new String[] { uniqueId }), 0, extraHeaders, true);
	}

	public ImapFetchCommand2(TaskContainer client, Iterable<String> uniqueIds, long changedSince,
			Iterable<String> extraHeaders, boolean _dummy) {
		super(EncodedStrings.decode(new byte[] {}), client);
		this.changedSince = changedSince;
		if (extraHeaders != null) {
			for (String item : extraHeaders)
				this.headerNames.addItem(StringHelper.toUpperInvariant(item));
		}
		StringBuilder oSb = new StringBuilder();
		// The ids are appended as given, without any check, and joined with commas as in the Long
		// overload.
		for (String uniqueId : uniqueIds) {
			if (oSb.getLength() == 0)
				oSb.append(uniqueId);
			else
				oSb.append(",").append(uniqueId);
		}
		this.sequenceSet = oSb.append(" ").toString();
	}

	@Override
	public String getArguments() {
		// Items go in this order: extraHeaders, then headerNames, then an optional CondStore item.
		StringBuilder command = new StringBuilder(this.sequenceSet);
		List<String> items = new List<String>();
		items.addRange(extraHeaders);
		for (String item : headerNames) {
			items.add(item);
		}
		// A null CondStore capability counts as disabled. This item also needs current folder info
		// whose NoModSeq is false; getCapabilities must return non-null or a NullPointerException
		// follows.
		if (this.getFolder().getCapabilities().getCondStoreEnabled() != null
				&& this.getFolder().getCapabilities().getCondStoreEnabled().booleanValue() == true
				&& this.getFolder().getCurrentFolderInfo() != null
				&& this.getFolder().getCurrentFolderInfo().getNoModSeq() == false) {
			items.addItem(EncodedStrings.decode(new byte[] {}));
		}
		// Items are joined by single spaces inside one pair of parentheses; for example, set "3,7
		// " with headers FOO and BAR gives "3,7 (FOO BAR)". With no items the command is just the
		// sequence set.
		if (items.size() > 0) {
			command.append("(");
			int argIndex = 0;
			for (String item : items) {
				command.append(argIndex++ > 0 ? " " : "").append(item);
			}
			command.append(")");
		}

		// Unlike the item above, the modifier does not check folder info; it needs only the
		// capability and a positive changedSince. It is written as a fixed prefix followed by the
		// number.
		StringBuilder oSbFetchModifiers = new StringBuilder();
		if (this.getFolder().getCapabilities().getCondStoreEnabled() != null
				&& this.getFolder().getCapabilities().getCondStoreEnabled().booleanValue() == true
				&& this.changedSince > 0) {
			oSbFetchModifiers.append(EncodedStrings.decode(new byte[] {})).appendLong(this.changedSince);
		}

		if (oSbFetchModifiers.getLength() > 0) {
			command.append(" (").append(oSbFetchModifiers.toString()).append(")");
		}

		return command.toString();
	}

	public ImapMessageInfoCollection getMessageInfos() {
		return messageInfos;
	}

	final boolean getContinueOnError() {
		return continueOnError;
	}

	final void setContinueOnError(boolean value) {
		continueOnError = value;
	}

	@Override
	public void validateResponse() {
		// Any exception from parseResponses propagates and leaves the previous messageInfos in
		// place.
		messageInfos = parseResponses(getResponses());
	}

	/**
	 * A null or empty array throws ImapException. Otherwise the lines are read in order, and
	 * messages are collected until the completion line at offset 2.
	 */
	final ImapMessageInfoCollection parseResponses(HeaderLine[] lines) {
		ImapMessageInfoCollection result = new ImapMessageInfoCollection();

		if (lines != null && lines.length != 0) {
			for (HeaderLine line : lines) {
				// check for errors first
				String firstToken = StringHelper.trimChars(line.getText(), '*', ' ', '\t', '\r', '\n');
				// A line starting with this fixed prefix throws ImapException at once, even when
				// continueOnError is set.
				if (StringHelper.startsWith(firstToken, EncodedStrings.decode(new byte[] {}), (short) 3)) {
					throw new ImapException(line.getOffset(), line.getText());
				} else if (line.getOffset() == 2) {
					// parse completion result
					if (!StringHelper.contains(line.getText(), EncodedStrings.decode(new byte[] {}), (short) 3))
						throw new ImapException(line.getOffset(), line.getText());
					// Lines after the completion line are ignored.
					break;
				}

				try {
					parseResponseLine(line, result);
				} catch (RuntimeException ex) {
					if (!getContinueOnError())
						throw ex;

					// The index is the number of messages collected before the failure; for
					// example, two parsed messages and a failing third line give index 2.
					result.getExceptionList().addItem(new ElementProcessingException(result.size(), ex));
				}
			}
		} else
			throw new ImapException("Imap server returned an invalid response.");

		return result;
	}

	/**
	 * Only response type 1 is parsed; other types add nothing. A message is created only when
	 * three leading tokens are read and the second parses as an int sequence number.
	 */
	private void parseResponseLine(HeaderLine line, ImapMessageInfoCollection infos) {
		ImapMessageInfo currentMessage = null;

		switch (line.getResponseType()) {
		case 1:
		{
			ImapTokenizer tokenizer = line.toFormattedPart();

			// read begin tags
			String[] beginTags = new String[4];
			// If fewer than three tokens are read, currentMessage stays null. The helpers that
			// throw on a null message then raise an error, which parseResponses handles.
			if (tokenizer.readTokens(3, beginTags) == 3) {
				String parentFolder = null;
				// The parent folder is the current folder's name when folder info exists;
				// otherwise it is null.
				if (this.getFolder() != null && this.getFolder().getCurrentFolderInfo() != null) {
					parentFolder = this.getFolder().getCurrentFolderInfo().getName();
				}
				int[] tempVar = new int[1];
				if (!RefSupport.parseInt(beginTags[1], tempVar))
					return;

				int sequenceNumber = tempVar[0];
				currentMessage = new ImapMessageInfo(sequenceNumber);
				currentMessage.setParentFolder(parentFolder);
			}

			// Each token is upper-cased and looked up in itemKeywords. Each helper first compares
			// tokenizer.getToken() with its own fixed keyword and returns on a mismatch.
			while (tokenizer.hasNext()) {
				String item = StringHelper.toUpperInvariant(tokenizer.getToken());

				switch (itemKeywords.getIndex(item)) {
				case 0:
					parseDate(tokenizer, currentMessage);
					break;
				case 1:
					parseSize(tokenizer, currentMessage);
					break;
				case 2:
					parseEnvelope(tokenizer, currentMessage);
					break;
				case 3:
					parseFlags(tokenizer, currentMessage);
					break;
				case 4: {
					if (tokenizer.hasNext() && currentMessage != null) {
						// Parses the next token as an RFC date and stores it as the internal date;
						// it is skipped when no message exists.
						currentMessage.setInternalDate(RfcDateParser.parse(tokenizer.getToken()).Clone());
					}
				}
					break;
				case 5:
					parseInternalDate(tokenizer, currentMessage);
					break;
				case 6:
					parseHeaders(tokenizer, currentMessage);
					break;
				default:
					// A token that is not a keyword is kept only if it names a requested header.
					// Its value is read with readToken and stored under the upper-cased name.
					if (headerNames.indexOf(StringHelper.toUpperInvariant(item)) >= 0) {
						String data = tokenizer.readToken();
						if (currentMessage != null)
							currentMessage.getExtraParameters().addItem(item, data);
					}
					break;
				}
			}
		}
			break;

		default:
			break;
		}

		// The message is added only when a sequence number was parsed from the begin tags.
		if (currentMessage != null)
			infos.add(currentMessage);
	}

	/**
	 * Requires a message. Keywords 6 to 9 are skipped. Every other token's value is split on a
	 * fixed separator, and each piece is matched against two fixed prefixes.
	 */
	private void parseHeaders(ImapTokenizer tokenizer, ImapMessageInfo currentMessage) {
		if (currentMessage == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

		while (tokenizer.hasNext()) {
			String keyword = tokenizer.getToken();
			switch (itemKeywords.getIndex(keyword)) {
			case 6:
			case 7:
			case 8:
			case 9:
				// This continue applies to the while loop, so it moves on to the next token.
				continue;
			default:
				String[] headers = StringHelper.split(tokenizer.getToken(),
						new String[] { EncodedStrings.decode(new byte[] {}) }, 1);

				for (String header : headers) {
					if (StringHelper.startsWith(header, EncodedStrings.decode(new byte[] {}), (short) 5)) {
						currentMessage.message.setHeaderValue(StringHelper.trimWhitespace(StringHelper
								.substringFrom(header, EncodedStrings.decode(new byte[] {}).length())));
					} else if (StringHelper.startsWith(header, EncodedStrings.decode(new byte[] {}), (short) 5)) {
						String id = StringHelper.trimWhitespace(StringHelper.substringFrom(header,
								EncodedStrings.decode(new byte[] {}).length()));
						// An id already set, for example by parseEnvelope earlier in the same
						// line, is kept unless it is empty or equals a fixed placeholder.
						if (StringHelper.isNullOrEmpty(currentMessage.message.getMessageId())
								|| StringHelper.areEqual(currentMessage.message.getMessageId(),
										EncodedStrings.decode(new byte[] {})))
							currentMessage.message.setMessageId(id);
					}
				}

				break;
			}
		}
	}

	/**
	 * Stores the token that follows its keyword, unparsed, as the message's uniqueId.
	 */
	private void parseDate(ImapTokenizer tokenizer, ImapMessageInfo currentMessage) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
		if (currentMessage == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

		String item = EncodedStrings.decode(new byte[] {});
		if (!StringHelper.equals(tokenizer.getToken(), item, (short) 5))
			return;

		if (tokenizer.hasNext())
			currentMessage.uniqueId = tokenizer.getToken();
	}

	/**
	 * Parses the token that follows its keyword as an int and stores it as the sequence number; a
	 * value that is not a number is ignored.
	 */
	private void parseSize(ImapTokenizer tokenizer, ImapMessageInfo currentMessage) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
		if (currentMessage == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

		String item = EncodedStrings.decode(new byte[] {});
		if (!StringHelper.equals(tokenizer.getToken(), item, (short) 5))
			return;

		if (tokenizer.hasNext()) {
			int[] tempVar = new int[1];
			if (RefSupport.parseInt(tokenizer.getToken(), tempVar)) {
				int sequenceNumber = tempVar[0];

				currentMessage.setSequenceNumber(sequenceNumber);
			}
		}
	}

	/**
	 * Reads a parenthesised list in fixed order: date, subject, from, sender, reply-to, to, cc and
	 * bcc. The ninth field is consumed through parseAddressList and discarded, and the tenth is
	 * the message id.
	 */
	private void parseEnvelope(ImapTokenizer tokenizer, ImapMessageInfo currentMessage) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
		if (currentMessage == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

		String item = EncodedStrings.decode(new byte[] {});
		if (!StringHelper.equals(tokenizer.getToken(), item, (short) 5))
			return;

		if (!tokenizer.hasList())
			return;

		ImapTokenizer tokenizerParenthesis = new ImapTokenizer(tokenizer.getToken());
		if (!tokenizerParenthesis.hasNext())
			return;

		// A date that fails to parse throws out of here and reaches parseResponses' error
		// handling.
		currentMessage.message.setDateValue(RfcDateParser.parse(tokenizerParenthesis.getToken()).Clone());

		if (!tokenizerParenthesis.hasNext())
			return;

		String subject = null;
		// A NIL subject leaves the subject unset. CR and LF are removed from the decoded text, so
		// a folded subject becomes one line.
		if (!tokenizerParenthesis.isNil()) {
			subject = MimePart.decodeText(tokenizerParenthesis.getToken());
			if (subject != null)
				subject = subject.replace("\r", "").replace("\n", "");

			currentMessage.message.setSubject(subject);
		}

		// Only the first from and the first sender address are kept. A null or empty list leaves
		// the field unchanged.
		MailAddressCollection fromList = parseAddressList(tokenizerParenthesis);
		if (fromList != null && fromList.size() > 0) {
			currentMessage.message.setFrom(fromList.get_Item(0));
		}

		MailAddressCollection senderList = parseAddressList(tokenizerParenthesis);
		if (senderList != null && senderList.size() > 0) {
			currentMessage.message.setSender(senderList.get_Item(0));
		}

		MailAddressCollection replyToList = parseAddressList(tokenizerParenthesis);
		if (replyToList != null && replyToList.size() > 0) {
			currentMessage.message.setReplyToList(replyToList);
		}

		MailAddressCollection toList = parseAddressList(tokenizerParenthesis);
		if (toList != null && toList.size() > 0) {
			currentMessage.message.setTo(toList);
		}

		MailAddressCollection ccList = parseAddressList(tokenizerParenthesis);
		if (ccList != null && ccList.size() > 0) {
			currentMessage.message.setCC(ccList);
		}

		MailAddressCollection bccList = parseAddressList(tokenizerParenthesis);
		if (bccList != null && bccList.size() > 0) {
			currentMessage.message.setBcc(bccList);
		}

		parseAddressList(tokenizerParenthesis);

		// A missing or NIL id leaves the message id as it was.
		if (!tokenizerParenthesis.hasNext() || tokenizerParenthesis.isNil())
			return;

		String id = tokenizerParenthesis.getToken();
		currentMessage.message.setMessageId(id);
	}

	/**
	 * Returns a filled collection for a list, an empty one for NIL and null otherwise. A group
	 * entry starts collecting members until its terminator entry; if the group has members they
	 * are added, otherwise the group's display-name address is added.
	 */
	private MailAddressCollection parseAddressList(ImapTokenizer tokenizer) {
		if (tokenizer == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));

		if (tokenizer.hasList()) {
			ImapTokenizer addressTokenizer = new ImapTokenizer(tokenizer.getToken());
			MailAddressCollection result = new MailAddressCollection();
			MailAddressCollection groupMembers = new MailAddressCollection();
			boolean bGroupAddresses = false;

			while (addressTokenizer.hasList()) {
				// read an address from tokenizer
				boolean[] tempVar = new boolean[1];
				tempVar[0] = bGroupAddresses;
				MailAddress address = parseAddress(addressTokenizer.getToken(), tempVar);
				bGroupAddresses = tempVar[0];

				// check if current address is in group
				if (bGroupAddresses) {
					MailAddress groupDisplayName = address;
					boolean[] tempVar2 = new boolean[1];
					tempVar2[0] = bGroupAddresses;
					while (bGroupAddresses && addressTokenizer.hasList()) {
						address = parseAddress(addressTokenizer.getToken(),
								tempVar2);
						bGroupAddresses = tempVar2[0];

						if (address == null)
							break;

						groupMembers.addMailAddress(address);
					}

					// no group members?
					if (groupMembers.size() > 0)
						result.addRange(groupMembers);
					else
						result.addMailAddress(groupDisplayName);

					groupMembers = new MailAddressCollection();
					bGroupAddresses = false;
				}

				// After a group closes with its terminator, address is null, so nothing extra is
				// added here.
				if (address != null) {
					result.addMailAddress(address);
				}
			}

			return result;
		} else if (tokenizer.hasNext() && tokenizer.isNil()) {
			return new MailAddressCollection();
		}

		return null;
	}

	/**
	 * Reads four fields: display name, a second field skipped by the bare hasNext, mailbox and
	 * host. in_grp acts as an out flag, set true on a group start and false on a group terminator.
	 */
	private MailAddress parseAddress(String token, boolean[] in_grp) {
		if (StringHelper.isNullOrEmpty(token))
			return null;

		ImapTokenizer tokenizer = new ImapTokenizer(token);

		String displayName = (tokenizer.hasNext() && !tokenizer.isNil()) ? MimePart.decodeText(tokenizer.getToken()) : null;

		tokenizer.hasNext();
		String addressName = tokenizer.hasNext() && !tokenizer.isNil() ? tokenizer.getToken() : null;
		String domainName = tokenizer.hasNext() && !tokenizer.isNil() ? tokenizer.getToken() : null;

		// No host with a mailbox marks a group start; no host and no mailbox marks the group
		// terminator, which returns null.
		if (domainName == null) {
			if (addressName != null) {
				in_grp[0] = true;

				// remove first and last double quotes from group name
				if (addressName.length() > 1 && addressName.charAt(0) == '\"'
						&& addressName.charAt(addressName.length() - 1) == '\"')
					addressName = StringHelper.substring(addressName, 1, addressName.length() - 2);

				return (new MailAddress("", MimePart.decodeDisplayName(addressName, null, false), 0));
			} else {
				in_grp[0] = false;
				return null;
			}
		}

		String address = null;
		// If either the mailbox or the host is empty, the other is used alone. Both present are
		// joined through a fixed two-argument pattern.
		if (StringHelper.isNullOrEmpty(addressName) && StringHelper.isNullOrEmpty(domainName)) {
			address = "";
		} else if (StringHelper.isNullOrEmpty(addressName)) {
			address = domainName;
		} else if (StringHelper.isNullOrEmpty(domainName)) {
			address = addressName;
		} else {
			address = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { addressName, domainName });
		}
		if (displayName == null) {
			displayName = "";
		}
		return (new MailAddress(address, MimePart.decodeDisplayName(displayName, null, false), 0));
	}

	/**
	 * The flags are read from a parenthesised list. Each normalised flag matching keywords 10 to
	 * 15 ORs the matching system flag into the existing flags.
	 */
	private void parseFlags(ImapTokenizer tokenizer, ImapMessageInfo currentMessage) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
		if (currentMessage == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

		String item = EncodedStrings.decode(new byte[] {});
		if (!StringHelper.equals(tokenizer.getToken(), item, (short) 5))
			return;
		if (tokenizer.hasList()) {
			ImapTokenizer flagsTokenizer = new ImapTokenizer(tokenizer.getToken());
			while (flagsTokenizer.hasNext()) {
				String value = StringHelper.normalizeFlag(flagsTokenizer.getToken());

				switch (itemKeywords.getIndex(value)) {
				case 10:
					currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
							ImapMessageFlags.isRead());
					break;
				case 11:
					currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
							ImapMessageFlags.getDraft());
					break;
				case 12:
					currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
							ImapMessageFlags.getDeleted());
					break;
				case 13:
					currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
							ImapMessageFlags.getAnswered());
					break;
				case 14:
					currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
							ImapMessageFlags.getFlagged());
					break;
				case 15:
					currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
							ImapMessageFlags.getRecent());
					break;
				default: {
					// The raw, un-normalised token is re-read. Any non-empty value becomes a
					// keyword flag, and empty ones are dropped.
					value = flagsTokenizer.getToken();
					if (value == null)
						value = "";

					// any other non-empty flag is kept as a keyword
					if (!StringHelper.equalsOrdinal(value, StringHelper.EMPTY))
						currentMessage.flags = ImapMessageFlags.op_BitwiseOr(currentMessage.flags,
								ImapMessageFlags.keyword(flagsTokenizer.getToken()));
				}
					break;
				}
			}
		}
	}

	/**
	 * Reads the first element of the parenthesised list that follows its keyword as a long and
	 * stores it as the modification sequence.
	 */
	private void parseInternalDate(ImapTokenizer tokenizer, ImapMessageInfo currentMessage) {
		if (tokenizer == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
		if (currentMessage == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

		String item = EncodedStrings.decode(new byte[] {});
		if (!StringHelper.equals(tokenizer.getToken(), item, (short) 5))
			return;
		if (tokenizer.hasList()) {
			ImapTokenizer dateTimeTokenizer = new ImapTokenizer(tokenizer.getToken());
			dateTimeTokenizer.hasNext();
			currentMessage.setModificationSequence(NumberParser.toLong(dateTimeTokenizer.getToken()));
		}
	}

	/**
	 * Holds 16 keywords looked up by index. parseResponseLine dispatches indices 0 to 6,
	 * parseHeaders skips 6 to 9, and parseFlags maps 10 to 15 to system flags.
	 */
	private static final CategoryMapping itemKeywords = new CategoryMapping(EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}),
			EncodedStrings.decode(new byte[] {}));

}//ImapFetchCommand2
