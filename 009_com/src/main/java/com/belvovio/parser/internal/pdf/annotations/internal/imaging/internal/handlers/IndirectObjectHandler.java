/*
 * Reads and writes an indirect object record whose body is stored by one of nine type-specific
 * codecs picked by getObjectType(). readObject wraps operands[0] as a PdfIndirectObject and works
 * out the body size and number. It decodes the body, rejects bodies that overrun that size, then
 * skips to the record end and on to a four-byte boundary. Packed records also use the decode
 * context: the object table is keyed by the low eight bits of getIndex(), and the current number
 * is checked against the pending set. writeObject emits the same layout and pads the body with
 * zero bytes to a multiple of four.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.ImageHeaderCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.BaseObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.ImageObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.ByteStringObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.StreamObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.ArrayObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.DictObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.NumberObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.RecordArrayCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.tables.ObjectTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfIndirectObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ArrayObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ByteStringObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ContainerInfo;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.DictObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.NameObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ObjectBase;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ResolvedObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.StreamObject;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.ByteReader;

/**
 * The handler for the {@see PdfIndirectObject} data type.
 */
public class IndirectObjectHandler extends ObjectCodec {
    
    /**
     * Reads an object data from the specified data reader into the specified operand stack.
     * 
     * @param operands The stack to write into.
     * @param reader   The data reader.
     * @param context  The context for decoding object.
     * @return true if an object is read; otherwise, false.
     */
    @Override
    public boolean readObject(Operand[] operands, DataReader reader, DecodeContext context) {
        PdfIndirectObject indirectObject = new PdfIndirectObject(operands[0]);
        ResolvedObject result = null;

        // Both values stay 0 only until one of the two branches below assigns them, so every body
        // codec receives a computed size and number.
        int number = 0;
        int size = 0;
        ObjectTable objectTable = context.getObjectTable();
        if (indirectObject.isPacked())
        {
            // For a packed record the header value is the record length, and the same value is
            // also used as the number a few lines down.
            indirectObject.setLength(indirectObject.getValue());
            // Four is taken off the length to match the int generation read next, e.g. a length of
            // 20 leaves a body size of 16.
            size = indirectObject.getLength() - 4;
            indirectObject.setGeneration(reader.readInt());
            number = indirectObject.getValue();
            // Only the low byte of the index keys the table, so an index of 0x1203 gives key 3.
            int key = indirectObject.getIndex() & 255;
            if (objectTable.contains(key))
            {
                // A stored entry becomes the starting result; only case 5 passes it on to its
                // codec, and every other case replaces it.
                result = (ResolvedObject) objectTable.get(key);
            }
            else
            {
                // Recording the key here lets the pending-set check after decoding decide whether
                // this entry is kept or dropped.
                context.setCurrentNumber((short) key);
            }
        }
        else
        {
            // In an unpacked record the single header value serves as both body size and number,
            // and no generation is read.
            size = indirectObject.getValue();
            number = size;
        }

        ByteReader stream = reader.getStream();
        // The position is taken after any generation int, so the size bound and the skip below
        // both count from the start of the body.
        long position = stream.getPosition();
        switch (indirectObject.getObjectType())
        {
            
            // Type 0 is rejected outright rather than treated as an empty body.
            case 0:
                throw new RecordSizeException("The object is not a valid object.");
            
            case 1:
                result = DictObjectCodec.load(number, reader);
                break;
            
            case 2:
                result = ArrayObjectCodec.load(number, reader);
                break;
            
            case 3:
                result = StreamObjectCodec.load(reader, false, size);
                break;
            
            case 4:
                result = RecordArrayCodec.readRecordArray(reader, size);
                break;
            
            case 5:
                // The image codec gets the object found in the table, or null when the record is
                // unpacked or its key was absent.
                result = ImageObjectCodec.load((ImageObject) result, size, number, reader, context);
                break;
            
            case 6:
                result = ByteStringObjectCodec.load(reader);
                break;
            
            case 7:
                result = ImageHeaderCodec.readImageHeader(reader);
                break;
            
            case 8:
                result = NumberObjectCodec.load(reader);
                break;
            
            case 9:
                result = BaseObjectCodec.load(reader);
                break;
            default:
                throw new RecordSizeException(Strings.concat("Unknown object type: ", String.valueOf(indirectObject.getObjectType())));
        }

        // A codec that reads past the declared size fails here, e.g. size 16 with 18 bytes
        // consumed; reading fewer bytes is allowed.
        if ((int) (stream.getPosition() - position) > size)
        {
            throw new RecordSizeException("Stream position is out of object bounds.");
        }

        // Jumping to position plus size skips any bytes the codec left unread, so the next record
        // starts at a fixed offset.
        stream.setPosition(position + size);
        // Alignment uses the absolute stream position, e.g. position 42 gives a misalignment of 2.
        int misalignment = (int) (stream.getPosition() % (long)4);
        if (misalignment > 0)
        {
            // The stream then seeks by 4 minus the misalignment, e.g. 2 bytes, which moves
            // position 42 to 44.
            stream.seek(4 - misalignment, 1);
        }

        indirectObject.setObject(result);
        operands[0] = indirectObject;

        // A packed object whose number is still pending stays in the object table; otherwise its entry is dropped.
        if (indirectObject.isPacked())
        {
            if (context.getPendingSet().contains(context.getCurrentNumber()))
            {
                objectTable.put(indirectObject.getIndex() & 255, result);
                // False reports that no finished object was produced, even though operands[0]
                // already holds the wrapper.
                return false;
            }
            else
            {
                // Removing the entry and resetting the current number to -1 leaves no state from
                // this record for the next packed one.
                objectTable.remove(indirectObject.getIndex() & 255);
                context.setCurrentNumber((short) -1);
            }
        }

        return true;
    }
    
