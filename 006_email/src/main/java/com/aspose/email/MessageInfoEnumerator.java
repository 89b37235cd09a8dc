/*
 * Yields MessageInfo objects built from a folder's property rows, optionally filtered by a
 * MailQuery converted to an XML node as in the folder enumerator. When a filter is set and the
 * query text contains a certain marker, each candidate message is fully opened so its body is
 * available before matching, which costs one full message read per row. hasNext advances and
 * caches the result, next returns it, and the enumerator cannot be reset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

 class MessageInfoEnumerator implements IGenericEnumerable, IGenericEnumerator
{
	private final NodeId entryId;
	/**
	 * Receives the store's encryption key from enumerateMessageInfos and passes it to each
	 * MessageInfo.
	 */
	private final byte[] entryBytes;
	private final MailQuery query;
	private final MapiStoreReader store;
	private XmlNode filter;
	private MessageInfo current;
	private final IGenericEnumerator source;

	public MessageInfoEnumerator(NodeId entryId, IGenericEnumerator source, byte[] entryBytes, MailQuery query, MapiStoreReader store)
	{
		this.entryBytes = entryBytes;
		this.query = query;
		this.store = store;
		this.source = source;
		this.entryId = entryId;

		if (query != null)
		{
			String queryString = StringExtensions.format(zbfa.a(new byte[]{}), new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});
			XmlDocument source2 = new XmlDocument();
			MemoryStream stream = new MemoryStream();
			try
			{
				XmlTextWriter writer = XmlTextWriter.create(stream);
				writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
				query.writeTo(writer);
				writer.writeEndElement();
				writer.flush();
				stream.seek(0L, 0);
				source2.load(stream);
				writer.close();
			}
			finally
			{
				stream.dispose();
			}

			filter = source2.selectSingleNode(queryString);
		}
	}

	/** 
	 Gets current info.
	*/
	public final MessageInfo getCurrent()
	{
		return current;
	}

	/** 
	 Moves to the next message that passes the filter.
	*/
	public final boolean hasNext()
	{
		MessageInfo info;

		// applyBody runs before matches so body-based conditions see the body; a null info marks
		// the end of the rows, ends the loop, and is ignored by applyBody.
		if (filter != null)
		{
			do
			{
				info = readNextMessage();
				applyBody(info);
			}
			while (info != null && !info.matches(filter));
		}
		else
		{
			info = readNextMessage();
		}

		if (info != null)
		{
			current = info;
			return true;
		}
		else
		{
			return false;
		}
	}

	private void applyBody(MessageInfo messageInfo)
	{
		if (messageInfo != null && query != null)
		{
			if (StringExtensions.contains(query.getQueryString(), zbfa.a(new byte[]{})))
			{
				// openMessage clears the store's shared named-property state before reading, so
				// the body comes from a full property read of this message alone.
				MapiMessage message = store.openMessage(messageInfo.getNodeId().getPacked());
				messageInfo.assignBody(message.getBody());
			}
		}
	}

	private MessageInfo readNextMessage()
	{
		if (source.hasNext())
		{
			PropertyRow records = (PropertyRow)source.next();
			// The filter, which is null without a query, is also handed to each MessageInfo.
			return new MessageInfo(records, entryId, entryBytes, filter);
		}

		return null;
	}

	/** 
	 Reset enumeration.
	*/
	public final void reset()
	{
		throw new NotSupportedException();
	}

	/** 
	 Disposes enumerator.
	*/
	public final void dispose()
	{
	}

	public final IGenericEnumerator iterator()
	{
		return this;
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public Object next()
	{
		return getCurrent();
	}
}
