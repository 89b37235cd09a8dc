package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.emf.emfplus.consts.ImageDataTypeConstants;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBitmapData;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusByteObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImage;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageObject;

/**
 * Specifies how to read/write the ImageData record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class ImageDataCodec {

    /**
     * Reads a ImageData record.
     *
     * @param imageObject       The image object if it is not the first ImageData record.
     * @param recordStart       The record start.
     * @param recordSize        The record size.
     * @param imageRecordReader The image record reader.
     * @param objectTable       The object table.
     * @return EmfPlusImageObject structure that represents the ImageData record.
     */
    public static EmfPlusImageObject readImageData(
            EmfPlusImageObject imageObject,
            int recordStart,
            int recordSize,
            BinaryReader imageRecordReader,
            ObjectTable objectTable) {
        EmfPlusImage image;
        int dataStart;
        int dataSize;
        if (imageObject == null) {
            imageObject = new EmfPlusImageObject();
            imageObject.setHeader(HeaderCodec.readHeader(imageRecordReader));
            imageObject.setType(imageRecordReader.readInt32());

            image = null;
            dataStart = recordStart - 8;
            dataSize = recordSize - 8;
        } else {
            image = imageObject.getImage();
            dataStart = recordStart;
            dataSize = recordStart;
        }

        switch (imageObject.getType()) {
            case 1:
                image = BitmapCodec.readBitmap((EmfPlusBitmapData) image, dataStart, dataSize, imageRecordReader, objectTable);
                break;
            case 2:
                image = ImageObjectCodec.readImageObject((EmfPlusByteObject) image, dataStart, dataSize, imageRecordReader, objectTable);
                break;
            case 0:
                image = null;
                // skip the image data
                imageRecordReader.getStream().seek(dataStart, 1);
                break;
            default:
                throw new GifException(StringHelper.concat(new String[]{"Unknown image data type: ",
                        EnumHelper.getName(ImageDataTypeConstants.class, imageObject.getType())}));
        }

        imageObject.setImage(image);
        return imageObject;
    }

    /**
     * Writes a ImageData record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     * @param mode   The write mode.
     */
    public static void writeImageData(EmfPlusImageObject data, BinaryWriter writer, Mode mode) {
        HeaderCodec.writeHeader(data.getHeader(), writer);
        writer.writeInt32(data.getType());
        switch (data.getType()) {
            case 1:
                BitmapCodec.writeBitmap((EmfPlusBitmapData) data.getImage(), writer, mode);
                break;
            case 2:
                ImageObjectCodec.writeImageObject((EmfPlusByteObject) data.getImage(), writer, mode);
                break;
            case 0:
                mode.value = 2;
                break;
            default:
                throw new GifException(StringHelper.concat(new String[]{"Unknown image data type: ",
                        EnumHelper.getName(ImageDataTypeConstants.class, data.getType())}));
        }
    }
}
