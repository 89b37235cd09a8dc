/*
 * Loads the children of a compound-file section into a MAPI property container. apply looks up the
 * chunk's own section, turns each child key into a folder entry or a file entry, and passes the
 * entries and the sub-sections to the subclass through applyEntries. The static applyHandler lets
 * multi-valued string and binary properties take their values from stream chunks. Each such stream
 * is appended as one more entry, and the property's value header is updated to match.
 */
package com.aspose.email;

/** 
 <p>Base class for handling MAPI properties stored in compound sections</p>
*/
abstract class PropertyHandlerBase implements MapiNode
{
	/**
	 * Called last by apply. It receives the entries built from the sub-sections, in their key
	 * order.
	 */
	protected abstract void applyEntries(MapiPropertyContainer container, ChunkDescriptor chunk, NodeEntryList childEntries, SectionList childSections);

	/**
	 * Set by the first apply call only; later calls leave it pointing at that first list.
	 */
	public SectionList sections;
	/** 
	 <p>Applies chunk and section information to the MAPI property container</p>
	*/

	@Override
	public void apply(MapiPropertyContainer container, ChunkDescriptor chunk, SectionList sections)
	{
		Util.verifyNotNull(sections, StringDecoder.decode(new byte[]{}));
		boolean hasInnerSection = sections.containsKey(chunk.getName());
		// Both lookups use the chunk name as the key into the given sections.
		SectionList subSections = com.aspose.email.internal.hu.ResponseCodeFormatter.castAs(sections.getValue(chunk.getName()), SectionList.class);
		NodeEntryList createdEntries = new NodeEntryList();
		// A file chunk stored as a byte stream is parsed as a compound file, and that file's root
		// becomes its sub-sections.
		if ((chunk instanceof FileEntry) && hasInnerSection && subSections == null)
		{
			byte[] data = sections.getStream(chunk.getName()).getBuffer();
			CompoundFile cfs = new CompoundFile(new com.aspose.email.system.io.MemoryStream(data));
			subSections = cfs.getRoot();
		}
		// A key that exists but yields no sub-section list, even after the compound-file attempt,
		// is reported as corruption.
		if (hasInnerSection && subSections == null)
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}
		for (String compoundKey : (Iterable<String>) subSections.getKeys())
		{
			Object compoundValue = subSections.getValue(compoundKey);
			boolean isSection = compoundValue instanceof SectionList;
			MessageInfoStruct info = new MessageInfoStruct();
			// Nested lists become folder entries with priority 1. Streams become file entries with
			// priority 2, and their size is the stream length.
			info.priority = isSection ? 1 : 2;
			info.subject = compoundKey.toString();
			if (isSection)
			{
				createdEntries.addChunk(new FolderEntry(info.copy()));
			}
			else
			{
				info.size = ((com.aspose.email.system.io.MemoryStream)compoundValue).getLength();
				createdEntries.addChunk(new FileEntry(info.copy()));
			}
		}
		if (this.sections == null) 
		{
			this.sections = sections;
		}
		applyEntries(container, chunk, createdEntries, subSections);
	}
	
	/**
	 * The low 16 bits of the property id select the handling. It returns true only when one of the
	 * append helpers accepted the chunk; any other type returns false.
	 */
	static boolean applyHandler(MapiNode handler, MapiPropertyContainer container, ChunkDescriptor chunk, SectionList sections)
	{
		switch ((int) (handler.getPropertyId() & 0xffff))
		{
			// multi-valued string types
			case (int)0x101f:
			case (int)0x101e:
				if (appendStringValue(container, chunk, sections, handler.getPropertyId()))
				{
					return true;
				}
				break;
			// multi-valued binary type
			case (int)0x1102:
				if (appendBinaryValue(container, chunk, sections, handler.getPropertyId()))
				{
					return true;
				}
				break;
		}
		return false;
	}

	
	/**
	 * Accepts a chunk whose name is 29 characters long, or whose name starts with the formatted
	 * property id. It returns true for an accepted chunk even when the container lacks the
	 * property, so the chunk counts as handled.
	 */
	private static boolean appendStringValue(MapiPropertyContainer container, ChunkDescriptor chunk, SectionList sections, long currentPropertyId)
	{
		if (chunk.getName().length() == 29 || com.aspose.ms.System.StringHelper.startsWith(chunk.getName(), com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{currentPropertyId})))
		{
			MapiProperty property = container.getProperties().get_Item(currentPropertyId);
			if (property != null)
			{
				byte[] data = sections.getStream(chunk.getName()).getBuffer();
				MapiProperty streamProperty = new MapiProperty(chunk.getName(), currentPropertyId, 6, null);
				streamProperty.loadData(data);
				// Decodes with the container's code page, so the text matches the container's
				// encoding.
				String value = container != null ? streamProperty.getString(container.getCodePage()) : streamProperty.getString();
				property.getMVEntries().addItem(value);
				byte[] contentLength = new byte[8];
				// The first 4 bytes of the 8-byte header hold the entry count times 4. For
				// example, three entries store 12, and the other 4 bytes stay zero.
				com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(com.aspose.email.system.BitConverter.getBytesInt32(property.getMVEntries().size() << 2)), 0, com.aspose.email.system.Array.boxing(contentLength), 0, 4);
				property.setValueHeader(contentLength);
			}
			return true;
		}
		return false;
	}

	/**
	 * Works like appendStringValue, but appends the stream's bytes without decoding them.
	 */
	private static boolean appendBinaryValue(MapiPropertyContainer container, ChunkDescriptor chunk, SectionList sections, long currentPropertyId)
	{
		if (chunk.getName().length() == 29 || com.aspose.ms.System.StringHelper.startsWith(chunk.getName(), com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{currentPropertyId})))
		{
			MapiProperty property = container.getProperties().get_Item(currentPropertyId);
			if (property != null)
			{
				byte[] data = sections.getStream(chunk.getName()).getBuffer();
				MapiProperty streamProperty = new MapiProperty(chunk.getName(), currentPropertyId, 6, null);
				streamProperty.loadData(data);
				property.getMVEntries().addItem(streamProperty.getData());
				byte[] contentLength = new byte[8];
				com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(com.aspose.email.system.BitConverter.getBytesInt32(property.getMVEntries().size() << 2)), 0, com.aspose.email.system.Array.boxing(contentLength), 0, 4);
				property.setValueHeader(contentLength);
			}
			return true;
		}
		return false;
	}
}
