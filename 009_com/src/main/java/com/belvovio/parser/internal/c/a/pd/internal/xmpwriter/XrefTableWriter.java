/*
 * Writes the document from the start of the output. It writes the metadata first, then builds XMP
 * if needed, then serializes the xref entries that pass its filter with their new offsets, and
 * ends with a cross-reference stream trailer carrying fresh file identifiers. Before the object
 * loop, it loads every entry and flushes the object streams holding loaded entries. Entries with
 * status 1, and unloadable entries of linearized documents, are collected during the loop and
 * added back only to stream xref tables. The root number taken from the first entry is marked
 * status 1 and passed to the trailer's initialize.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpwriter;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfo3;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemCollection;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNull;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObjectStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.c.a.pd.internal.objects.Trailer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.XrefStream;
import com.belvovio.parser.internal.c.a.pd.internal.reader.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.reader.Structure;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.CommandHandler;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.xref.XrefEntry;
import com.belvovio.parser.internal.c.a.pd.internal.xref.XrefRebuilder;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XrefTableWriter extends XmpMetadataWriterBase {

    private static final Logger logger = LoggerFactory.getLogger(XrefTableWriter.class.getName());

    /**
     * Only classic xref tables are padded. Each object number from 1 to the table count with no
     * generation-0 entry gets a new null-valued object, which is not kept here, and the entries
     * are then sorted. With count 5 and entries 1, 2 and 4, objects 3 and 5 are created.
     */
    private void fillFreeEntries(Structure structure) {
        if (!structure.getXrefTable().isStream()) {
            for (int i = 1; i <= structure.getXrefTable().getCount(); i++) {
                if (structure.getXrefTable().getEntryCollection().find(i, 0) == null) {
                    new PdfFieldDictionary(ValueConverter.convert(structure.getCatalog(), PdfCatalog.class), i, 0, new PdfNull());
                }
            }
            structure.getXrefTable().getEntryCollection().sortEntries();
        }
    }

    @Override
    public void write(ByteWriter writer, Structure structure, DocumentInfo3 document) {
        // -1 means no root reference was found in the first entry; the same value is later passed
        // to the trailer's initialize.
        int number = -1;
        XrefStream xref = (XrefStream) ((PdfDocument) structure).getEntries().get_Item(0);
        if (xref != null && xref.getRoot() != null) {
            number = xref.getRoot().getIndirectReference().getNumber();
        }
        if (number != -1) {
            XrefEntry xrefEntry = structure.getXrefTable().findEntry(number, 0);
            if (xrefEntry != null) {
                // The root's generation-0 entry is set to status 1 and added to the entry
                // collection, so the main loop collects it instead of serializing it.
                xrefEntry.setStatus(1);
                structure.getXrefTable().getEntryCollection().add(xrefEntry);
            }
        }
        // Seeking to offset 0 with origin 0 makes the metadata the first thing written.
        writer.seek(0L, 0);
        CommandHandler handler = PdfObjectFactory.getHandler();
        handler.handleSimple(writer, structure.getMetadata());
        // Outlines are added to the xref table only for encrypted documents that have them.
        if (structure.isEncrypted() && structure.getOutlines() != null) {
            structure.getXrefTable().addOutlines(structure.getOutlines());
        }

        // XMP is built before the objects are serialized, so metadata set on the catalog is in
        // place when the object loop runs.
        writeXmpMetadata(structure);
        writeTrailer(writer);
        ItemCollection<XrefEntry> entries = structure.getXrefTable().getEntryCollection();

        // Every entry is loaded first, so failures are logged before writing starts.
        touchEntries(structure, entries);

        // Object streams holding loaded entries are flushed so their content is current before the
        // entries are serialized.
        Iterator loadedIterator = structure.getXrefTable().getLoadedEntries().getIterator();
        while (loadedIterator.hasNext()) {
            XrefEntry luInputEntry = (XrefEntry) loadedIterator.next();
            PdfObjectStream xrefStream = structure.getXrefTable().findObjectStream(luInputEntry.getObjectNumber());
            if (xrefStream != null) {
                xrefStream.flush();
            }
        }
        fillFreeEntries(structure);
        Future2 list = new Future2();
        Iterator entryIterator = entries.getIterator();
        while (entryIterator.hasNext()) {
            XrefEntry entry = (XrefEntry) entryIterator.next();
            // Entries that the table no longer resolves are skipped.
            if (structure.getXrefTable().findEntry(entry.getObjectNumber(), entry.getGeneration()) == null) {
                continue;
            }

            // An entry with generation 65535, status 1 and offset 0 is reset to status 0 and
            // generation 0. It then passes the status check below and is serialized like a regular
            // entry.
            if (entry.getGeneration() == 65535 && entry.getStatus() == 1 && entry.getOffset() == 0) {
                entry.setStatus(0);
                entry.setGeneration(0);
            }
            // Entries are written directly when they are uncompressed or have index 0, are not
            // status 1, and are not object 0, the head of the PDF free list.
            if (((entry.getIndex() == 0) || !entry.isCompressed()) && entry.getStatus() != 1 && entry.getObjectNumber() != 0) {
                PdfReference reference = null;
                try {
                    reference = structure.getXrefTable().getObject(entry.getObjectNumber(), entry.getGeneration());
                } catch (RuntimeException ex) {
                    logger.log(Level.INFO,"Exception occur",ex);
                    XrefRebuilder xrefRebuilder = ValueConverter.convert(structure.getXrefTable(), XrefRebuilder.class);
                    xrefRebuilder.rebuild();
                    try {
                        reference = structure.getXrefTable().getObject(entry.getObjectNumber(), entry.getGeneration());
                    } catch (RuntimeException ey) {
                        logger.log(Level.INFO,"Exception occur",ey);
                    }
                }

                if (reference != null) {
                    long[] offset = new long[1];
                    offset[0] = 0;
                    handler.handle(writer, reference, offset);
                    entry.setOffset(offset[0]);
                } else if (structure.isLinearized()) {
                    list.addItem(entry);
                }
            } else if (entry.getStatus() == 1) {
                list.addItem(entry);
            }
        }
        // The collected entries are added back to the collection only when the table is a stream.
        if (structure.getXrefTable().isStream()) {
            Iterator listIterator = list.itemIterator();
            while (listIterator.hasNext()) {
                XrefEntry entry = (XrefEntry) listIterator.next();
                structure.getXrefTable().getEntryCollection().add(entry);
            }
        }

        PdfDictionary trailer = PdfObjectFactory.createDictionary(structure);
        // updateDocumentId is called for its effect on idFirst and idSecond; the dictionary it
        // returns is not used here.
        updateDocumentId(structure);
        // Without encryption, any existing ID is replaced by the pair idFirst and idSecond; with
        // encryption, the trailer keeps whatever ID it has.
        if (trailer.get("ID") != null && structure.getEncryption() == null) {
            trailer.remove("ID");
        }

        if (structure.getEncryption() == null) {
            trailer.put("ID", new PdfNewArray(structure.getCatalog(), new PdfObject[]{new PdfString(structure.getCatalog(), getIdFirst()), new PdfString(structure.getCatalog(), getIdSecond())
            }));
        }

        // The trailer is treated as a cross-reference stream and initialized with the root number,
        // which may be -1.
        Trailer obj = PdfObjectFactory.createTrailer(structure, trailer);
        ((XrefStream) obj).initialize(number);
        PdfObjectFactory.getHandler().handleSimple(writer, obj);
    }

    /**
     * Loads each entry's object from a copy of the collection, so entries added during loading are
     * not visited. Each failure is logged and the loop continues.
     */
    private void touchEntries(Structure structure, ItemCollection<XrefEntry> entries) {
        Future2<XrefEntry> list = new Future2<XrefEntry>();
        list.addAll(entries);
        for (int i = 0; i < list.size(); i++) {
            XrefEntry entry = list.get_Item(i);
            try {
                structure.getXrefTable().getObject(entry.getObjectNumber(), entry.getGeneration());
            } catch (RuntimeException e) {
                logger.log(Level.INFO,"Exception occur",e);
            }
        }
    }
}
