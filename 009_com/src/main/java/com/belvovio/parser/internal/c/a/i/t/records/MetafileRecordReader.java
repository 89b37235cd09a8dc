/*
 * Reads the records of a tagged section from the context's stream and dispatches each one to a
 * handler chosen by its type code. Each of the two public entry points checks a four-byte tag. On
 * a match it reads a 32-bit section length and walks the records inside it. Every record begins
 * with a size, which may be extended, followed by a type. After the handler runs, the stream is
 * moved to the record's computed end. Each private read method passes a model type and its handler
 * to the inherited readObject, and some of them first flush the output's pending state. Type codes
 * not listed in the switch are skipped.
 */
package com.belvovio.parser.internal.c.a.i.t.records;

import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.BorderSpec;
import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.ImageData;
import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.ImageDataSpec;
import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.PolygonSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.BorderHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.FrameHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.ImageDataHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.ImageDataSpecHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.ParagraphStyleHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.PictureHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.PolygonSpecHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.RectangleReader;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.ReferenceReader;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.ShapeHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.SpecsEntryReader;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.TextHandler;
import com.belvovio.parser.internal.common.api.imaging.impl.handlers.UnsignedIntReader;
import com.belvovio.parser.internal.common.api.imaging.impl.io.ValueHolder;
import com.belvovio.parser.internal.drawing.model.FontDescriptor;
import com.belvovio.parser.internal.drawing.model.MatrixHolder;
import com.belvovio.parser.internal.drawing.model.RecordInfo;
import com.belvovio.parser.internal.drawing.model.ShapeState;
import com.belvovio.parser.internal.common.api.imaging.impl.readers.StreamHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class MetafileRecordReader extends CmxRecordReader
{
    /**
     * One handler instance per record kind is created with this reader and shared by every record
     * it parses, across both section kinds.
     */
    private final FrameHandler frameHandler = new FrameHandler();
    private final ShapeHandler shapeHandler = new ShapeHandler();
    private final RectangleReader polygonHandler = new RectangleReader();
    private final BorderHandler borderHandler = new BorderHandler();
    private final SpecsEntryReader imageSpecHandler = new SpecsEntryReader();
    private final ImageDataSpecHandler imageDataSpecHandler = new ImageDataSpecHandler();
    private final UnsignedIntReader pictureHandler = new UnsignedIntReader();
    private final ImageDataHandler imageDataHandler = new ImageDataHandler();
    private final PolygonSpecHandler polygonSpecHandler = new PolygonSpecHandler();
    private final ReferenceReader textHandler = new ReferenceReader();
    private final TextHandler listHandler = new TextHandler();
    private final ParagraphStyleHandler paragraphStyleHandler = new ParagraphStyleHandler();
    private final PictureHandler embeddedRecordHandler = new PictureHandler();

    public final void readFrameSection(CmxReadContext context)
    {
        // The tag is read as an unsigned 32-bit value and compared with a fixed constant. On a
        // mismatch the method returns with the tag bytes already consumed and no record read.
        if ((context.getReader().readUInt32() & 0x00000000FFFFFFFFL) != 0x65676170) // "page"
            return;

        // The value after the tag is the section body length, counted from the stream position
        // after that length field.
        readRecords(context, context.getReader().readUInt32());
    }

    public final void readStyleSection(CmxReadContext context)
    {
        if ((context.getReader().readUInt32() & 0x00000000FFFFFFFFL) != 0x636F7270) // "proc"
            return;

        readRecords(context, context.getReader().readUInt32());
    }

    private void readRecords(CmxReadContext context, long size)
    {
        // Masking keeps only the low 32 bits, so the length is treated as unsigned. For example, a
        // value that came back as -1 becomes 4294967295.
        long end = context.getStream().getPosition() + (size & 0x00000000FFFFFFFFL);

        // The loop ends at whichever comes first, the end of the stream or the section end. A
        // section length larger than the stream therefore stops cleanly at end of stream.
        while (!StreamHelper.isEndOfStream(context.getStream()) && context.getStream().getPosition() < end)
        {
            // The record start is remembered because the record size is measured from here and
            // includes the size field itself.
            long position = context.getStream().getPosition();
            int recordSize = context.getReader().readInt32();

            int headerSize = 4;

            // a negative size means the real size follows in an extended field
            if (recordSize < 0)
            {
                recordSize = context.getReader().readExtendedSize();
                headerSize += 4;
            }

            // Clamping keeps next past the header, so the loop always advances. For example, a
            // stored size of 0 with a 4-byte header gives next = position + 4, and with an
            // extended size the minimum is 8.
            if (recordSize < headerSize)
                recordSize = headerSize;

            long next = position + recordSize;

            // The type code is read after the size fields and is not part of headerSize. Codes
            // without a case read nothing more, and the record is skipped by the seek below.
            switch (MathHelper.abs(context.getReader().readInt32()))
            {
                case 111:
                    // The one-element array acts as an out parameter, so readPictureOffset can
                    // replace the jump target for this record.
                    long[] ls = new long[]{next};
                    readPictureOffset(context, ls);
                    next = ls[0];
                    break;
                case 17:
                    readEmbedded(context);
                    break;
                case 9:
                    readFrame(context);
                    break;
                case 10:
                    // Closing records of types 10, 12 and 14 read no payload here; they only
                    // signal the output.
                    context.getOutput().endFrame();
                    break;
                case 11:
                    readShape(context);
                    break;
                case 12:
                    context.getOutput().endShape();
                    break;
                case 68:
                    readImageData(context);
                    break;
                case 67:
                    readImageSpec(context);
                    break;
                case 69:
                    readImageDataSpec(context);
                    break;
                case 13:
                    readImage(context);
                    break;
                case 65:
                    readPolygonSpec(context);
                    break;
                case 85:
                    readList(context);
                    break;
                case 66:
                    readBorder(context);
                    break;
                case 72:
                    readText(context);
                    break;
                case 14:
                    context.getOutput().endText();
                    break;
                case 99:
                    readParagraphStyle(context);
                    break;
            }

            // Seeking to the absolute position next puts the stream at the record end however many
            // bytes the handler consumed. For type 111 it lands at the offset that record supplied
            // instead.
            context.getStream().seek(next, 0);
        }
    }

    private void readFrame(CmxReadContext context)
    {
        readObject(ShapeState.class, context, frameHandler, 0);
    }

    private void readShape(CmxReadContext context)
    {
        readObject(RecordInfo.class, context, shapeHandler, 0);
    }

    private void readImage(CmxReadContext context)
    {
        readObject(ValueHolder.class, context, imageDataHandler, 0);
    }

    private void readImageSpec(CmxReadContext context)
    {
        // Image spec, border, image data, image data spec and text records flush the output's
        // pending state before reading; the other record kinds do not.
        context.getOutput().flushPending();
        readObject(ImageSpec.class, context, imageSpecHandler, 0);
    }

    private void readBorder(CmxReadContext context)
    {
        context.getOutput().flushPending();
        readObject(BorderSpec.class, context, borderHandler, 0);
    }

    private void readImageData(CmxReadContext context)
    {
        context.getOutput().flushPending();
        readObject(ImageData.class, context, polygonHandler, 0);
    }

    private void readPictureOffset(CmxReadContext context, long[] ls)
    {
        // When the holder has a value, it is unwrapped as a Long and becomes the position of the
        // next record. Otherwise the size-based end stays.
        ValueHolder holder = readObject(ValueHolder.class, context, pictureHandler, 0);

        if (holder.hasValue())
            ls[0] = (Long) ValueHolder.unwrap(holder);
    }

    private void readImageDataSpec(CmxReadContext context)
    {
        context.getOutput().flushPending();
        readObject(ImageDataSpec.class, context, imageDataSpecHandler, 0);
    }

    private void readParagraphStyle(CmxReadContext context)
    {
        readObject(ParagraphStyle.class, context, paragraphStyleHandler, 0);
    }

    private void readText(CmxReadContext context)
    {
        context.getOutput().flushPending();
        readObject(MatrixHolder.class, context, listHandler, 0);
    }

    private void readList(CmxReadContext context)
    {
        readObject(FontDescriptor.class, context, textHandler, 0);
    }

    private void readPolygonSpec(CmxReadContext context)
    {
        readObject(PolygonSpec.class, context, polygonSpecHandler, 0);
    }

    private void readEmbedded(CmxReadContext context)
    {
        readObject(ValueHolder.class, context, embeddedRecordHandler, 0);
    }
}
