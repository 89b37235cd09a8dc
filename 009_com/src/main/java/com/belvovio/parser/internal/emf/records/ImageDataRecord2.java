/*
 * Adds an ImageHeader and a byte array to an image record. Built from a plain ImageRecord it
 * starts with a fresh header; the copy constructor shares the source's header object and data
 * array rather than cloning them.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.drawing.imaging.formats.emf.emf.objects.ImageHeader;

public class ImageDataRecord2 extends ImageRecord {
    private ImageHeader header = new ImageHeader();
    private byte[] data;

    public ImageDataRecord2(ImageRecord data) {
        super(data);
    }

    public ImageDataRecord2(ImageDataRecord2 source) {
        super(source);

        this.header = source.header;
        this.data = source.getData();
    }

    public ImageHeader getHeader() {
        return header;
    }

    public void setHeader(ImageHeader header) {
        this.header = header;
    }

    public byte[] getData() {
        return data;
    }
}
