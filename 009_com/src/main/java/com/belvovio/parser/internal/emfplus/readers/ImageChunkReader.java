/*
 * Builds an image record from one or more chunks. The first chunk carries an 8-byte version/type
 * header and creates the buffer; later chunks append raw bytes to the image passed in.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.ImageBuffer;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.ImageRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

class ImageChunkReader {
    
    /**
     * When non-null, this image receives the next chunk's bytes instead of a new image being
     * created.
     */
    private final ImageRecord cachedImage;
    
    private final int width;
    
    private final int height;
    
    public ImageChunkReader(ImageRecord image, int width, int height) {
        this.cachedImage = image;
        this.width = width;
        this.height = height;
    }
    
    public final ImageRecord readImage(BinaryReader reader) {
        ImageRecord image = null;
        int num = 0;
        if (this.cachedImage == null) {
            image = new ImageRecord();
            image.setVersion(reader.readInt());
            image.setType(reader.readInt());
            // The two ints just read take 8 bytes, so a first chunk with width 100 leaves 92 bytes
            // of payload; the buffer is sized from height minus the same 8.
            num = width - 8;
            int imageSize = this.height - 8;
            image.setBuffer((new ImageBuffer(imageSize)));
        } else {
            image = this.cachedImage;
            // A continuation chunk has no header, so all width bytes go to the buffer.
            num = width;
        }
        if (image.getBuffer().append(reader.readBytes(num))) {
        }
        return image;
    }
}
