/*
 * Reads a page record into the Page2 header. The record is a block that starts at the current
 * stream position and begins with its total size, an entry count, and the relative positions of an
 * offset table and a type table. parse reads both tables, seeks to each entry and handles it by
 * type. Entries set page fields such as opacity, size, index, order and copies, or pass embedded
 * objects through readEmbeddedObject to the handler that ObjectHandlerMap picks. applyValues then
 * stores index, order and copies, and the stream is left at the block start plus the stated size.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrElementList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Container2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Page2;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.lib.imaging.core.impl.paint.TransformMatrix;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.DataReader;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping.ObjectHandlerMap;
import com.belvovio.parser.internal.lib.imaging.core.runtime.collections.Generic.ItemList;

public class PageRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 header, int dwId) {
        Page2 page = TypeHelper.as(header, Page2.class);
        if (page == null) {
            return;
        }
        // offset is the block start, and every later table and entry position is added to it.
        long offset = reader.getStream().getPosition();
        long length = reader.getStream().getLength();
        if (offset >= length) {
            return;
        }
        // dwId bounds the block. When it is larger than the stream, or would reach past the
        // stream's end from offset, it is cut to the bytes left. Example: length 1000, offset 900
        // and dwId 500 give dwId 100.
        if (dwId > length || length - dwId < offset) {
            dwId = (int) (length - offset);
        }

        Element2 parent = page;
        // size of the whole entry
        int entrySize = reader.readInt32Ordered(context.getByteOrder());
        // number of entries
        int entriesCount = reader.readInt32Ordered(context.getByteOrder());
        // relative positions of the offset table and of the chunk type table
        int pos1 = reader.readInt32Ordered(context.getByteOrder());
        // Both table positions must fall inside the block; otherwise parsing stops before any
        // entry is read.
        if (pos1 < 0 || pos1 >= dwId) {
            return;
        }

        int pos2 = reader.readInt32Ordered(context.getByteOrder());
        if (pos2 < 0 || pos2 >= dwId) {
            return;
        }

        if (entriesCount < 0) {
            return;
        }

        // Each offset takes 4 bytes, so the count is capped to what fits between pos1 and the
        // block end. Example: dwId 100 and pos1 60 allow at most 10 entries.
        if (entriesCount > (dwId - pos1) / 4) {
            entriesCount = (dwId - pos1) / 4;
        }

        // A value of 38 marks the page locked. The same value is passed as the object type when a
        // type 30 entry creates an embedded object.
        int iChunkType = reader.readInt32Ordered(context.getByteOrder());
        if (iChunkType == 38) {
            page.setLocked(true);
        }

        // After the first loop, index equals entriesCount. The second loop counts it back down, so
        // the first type value read lands in the last slot.
        int[] offsets = new int[entriesCount];
        int[] chunkTypes = new int[entriesCount];
        int index = 0;
        // read offset table
        reader.getStream().seek(offset + pos1, 0);
        while (index < entriesCount) {
            offsets[index++] = reader.readInt32Ordered(context.getByteOrder());
        }

        // chunk types are stored in reverse order
        reader.getStream().seek(offset + pos2, 0);
        while (index > 0) {
            chunkTypes[--index] = reader.readInt32Ordered(context.getByteOrder());
        }
        // read the attributes of each entry
        int pageIndex = 0;
        int order = 0;
        int copies = 0;

        for (int i = 0; i < chunkTypes.length; ++i) {
            // A negative offset skips the entry.
            if (offsets[i] < 0) {
                continue;
            }
            reader.getStream().seek(offset + offsets[i], 0);
            // parent starts as the page and becomes whatever the last embedded read returned, null
            // included. Later embedded objects go into parent only if it is a Container2;
            // otherwise they go into the page.
            Container2 container = parent instanceof Container2 ? (Container2) parent : page;

            switch (chunkTypes[i]) {
                case 10:
                    // Before version 400, types 10 and 20 only log a message and read nothing.
                    // From version 400 they hold the order and the page index as int32 values,
                    // read without the context byte order.
                    if (context.getVersion() < 400) {
                        DebugLog.logText("WaldoFill");
                    } else {
                        order = reader.readInt32();
                    }
                    break;
                case 20:
                    if (context.getVersion() < 400) {
                        DebugLog.logText("WaldoFill");
                    } else {
                        pageIndex = reader.readInt32();
                    }
                    break;
                case 30:
                    // Type 30 creates an object of type iChunkType, and type 11000 creates one of
                    // type 11000. In both cases the returned object becomes the new parent.
                    parent = readEmbeddedObject(reader, context, container, entrySize, iChunkType);

                    break;
                case 100:
                    // The page fill is read only before version 400; readPageFill also checks this
                    // itself.
                    if (context.getVersion() < 400) {
                        readPageFill(reader, context, page);
                    }
                    break;
                case 200:
                    copies = reader.readInt32Ordered(context.getByteOrder());
                    break;
                case 8000:
                    // Opacity is an int16 in thousandths, found after a skip of 10 or 14 bytes
                    // that depends on the version. A stored 750 gives 0.75.
                    if (context.getVersion() < 1300) {
                        reader.getStream().seek(10L, 1);
                    } else {
                        reader.getStream().seek(14L, 1);
                    }
                    double opacity = reader.readInt16() / 1000.0D;
                    page.setOpacity(opacity);
                    break;

                case 11000:

                    parent = readEmbeddedObject(reader, context, container, entrySize, 11000);
                    break;
                case 19130:

                    page.setPageWidth(reader.readInt16Ordered(context.getByteOrder()));
                    page.setPageHeight(reader.readInt16Ordered(context.getByteOrder()));
                    break;
                default:
                    break;
            }

        }

        // header is the same object as page, so this cast succeeds.
        applyValues(pageIndex, order, copies, (Page2) header);

        // The stream ends at offset plus entrySize however far the entries read, so the next
        // record starts where this header said it would.
        reader.getStream().seek((long) (offset + entrySize), 0);
    }

    /**
     * Builds a CdrElementList holding one TransformMatrix and adds it to the page. From version
     * 300 the matrix is located through an int32 offset read 10 bytes in, measured from where the
     * fill starts. Earlier files store it inline, after two int16 base values that are added to
     * the scale terms. Scale terms are in thousandths, so a stored 1000 gives 1.0.
     */
    private void readPageFill(DataReader reader, ParseContext context, Page2 page) {
        if (context.getVersion() >= 400) {
            return;
        }
        CdrElementList layoutContainer = new CdrElementList();
        double tx;
        double ty;
        double sx;
        double shx;
        double shy;
        double sy;
        if (context.getVersion() >= 300) {
            long originalPosition = reader.getStream().getPosition();
            reader.getStream().seek((long) 10L, 1);
            int offset = reader.readInt32Ordered(context.getByteOrder());
            reader.getStream().seek(originalPosition + (long) offset, 0);
            tx = reader.readCoordinate();
            ty = reader.readCoordinate();
            sx = (double) reader.readInt32() / 1000.0D;
            shx = reader.readCoordinate();
            shy = reader.readCoordinate();
            sy = (double) reader.readInt32() / 1000.0D;
        } else {
            double baseX = reader.readInt16Ordered(context.getByteOrder());
            double baseY = reader.readInt16Ordered(context.getByteOrder());
            tx = reader.readCoordinate();
            ty = reader.readCoordinate();
            sx = baseX + (double) reader.readCoordinate() / 1000.0D;
            shx = reader.readCoordinate();
            shy = reader.readCoordinate();
            sy = baseY + (double) reader.readCoordinate() / 1000.0D;
        }
        layoutContainer.setElements(new ItemList<TransformMatrix>());
        // The constructor takes tx, ty, shx, shy, sx and sy in that order, which differs from the
        // order in which they were read.
        layoutContainer.getElements().addItem(new TransformMatrix((float) tx, (float) ty, (float) shx,
                (float) shy, (float) sx, (float) sy));
        page.addChild(layoutContainer);
    }

    /**
     * Nothing is written when all three values are zero, so a page without these entries keeps its
     * current values. If any value is nonzero, all three are set, zeros included.
     */
    private void applyValues(int index, int orderIndex, int copies, Page2 page) {
        if (index == 0 && orderIndex == 0 && copies == 0) {
            return;
        }

        page.setIndex(index);
        page.setOrder(orderIndex);
        page.setCopies(copies);
    }

    /**
     * Creates an object for chunkType through the context's factory and gives it the parent's
     * document. The object is then parsed by the handler chosen for it, with entrySize as its
     * bound, and is added to parent only when a handler exists. The object is returned even
     * without a handler, so it can become the next parent without being in the tree. The result is
     * null when the factory makes nothing.
     */
    private Element2 readEmbeddedObject(DataReader reader, ParseContext parseContext, Container2 parent,
                                        int entrySize, int chunkType) {
        Element2 obj = parseContext.getObjectFactory().createObject(chunkType);
        if (obj != null) {
            obj.setDocument(parent.getDocument());

            RecordReader handler = ObjectHandlerMap.getHandler(obj);
            if (handler != null) {
                handler.parse(reader, parseContext, obj, entrySize);
                parent.addChild(obj);
            }
        }

        return obj;
    }
}
