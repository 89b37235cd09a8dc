package com.aspose.email.internal.tiffio;

import com.aspose.email.internal.imagedata.StreamContainer;

/**
 * Makes a {@link ByteSource} over the stream a {@link StreamContainer} holds, reading with the
 * given TIFF byte order mark (see {@link TiffStreamFactory}). TIFF offsets count from the start of
 * the file, so the container's underlying stream is read as it is.
 */
public final class ByteSourceFactory {
    private ByteSourceFactory() {
    }

    public static ByteSource create(StreamContainer container, int byteOrder) {
        return new ByteSource(TiffStreamFactory.create(container.getStream(), byteOrder));
    }
}
