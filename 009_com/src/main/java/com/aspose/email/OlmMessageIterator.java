/*
 * Walks the messages of one OLM folder as an iterator. hasNext advances to the next message, and
 * getCurrent or next return it. Messages arrive in lists: loadNextMessageList moves the archive
 * reader to the folder's next entry and parses its XML, and advanceToNextMessage builds an
 * OlmMessageInfo for the child at index and resolves its attachment entries. index, messageList
 * and currentMessage persist across calls, so hasNext must be called once before each next, and a
 * second hasNext call skips a message. An optional query filter and a message limit can end
 * iteration early.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ai.bY;
import com.belvovio.parser.internal.c.a.e.i.ai.cF;
import com.belvovio.parser.internal.c.a.e.i.ai.eP;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.collections.generic.e;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.J;

class OlmMessageIterator implements d<OlmMessageInfo>, e
{
	private OlmMessageInfo currentMessage;
	private int index;
	private final OlmArchiveReader source;
	private ZipEntryRecord currentContainer;
	private OlmFolder folder;
	private XmlElement2 messageList;
	private byte[] messageData;
	private int startIndex = 0;
	/**
	 * -1 means no limit. The private constructor sets 50 from the header and license check, and
	 * the other constructors replace only a -1.
	 */
	private int limit = -1;
	/**
	 * Counts every message consumed, including those that fail to build or that the filter
	 * rejects, so the limit caps examined messages rather than matched ones.
	 */
	private int returnedCount = 0;
	private MailQuery query = null;
	private cF queryFilter;

	private OlmMessageIterator(OlmArchiveReader source)
	{
		index = 0;
		this.source = source;

		// One-element array used as an out parameter for HeaderReader.read.
		byte[][] provider = new byte[][] { null };
		int result = HeaderReader.read(this.source.getContext(), provider);
		byte[] bytes = provider[0];
		// restricted mode: only a limited number of messages is returned
		if (result == 1 || (result == 0 && LicenseState.getState() == 0))
		{
			limit = 50;
		}
	}

	public OlmMessageIterator(OlmArchiveReader source, OlmFolder folder)
	{
		this(source);
		this.folder = folder;
	}

	public OlmMessageIterator(OlmArchiveReader source, OlmFolder folder, int from, int limit)
	{
		this(source);
		this.folder = folder;
		startIndex = from;
		// A cap of 50 already set by the private constructor takes precedence over the caller's
		// limit.
		if (this.limit == -1)
		{
			this.limit = limit;
		}
	}

	public OlmMessageIterator(OlmArchiveReader source, OlmFolder folder, MailQuery query)
	{
		this(source);
		this.folder = folder;
		this.query = query;
		if (query != null)
		{
			String namespace = r.a(StringDecoder.decode(new byte[]{}), new Object[] { RuleKeys.ROOT_ELEMENT, RuleKeys.CHILD_ELEMENT });

			bY document = new bY();
			com.belvovio.parser.internal.c.a.e.s.io.d ms = new com.belvovio.parser.internal.c.a.e.s.io.d();
			try
			{
				eP xmlWriter = eP.m(ms);
				xmlWriter.l(RuleKeys.ROOT_ELEMENT);
				// The query is written under RuleKeys.ROOT_ELEMENT into ms, and document.a reads
				// ms only after the seek to 0.
				query.writeXml(xmlWriter);

				xmlWriter.d();
				xmlWriter.b();
				ms.seek(0L, 0);
				document.a(ms);

				xmlWriter.a();
			}
			finally
			{
				if (ms != null) ms.dispose();
			}
			queryFilter = document.kh(namespace);
		}
	}


	public final void dispose()
	{
	}
	
	public final boolean hasNext()
	{
		if (queryFilter == null)
		{
			return advanceToNextMessage();
		}
		// Each pass consumes one message and drops those that fail the filter. hasNext returns
		// false once advanceToNextMessage reports the limit or the end.
		while (advanceToNextMessage())
		{
			if (currentMessage.matches(queryFilter))
			{
				return true;
			}

		}
		return false;
	}

	/**
	 * Reads the next message, loading the next message list when the current one is exhausted.
	 */
	private boolean advanceToNextMessage()
	{
		// The current list is used while index is inside its children. Otherwise
		// loadNextMessageList resets index to 0 and loads the next non-empty list, or returns
		// false at the end of the folder.
		while ((messageList != null && messageList.getChildren().size() > index) || loadNextMessageList())
		{
			try
			{
				currentMessage = new OlmMessageInfo(currentContainer, index, messageList, messageData);
			}
			catch (RuntimeException ex)
			{
				// Without an error handler the failure propagates. With one, it is reported under
				// the list name and the message is skipped, still counting toward the limit.
				if (source.getErrorHandler() == null)
				{
					throw ex;
				}
				
				source.getErrorHandler().report(source.buildError(1, ex), messageList.getName());
				index++;
				returnedCount++;
				continue;
			}

			if (currentMessage.hasAttachments())
			{
				for (String pathName : new i<>(currentMessage.getAttachmentEntries().getKeys()))
				{
					// Paths with no matching archive entry keep their existing value in the map.
					ZipEntryRecord attachmentEntry = source.findEntry(pathName);
					if (attachmentEntry != null)
					{
						currentMessage.getAttachmentEntries().set_Item(pathName, attachmentEntry);
					}
				}


			}

			index++;
			returnedCount++;
			if (limit == -1)
			{
				return true;
			}
			// returnedCount was just incremented, so with limit 50 the 50th message still returns
			// true and the 51st returns false.
			return returnedCount <= limit;

		}

		return false;

	}

	/**
	 * Moves to the next entry of the folder that holds a non-empty message list.
	 */
	private boolean loadNextMessageList()
	{
		// index restarts for whichever list is loaded next.
		index = 0;

		ZipMessageRecord messageContainer;
		while (source.findNextInFolder(folder, startIndex))
		{
			messageContainer = null;

			if (b.b(source.getCurrentEntry(), ZipEntryRecord.class))
			{
				currentContainer = (ZipEntryRecord) source.getCurrentEntry();
				messageContainer = source.readMessageAt(currentContainer.getEntryName(), 1);
			}

			if (messageContainer != null && messageContainer.error != null)
			{
				source.getErrorHandler().report(messageContainer.error, messageContainer.getName());
				continue;
			}

			try
			{
				if (messageContainer == null)
				{
					throw new F();
				}
				messageData = messageContainer.getData();

				XmlParser parser = new XmlParser(messageData);
				messageList = parser.parse();
				// A null or childless list is skipped, and the search moves on to the next entry.
				if (messageList == null || messageList.getChildren().size() <= 0)
				{
					continue;
				}
				return true;

			}
			catch (RuntimeException ex)
			{
				if (source.getErrorHandler() == null)
				{
					throw ex;
				}
				source.getErrorHandler().report(source.buildError(1, ex), messageContainer == null ? null : messageContainer.getName());
			}

		}

		return false;

	}

	public final void reset()
	{
		// NOT SUPPORTED
		throw new J();
	}

	public final OlmMessageInfo getCurrent()
	{

		return currentMessage;

	}

	@Override
	public final e<OlmMessageInfo> iterator()
	{
		// Returns this same object, so a second loop continues from the current position rather
		// than starting over.
		return this;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getCurrent();
	}
}
