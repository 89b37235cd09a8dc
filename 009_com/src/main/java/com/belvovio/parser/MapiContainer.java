/*
 * Exposes a message's attachments as read-only container items and opens each one as a stream on
 * request. The constructor stores the message and owner, then load walks the attachments once. For
 * each attachment, load builds a ContainedItem with metadata and records the attachment under the
 * item's position in attachmentMap. openItemStream maps an item back to its position and saves the
 * matching attachment into a new in-memory stream. Both dispose and finalize go through the
 * private dispose with false.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;

final class MapiContainer implements ContainerItemSource, com.belvovio.parser.internal.core.runtime.ms.System.IDisposable
{
	private com.aspose.email.MapiMessage message;
	private com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList<ContainerItem> containerItems;
	/**
	 * Keys are positions in containerItems, which lets openItemStream go straight from indexOfItem
	 * to the attachment.
	 */
	private com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary<Integer, com.aspose.email.MapiAttachment> attachmentMap;
	private MemoryUsageTracker owner;

	public MapiContainer(com.aspose.email.MapiMessage message, MemoryUsageTracker owner)
	{
		this.message = message;
		setOwner(owner);
		// load reads the message field, so the message must be assigned before this call.
		load();
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			dispose(false);
		}
		finally
		{
			super.finalize();
		}
	}

	public final com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection<ContainerItem> getContainerItems()
	{
		return containerItems;
	}

	@Override
	public final MemoryUsageTracker getOwner()
	{
		return owner;
	}

	private void setOwner(MemoryUsageTracker value)
	{
		owner = value;
	}

	@Override
	public final void dispose()
	{
		com.belvovio.parser.internal.core.runtime.ms.System.GC.suppressFinalize(this);
		dispose(false);
	}

	@Override
	public final com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream openItemStream(ContainerItem item)
	{
		// An item that did not come from this container is not found and yields null.
		int index = containerItems.indexOfItem(item);
		if (index == -1)
		{
			return null;
		}
		com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream = new com.belvovio.parser.internal.core.runtime.ms.System.IO.ByteBufferStream();
		// The whole attachment is written into memory before the stream is returned.
		attachmentMap.get_Item(index).save(StreamConverter.toOutputStream(stream));
		// Rewinds so the caller reads from the start of the saved attachment.
		stream.setPosition(0L);
		return stream;
	}

	private void dispose(boolean disposing)
	{
		if (disposing)
		{
			message = null;
		}
	}

	private void load()
	{
		attachmentMap = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary<Integer, com.aspose.email.MapiAttachment>();
		com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<ContainerItem> items = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<ContainerItem>();
		for (com.aspose.email.MapiAttachment attachment : message.getAttachments())
		{
			com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<com.belvovio.parser.data.MetadataItem> metadata = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<com.belvovio.parser.data.MetadataItem>();
			// content-type is added only when the attachment has a MIME tag; disposition is always
			// added.
			if (!com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(attachment.getMimeTag()))
			{
				metadata.addItem(new com.belvovio.parser.data.MetadataItem("content-type", attachment.getMimeTag()));
			}
			metadata.add(new com.belvovio.parser.data.MetadataItem("disposition", attachment.isInline() ? "inline" : "attachment"));
			String filename = attachment.getLongFileName();
			if (com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(filename))
			{
				// An attachment without a name gets a random GUID as its name, so that name
				// differs each time the message is loaded.
				filename = com.belvovio.parser.internal.core.runtime.ms.System.GuidGenerator.newGuid().toString();
			}
			items.addItem(new ContainedItem(this, filename, 0L, metadata));
			// items.size() - 1 is the position just added; the third attachment, for example, is
			// stored under key 2.
			attachmentMap.set_Item(items.size() - 1, attachment);
		}
		containerItems = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.ObjectModel.ReadOnlyCollection<ContainerItem>(items);
	}
}
