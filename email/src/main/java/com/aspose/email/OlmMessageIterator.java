/*
 * Walks the messages of one folder in an OLM archive and serves as its own iterable, so it can be
 * traversed once. hasNext does the work: it moves to the next message and can skip messages that
 * fail a MailQuery filter. next only returns what hasNext prepared. Archive entries are read one
 * at a time through the OlmReader, and each entry's payload is parsed into a node. Each child of
 * that node yields one message, and index tracks the child. Read and parse errors go to the
 * reader's error handler when one is set and are rethrown otherwise.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class OlmMessageIterator implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator
{
	private HtmlNode node;
	private int index = 0;
	private ProtocolAsposeException entry;
	private byte[] data;
	private final OlmReader source;
	private int startIndex = 0;
	private int limit = -1;
	/**
	 * Counts every child consumed, including ones that failed to load or were filtered out, and is
	 * compared against limit.
	 */
	private int returned = 0;
	private OlmMessageInfo current;
	private XmlNode namedMap;
	private OlmFolder folder;
	private MailQuery query = null;

	private OlmMessageIterator(OlmReader source)
	{
		this.source = source;

		byte[][] payload = new byte[1][];
		int result = SignedPayload.extractPayload(this.source.getArchive(), payload);
		byte[] payloadData = payload[0];
		// Without a valid license only a limited number of messages is returned.
		if (result
				== 1
				|| (result == 0 && (LicenseLoader.getLicenseStatus()) == 0))
		{
			this.limit = 50;
		}
	}

	public OlmMessageIterator(OlmReader source, OlmFolder folder)
	{
		this(source);

		this.folder = folder;
	}

	// / <summary>
	// / Creates the message iterator for the specified bounds.
	// / </summary>
	// / <param name="source">The source.</param>
	// / <param name="folder">The folder.</param>
	// / <param name="startIndex">The start index.</param>
	// / <param name="limit">The limit.</param>
	public OlmMessageIterator(OlmReader source, OlmFolder folder, int startIndex, int limit)
	{
		this(source);

		this.folder = folder;
		this.startIndex = startIndex;
		// A limit already set by the payload check takes precedence over the caller's limit.
		if (this.limit == -1)
		{
			this.limit = limit;
		}
	}

	public OlmMessageIterator(OlmReader source, OlmFolder folder, MailQuery query)
	{
		this(source);
		this.folder = folder;
		this.query = query;

		if (query != null)
		{
			// The query is written as XML under a wrapping element and loaded back into an
			// OlmXmlReader. The selected node is kept as the filter that hasNext uses; a null
			// query leaves no filter.
			String xmlns = StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{ProtocolLiterals.literalG, ProtocolLiterals.literalH});

			OlmXmlReader nameSource = new OlmXmlReader();
			MemoryStream nameStream = new MemoryStream();
			try
			{
				XmlStreamWriter writer = XmlStreamWriter.create(nameStream);
				writer.writeStartElement(ProtocolLiterals.literalG);
				query.writeXml(writer);
				writer.writeEndElement();
				writer.flush();
				nameStream.seek(0L, 0);
				nameSource.load(nameStream);
				writer.close();
			}
			finally
			{
				if (nameStream != null)
				{
					nameStream.dispose();
				}
			}
			namedMap = nameSource.selectSingleNode(xmlns);
		}
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public final boolean hasNext()
	{
		boolean result;
		if (namedMap == null)
		{
			result = advance();
		}
		else
		{
			// Messages that fail the filter are still counted in returned, so they use up the
			// limit just as matching ones do.
			do
			{
				if ((result = advance()) == false)
				{
					return false;
				}
			} while (this.current.matchesFilter(this.namedMap) == false);
		}
		return result;
	}

	private boolean advance()
	{
		while (true)
		{
			// Takes the next child of the current node while one remains. Otherwise it loads the
			// next archive entry, which resets index to 0.
			if ((this.node != null && this.node.getChildren().size() > this.index) || loadNextEntry())
			{
				try
				{
					this.current = new OlmMessageInfo(this.entry, this.index, this.node, this.data);
				}
				catch (RuntimeException e)
				{
					if (this.source.getErrorHandler() == null)
					{
						throw e;
					}
					// The failing child is skipped but still counted against the limit.
					this.source.getErrorHandler().notifyAndRemove(this.source.createError(1, e), this.node.getName());
					this.index++;
					this.returned++;
					continue;
				}

				if (this.current.hasAttachments())
				{
					// Keys are copied first because entries of the same map are replaced inside
					// the loop. A key with no matching archive entry keeps its old value.
					for (String directory : new List<>(this.current.getAttachmentMap().getKeys()))
					{
						ProtocolAsposeException directoryEntry = this.source.findEntry(directory);
						if (directoryEntry != null)
						{
							this.current.getAttachmentMap().set_Item(directory, directoryEntry);
						}
					}

				}

				this.index++;
				this.returned++;

				// With limit 50, the 50th message still returns true and the 51st returns false,
				// though current has already moved to the 51st.
				return this.limit == -1 ? true : (this.returned <= this.limit);
			}

			return false;
		}
	}

	/**
	 * Advances the reader through the folder's messages, passing startIndex each time, until an
	 * entry parses into a node with at least one child. Entries whose read reports an error, or
	 * that parse to an empty node, are skipped.
	 */
	private boolean loadNextEntry()
	{
		this.index = 0;
		while (this.source.seekNextFolderMessage(this.folder, this.startIndex))
		{
			PayloadException binex = null;
			if (TypeHelper.isInstance(this.source.getCurrentItem(), ProtocolAsposeException.class))
			{
				this.entry = (ProtocolAsposeException) this.source.getCurrentItem();
				binex = this.source.readEntryAt(this.entry.getStartPosition(), 1);
			}

			if (binex != null && binex.error != null)
			{
				this.source.getErrorHandler().notifyAndRemove(binex.error, binex.getLabel());
			}
			else
			{
				try
				{
					// A current item that is not an archive entry leaves binex null. Throwing here
					// sends it through the same handler-or-rethrow path as parse failures.
					if (binex == null)
					{
						throw new InvalidOperationException();
					}
					this.data = binex.getPayload();

					this.node = new HtmlParser(this.data).parseNext();
					if (this.node != null && this.node.getChildren().size() > 0)
					{
						return true;
					}
				}
				catch (RuntimeException e)
				{
					if (this.source.getErrorHandler() == null)
					{
						throw e;
					}
					this.source.getErrorHandler().notifyAndRemove(this.source.createError(1, e),
							(binex == null ? null : binex.getLabel()));
				}
			}
		}
		return false;
	}

	@Override
	public final void reset()
	{
		throw new NotImplementedException();
	}

	public final OlmMessageInfo getCurrent()
	{
		return this.current;
	}

	@Override
	public final IGenericEnumerator<OlmMessageInfo> iterator()
	{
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
		return this.getCurrent();
	}
}
