/*
 * Writes an EMF image's records back out through a BinaryWriter, either from the image's in-memory
 * record list (writeCached) or by re-reading them from its source stream (writeParsed). Both paths
 * reset the header and copy the existing records. When buildHeaderRecords finds the laid-out text
 * clipped, they insert a generated block of records before the closing PolyPointsRecord and before
 * any trailing ObjectListRecord that ends in an EmfPlusReservedRecord. The block's object indices
 * are renumbered above the highest positive mode in the copied SetBkModeRecords. updateHeader then
 * may append an end record and patches three values at offset 48.
 */
package com.belvovio.parser.internal.binarywriter;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.emf.records.ArcRecord;
import com.belvovio.parser.internal.emf.records.BrushRecord;
import com.belvovio.parser.internal.common.graphics.imaging.fileformats.emf.emf.records.EmailAddressCollection;
import com.belvovio.parser.internal.common.graphics.imaging.fileformats.emf.emf.records.EmfBkColorRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.EmfSetBkColorRecord;
import com.belvovio.parser.internal.emf.records.EmfSetMiterRecord;
import com.belvovio.parser.internal.emf.records.EmfSetTextAlignRecord;
import com.belvovio.parser.internal.common.graphics.imaging.fileformats.emf.emf.records.EmfTextColorRecord;
import com.belvovio.parser.internal.emf.records.EmptyPropertyRecord;
import com.belvovio.parser.internal.emf.records.EndPathRecord2;
import com.belvovio.parser.internal.common.graphics.imaging.fileformats.emf.emf.records.FileAsMapping;
import com.belvovio.parser.internal.emf.records.FontCreateRecord;
import com.belvovio.parser.internal.emf.records.ImageRecord;
import com.belvovio.parser.internal.emf.records.ObjectHandleRecord;
import com.belvovio.parser.internal.emf.records.ObjectListRecord;
import com.belvovio.parser.internal.emf.records.PolyPointsRecord;
import com.belvovio.parser.internal.emf.records.RegionRecord2;
import com.belvovio.parser.internal.emf.records.SelectPaletteRecord;
import com.belvovio.parser.internal.emf.records.SetBkModeRecord;
import com.belvovio.parser.internal.emf.records.SizedEmfRecord;
import com.belvovio.parser.internal.emf.records.TextRecord;
import com.belvovio.parser.internal.emf.records.TransformRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusReservedRecord;
import com.belvovio.parser.internal.common.graphics.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.common.graphics.imaging.tools.chunks.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.i.t.converters.FontFactory;
import com.belvovio.parser.internal.common.graphics.imaging.tools.handlers.Group;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers2.RecordRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.common.graphics.imaging.tools.layout.BaseLayoutBuilder;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.common.graphics.imaging.tools.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfRecordCache extends RecordWriter<EmfRecord> {
    @Override
    public int expectedSize()
    {
        // Eight bytes, matching the two 32-bit values writeContent emits for every record.
        return 8;
    }

    public EmfRecordCache(OffsetStream context)
    {
        super(context);
    }

    public void store(EmfImage image)
    {
        // Cached images are written from their record list; otherwise the records are re-read from
        // the image's stream container.
        if (image.isCached())
            this.writeCached(image);
        else
            this.writeParsed(image);
    }

    @Override
    protected void writeContent(BinaryWriter writer, EmfRecord record)
    {
        // Every record starts with its type and then its size, both as 32-bit ints;
        // setAlignedOffset supplies that size.
        writer.writeInt32(record.getType());
        writer.writeInt32(record.getSize());
    }

    @Override
    protected void setAlignedOffset(EmfRecord record, int alignedOffset)
    {
        // The stored size also counts the 8-byte type/size prefix, so an aligned offset of 32
        // gives a size of 40.
        record.setSize(alignedOffset + 8);
    }

    /**
     * Lays out the image's text within the header's bounds and builds the records that draw it
     * only when layout reports clipping; otherwise it returns null, which both writers read as
     * "nothing to insert". The brush at index 0, the handle 1 and the font 2 are each followed by
     * a SetBkModeRecord naming that index, and remapObjectIndices renumbers these pairs together,
     * so their order must be kept.
     */
    private static EmfRecord[] buildHeaderRecords(EmfImage image)
    {
        // Single-element arrays act as out parameters that layoutText fills.
        int[] textWidth = new int[]{0};
        int[] outTextHeight = new int[]{0};
        Bounds bounds = new Bounds();

        Rectangle2 rect = image.getRecord().getObject().getBounds();

        String[][] strings = new String[][]{null};
        FontMetrics2[] font = new FontMetrics2[]{null};
        Bounds[] out_bounds = new Bounds[]{bounds};
        FloatPoint[][] points = new FloatPoint[][]{null};

        Color2[] textColor = new Color2[]{null};
        Color2[] backColor = new Color2[]{null};
        boolean clipped = BaseLayoutBuilder.layoutText(new Bounds(rect.getWidth(), rect.getHeight()),
                image,
                new Color2(image.getPalette().getArgb()),
                strings,
                textWidth,
                outTextHeight,
                font,
                out_bounds,
                points,
                textColor,
                backColor);

        // The laid-out lines; the loop below reads points[0] at the same indices, so that array
        // must be at least as long.
        String[] staticIsRightToLeft = strings[0];

        // layoutText may replace out_bounds[0], so its result is copied back into bounds, whose
        // height later sets the font height.
        out_bounds[0].copyTo(bounds);

        if (clipped)
        {
            ItemList<EmfRecord> records = new ItemList<EmfRecord>();

            records.addItem(new EndPathRecord2());

            EmailAddressCollection countRecord = new EmailAddressCollection();
            countRecord.setCount(8);
            records.addItem(countRecord);

            RegionRecord2 regionRecord = new RegionRecord2();
            regionRecord.copyRegionTo(new Size2(1, 1));
            records.addItem(regionRecord);

            FileAsMapping mappingRecord = new FileAsMapping();
            mappingRecord.setSize(new Size2(1, 1));
            records.addItem(mappingRecord);

            EmptyPropertyRecord propertyRecord = new EmptyPropertyRecord();
            propertyRecord.setTransform(new Matrix());
            records.addItem(propertyRecord);

            TextRecord textRecord = new TextRecord();
            textRecord.setBrush(null);
            textRecord.setY(5);
            records.addItem(textRecord);

            SetBkModeRecord firstModeRecord = new SetBkModeRecord();
            // 0x80000007 is negative as an int, so remapObjectIndices leaves this mode unchanged.
            firstModeRecord.setMode(0x80000007);
            records.addItem(firstModeRecord);

            EmfBkColorRecord bkColorRecord = new EmfBkColorRecord();
            bkColorRecord.setColor(backColor[0].getArgb());
            records.addItem(bkColorRecord);

            EmfSetBkColorRecord setBkColorRecord = new EmfSetBkColorRecord();
            setBkColorRecord.setMode(1);
            records.addItem(setBkColorRecord);

            BrushRecord brushRecord = new BrushRecord();
            brushRecord.setIndex(0);
            brushRecord.setBrush(new EmfFontObject());
            brushRecord.getBrush().setColor(textColor[0].getArgb());
            brushRecord.getBrush().setStyle(0);
            brushRecord.getBrush().setOrigin(new Point2(0, 0));
            records.addItem(brushRecord);

            SetBkModeRecord brushModeRecord = new SetBkModeRecord();
            // Mode 0 names the brush index above and is renumbered along with it; the modes 1 and
            // 2 below pair the same way with the handle and the font.
            brushModeRecord.setMode(0);
            records.addItem(brushModeRecord);

            ObjectHandleRecord handleRecord = new ObjectHandleRecord();
            handleRecord.setHandle(1);
            handleRecord.setObject(new EmfBrushObject());
            handleRecord.getObject().setColor(backColor[0].getArgb());
            handleRecord.getObject().setHatch(0);
            records.addItem(handleRecord);

            SetBkModeRecord handleModeRecord = new SetBkModeRecord();
            handleModeRecord.setMode(1);
            records.addItem(handleModeRecord);

            EmfPathObject fontObject = new EmfPathObject();
            fontObject.setFontName(font[0].getFamilyName());
            // The font height is the laid-out bounds height converted by ToIntHelper.
            fontObject.setHeight(TypeHelper.ToIntHelper(bounds.getHeight()));

            FontCreateRecord fontRecord = new FontCreateRecord();
            fontRecord.setIndex(2);
            fontRecord.setPen(fontObject);

            records.addItem(fontRecord);

            SetBkModeRecord fontModeRecord = new SetBkModeRecord();
            fontModeRecord.setMode(2);
            records.addItem(fontModeRecord);

            EmfTextColorRecord textColorRecord = new EmfTextColorRecord();
            textColorRecord.setColor(textColor[0].getArgb());
            records.addItem(textColorRecord);

            EmfSetTextAlignRecord textAlignRecord = new EmfSetTextAlignRecord();
            textAlignRecord.setAlignment(0x0001 | 0x0004 | 0x0008);
            records.add(textAlignRecord);

            // The measurements below use a font built from the same font object that the font
            // record carries.
            FontMetrics2 measureFont = FontFactory.createFont(fontObject);

            TransformRecord transformRecord = new TransformRecord();
            // Width and height add the font descent and round by adding 0.5 before truncating,
            // e.g. textWidth 100 with descent 3.6 gives (int) 104.1 = 104.
            transformRecord.copyBoundsTo(new Rectangle2(rect.getX(),
                    rect.getY(),
                    (int) (textWidth[0] + measureFont.getDescent() + 0.5f),
                    (int) (outTextHeight[0] + measureFont.getDescent() + 0.5f)));
            records.add(transformRecord);

            EmfSetMiterRecord miterRecord = new EmfSetMiterRecord();
            miterRecord.setLimit(24);
            records.add(miterRecord);

            // Adds one ArcRecord per laid-out line, placed at the header's origin plus that line's
            // layout point and sized by measuring the line with measureFont.
            for (int index = 0; index < staticIsRightToLeft.length; index++) {
                Bounds textSize = measureFont.measureString(staticIsRightToLeft[index]);

                Rectangle2 textBounds = new Rectangle2(
                        TypeHelper.ToIntHelper(rect.getX() + points[0][index].getX()),
                        TypeHelper.ToIntHelper(rect.getY() + points[0][index].getY()),
                        TypeHelper.ToIntHelper(textSize.getWidth()),
                        TypeHelper.ToIntHelper(textSize.getHeight()));

                ArcRecord arcRecord = new ArcRecord();
                arcRecord.writeTo(textBounds);
                EmfObject textObject = new EmfObject();
                arcRecord.setBrush(textObject);
                textObject.setText(staticIsRightToLeft[index]);
                textObject.setLength(staticIsRightToLeft[index].length());
                textObject.setLocation(new Point2(
                        TypeHelper.ToIntHelper(rect.getX() + points[0][index].getX()),
                        TypeHelper.ToIntHelper(rect.getY() + points[0][index].getY()))
                );
                arcRecord.setX(2);
                arcRecord.setLeft(1.0f);
                arcRecord.setTop(1.0f);
                records.addItem(arcRecord);
            }

            records.add(new SelectPaletteRecord());

            return (EmfRecord[]) records.toArray(new EmfRecord[0]);
        }
        // Not clipped: there are no records to add.
        return null;
    }

    /**
     * Gives each SizedEmfRecord of type 38, 39 or 82 with a non-negative index the next id from
     * free[0] and stores old-to-new in a map. Each later SetBkModeRecord with a non-negative mode
     * is rewritten through that map, so the record that creates an index must come before the mode
     * that uses it. free is a one-element in/out counter.
     */
    private static void remapObjectIndices(EmfRecord[] records, int[] free)
    {
        ImageHeaderChunk map = new ImageHeaderChunk();
        for (EmfRecord rec : records) {
            if (TypeHelper.IsInstance(rec, SizedEmfRecord.class)) {
                switch (rec.getType()) {
                    case 38: {
                        BrushRecord brushRecord = TypeHelper.CastTo(rec, BrushRecord.class);
                        int index = brushRecord.getIndex();
                        if (index >= 0) {
                            // Example: with free[0] = 5, brush index 0 becomes 5, handle 1 becomes
                            // 6 and font 2 becomes 7; the following modes 0, 1 and 2 become 5, 6
                            // and 7, and free[0] ends at 8.
                            map.put(index, free[0]);
                            brushRecord.setIndex(free[0]);
                            free[0]++;
                        }
                        break;
                    }
                    case 39: {
                        ObjectHandleRecord handleRecord = TypeHelper.CastTo(rec, ObjectHandleRecord.class);
                        int handle = handleRecord.getHandle();
                        if (handle >= 0) {
                            map.put(handle, free[0]);
                            handleRecord.setHandle(free[0]);
                            free[0]++;
                        }
                        break;
                    }
                    case 82: {
                        FontCreateRecord fontRecord = TypeHelper.CastTo(rec, FontCreateRecord.class);
                        int index = fontRecord.getIndex();
                        if (index >= 0) {
                            map.put(index, free[0]);
                            fontRecord.setIndex(free[0]);
                            free[0]++;
                        }
                        break;
                    }
                }
            } else if (TypeHelper.IsInstance(rec, SetBkModeRecord.class)) {
                SetBkModeRecord mn = TypeHelper.CastTo(rec, SetBkModeRecord.class);
                int mode = mn.getMode();
                if (mode >= 0) {
                    mn.setMode(map.get(mode));
                }
            }
        }
    }

    /**
     * Resets the writer's record count and replaces a zero header flags value with 1; updateHeader
     * later writes flags plus the generated object count.
     */
    private void normalizeHeader(ImageRecord record)
    {
        this.writerState.count = 0;
        if (record.getObject().getFlags() == 0) {
            record.getObject().setFlags((short) 1);
        }
    }

    /**
     * Unless force is set, appends a 20-byte PolyPointsRecord and counts it. It then writes, at
     * offset 48, the current position as an unsigned 32-bit value, then the record count, then the
     * header flags plus maxId, and returns to the end. Callers set force when nothing was written
     * or when the copied records already end in a PolyPointsRecord, so no second one is added.
     */
    private void updateHeader(EmfImage image, boolean force, int count, int maxId)
    {
        if (!force)
        {
            PolyPointsRecord endRecord = new PolyPointsRecord();
            endRecord.setSize(20);
            writeContent(this.output, endRecord);

            Group group = new Group();
            group.write(endRecord, this.output, null);
            count++;
        }

        // This is the position just after the last record, and it is written into the header
        // below.
        long offset = this.context.getPosition();

        this.context.seek(48L, 0);
        // Masking to 32 bits writes the value as unsigned; a negative int count would be
        // sign-extended first and then cut back to its low 32 bits.
        this.output.writeUInt32(offset & 0xffffffffL);
        this.output.writeUInt32(count & 0xffffffffL);
        this.output.writeInt32(image.getRecord().getObject().getFlags() + maxId);

        // Returns to the end of the output so that later writes append.
        this.context.setPosition(offset);
    }

    /**
     * Copies the in-memory records, writes the generated block if there is one, then the held-back
     * object list, and finally updates the header. It holds back the closing PolyPointsRecord and
     * a trailing EMF+ object list only when there is a block to insert.
     */
    private void writeCached(EmfImage image)
    {
        int count = 0;
        int maxObjectId = 0;

        // Normalize header
        this.normalizeHeader(image.getRecord());

        EmfRecord[] headRecords = buildHeaderRecords(image);
        EmfRecordList records = image.getRecords();

        int itemCount = records.size();

        // The terminator is dropped only when a block will be inserted; updateHeader then writes a
        // new one because finishing is reset to false below.
        boolean finishing = TypeHelper.IsInstance(records.get(itemCount - 1), PolyPointsRecord.class);

        if ((headRecords != null) && finishing) {
            itemCount--;
        }
        ObjectListRecord trailing = null;
        // This checks the record just before any dropped terminator.
        Object last = records.get(itemCount - 1);
        if (headRecords != null && TypeHelper.IsInstance(last, ObjectListRecord.class)) {
            ObjectListRecord objectList = (ObjectListRecord) last;
            EmfPlusRecord[] entries = objectList.getEntries();
            if (entries.length > 0 && entries[entries.length - 1] instanceof EmfPlusReservedRecord) {
                itemCount--;
                trailing = objectList;
            }
        }

        for (int i = 0; i < itemCount; i++) {
            EmfRecord obj = (EmfRecord) records.get(i);
            HeaderHandler handler = RecordRegistry.getHandler(obj.getType());
            // count includes only records that writeItem reports as written, while itemCount
            // counts every record attempted.
            if (this.writeItem(handler, obj))
                count++;
        }

        if (headRecords != null) {
            int maxBkModeId = -1;
            // Scans every record, including held-back ones, for the highest positive mode; the
            // first generated id is one above it, e.g. a highest mode of 4 gives 5, or 0 when no
            // mode is positive.
            for (Object abstractRecord : records) {
                if (TypeHelper.IsInstance(abstractRecord, SetBkModeRecord.class)) {
                    int mode = TypeHelper.CastTo(abstractRecord, SetBkModeRecord.class).getMode();
                    if (mode > 0) {
                        maxBkModeId = Math.max(maxBkModeId, mode);
                    }
                }
            }
            maxBkModeId++;
            int[] freeId = new int[]{maxBkModeId};
            remapObjectIndices(headRecords, freeId);
            // The number of ids the block used; updateHeader adds it to the header flags.
            maxObjectId = freeId[0] - maxBkModeId;
            for (EmfRecord obj : headRecords) {
                HeaderHandler handler = RecordRegistry.getHandler(obj.getType());
                if (this.writeItem(handler, obj))
                    count++;
            }
            itemCount += headRecords.length;
            // Makes updateHeader append a terminator after the block.
            finishing = false;
        }

        if (trailing != null) {
            HeaderHandler handler = RecordRegistry.getHandler(trailing.getType());
            if (this.writeItem(handler, trailing))
                count++;
        }

        // force is true when nothing was attempted or written, or when the copied records already
        // end in a PolyPointsRecord.
        this.updateHeader(image, (itemCount == 0 || count == 0 || finishing), count, maxObjectId);
    }

    /**
     * Produces the same output as writeCached but reads records one at a time from the image's
     * source stream. The lock on the container's sync root covers every seek and read on that
     * shared stream.
     */
    private void writeParsed(EmfImage image)
    {
        synchronized (image.getStreamContainer().getSyncRoot()) {

            int count = 0;
            int maxObjectId = 0;

            // Normalize header
            this.normalizeHeader(image.getRecord());

            // Write header
            image.getStreamContainer().seek(image.getRecord().getSize(), 0);
            // The source has just been positioned at the header record's size, so the reader
            // created below starts at the first record after the header.
            this.writeItem(RecordRegistry.getHandler(image.getRecord().getType()), image.getRecord());
            count++;

            // Rewrite the records that follow the header in the source stream
            EmfRecord[] headRecords = EmfRecordCache.buildHeaderRecords(image);
            EmfRecordReader recordReader = new EmfRecordReader(image.getStreamContainer());
            recordReader.beginParsing(image.getRecord());

            int maxBkModeId = -1;
            ObjectListRecord trailing = null;
            boolean finishing = false;
            // isFinished turns true after recordCount records, at stream end, or at once if
            // beginParsing found no valid header; null records, which their handler declined, are
            // skipped.
            for (EmfRecord record; recordReader.isFinished() == false; ) {
                if ((record = recordReader.nextRecord()) != null) {
                    if (record instanceof PolyPointsRecord) {
                        // With a block to insert, reading stops at the terminator so it is not
                        // copied, and updateHeader writes a new one later.
                        if (headRecords != null) {
                            break;
                        } else {
                            finishing = true;
                        }
                    }
                    if (headRecords != null && record instanceof ObjectListRecord) {
                        ObjectListRecord objectList = (ObjectListRecord) record;
                        EmfPlusRecord[] entries = objectList.getEntries();
                        if (entries.length > 0 && entries[entries.length - 1] instanceof EmfPlusReservedRecord) {
                            // Held back so it is written after the block; records after it are not
                            // read.
                            trailing = objectList;
                            break;
                        }
                    }
                    HeaderHandler handler = RecordRegistry.getHandler(record.getType());
                    if (this.writeItem(handler, record)) {
                        count++;
                        // Unlike writeCached, only records that were actually written feed the
                        // highest mode.
                        if (record instanceof SetBkModeRecord) {
                            int mode = ((SetBkModeRecord) record).getMode();
                            if (mode > 0) {
                                maxBkModeId = Math.max(maxBkModeId, mode);
                            }
                        }
                    }
                }
            }
            // Clears the reader's run state; without this, calling beginParsing again would throw.
            recordReader.reset();

            // This count includes the header written above.
            int itemCount = count;
            if (headRecords != null) {
                maxBkModeId++;
                int[] freeId = new int[]{maxBkModeId};
                remapObjectIndices(headRecords, freeId);
                maxObjectId = freeId[0] - maxBkModeId;
                for (EmfRecord rec : headRecords) {
                    HeaderHandler handler = RecordRegistry.getHandler(rec.getType());
                    if (this.writeItem(handler, rec))
                        count++;
                }

                itemCount += headRecords.length;
                finishing = false;
            }

            if (trailing != null) {
                HeaderHandler handler = RecordRegistry.getHandler(trailing.getType());
                if (this.writeItem(handler, trailing))
                    count++;
            }

            this.updateHeader(image, (itemCount == 0 || count == 0 || finishing), count, maxObjectId);
        }
    }
}
