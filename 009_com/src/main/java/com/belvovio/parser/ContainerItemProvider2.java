/*
 * Exposes a PDF text extractor's attachments as a read-only list of container items and returns
 * each attachment's contents as a stream. The constructor reads the attachment names right away.
 * It builds the item list and a map from file path to list position. Attachment extraction waits
 * until the first getItemStream call for a known path. The items are created with this provider as
 * their source.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;

import java.util.Iterator;

final class ContainerItemProvider2 implements ContainerItemSource, com.belvovio.parser.internal.core.runtime.ms.System.IDisposable {
    // Fields
    private com.belvovio.parser.internal.pdf.facades.PdfTextExtractor container;
    /**
     * Read-only after load; getItems hands this view out directly.
     */
    private com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList<ContainerItem> items;
    /**
     * getItemStream uses the stored position to choose an entry from the extractor's attachment
     * list.
     */
    private com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary<String, Integer> pathIndex;
    /**
     * Starts false and turns true after the first extraction, so extractAttachments runs once per
     * provider at most.
     */
    private boolean loaded;
    private MemoryUsageTracker owner;

    // Constructors
    public ContainerItemProvider2(final com.belvovio.parser.internal.pdf.facades.PdfTextExtractor container, MemoryUsageTracker owner) {
        this.container = container;
        this.loaded = false;
        setOwner(owner);
        // load must come after container is assigned, because it reads the attachment names from
        // it.
        load();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    // Properties
    public final com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericCollection<ContainerItem> getItems() {
        return items;
    }

    @Override
    public final MemoryUsageTracker getOwner() {
        return this.owner;
    }

    private void setOwner(MemoryUsageTracker value) {
        this.owner = value;
    }

    // Methods

    @Override
    public final void dispose() {
        com.belvovio.parser.internal.core.runtime.ms.System.GC.suppressFinalize(this);
        dispose(true);
    }

    @Override
    public final com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream getItemStream(final ContainerItem item) {
        // A path that load did not record yields null instead of an exception. The check runs
        // before extraction, so an unknown item never triggers extractAttachments.
        if (!pathIndex.containsKey(item.getFilePath())) {
            return null;
        }

        if (!loaded) {
            container.extractAttachments();
            loaded = true;
        }

        int index = pathIndex.get_Item(item.getFilePath());
        com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream = com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream.wrap(((com.belvovio.parser.internal.core.runtime.pdf.EmbeddedFile) container.getAttachments().get(index)).getContents());
        // Rewinds so that the caller reads the contents from the first byte.
        stream.setPosition(0);

        return stream;
    }

    private void dispose(boolean disposing) {
        // Only the public dispose passes true. The finalizer passes false, which leaves the fields
        // untouched.
        if (disposing) {
            container = null;
        }
    }

    // Other methods
    private void load() {
        pathIndex = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary<String, Integer>();
        com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<ContainerItem> list = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList<ContainerItem>();

        {
            final Iterator namesIterator = container.getAttachmentNames().iterator();
            {
                try {
                    while (namesIterator.hasNext()) {
                        final String name = (String) namesIterator.next();

                        ContainerItem item = (new ContainedItem(this, name, 0, null));
                        // list.size() is read before addItem, so it gives the item's zero-based
                        // position. For example, the third name gets 2. A repeated path overwrites
                        // its earlier entry and then points at the later position.
                        pathIndex.set_Item(item.getFilePath(), list.size());
                        list.addItem(item);
                    }
                } finally {
                    // The iterator is disposed only if it implements IDisposable. This happens in
                    // finally, so it runs even when creating an item throws.
                    if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(namesIterator, com.belvovio.parser.internal.core.runtime.ms.System.IDisposable.class)) {
                        ((com.belvovio.parser.internal.core.runtime.ms.System.IDisposable) namesIterator).dispose();
                    }
                }
            }
        }
        // Wrapping the list keeps getItems callers from changing the list that the stored
        // positions refer to.
        items = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.ObjectModel.ReadOnlyCollection<ContainerItem>(list);
    }

}
