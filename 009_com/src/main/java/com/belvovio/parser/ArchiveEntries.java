/*
 * Turns the embedded objects on every sheet of a loaded spreadsheet into container items, each
 * with its own file name, and serves each object's bytes as a stream. The constructor stores the
 * document and tracker and then runs load. load walks every sheet's embedded objects, skips links,
 * and builds a file name, adding a numeric suffix when needed so no two names collide. Each name
 * goes both into the items list and into the contents map, so getItemStream can find an object
 * from the item's name alone.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.internal.output.hg;
import com.belvovio.parser.internal.output.hj;

/**
 * Container entries
 */
final class ArchiveEntries implements ContainerItemSource, com.belvovio.parser.internal.c.a.ms.System.D {
    private hg document;
    /**
     * Items in the order load found them; getItems returns this same list.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem> items;
    /**
     * Maps each unique file name to its embedded object, with exactly the keys used for the items,
     * so a name lookup in getItemStream always matches an item built by load.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, com.belvovio.parser.internal.c.a.c.dq> contents;
    private MemoryUsageTracker parent;

    /**
     * Initializes a new instance of the ArchiveEntries class.
     *
     * @param document A loaded spreadsheet document to get entries from.
     * @param memoryTracker The parent memory tracker.
     */
    public ArchiveEntries(hg document, MemoryUsageTracker memoryTracker) {
        this.document = document;
        this.setParent(memoryTracker);
        // load reads this.document, so the document must be assigned before load runs.
        this.load();
    }

    /**
     * Gets a list of container items.
     */
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem> getItems() {
        return items;
    }

    @Override
    public final MemoryUsageTracker getParent() {
        return this.parent;
    }

    private void setParent(MemoryUsageTracker value) {
        this.parent = value;
    }


    @Override
    public final void dispose() {
        // Only the document reference is dropped; items and contents stay filled, and
        // getItemStream reads only contents, so it still works after dispose.
        if (this.document != null) {
            this.document = null;
        }
    }

    @Override
    public final com.belvovio.parser.internal.c.a.ms.System.IO.l getItemStream(ContainerItem item) {
        // Returns null for any item whose name load did not register.
        if (this.contents.containsKey(item.getName())) {
            com.belvovio.parser.internal.c.a.ms.System.IO.l stream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();

            byte[] buffer = this.contents.get_Item(item.getName()).ahm();
            stream.write(buffer, 0, buffer.length);
            // Rewinds to 0 after writing the copy, so the caller reads from the first byte.
            stream.setPosition(0L);
            return stream;
        } else {
            return null;
        }
    }

    private void load() {
        try {
            this.items = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem>();
            this.contents = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<String, com.belvovio.parser.internal.c.a.c.dq>();

            for (hj sheet : (Iterable<hj>) this.document.aul()) {
                for (com.belvovio.parser.internal.c.a.c.dq item : (Iterable<com.belvovio.parser.internal.c.a.c.dq>) sheet.avL()) {
                    // Link objects get neither an item nor a contents entry.
                    if (item.isLink()) {
                        continue;
                    }

                    String fileName = "";
                    String path = item.aho();

                    if (com.belvovio.parser.internal.c.a.ms.System.U.sB(path)) {
                        fileName = com.belvovio.parser.internal.c.a.ms.System.U.format("{0}{1}", item.getName(),
                                WorkbookLoader.getExtension(item.getFileFormatType()));
                    } else {
                        // A path is normalized before the file name is taken from it; otherwise
                        // the name is built from the object's name plus the extension for its file
                        // format.
                        path = RectangleFilter.normalizePath(path);
                        fileName = com.belvovio.parser.internal.c.a.ms.System.IO.k.rS(path);
                    }

                    int i = 0;
                    String ext = com.belvovio.parser.internal.c.a.ms.System.IO.k.rW(fileName);
                    String name = com.belvovio.parser.internal.c.a.ms.System.IO.k.rT(fileName);

                    // add a " (n)" suffix until the name is unique
                    do {
                        // The first pass uses i = 0 and no suffix; if that name is taken, the next
                        // passes add " (1)", then " (2)", until contents lacks the key.
                        fileName = com.belvovio.parser.internal.c.a.ms.System.U.T(name,
                                (i == 0) ? "" : com.belvovio.parser.internal.c.a.ms.System.U.format(" ({0})", Integer.valueOf(i)), ext);
                        i++;
                    } while (this.contents.containsKey(fileName));

                    // Each item points back to this source and is created with 0 and null for its
                    // last two arguments.
                    this.items.addItem(new ContainedItem(this, fileName, 0L, null));
                    this.contents.set_Item(fileName, item);
                }
            }
        } catch (Exception e) {
            // Checked exceptions from the walk are rethrown unchecked, so the constructor fails
            // instead of leaving a partial list.
            throw new RuntimeException(e);
        }
    }
}
