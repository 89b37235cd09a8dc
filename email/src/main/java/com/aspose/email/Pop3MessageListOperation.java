/*
 * Builds the POP3 message list for a session and returns it as the operation result. startCore
 * takes the session's cached message infos or issues a LIST command, then keeps only the requested
 * unique IDs or sequence numbers. When bit 0 of fetchMode is set, it loads each message through a
 * TopCommand, either on extra connections or on this session. A MailQuery, if given, is written to
 * XML, and each info is tested against that tree by matchesNode, matchesLeaf and the compare
 * methods. The session and messages fields carry state from startCore into the fetch methods.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class Pop3MessageListOperation extends Pop3Operation
{

	/**
	 * The boolean and int third parameters keep the erased signatures of the String and Integer
	 * overloads distinct, since Iterable<String> and Iterable<Integer> erase to the same type.
	 */
	public Pop3MessageListOperation(IConnection connection, Iterable<String> list, boolean isUniqueIds)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.uniqueIds = list;
	}

	public Pop3MessageListOperation(EmailClient owner, Iterable<String> list, boolean isUniqueIds)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
		this.uniqueIds = list;
	}

	public Pop3MessageListOperation(IConnection connection, Iterable<Integer> sequenceNumbers, int fake)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.sequenceNumbers = sequenceNumbers;
	}

	public Pop3MessageListOperation(EmailClient owner, Iterable<Integer> sequenceNumbers, int fake)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
		this.sequenceNumbers = sequenceNumbers;
	}

	/**
	 * heavyQuery makes startCore run Pop3PreloadCommand first; fetchOptions replaces the default
	 * fetchMode of 1, so passing 0 skips the TOP fetch.
	 */
	public Pop3MessageListOperation(IConnection connection, MailQuery query, boolean heavyQuery, int fetchOptions)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
		this.filterQuery = query;
		this.filterEnabled = heavyQuery;
		this.fetchMode = fetchOptions;
	}

	public Pop3MessageListOperation(EmailClient owner, MailQuery query, boolean heavyQuery, int fetchOptions)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
		this.filterQuery = query;
		this.filterEnabled = heavyQuery;
		this.fetchMode = fetchOptions;
	}
	/**
	 * Passed unchanged as the third argument of every TopCommand.
	 */
	private int startIndex = 1;
	@Override
	void startCore()
	{
		// Kept in a field because fetchConcurrently needs its owner to open and remove
		// connections.
		this.session = getWorker();

		if (filterEnabled)
		{
			Pop3PreloadCommand task = new Pop3PreloadCommand(this);
			task.execute();
		}

		Pop3ClientSession client = (Pop3ClientSession)session.getOwner();
		// A null APOP flag counts as false without unboxing; when the flag is true, UidlCommand
		// runs before listing.
		if ((client.getApopSupported() != null) == true && client.getApopSupported() == true)
		{
			UidlCommand command = new UidlCommand(this);
			command.execute();
		}
		else
		{
			// Without that support, a non-empty unique-ID selection is rejected before any
			// listing.
			if (uniqueIds != null && hasItems(uniqueIds))
			{
				throw new AsposeNotSupportedException("Operation '{0}' is not supported", StringDecoder.decode(new byte[] {  }));
			}
		}

		// Reuses infos already held by the session and sends LIST only when none are available; a
		// null LIST result becomes an empty collection, so the loops below need no null checks.
		messages = IndexedEntryList.toCollection(this.session.getMessageInfos());
		if (messages == null)
		{
			Pop3ListCommand command = new Pop3ListCommand(this);
			command.execute();
			Pop3MessageInfoCollection result = command.getMessages();
			if (result == null)
			{
				result = new Pop3MessageInfoCollection();
			}
			messages = result;
		}

		// Keeps the requested order and drops IDs the list does not contain; an info is added once
		// per occurrence, so a repeated ID appears twice.
		if (uniqueIds != null && hasItems(uniqueIds))
		{
			Pop3MessageInfoCollection infos = new Pop3MessageInfoCollection();
			for (String uniqueId : uniqueIds)
			{
				Pop3MessageInfo info = messages.getMessage(uniqueId);
				if (info != null)
				{
					infos.addItem(info);
				}
			}
			messages = infos;
		}

		// The same narrowing by sequence number, applied after any unique-ID narrowing.
		if (sequenceNumbers != null && hasItems(sequenceNumbers))
		{
			Pop3MessageInfoCollection infos = new Pop3MessageInfoCollection();
			for (int sequenceNumber : sequenceNumbers)
			{
				Pop3MessageInfo info = messages.getMessage(sequenceNumber);
				if (info != null)
				{
					infos.addItem(info);
				}
			}
			messages = infos;
		}

		// Bit 0 of fetchMode asks for per-message loading. The client's multi-connection setting
		// picks the path: 0 uses extra connections, 1 uses this session, and any other value
		// throws.
		if ((fetchMode & 1) != 0)
		{
			switch (getClient().getClient().getUseMultiConnection())
			{
				case 0:
					fetchConcurrently();
					break;
				case 1:
					fetchOnSession();
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(MultiConnectionMode.class, getClient().getClient().getUseMultiConnection()));
			}
		}

		// The unfiltered list is set first and replaced by the filtered one when a query exists;
		// filtering runs after the fetch, so it sees what loadFromMailMessage stored in each info.
		setResult(messages);

		if (filterQuery != null)
		{
			Pop3MessageInfoCollection filteredMessages = new Pop3MessageInfoCollection();
			for (Pop3MessageInfo info : messages)
			{
				if (matches(info, filterQuery))
				{
					filteredMessages.addItem(info);
				}
			}
			setResult(filteredMessages);
		}
	}
	private int fetchMode = 1;
	private MailQuery filterQuery = null;
	private boolean filterEnabled = false;
	private Pop3ConnectionWorker session;
	private Pop3MessageInfoCollection messages;
	private Iterable<String> uniqueIds = null;
	private Iterable<Integer> sequenceNumbers = null;
	/**
	 * Deals messages to connections round robin: with 5 messages and 2 connections the indexes run
	 * 0,1,0,1,0, giving 3 and 2. connections must be non-empty when messages is non-empty, and a
	 * connection that gets no message gets no key.
	 */
	private Dictionary<Pop3ConnectionWorker, List<Pop3MessageInfo>> distribute(Pop3MessageInfoCollection messages, List<Pop3ConnectionWorker> connections)
	{
		Dictionary<Pop3ConnectionWorker, List<Pop3MessageInfo>> dest = new Dictionary<Pop3ConnectionWorker, List<Pop3MessageInfo>>();

		int conIndex = -1;
		for (Pop3MessageInfo message : messages)
		{
			conIndex++;
			if (conIndex >= connections.size())
			{
				conIndex = 0;
			}

			Pop3ConnectionWorker connection = connections.get_Item(conIndex);
			if (dest.containsKey(connection) == false)
			{
				dest.addItem(connection, new List<Pop3MessageInfo>());
			}
			dest.get_Item(connection).addItem(message);
		}

		return dest;
	}
	private void fetchConcurrently()
	{
		// Opens no more connections than there are messages: 3 messages with a limit of 5 open 3,
		// and 10 with a limit of 4 open 4; an empty list opens none and issues no commands.
		int connectionRequred = messages.size() < session.getOwner().getConnectionLimit() ? messages.size() : session.getOwner().getConnectionLimit();

		List<Pop3ConnectionWorker> workers = new List<Pop3ConnectionWorker>();
		try
		{
			for (int index = 0; index < connectionRequred; index++)
			{
				workers.addItem(TypeHelper.<Pop3ConnectionWorker>cast(session.getOwner().openConnection(false, null), Pop3ConnectionWorker.class));
			}

			// Both maps are keyed by sequence number, which ties each finished TopCommand back to
			// its info.
			Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();
			Dictionary<Integer, Pop3MessageInfo> cache = new Dictionary<Integer, Pop3MessageInfo>();
			for (KeyValuePair<Pop3ConnectionWorker, List<Pop3MessageInfo>> group : distribute(messages, workers))
			{
				Pop3ConnectionWorker worker = group.getKey();
				for (Pop3MessageInfo message : group.getValue())
				{
					int sequenceNumber = message.getSequenceNumber();
					cache.addItem(sequenceNumber, message);

					TopCommand command = (new TopCommand(worker.getConnection(), sequenceNumber, startIndex));
					command.setTimeout(getTimeout());
					// Every command is begun before the first endExecute, so the second loop only
					// waits on each in turn and copies its message into the cached info.
					commands.addItem(sequenceNumber, (TopCommand)command.beginExecute(null, null));
				}
			}


			for (KeyValuePair<Integer, TopCommand> command : commands)
			{
				command.getValue().endExecute();
				cache.get_Item(command.getKey()).loadFromMailMessage(command.getValue().getMessage());
			}
		}
		catch (RuntimeException ex)
		{
			// Aspose exceptions pass through unchanged; any other RuntimeException is wrapped in
			// Pop3Exception.
			if (TypeHelper.isInstance(ex, AsposeException.class))
			{
				throw ex;
			}
			throw new Pop3Exception("Operation failed.", ex);
		}
		finally
		{
			// Closing the extra connections is queued on the thread pool, so the caller does not
			// wait for it. A failure removing one worker is ignored so the rest are still removed.
			// workers is captured by the callback and must stay effectively final.
			ThreadPool.queueUserWorkItem(new WaitCallback()
			{
				@Override
				public void invoke(Object instance)
				{
					for (Pop3ConnectionWorker worker : workers)
					{
						try
						{
							session.getOwner().removeConnections(new int[] { worker.getConnectionId() });
						}
						catch (RuntimeException ex)
						{
						}
					}
				}
			});
		}
	}
	
	private void fetchOnSession()
	{
		Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();
		for (int index = 0; index < messages.size(); index++)
		{
			// Commands are owned by this operation rather than by an extra connection and are
			// keyed by list index; all are begun before any is awaited.
			TopCommand command = (new TopCommand(this, messages.get_Item(index).getSequenceNumber(), startIndex));
			commands.addItem(index, (TopCommand)command.beginExecute(null, null));
		}

		for (KeyValuePair<Integer, TopCommand> command : commands)
		{
			command.getValue().endExecute();
			messages.get_Item(command.getKey()).loadFromMailMessage(command.getValue().getMessage());
		}
	}
	
	final boolean matches(Pop3MessageInfo message, MailQuery query)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
		}
		// propName is formatted from ROOT_ELEMENT and QUERY_ELEMENT and later selects the query
		// node inside the root element written below.
		String propName = StringHelper.format(StringDecoder.decode(new byte[] {  }), new Object[] { ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT });
		XmlDocument filter = new XmlDocument();
		MemoryStream ms = new MemoryStream();
		try
		{
			XmlWriter writer = XmlWriter.create(ms);
			writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
			query.writeXml(writer);
			writer.writeEndElement();
			// The flush comes before the seek so the buffered XML reaches the stream, and the
			// rewind to 0 lets XmlDocument.load read from the start.
			writer.flush();
			ms.seek(0L, 0);
			filter.load(ms);
			writer.close();
		}
		finally
		{
			//if ms is not null then dispose it
			if (ms != null)
			{
				ms.dispose();
			}
		}

		XmlNode cond = filter.selectSingleNode(propName);
		return matchesNode(message, cond);
	}
	
	private boolean matchesNode(Pop3MessageInfo message, XmlNode cond)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
		}
		if (cond == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
		}

		// A node with no attributes, with neither an operation nor a name attribute, or with an
		// unknown operation yields false. For both group kinds an empty group yields false;
		// otherwise the result is that of the child that stopped the loop, or of the last child.
		boolean matched = false;
		if (cond.getAttributes() != null)
		{
			if (cond.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE) != null)
			{
				String operationName = cond.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE).getValue();
				switch (operatorTable.lookup(operationName))
				{
					// all children must match
					case 0:
						for (XmlNode child : cond.getChildNodes())
						{
							if ((matched = matchesNode(message, child)) == false)
							{
								break;
							}
						}
						break;
					// any child may match
					case 1:
						for (XmlNode child : cond.getChildNodes())
						{
							if ((matched = matchesNode(message, child)) == true)
							{
								break;
							}
						}
						break;
				}
			}
			else
			{
				if (cond.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) != null)
				{
					matched = matchesLeaf(message, cond);
				}
			}
		}
		return matched;
	}
	
	private boolean matchesLeaf(Pop3MessageInfo message, XmlNode cond)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
		}
		if (cond == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
		}
		if (cond.getAttributes() != null)
		{
			// Starts true, so without the case attribute compareText takes its case-insensitive
			// branch; a present attribute overrides it through the one-element array filled by
			// tryParse.
			boolean caseSensitive = true;
			if (cond.getAttributes().getNamedItem(ProtocolLiterals.IGNORE_CASE_ATTRIBUTE) != null)
			{
				boolean[] parsed = { caseSensitive };
				BooleanHelper.tryParse(cond.getAttributes().getNamedItem(ProtocolLiterals.IGNORE_CASE_ATTRIBUTE).getValue(), parsed);
				caseSensitive = parsed[0];
			}
			if (cond.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
			}
			String op1 = cond.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE).getValue();
			if (cond.getAttributes().getNamedItem(ProtocolLiterals.OPERATOR_ATTRIBUTE) == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
			}
			String op = cond.getAttributes().getNamedItem(ProtocolLiterals.OPERATOR_ATTRIBUTE).getValue();
			if (cond.getAttributes().getNamedItem(ProtocolLiterals.VALUE_ATTRIBUTE) == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
			}
			String op2 = cond.getAttributes().getNamedItem(ProtocolLiterals.VALUE_ATTRIBUTE).getValue();
			// An empty name or operator makes the leaf false instead of throwing, while an
			// unsupported name throws.
			if (StringHelper.isNullOrEmpty(op1) == false && StringHelper.isNullOrEmpty(op) == false)
			{
				switch (operatorTable.lookup(op1))
				{
					case 2:
						return compareText(message.getTo().toString(), op, op2, caseSensitive);
					case 3:
						return compareText(message.getCC().toString(), op, op2, caseSensitive);
					case 4:
						return compareText(message.getFrom().toString(), op, op2, caseSensitive);
					case 5:
						return compareText(message.getSubject(), op, op2, caseSensitive);
					case 6:
						// A value shorter than 12 characters, such as one in yyyy-MM-dd form, is
						// compared against the date part of the message time only; longer values
						// compare the full time.
						DateTime _date = (op2.length() < 12) ? message.getDateTime().getDate() : message.getDateTime();
						DateTime date = DateTime.parse(op2, CultureInfo.getInvariantCulture());
						return compareDate(_date.Clone(), op, date.Clone());
					default:
						throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[] { op1 }));
				}
			}
		}
		return false;
	}
	
	private boolean compareText(String text, String operator, String value, boolean ignoreCase)
	{
		// Null text is treated as an empty string. Cases 7 and 8 test emptiness, 9 and 10
		// containment of value, and 11 and 12 equality. ignoreCase selects invariant-culture
		// case-insensitive comparison, otherwise ordinal, so "Hello" contains "hell" only when
		// ignoreCase is true.
		switch (operatorTable.lookup(operator))
		{
			case 7:
				return StringHelper.isNullOrEmpty(text);
			case 8:
				return StringHelper.isNullOrEmpty(text) == false;
			case 9:
				String left = String.valueOf(text != null ? text : "");
				String right = String.valueOf(text != null ? text : "");
				return ignoreCase ? StringHelper.indexOf(left, value, StringComparison.InvariantCultureIgnoreCase) != -1 : StringHelper.indexOf(right, value, StringComparison.Ordinal) != -1;
			case 10:
				String left1 = String.valueOf(text != null ? text : "");
				String right1 = String.valueOf(text != null ? text : "");
				return ignoreCase ? StringHelper.indexOf(left1, value, StringComparison.InvariantCultureIgnoreCase) == -1 : StringHelper.indexOf(right1, value, StringComparison.Ordinal) == -1;
			case 11:
				String left2 = String.valueOf(text != null ? text : "");
				String right2 = String.valueOf(text != null ? text : "");
				return ignoreCase ? StringHelper.equalsText(left2, value, StringComparison.InvariantCultureIgnoreCase) : StringHelper.equalsText(right2, value);
			case 12:
				String left3 = String.valueOf(text != null ? text : "");
				String right3 = String.valueOf(text != null ? text : "");
				return ignoreCase ? StringHelper.equalsText(left3, value, StringComparison.InvariantCultureIgnoreCase) == false : StringHelper.equalsText(right3, value) == false;
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[] { operator }));
		}
	}
	
	private boolean compareDate(DateTime date, String operator, DateTime value)
	{
		if (StringHelper.isNullOrEmpty(operator))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {  }));
		}
		// The message date is the left operand: case 13 holds when the message is earlier than
		// value, and case 14 when it is the same or later.
		switch (operatorTable.lookup(operator))
		{
			case 11:
				return DateTime.op_Equality(date, value);
			case 12:
				return DateTime.op_Inequality(date, value);
			case 13:
				return DateTime.op_LessThan(date, value);
			case 14:
				return DateTime.op_GreaterThanOrEqual(date, value);
			case 15:
				return DateTime.op_GreaterThan(date, value);
			case 16:
				return DateTime.op_LessThanOrEqual(date, value);
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[] { operator }));
		}
	}
	
	/**
	 * Shared table whose lookup results drive every switch in this class: 0–1 for group
	 * operations, 2–6 for fields, 7–12 for text operators and 11–16 for date operators, with 11
	 * and 12 serving both.
	 */
	private static final ContactSchema operatorTable = new ContactSchema(StringDecoder.decode(new byte[] {  }), "", "", "", StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), "=", "!=", "<", ">=", ">", "<=");
}
