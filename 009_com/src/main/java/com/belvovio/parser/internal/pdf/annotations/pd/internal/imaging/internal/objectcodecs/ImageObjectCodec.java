/*
 * Decodes an image object whose pixel data may span several records, and encodes its header. A
 * first record has no existing object: five header integers are read and a buffer sized for the
 * whole payload is created. A later record passes the existing object, and its buffer is fetched
 * from the decode context's partial-object table under the current object id. Once the buffer is
 * complete the data is decoded by data type and the partial entry is removed; otherwise the buffer
 * is stored to await the next record. The reader must stop exactly objectSize bytes past its
 * start, or a RecordSizeException is thrown.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.Buffer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.ObjectTable;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageData2;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageObject2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.PathToElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.enums.EnumNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteArrayStream;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;

public final class ImageObjectCodec {
    public static ImageObject2 readImageObject(ImageObject2 imageObject2, int size, int totalSize, DataReader dataReader, DecodeContext decodeContext) {
        int objectSize;
        Buffer buffer;
        boolean fromPartials;
        // A null context gives no partial table; a first record can still decode, but an
        // incomplete buffer is then not kept anywhere.
        ObjectTable partialObjects = decodeContext != null ? decodeContext.getPartialObjects() : null;
        if (imageObject2 == null) {
            imageObject2 = new ImageObject2();
            imageObject2.setWidth(dataReader.readInt32());
            imageObject2.setHeight(dataReader.readInt32());
            imageObject2.setStride(dataReader.readInt32());
            imageObject2.setPixelFormat(dataReader.readInt32());
            imageObject2.setDataType(dataReader.readInt32());
            // The five header integers take 20 bytes.
            objectSize = size - 20;
            // Example: size 100 and totalSize 500 give 80 payload bytes in this record and a
            // buffer of 480, so later records must supply the remaining 400.
            buffer = new Buffer(totalSize - 20);
            fromPartials = false;
        } else {
            objectSize = size;
            if (decodeContext == null) {
                throw new ArgumentNullException("context");
            } else if (partialObjects == null) {
                throw new ArgumentNullException("partialsObjects");
            } else {
                // Continuation needs a buffer saved under the same object id by an earlier call;
                // the id from the context is the only link between records.
                buffer = (Buffer) partialObjects.get(decodeContext.getCurrentObjectId());
                fromPartials = true;
            }
        }
        long position = dataReader.getStream().getPosition();
        // appendFrom reads this record's bytes into the buffer; only when it returns true is the
        // collected data decoded.
        if (buffer.appendFrom(objectSize, dataReader)) {
            PathToElement bitmapData;
            switch (imageObject2.getDataType()) {
                case 0:
                    bitmapData = new BitmapDataReader(imageObject2).readBitmapData(new ByteArrayStream(buffer.getData()));
                    break;
                case 1:
                    bitmapData = ISeriesElement.decode(buffer.getData());
                    break;
                default:
                    throw new RecordSizeException(Strings.concat("Unknown bitmap data type: ", EnumNames.getName(EnumNames.class, imageObject2.getDataType())));
            }
            imageObject2.setData(bitmapData);
            // Removing the entry only when it came from the table keeps a finished object's buffer
            // from being found again under that id.
            if (fromPartials) {
                partialObjects.remove(decodeContext.getCurrentObjectId());
            }
        } else if (partialObjects != null) {
            // Keep the incomplete buffer until the rest of the object is read.
            partialObjects.set(decodeContext.getCurrentObjectId(), buffer);
        }
        // The check uses the position taken after the header, so it covers just the payload;
        // reading fewer bytes also fails, not only reading more.
        if (position + objectSize != dataReader.getStream().getPosition()) {
            throw new RecordSizeException("Read more bytes than the object size.");
        }
        return imageObject2;
    }

    public static void writeImageObject(ImageObject2 imageObject2, DataWriter dataWriter, EncodeContext encodeContext) {
        dataWriter.writeInt32(imageObject2.getWidth());
        dataWriter.writeInt32(imageObject2.getHeight());
        dataWriter.writeInt32(imageObject2.getStride());
        dataWriter.writeInt32(imageObject2.getPixelFormat());
        dataWriter.writeInt32(imageObject2.getDataType());
        switch (imageObject2.getDataType()) {
            case 0:
                // For data type 0 no pixel bytes are written here; only the bitmapDataMode on the
                // encode context is set, so whatever writes the pixels must consult it.
                encodeContext.bitmapDataMode = 2;
                return;
            case 1:
                ISeriesElement.encode((ImageData2) imageObject2.getData(), dataWriter);
                return;
            default:
                throw new RecordSizeException(Strings.concat("Unknown bitmap data type: ", EnumNames.getName(EnumNames.class, imageObject2.getDataType())));
        }
    }
}
