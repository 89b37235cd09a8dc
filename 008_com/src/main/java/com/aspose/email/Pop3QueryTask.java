/*
 * Lists the mailbox messages and can filter them against a MailQuery. runCore gets the list from
 * Pop3ListCommand and attaches unique ids from the session's id map. When options ask for it, it
 * loads each message through Pop3TopCommand, either in parallel over pooled sessions or on the
 * main session. It then keeps only the entries that match the query. Matching writes the query as
 * XML, selects its criterion node and walks it recursively: group nodes combine their children
 * with all-or-any logic, and field nodes compare one message property as text or as a date.
 */
package com.aspose.email;

import com.aspose.email.internal.ah.CleanupAction;
import com.aspose.email.internal.ah.CleanupHelper;
import com.aspose.email.internal.ai.FieldValueHandler;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.globalization.DateCulture;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class Pop3QueryTask extends AsyncCommand
{
	/**
	 * Bit flags. Only bit 0x10 is tested here; it turns on loading each listed message through
	 * Pop3TopCommand.
	 */
	private final int options;

	private MailQuery query;

	/**
	 * When true, a Pop3PrefetchCommand runs before the listing.
	 */
	private final boolean fetchDetails;

	private final int mode = 1;
	private Pop3Session session;

	/**
	 * Listing built by runCore. The fetch methods fill in each entry's message in place, and the
	 * query filter reads from it.
	 */
	private Pop3MessageInfoCollection messages;

	public Pop3QueryTask(IConnection engine, MailQuery query, boolean fetchDetails, int options)
	{
		super(StringResources.decode(new byte[]{}), engine);
		this.query = query;
		this.fetchDetails = fetchDetails;
		this.options = options;
	}

	public Pop3QueryTask(EmailClient client, MailQuery query, boolean fetchDetails, int options)
	{
		super(StringResources.decode(new byte[]{}), client);
		this.query = query;
		this.fetchDetails = fetchDetails;
		this.options = options;
	}

	@Override
	void runCore()
	{
		session = (Pop3Session)acquireConnection();

		if (fetchDetails)
		{
			new Pop3PrefetchCommand(this).run();
		}

		Pop3ListCommand cmd1 = new Pop3ListCommand(this);
		cmd1.run();
		Pop3MessageInfoCollection pop3MessageInfoCollection = cmd1.getMessageInfos();

		// Pop3ListCommand leaves null when its first reply item has more than one line. A null
		// becomes an empty collection, so later steps iterate over nothing.
		if (pop3MessageInfoCollection == null)
		{
			pop3MessageInfoCollection = new Pop3MessageInfoCollection();
		}

		messages = pop3MessageInfoCollection;

		// Records whether unique ids are usable. The parallel path needs them because each pooled
		// session finds a message by unique id, not by the main session's sequence number.
		boolean fetchUniqueIdSuccess = true;
		ClientSession engine = (ClientSession)session.getConnectionImpl();
		if (engine.getStartTlsSupported() == null || !engine.getStartTlsSupported())
		{
			fetchUniqueIdSuccess = false;
		}
		UidlMap uidlMap = session.getUidlMap();
		if (uidlMap == null)
		{
			// The map is read back from the session after the command runs. If it is still null,
			// the ids stay unset and fetchUniqueIdSuccess becomes false.
			new UidlCommand(this).run();
			uidlMap = session.getUidlMap();
		}
		if (uidlMap != null)
		{
			for (Pop3MessageInfo message : messages)
			{
				// Each entry gets the unique id the map holds for its sequence number.
				message.setUniqueId(uidlMap.getUidById(message.getSequenceNumber()));
			}
		}
		else
		{
			fetchUniqueIdSuccess = false;
		}

		if ((options & 0x10) != 0)
		{
			// Mode 1 always loads sequentially. Mode 0 goes parallel only when unique ids are
			// available. Any other mode throws before anything is loaded.
			switch (getMode())
			{
				case 1:
					fetchSequentially();
					break;
				case 0:
					// parallel sessions need the unique ids to address the messages
					if (fetchUniqueIdSuccess)
					{
						fetchConcurrently();
					}
					else
					{
						fetchSequentially();
					}
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getMode());
			}
		}

		// Without a query, the full listing is the result; this also replaces the empty list that
		// the parallel path set. With a query, the result becomes a new collection of the matching
		// entries in listing order.
		setResult(messages);
		if (query != null)
		{
			Pop3MessageInfoCollection result = new Pop3MessageInfoCollection();
			for (Pop3MessageInfo info : messages)
			{
				// The public matches writes the query out again for every entry, so filtering
				// costs one XML build per listed message.
				if (matches(info, query))
				{
					result.addItem(info);
				}
			}
			setResult(result);
		}
	}

	/**
	 * Deals the messages round robin over the session ids. With sessions [7, 9] and five messages,
	 * session 7 gets the 1st, 3rd and 5th, and session 9 gets the 2nd and 4th. A session that gets
	 * no message has no key.
	 */
	private Dictionary<Integer, List<Pop3MessageInfo>> distribute(Pop3MessageInfoCollection messages, List<Integer> sessionIds)
	{
		Dictionary<Integer, List<Pop3MessageInfo>> sessionToMessages = new Dictionary<Integer, List<Pop3MessageInfo>>();
		int sessionIndex = -1;
		for (Pop3MessageInfo message : messages)
		{
			sessionIndex++;
			if (sessionIndex >= sessionIds.size())
			{
				sessionIndex = 0;
			}
			int sessionId = sessionIds.get_Item(sessionIndex);
			if (!sessionToMessages.containsKey(sessionId))
			{
				sessionToMessages.addItem(sessionId, new List<Pop3MessageInfo>());
			}
			sessionToMessages.get_Item(sessionId).addItem(message);
		}
		return sessionToMessages;
	}

	private void fetchConcurrently()
	{
		// Same cap as in the fetcher: the smaller of the message count and the pool's parallel
		// limit. An empty listing opens no session and loads nothing.
		int sessionCount = messages.size() < session.getConnectionImpl().getMaxParallel() ? messages.size() : session.getConnectionImpl().getMaxParallel();
		final Dictionary<Integer, Pop3Session> sessions = new Dictionary<Integer, Pop3Session>();
		final List<Integer> availableSessions = new List<Integer>();
		final Dictionary<Integer, UidlMap> uidlMaps = new Dictionary<Integer, UidlMap>();
		setResult(new List<MailMessage>());

		try
		{
			Pop3Session tempSession;
			for (int i = 0; i < sessionCount; i++)
			{
				tempSession = ResponseCodeFormatter.castTo(session.getConnectionImpl().acquire(false, null), Pop3Session.class);
				// Each pooled session runs its own UidlCommand first, because the loop below turns
				// unique ids into that session's sequence numbers through
				// tempSession.getUidlMap().
				UidlCommand command = new UidlCommand(tempSession.getConnectionHandle());
				command.setTimeout(getTimeout());
				command.run();
				sessions.addItem(tempSession.getId(), tempSession);
				availableSessions.addItem(tempSession.getId());
			}

			// The free list itself gives the session order for distribution. The loop then removes
			// from it each session that received messages.
			Dictionary<Integer, List<Pop3MessageInfo>> sessionToMessages = distribute(messages, availableSessions);
			Dictionary<String, Object> topCommands = new Dictionary<String, Object>();
			Dictionary<String, Pop3MessageInfo> uidToMessageInfos = new Dictionary<String, Pop3MessageInfo>();
			for (KeyValuePair<Integer, List<Pop3MessageInfo>> pair : sessionToMessages)
			{
				int sessionId = pair.getKey();
				tempSession = sessions.get_Item(sessionId);
				synchronized (availableSessions)
				{
					availableSessions.removeItem(sessionId);
				}
				for (Pop3MessageInfo message : pair.getValue())
				{
					String uniqueId = message.getUniqueId();
					// The number used comes from this session's own id map, not from the entry's
					// sequence number.
					int sequenceNumber = tempSession.getUidlMap().indexOfUid(uniqueId);
					uidToMessageInfos.addItem(uniqueId, message);
					Pop3TopCommand command = new Pop3TopCommand(tempSession.getConnectionHandle(), sequenceNumber, 1);
					command.setTimeout(getTimeout());
					// Every command is started without a callback and stored by unique id. Replies
					// are read only after all commands have started, so the sessions work at the
					// same time.
					topCommands.addItem(uniqueId, command.beginExecute(null, null));
				}
			}
			for (KeyValuePair<String, Object> pair : topCommands)
			{
				Pop3TopCommand command = (Pop3TopCommand)pair.getValue();
				// load waits for this command's reply. The loaded message is then attached to the
				// entry with the same unique id.
				command.load();
				String uniqueId = (String)pair.getKey();
				uidToMessageInfos.get_Item(uniqueId).setMessage(command.getMessage());
			}
		}
		catch (RuntimeException ex)
		{
			// Library exceptions are rethrown unchanged; any other runtime failure is wrapped in a
			// Pop3Exception.
			if (ResponseCodeFormatter.isInstanceOf(ex, AsposeException.class))
			{
				throw ex;
			}
			throw new Pop3Exception("Operation failed.", ex);
		}
		finally
		{
			// Each acquired session goes back to the pool, whether loading succeeded or failed.
			CleanupHelper.run(
				new CleanupAction()
				{
					@Override
					public void execute(Object obj)
					{
						for (Pop3Session tempSession : sessions.getValues())
						{
							session.getConnectionImpl().release(new int[]{tempSession.getId()});
						}
					}
				});
		}
	}

	private void fetchSequentially()
	{
		// Starts a command for every entry on this command's own session, keyed by listing
		// position. It then loads the replies in that same position order and attaches each
		// message to its entry.
		Dictionary<Integer, Object> topCommands = new Dictionary<Integer, Object>();
		for (int i = 0; i < messages.size(); i++)
		{
			Pop3TopCommand command = new Pop3TopCommand(this, messages.get_Item(i).getSequenceNumber(), 1);
			topCommands.addItem(i, command.beginExecute(null, null));
		}
		for (KeyValuePair<Integer, Object> pair : topCommands)
		{
			Pop3TopCommand command = (Pop3TopCommand)pair.getValue();
			command.load();
			int index = (Integer)pair.getKey();
			messages.get_Item(index).setMessage(command.getMessage());
		}
	}

	/**
	 * Wraps the output of query.writeTo in a root element and loads it into an XML document. It
	 * then selects the criterion node with a path built from the root and child element names, and
	 * evaluates that node against the entry. A null messageInfo throws before any XML work.
	 */
	final boolean matches(Pop3MessageInfo messageInfo, MailQuery query)
	{
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
		}
		String jpath = StringHelper.format(StringResources.decode(new byte[]{}), new Object[]{ImapTokens.rootElement, ImapTokens.childElement});
		XmlDocument mailQueryDocument = new XmlDocument();
		MemoryStream stream = new MemoryStream();
		try
		{
			XmlWriter writer = XmlWriter.create(stream);
			writer.writeStartElement(ImapTokens.rootElement);
			query.writeTo(writer);
			writer.writeEndElement();
			writer.flush();
			// Rewinds so the document loads from the start of what the writer flushed.
			stream.seek(0L, 0);
			mailQueryDocument.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return matches(messageInfo, mailQueryDocument.selectNode(jpath));
	}

	/**
	 * Returns false for a node without attributes, or with neither a group attribute nor a field
	 * attribute.
	 */
	private boolean matches(Pop3MessageInfo messageInfo, FieldValueHandler node)
	{
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
		}
		if (node == null)
		{
			throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
		}

		boolean result = false;
		if (node.getAttributes() != null)
		{
			if (node.getAttributes().getAttribute(ImapTokens.groupOperatorAttribute) != null)
			{
				String value = node.getAttributes().getAttribute(ImapTokens.groupOperatorAttribute).getValue();
				// Position 0 needs every child to match and position 1 needs any child to match.
				// Other values leave result false. A group with no children is also false, because
				// result starts false and no child sets it.
				switch (operators.indexOf(value))
				{
					case 0:
						// stops at the first child that does not match
						for (Object child : node.getChildren())
						{
							result = matches(messageInfo, (FieldValueHandler)child);
							if (result == false)
							{
								break;
							}
						}
						break;
					case 1:
						// stops at the first child that matches
						for (Object child : node.getChildren())
						{
							result = matches(messageInfo, (FieldValueHandler)child);
							if (result == true)
							{
								break;
							}
						}
						break;
				}
			}
			else if (node.getAttributes().getAttribute(ImapTokens.fieldAttribute) != null)
			{
				result = matchesLeaf(messageInfo, node);
			}
		}
		return result;
	}

	private boolean matchesLeaf(Pop3MessageInfo messageInfo, FieldValueHandler node)
	{
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
		}
		if (node == null)
		{
			throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
		}

		if (node.getAttributes() != null)
		{
			// Comparison ignores case unless an ignore-case attribute is present.
			// BooleanParser.tryParse writes into the one-element array, which carries any change
			// back to ignoreCase.
			boolean ignoreCase = true;
			if (node.getAttributes().getAttribute(ImapTokens.ignoreCaseAttribute) != null)
			{
				boolean[] temp0 = {ignoreCase};
				BooleanParser.tryParse(node.getAttributes().getAttribute(ImapTokens.ignoreCaseAttribute).getValue(), temp0);
				ignoreCase = temp0[0];
			}
			if (node.getAttributes().getAttribute(ImapTokens.fieldAttribute) == null)
			{
				throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
			}
			String searchField = node.getAttributes().getAttribute(ImapTokens.fieldAttribute).getValue();
			if (node.getAttributes().getAttribute(ImapTokens.operatorAttribute) == null)
			{
				throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
			}
			String searchOperator = node.getAttributes().getAttribute(ImapTokens.operatorAttribute).getValue();
			if (node.getAttributes().getAttribute(ImapTokens.valueAttribute) == null)
			{
				throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
			}
			String searchTerm = node.getAttributes().getAttribute(ImapTokens.valueAttribute).getValue();
			// An empty field or operator means no match. A missing attribute, by contrast, throws
			// above.
			if (StringHelper.isNullOrEmpty(searchField) || StringHelper.isNullOrEmpty(searchOperator))
			{
				return false;
			}
			// The field name is looked up in the same operators table. Positions 2 to 5 compare
			// the To, CC, From and Subject text, and position 6 compares the date.
			switch (operators.indexOf(searchField))
			{
				case 2:
				{
					return compareText(messageInfo.getTo().toString(), searchOperator, searchTerm, ignoreCase);
				}
				case 3:
				{
					return compareText(messageInfo.getCC().toString(), searchOperator, searchTerm, ignoreCase);
				}
				case 4:
				{
					return compareText(messageInfo.getFrom().toString(), searchOperator, searchTerm, ignoreCase);
				}
				case 5:
				{
					return compareText(messageInfo.getSubject(), searchOperator, searchTerm, ignoreCase);
				}
				case 6:
				{
					// short values compare the date part only
					DateTime leftDate;
					// A search value shorter than 12 characters is taken as a date alone, so the
					// message time is cut to its date part. A 10-character value compares calendar
					// days only; a value of 12 or more characters compares full date-times.
					if (searchTerm.length() < 12)
					{
						leftDate = messageInfo.toDateTime().getDate();
					}
					else
					{
						leftDate = messageInfo.toDateTime();
					}
					// Parsing with the invariant culture makes the accepted date text independent
					// of local culture settings.
					DateTime rightDate = DateTime.parse(searchTerm, DateCulture.getInvariant());
					return compareDate(leftDate.Clone(), searchOperator, rightDate.Clone());
				}
				default:
				{
					throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[]{searchField}));
				}
			}
		}
		return false;
	}

	private boolean compareText(String leftHand, String operator, String rightHand, boolean ignoreCase)
	{
		// Positions 7 and 8 test for an empty or non-empty field, 9 and 10 test whether the term
		// is contained or not, and 11 and 12 test equality. The last four treat a null field as
		// empty text.
		switch (operators.indexOf(operator))
		{
			case 7:
				return StringHelper.isNullOrEmpty(leftHand) ? true : false;
			case 8:
				return StringHelper.isNullOrEmpty(leftHand) ? false : true;
			case 9:
			{
				String temp4 = leftHand;
				if (temp4 == null)
				{
					temp4 = "";
				}
				String temp1 = leftHand;
				if (temp1 == null)
				{
					temp1 = "";
				}
				// With ignoreCase the lookup ignores case; otherwise it is ordinal. For example,
				// the field "Re: Invoice" and the term "invoice" match only when ignoreCase is
				// true.
				return ignoreCase ? StringHelper.indexOfIgnoreCase(temp4, rightHand, EncodingUtils.getDefaultCodePageType()) != -1 ? true : false : StringHelper.indexOfOrdinal(temp1, rightHand) != -1 ? true : false;
			}
			case 10:
			{
				String temp2 = leftHand;
				if (temp2 == null)
				{
					temp2 = "";
				}
				String temp3 = leftHand;
				if (temp3 == null)
				{
					temp3 = "";
				}
				return ignoreCase ? StringHelper.indexOfIgnoreCase(temp2, rightHand, EncodingUtils.getDefaultCodePageType()) == -1 ? true : false : StringHelper.indexOfOrdinal(temp3, rightHand) == -1 ? true : false;
			}
			case 11: // "="
			{
				String temp0 = leftHand;
				if (temp0 == null)
				{
					temp0 = "";
				}
				String temp5 = leftHand;
				if (temp5 == null)
				{
					temp5 = "";
				}
				return ignoreCase ? StringHelper.equalsIgnoreCase(temp0, rightHand, EncodingUtils.getDefaultCodePageType()) : StringHelper.equalsOrdinal(temp5, rightHand);
			}
			case 12: // "!="
			{
				String temp6 = leftHand;
				if (temp6 == null)
				{
					temp6 = "";
				}
				String temp7 = leftHand;
				if (temp7 == null)
				{
					temp7 = "";
				}
				return ignoreCase ? !StringHelper.equalsIgnoreCase(temp6, rightHand, EncodingUtils.getDefaultCodePageType()) : !StringHelper.equalsOrdinal(temp7, rightHand);
			}
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{operator}));
		}
	}

	private boolean compareDate(DateTime leftHand, String operator, DateTime rightHand)
	{
		// The message date is always the left operand, so ">" means the message is later than the
		// search value.
		if (StringHelper.isNullOrEmpty(operator))
		{
			throw new AsposeArgumentNullException(StringResources.decode(new byte[]{}));
		}
		switch (operators.indexOf(operator))
		{
			case 11: // "="
				return DateTime.op_Equality(leftHand, rightHand);
			case 12: // "!="
				return DateTime.op_Inequality(leftHand, rightHand);
			case 13: // "<"
				return DateTime.op_LessThan(leftHand, rightHand);
			case 14: // ">="
				return DateTime.op_GreaterThanOrEqual(leftHand, rightHand);
			case 15: // ">"
				return DateTime.op_GreaterThan(leftHand, rightHand);
			case 16: // "<="
				return DateTime.op_LessThanOrEqual(leftHand, rightHand);
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{operator}));
		}
	}

	/**
	 * One shared table holds the group operators, field names and comparison operators. Every
	 * switch in this class works on the position indexOf returns, so reordering or inserting
	 * entries changes what each case means.
	 */
	private static final CategoryMapping operators = new CategoryMapping(
		StringResources.decode(new byte[]{}),
		"",
		"",
		"",
		StringResources.decode(new byte[]{}),
		StringResources.decode(new byte[]{}),
		StringResources.decode(new byte[]{}),
		StringResources.decode(new byte[]{}),
		StringResources.decode(new byte[]{}),
		StringResources.decode(new byte[]{}),
		StringResources.decode(new byte[]{}),
		"=",
		"!=",
		"<",
		">=",
		">",
		"<=");

}
