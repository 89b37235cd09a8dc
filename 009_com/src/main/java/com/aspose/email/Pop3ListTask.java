/*
 * Lists POP3 messages, optionally narrowed by a UID filter, an index filter or a mail query.
 * doExecute first gets message infos, either cached on the worker or read from a list response. It
 * then applies the filters, and when bit 1 of flags is set it fetches a header response for each
 * message, either in order on this task or spread over extra pooled connections. Query matching
 * serialises the MailQuery through writeXml and walks the resulting node tree against each
 * message. The session2 field is set at the start of doExecute and read by fetchBatched, so
 * doExecute must run before it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.f;
import com.belvovio.parser.internal.c.a.e.i.ah.o;
import com.belvovio.parser.internal.c.a.e.i.ai.bY;
import com.belvovio.parser.internal.c.a.e.i.ai.cF;
import com.belvovio.parser.internal.c.a.e.i.ai.eP;
import com.belvovio.parser.internal.conversion.F;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.k;

import java.util.Iterator;

class Pop3ListTask extends Pop3TaskBase
{
	/**
	 * Defaults to 1, so the UID and index filter constructors also fetch headers.
	 */
	private int flags = 1;
	private MailQuery query = null;
	private boolean prefetch = false;
	/**
	 * Passed to every Pop3RetrieveCommand; doExecute picks fetchBatched or fetchSequential from
	 * getMode(), not from this field.
	 */
	private int mode = 1;
	private ConnectionWorker session2;
	private Pop3MessageInfoCollection messages;
	/**
	 * The filter and query constructors each set exactly one of uidFilter, indexFilter or query
	 * and leave the others null.
	 */
	private Iterable<String> uidFilter = null;
	private Iterable<Integer> indexFilter = null;
	private static final e operators = new e(StringDecoder.decode(new byte[]{}), "", "", "",
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "=", "!=", "<", ">=", ">", "<=");
	
	/**
	 * Iterable<String> and Iterable<Integer> erase to the same type, so the unused boolean or int
	 * parameter is what tells these overloads apart.
	 */
	public Pop3ListTask(IConnection connection, Iterable<String> uidFilter, boolean __dummyScalarParam)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.uidFilter = uidFilter;
	}
	
	public Pop3ListTask(EmailClient client, Iterable<String> uidFilter, boolean __dummyScalarParam)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.uidFilter = uidFilter;
	}
	
	public Pop3ListTask(IConnection connection, Iterable<Integer> indexFilter, int __dummyScalarParam)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.indexFilter = indexFilter;
	}
	
	public Pop3ListTask(EmailClient client, Iterable<Integer> indexFilter, int __dummyScalarParam)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.indexFilter = indexFilter;
	}
	
	public Pop3ListTask(IConnection connection, MailQuery query, boolean prefetch, int flags)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.query = query;
		this.prefetch = prefetch;
		this.flags = flags;
	}
	
	public Pop3ListTask(EmailClient client, MailQuery query, boolean prefetch, int flags)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.query = query;
		this.prefetch = prefetch;
		this.flags = flags;
	}
	
	@Override
	void doExecute()
	{
		// Cached here because fetchBatched and its release callback use it after doExecute has
		// moved on.
		this.session2 = this.getWorker();
		if (this.prefetch)
		{
			Pop3PurgeCommand purge = new Pop3PurgeCommand(this);
			purge.beginAsync();
		}
		
		Pop3Connection pop3Connection = ((Pop3Connection) this.session2.getPop3Connection());
		// A UIDL command runs only when the connection reports UIDL support as true; when support
		// is unknown or false, a non-empty UID filter is rejected below instead.
		if (pop3Connection.isUidlSupported() != null && pop3Connection.isUidlSupported())
		{
			Pop3UidlCommand uidl = new Pop3UidlCommand(this);
			uidl.beginAsync();
		}
		else if (this.uidFilter != null && hasItems(this.uidFilter))
		{
			throw new AsposeNotSupportedException("Operation '{0}' is not supported", StringDecoder.decode(new byte[]{}));
		}
		
		// Prefers the infos already held by the worker and only sends a list request when that
		// gives null.
		this.messages = Pop3UidlMap.toCollection(this.session2.getMessageInfos());
		if (this.messages == null)
		{
			ListResponseTask responseTask = new ListResponseTask(this);
			responseTask.beginAsync();
			Pop3MessageInfoCollection __tempPop3MessageInfoCollection = responseTask.getMessageInfos();
			// A null list result becomes an empty collection, so the filter, fetch and query steps
			// below can loop without null checks.
			if (__tempPop3MessageInfoCollection == null)
			{
				__tempPop3MessageInfoCollection = new Pop3MessageInfoCollection();
			}
			this.messages = __tempPop3MessageInfoCollection;
		}
		
		// Builds the result in the filter's own order; entries the server does not know are
		// dropped, and a repeated filter entry adds the message twice.
		if (this.uidFilter != null && hasItems(this.uidFilter))
		{
			Pop3MessageInfoCollection list = new Pop3MessageInfoCollection();
			for (String uidListIiterator2 :  this.uidFilter)
			{
				Pop3MessageInfo msg = messages.getMessage(uidListIiterator2);
				if (msg != null)
				{
					list.addItem(msg);
				}
			}

			this.messages = list;
		}
		// Runs after the UID filter on whatever is left; the shown constructors never set both
		// filters.
		if (this.indexFilter != null && hasItems(this.indexFilter))
		{
			Pop3MessageInfoCollection list = new Pop3MessageInfoCollection();
			for (int indexListIiterator2 :  this.indexFilter)
			{
				Pop3MessageInfo msg = messages.getMessage(indexListIiterator2);
				if (msg != null)
				{
					list.addItem(msg);
				}
			}

			this.messages = list;
		}
		// With no header fetch, messages keep whatever header data they already had before the
		// query is applied.
		if ((this.flags & 1) != 0)
		{
			switch(this.getMode())
			{
				case 0:
				{
					this.fetchBatched();
					break;
				}
				case 1:
				{
					this.fetchSequential();
					break;
				}
				default:
				{
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", k.toString(com.aspose.email.MultiConnectionMode.class, this.getMode()));
				}
			}
		}
		
		// The unfiltered list is published first and replaced only when a query is present.
		this.setResult(this.messages);
		if (this.query != null)
		{
			Pop3MessageInfoCollection list = new Pop3MessageInfoCollection();
			for (Pop3MessageInfo messageListIiterator1 :  this.messages)
			{
				if (matchesQuery(messageListIiterator1, query))
				{
					list.addItem(messageListIiterator1);
				}
			}

			this.setResult(list);
		}
	}
	
	// Hands the messages out to the sources in round-robin order.
	private a_2<ConnectionWorker, i<Pop3MessageInfo>> distributeAcrossSources(final Pop3MessageInfoCollection messages, final i<ConnectionWorker> sources)
	{
		// With 5 messages and 3 sources, positions 0 and 3 go to source 0, 1 and 4 to source 1,
		// and 2 to source 2; a source that receives no message gets no entry.
		a_2 result = new a_2<>();

		int sourceIndex = -1;
		for (Pop3MessageInfo msg2 :  messages)
		{
			sourceIndex++;
			if (sourceIndex >= (int)sources.size())
			{
				sourceIndex = 0;
			}
			ConnectionWorker source = sources.get_Item(sourceIndex);
			if (!((boolean)result.containsKey(source)))
			{
				result.addItem(source, new i());
			}
			((i) result.get_Item(source)).addItem(msg2);
		}

		return result;
	}
	
	/**
	 * Opens up to getRetryCount() extra connections, starts one retrieve per message on its
	 * assigned connection, then ends each retrieve and stores its response on the matching
	 * message.
	 */
	private void fetchBatched()
	{
		// Uses the smaller of message count and retry count, so there are never more connections
		// than messages; for example 2 messages with a retry count of 4 open 2 connections.
		int maxSources = ((int)this.messages.size() < this.session2.getPop3Connection().getRetryCount()? (int)this.messages.size() : this.session2.getPop3Connection().getRetryCount());
		final i<ConnectionWorker> sources = new i<ConnectionWorker>();
		try
		{
			int i3 = 0;
			while (i3 < maxSources)
			{
				ConnectionWorker session = b.a(this.session2.getPop3Connection().acquireConnection(false, null), ConnectionWorker.class);
				sources.addItem(session);
				i3++;
			}
			// Both maps are keyed by sequence number, which is how each finished retrieve is
			// matched back to its message.
			a_2 pending = new a_2<>();
			a_2 fetched = new a_2<>();

			// Every retrieve is started before any is ended, so requests on different connections
			// overlap in time.
			for (Iterator work = distributeAcrossSources(this.messages, sources).iterator(); work.hasNext();)
			{
				h item2 = (h) work.next();
				ConnectionWorker source = ((ConnectionWorker) item2.getKey());
				for (Pop3MessageInfo item3 :  ((i<Pop3MessageInfo>) item2.getValue()))
				{
					int index = item3.getSequenceNumber();
					fetched.addItem(index, item3);
					Pop3RetrieveCommand retrieve = new Pop3RetrieveCommand(source.getConnection(), index, this.mode);
					retrieve.setTimeout(this.getRemainingTimeout());
					pending.addItem(index, retrieve.beginWithState(null, null));
				}
			}

			for (h item :  (Iterable<h>) pending)
			{
				Pop3RetrieveCommand retrieve = ((Pop3RetrieveCommand) item.getValue());
				retrieve.end();
				((Pop3MessageInfo)fetched.get_Item(item.getKey())).setHeaderResponse(retrieve.getResult3());
			}

		}
		catch (RuntimeException exc)
		{
			// Exceptions that pass the b.b check against AsposeException are rethrown unchanged;
			// any other runtime failure is wrapped in a Pop3Exception.
			if (b.b(exc, AsposeException.class))
			{
				throw exc;
			}
			throw new Pop3Exception("Operation failed.", exc);
		}
		finally
		{
			// The extra connections are released in the background.
			f.a(new o()
			{
				@Override
				public void a(Object state)
				{
					for (ConnectionWorker source : sources)
					{
						// Each release has its own try, so one failed release does not stop the
						// remaining connections from being released.
						try
						{
							session2.getPop3Connection().releaseConnections(new int[] { source.getIndex() });
						}
						catch (RuntimeException ex)
						{
						}
					}
				}
			});
		}
	}
	
	/**
	 * Starts a retrieve for every message on this task's own connection, then ends them in the
	 * same order. Keys here are list positions, not sequence numbers as in fetchBatched.
	 */
	private void fetchSequential()
	{
		a_2 pending = new a_2<>();
		for (int position = 0; position < this.messages.size(); position++)
		{
			int indexIiterator1 = position;
			Pop3RetrieveCommand retrieve = new Pop3RetrieveCommand(this, this.messages.get_Item(position).getSequenceNumber(), this.mode);
			pending.addItem(indexIiterator1, retrieve.beginWithState(null, null));
		}

		for (h item :  (Iterable<h>) pending)
		{
			Pop3RetrieveCommand retrieve = ((Pop3RetrieveCommand) item.getValue());
			retrieve.end();
			this.messages.get_Item(((Integer)item.getKey())).setHeaderResponse(retrieve.getResult3());
		}

	}
	
	/**
	 * Writes the query through writeXml inside a root element into an in-memory buffer, loads the
	 * buffer into a node document, selects the node named by the formatted test string and
	 * evaluates it against the message.
	 */
	final boolean matchesQuery(Pop3MessageInfo message, MailQuery query)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		String test = r.a(StringDecoder.decode(new byte[]{}), new Object[] { RuleKeys.xmlRoot, RuleKeys.xmlNamespace });
		bY pattern = new bY();
		d buffer = new d();
		try
		{
			eP output = eP.m(buffer);
			output.l(RuleKeys.xmlRoot);
			query.writeXml(output);
			output.d();
			output.b();
			// Rewinds the buffer so loading reads the written XML from its start rather than from
			// the end.
			buffer.seek(0L, 0);
			pattern.a(buffer);
			output.a();
		}
		finally
		{
			if (buffer != null)
			{
				buffer.dispose();
			}
		}

		return matchesNode(message, pattern.kh(test));
	}
	
	/**
	 * A node with a logical-operator attribute combines its children; a node with a field
	 * attribute is a leaf comparison; any other node, or an operator case not handled, yields
	 * false.
	 */
	private boolean matchesNode(Pop3MessageInfo message, cF node)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (node == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		boolean matches = false;
		if (node.aWV() != null)
		{
			if (node.aWV().jL(RuleKeys.logicalOperatorKey) != null)
			{
				String logicalOperator = node.aWV().jL(RuleKeys.logicalOperatorKey).m();
				switch(operators.a(logicalOperator))
				{
					// Stops at the first child that does not match, so every child must match;
					// with no children the result stays false.
					case 0:
					{
						for (Iterator children = node.aXi().iterator(); children.hasNext();)
						{
							matches = matchesNode(message, (cF) children.next());
							if (matches == false)
							{
								break;
							}
						}

						break;
					}
					// Stops at the first matching child; with no children the result is false.
					case 1:
					{
						for (Iterator children = node.aXi().iterator(); children.hasNext();)
						{
							matches = matchesNode(message, (cF) children.next());
							if (matches == true)
							{
								break;
							}
						}

						break;
					}
				}
			}
			else if (node.aWV().jL(RuleKeys.fieldKey) != null)
			{
				matches = matchesLeaf(message, node);
			}
		}
		return matches;
	}
	
	private boolean matchesLeaf(Pop3MessageInfo message, cF node)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (node == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (node.aWV() != null)
		{
			// Comparisons are case-sensitive unless a case attribute is present; F.a receives a
			// one-element array holding the default and may overwrite it.
			boolean __tempIsCaseSensitive = true;
			if (node.aWV().jL(RuleKeys.caseKey) != null)
			{
				boolean[] parameter = new boolean[]{__tempIsCaseSensitive};
				F.a(node.aWV().jL(RuleKeys.caseKey).m(), parameter);
				__tempIsCaseSensitive = parameter[0];
			}
			boolean isCaseSensitive = __tempIsCaseSensitive;
			if (node.aWV().jL(RuleKeys.fieldKey) == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			String field = node.aWV().jL(RuleKeys.fieldKey).m();
			if (node.aWV().jL(RuleKeys.operatorKey) == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			String operator = node.aWV().jL(RuleKeys.operatorKey).m();
			if (node.aWV().jL(RuleKeys.valueKey) == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			String value = node.aWV().jL(RuleKeys.valueKey).m();
			// An empty field or operator makes the leaf fail quietly instead of throwing.
			if (r.a(field) || r.a(operator))
			{
				return false;
			}
			switch(operators.a(field))
			{
				case 2:
				{
					return compareText(message.getTo().toString(), operator, value, isCaseSensitive);
				}
				case 3:
				{
					return compareText(message.getCC().toString(), operator, value, isCaseSensitive);
				}
				case 4:
				{
					return compareText(message.getFrom().toString(), operator, value, isCaseSensitive);
				}
				case 5:
				{
					return compareText(message.getSubject(), operator, value, isCaseSensitive);
				}
				case 6:
				{
					// A value shorter than 12 characters is compared with
					// message.getDateValue().bAJ() rather than with the full date value.
					g dateTime = (value.length() < 12 ? message.getDateValue().bAJ() : message.getDateValue());
					g rightOperand = g.w(value, (com.belvovio.parser.internal.c.a.e.i.m.d.bnh()));
					return compareDates(dateTime.bAZ(), operator, rightOperand.bAZ());
				}
				default:
				{
					throw new AsposeNotSupportedException(r.a("Field '{0}' is not supported", new Object[] { field }));
				}
			}
		}
		return false;
	}
	
	/**
	 * A null message value is treated as an empty string in the cases that search it. Cases 7 and
	 * 8 test only the message value and ignore queryValue.
	 */
	private boolean compareText(String messageValue, String operator, String queryValue, boolean isCaseSensitive)
	{
		switch(operators.a(operator))
		{
			case 7:
			{
				return r.a(messageValue);
			}
			case 8:
			{
				return !r.a(messageValue);
			}
			case 9:
			{
				// Both arguments are taken from the same message value; only the comparison
				// flavour changes with the case-sensitivity flag.
				String arg1 = (messageValue != null) ? messageValue : "";
				String arg2 = (messageValue != null) ? messageValue : "";
				return isCaseSensitive ? r.i(arg1, queryValue, EncodingUtils.getDefaultVersion()) != (int) -1 : r.i(arg2, queryValue, (short) 4) != (int) -1;
			}
			case 10:
			{
				String arg1 = (messageValue != null) ? messageValue : "";
				String arg2 = (messageValue != null) ? messageValue : "";
				return isCaseSensitive ? r.i(arg1, queryValue, EncodingUtils.getDefaultVersion()) == (int) -1 : r.i(arg2, queryValue, (short) 4) == (int) -1;
			}
			case 11:
			{
				String arg1 = (messageValue != null) ? messageValue : "";
				String arg2 = (messageValue != null) ? messageValue : "";
				return isCaseSensitive ? r.h(arg1, queryValue, EncodingUtils.getDefaultVersion()) : r.e(arg2, queryValue);
			}
			case 12:
			{
				String arg1 = (messageValue != null) ? messageValue : "";
				String arg2 = (messageValue != null) ? messageValue : "";
				return isCaseSensitive ? !r.h(arg1, queryValue, EncodingUtils.getDefaultVersion()) : !r.e(arg2, queryValue);
			}
			default:
			{
				throw new AsposeNotSupportedException(r.a("Operator '{0}' is not supported", new Object[] { operator }));
			}
		}
	}
	
	/**
	 * Accepts only the six comparison cases 11 to 16, which line up with the operator strings
	 * listed last in the table; an empty operator throws before the switch.
	 */
	private boolean compareDates(g messageValue, String operator, g queryValue)
	{
		if (r.a(operator))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		switch(operators.a(operator))
		{
			case 11:
			{
				return g.h(messageValue, queryValue);
			}
			case 12:
			{
				return g.i(messageValue, queryValue);
			}
			case 13:
			{
				return g.d(messageValue, queryValue);
			}
			case 14:
			{
				return g.c(messageValue, queryValue);
			}
			case 15:
			{
				return g.b(messageValue, queryValue);
			}
			case 16:
			{
				return g.e(messageValue, queryValue);
			}
			default:
			{
				throw new AsposeNotSupportedException(r.a("Operator '{0}' is not supported", new Object[] { operator }));
			}
		}
	}
}