    /**
     * Writes an object to the specified data writer.
     * 
     * @param object  The object to be written.
     * @param writer  The data writer.
     * @param context The context for encoding object.
     */
    @Override
    public void writeObject(Operand object, DataWriter writer, EncodeContext context) {
        PdfIndirectObject obj = ImageHelper.cast(object, PdfIndirectObject.class);
        // The generation int is written only for packed objects, mirroring the reader, which reads
        // it only in that case.
        if (obj.isPacked())
        {
            writer.writeInt(obj.getGeneration());
        }
        // Measuring from after the generation makes the padding below depend on the body length
        // alone.
        long startPosition = writer.getStream().getPosition();
        obj.setResolveRefs(false);
        // Each case casts the wrapped object to the type its codec expects, using the same type
        // numbers as readObject.
        switch (obj.getObjectType())
        {
            
            case 0:
                throw new RecordSizeException("The object is not a valid object.");
            
            case 1:
                DictObjectCodec.store(ImageHelper.cast(obj.getObject(), DictObject.class), writer, context);
                break;
            
            case 2:
                ArrayObjectCodec.store(ImageHelper.cast(obj.getObject(), ArrayObject.class), writer, context);
                break;
            
            case 3:
                StreamObjectCodec.store(ImageHelper.cast(obj.getObject(), StreamObject.class), writer, false);
                break;
            
            case 4:
                RecordArrayCodec.writeRecordArray(ImageHelper.cast(obj.getObject(), NameObject.class), writer);
                break;
            
            case 5:
                ImageObjectCodec.store(ImageHelper.cast(obj.getObject(), ImageObject.class), writer, context);
                break;
            
            case 6:
                ByteStringObjectCodec.store(ImageHelper.cast(obj.getObject(), ByteStringObject.class), writer);
                break;
            
            case 7:
                ImageHeaderCodec.writeImageHeader(ImageHelper.cast(obj.getObject(), ContainerInfo.class), writer);
                break;
            
            case 8:
                NumberObjectCodec.store(ImageHelper.cast(obj.getObject(), NumberObject.class), writer);
                break;
            
            case 9:
                BaseObjectCodec.store(ImageHelper.cast(obj.getObject(), ObjectBase.class), writer);
                break;
            default:
                throw new RecordSizeException(Strings.concat("Unknown object type: ", String.valueOf(obj.getObjectType())));
        }

        // Ensures the paddings.
        int misalignment = (int) (writer.getStream().getPosition() - startPosition) % 4;
        // A body of 13 bytes gives a misalignment of 1 and is followed by 3 padding bytes.
        if (misalignment != 0)
        {
            // Java zero-fills a new byte array, so the padding bytes are all zero.
            byte[] pad = new byte[4 - misalignment];
            writer.writeBytes(pad);
        }
    }
}
