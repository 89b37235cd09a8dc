/*
 * Reads a table section: a leading offset table maps numeric section ids to absolute stream
 * offsets, and read then visits a fixed list of ids, seeking to each one present and parsing it
 * with a matching private reader. Each reader checks a tag, reads a 16-bit count, lets a count
 * helper adjust it, and fills a one-based table on context.getTables() or walks entries without
 * storing them. The stream cursor, the UnitReader and the tables on the shared CmxReadContext
 * carry state between readers. Item-list and group entries also set a current list and call the
 * injected objectReader at an entry's offset.
 */
package com.belvovio.parser.internal.core.engine.imaging.graphics.sections;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.cmx.objectmodel.specs.ObjectSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.core.engine.imaging.graphics.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.core.engine.imaging.graphics.colors.ColorSet;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.ColorSetHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.FontHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.ImageTransformHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.LineSpecHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.LineStyleRefHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.ModelValueHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.handlers.ObjectSpecHandler;
import com.belvovio.parser.internal.core.engine.imaging.graphics.lookup.OffsetTable;
import com.belvovio.parser.internal.c.a.i.t.records.MetafileRecordReader;
import com.belvovio.parser.internal.drawing.model.FontDescriptor;
import com.belvovio.parser.internal.drawing.model.ImageTransform;
import com.belvovio.parser.internal.drawing.model.IntPair;
import com.belvovio.parser.internal.drawing.model.LineSpec;
import com.belvovio.parser.internal.drawing.model.LineStyleRef;
import com.belvovio.parser.internal.drawing.model.OneBasedArray;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

public class CmxTableReader extends CmxRecordReader {

    /**
     * One handler per table kind is created with the reader and reused on every call; each is
     * passed to readObject together with the slot index being filled.
     */
    private final FontHandler fontHandler = new FontHandler();
    private final ModelValueHandler modelValueHandler = new ModelValueHandler();
    private final ColorSetHandler colorSetHandler = new ColorSetHandler();
    private final ImageTransformHandler imageTransformHandler = new ImageTransformHandler();
    private final LineSpecHandler lineSpecHandler = new LineSpecHandler();
    private final LineStyleRefHandler lineStyleRefHandler = new LineStyleRefHandler();
    /**
     * Parses the shape and picture bodies that readShapes and readPictures jump to.
     */
    private final MetafileRecordReader metafileReader = new MetafileRecordReader();
    private final ObjectSpecHandler objectSpecHandler = new ObjectSpecHandler();
    /**
     * Invoked for item-list entries of type 5 and group entries of type 17, after the stream has
     * been moved to the entry's offset and a fresh list set as current, so it can reach that list
     * through the context.
     */
    private final Callback<CmxReadContext> objectReader;

    /**
     * The callback is kept as given and is first used when an item-list or group section is
     * parsed.
     */
    public CmxTableReader(Callback<CmxReadContext> objectReader) {
        this.objectReader = objectReader;
    }

    // Reads the offset table, then every known section it points to.
    public final void read(final CmxReadContext context) {
        // If isValueEqual reports a mismatch, nothing is read and the stream is left where the
        // check left it.
        if (!isValueEqual(context, 1919776873L)) {
            return;
        }

        Stream stream = context.getStream();
        // Skips 8 bytes relative to the current position before the entry count.
        stream.seek((long) 8, 1);
        int count = context.getReader().readWord();
        // The count is passed in a one-element array so clampCount can replace it; the loop uses
        // whatever value it leaves, here with 6 as the per-entry argument.
        int[] countRef = new int[] { count };
        clampCount(context, countRef, 6);
        int count1 = countRef[0];
        OffsetTable table = new OffsetTable();
        // The counter and the count are compared as unsigned 16-bit values, so a count read as 0
        // runs no iterations and indices start at 1.
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            // Each entry is a word id followed by a dword offset; for example, a count of 2 with
            // entries (17, 0x100) and (7, 0x200) makes readIntPairs run at 0x100 and readFonts at
            // 0x200, and every other section is skipped.
            table.add(context.getReader().readWord(), context.getReader().readDword());
        }

