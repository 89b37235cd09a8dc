/*
 * Parses, checks and writes the header record of an EMF stream: an 8-byte type and size prefix, 80
 * bytes of fixed fields, then optional extension fields and a description. readRecord decodes
 * every field into an EmfContext. It picks ImageRecord, ImageDataRecord2 or ImageFrameRecord by
 * how many bytes come before the description, and leaves the stream at the record's end. tryRead
 * walks the same layout by seeking and checks only signature and version. write emits the fields
 * in the order readRecord consumes them.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;
import com.belvovio.parser.internal.core.common.imaging.fileformats.emf.emf.objects.ImageHeaderChunk;
import com.belvovio.parser.internal.core.common.imaging.fileformats.emf.emf.objects.PixelSizeChunk;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ImageDataRecord2;
import com.belvovio.parser.internal.emf.records.ImageFrameRecord;
import com.belvovio.parser.internal.emf.records.ImageRecord;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class EmfBitmapRecordReader extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objectTable) {
        ImageRecord r = readRecord(record[0], reader);
        if (r != null) {
            record[0] = r;
            return true;
        }
        return false;
    }

    /**
     * Expects the reader to sit just after the record's 8-byte prefix, hence the 88-byte minimum:
     * 8 for the prefix plus 80 for the fixed fields read below. Any RuntimeException is logged and
     * becomes a null result, so callers must treat null as an unreadable record.
     */
    public static ImageRecord readRecord(EmfRecord record, BinaryReader reader) {
        try {
            if (record.getSize() < 88)
                return null;

            // Without an in-record description, the record size itself decides which optional
            // fields follow the fixed part.
            int offset = record.getSize();
            // Start of the record, the base for both the description seek and the final skip.
            long endPosition = reader.getBaseStream().getPosition() - 8;
            ImageRecord imageRecord = new ImageRecord(record);

            Rectangle2 bounds = new Rectangle2();
            bounds.setLeft(reader.readInt32());
            bounds.setTop(reader.readInt32());
            bounds.setRight(reader.readInt32());
            bounds.setBottom(reader.readInt32());

            Rectangle2 frame = new Rectangle2();
            frame.setLeft(reader.readInt32());
            frame.setTop(reader.readInt32());
            frame.setRight(reader.readInt32());
            frame.setBottom(reader.readInt32());

            EmfContext context = new EmfContext();
            context.setBounds(bounds);
            context.setFrame(frame);
            context.setSignature(reader.readInt32());
            context.setVersion(reader.readInt32());
            context.setBytes(reader.readInt32());
            context.setRecords(reader.readInt32());
            context.setHandles(reader.readInt16());
            context.setReserved(reader.readInt16());
            context.setNDescription(reader.readInt32());
            context.setOffDescription(reader.readInt32());
            context.setNPalEntries(reader.readInt32());
            context.setDevice(new Size2(reader.readInt32(), reader.readInt32()));
            context.setMillimeters(new Size2(reader.readInt32(), reader.readInt32()));

            // The description counts two-byte units, so it fits when offDescription + 2 *
            // nDescription stays within the record; the long cast keeps the sum from overflowing
            // int. Example: offDescription 108 and nDescription 20 end at 148, which fits a
            // 200-byte record but not a 120-byte one.
            boolean descriptionInRecord = context.getOffDescription() >= 88 && context.getNDescription() >= 0
                    && context.getOffDescription() + (long) context.getNDescription() * 2 <= record.getSize();
            if (descriptionInRecord)
                offset = context.getOffDescription();

            // An offset of at least 100 leaves room for 12 bytes of units and resolutions after
            // the 88-byte header, and at least 108 adds 8 bytes for width and height; each step
            // rewraps the record so write can tell which fields exist.
            if (offset >= 100) {
                imageRecord = new ImageDataRecord2(imageRecord);
                TypeHelper.castTo(imageRecord, ImageDataRecord2.class).getHeader().setUnits(reader.readInt32());
                TypeHelper.castTo(imageRecord, ImageDataRecord2.class).getHeader().setXResolution(reader.readInt32());
                TypeHelper.castTo(imageRecord, ImageDataRecord2.class).getHeader().setYResolution(reader.readInt32());

                if (offset >= 108) {
                    imageRecord = new ImageFrameRecord((ImageDataRecord2)imageRecord);
                    TypeHelper.castTo(imageRecord, ImageFrameRecord.class).getFrame().setWidth(reader.readInt32());
                    TypeHelper.castTo(imageRecord, ImageFrameRecord.class).getFrame().setHeight(reader.readInt32());
                }

                // The text is found by absolute position from the record start, not by reading on
                // from the extension fields.
                if (context.getNDescription() > 0 && descriptionInRecord) {
                    reader.getBaseStream().seek(endPosition + context.getOffDescription(), 0);

                    byte[] buffer = reader.readBytes(context.getNDescription() * 2);
                    imageRecord.setName(EncodingProvider.getEncoding().convert(buffer));
                }
            }

            // Bytes left between the current position and the record's end. Example: a 200-byte
            // record whose description ends at 148 leaves 52 bytes, skipped by a relative seek so
            // the next record starts aligned; a negative value means parsing ran past the record.
            int offset1 = (int) (endPosition + record.getSize() - reader.getBaseStream().getPosition());
            if (offset1 > 0) {
                reader.getBaseStream().seek(offset1, 1);
            } else if (offset1 < 0) {
                throw new GifException("Readed more bytes than the record size.");
            }

            imageRecord.setObject(context);

            return imageRecord;
        } catch (RuntimeException ex) {
            DebugLog.logText(StringHelper.concatAll(new String[]{TypeHelper.getAdapter(ImageRecord.class).getName(), " Exception: ", ex.getMessage()}));
            return null;
        }
    }

    // Validates the header record and skips its fields, keeping only the description values
    public static ImageRecord tryRead(EmfRecord record, BinaryReader reader) {
        try {
            if (record.getSize() < 88) {
                return null;
            }

            int offset = record.getSize();
            Stream stream = reader.getBaseStream();
            long endPosition = stream.getPosition() - 8;
            ImageRecord imageRecord = new ImageRecord(record);
            EmfContext context = new EmfContext();
            // Skips the 32 bytes of bounds and frame.
            stream.seek(32, 1);

            // " EMF" signature
            context.setSignature(reader.readInt32());
            if (context.getSignature() != 0x464D4520) {
                return null;
            }

            // A wrong signature or version returns null without logging anything.
            if (reader.readInt32() != 0x00010000) {
                return null;
            }

            // Skips bytes, records, handles and reserved (4 + 4 + 2 + 2 bytes).
            stream.seek(12, 1);
            context.setNDescription(reader.readInt32());
            context.setOffDescription(reader.readInt32());
            // Skips nPalEntries and the device and millimeter sizes (4 + 8 + 8 bytes).
            stream.seek(20, 1);

            if (context.getOffDescription() >= 88 && context.getOffDescription() + context.getNDescription() * 2 <= record.getSize())
                offset = context.getOffDescription();

            // Same size thresholds as readRecord, but the extension fields are only skipped, not
            // stored.
            if (offset >= 100) {
                stream.seek(12, 1);

                if (offset >= 108) {
                    stream.seek(8, 1);
                }

                if (context.getNDescription() > 0) {
                    stream.seek(endPosition + context.getOffDescription(), 0);
                    stream.seek(context.getNDescription() * 2L, 1);
                }
            }

            // No trailing skip happens here: the stream stays after the last field consumed, and
            // only an overrun past the record end fails.
            int offset1 = (int) (endPosition + record.getSize() - stream.getPosition());
            if (offset1 < 0) {
                return null;
            }

            imageRecord.setObject(context);

            return imageRecord;
        } catch (RuntimeException ex) {
            DebugLog.logText(StringHelper.concatAll(new String[]{TypeHelper.getAdapter(EmfBitmapRecordReader.class).getName(), ".TryRead throw exception: ", ex.getMessage()}));
            return null;
        }
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode targetMode) {
        ImageRecord imageRecord = TypeHelper.castTo(record, ImageRecord.class);
        EmfContext context = imageRecord.getObject();

        Rectangle2 bounds = context.getBounds();
        writer.writeInt32(bounds.getLeft());
        writer.writeInt32(bounds.getTop());
        writer.writeInt32(bounds.getRight());
        writer.writeInt32(bounds.getBottom());

        Rectangle2 frame = context.getFrame();
        writer.writeInt32(frame.getLeft());
        writer.writeInt32(frame.getTop());
        writer.writeInt32(frame.getRight());
        writer.writeInt32(frame.getBottom());

        writer.writeInt32(context.getSignature());
        writer.writeInt32(context.getVersion());
        writer.writeInt32(context.getBytes());
        writer.writeInt32(context.getRecords());
        writer.writeShort(context.getHandles());
        writer.writeShort(context.getReserved());
        writer.writeInt32(context.getNDescription());
        writer.writeInt32(context.getOffDescription());
        writer.writeInt32(context.getNPalEntries());
        writer.writeInt32(context.getDevice().getWidth());
        writer.writeInt32(context.getDevice().getHeight());
        writer.writeInt32(context.getMillimeters().getWidth());
        writer.writeInt32(context.getMillimeters().getHeight());

        // Extension fields are written only when the cast to each subclass gives a non-null value.
        ImageDataRecord2 dataRecord = TypeHelper.castTo(imageRecord, ImageDataRecord2.class);
        if (dataRecord != null) {
            PixelSizeChunk header = dataRecord.getHeader();
            writer.writeInt32(header.getUnits());
            writer.writeInt32(header.getXResolution());
            writer.writeInt32(header.getYResolution());

            ImageFrameRecord frameRecord = TypeHelper.castTo(dataRecord,
                    ImageFrameRecord.class);

            if (frameRecord != null) {
                ImageHeaderChunk header2 = frameRecord.getFrame();
                writer.writeInt32(header2.getWidth());
                writer.writeInt32(header2.getHeight());
            }

            // The name is written right after the last written field, with no seek to
            // offDescription.
            if (context.getNDescription() > 0) {
                writer.writeString(EncodingProvider.getEncoding().convert(imageRecord.getName()));
            }
        }
    }
}
