/*
 * Collects FileEntry objects in insertion order and writes them as a manifest element with one
 * file-entry child per entry. Entries come from createFileEntry, which appends a new empty entry
 * and returns it for the caller to fill in, or from addFileEntry with an existing one. No
 * constructor reads from XML.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;

public class Manifest extends XmlParserBase {
    // <file-entry>
    private GenericList<FileEntry> fileEntries;
    private static final NameLookup names = new NameLookup("file-entry");

    public Manifest() {
        initFields();
    }

    private void initFields() {
        this.fileEntries = new GenericList<FileEntry>();
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        // The prefix argument is ignored: the element always uses the manifest prefix and the
        // OpenDocument manifest namespace, which each child then shares.
        writer.writeStartElement("manifest", localName, "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0");

        Iterator iterator = this.fileEntries.getIterator();
        try {
            while (iterator.hasNext()) {
                FileEntry entry = (FileEntry) iterator.next();
                entry.writeTo("manifest", writer, "file-entry");

            }
        } finally {
            // Disposes the iterator only when it implements Disposable, whether or not writing
            // succeeded.
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        writer.writeEndElement();
    }

    public final FileEntry createFileEntry() {
        FileEntry entry = new FileEntry();
        this.fileEntries.addItem(entry);
        return entry;
    }

    public final void addFileEntry(FileEntry item) {
        this.fileEntries.addItem(item);
    }
}
