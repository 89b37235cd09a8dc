/*
 * Exposes the embedded, non-linked OLE objects of an Aspose Words document as named container
 * items. The constructor stores the document and owner and then runs load. load walks the shape
 * nodes, gives each OLE shape a name that is unique within the container, adds a ContainedItem to
 * items and maps that same name to the shape's OleFormat. getItemStream looks an item up by name
 * in that map and saves the OLE data into a new in-memory stream.
 */
package com.belvovio.parser;

import com.aspose.words.Document;
import com.aspose.words.OleFormat;
import com.aspose.words.Shape;
import com.belvovio.parser.data.ContainerItem;

import java.util.Iterator;

final class EmbeddedObjectContainer implements ContainerItemSource, com.belvovio.parser.internal.c.a.ms.System.D
{
    /**
     * Holds one item per accepted shape, in the order the document walk visits them.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem> items;
    /**
     * Keyed by the same unique names given to the items; getItemStream finds an item's data only
     * through this key.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, OleFormat> oleFormats;
	private MemoryUsageTracker owner;
    private Document document;

	/**
	 * Initializes a new instance of the {@link EmbeddedObjectContainer} class.
	 *
	 * @param document
	 *            The document.
	 * @param owner
	 *            The owner.
	 */
    public EmbeddedObjectContainer(Document document, MemoryUsageTracker owner)
    {
        this.document = document;
        setOwner(owner);
        // load reads the document field, so the assignment above must come first.
        load();
    }

	/**
	 * Gets the items.
	 *
	 * @return Structure items.
	 */
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem> getItems()
    {
        return items;
    }

	/**
	 * Gets the owner.
	 *
	 * @return The owner.
	 */
    @Override
    public final MemoryUsageTracker getOwner()
    {
        return owner;
    }

    private void setOwner(MemoryUsageTracker value)
    {
        owner = value;
    }

	/**
	 * Performs application-defined tasks associated with freeing, releasing, or
	 * resetting unmanaged resources.
	 */
    @Override
    public final void dispose()
    {
        // Only the document reference is dropped; items and oleFormats keep their entries.
        if (document != null)
            document = null;
    }

	/**
	 * Gets the stream with the data of the item.
	 *
	 * @param item
	 *            The item.
	 * @return Result stream or null if the item is not found.
	 */
    @Override
    public final com.belvovio.parser.internal.c.a.ms.System.IO.l getItemStream(ContainerItem item)
    {
        try
        {
            // An item whose name is not a key here, for example one from another container, gives
            // null rather than an exception.
            if (!oleFormats.containsKey(item.getName()))
            {
                return null;
            }

            com.belvovio.parser.internal.c.a.ms.System.IO.l stream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
            oleFormats.get_Item(item.getName()).save(StreamConverter.toOutputStream(stream));
            // Saving leaves the position at the end, so the stream is rewound to let the caller
            // read from the first byte.
            stream.setPosition(0);

            return stream;
	    }
        catch (Exception e)
        {
            // Any exception from the lookup or the save is rethrown wrapped in an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
	    }
    }

	/**
	 * Loads this instance.
	 */
    private void load()
    {
        try
        {
            items = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem>();
            oleFormats = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, OleFormat>();

            // Walk through all shape nodes of the document.
            Iterator iterator = document.getChildNodes(18, true).iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Shape shape = (Shape) iterator.next();
                    // Shapes without OLE data and shapes whose OLE object is a link get no item.
                    if (shape.getOleFormat() != null && !shape.getOleFormat().isLink()) {
                        String name = shape.getOleFormat().getIconCaption();
                        // When the sB check on the icon caption passes, the ProgId is the base
                        // name; otherwise the caption, with backslashes changed to slashes, goes
                        // through the rT call.
                        if (com.belvovio.parser.internal.c.a.ms.System.U.sB(name)) name = shape.getOleFormat().getProgId();
                        else name = com.belvovio.parser.internal.c.a.ms.System.IO.k.rT(RectangleFilter.normalizePath(name));

                        String uniqueName;
                        // A first pass with i = 0 adds no suffix, giving name + ext. If that key
                        // is already taken, i = 1 tries name + " (1)" + ext, and so on until a
                        // free key is found.
                        for (int i = 0; ; i++) {
                            uniqueName = com.belvovio.parser.internal.c.a.ms.System.U.T(
                                    name,
                                    i == 0 ? "" : com.belvovio.parser.internal.c.a.ms.System.U.format(" ({0})", i),
                                    shape.getOleFormat().getSuggestedExtension());
                            if (!oleFormats.containsKey(uniqueName)) break;
                        }

                        items.addItem(new ContainedItem(this, uniqueName, 0L, null));
                        oleFormats.set_Item(uniqueName, shape.getOleFormat());
                    }
                }
            }
            finally
            {
                // The iterator is disposed only when it implements D, whether the walk ends
                // normally or by an exception.
                if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator,
                        com.belvovio.parser.internal.c.a.ms.System.D.class))
                {
                    ((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
	    }
    }
}
