/*
 * Represents one frame of a DicomImage as a raster image. It takes its parent, the parent's
 * DicomInfo and the frame size from the parent, then wraps a DicomRawImage for its frame index as
 * the image data. Memory region requests go to the parent, and setting a region is refused while a
 * parent exists. Saving through saveData throws, and writeData does nothing.
 */
package com.belvovio.parser.internal.imaging.dicom;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.dicom.pixeldata.DicomRawImage;

public class DicomFrame extends RasterImage {
    /**
     * A provider of information about an image.
     */
    private final DicomInfo info;
    private int frameWidth;
    private int frameHeight;
    private int index;

    /**
     * Chains to the private constructor first so that info and the size are set, then stores the
     * index before loadFrame, which passes it to DicomRawImage.
     */
    public DicomFrame(DicomImage image, int index1, RenderState tag) {
        this(image);
        index = index1;
        loadFrame(image, tag);
    }

    private DicomFrame(DicomImage image) {
        setParent((Image2) image);
        info = image.getInfo();

        frameWidth = info.getWidth();
        frameHeight = info.getHeight();
    }

    final void setIndex(int value) {
        index = value;
    }

    @Override
    public int getWidth() {
        return frameWidth;
    }

    @Override
    public int getHeight() {
        return frameHeight;
    }

    @Override
    public int getDepth() {
        // Multiplies bits stored by samples per pixel; with the DicomInfo.create defaults of 3 and
        // 8 this gives 24.
        return info.getBitsStored() * info.getSamplesPerPixel();
    }

    @Override
    public long getMemoryUsage() {
        return 8L * 1024;
    }

    @Override
    public MemoryScope getRegion() {
        if (getParent() != null) {
            return getParent().getRegion();
        }
        return super.getRegion();
    }

    public static DicomFrame create(DicomImage image) {
        return new DicomFrame(image);
    }

    @Override
    public void setRegion(MemoryScope scope, boolean keepData) {
        if (getParent() != null) {
            throw new NotSupportedException2(
                    "Setting a memory manager for an image-related frame is not allowed.");
        }
        super.setRegion(scope, keepData);
    }

    @Override
    protected void onResize(int width, int height) {
        // After a resize, getWidth and getHeight return these values rather than the size held in
        // info.
        frameWidth = width;
        frameHeight = height;
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotSupportedException2("Protected method SaveData not supported.");
    }

    @Override
    public void writeData(Stream stream) {
    }

    private void loadFrame(DicomImage image, RenderState tag) {
        setImage(new DicomRawImage(image, index, tag));
    }

}
