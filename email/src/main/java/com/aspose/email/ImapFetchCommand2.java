/*
 * Builds the text of an IMAP fetch command for a set of messages and turns the server's untagged
 * responses into an ImapMessageInfoCollection. The constructors fix the sequence set, the
 * modification sequence, and either a selection mode or a list of requested items. buildCommand
 * combines these with live client and connection state: CONDSTORE support, the selected folder's
 * NoModSeq flag and GmExt1Support. After responses arrive, fetchMessages runs parseMessages, which
 * sends each line to parseResponseLine, and that hands each item to a parse helper sharing the
 * line's ImapTokenReader cursor. getMessages returns null until fetchMessages has stored a result.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.ms.System.StringComparison;

/// IMAP fetch command.
class ImapFetchCommand2 extends ImapCommand {
	/**
	 * Single-entry item list that buildCommand sends, on its own, when mode is 0.
	 */
	private final String[] defaultItems;
	/**
	 * Zero-length list that starts the item list in every case except mode 0, so only requested
	 * items and optional extras get sent.
	 */
	private final String[] emptyItems;
	/**
	 * Extra item added to the command only when the connection reports GmExt1Support as true and
	 * mode is not 0.
	 */
	private static final String extraItem;

	/**
	 * Item names lower- or upper-cased by StringHelper.normalizeCase on entry; parseResponseLine
	 * uses the same normalization, so its lookup matches regardless of the server's case.
	 */
	private final List<String> requestedItems;
	/**
	 * Written by fetchMessages and read by getMessages; volatile makes the stored collection
	 * visible to a thread other than the one that parsed it.
	 */
	private volatile ImapMessageInfoCollection fetchedMessages;
	/**
	 * Sent as a command modifier only when it is greater than 0 and the server has CONDSTORE
	 * enabled; 0 turns the modifier off.
	 */
	private final long modSeq;
	/**
	 * Message selector that starts the command text; the list-based constructors leave a trailing
	 * space on it so the item group can follow directly.
	 */
	private final String sequenceSet;
	/**
	 * Stays null unless the mode constructor sets it; buildCommand treats null like any non-zero
	 * mode.
	 */
	private Integer mode;


	/**
	 Initializes a new instance of the ImapFetchCommand2 class
	 @param imapClient imapClient
	 @param messageNumber message to fetch
	 @param modSeq modification sequence
	 @param items items
	 */

	public ImapFetchCommand2(CompletableImapOperation imapClient, long messageNumber, long modSeq, Iterable<String> items) {
		// Wraps the single number in a one-element list and reuses the list constructor, so the
		// set is that number plus the separating space.
		this(imapClient, Array.toGenericList(new Long[] {Long.valueOf(messageNumber)}), modSeq, items, 1);
	}

	/**
	 Initializes a new instance of the ImapFetchCommand2 class
	 @param imapClient imapClient
	 @param startIndex first message of the range
	 @param endIndex last message of the range, or less than 1 for all following messages
	 @param modSeq modification sequence
	 @param mode item selection mode
	 */
	public ImapFetchCommand2(CompletableImapOperation imapClient, long startIndex, long endIndex, long modSeq,
								 int mode) {
		super(XorStringDecoder.decode(new byte[]{}), imapClient);
		this.modSeq = modSeq;
		// An endIndex below 1 gives an open range: start 10 with end 0 yields the end marker "*".
		String endId = (endIndex < 1) ? "*" : LongParser.convertToString(endIndex);
		// Start and end are formatted into the sequence set through a fixed decoded pattern.
		sequenceSet = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { startIndex, endId });
		// Mode is kept instead of an item list; this constructor leaves requestedItems empty.
		this.mode = mode;
	}

	/**
	 Initializes a new instance of the ImapFetchCommand2 class
	 @param imapClient imapClient
	 @param startIndex first message of the range
	 @param endIndex last message of the range, or less than 1 for all following messages
	 @param modSeq modification sequence
	 @param items items
	 */

	public ImapFetchCommand2(CompletableImapOperation imapClient, long startIndex, long endIndex, long modSeq,
                             Iterable<String> items) {
		// Builds the same range selector as the mode constructor but leaves mode null, so the
		// caller's items are sent.
		super(XorStringDecoder.decode(new byte[]{}), imapClient);
		this.modSeq = modSeq;
		String endId = (endIndex < 1) ? "*" : LongParser.convertToString(endIndex);
		sequenceSet = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { startIndex, endId });

		// The instance initializer has already created requestedItems, so it can be filled here; a
		// null items argument just means no extra items.
		if (items != null) {
			for (String field : items)
				this.requestedItems.addItem(StringHelper.normalizeCase(field));
		}
	}

	/**
	 Initializes a new instance of the ImapFetchCommand2 class
	 @param imapClient imapClient
	 @param messages messages
	 @param modSeq modification sequence
	 @param items items
	 @param flags flags
	 */

	public ImapFetchCommand2(CompletableImapOperation imapClient, Iterable<?> messages, long modSeq, Iterable<String> items, int flags) {
		super(XorStringDecoder.decode(new byte[]{}), imapClient);
		this.modSeq = modSeq;
		if (items != null) {
			for (String field : items)
				this.requestedItems.addItem(StringHelper.normalizeCase(field));
		}
		// Joins the message identifiers with commas and no spaces: 5 and 9 give "5,9".
		TextBuilder sb = new TextBuilder();
		for (Object messageUid : messages)
			if(sb.length()==0)
				sb.append(messageUid);
			else
				sb.append(",").append(messageUid);
		// The trailing space separates the selector from the "(" group that buildCommand appends.
		sequenceSet = sb.append(" ").toString();
	}

	/**
	 Initializes a new instance of the ImapFetchCommand2 class
	 @param imapClient imapClient
	 @param uid uid
	 @param to to
	 @param items items
	 */
	public ImapFetchCommand2(CompletableImapOperation imapClient, String uid, long to, Iterable<String> items) {
		// Wraps the uid in a one-element list with modSeq 0, so no modifier group is emitted for
		// this command.
		this(imapClient, Array.toGenericList(new String[] {uid}), 0, items, true);
	}

	/**
	 Initializes a new instance of the ImapFetchCommand2 class
	 @param imapClient imapClient
	 @param messages messages
	 @param modSeq modification sequence
	 @param items items
	 @param flags flags
	 */
	public ImapFetchCommand2(CompletableImapOperation imapClient, Iterable<String> messages, long modSeq, Iterable<String> items, boolean flags) {
		super(XorStringDecoder.decode(new byte[]{}), imapClient);
		this.modSeq = modSeq;
		if (items != null) {
			for (String field : items)
				this.requestedItems.addItem(StringHelper.normalizeCase(field));
		}
		// Same joining as the other list constructor, but typed to strings so uid text is used as
		// given.
		TextBuilder sb = new TextBuilder();
		for (String messageUid : messages)
			if(sb.length()==0)
				sb.append(messageUid);
			else
				sb.append(",").append(messageUid);
		sequenceSet = sb.append(" ").toString();
	}

	/**
	 Build the fetch command.
	 @return Returns the string command.
	 */
	@Override
	public String buildCommand() {
		// Starts from the sequence set; everything else is appended after it.
		TextBuilder command = new TextBuilder(sequenceSet);
		List<String> items = new List<String>();
		// Mode 0 sends only defaultItems; any other or no mode starts from the empty list.
		if (mode != null) {
			if (mode == 0)
				items.addRange(defaultItems);
			else
				items.addRange(emptyItems);
		} else
			items.addRange(emptyItems);

		// Requested items and the extra item are left out only when mode is exactly 0.
		if (!(mode != null && mode == 0)) {
			for (String field : requestedItems)
				items.add(field);
			if (getConnection().getGmExt1Support() != null && getConnection().getGmExt1Support().booleanValue()) {
				items.add(extraItem);
			}
		}
		// The CONDSTORE item is added only when the server enables it, a folder is selected, and
		// that folder does not report NoModSeq; a null selected folder skips it.
		if (getClient().getServerInfo().isCondStoreEnabled() != null && getClient().getServerInfo().isCondStoreEnabled().booleanValue()) {
			if(getClient().getSelectedFolder() != null){
				if(!getClient().getSelectedFolder().getNoModSeq()){
					items.addItem(XorStringDecoder.decode(new byte[]{}));
				}
			}
		}
		// With nothing to request, no parentheses are written and the command is just the sequence
		// set.
		if (items.size() > 0) {
			command.append("(");

			{
				int count = 0;
				// The post-increment puts a space before every item except the first: items a and
				// b give "(a b)".
				for (String item : items)
					command.append(count++ > 0 ? " " : "").append(item);
			}

			command.append(")");
		}
		TextBuilder itemsGroup = new TextBuilder();
		// Appends " (" keyword and modSeq ")" only under CONDSTORE with a positive modSeq; with
		// modSeq 7 the command ends in the decoded keyword followed by 7 inside parentheses.
		if (getClient().getServerInfo().isCondStoreEnabled() != null && getClient().getServerInfo().isCondStoreEnabled().booleanValue() && modSeq >0) {
			itemsGroup.append(XorStringDecoder.decode(new byte[]{}));
			itemsGroup.append(modSeq);
		}
		if (itemsGroup.length() > 0)
			command.append(" (").append(itemsGroup.toString()).append(")");
		return command.toString();
	}

	/// Gets the messages.
	public ImapMessageInfoCollection getMessages() {
		return fetchedMessages;
	}

	@Override
	public void fetchMessages() {
		// Replaces any earlier result with a freshly parsed collection built from the base
		// command's responses.
		fetchedMessages = parseMessages(getResponses());
	}

	/// Parse the fetched messages.
	/** @param responses The responses.
	 @return the parsed messages */
	final ImapMessageInfoCollection parseMessages(ImapResponse[] responses) {
		// A new collection is built on each call, so repeated parsing never merges results.
		ImapMessageInfoCollection fetchMessages = new ImapMessageInfoCollection();

		ImapResponse response = null;
		// Having no responses at all counts as a protocol error rather than an empty result.
		if ((responses == null) || (responses.length == 0))
			throw new ImapException("Imap server returned an invalid response.");

		ImapResponse[] responseArray = responses;
		int responseCount = responses.length;


		for (int index = 0; index < responseCount; ++index) {
			ImapResponse response2 = responseArray[index];
			response = response2;
			// Leading '*' and whitespace are trimmed before the case-insensitive prefix test, so
			// an untagged or padded line with that prefix still aborts parsing with the server's
			// index and name.
			if (StringHelper.startsWith(StringHelper.trimStart(response2.getName(), '*', ' ', '\t', '\r', '\n'), XorStringDecoder.decode(new byte[]{}), StringComparison.InvariantCultureIgnoreCase))
				throw new ImapException(response.getIndex(), response.getName());

			// A response whose index is 4 ends the scan; later responses are not parsed.
			if (response.getIndex() == 4)
				break;

			// The failing line's message is never added, because parseResponseLine adds it only
			// after the whole line is read.
			try {
				this.parseResponseLine(response, fetchMessages);
			} catch (RuntimeException ex) {
				if (!isIgnoreErrors())
					throw ex;

				// With errors ignored, the failure is recorded against the current collection
				// size, meaning the position the lost message would have taken.
				fetchMessages.getExceptionList().addItem(new ElementProcessingException(fetchMessages.size(), ex));
			}
		}

		return fetchMessages;
	}

	/// Parses the string line.
	/** @param response The response.
	 @param fetchMessages collection for fetching messages*/
	private void parseResponseLine(ImapResponse response, ImapMessageInfoCollection fetchMessages) {
		ImapMessageInfo message = null;
		// Only responses with offset 1 are parsed; any other offset adds nothing.
		switch (response.getOffset()) {
			case 1:
				ImapTokenReader reader = response.createTokenizer();
				String[] results = new String[4];
				// Three tokens are expected; with fewer, message stays null and the parse helpers
				// below throw when an item they handle appears.
				if (reader.readTokens(3, results) == 3) {
					// Lines whose third token matches either decoded keyword are skipped whole.
					if (XorStringDecoder.decode(new byte[]{}).equals(results[2]) || XorStringDecoder.decode(new byte[]{}).equals(results[2]))
						return;
					String parentFolder = (getClient().getSelectedFolder() != null ? getClient().getSelectedFolder().getName() : null);
					int[] _res = new int[1];
					// A second token that matchesIntArray rejects also skips the line; otherwise
					// _res[0] is the message reference.
					if (!ArrayStrings.matchesIntArray(results[1], _res))
						return;
					int msgRefId = _res[0];
					message = new ImapMessageInfo(msgRefId);
					message.setParentFolder(parentFolder);
				}
				while (reader.hasNext()) {
					// hasNext advances the shared reader and getToken yields the current item
					// name; each helper reads its own value tokens from the same reader, so the
					// loop continues after them.
					String item = StringHelper.normalizeCase(reader.getToken());
					// generic message properties
					switch (itemKeys.getIndex(item)) {
						case 0:
							parseUid(reader, message);
							break;
						case 1:
							parseSize(reader, message);
							break;
						case 2:
							parseEnvelope(reader, message);
							break;
						case 3:
							parseFlags(reader, message);
							break;
						case 4:
							// Takes the next token as a date directly, unlike parseInternalDate,
							// which expects a parenthesized group.
							if (reader.hasNext()) {
								if (message != null)
									message.setInternalDate(DateParser2.parseDate(reader.getToken()).Clone());
							}
							break;
						case 5:
							parseInternalDate(reader, message);
							break;
						case 6:
							if (message != null)
								message.setConversationId(reader.readString());
							break;
						case 7:
							parseReferences(reader, message);
							break;
						default:
							// Unknown items are stored only if the caller asked for them, keyed by
							// the item name as normalized.
							if (requestedItems.indexOf(StringHelper.normalizeCase(item)) >= 0) {
								String value = reader.readString();
								if (message != null)
									message.getExtraParameters().addItem(item,value);
							}
							break;
					}
				}
		}

		// Lines skipped by the early returns above leave message null and add nothing.
		if (message != null)
			fetchMessages.add(message);
	}

	/// Parses the references.
	/** @param reader The reader.
	 @param message The message.*/
	private void parseReferences(ImapTokenReader reader, ImapMessageInfo message) {
		// Unlike the other helpers, only the message is checked here; the reader is used without a
		// null test.
		if (message == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		while (reader.hasNext()) {

			// Consumes every remaining token of the line; keys 7 to 10 are passed over and all
			// other tokens are treated as header text.
			switch (itemKeys.getIndex(reader.getToken())) {


				case 7:
				case 8:
				case 9:
				case 10:
					continue;


				default:
					// The header text is split on a decoded separator so that each header line can
					// be checked by its prefix.
					String[] headers = StringHelper.split(reader.getToken(), new String[] { XorStringDecoder.decode(new byte[]{}) }, 1);

					for (String header : headers) {
						// The unsubscribe value is the trimmed text after the matched prefix.
						if (StringHelper.startsWith(header, XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
							message.setUNSUBSCRIBE(StringHelper.trim(StringHelper.substring(header, XorStringDecoder.decode(new byte[]{}).length())));
						else if (StringHelper.startsWith(header, XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)){
							String messageId = StringHelper.trim(StringHelper.substring(header, XorStringDecoder.decode(new byte[]{}).length()));
							// A message id already set, for example from the envelope, is kept
							// unless it is empty or equals the decoded placeholder.
							if (StringHelper.isNullOrEmpty(message.getMessageId()) || StringHelper.equalsOrdinal(message.getMessageId(), XorStringDecoder.decode(new byte[]{}))){
								message.setMessageId(messageId);
							}
						}
					}

					continue;

			}
		}
	}

	/// Parses the Uid.
	/** @param reader The reader.
	 @param message The message.*/
	private void parseUid(ImapTokenReader reader, ImapMessageInfo message) {
		// Each helper starts with the reader on the item name and leaves it on the value it
		// consumed.
		if (reader == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		// A token that is not the expected keyword leaves the message unchanged and consumes
		// nothing more.
		if (!StringHelper.areEqual(reader.getToken(), XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			return;

		if (reader.hasNext()) {
			message.uniqueId = reader.getToken();
		}
	}

	/// Parses the size.
	/** @param reader The reader.
	 @param message The message.*/
	private void parseSize(ImapTokenReader reader, ImapMessageInfo message) {
		if (reader == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (!StringHelper.areEqual(reader.getToken(), XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			return;

		if (reader.hasNext()) {
			int[] value = new int[1];
			// A size token that matchesIntArray rejects leaves the size unset.
			if (ArrayStrings.matchesIntArray(reader.getToken(), value))
				message.setSize(value[0]);
		}
	}

	/// Parses the envelope.
	/** @param reader The reader.
	 @param message The message.*/
	private void parseEnvelope(ImapTokenReader reader, ImapMessageInfo message) {
		if (reader == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (!StringHelper.areEqual(reader.getToken(), XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			return;

		// The envelope must be one parenthesized group; its contents are read by a separate
		// reader.
		if (!reader.readParenthesized())
			return;

		ImapTokenReader envReader = new ImapTokenReader(reader.getToken());
		if (!envReader.hasNext())
			return;

		String t;
		// Fields follow the IMAP ENVELOPE order; a NIL field is skipped but still uses its
		// position.
		if (!envReader.isNil()) {
			t = envReader.getToken();
			message.setClientSubmitTime(DateParser2.parseDate(t).Clone());
		}

		if (!envReader.hasNext())
			return;

		if (!envReader.isNil()) {
			t = envReader.getToken();
			t = MimeEntity.decodeHeaderValue(t);

			if (t != null)
				t = StringHelper.replace(StringHelper.replace(StringHelper.replace(t, "\r", ""), "\n", ""), XorStringDecoder.decode(new byte[]{}), "\\");

			message.setSubject(t);
		}

		// From and sender take only the first address of their lists; reply-to, to, cc and bcc
		// keep the whole list, and an empty or null list leaves the field unset.
		MailAddressCollection result = parseAddressList(envReader);
		if (result != null && result.size() > 0) {
			message.setFrom(result.get_Item(0));
		}

		result = parseAddressList(envReader);
		if (result != null && result.size() > 0) {
			message.setSender(result.get_Item(0));
		}


		result = parseAddressList(envReader);
		if (result != null && result.size() > 0) {
			message.setReplyTo(result);
		}


		result = parseAddressList(envReader);
		if (result != null && result.size() > 0) {
			message.setTo(result);
		}

		result = parseAddressList(envReader);
		if (result != null && result.size() > 0) {
			message.setCC(result);
		}

		result = parseAddressList(envReader);
		if (result != null && result.size() > 0) {
			message.setBcc(result);
		}

		// The seventh list is read only to move past it so the next token is the message id.
		parseAddressList(envReader);

		if (envReader.hasNext() && !envReader.isNil()) {
			t = envReader.getToken();
			message.setMessageId(t);
		}
	}

	/// Parses the address list.
	/** @param reader The reader.
	 @return the parsed addresses, or null*/
	private MailAddressCollection parseAddressList(ImapTokenReader reader) {
		if (reader == null)
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		// A parenthesized list yields addresses, NIL yields an empty collection, and anything else
		// yields null.
		if (reader.readParenthesized()) {
			ImapTokenReader _reader = new ImapTokenReader(reader.getToken());
			MailAddressCollection addresses = new MailAddressCollection();
			MailAddressCollection groupAddresses = new MailAddressCollection();
			boolean groupSeen = false;
			// Each inner group is one address; a group start flips groupSeen, and later entries
			// are collected until parseAddress returns null for the group end.
			while (_reader.readParenthesized()) {
				boolean[] groupSeenHolder = new boolean[] { groupSeen };
				MailAddress singleAddress = parseAddress(_reader.getToken(), groupSeenHolder);
				groupSeen = groupSeenHolder[0];
				// if we faced with one non-group address then group flag is standalone
				// (not group start \group end)
				if (groupSeen) {
					// The group start entry is kept so an empty group still contributes its name.
					MailAddress temp = singleAddress;
 					while (groupSeen && _reader.readParenthesized()) {
						groupSeenHolder[0] = groupSeen;
						singleAddress = parseAddress(_reader.getToken(), groupSeenHolder);
						groupSeen = groupSeenHolder[0];

						if (singleAddress == null) {
							break;
						}
						groupAddresses.addMailAddress(singleAddress);
					}
					// if the group is empty, the group starter is added instead
					if (groupAddresses.size() > 0)
						addresses.addRange(groupAddresses);
					else
						addresses.addMailAddress(temp);
					// Group state is reset so the next group or plain address starts clean.
					groupAddresses = new MailAddressCollection();
					groupSeen = false;
				};

				if (singleAddress != null) {
					addresses.addMailAddress(singleAddress);
				}
			};
			return addresses;

		}

		if (reader.hasNext() && reader.isNil())
			return new MailAddressCollection();

		return null;
	}

	/// Parses the address.
	/** @param address The address.
	 @param groupSeen The group seen.
	 @return the parsed address, or null*/
	private MailAddress parseAddress(String address, boolean[] groupSeen) {
		// Null or empty text gives null, the same result as a group end.
		if (StringHelper.isNullOrEmpty(address)) {
			return null;
		}

		ImapTokenReader reader = new ImapTokenReader(address);
		String t;
		if (reader.hasNext() && !reader.isNil()) {
			t = reader.getToken();
			t = MimeEntity.decodeHeaderValue(t);
		} else
			t = null;

		String displayName = t;
		// Moves past the second field without reading it; the third field holds the mailbox and
		// the fourth the host.
		reader.hasNext();
		if (reader.hasNext() && !reader.isNil())
			t = reader.getToken();
		else
			t = null;

		String groupName = t;
		if (reader.hasNext() && !reader.isNil())
			t = reader.getToken();
		else
			t = null;

		// A missing host marks a group boundary rather than a mailbox.
		String domain = t;
		if (domain == null) {

			// some group field
			if (groupName == null) {
				// Both mailbox and host missing ends a group.
				groupSeen[0] = false;
				return null;
			}

			// group start or end
			groupSeen[0] = true;
			// Quoted group names of at least two characters are shortened by
			// StringHelper.substring from index 1 with the length minus 2.
			if (groupName.length() > 1 && groupName.charAt(0) == '"' && groupName.charAt(groupName.length() - 1) == '"') {
				groupName = StringHelper.substring(groupName, 1, groupName.length() - 2);
			}

			 return new MailAddress("", MimeEntity.encodeWords(groupName, null, false), 0);
		} else {
			String addr;
			// With one part missing the other is used alone; with both present they are joined by
			// a decoded pattern; with neither the address is empty.
			if (StringHelper.isNullOrEmpty(groupName) && StringHelper.isNullOrEmpty(domain))
				addr = "";
			else if (StringHelper.isNullOrEmpty(groupName))
				addr = domain;
			else if (StringHelper.isNullOrEmpty(domain))
				addr = groupName;
			else
				addr = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { groupName, domain });

			if (displayName == null)
				displayName = "";
			return new MailAddress(addr, MimeEntity.encodeWords(displayName, null, false), 0);
		}
	}

	/// Parses the flags.
	/** @param reader The reader.
	 @param message The message.*/
	private void parseFlags(ImapTokenReader reader, ImapMessageInfo message) {
		if (reader == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		// Flags must come as a parenthesized list; anything else leaves the flags unchanged.
		if (!StringHelper.areEqual(reader.getToken(), XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			return;

		if (!reader.readParenthesized()) {
			return;
		}

		ImapTokenReader flagsReader = new ImapTokenReader(reader.getToken());
		String token ;
		while (flagsReader.hasNext()) {
			token = StringHelper.trimStart(flagsReader.getToken());
			// Each recognized system flag is ORed into the existing flags, so flags already set
			// are never cleared.
			switch (itemKeys.getIndex(token)) {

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
					// Any other non-empty token becomes a keyword flag.
					token = flagsReader.getToken();
					if (token == null)
						token = "";

					if (!StringHelper.areEqual(token, StringHelper.EMPTY)) {
						message.setFlags(ImapMessageFlags.op_BitwiseOr(message.getFlags(), ImapMessageFlags.keyword(flagsReader.getToken())));
					}
					break;

			}
		};

	}

	/// Parses the internal date.
	/** @param reader The reader.
	 @param message The message.*/
	private void parseInternalDate(ImapTokenReader reader, ImapMessageInfo message) {
		if (reader == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		// Reads the first token of a parenthesized group as the internal date.
		if (!StringHelper.areEqual(reader.getToken(), XorStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			return;

		if (!reader.readParenthesized())
			return;

		ImapTokenReader envReader = new ImapTokenReader(reader.getToken());


		// Advances onto the first token of the group before reading it.
		envReader.hasNext();


		message.setInternalDate(DateParser2.parseDate(envReader.getToken()));
	}


	static {
		// Decoded once for the class and shared by every instance.
		extraItem = XorStringDecoder.decode(new byte[]{});
	}

	{
		// Runs before each constructor body, which is why the constructors can add to
		// requestedItems directly.
		requestedItems = new List<String>();
		defaultItems = new String[]{XorStringDecoder.decode(new byte[]{})};
		emptyItems = new String[0];
	}

	/**
	 * Lookup table whose positions drive the switches: 0 to 7 are fetch items, 7 to 10 are skipped
	 * inside references, and 11 to 16 are system flags.
	 */
	private static final ContactSchema itemKeys = new ContactSchema(XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
