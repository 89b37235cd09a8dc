/*
 * Loads the mailbox's POP3 message list, narrows it to requested uids or sequence numbers,
 * optionally fetches data for each message with TOP commands, and publishes the list as the task
 * result. When a mail query is given, that result is filtered by it. start drives the whole path:
 * it takes the pooled connection, fills messages, then hands the list to fetchMultiConnection or
 * fetchSingleConnection. Query filtering serializes the query to XML and walks its filter tree
 * through evaluateFilter, evaluateCondition and the compare methods, which resolve names through
 * the shared operators table.
 */
package com.aspose.email;

import com.aspose.email.internal.base.BoolFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.QueryFilter;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3MessageFetcher extends Pop3TaskBase
{
	/**
	 * Bit flags; only bit 1 is tested, in start, where it turns on the TOP fetch. The default of 1
	 * keeps that fetch on for the uid and sequence-number constructors.
	 */
	private int options = 1;
	private com.aspose.email.MailQuery query = null;
	private boolean prefetchHeaders = false;
	/**
	 * Passed as the third argument to every Pop3TopCommand, in both fetch modes.
	 */
	private int chunkSize = 1;
	/**
	 * Set first thing in start and read by fetchMultiConnection to reach the pooled session's
	 * connection limit and to acquire and release connections.
	 */
	private PooledConnection session;
	/**
	 * Working list built by start; the fetch methods update its entries in place before it becomes
	 * the result.
	 */
	private Pop3MessageInfoCollection messages;
	/**
	 * At most one of uids and sequenceNumbers is set by a constructor; both stay null for a query
	 * fetch, which then keeps every listed message.
	 */
	private Iterable<String> uids = null;
	private Iterable<Integer> sequenceNumbers = null;

	/** 
	 Retrieves messages by uids.

	 @param connection Session to use.
	*/
	public Pop3MessageFetcher(IConnection connection, Iterable<String> uids,
			boolean online)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.uids = uids;
	}

	/** 
	 Retrieves messages by uids.

	 @param client Client to use.
	*/
	public Pop3MessageFetcher(EmailClient client, Iterable<String> uids, boolean
			online)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.uids = uids;
	}

	/** 
	 Retrieves messages by sequence numbers.

	 @param connection Session to use.
	*/
	public Pop3MessageFetcher(IConnection connection, Iterable<Integer> sequenceNumbers,
			int online)
	{
		// Iterable<String> and Iterable<Integer> erase to the same type, so the int last parameter
		// is what keeps these overloads distinct from the uid ones.
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.sequenceNumbers = sequenceNumbers;
	}

	/** 
	 Retrieves messages by sequence numbers.

	 @param client Client to use.
	*/
	public Pop3MessageFetcher(EmailClient client, Iterable<Integer> sequenceNumbers,
			int online)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.sequenceNumbers = sequenceNumbers;
	}

	/** 
	 Retrieves information by query.

	 @param connection Session to use.
	 @param query The query to use.
	 @param options Fetch options.
	*/
	public Pop3MessageFetcher(IConnection connection, com.aspose.email.MailQuery query,
			boolean prefetchHeaders, int options)
	{
		// A query fetch keeps every listed message; options decides whether TOP data is fetched,
		// and query filters only the final result.
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.query = query;
		this.prefetchHeaders = prefetchHeaders;
		this.options = options;
	}

	/** 
	 Retrieves information by query.

	 @param client Client to use.
	 @param query The query to use.
	 @param options Fetch options.
	*/
	public Pop3MessageFetcher(EmailClient client, com.aspose.email.MailQuery
			query, boolean prefetchHeaders, int options)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.query = query;
		this.prefetchHeaders = prefetchHeaders;
		this.options = options;
	}

	/**
	 * Runs the steps in a fixed order of list, narrow, fetch and filter, and each step reads the
	 * messages left by the one before.
	 */
	@Override void start() {
		session = getConnection();

		// The client session step runs before the session is inspected for UIDL support.
		if (prefetchHeaders) {
			new Pop3ClientSession(this).execute();
		}

		Pop3Session s = (Pop3Session) session.getSession();

		// A null support flag counts as unsupported. Without UIDL, a non-empty uids request cannot
		// be honoured and fails here, before any listing.
		if (s.isUidlSupported() != null && s.isUidlSupported()) {
			new Pop3UidlCommand(this).execute();
		} else {
			if (uids != null && hasItems(uids)) {
				throw new com.aspose.email.AsposeNotSupportedException("Operation '{0}' is not supported", ResourceStringReader.decodeString(new byte[]{}));
			}
		}

		// Reuses the message infos already held by the pooled connection. A fresh listing runs
		// only when that gives null, and a null listing becomes an empty collection so later steps
		// never see null.
		messages = UidlMap.toMessageInfos(session.getMessageInfos());

		if (messages == null) {
			ListMessagesTask task = new ListMessagesTask(this);
			task.execute();
			Pop3MessageInfoCollection m = task.getMessages();
			if (m == null) {
				m = new Pop3MessageInfoCollection();
			}
			messages = m;
		}

		// Uids missing from the mailbox are dropped silently, and the new list follows the order
		// of uids, not that of the mailbox.
		if (uids != null && hasItems(uids)) {
			Pop3MessageInfoCollection m = new Pop3MessageInfoCollection();
			for (String uid : uids) {
				Pop3MessageInfo msg = messages.getMessage(uid);
				if (msg != null) {
					m.addItem(msg);
				}
			}
			messages = m;
		}

		// Runs after the uid filter, so numbers are looked up in whatever that step left.
		if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
			Pop3MessageInfoCollection m = new Pop3MessageInfoCollection();
			for (int sequenceNumber : sequenceNumbers) {
				Pop3MessageInfo msg = messages.getMessage(sequenceNumber);
				if (msg != null) {
					m.addItem(msg);
				}
			}
			messages = m;
		}

		// Mode 0 spreads TOP commands over several pooled connections, mode 1 sends them all
		// through this task; any other mode throws.
		if ((options & 1) != 0) {
			switch (getMultiConnectionMode()) {
				case 0:
					fetchMultiConnection();
					break;
				case 1:
					fetchSingleConnection();
					break;
				default:
					throw new com.aspose.email.AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(MultiConnectionMode.class, getMultiConnectionMode()));
			}
		}

		// The full list is published first and then replaced by the filtered collection when a
		// query is set, so a query that matches nothing yields an empty result.
		setResult(messages);

		if (query != null) {
			Pop3MessageInfoCollection coll = new Pop3MessageInfoCollection();
			for (Pop3MessageInfo m : messages) {
				if (matches(m, query)) {
					coll.addItem(m);
				}
			}
			setResult(coll);
		}
	}

	/**
	 * Deals messages round-robin over connections. With five messages and two connections,
	 * connectionId runs 0,1,0,1,0, so the first connection gets messages one, three and five and
	 * the second gets two and four. Starting at -1 makes the first increment land on 0, and a
	 * connection that receives no messages gets no entry.
	 */
	private Dictionary<PooledConnection, List<Pop3MessageInfo>> groupByConnection(Pop3MessageInfoCollection
			messages, List<PooledConnection> connections) {
		Dictionary<PooledConnection, List<Pop3MessageInfo>>
				result = new Dictionary<PooledConnection, List<Pop3MessageInfo>>();

		int connectionId = -1;
		for (Pop3MessageInfo message : messages) {
			connectionId++;

			if (connectionId >= connections.size()) {
				connectionId = 0;
			}

			PooledConnection connection = connections.get_Item(connectionId);

			if (!result.containsKey(connection)) {
				result.addItem(connection, new List<Pop3MessageInfo>());
			}

			result.get_Item(connection).addItem(message);
		}

		return result;
	}

	private void fetchMultiConnection() {
		int amount = 0;
		// Opens no more connections than there are messages: ten messages with a limit of four
		// open four connections, while two messages open only two.
		amount = messages.size() < session.getSession().getMaxConnections() ? messages.size() : session.getSession().getMaxConnections();
		final List<PooledConnection> connections = new List<PooledConnection>();
		try {
			for (int i = 0; i < amount; i++) {
				connections.addItem(TypeHelper.castTo(session.getSession().acquireConnection(false, null), PooledConnection.class));
			}

			Dictionary<Integer, Object> tasks = new Dictionary<Integer, Object>();
			Dictionary<Integer, Pop3MessageInfo> uuids = new Dictionary<Integer, Pop3MessageInfo>();
			Dictionary<PooledConnection, List<Pop3MessageInfo>> connectionMessage = groupByConnection
					(this.messages, connections);

			// Every command is started before any is awaited, so the connections work in parallel.
			// Both maps are keyed by sequence number so each result finds its message info again.
			for (KeyValuePair<PooledConnection, List<Pop3MessageInfo>> pair : connectionMessage) {
				PooledConnection connection = pair.getKey();
				for (Pop3MessageInfo info : pair.getValue()) {
					int messageIndex = info.getSequenceNumber();
					uuids.addItem(messageIndex, info);
					Pop3TopCommand command = new Pop3TopCommand(connection.getClient(), messageIndex, chunkSize);
					// Commands on pooled connections get this task's timeout explicitly, unlike
					// the single-connection path.
					command.setTimeout(getTimeout());
					tasks.addItem(messageIndex, command.beginExecute(null, null));
				}
			}

			// The value stored from beginExecute is cast back to the command and waited on in map
			// order, then its result is stored on the matching info.
			for (KeyValuePair<Integer, Object> pair : tasks) {
				Pop3TopCommand command = (Pop3TopCommand) pair.getValue();
				command.waitForCompletion();

				Pop3MessageInfo info = uuids.get_Item(pair.getKey());
				info.setUniqueId(command.getMessage());
			}
		} catch (RuntimeException ex) {
			// Aspose exceptions pass through unchanged; any other runtime failure is wrapped in a
			// Pop3Exception that keeps the cause.
			if (TypeHelper.isInstanceOf(ex, AsposeException.class)) {
				throw ex;
			}
			throw new Pop3Exception("Operation failed.", ex);
		} finally {
			// Runs on success and failure alike, releasing each acquired connection even when an
			// earlier release throws.
			com.aspose.email.internal.callbacks.CallbackInvoker.invoke(new com.aspose.email.internal.callbacks.Callback() {
				@Override
				public void run(Object state) {
					for (PooledConnection connection : connections) {
						try {
							session.getSession().releaseConnections(new int[]{connection.getId()});
						} catch (RuntimeException ex2) {
							// a failed release must not stop releasing the others
						}
					}
				}
			});
		}
	}

	/**
	 * Starts a TOP command per message through this task, then waits for each one. tasks is keyed
	 * by list position, so each result is written back to the entry it came from.
	 */
	private void fetchSingleConnection() {
		Dictionary<Integer, Object> tasks = new Dictionary<Integer, Object>();
		for (int i = 0; i < messages.size(); i++) {
			Pop3TopCommand command = new Pop3TopCommand(this, messages.get_Item(i).getSequenceNumber(), chunkSize);
			tasks.addItem(i, command.beginExecute(null, null));
		}

		for (KeyValuePair<Integer, Object> pair : tasks) {
			Pop3TopCommand command = (Pop3TopCommand) pair.getValue();
			command.waitForCompletion();
			messages.get_Item(pair.getKey()).setUniqueId(command.getMessage());
		}
	}

	/**
	 * Rebuilds the query document on every call, so start serializes the query once per message. A
	 * null message throws before any work is done.
	 */
	final boolean matches(Pop3MessageInfo message, com.aspose.email.MailQuery query) {
		if (message == null) {
			throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		String mimeFilter = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{QueryXmlNames.CM_ROOT,
				QueryXmlNames.CM_FILTER});

		XPathCompiler compiler = new XPathCompiler();
		MemoryStream stream = new MemoryStream();
		try {
			XmlStreamWriter writer = XmlStreamWriter.create(stream);
			writer.writeStartElement(QueryXmlNames.CM_ROOT);
			query.writeXml(writer);
			writer.writeEndElement();
			writer.flush();
			// Rewinds the stream so the compiler reads the written XML from its start; the writer
			// is flushed first so all of it is in the stream.
			stream.seek(0, 0);
			compiler.load(stream);
			writer.close();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		// Selects the filter element under the root, found by the formatted path, and evaluates
		// the tree from there.
		return evaluateFilter(message, compiler.selectSingleNode(mimeFilter));
	}

	/**
	 * Recursively evaluates a filter node. A node with a logic attribute combines its children, a
	 * node with a field attribute is a single condition, and any other node yields false. A logic
	 * node with no children, or with an unknown logic value, also yields false.
	 */
	private boolean evaluateFilter(Pop3MessageInfo message, QueryFilter filter) {
		if (message == null) {
			throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (filter == null) {
			throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		boolean ret = false;

		if (filter.getAttributes() != null) {
			if (filter.getAttributes().getNamedItem(QueryXmlNames.CM_LOGIC) != null) {
				String tagName = filter.getAttributes().getNamedItem(QueryXmlNames.CM_LOGIC).getValue();
				// The logic value is looked up in the same table used for fields and operators.
				// Case 0 stops at the first false child and case 1 at the first true one.
				switch (operators.lookup(tagName)) {
					case 0:
						// every child condition has to match
						for (Iterator iterator = filter.getChildNodes().iterator(); iterator.hasNext();) {
							ret = evaluateFilter(message, (QueryFilter) iterator.next());
							if (!ret) {
								break;
							}
						}
						break;
					case 1:
						// one matching child condition is enough
						for (Iterator iterator = filter.getChildNodes().iterator(); iterator.hasNext();) {
							ret = evaluateFilter(message, (QueryFilter) iterator.next());
							if (ret) {
								break;
							}
						}
						break;

				}
			} else {
				if (filter.getAttributes().getNamedItem(QueryXmlNames.CM_FIELD) != null) {
					ret = evaluateCondition(message, filter);
				}
			}
		}
		return ret;
	}

	/**
	 * Reads ignoreCase (default true), then the field, operator and value attributes. A missing
	 * field, operator or value throws, while an empty field or operator gives false.
	 */
	private boolean evaluateCondition(Pop3MessageInfo message, QueryFilter condition) {
		if (message == null) {
			throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (condition == null) {
			throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (condition.getAttributes() != null) {
			boolean ignoreCase = true;
			if (condition.getAttributes().getNamedItem(QueryXmlNames.CM_IGNORE_CASE) != null) {
				boolean[] result = {true};
				BoolFormat.tryParse(condition.getAttributes().getNamedItem(QueryXmlNames.CM_IGNORE_CASE).getValue(), result);
				ignoreCase = result[0];
			}

			String field = null;
			if (condition.getAttributes().getNamedItem(QueryXmlNames.CM_FIELD) != null) {
				field = condition.getAttributes().getNamedItem(QueryXmlNames.CM_FIELD).getValue();
			} else {
				throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
			}

			String op = null;
			if (condition.getAttributes().getNamedItem(QueryXmlNames.CM_OPERATOR) != null) {
				op = condition.getAttributes().getNamedItem(QueryXmlNames.CM_OPERATOR).getValue();
			} else {
				throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
			}

			String value = null;
			if (condition.getAttributes().getNamedItem(QueryXmlNames.CM_VALUE) != null) {
				value = condition.getAttributes().getNamedItem(QueryXmlNames.CM_VALUE).getValue();
			} else {
				throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
			}

			if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(op)) {

				// The field name picks the message property; To, CC and From are compared through
				// their string forms.
				switch (operators.lookup(field)) {
					case 2:
						return compareString(message.getTo().toString(), op, value, ignoreCase);
					case 3:
						return compareString(message.getCC().toString(), op, value, ignoreCase);
					case 4:
						return compareString(message.getFrom().toString(), op, value, ignoreCase);
					case 5:
						return compareString(message.getSubject(), op, value, ignoreCase);
					case 6:
						// a short value holds only a date, so the time of day is dropped
						DateTime mailDate = value.length() < 12 ? message.getDateTime().getDate
								() : message.getDateTime();
						// The condition value is parsed with the library's culture format
						// provider, and both dates are cloned before comparing. A ten-character
						// value is under 12, so only the date part of the message time takes part.
						DateTime conditionDate = DateTime.parse(value, com.aspose.email.internal.globalization.Cultures
								.getFormatProvider());
						return compareDate(mailDate.Clone(), op, conditionDate.Clone());
					default:
						throw new com.aspose.email.AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[]{field}));
				}
			}
		}

		return false;
	}

	/**
	 * Null message values are treated as empty text. Cases 7 and 8 only test for emptiness and
	 * ignore the condition value; 9 and 10 test for a substring and 11 and 12 for equality, each
	 * honouring ignoreCase.
	 */
	private boolean compareString(String messageValue, String op, String conditionValue, boolean ignoreCase) {
		switch (operators.lookup(op)) {
			case 7:
				return StringHelper.isNullOrEmpty(messageValue);
			case 8:
				return !StringHelper.isNullOrEmpty(messageValue);
			case 9: {
				String text = messageValue == null ? "" : messageValue;
				return ignoreCase
						? (StringHelper.indexOf(text, conditionValue,
						StringComparisons.ignoreCase()) != -1)
						: (StringHelper.indexOf(text, conditionValue,
						(short) 4) != -1);
			}
			case 10: {
				String text = messageValue == null ? "" : messageValue;
				return ignoreCase
						? (StringHelper.indexOf(text, conditionValue,
						StringComparisons.ignoreCase()) == -1)
						: (StringHelper.indexOf(text, conditionValue,
						(short) 4) == -1);
			}
			case 11: {
				String text = messageValue == null ? "" : messageValue;
				return ignoreCase
						? StringHelper.areEqualUsing(text, conditionValue,
						StringComparisons.ignoreCase())
						: StringHelper.areEqual(text, conditionValue);
			}
			case 12: {
				String text = messageValue == null ? "" : messageValue;
				return ignoreCase
						? !StringHelper.areEqualUsing(text, conditionValue,
						StringComparisons.ignoreCase())
						: !StringHelper.areEqual(text, conditionValue);
			}
			default:
				throw new com.aspose.email.AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{op}));
		}
	}

	/**
	 * Supports only the six comparison cases 11 to 16. An empty operator throws before the lookup,
	 * and any other operator throws after it.
	 */
	private boolean compareDate(DateTime messageValue, String op, DateTime conditionValue) {
		if (StringHelper.isNullOrEmpty(op)) {
			throw new com.aspose.email.AsposeArgumentNullException(ResourceStringReader.decodeString
					(new byte[]{}));
		}

		switch (operators.lookup(op)) {
			case 11:
				return DateTime.op_Equality(messageValue, conditionValue);
			case 12:
				return DateTime.op_Inequality(messageValue, conditionValue);
			case 13:
				return DateTime.op_LessThan(messageValue, conditionValue);
			case 14:
				return DateTime.op_GreaterThanOrEqual(messageValue,
						conditionValue);
			case 15:
				return DateTime.op_GreaterThan(messageValue, conditionValue);
			case 16:
				return DateTime.op_LessThanOrEqual(messageValue, conditionValue);
			default:
				throw new com.aspose.email.AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{op}));
		}
	}

	/**
	 * One static table serves field names, logic values and operator symbols, so their case
	 * numbers share one range. Its last six entries are the symbols =, !=, <, >=, >, <=, in the
	 * same order as cases 11 to 16 in compareDate.
	 */
	private static final DayNameTable operators = new DayNameTable(
			ResourceStringReader.decodeString(new byte[]{}), "", "", "",
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), "=",
			"!=", "<", ">=", ">", "<=");
}
