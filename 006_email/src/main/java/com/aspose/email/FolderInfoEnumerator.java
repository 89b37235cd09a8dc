/*
 * Yields FolderInfo objects built from the property rows of a source enumerator, and can keep only
 * the folders that match a MailQuery. The constructor writes the query as XML under a root
 * element, reloads that XML into a document and selects the query node as the filter. hasNext then
 * reads rows, skips those the filter rejects, and caches the first one that passes in current,
 * which next returns. Callers must call hasNext before each next, and the enumerator serves as its
 * own iterable and cannot be reset.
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

 class FolderInfoEnumerator implements IGenericEnumerable, IGenericEnumerator
{
	private final MapiStoreReader store;
	/**
	 * Null when no query was given, which makes hasNext accept every row without matching.
	 */
	private XmlNode filter;
	private FolderInfo current;
	private final IGenericEnumerator source;

	public FolderInfoEnumerator(IGenericEnumerator source, MapiStoreReader store, MailQuery query)
	{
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
				// Rewinds the memory stream so the XML document loads from the start of what the
				// writer just produced, instead of from the current end position.
				stream.seek(0L, 0);
				source2.load(stream);
				writer.close();
			}
			finally
			{
				stream.dispose();
			}

			// The node is selected with a path formatted from the root and query element names, so
			// it picks the element that query.writeTo placed under the root.
			filter = source2.selectSingleNode(queryString);
		}

		this.store = store;
		this.source = source;
	}

	/** 
	 Moves to the next folder that passes the filter.
	*/
	public final boolean hasNext()
	{
		FolderInfo folder;

		if (filter == null)
		{
			folder = readNextFolder();
		}
		else
		{
			while ((folder = readNextFolder()) != null && !MessageFilters.matches(filter, folder));
		}

		// folder is null only when the source has run out, even with a filter, because the skip
		// loop stops at the first matching folder or at the end of the rows.
		if (folder != null)
		{
			current = folder;
			return true;
		}

		return false;
	}

	private FolderInfo readNextFolder()
	{

		if (this.source.hasNext())
		{
			PropertyRow records = (PropertyRow)this.source.next();
			return new FolderInfo(records, store);
		}

		return null;
	}

	/** 
	 Gets current folder info.
	*/
	public final FolderInfo getCurrent()
	{
		return current;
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
