/*
 * Rewrites a record-based page image to the output stream, adds a block of text records on top of
 * the existing content, then patches totals back into the header. write picks a path: writeCached
 * walks the image's in-memory item list, while writeUncached re-reads records from the image's own
 * stream under its lock. Both paths copy the original records through writeObject and hold back a
 * final operand record ending in a CloseOperand, so the added text goes before it. They renumber
 * the text objects past the highest index already used and finish with writeTrailer. prepareStream
 * resets the shared EncodeContext status before each pass, and writeObject reads it after every
 * record.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.writing;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing2.Rectangle;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Size;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.records.RecordHeaderWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.fonts.FontInfoProvider;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.textstyle.ColorValue;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.textstyle.FontInfo;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.geometry.PointF;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.geometry.SizeF;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.recordwriters.RecordWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.recordwriters.RecordWriterFactory;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.indexing.IndexMap;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layout.TextLayout;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.CloseOperand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.structs.DefaultPaint;
import com.belvovio.parser.internal.pdf.annotations.internal.structs.StrokeStyle;
import com.belvovio.parser.internal.pdf.annotations.internal.structs.TextOperand;
import com.belvovio.parser.internal.pdf.annotations.internal.structs.TextPayload;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.BaseRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.BrushRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.ClipRectRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.ColorRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.EmfHeaderImage;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.EndOfFileRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.FontRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.FontSizeRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.FooterRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.IndexRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.IndexedRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.ModeRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.ObjectRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.OperandRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.PenRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.SaveStateRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.TextColorRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.TextMatrixRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.TextRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.TransformRecord;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.FileAsMapping;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.BulletData;
import com.belvovio.parser.internal.pdf.annotations.internal.emfrecords.MeteredLicense;
import com.belvovio.parser.internal.emf.image.EmfImage;
import com.belvovio.parser.internal.emf.image.EmfItemList;

public class PageContentWriter extends AbstractRecordWriter<BaseRecord> {
    public PageContentWriter(OffsetStream stream) {
        super(stream);
    }

    /**
     * Either path needs the base stream to be seekable, because writeTrailer jumps back to offset
     * 48 and then returns to the end.
     */
    public void write(EmfImage image) {
        if (image.isCached())
            writeCached(image);
        else
            writeUncached(image);
    }

    /**
     * Emits the 8 bytes that getDataSize accounts for: the record type, then the size already
     * stored by setRecordSize, both as 32-bit ints.
     */
    @Override
    protected void writeHeader(DataWriter writer, BaseRecord record) {
        writer.writeInt32(record.getType());
        writer.writeInt32(record.getSize());
    }

    /**
     * Adds the 8 header bytes to the padded body length, so a body padded to 16 gives a size of
     * 24; the check in writeObject relies on this matching getDataSize.
     */
    @Override
    protected void setRecordSize(BaseRecord record, int size) {
        record.setSize(size + 8);
    }

    @Override
    public int getDataSize() {
        /* Two DWORDS: type and size */
        return 8;
    }

    /**
     * Returns null when TextLayout reports nothing to draw, and layout results come back through
     * one-element holder arrays. The list runs in a fixed order: a state save, setup records, each
     * indexed definition followed by the IndexRecord that selects it, colour and clip settings,
     * one TextRecord per line, then a FooterRecord. renumberObjects depends on every definition
     * preceding the IndexRecord that refers to it.
     */
    private static BaseRecord[] createTextObjects(EmfImage image) {
        int[] left = {0}, top = {0};
        SizeF offset = new SizeF();
        Rectangle bounds = image.getSource().getHeader().getBounds();
        String[][] text_holder = {null};
        FontInfo[] fontInfoHolder = {null};
        SizeF[] sizeHolder = {offset};
        PointF[][] offsetsHolder = {null};
        ColorValue[] textColorValueHolder = {null};
        ColorValue[] fillColorValueHolder = {null};
        // TextLayout fills the holders with the lines, font, size, per-line offsets, text and fill
        // colours, and the left and top values used for the clip size; only its boolean result
        // decides whether anything is built.
        final boolean hasText = TextLayout.layout(new SizeF(bounds.getWidth(), bounds.getHeight()), image,
                new ColorValue(image.getPalette().getBackgroundColor()), text_holder, left, top,
                fontInfoHolder, sizeHolder, offsetsHolder, textColorValueHolder, fillColorValueHolder);
        String[] text = text_holder[0];
        FontInfo textFontInfo = fontInfoHolder[0];
        // Copying into offset, rather than keeping the original object, picks up a SizeF that
        // layout may have put in the holder; its height later becomes the font operand's value.
        offset.copyFrom(sizeHolder[0]);
        PointF[] offsets = offsetsHolder[0];
        ColorValue textColorValue = textColorValueHolder[0];
        ColorValue fillColorValue = fillColorValueHolder[0];
        if (!hasText) {
            return null;
        }

        EntryList objects = new EntryList();

        objects.addItem(new SaveStateRecord());

        BulletData bulletData = new BulletData();
        bulletData.setValue(8);
        objects.addItem(bulletData);

        MeteredLicense license = new MeteredLicense();
        license.setSize(new Size(1, 1));
        objects.addItem(license);

        BrushRecord brushRecord = new BrushRecord();
        brushRecord.setSize(new Size(1, 1));
        objects.addItem(brushRecord);

        TransformRecord transformRecord = new TransformRecord();
        transformRecord.setMatrix(new Matrix());
        objects.addItem(transformRecord);

        PenRecord penRecord = new PenRecord();
        penRecord.setObject(null);
        penRecord.setCount(5);
        objects.addItem(penRecord);

        IndexRecord brushIndex = new IndexRecord();
        brushIndex.setValue(0x80000007);
        objects.addItem(brushIndex);

        ColorRecord colorRecord = new ColorRecord();
        colorRecord.setValue(fillColorValue.getColorIndex());
        objects.addItem(colorRecord);

        ModeRecord modeRecord = new ModeRecord();
        modeRecord.setValue(1);
        objects.addItem(modeRecord);

        // The object numbers 0, 1 and 2 on the defining records and on their IndexRecords are
        // local to this list; renumberObjects shifts both sides past the indices the image already
        // uses.
        TextMatrixRecord transformTextRecord = new TextMatrixRecord();
        transformTextRecord.setValue(0);
        transformTextRecord.setObject(new DefaultPaint());
        transformTextRecord.getTextData().setCount(textColorValue.getColorIndex());
        transformTextRecord.getTextData().setValue(0);
        transformTextRecord.getTextData().setPosition(new Vertex(0, 0));
        objects.addItem(transformTextRecord);

        IndexRecord penIndex = new IndexRecord();
        penIndex.setValue(0);
        objects.addItem(penIndex);

        FontRecord fontRecord = new FontRecord();
        fontRecord.setValue(1);
        fontRecord.setStyle(new StrokeStyle());
        fontRecord.getStyleData().setCount(fillColorValue.getColorIndex());
        fontRecord.getStyleData().setValue(0);
        objects.addItem(fontRecord);

        IndexRecord fontIndex = new IndexRecord();
        fontIndex.setValue(1);
        objects.addItem(fontIndex);

        TextOperand textOperand = new TextOperand();
        textOperand.setText(textFontInfo.getName());
        textOperand.setValue(ImageHelper.toInt(offset.getHeight()));
        ObjectRecord fontObjectRecord = new ObjectRecord();
        fontObjectRecord.setValue(2);
        fontObjectRecord.setObject(textOperand);
        objects.addItem(fontObjectRecord);

        IndexRecord fontObjectIndex = new IndexRecord();
        fontObjectIndex.setValue(2);
        objects.addItem(fontObjectIndex);

        TextColorRecord textColorRecord = new TextColorRecord();
        textColorRecord.setValue(textColorValue.getColorIndex());
        objects.addItem(textColorRecord);

        FileAsMapping textCommentRecord = new FileAsMapping();
        textCommentRecord.setValue(13);
        objects.add(textCommentRecord);

        // Metrics are looked up from textOperand, which carries the font name and size value, and
        // are used for both the clip and each line's measurement.
        FontInfo fontInfo = FontInfoProvider.getFontInfo(textOperand);

        // Keeps the bounds' origin; width and height are left and top each plus the ascent, and
        // the +.5f before truncation rounds them, so left 100 with ascent 11.6 gives 112.
        ClipRectRecord clipRectRecord = new ClipRectRecord();
        clipRectRecord
                .setRectangle(new Rectangle(bounds.getX(), bounds.getY(), (int) (left[0] + fontInfo.getAscent() + .5f),
                        (int) (top[0] + fontInfo.getAscent() + .5f)));
        objects.add(clipRectRecord);

        FontSizeRecord fontSizeRecord = new FontSizeRecord();
        fontSizeRecord.setValue(24);
        objects.add(fontSizeRecord);

        // Each line's rectangle and start point are the bounds' origin shifted by that line's
        // offset, sized by its measured text; offsets needs at least as many entries as text.
        for (int i = 0; i < text.length; i++) {
            SizeF size = fontInfo.measure(text[i]);
            Rectangle rectangle = new Rectangle(ImageHelper.toInt(bounds.getX() + offsets[i].getX()),
                    ImageHelper.toInt(bounds.getY() + offsets[i].getY()), ImageHelper.toInt(size.getWidth()),
                    ImageHelper.toInt(size.getHeight()));

            TextRecord textRecord = new TextRecord();
            textRecord.setRectangle(rectangle);
            TextPayload payload = new TextPayload();
            textRecord.setText(payload);
            payload.setText(text[i]);
            payload.setValue(text[i].length());
            payload.setPosition(new Vertex(ImageHelper.toInt(bounds.getX() + offsets[i].getX()),
                    ImageHelper.toInt(bounds.getY() + offsets[i].getY())));
            textRecord.setValue(0x02);
            textRecord.setScaleX(1f);
            textRecord.setScaleY(1f);
            objects.addItem(textRecord);
        }

        objects.add(new FooterRecord());

        return (BaseRecord[]) objects.toArray(new BaseRecord[0]);
    }

    /**
     * Walks the records in order. Each defining record of type 38, 39 or 82 with a non-negative
     * number takes the next value from newIndex[0], and the old-to-new pair is stored in indices.
     * Each later IndexRecord with a non-negative index is rewritten through that map. newIndex is
     * a one-element array so the caller sees where numbering stopped. Example: starting at 5,
     * definitions 0, 1 and 2 become 5, 6 and 7, and newIndex[0] ends at 8.
     */
    private static void renumberObjects(BaseRecord[] objects, int[] newIndex) {
        IndexMap indices = new IndexMap();
        for (BaseRecord record : objects) {
            if (ImageHelper.isOfType(record, IndexedRecord.class)) {
                switch (record.getType()) {
                    case 38:
                        TextMatrixRecord transformTextRecord = ImageHelper.castTo(record, TextMatrixRecord.class);
                        int transNumber = transformTextRecord.getIndex();
                        if (transNumber >= 0) {
                            indices.put(transNumber, newIndex[0]);
                            transformTextRecord.setValue(newIndex[0]++);
                        }
                        break;
                    case 39:
                        FontRecord fontRecord = ImageHelper.castTo(record, FontRecord.class);
                        int fontNumber = fontRecord.getIndex();
                        if (fontNumber >= 0) {
                            indices.put(fontNumber, newIndex[0]);
                            fontRecord.setValue(newIndex[0]++);
                        }
                        break;
                    case 82:
                        ObjectRecord objectRecord = ImageHelper.castTo(record, ObjectRecord.class);
                        int objectNumber = objectRecord.getIndex();
                        if (objectNumber >= 0) {
                            indices.put(objectNumber, newIndex[0]);
                            objectRecord.setValue(newIndex[0]++);
                        }
                        break;
                }
            } else if (ImageHelper.isOfType(record, IndexRecord.class)) {
                IndexRecord indexRecord = ImageHelper.castTo(record, IndexRecord.class);
                int index = indexRecord.getIndex();
                if (index >= 0) {
                    // The map only holds definitions already visited, so an IndexRecord placed
                    // before its definition would not find it.
                    indexRecord.setValue(indices.get(index));
                }
            }
        }
    }

    /**
     * Clears any status left by an earlier pass and raises a header version of 0 to 1;
     * writeTrailer later writes this version plus the renumbered object count.
     */
    private void prepareStream(EmfHeaderImage emfHeaderImage) {
        context.status = 0;
        if (emfHeaderImage.getHeader().getVersion() == 0) {
            emfHeaderImage.getHeader().setVersion((short) 1);
        }
    }

    /**
     * Appends a fixed 20-byte end-of-file record unless isEmpty, written directly rather than
     * through writeObject. It then overwrites three 32-bit fields at offset 48: the stream
     * position, the record count, and the header version plus newObjectIndexStart. The position is
     * restored afterwards so later writes continue at the end.
     */
    private void writeTrailer(EmfImage image, boolean isEmpty, int recordCount, int newObjectIndexStart) {
        if (!isEmpty) {
            EndOfFileRecord endOfFileRecord = new EndOfFileRecord();
            endOfFileRecord.setSize(20);
            writeHeader(writer, endOfFileRecord);
            new RecordHeaderWriter().write(endOfFileRecord, writer, null);
            recordCount += 1;
        }

        /* Update the totals stored in the header */
        long position = stream.getPosition();
        stream.seek(48L, 0);
        writer.writeUInt32(position & 0xffffffffL);
        writer.writeUInt32(recordCount & 0xffffffffL);
        writer.writeInt32(image.getSource().getHeader().getVersion() + newObjectIndexStart);
        stream.setPosition(position);
    }

    /**
     * Copies the items while stopping short of two records: a trailing EndOfFileRecord when text
     * is added, and a last operand record ending in CloseOperand. It then writes the text objects
     * and the held operand, so the text lands before the figure closes and before the end-of-file
     * record writeTrailer adds.
     */
    private void writeCached(EmfImage image) {
        int recordCount = 0;

        prepareStream(image.getSource());

        BaseRecord[] textObjects = createTextObjects(image);

        EmfItemList items = image.getItems();
        int pageEndIndex = items.size();
        // The last item is read without a size check, so items must not be empty. With text to
        // add, an existing end-of-file record is cut so a single one follows the overlay.
        boolean dontAddClosingFooter = ImageHelper.isOfType(items.get(items.size() - 1), EndOfFileRecord.class);
        if (textObjects != null && dontAddClosingFooter) {
            pageEndIndex--;
        }

        OperandRecord closeFigureOperation = null;
        // Without text this is the end-of-file record or whatever ends the list, and no hold-back
        // happens.
        Object lastObject = items.get(pageEndIndex - 1);
        if (textObjects != null && ImageHelper.isOfType(lastObject, OperandRecord.class)) {
            OperandRecord operandRecord = (OperandRecord) lastObject;
            Operand[] operation = operandRecord.getOperands();
            if (operation.length > 0 && operation[operation.length - 1] instanceof CloseOperand) {
                /* Delaying write of closing record */
                pageEndIndex--;
                closeFigureOperation = operandRecord;
            }
        }

        // A record for which writeObject returns false is not counted, but the loop goes on.
        for (int i = 0; i < pageEndIndex; i++) {
            BaseRecord record = (BaseRecord) items.get(i);
            RecordWriter writer = RecordWriterFactory.forType(record.getType());
            if (writeObject(writer, record)) {
                recordCount += 1;
            }
        }

        /* Write all text related objects */
        int newIndex = 0;
        if (textObjects != null) {
            /* Find maximum object index value */
            int maxObjectIndex = -1;
            for (Object object : items) {
                if (ImageHelper.isOfType(object, IndexRecord.class)) {
                    int index = ImageHelper.castTo(object, IndexRecord.class).getIndex();
                    if (index > 0) {
                        maxObjectIndex = Math.max(maxObjectIndex, index);
                    }
                }
            }

            int[] newIndices = {maxObjectIndex + 1};
            renumberObjects(textObjects, newIndices);

            // Counts the renumbered definitions: from a maximum of 4 numbering starts at 5, three
            // definitions end it at 8, and 8 - 4 - 1 gives 3.
            newIndex = newIndices[0] - maxObjectIndex - 1;
            for (BaseRecord record : textObjects) {
                RecordWriter writer = RecordWriterFactory.forType(record.getType());
                if (writeObject(writer, record)) {
                    recordCount += 1;
                }
            }

            // Counting the text records keeps pageEndIndex above zero. Clearing the flag makes
            // writeTrailer add back the end-of-file record cut earlier.
            pageEndIndex += textObjects.length;
            dontAddClosingFooter = false;
        }

        /* Write the closing operation */
        if (closeFigureOperation != null) {
            RecordWriter writer = RecordWriterFactory.forType(closeFigureOperation.getType());
            if (writeObject(writer, closeFigureOperation)) {
                recordCount += 1;
            }
        }

        // Without text, a source that already ended in an end-of-file record had it copied above,
        // so no second one is appended.
        writeTrailer(image, pageEndIndex == 0 || recordCount == 0 || dontAddClosingFooter, recordCount, newIndex);
    }

    /**
     * Holds the stream's sync root for the whole pass, since the pass seeks and reads that stream.
     * The source header is written first and counted as one record. The rest are read one at a
     * time and copied. The source's own end-of-file record is copied only when no text is added.
     */
    private void writeUncached(EmfImage image) {
        synchronized (image.getStream().getSyncRoot()) {
            prepareStream(image.getSource());

            // Skip past the header record
            image.getStream().seek(image.getSource().getSize(), 0);
            // Write the header object
            RecordWriter writer = RecordWriterFactory.forType(image.getSource().getType());
            writeObject(writer, image.getSource());

            BaseRecord[] textObjects = createTextObjects(image);

            // Write all the other objects
            boolean last = false;
            CcittReader reader = new CcittReader(image.getStream());
            reader.write(image.getSource());
            int recordCount = 1;

            int maxIndex = -1;
            OperandRecord closeFigureOperation = null;
            while (!reader.isEnd()) {
                BaseRecord record;
                if ((record = reader.readNext()) != null) {
                    // With text, reading stops at the end-of-file record without copying it, so
                    // the overlay and the trailer's own end-of-file record follow. Without text it
                    // is copied, and last stops writeTrailer from adding another.
                    if (record instanceof EndOfFileRecord) {
                        if (textObjects != null) {
                            break;
                        } else {
                            last = true;
                        }
                    }

                    // Writing the held operand before the new record keeps source order. If the
                    // new record also ends in CloseOperand, it becomes the next held one.
                    if (closeFigureOperation != null) {
                        writer = RecordWriterFactory.forType(closeFigureOperation.getType());
                        if (writeObject(writer, closeFigureOperation)) {
                            recordCount += 1;
                        }
                        closeFigureOperation = null;
                    }

                    // A record ending in CloseOperand is held back; if it is the last before the
                    // end, it is written after the overlay.
                    if (textObjects != null && record instanceof OperandRecord) {
                        OperandRecord operandRecord = (OperandRecord) record;
                        Operand[] operation = operandRecord.getOperands();
                        if (operation.length > 0 && operation[operation.length - 1] instanceof CloseOperand) {
                            closeFigureOperation = operandRecord;
                            continue;
                        }
                    }

                    writer = RecordWriterFactory.forType(record.getType());
                    if (writeObject(writer, record)) {
                        recordCount += 1;
                        // Only IndexRecords that were actually written feed maxIndex, which sets
                        // where text object numbering starts.
                        if (record instanceof IndexRecord) {
                            int index = ((IndexRecord) record).getIndex();
                            if (index > 0) {
                                maxIndex = Math.max(maxIndex, index);
                            }
                        }
                    }
                }
            }

            reader.close();

            int newIndex = 0;
            // recordCount is at least 1 because of the header, so the isEmpty argument below
            // depends only on last.
            int pageEndIndex = recordCount;
            if (textObjects != null) {
                int[] newIndices = {maxIndex + 1};
                renumberObjects(textObjects, newIndices);

                // Same count of renumbered definitions as in writeCached.
                newIndex = newIndices[0] - maxIndex - 1;
                for (BaseRecord record : textObjects) {
                    writer = RecordWriterFactory.forType(record.getType());
                    if (writeObject(writer, record)) {
                        recordCount += 1;
                    }
                }

                pageEndIndex += textObjects.length;
                last = false;
            }

            if (closeFigureOperation != null) {
                writer = RecordWriterFactory.forType(closeFigureOperation.getType());
                if (writeObject(writer, closeFigureOperation)) {
                    recordCount += 1;
                }
            }

            writeTrailer(image, pageEndIndex == 0 || recordCount == 0 || last, recordCount, newIndex);
        }
    }
}
