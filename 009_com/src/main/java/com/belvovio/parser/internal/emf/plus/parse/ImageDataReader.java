/*
 * Reads image data that may arrive in several chunks. With no parent it starts a new ImageData
 * from an 8-byte size and type prefix; with a parent it continues that object and its content. The
 * type then routes the bytes to a bitmap record reader or a bitmap data reader, or skips them, and
 * any other type fails. Existing content is passed down as the parent so that continuation chunks
 * append to it.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusenums.ImageDataType;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.BitmapData;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.BitmapRecord;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageData;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageDataContent;
import com.belvovio.parser.internal.core.lib.imaging.engine.errors.ReaderException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

public class ImageDataReader {
    /**
     * Object continued by this reader; null means the chunk begins a new image.
     */
    private final ImageData parent;
    private final int startOffset;
    private final int endOffset;

    public ImageDataReader(ImageData parent, int startOffset, int endOffset){
        this.parent = parent;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final ImageData readImageData(BinaryReader reader){
        ImageData imageData;
        ImageDataContent content;
        int offset;
        int endOffset;
        if(this.parent == null){
            imageData = new ImageData();
            imageData.setSize(IntegerReader.readInteger(reader));
            imageData.setType(reader.readInt());
            // The offsets include the 8 prefix bytes just read, so both drop by 8: startOffset 40
            // and endOffset 200 become 32 and 192.
            offset = this.startOffset - 8;
            endOffset = this.endOffset - 8;
            content = null;
        }
        else {
            imageData = this.parent;
            content = this.parent.getContent();
            offset = this.startOffset;
            endOffset = this.startOffset;
        }

        switch (imageData.getType())
        {
            case 1:
                content = new BitmapRecordReader((BitmapRecord)content, offset, endOffset).readBitmapRecord(reader);
                break;

            case 0:
                // Type 0 keeps no content, even when continuing a parent that had some.
                content = null;
                // skip over the image bytes
                reader.getStream().seek(offset, 1);
                break;

            case 2:
                content = new BitmapDataReader((BitmapData)content, offset, endOffset).readBitmapData(reader);
                break;

            default:
                throw new ReaderException(StringHelper.concatAll(new String[]{"Unknown image data type: ", EnumHelper.getName(ImageDataType.class, imageData.getType())}));
        }

        imageData.setContent(content);
        return imageData;
    }
}
