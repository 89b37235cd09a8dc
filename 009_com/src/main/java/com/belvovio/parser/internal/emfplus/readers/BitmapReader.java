/*
 * Reads the bitmap part of a record. It either reads a fresh header of five integers followed by
 * data, or reads further data for a header passed in earlier. The header's type selects
 * PixelDataReader for type 0 or FillReader for type 1, and each is given the existing partial data
 * so it can continue it. Afterwards the stream must sit exactly width bytes past the point where
 * data reading began.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.libs.graphics.engine.emfplus.enums.BitmapDataType;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.exceptions.ObjectFormatException;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.BitmapData;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.BitmapRecord;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.CompressedData;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.PixelData;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.libs.graphics.engine.system.EnumUtils;

class BitmapReader {
    
    /**
     * When this is null, readBitmap reads a new header from the stream; otherwise it continues the
     * data of this header.
     */
    private final BitmapRecord bitmapHeader;
    private final int width;
    private final int height;

    public BitmapReader(BitmapRecord bitmapHeader, int width, int height) {
        this.bitmapHeader = bitmapHeader;
        this.width = width;
        this.height = height;
    }

    public final BitmapRecord readBitmap(BinaryReader reader) {
        BitmapRecord instance = this.bitmapHeader;
        BitmapData data = null;
        int width = this.width;
        int height;
        if (instance == null) {
            height = this.height;
            // A new header takes five 4-byte integers, 20 bytes in all, ahead of the data.
            instance = new BitmapRecord();
            instance.setWidth(reader.readInt());
            instance.setHeight(reader.readInt());
            instance.setStride(reader.readInt());
            instance.setPixelFormat(reader.readInt());
            instance.setType(reader.readInt());

            // exclude the 20-byte header just read
            width -= 20;
            height -= 20;
        } else {
            // When continuing, the partial data already gathered is handed to the type's reader,
            // which casts it to PixelData or CompressedData.
            data = instance.getBitmapData();
            height = this.height;
        }
        // Marks where the data begins, so the number of bytes consumed can be checked after the
        // type's reader returns.
        long position = reader.getStream().getPosition();
        switch (instance.getType()) {
            case 0:
                PixelDataReader dataReader = new PixelDataReader(instance, (PixelData) data, width, height);
                data = dataReader.read(reader);
                break;
            case 1:
                FillReader fillReader = new FillReader((CompressedData) data, width, height);
                data = fillReader.readFill(reader);
                break;
            default:
                // Any type other than 0 or 1 stops parsing with an ObjectFormatException that
                // names the type.
                throw new ObjectFormatException(InternalStrings.concatAll(new String[]{"Unknown bitmap data type: ",
                        EnumUtils.getName(BitmapDataType.class, instance.getType())}));
        }
        // Example: for a new header with width 100, width is 80 after the subtraction. The stream
        // must then end exactly 80 bytes after the marked position, or the record is rejected.
        position += width;
        if (position != reader.getStream().getPosition()) {
            throw new ObjectFormatException("Readed more bytes than the object size.");
        }
        instance.setBitmapData(data);
        return instance;
    }
}