        // The position just past the offset table is saved because each section reader leaves the
        // cursor wherever its section ends.
        long position = stream.getPosition();
        // Sections are visited in this fixed order whatever order the ids appear in the table, so
        // int pairs, model values and fonts are loaded before item lists, object specs, groups,
        // shapes and pictures.
        readOffsetRecord(context, 17, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readIntPairs(context);
            }
        });
        readOffsetRecord(context, 21, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readModelValues(context);
            }
        });
        readOffsetRecord(context, 7, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readFonts(context);
            }
        });
        readOffsetRecord(context, 20, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readColorSets(context);
            }
        });
        readOffsetRecord(context, 19, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readImageTransforms(context);
            }
        });
        readOffsetRecord(context, 16, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readLineSpecs(context);
            }
        });
        readOffsetRecord(context, 15, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readLineStyleRefs(context);
            }
        });
        readOffsetRecord(context, 5, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readItemLists(context);
            }
        });
        readOffsetRecord(context, 6, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readObjectSpecs(context);
            }
        });
        readOffsetRecord(context, 8, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readGroups(context);
            }
        });
        readOffsetRecord(context, 4, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readShapes(context);
            }
        });
        readOffsetRecord(context, 2, table, new Callback<CmxReadContext>() {
            @Override
            public void invoke(CmxReadContext context) {
                readPictures(context);
            }
        });
        // Restores the cursor to just after the offset table so the caller continues from there,
        // not from the end of the last section parsed.
        stream.seek(position, 0);
    }

    /**
     * Runs the callback only when the table has an entry for value2; a missing id is silently
     * skipped.
     */
    private static void readOffsetRecord(CmxReadContext context, int value2, OffsetTable table, Callback<CmxReadContext> callback) {
        if (table.contains(value2)) {
            // The stored offset is masked to treat it as an unsigned 32-bit absolute position.
            context.getStream().seek(table.get(value2) & 0xffffffffL, 0);
            callback.invoke(context);
        }
    }

    private void readFonts(CmxReadContext context) {
        if (!isValueEqual(context, 1819572329L)) {
            return;
        }

        Stream stream = context.getStream();
        // After the tag, 4 bytes are skipped before the count and another 4 after it.
        stream.seek((long) 4, 1);
        UnitReader reader = context.getReader();
        int count = reader.readWord();
        stream.seek((long) 4, 1);
        int[] countRef = new int[] { count };
        clampCount(context, countRef, 4);
        int count1 = countRef[0];
        // The font table is sized to the adjusted count before any entry is read, so slots stay
        // unset if reading stops early.
        context.getTables().setFonts(new OneBasedArray<FontDescriptor>(FontDescriptor.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            // Each entry here is only a dword offset; the position just after it is saved so the
            // next offset can be read after readObject has moved the cursor.
            long value2 = reader.readDword();
            long position = stream.getPosition();
            stream.seek(value2 & 0xffffffffL, 0);
            readObject(FontDescriptor.class, context, fontHandler, nb);
            stream.seek(position, 0);
        }
    }

    private void readIntPairs(CmxReadContext context) {
        if (!isValueEqual(context, 1635020658L)) {
            return;
        }

        // Unlike fonts, int pairs are stored inline: two words per entry, read in sequence with no
        // seeking.
        context.getStream().seek((long) 4, 1);
        UnitReader reader = context.getReader();
        int count = reader.readWord();
        int[] countRef = new int[] { count };
        clampCount(context, countRef, 4);
        int count1 = countRef[0];
        OneBasedArray<IntPair> pairs = new OneBasedArray<IntPair>(IntPair.class, (int) count1 & 0xffff);
        context.getTables().setIntPairs(pairs);
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            IntPair value = new IntPair();
            value.setFirst(reader.readWord());
            value.setSecond(reader.readWord());
            // Slots run from 1 to the adjusted count, matching the one-based table.
            pairs.setItem(nb & 0xffff, value);
        }
    }

    private void readModelValues(CmxReadContext context) {
        if (!isValueEqual(context, 1919705970L)) {
            return;
        }

        context.getStream().seek((long) 4, 1);
        int count = context.getReader().readWord();
        int[] countRef = new int[] { count };
        // Uses the layout-based count helper with arguments 2, 2, 2; entries are read back to back
        // by readObject with no offsets.
        clampCountByLayout(context, countRef, 2, 2, 2);
        int count1 = countRef[0];
        context.getTables().setModelValues(new OneBasedArray<ModelValue>(ModelValue.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            readObject(ModelValue.class, context, modelValueHandler, nb);
        }
    }

    private void readColorSets(CmxReadContext context) {
        if (!isValueEqual(context, 1953457266L)) {
            return;
        }

        context.getStream().seek((long) 4, 1);
        int count = context.getReader().readWord();
        int[] countRef = new int[] { count };
        clampCountByLayout(context, countRef, 2, 2, 1);
        int count1 = countRef[0];
        // The table holds int arrays, while readObject is told ColorSet.class and handed the
        // color-set handler.
        context.getTables().setColorSets(new OneBasedArray<int[]>(int[].class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            readObject(ColorSet.class, context, colorSetHandler, nb);
        }
    }

    private void readImageTransforms(CmxReadContext context) {
        if (!isValueEqual(context, 1852141682L)) {
            return;
        }

        context.getStream().seek((long) 4, 1);
        int count = context.getReader().readWord();
        int[] countRef = new int[] { count };
        // Image transform entries use layout arguments 10 and 12, which differ from the other
        // layout-based tables.
        clampCountByLayout(context, countRef, 10, 12, 1);
        int count1 = countRef[0];
        context.getTables().setImageTransforms(new OneBasedArray<ImageTransform>(ImageTransform.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            readObject(ImageTransform.class, context, imageTransformHandler, nb);
        }
    }

    private void readLineSpecs(CmxReadContext context) {
        if (!isValueEqual(context, 1953787762L)) {
            return;
        }

        context.getStream().seek((long) 4, 1);
        int count = context.getReader().readWord();
        int[] countRef = new int[] { count };
        clampCountByLayout(context, countRef, 2, 2, 1);
        int count1 = countRef[0];
        context.getTables().setLineSpecs(new OneBasedArray<LineSpec>(LineSpec.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            readObject(LineSpec.class, context, lineSpecHandler, nb);
        }
    }

    private void readLineStyleRefs(CmxReadContext context) {
        if (!isValueEqual(context, 1819570034L)) {
            return;
        }

        context.getStream().seek((long) 4, 1);
        int count = context.getReader().readWord();
        int[] countRef = new int[] { count };
        // Line style references use layout arguments 12, 12, 1.
        clampCountByLayout(context, countRef, 12, 12, 1);
        int count1 = countRef[0];
        context.getTables().setLineStyleRefs(new OneBasedArray<LineStyleRef>(LineStyleRef.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            readObject(LineStyleRef.class, context, lineStyleRefHandler, nb);
        }
    }

    private void readItemLists(CmxReadContext context) {
        if (!isValueEqual(context, 1819572329L)) {
            return;
        }

        Stream stream = context.getStream();
        stream.seek((long) 4, 1);
        int count = context.getReader().readWord();
        // With precision 2 every entry carries its own size
        long value = (long) 0;
        // The size word is read once, before the loop, and applied after every entry; a size below
        // 4 ends the section before any item-list table is set.
        if (context.getReader().getPrecision() == 2) {
            value = context.getReader().readWord() & 0xffff;
            if (value < (long) 4) {
                return;
            }
        }

        // The type word is also read once, so every entry in the section is handled by the same
        // switch branch.
        int value2 = context.getReader().readWord();
        int[] countRef = new int[] { count };
        clampCountByGroup(context, countRef, 4, 4);
        int count1 = countRef[0];
        context.getTables().setItemLists(new OneBasedArray<>(ItemList.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            switch (value2) {
                case 5:
                    // The new list becomes the current list before it is stored at slot nb and
                    // before objectReader runs, so the callback sees this list as current.
                    ItemList<FillSpec> list = new ItemList<FillSpec>();
                    context.getTables().setCurrentList(list);
                    context.getTables().getItemLists().setItem(nb & 0xffff, context.getTables().getCurrentList());
                    // The dword is an absolute offset; the cursor is restored after the callback
                    // so the next entry is read in sequence.
                    long value3 = context.getReader().readDword() & 0xffffffffL;
                    long position = stream.getPosition();
                    stream.seek(value3, 0);
                    objectReader.invoke(context);
                    stream.seek(position, 0);
                    break;
                case 6:
                    // A type of 6 aborts the whole read with NotSupportedException2; any other
                    // type other than 5 leaves the slot unset and reads nothing.
                    throw new NotSupportedException2("Bitmap index type = 6");
                default:
                    break;
            }

            // With a size word present, value - 4 bytes are skipped after each entry; for example,
            // a size of 10 skips 6 bytes per entry, and without a size word nothing is skipped.
            if (value > (long) 0) {
                stream.seek(value - 4, 1);
            }
        }
    }

    private void readObjectSpecs(CmxReadContext context) {
        if (!isValueEqual(context, 1819572329L)) {
            return;
        }

        Stream stream = context.getStream();
        stream.seek((long) 4, 1);
        int count = context.getReader().readWord();
        stream.seek((long) 4, 1);
        int[] countRef = new int[] { count };
        clampCountByGroup(context, countRef, 4, 4);
        int count1 = countRef[0];
        // All offsets are read into this array first, because readObject moves the cursor and the
        // offsets sit contiguously after the header.
        long[] values = new long[(int) count1 & 0xffff];
        for (int i = 0; (i & 0xffff) < ((int) count1 & 0xffff); ++i) {
            values[i & 0xffff] = context.getReader().readDword();
        }

        context.getTables().setObjectSpecs(new OneBasedArray<ObjectSpec>(ObjectSpec.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            // values is zero-based while table slots are one-based, hence nb - 1.
            stream.seek(values[(nb & 0xffff) - 1] & 0xffffffffL, 0);
            readObject(ObjectSpec.class, context, objectSpecHandler, nb);
        }
    }

    private void readGroups(CmxReadContext context) {
        if (!isValueEqual(context, 1717925993L)) {
            return;
        }

        Stream stream = context.getStream();
        stream.seek((long) 4, 1);
        UnitReader reader = context.getReader();
        int count = reader.readWord();
        int[] countRef = new int[] { count };
        clampCountByGroup(context, countRef, 6, 8);
        int count1 = countRef[0];
        context.getTables().setGroups(new OneBasedArray<>(ItemList.class, (int) count1 & 0xffff));
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            // The list is created, set as current and stored at slot nb before the size check, so
            // an early return leaves this slot filled but later slots unset.
            ItemList<FillSpec> value = new ItemList<FillSpec>();
            context.getTables().setCurrentList(value);
            context.getTables().getGroups().setItem(nb & 0xffff, context.getTables().getCurrentList());
            int count2 = 0;
            if (reader.getPrecision() == 2) {
                // Under precision 2 each group entry carries its own size word, unlike item lists,
                // where one size is shared; a size below 6 stops the whole section.
                count2 = reader.readWord() & 0xffff;
                if (count2 < 6) {
                    return;
                }
            }

            long value4 = reader.readDword();
            long value5 = reader.readWord() & 0xffff;
            long position = stream.getPosition();
            // Only type 17 causes a jump to the offset and a call to objectReader; other types
            // keep an empty list in their slot.
            if ((value5 & 0xffffffffL) == (long) 17) {
                stream.seek(value4 & 0xffffffffL, 0);
                objectReader.invoke(context);
                stream.seek(position, 0);
            }

            if (count2 != 0) {
                // Skips count2 - 6 bytes after the offset and type; for example, a size of 10
                // skips 4, and nothing is skipped when no size word was read.
                stream.seek(count2 - 6, 1);
            }
        }
    }

    private void readShapes(CmxReadContext context) {
        if (!isValueEqual(context, 1668315241L)) {
            return;
        }

        context.getStream().seek((long) 4, 1);
        int count = context.getReader().readWord();
        int[] countRef = new int[] { count };
        // Shape entries use clampCount with 8 as the per-entry argument.
        clampCount(context, countRef, 8);
        int count1 = countRef[0];
        context.getTables().setShapes(new OneBasedArray<Shape2>(Shape2.class, (int) count1 & 0xffff));
        for (int i = 1; ((int) i & 0xffff) <= ((int) count1 & 0xffff); ++i) {
            // Each entry starts with 6 skipped bytes and then a dword offset to the shape body.
            context.getStream().seek(6, 1);
            long value2 = context.getReader().readDword();
            long position = context.getStream().getPosition();
            context.getStream().seek(value2 & 0xffffffffL, 0);
            // readShapeBody is expected to leave its result on context.getOutput(), which is read
            // right after and stored at slot i; the cursor is then put back after the offset.
            metafileReader.readShapeBody(context);
            context.getTables().getShapes().setItem(i & 0xffff, context.getOutput().getShape());
            context.getStream().seek(position, 0);
        }
    }

    private void readPictures(CmxReadContext context) {
        if (!isValueEqual(context, 1735424105L)) {
            return;
        }

        Stream stream = context.getStream();
        stream.seek((long) 4, 1);
        UnitReader reader = context.getReader();
        int count = reader.readWord();
        int[] countRef = new int[] { count };
        // Pictures are not stored in any table here; each body is handed straight to
        // readPictureBody.
        clampCountByGroup(context, countRef, 16, 18);
        int count1 = countRef[0];
        for (int nb = 1; ((int) nb & 0xffff) <= ((int) count1 & 0xffff); (nb)++) {
            int count2 = 0;
            if (reader.getPrecision() == 2) {
                // As with groups, a per-entry size word under precision 2 is checked, and a value
                // below 16 ends the section immediately.
                count2 = reader.readWord() & 0xffff;
                if (count2 < 16) {
                    return;
                }
            }

            long value2 = reader.readDword();
            // 12 bytes after the offset are skipped without being read.
            stream.seek((long) 12, 1);
            // An offset of 0xFFFFFFFF is skipped
            if ((value2 & 0xffffffffL) != 4294967295L) {
                long position = stream.getPosition();
                stream.seek(value2 & 0xffffffffL, 0);
                metafileReader.readPictureBody(context);
                stream.seek(position, 0);
            }

            if (count2 != 0) {
                // Skips count2 - 16 bytes after the fixed part, e.g. a size of 20 skips 4; when no
                // size word was read, entries are taken as back to back.
                stream.seek(count2 - 16, 1);
            }
        }
    }

}
