/*
 * Writes an update section for a parsed structure and hands its pieces to the serialization
 * handler. It may first stamp a modification date. It then writes each resolvable xref entry's
 * object into the output, gathering compressed entries into one new object stream that is written
 * after the loop. Last comes a trailer whose Prev is taken from the previous trailer. The new
 * trailer is inserted at the front of the structure's entries, so a later save chains from it. The
 * object stream is created lazily and kept in a field, so it survives across calls on the same
 * writer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpwriter;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfo3;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.engine.DocumentInfoHolder;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObjectStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObjectStreamImpl;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.StreamBuffer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.Trailer;
import com.belvovio.parser.internal.c.a.pd.internal.reader.StreamSource;
import com.belvovio.parser.internal.c.a.pd.internal.reader.Structure;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.CommandHandler;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.xref.XrefEntry;

import java.util.Iterator;

public class ObjectStreamWriter extends XmpMetadataWriterBase {

    /**
     * Created on the first compressed entry and kept for the writer's lifetime. It stays null when
     * no entry has been compressed, and the code after the entry loop relies on that to skip
     * writing a stream and adding its xref entry.
     */
    private PdfObjectStream objectStream = null;

    /**
     * Builds the stream object under the next free object number with generation 0. Its ObjStm
     * dictionary has N and First starting at 0, and it is wrapped so objects can be added and
     * later flushed.
     */
    private PdfObjectStream getObjectStream(Structure structure) {
        if (objectStream == null) {
            StreamBuffer dict = new StreamBuffer((PdfCatalog) ValueConverter.convert(structure, PdfCatalog.class));
            PdfReference obj = new PdfFieldDictionary(ValueConverter.convert(structure, PdfCatalog.class), structure.getXrefTable().getNextObjectNumber(), 0, dict);
            obj.getDictionary().addEntry("Type", new PdfName("ObjStm"));
            obj.getDictionary().addEntry("N", new PdfNumber(0.0));
            obj.getDictionary().addEntry("First", new PdfNumber(0.0));
            objectStream = new PdfObjectStreamImpl(obj);
        }
        return objectStream;
    }

    @Override
    public void write(ByteWriter writer, Structure structure, DocumentInfo3 documentInfo) {
        // With no xref entries there is nothing to write, so the output is left untouched.
        if (structure.getXrefTable().getEntryArray().length == 0) {
            return;
        }

        // Seeks with origin 2 and writes a newline so the new section starts on its own line.
        // XrefTableWriter uses origin 0 instead for its full rewrite.
        writer.seek(0L, 2);
        writer.writeChar('\n');

        CommandHandler handler = PdfObjectFactory.getHandler();

        if (structure.getVersion() != null) {
            DocumentInfoHolder infoHolder = PdfObjectFactory.createDocumentInfo(structure);
            // The modification date is stamped only when none is set and the document is
            // linearized but not optimized.
            if (!infoHolder.isDateSet() && (structure.isLinearized() && !structure.isOptimized())) {
                infoHolder.setModDate(DateTime.now().toUtc());
            }

            // Every direct object in the version dictionary gets the version as parent, replacing
            // any existing parent. writeXmpMetadata instead only fills in missing parents.
            Iterator iterator = structure.getVersion().getDictionary().getObjectList().getIterator();
            while (iterator.hasNext()) {
                PdfObject obj = (PdfObject) iterator.next();
                if (!obj.isIndirect()) {
                    obj.setParent(structure.getVersion());
                }
            }
        }
        writeTrailer(writer);
        XrefEntry[] entries = structure.getXrefTable().getEntryArray();

        for (XrefEntry entry : entries) {
            PdfReference obj = structure.getXrefTable().getObject(entry.getObjectNumber(), entry.getGeneration());

            // Entries whose object cannot be found are skipped and keep their old offsets.
            if (obj == null) {
                continue;
            }

            PdfObjectStream stream = structure.getXrefTable().findObjectStream(entry.getObjectNumber());
            if (!entry.isCompressed()) {

                // An uncompressed entry is written directly only when it is not found in an
                // existing object stream; otherwise it is not written in this pass.
                if (stream == null) {
                    // The handler reports, through this one-element array, the offset where it
                    // wrote the object, and that becomes the entry's new offset.
                    long[] offset = new long[1];
                    offset[0] = 0;
                    handler.handle(writer, obj, offset);
                    entry.setOffset(offset[0]);
                }
            } else {

                // Compressed entries go into the single new object stream, and each entry's stream
                // number is set to that stream's object number. Reading the field here is valid
                // because getObjectStream has just assigned it.
                getObjectStream(structure).addObject(obj);
                obj.getXrefEntry().setStreamNumber(objectStream.getReference().getNumber());
            }
        }
        if (objectStream != null) {
            // Flushing comes before serializing so the stream holds every added object. The
            // stream's own xref entry then gets the offset where it was written.
            objectStream.flush();
            long[] offset = new long[1];
            offset[0] = 0;
            handler.handle(writer, objectStream.getReference(), offset);
            long location = offset[0];
            objectStream.getReference().getXrefEntry().setOffset(location);
        }
        PdfDictionary trailer = PdfObjectFactory.createDictionary(structure);
        // The trailer's entry list is the existing entries, or a copy of them with the object
        // stream's entry appended so the stream itself is listed.
        List2 list = ArrayHelper.toList(entries);
        if (objectStream != null) {
            Future2<XrefEntry> listCopy = new Future2<XrefEntry>();
            listCopy.addAll(ArrayHelper.toList(entries));
            listCopy.addItem(objectStream.getReference().getXrefEntry());
            list = listCopy;
        }

        Trailer obj = PdfObjectFactory.createTrailer(structure, trailer, list);
        // Item 0 of the source's entries is taken as the last trailer, and its prev offset becomes
        // the new Prev. After writing, the new trailer is inserted at index 0 so a later save
        // finds it there.
        Trailer last = (Trailer) ((StreamSource) structure).getEntries().get_Item(0);
        (obj.getTrailerDictionary()).put("Prev", PdfObjectFactory.createNumber(last.getPrevOffset()));
        PdfObjectFactory.getHandler().handleSimple(writer, obj);
        ((StreamSource) structure).getEntries().insertItem(0, obj);
    }
}
