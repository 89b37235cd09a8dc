package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.xml.FieldSource;
import com.aspose.email.internal.xml.NamedPropertyMap;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class OlmMessageIterator implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator
{
	private MarkupNode node;
	private int index = 0;
	private OlmArchiveEntry entry;
	private byte[] data;
	private final OlmArchiveReader source;
	private int startIndex = 0;
	private int limit = -1;
	private int returned = 0;
	private OlmMessageInfo current;
	private NamedPropertyMap namedMap;
	private OlmFolder folder;
	private MailQuery query = null;

	private OlmMessageIterator(OlmArchiveReader source)
	{
		this.source = source;

		byte[][] payload = new byte[1][];
		int result = SignedPayload.extractPayload(this.source.getDecodeState(), payload);
		byte[] payloadData = payload[0];
		// Without a valid license only a limited number of messages is returned.
		if (result
				== 1
				|| (result == 0 && (LicenseLoader.getLicenseStatus()) == 0))
		{
			this.limit = 50;
		}
	}

	public OlmMessageIterator(OlmArchiveReader source, OlmFolder folder)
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
	public OlmMessageIterator(OlmArchiveReader source, OlmFolder folder, int startIndex, int limit)
	{
		this(source);

		this.folder = folder;
		this.startIndex = startIndex;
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
			String xmlns = StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{ProtocolLiterals.literalG, ProtocolLiterals.literalH});

			FieldSource nameSource = new FieldSource();
			MemoryStream nameStream = new MemoryStream();
			try
			{
				XmlOutputWriter writer = XmlOutputWriter.create(nameStream);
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
			namedMap = nameSource.select(xmlns);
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
			do
			{
				if ((result = advance()) == false)
				{
					return false;
				}
			} while (this.current.matches(this.namedMap) == false);
		}
		return result;
	}

	private boolean advance()
	{
		while (true)
		{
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
					this.source.getErrorHandler().report(this.source.createError(1, e), this.node.getName());
					this.index++;
					this.returned++;
					continue;
				}

				if (this.current.hasAttachments())
				{
					for (String directory : new List<>(this.current.getAttachments().getKeys()))
					{
						OlmArchiveEntry directoryEntry = this.source.findEntry(directory);
						if (directoryEntry != null)
						{
							this.current.getAttachments().set_Item(directory, directoryEntry);
						}
					}

				}

				this.index++;
				this.returned++;

				return this.limit == -1 ? true : (this.returned <= this.limit);
			}

			return false;
		}
	}

	private boolean loadNextEntry()
	{
		this.index = 0;
		while (this.source.seekFolderItem(this.folder, this.startIndex))
		{
			BinaryException binex = null;
			if (TypeHelper.isInstance(this.source.getCurrentRecord(), OlmArchiveEntry.class))
			{
				this.entry = (OlmArchiveEntry) this.source.getCurrentRecord();
				binex = this.source.readEntryAtOffset(this.entry.getStartOffset(), 1);
			}

			if (binex != null && binex.error != null)
			{
				this.source.getErrorHandler().report(binex.error, binex.getEntryName());
			}
			else
			{
				try
				{
					if (binex == null)
					{
						throw new InvalidOperationException();
					}
					this.data = binex.getData();

					this.node = new MarkupParser(this.data).parse();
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
					this.source.getErrorHandler().report(this.source.createError(1, e),
							(binex == null ? null : binex.getEntryName()));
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
