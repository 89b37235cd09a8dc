/*
 * Parses a text style table from the record stream and registers one CdrTextStyle per shape entry
 * in the document's brushes. It first reads id-to-id tables for fills, outlines, fonts, line
 * spacings and indents into local maps, in a fixed order. Several other blocks are skipped by
 * multiplying a count by a fixed entry size. It then reads the shape entries and resolves each
 * entry's ids through those maps and the document's fonts, fills and outlines. Entry sizes depend
 * on the context's version and bit depth. A failure at version 800 switches the version and
 * rereads the whole record.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.parse.DataReader;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.parse.ParseContext;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.shapes.ShapeRecord;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.collections.DoubleMap;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.collections.IntMap;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.collections.ObjectList;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.collections.ShortMap;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.FontStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;
import com.belvovio.parser.internal.io2.Stream;

public class TextStyleReader extends RecordReader {
    @Override
    public void parse(DataReader r, ParseContext c, Element2 rc, int rcLen)
    {
        final CdrTextStyle record = (CdrTextStyle)TypeHelper.cast((Object)rc, CdrTextStyle.class);
        if (record == null) {
            return;
        }
        final Stream stream = r.getStream();
        // This position is kept so the retry can rewind and parse again from the same start.
        final long streamPos = stream.getPosition();
        int shapesCount = r.readInt();
        // A zero shape count ends parsing before any table is read, so no styles are added.
        if (shapesCount == 0) {
            return;
        }
        int fillsCount = r.readInt();
        // Each fill entry holds an id, 4 skipped bytes and a paint id, 12 bytes in all. From
        // version 1300 it has 48 more skipped bytes, making 60.
        int oneFillRecordItemSize = 12;
        if (c.getVersion() >= 1300) {
            oneFillRecordItemSize += 48;
        }

        // Counts are clamped to what the remaining bytes can hold. For example, 1000 fills with
        // 600 bytes left and 60-byte entries become 10.
        if (fillsCount > r.remaining() / oneFillRecordItemSize) {
            fillsCount = (int)(r.remaining() / oneFillRecordItemSize);
        }
        final IntMap fillIPaintersByIds = new IntMap();
        for (int i = 0; i < fillsCount; ++i) {
            final int id = r.readInt();
            stream.seek(4L, 1);
            final int paintId = r.readInt();
            fillIPaintersByIds.put(id, paintId);
            if (c.getVersion() >= 1300) {
                stream.seek(48L, 1);
            }
        }
        int outlinesCount = r.readInt();
        if (outlinesCount > r.remaining() / 12L) {
            outlinesCount = (int)(r.remaining() / 12L);
        }
        final IntMap pensIdsByNr = new IntMap();
        for (int j = 0; j < outlinesCount; ++j) {
            final int id2 = r.readInt();
            stream.seek(4L, 1);
            final int pensId = r.readInt();
            pensIdsByNr.put(id2, pensId);
        }
        int fontsCount = r.readInt();
        // Font entry size is 16 fixed bytes, plus 2 or 4 for the size depending on bit depth, plus
        // two skipped blocks of 12 or 20 bytes. A bit depth other than 16 with version 1000 gives
        // 16+4+40=60, which matches the reads in the loop.
        int oneFontRecordItemSize = 16 + ((c.getBitDepth() == 16) ? 2 : 4) + 2 * ((c.getVersion() < 1000) ? 12 : 20);
        if (fontsCount > r.remaining() / oneFontRecordItemSize) {
            fontsCount = (int)(r.remaining() / oneFontRecordItemSize);
        }
        final IntMap nameIdsById = new IntMap();
        final ShortMap weightsById = new ShortMap();
        final DoubleMap sizesById = new DoubleMap();
        for (int k = 0; k < fontsCount; ++k) {
            final int id3 = r.readInt();
            if (c.getVersion() < 1000) {
                stream.seek(12L, 1);
            }
            else {
                stream.seek(20L, 1);
            }
            final int nameId = r.readShort();
            final int fontWeight = r.readShort();
            stream.seek(8L, 1);
            final double fontSize = r.readDouble(c.getBitDepth());
            if (c.getVersion() < 1000) {
                stream.seek(12L, 1);
            }
            else {
                stream.seek(20L, 1);
            }
            // The three maps share the font id as key, so a style can pick up weight, name and
            // size separately.
            weightsById.put(id3, (short)fontWeight);
            nameIdsById.put(id3, (short)nameId);
            sizesById.put(id3, fontSize);
        }
        int lineSpacingsCount = r.readInt();
        if (lineSpacingsCount > r.remaining() / 12L) {
            lineSpacingsCount = (int)(r.remaining() / 12L);
        }
        final IntMap spacingsByIds = new IntMap();
        for (int l = 0; l < lineSpacingsCount; ++l) {
            final int id4 = r.readInt();
            stream.seek(4L, 1);
            final int spacingId = r.readInt();
            spacingsByIds.put(id4, spacingId);
        }
        // The next three blocks are skipped unread, at 52, 152 and 784 bytes per entry. Each count
        // is widened to long before multiplying, so the product cannot overflow an int.
        long temp = r.readInt();
        temp *= 52;
        stream.seek(temp, 1);
        long flushesCount = r.readInt();
        flushesCount *= 152;
        stream.seek(flushesCount, 1);
        long unknownItemsCount = r.readInt();
        final int unknownItemSize = 784;
        unknownItemsCount *= unknownItemSize;
        stream.seek(unknownItemsCount, 1);
        // These entries vary in length, so the count cannot be clamped in advance; the loop stops
        // instead once fewer than 16 bytes remain. Each entry has a 40-byte head, and 4 more above
        // version 1300. From 1300 a flag int chooses a 12- or 68-byte tail. Before 1300 come 20
        // bytes, 8 more from 1000, an int, 8 more if it is nonzero, and a final 8.
        int indentsCount = r.readInt();
        int j2 = 0;
        while (j2 < indentsCount) {
            if (r.remaining() < 16L) {
                break;
            }
            stream.seek(40L, 1);
            if (c.getVersion() > 1300) {
                stream.seek(4L, 1);
            }
            if (c.getVersion() >= 1300) {
                final int some = r.readInt();
                if (some == 0) {
                    stream.seek(12L, 1);
                }
                else {
                    stream.seek(68L, 1);
                }
            }
            else {
                stream.seek(20L, 1);
                if (c.getVersion() >= 1000) {
                    stream.seek(8L, 1);
                }
                final int some = r.readInt();
                if (some != 0) {
                    stream.seek(8L, 1);
                }
                stream.seek(8L, 1);
            }
            ++j2;
        }
        indentsCount = r.readInt();
        // The clamp divisor counts the id plus three values of 2 or 4 bytes. For a bit depth other
        // than 16 that is 4+3*4=16.
        int oneIndentItemSize = 4 + 3 * ((c.getBitDepth() == 16) ? 2 : 4);
        if (indentsCount > r.remaining() / oneIndentItemSize) {
            indentsCount = (int)(r.remaining() / oneIndentItemSize);
        }
        final DoubleMap lValues = new DoubleMap();
        final DoubleMap space1Values = new DoubleMap();
        final DoubleMap rValues = new DoubleMap();
        for (int m = 0; m < indentsCount; ++m) {
            final int indentId = r.readInt();
            stream.seek(12L, 1);
            final double v3 = r.readDouble(c.getBitDepth());
            final double v4 = r.readDouble(c.getBitDepth());
            final double v5 = r.readDouble(c.getBitDepth());
            // The values are read in the order right, space-before, left, and putValue keeps the
            // last value for a repeated indent id.
            putValue(rValues, indentId, v3);
            putValue(space1Values, indentId, v4);
            putValue(lValues, indentId, v5);
        }
        long notesCount = r.readInt();
        // Notes are 32 bytes each, or 36 from version 1300; they and the 28-byte entries after
        // them are skipped.
        final int oneNoteSize = 32 + ((c.getVersion() >= 1300) ? 4 : 0);
        notesCount *= oneNoteSize;
        stream.seek(notesCount, 1);
        long flags1Count = r.readInt();
        final int oneFlags1Size = 28;
        flags1Count *= oneFlags1Size;
        stream.seek(flags1Count, 1);
        // Only failures from here on lead to the retry; errors in the tables above propagate
        // unchanged.
        boolean hasExtras = false;
        try {
            // Versions above 800 carry a block of 12-byte entries, and one more int per shape
            // entry that hasExtras tells the shape loop to read.
            if (c.getVersion() > 800) {
                hasExtras = true;
                long extrasCount = r.readInt();
                extrasCount *= 12;
                stream.seek(extrasCount, 1);
            }
            ObjectList elements = new ObjectList<>();
            int index = 0;
            // At most shapesCount entries are read, and reading stops early once fewer than 32
            // bytes remain.
            while (index < shapesCount) {
                if (r.remaining() < 32L) {
                    break;
                }
                final int elementsCount = r.readInt();
                final int elementIndex = r.readInt();
                final ShapeRecord element = new ShapeRecord();
                element.setColumnCount(r.readInt());
                stream.seek(8L, 1);
                // From version 1200 the length counts 2-byte units, so it is doubled before the
                // skip.
                int len = r.readInt();
                if (c.getVersion() >= 1200) {
                    len *= 2;
                }
                stream.seek(len, 1);
                element.setFillId(r.readInt());
                element.setOutlineId(r.readInt());
                // elementsCount controls the optional groups. Above 1 adds font, spacing and two
                // more ints, plus one when hasExtras is set. Above 2 adds five more, among them
                // the indent id.
                if (elementsCount > 1) {
                    element.setFontId(r.readInt());
                    element.setLineSpacingId(r.readInt());
                    element.setExtra1(r.readInt());
                    element.setExtra2(r.readInt());
                    if (hasExtras) {
                        element.setExtra3(r.readInt());
                    }
                }
                if (elementsCount > 2) {
                    element.setExtra4(r.readInt());
                    element.setExtra5(r.readInt());
                    element.setIndentId(r.readInt());
                    element.setExtra6(r.readInt());
                    element.setExtra7(r.readInt());
                }
                element.setId(elementIndex);
                elements.put(elementIndex, element);
                ++index;
            }
            for (final ObjectList.Entry entry : (Iterable<ObjectList.Entry>) elements) {
                final CdrTextStyle style = new CdrTextStyle();
                final ShapeRecord element2 = (ShapeRecord)entry.getValue();
                final int fontId = element2.getFontId();
                // An id of zero means not set. An id missing from a map leaves that style field at
                // its default.
                if (fontId != 0) {
                    if (nameIdsById.containsKey(fontId)) {
                        final int fontStyleId = (int)nameIdsById.get(fontId);
                        if (c.getDocument().getFonts().containsKey(fontStyleId)) {
                            final FontStyle fontStyle = (FontStyle)c.getDocument().getFonts().get(fontStyleId);
                            style.setFontName(fontStyle.getFontName());
                            style.setWeight(fontStyle.getFontWeight());
                        }
                    }
                    // A weight from the font table overrides the one just taken from the
                    // document's font style.
                    if (weightsById.containsKey(fontId)) {
                        style.setWeight(weightsById.get(fontId));
                    }
                    if (sizesById.containsKey(fontId)) {
                        style.setFontSize(sizesById.get(fontId));
                    }
                }
                final int spacingId2 = element2.getLineSpacingId();
                if (spacingId2 != 0 && spacingsByIds.containsKey(spacingId2)) {
                    style.setLineSpacing(spacingsByIds.get(spacingId2));
                }
                final int indentId2 = element2.getIndentId();
                if (indentId2 != 0) {
                    if (rValues.containsKey(indentId2)) {
                        style.setRightIndent(rValues.get(indentId2));
                    }
                    if (space1Values.containsKey(indentId2)) {
                        style.setSpaceBefore(space1Values.get(indentId2));
                    }
                    if (lValues.containsKey(indentId2)) {
                        style.setLeftIndent(lValues.get(indentId2));
                    }
                }
                final int fillId = element2.getFillId();
                if (fillId != 0 && fillIPaintersByIds.containsKey(fillId)) {
                    final int paintId2 = (int)fillIPaintersByIds.get(fillId);
                    // The document's fills are indexed by the paint id mapped from the fill id.
                    style.setFill((Outline)c.getDocument().getFills().get(paintId2));
                }
                final int outlineId = element2.getOutlineId();
                if (outlineId != 0 && pensIdsByNr.containsKey(outlineId)) {
                    final int penId = (int)pensIdsByNr.get(outlineId);
                    style.setOutline((Pen)c.getDocument().getOutlines().get(penId));
                }
                final int columnCount = element2.getColumnCount();
                if (columnCount != 0) {
                    style.setColumnCount(columnCount);
                }
                style.setId(element2.getId());
                // Each style is stored in the document's brushes under the entry's own index.
                c.getDocument().getBrushes().set(style.getId(), style);
            }
        }
        catch (RuntimeException e) {
            // Only version 800 gets a retry; any other failure is rethrown.
            if (c.getVersion() != 800) {
                throw e;
            }
            // Retry with the version 801 layout.
            c.setVersion(801);
            // Seeking with origin 0 rewinds to the saved start. The recursive call runs as version
            // 801, so a second failure is rethrown instead of retried again.
            stream.seek(streamPos, 0);
            this.parse(r, c, record, rcLen);
        }
    }

    // Adds the value or replaces an existing one.
    private static void putValue(final DoubleMap lValues, final int indentId, final double v3) {
        if (lValues.containsKey(indentId)) {
            lValues.update(indentId, v3);
        }
        else {
            lValues.put(indentId, v3);
        }
    }
}
