/*
 * Builds an IMAP command for a sequence range or a comma-separated list of message identifiers,
 * and turns the server's replies into an ImapMessageInfoCollection. A constructor fixes the
 * identifier part and the uppercased extra item names. getCommand then adds the parenthesized item
 * list and, when the server reports CondStore, one more item and a change-threshold modifier.
 * After the responses arrive, checkSuccess passes them to parseMessageInfos, which sends each data
 * response to parseFetchResponse. That method reads the sequence number and dispatches each item
 * name through itemLookup to a helper that fills one ImapMessageInfo; extraFields is shared by
 * request building and parsing.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.collections.KeywordLookup;

class FetchMessageInfoCommand extends ImapCommand
{
	/**
	 * Threshold for the change modifier; getCommand writes it only when it is positive and the
	 * server has CondStore enabled.
	 */
	private final long changedSince;
	
	private final String commandArgs;
	
	/**
	 * Result of the last checkSuccess call and null until the responses have been parsed; volatile
	 * so a reader on another thread sees the assignment.
	 */
	private volatile ImapMessageInfoCollection messageInfos;
	
	/**
	 * Items placed before the extra fields; getCommand copies them into the item list first.
	 */
	private final String[] defaultItems = new String[] {};
	
	/**
	 * When true, parseMessageInfos records each response's parse failure instead of rethrowing it.
	 */
	private boolean ignoreErrors;
	
	/**
	 * Extra item names, uppercased at construction; getCommand lists them in the request, and
	 * parseFetchResponse stores the value of any returned item found here.
	 */
	private final com.aspose.email.system.collections.generic.List extraFields = new com.aspose.email.system.collections.generic.List();
	
	public FetchMessageInfoCommand(CancelableCommand parent, int firstIndex, long changedSince, Iterable items) {
		// Wraps the single index in a one-element list and delegates to the numeric-list
		// constructor, so the request targets exactly that number.
		this(parent, com.aspose.email.system.Array.toGenericList(new Integer[]{ firstIndex }), 0, items, 1);
	}
	
	public FetchMessageInfoCommand(CancelableCommand parent, int firstIndex, int lastIndex, long changedSince, Iterable items)
	{
		super(ByteStrings.decode(new byte[] {}), parent);
		this.changedSince = changedSince;
		// A non-positive last index becomes "*", which IMAP reads as the highest number in the
		// mailbox, giving an open range; for example, 5 and 0 are formatted as "5" and "*".
		String last_index = lastIndex <= 0 ? "*" : IntConverter.toString(lastIndex);
		// commandArgs is fixed here, and getCommand appends the item list to it.
		commandArgs = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { IntFormatter.format(firstIndex), last_index });
		// A null items iterable means no extra fields; each entry must be a String or the cast
		// throws.
		if (items != null) {
			for (Object entry : items) {
				String sEntry = (String) entry;
				extraFields.addItem(StringHelper.toUpperInvariant(sEntry));
			}
		}
	}
	
	public FetchMessageInfoCommand(CancelableCommand parent, Iterable uids, long changedSince, Iterable items, int Default) {
		super(ByteStrings.decode(new byte[] {}), parent);
		this.changedSince = changedSince;
		if (items != null) {
			for (Object entry : items) {
				String sEntry = (String) entry;
				extraFields.addItem(StringHelper.toUpperInvariant(sEntry));
			}
		}
		// Joins the numbers with commas and no spaces, so 3, 7 and 9 give "3,7,9"; each entry must
		// be an Integer.
		ItemTarget sb = new ItemTarget();
		for (Object entry : uids) {
			int iEntry = (Integer) entry;
			if (sb.length() == 0) {
				sb.appendInt(iEntry);
			} else {
				sb.append(",").appendInt(iEntry);
			}
		}
		// The trailing space separates the identifier set from the item list that getCommand
		// appends.
		this.commandArgs = sb.append(" ").toString();
	}
	
	public FetchMessageInfoCommand(CancelableCommand parent, String uid, long changedSince, Iterable items) {
		// Wraps the single identifier string in a one-element list and delegates to the
		// string-list constructor.
		this(parent, com.aspose.email.system.Array.toGenericList(new String[]{uid}), 0L, items, true);
	}
	
	public FetchMessageInfoCommand(CancelableCommand parent, Iterable uids, long changedSince, Iterable items, boolean trueUids) {
		super(ByteStrings.decode(new byte[] {}), parent);
		this.changedSince = changedSince;
		if (items != null) {
			for (Object entry : items) {
				String sEntry = (String) entry;
				extraFields.addItem(StringHelper.toUpperInvariant(sEntry));
			}
		}
		// Same joining as the numeric constructor, but each String entry is appended as given.
		ItemTarget sb = new ItemTarget();
		for (Object entry : uids) {
			String sEntry = (String) entry;
			if (sb.length() == 0) {
				sb.append(sEntry);
			} else {
				sb.append(",").append(sEntry);
			}
		}
		this.commandArgs = sb.append(" ").toString();
	}
	
	@Override
	public String getCommand()
	{
		// Builds the full argument text fresh on every call, so changes to the connection's
		// capabilities or selected folder appear in the next command.
		ItemTarget sb = new ItemTarget(this.commandArgs);
		com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
		items.addRange(defaultItems);
		for (Object entry : extraFields) {
			String sEntry = (String) entry;
			items.add(sEntry);
		}
		// The Boolean is checked for null before unboxing; the extra item is requested only when
		// CondStore is on and a selected folder exists that does not report NoModSeq.
		if (getConnection().getServerCapabilities().getCondStoreEnabled() != null && getConnection().getServerCapabilities().getCondStoreEnabled() && getConnection().getSelectedFolder() != null && !getConnection().getSelectedFolder().getNoModSeq()) {
			items.addItem(ByteStrings.decode(new byte[] {}));
		}
		// Items are wrapped in parentheses and separated by single spaces, so identifiers "3,7 "
		// with extras X-A and X-B give "3,7 (X-A X-B)"; an empty list writes no parentheses.
		if (items.size() > 0) {
			sb.append("(");
			int index = 0;
			for (Object entry : items) {
				String sEntry = (String) entry;
				if (index++ > 0) {
					sb.append(" ");
				} else {
					sb.append("");
				}
				sb.append(sEntry);
			}
			sb.append(")");
		}
		
		// Modifiers form a second parenthesized group after the item list, and appear only when
		// CondStore is enabled and changedSince is greater than zero.
		ItemTarget modifiers = new ItemTarget();
		if (getConnection().getServerCapabilities().getCondStoreEnabled() != null && getConnection().getServerCapabilities().getCondStoreEnabled() && changedSince > 0) {
			modifiers.append(ByteStrings.decode(new byte[] {})).appendLong(changedSince);
		}
		if (modifiers.length() > 0) {
			sb.append(" (").append(modifiers.toString()).append(")");
		}
		return sb.toString();
	}
	
	public ImapMessageInfoCollection getMessageInfos()
	{
		return messageInfos;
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
	public void checkSuccess()
	{
		// Parsing happens here, so getMessageInfos returns null before this runs, and any
		// ImapException from parsing propagates out of this method.
		messageInfos = parseMessageInfos(getResponses());
	}
	
	/**
	 * Walks the responses in order; each one either raises an error, ends the loop, or is parsed
	 * into infoCollection.
	 */
	final ImapMessageInfoCollection parseMessageInfos(ImapLiteral[] responses)
	{
		ImapMessageInfoCollection infoCollection = new ImapMessageInfoCollection();
		
		// An absent or empty response array is treated as a server error rather than as an empty
		// result.
		if (responses == null || responses.length == 0) {
			throw new ImapException("Imap server returned an invalid response.");
		}
		
		for (ImapLiteral response : responses) {
			// Leading '*', spaces, tabs and line breaks are stripped first, so the error prefix is
			// found after the untagged marker.
			String trimmedResponse = StringHelper.trimStart(response.getText(), '*', ' ', '\t', '\r', '\n');
			if (StringHelper.startsWith(trimmedResponse, ByteStrings.decode(new byte[] {}), (short) 3)) {
				throw new ImapException(response.getIndex(), response.getText());
			} else if (response.getIndex() == 2) {
				if (StringHelper.contains(response.getText(), ByteStrings.decode(new byte[] {}), (short) 3)) {
					break;
				} else {
					throw new ImapException(response.getIndex(), response.getText());
				}
			} else {
				// A failure in one response either aborts the whole parse or, with ignoreErrors
				// set, is recorded and parsing moves on to the next response.
				try {
					this.parseFetchResponse(response, infoCollection);
				} catch (RuntimeException ex) {
					if (!isIgnoreErrors()) {
						throw ex;
					} else {
						// The position is the collection size at failure time; if two infos were
						// already added, the failure is recorded at position 2.
						infoCollection.getExceptionList().addItem(new ElementProcessingException(infoCollection.size(), ex));
					}
				}
			}
		}
		
		return infoCollection;
	}
	/**
	 * Keyword table shared by both parsers: positions 0 to 6 name fetch items dispatched in
	 * parseFetchResponse, and positions 7 to 12 name system flags matched in parseFlags.
	 */
	private static final KeywordLookup itemLookup = new KeywordLookup(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
	/**
	 * Handles only responses with offset 1, and any other offset adds nothing; each handled
	 * response yields at most one ImapMessageInfo.
	 */
	private void parseFetchResponse(ImapLiteral response, ImapMessageInfoCollection infoCollection)
	{
		switch (response.getOffset()) {
			case 1: {
				ImapTokenizer tokenizer = response.tokenizer();
				//a new info is created for every fetch entry
				ImapMessageInfo tempMessageInfo = null;
				String[] tokens = new String[4];
				// The first three tokens are read up front, and the second is taken as the
				// sequence number. With fewer than three tokens no info is created, and an item
				// sent to one of the parse helpers then throws on the null info.
				if (tokenizer.readTokens(3, tokens) == 3) {
					// The folder name is captured for each response and stays null when there is
					// no connection or no selected folder.
					String folderFullName = getConnection() != null && getConnection().getSelectedFolder() != null ? getConnection().getSelectedFolder().getName() : null;
					int[] sequenceNumber = { 0 };
					//sequence number
					boolean sequenceNumberPassFail = IntParser.tryParse(tokens[1], sequenceNumber);
					//validate sequence number
					if (!sequenceNumberPassFail) {
						// A non-numeric sequence number drops the whole response without an error.
						return;
					}
					tempMessageInfo = new ImapMessageInfo(sequenceNumber[0]);
					tempMessageInfo.setParentFolder(folderFullName);
				}
				
				// Each loop step reads the next item name, uppercased, and hands the tokenizer to
				// a helper that consumes that item's value.
				while (tokenizer.hasNext()) {
					String item = StringHelper.toUpperInvariant(tokenizer.readToken());
					switch (itemLookup.indexOf(item)) {
						case 0: {
							parseDateText(tokenizer, tempMessageInfo);
							break;
						}
						
						
						case 2: {
							parseEnvelope(tokenizer, tempMessageInfo);
							break;
						}
						
						
						case 5: {
							parseInternalDate(tokenizer, tempMessageInfo);
							break;
						}
						
						
						case 1: {
							parseSize(tokenizer, tempMessageInfo);
							break;
						}
						
						case 3: {
							parseFlags(tokenizer, tempMessageInfo);
							break;
						}
						
						case 4: {
							// Position 4 is parsed inline: the following token is read as a date
							// into the internal date, and this is skipped when there is no info or
							// no further token.
							if (tokenizer.hasNext() && tempMessageInfo != null) {
								tempMessageInfo.setInternalDateTime(DateParser.parse(tokenizer.readToken()).Clone());
							}
							
							break;
						}
						
						case 6: {
							parseMessageId(tokenizer, tempMessageInfo);
							break;
						}
						
						
						default: {
							// An item missing from the table is kept only if it was requested as
							// an extra field; its value is read with readOne and stored under the
							// item name as returned.
							int extIndex = -1;
							if ((extIndex = extraFields.indexOf(StringHelper.toUpperInvariant(item))) >= 0) {
								String extValue = "";
								extValue = tokenizer.readOne();
								if (tempMessageInfo != null) {
									tempMessageInfo.getExtraParameters().addItem(item, extValue);
								}
							}
							
							break;
						}
					}
				}
				
				// Infos are added in response order, one per successfully started response.
				if (tempMessageInfo != null) {
					infoCollection.add(tempMessageInfo);
				}
				
				break;
			}
		}
	}
	
	/**
	 * Follows a fixed three-token path: the first two tokens must equal fixed keywords and the
	 * third must start with a fixed prefix, or the method returns with no change; a null info
	 * throws.
	 */
	private void parseMessageId(ImapTokenizer tokenizer, ImapMessageInfo messageInfo)
	{
		if (messageInfo == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (!tokenizer.hasNext()) {
			return;
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		if (!tokenizer.hasNext()) {
			return;
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		if (!tokenizer.hasNext()) {
			return;
		}
		
		if (tokenizer.isNil() || !StringHelper.startsWith(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		// Removes the prefix by its length, then trims surrounding whitespace to get the candidate
		// id.
		String validMessageId = StringHelper.trim(StringHelper.substringFrom(tokenizer.readToken(), ByteStrings.decode(new byte[] {}).length()));
		
		// The candidate replaces an existing id only when that id is empty or ends with a fixed
		// suffix; otherwise an id already set, for example by parseEnvelope, is kept.
		if (StringHelper.isNullOrEmpty(messageInfo.mailMessage.getMessageId())) {
			messageInfo.mailMessage.setMessageId(validMessageId);
		}
		else
		if (StringHelper.endsWith(messageInfo.mailMessage.getMessageId(), ByteStrings.decode(new byte[] {}))) {
			messageInfo.mailMessage.setMessageId(validMessageId);
		}
		
	}
	
	/**
	 * Checks the current token against a fixed keyword and, on a match, stores the next token as
	 * uniqueId; any other token leaves the info unchanged, and null arguments throw.
	 */
	private void parseDateText(ImapTokenizer tokenizer, ImapMessageInfo messageInfo)
	{
		if (tokenizer == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (messageInfo == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		if (tokenizer.hasNext()) {
			messageInfo.uniqueId = tokenizer.readToken();
		}
		
	}
	
	/**
	 * Uses the same keyword check, then parses the next token as an int into length; an unparsable
	 * value leaves length untouched.
	 */
	private void parseSize(ImapTokenizer tokenizer, ImapMessageInfo messageInfo)
	{
		if (tokenizer == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (messageInfo == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		if (tokenizer.hasNext()) {
			int[] size = { 0 };
			boolean success = IntParser.tryParse(tokenizer.readToken(), size);
			if (success) {
				messageInfo.length = size[0];
			}
		}
		
	}
	
	/**
	 * Reads a parenthesized structure in the IMAP envelope order: date, subject, from, sender,
	 * reply-to, to, cc, bcc, one ignored address list, then message id. Running out of tokens
	 * stops early and keeps whatever was already set.
	 */
	private void parseEnvelope(ImapTokenizer tokenizer, ImapMessageInfo messageInfo)
	{
		if (tokenizer == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (messageInfo == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		// Without a list here nothing is parsed; the list body is re-tokenized on its own, so the
		// outer tokenizer stays at item level.
		if (!tokenizer.skipList()) {
			return;
		} else 
		{
			ImapTokenizer tempTokenizer = new ImapTokenizer(tokenizer.readToken());
			//date
			if (!tempTokenizer.hasNext()) {
				return;
			}
			
			messageInfo.mailMessage.setDateTime(DateParser.parse(tempTokenizer.readToken()).Clone());
			if (!tempTokenizer.hasNext()) {
				return;
			}
			else 
			{
				//subject
				String tempString = null;
				
				if (!tempTokenizer.isNil()) {
					// Encoded words are decoded and CR and LF removed, so a folded subject becomes
					// one line; a NIL subject leaves the existing subject untouched.
					tempString = MimeEntity.decodeEncodedWords(tempTokenizer.readToken());
					if (tempString != null) {
						tempString = StringHelper.replace(StringHelper.replace(tempString, "\r", ""), "\n", "");
					}
					messageInfo.mailMessage.setSubject(tempString);
				}
				
				//from
				MailAddressCollection fromList = parseAddressList(tempTokenizer);
				if (fromList != null && fromList.size() > 0) {
					messageInfo.mailMessage.setFrom(fromList.get_Item(0));
				}
				
				//sender
				MailAddressCollection senderList = parseAddressList(tempTokenizer);
				if (senderList != null && senderList.size() > 0) {
					messageInfo.mailMessage.setSender(senderList.get_Item(0));
				}
				
				//reply to
				MailAddressCollection replyToList = parseAddressList(tempTokenizer);
				if (replyToList != null && replyToList.size() > 0) {
					messageInfo.mailMessage.setReplyToList(replyToList);
				}
				
				//to
				MailAddressCollection toList = parseAddressList(tempTokenizer);
				if (toList != null && toList.size() > 0) {
					messageInfo.mailMessage.setTo(toList);
				}
				
				//cc
				MailAddressCollection ccList = parseAddressList(tempTokenizer);
				if (ccList != null && ccList.size() > 0) {
					messageInfo.mailMessage.setCC(ccList);
				}
				
				//bcc
				MailAddressCollection bccList = parseAddressList(tempTokenizer);
				if (bccList != null && bccList.size() > 0) {
					messageInfo.mailMessage.setBcc(bccList);
				}
				
				//the next address list is read and not used
				parseAddressList(tempTokenizer);
				
				// A NIL or missing message id leaves the current id untouched.
				if (!tempTokenizer.hasNext() || tempTokenizer.isNil()) {
					return;
				}
				
				messageInfo.mailMessage.setMessageId(tempTokenizer.readToken());
			}
		}
		
	}
	
	/**
	 * Returns a collection for a parenthesized list, an empty collection for NIL and null
	 * otherwise, which is why callers check both null and size.
	 */
	private MailAddressCollection parseAddressList(ImapTokenizer tokenizer)
	{
		//
		// In IMAP, an address list is represented as a list of address structures (one address structure for each address in the address list). 
		// If a group syntax is indicated, the first address structure contains a NIL in the "host name" field, and the mailbox name contains the group name; 
		// a structure with a non-NIL host name field and a NIL mailbox name field indicates the end of a group. 
		//
		
		if (tokenizer == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		boolean inGroup = false;
		
		if (tokenizer.skipList()) {
			
			//skip list (...)
			ImapTokenizer tempTokenizer = new ImapTokenizer(tokenizer.readToken());
			MailAddressCollection addressList = new MailAddressCollection();
			MailAddress groupAddress = null;
			MailAddressCollection tempList = new MailAddressCollection();
			// Each inner list is one address structure; parseAddress reports group start and end
			// through the one-element flag array.
			while (tempTokenizer.skipList()) {
				boolean[] groupFlag = { inGroup };
				MailAddress currentAddress = parseAddress(tempTokenizer.readToken(), groupFlag);
				inGroup = groupFlag[0];
				// After a group start, the following structures are collected as members until
				// parseAddress returns null for the end marker. A group with members contributes
				// only its members, so a group with a and b yields a and b; an empty group
				// contributes its name-only address.
				if (inGroup) {
					groupAddress = currentAddress;
					while (inGroup && tempTokenizer.skipList()) {
						groupFlag[0] = inGroup;
						currentAddress = parseAddress(tempTokenizer.readToken(), groupFlag);
						inGroup = groupFlag[0];
						if (currentAddress == null) {
							break;
						}
						tempList.addMailAddress(currentAddress);
					}
					
					if (tempList.size() > 0) {
						addressList.addRange(tempList);
					} else {
						
						//empty list == empty group!
						addressList.addMailAddress(groupAddress);
					}
					
					// Group state is reset so the next structure starts outside any group.
					tempList = new MailAddressCollection();
					inGroup = false;
				}
				
				if (currentAddress != null) {
					addressList.addMailAddress(currentAddress);
				}
				
			}
			
			return addressList;
		} else if (tokenizer.hasNext() && tokenizer.isNil()) {
			return new MailAddressCollection();
		}
		
		return null;
	}
	
	/**
	 * Reads the fields of an address structure in order: display name, route (skipped), mailbox
	 * and host. A null or empty token returns null without touching the flag.
	 */
	private MailAddress parseAddress(String token, boolean[] inGroup)
	{
		if (StringHelper.isNullOrEmpty(token)) {
			return null;
		}
		
		ImapTokenizer tokenizer = new ImapTokenizer(token);
		//name
		String name = null;
		if (tokenizer.hasNext() && !tokenizer.isNil()) {
			name = MimeEntity.decodeEncodedWords(tokenizer.readToken());
		}
		
		//route, ignored
		tokenizer.hasNext();
		
		//local part
		String localPart = null;
		if (tokenizer.hasNext() && !tokenizer.isNil()) {
			localPart = tokenizer.readToken();
		}
		
		//host
		String host = null;
		if (tokenizer.hasNext() && !tokenizer.isNil()) {
			host = tokenizer.readToken();
		}
		
		//A group consists of a name which appears as the mailbox name with no host name. 
		//The addresses that follow the group name indicate group membership. 
		//A group can contain zero or more addresses.
		
		if (host == null) {
			if (localPart == null) {
				
				//end of group...
				inGroup[0] = false;
				return null;
			} else {
				
				inGroup[0] = true;
				//the local part may contain quotes
				if (localPart.length() > 1 && localPart.charAt(0) == '"' && localPart.charAt(localPart.length() - 1) == '"') {
					localPart = StringHelper.substring(localPart, 1, localPart.length() - 2);
				}
				// A group name yields an address with an empty address part and the encoded name
				// as display name.
				return new MailAddress("", MimeEntity.encodeEncodedWords(localPart, null, false), 0L);
			}
			
		} else {
			String address = "";
			// When one part is missing the other is used alone; the two are joined through a fixed
			// format only when both are present.
			if (StringHelper.isNullOrEmpty(localPart) && StringHelper.isNullOrEmpty(host)) {
				
				//the address is empty!
				address = "";
			} else if (StringHelper.isNullOrEmpty(localPart)) {
				address = host;
			} else if (StringHelper.isNullOrEmpty(host)) {
				address = localPart;
			} else
			{
				address = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { localPart, host });
			}
			
			// A NIL display name becomes an empty string before encoding.
			if (name == null) {
				name = "";
			}
			
			return new MailAddress(address, MimeEntity.encodeEncodedWords(name, null, false), 0L);
		}
		
	}
	
	/**
	 * After the keyword check, each token of the following list is uppercased and matched against
	 * table positions 7 to 12. Each match ORs its system flag into the existing flags, so flags
	 * already set are kept.
	 */
	private void parseFlags(ImapTokenizer tokenizer, ImapMessageInfo messageInfo)
	{
		if (tokenizer == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (messageInfo == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		if (tokenizer.skipList()) {
			ImapTokenizer flagsTokenizer = new ImapTokenizer(tokenizer.readToken());
			while (flagsTokenizer.hasNext()) {
				switch (itemLookup.indexOf(StringHelper.toUpper(flagsTokenizer.readToken()))) {
					
					case 7: {
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.isRead());
						break;
					}
					
					case 8: {
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getDraft());
						break;
					}
					
					case 9: {
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getDeleted());
						break;
					}
					
					case 10: {
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getAnswered());
						break;
					}
					
					case 11: {
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getFlagged());
						break;
					}
					
					case 12: {
						messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.getRecent());
						break;
					}
					
					// Any other non-empty token is added as a keyword flag, ORed in the same way.
					default: {
						//check keywords
						String token = flagsTokenizer.readToken();
						if (token == null) {
							token = "";
						}
						
						if (!StringHelper.areEqual(token, StringHelper.EMPTY)) {
							messageInfo.flags = ImapMessageFlags.op_BitwiseOr(messageInfo.flags, ImapMessageFlags.keyword(flagsTokenizer.readToken()));
						}
						
						break;
					}
				}
			}
		}
		
	}
	
	/**
	 * After the keyword check, the first entry of the following list is parsed as a long and
	 * stored as the modification sequence; without a list nothing changes.
	 */
	private void parseInternalDate(ImapTokenizer tokenizer, ImapMessageInfo messageInfo)
	{
		if (tokenizer == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (messageInfo == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		
		if (!StringHelper.equals(tokenizer.readToken(), ByteStrings.decode(new byte[] {}), (short) 5)) {
			return;
		}
		
		if (tokenizer.skipList()) {
			ImapTokenizer list = new ImapTokenizer(tokenizer.readToken());
			//move to the first entry of the list
			list.hasNext();
			messageInfo.setModificationSequence(LongConverter.parse(list.readToken()));
		}
		
	}
}
