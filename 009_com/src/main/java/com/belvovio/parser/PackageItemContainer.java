/*
 * Builds a list of uniquely named attachments from a document and returns each attachment's bytes
 * on request. The constructor runs load once. load walks every iM from document.hpp() and then
 * each element under it. It keeps those that convert to hq and whose hor() is false, and records
 * each under a generated name in both items and itemsByName. getItemStream looks the name up in
 * itemsByName and copies the bytes from hon().hol() into a new stream. dispose drops only the
 * document reference, and getItemStream reads only itemsByName.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.internal.chart.render.hq;
import com.belvovio.parser.internal.chart.render.iB;
import com.belvovio.parser.internal.chart.render.iM;
import com.belvovio.parser.internal.chart.render.mh;

import java.util.Iterator;

class PackageItemContainer implements ContainerItemSource, com.belvovio.parser.internal.c.a.ms.System.D
{
	private mh document;
	/**
	 * Entries handed out by getItems; each entry's name is also a key in itemsByName, which holds
	 * the attachment stored under that name.
	 */
	private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem> items;
	private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, hq> itemsByName;
	private MemoryUsageTracker context;

	public PackageItemContainer(mh document, MemoryUsageTracker context)
	{
		this.document = document;
		setContext(context);
		// load reads this.document, so the document field must be assigned before this call.
		this.load();
	}

	public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem> getItems()
	{
		return this.items;
	}

	@Override
	public final MemoryUsageTracker getContext()
	{
		return context;
	}

	private void setContext(MemoryUsageTracker value)
	{
		context = value;
	}

	@Override
	public final void dispose()
	{
		if (document != null)
			document = null;
	}

	@Override
	public final com.belvovio.parser.internal.c.a.ms.System.IO.l getItemStream(ContainerItem item)
	{
		try
		{
			// A name that load never produced gives null rather than an exception.
			if (!itemsByName.containsKey(item.getName()))
				return null;
			com.belvovio.parser.internal.c.a.ms.System.IO.l stream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
			byte[] buffer = itemsByName.get_Item(item.getName()).hon().hol();
			stream.write(buffer, 0, buffer.length);
			// Writing leaves the position at the end, so the stream is rewound for the caller to
			// read from the first byte.
			stream.setPosition(0);
			return stream;
		}
		catch (Exception exc)
		{
			// Any failure, including a failing lookup or byte read, surfaces as an unchecked
			// exception wrapping the cause.
			throw new RuntimeException(exc);
		}
	}

	private void load()
	{
		try
		{
			this.items = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem>();
			this.itemsByName = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, hq>();

			// Collect attachments
			Iterator slideEnumerator = this.document.hpp().gVk();
			try
			{
				while (slideEnumerator.hasNext())
				{
					Iterator attachmentEnumerator = ((iM) slideEnumerator.next()).gYx().gVk();
					try
					{
						while (attachmentEnumerator.hasNext())
						{
							hq attachment = com.belvovio.parser.internal.c.a.ms.lang.c.i((iB) attachmentEnumerator.next(), hq.class);
							if (attachment == null || attachment.hor())
								continue;

							// Calculate name
							String name;
							String originalName = attachment.hop();
							// When U.sB(originalName) holds, the name is getName() followed by
							// hon().hom(). Otherwise the hop() value goes through
							// RectangleFilter.normalizePath and then k.rS.
							if (com.belvovio.parser.internal.c.a.ms.System.U.sB(originalName))
								name = com.belvovio.parser.internal.c.a.ms.System.U.format("{0}{1}", attachment.getName(), attachment.hon().hom());
							else
								name = com.belvovio.parser.internal.c.a.ms.System.IO.k.rS(RectangleFilter.normalizePath(originalName));

							// Append " (n)" until the name is unique
							int index = 0;
							// The name is split once, and each pass rebuilds it from the same two
							// parts. The first pass (index 0) uses an empty suffix; later passes
							// insert " (1)", " (2)" and so on between the parts. The loop stops at
							// the first result that is not yet a key in itemsByName.
							String extension = com.belvovio.parser.internal.c.a.ms.System.IO.k.rW(name);
							String nameWithoutExtension = com.belvovio.parser.internal.c.a.ms.System.IO.k.rT(name);
							do
							{
								String baseName = com.belvovio.parser.internal.c.a.ms.System.U.T(nameWithoutExtension,
									index == 0 ? "" : com.belvovio.parser.internal.c.a.ms.System.U.format(" ({0})", Integer.valueOf(index)), extension);
								index++;
								name = baseName;
							}
							while (itemsByName.containsKey(name));

							// Each item gets size 0 and null metadata here; the bytes are fetched
							// only later through getItemStream.
							this.items.addItem(new ContainedItem(this, name, 0L, null));
							// Registering the name straight away makes later attachments with the
							// same name get a suffix in the loop above.
							this.itemsByName.set_Item(name, attachment);
						}
					}
					finally
					{
						// Enumerators that implement D are disposed even when the loop throws.
						if (com.belvovio.parser.internal.c.a.ms.lang.c.l(attachmentEnumerator, com.belvovio.parser.internal.c.a.ms.System.D.class))
							((com.belvovio.parser.internal.c.a.ms.System.D)attachmentEnumerator).dispose();
					}
				}
			}
			finally
			{
				if (com.belvovio.parser.internal.c.a.ms.lang.c.l(slideEnumerator, com.belvovio.parser.internal.c.a.ms.System.D.class))
					((com.belvovio.parser.internal.c.a.ms.System.D)slideEnumerator).dispose();
			}
		}
		catch (Exception exc)
		{
			throw new RuntimeException(exc);
		}
	}

}
