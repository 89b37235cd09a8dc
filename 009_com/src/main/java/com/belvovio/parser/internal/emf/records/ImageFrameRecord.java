/*
 * Adds a fresh ImageFrame to an image data record whose header, data array and base fields are
 * shared with the source record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.drawing.imaging.formats.emf.emf.objects.ImageFrame;

public final class ImageFrameRecord extends ImageDataRecord2 {
    private ImageFrame frame = new ImageFrame();

    public ImageFrameRecord(ImageDataRecord2 data) {
        super(data);
        this.setHeader(data.getHeader());
    }

    public ImageFrame getFrame() {
        return frame;
    }
}
