/*
 * Decodes and encodes one image object. A new object starts with an id and an int32 type, and the
 * type picks the payload codec: 0 for none, 1 for ImageObjectCodec, 2 for IndexedObjectCodec. An
 * object split across several blocks is read by calling read again with the object returned
 * earlier. That call skips the header and lets the payload codec carry on from the state it kept.
 * Any other type throws RecordSizeException when reading or writing.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.emf.constants.ImageDataTypes;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageObject;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageObject2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.IndexedPalette;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.ObjectData;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.contexts.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.contexts.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.system.EnumHelper;

public final class ImageObjectLoader {
    /// <summary>
    /// Loads an object.
    /// </summary>
    /// <param name="existingObj">Already loaded object or null.</param>
    /// <param name="size">Object size remaining in the object block.</param>
    /// <param name="dataSize">Object size.</param>
    /// <returns>Loaded object.</returns>

    public static ImageObject read(ImageObject existingObj, int size, int dataSize, DataReader reader, DecodeContext decodeContext) {
        ImageObject obj = existingObj;
        ObjectData imageObj = null;
        if (obj == null) {
            obj = new ImageObject();
            // Object id
            obj.setId(PenBlockCodec.read(reader));

            // Object type
            obj.setType(reader.readInt32());

            imageObj = null;
            // Both sizes drop by 8 for the header just read. A new object with size 100 and
            // dataSize 60 goes on with 92 and 52.
            dataSize -= 8;
            size -= 8;
        } else {
            imageObj = obj.getData();
            // A continued object passes the remaining size for both values.
            dataSize = size;
        }

        ObjectData data;
        switch (obj.getType()) {
            case 0:
                // Null
                data = null;
                // A null object has no payload, so the remaining size bytes are skipped from the
                // current position. This keeps the stream lined up with whatever follows.
                reader.getStream().seek(size, 1 /*SeekOrigin.Current*/);
                break;
            case 1:
                // Image
                data = ImageObjectCodec.readImageObject((ImageObject2)imageObj, size, dataSize, reader, decodeContext);
                break;
            case 2:
                // Palette
                data = IndexedObjectCodec.read((IndexedPalette)imageObj, size, dataSize, reader, decodeContext);
                break;
            default:
                throw new RecordSizeException(Strings.concat("Unknown image data type: ", EnumHelper.getName(ImageDataTypes.class, obj.getType())));
        }

        // For a continuation, this replaces the earlier data with whatever the payload codec
        // returns.
        obj.setData(data);
        return obj;
    }

    /// <summary>
    /// Writes an image object.
    /// </summary>
    /// <param name="obj">Object to write.</param>
    public static void write(ImageObject obj, DataWriter writer, EncodeContext encodeContext) {
        // Object id
        PenBlockCodec.write(obj.getId(), writer);

        // Object type
        writer.writeInt32(obj.getType());

        switch (obj.getType()) {
            case 0:
                // Null
                encodeContext.version = 2;
                break;
            case 1:
                // Image
                ImageObjectCodec.writeImageObject((ImageObject2)obj.getData(), writer, encodeContext);
                break;
            case 2:
                // Palette
                IndexedObjectCodec.write((IndexedPalette)obj.getData(), writer, encodeContext);
                break;
            default:
                throw new RecordSizeException(Strings.concat("Unknown image data type: ", EnumHelper.getName(ImageDataTypes.class, obj.getType())));
        }
    }
}
