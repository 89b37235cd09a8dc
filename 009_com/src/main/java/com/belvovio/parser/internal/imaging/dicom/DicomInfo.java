package com.belvovio.parser.internal.imaging.dicom;

import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.api.imaging.toolkit.serialization.DicomTags;

/**
 * Image properties read from a DICOM header and shared by an image and all its frames. Instances
 * come only from create.
 */
public final class DicomInfo {
    /**
     * Unprocessed image data.
     */
    private byte[] pixelData;
    /**
     * Total number of bits in a pixel.
     */
    private int bitsAllocated;
    /**
     * Holds information about compression.
     */
    private boolean compressed;
    /**
     * A list of short image description tags.
     */
    private final ItemList<String> keywords;
    /**
     * Total number of bits in a pixel sample.
     */
    private int bitsStored;
    private int samplesPerPixel;
    /**
     * Transfer syntax used for encoding the pixel data.
     */
    private String transferSyntax;
    /**
     * Gets pixel width.
     */
    private int width;
    /**
     * Gets pixel height.
     */
    private int height;
    /**
     * Gets pixel sizing (physical distance between two adjacent columns)
     */
    private double pixelSpacingX;
    /**
     * Gets pixel sizing (physical distance between two adjacent rows).
     */
    private double pixelSpacingY;
    /**
     * Stores the center of contrast window used for rendering the pixel data.
     */
    private int windowCenter;
    /**
     * Stores the width of contrast window used for rendering the pixel data.
     */
    private double windowWidth;
    /**
     * Stores the scale factor by which the pixel value is multiplied.
     */
    private double rescaleSlope;
    /**
     * Frame count.
     */
    private int frameCount;
    private boolean initialized;
    /**
     * Stores binary ICC profile of the color space.
     */
    private byte[] iccProfile;
    /**
     * Stores color palette
     */
    private byte[] palette;
    /**
     * Stores lookup tables (LUT) used for rewriting the pixel value.
     */
    private byte[] lookupTable;
    /**
     * Offset in the underlying stream where information ends.
     */
    private int offset;
    /**
     * Information is stored in tags.
     */
    private final DicomTags tags = new DicomTags();

    /**
     * Private so every instance goes through create and gets its defaults. The keywords list is
     * created here and is never null.
     */
    private DicomInfo() {
        keywords = new ItemList<String>();
    }

    /**
     * Unprocessed image data.
     */
    public final byte[] getPixelData() {
        // Arrays are stored and returned as given, without copying, and are null until set.
        return pixelData;
    }

    public final void setPixelData(byte[] value) {
        pixelData = value;
    }

    /**
     * Total number of bits in a pixel.
     */
    public final int getBitsAllocated() {
        return bitsAllocated;
    }

    public final void setBitsAllocated(int value) {
        bitsAllocated = value;
    }

    /**
     * Holds information about compression.
     */
    public final boolean isCompressed() {
        return compressed;
    }

    public final void setCompressed(boolean value) {
        compressed = value;
    }

    /**
     * A list of short image description tags.
     */
    public final ItemList<String> getKeywords() {
        // Returns the live list, so adding to it changes this info; the list itself cannot be
        // replaced.
        return keywords;
    }

    /**
     * Total number of bits in a pixel sample.
     */
    public final int getBitsStored() {
        return bitsStored;
    }

    public final void setBitsStored(int value) {
        bitsStored = value;
    }

    /**
     * Total number of samples per pixel.
     */
    public final int getSamplesPerPixel() {
        return samplesPerPixel;
    }

    public final void setSamplesPerPixel(int value) {
        samplesPerPixel = value;
    }

    /**
     * Transfer syntax used for encoding the pixel data.
     */
    public final String getTransferSyntax() {
        return transferSyntax;
    }

    public final void setTransferSyntax(String value) {
        transferSyntax = value;
    }

    /**
     * Gets or sets pixel width.
     */
    public final int getWidth() {
        // Width and height start at 0. Frames copy them once when built, so later changes do not
        // resize existing frames.
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    /**
     * Gets or sets pixel height.
     */
    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    /**
     * Gets pixel sizing (physical distance between two adjacent columns).
     */
    public final double getPixelSpacingX() {
        return pixelSpacingX;
    }

    public final void setPixelSpacingX(double value) {
        pixelSpacingX = value;
    }

    /**
     * Gets pixel sizing (physical distance between two adjacent rows).
     */
    public final double getPixelSpacingY() {
        return pixelSpacingY;
    }

    public final void setPixelSpacingY(double value) {
        pixelSpacingY = value;
    }

    /**
     * Stores the center of contrast window used for rendering the pixel data.
     */
    public final int getWindowCenter() {
        // The center is an int while the width is a double; a fresh instance has both at 0.
        return windowCenter;
    }

    public final void setWindowCenter(int value) {
        windowCenter = value;
    }

    /**
     * Stores the width of contrast window used for rendering the pixel data.
     */
    public final double getWindowWidth() {
        return windowWidth;
    }

    public final void setWindowWidth(double value) {
        windowWidth = value;
    }

    /**
     * Stores the scale factor by which the pixel value is multiplied.
     */
    public final double getRescaleSlope() {
        return rescaleSlope;
    }

    public final void setRescaleSlope(double value) {
        // Any value is accepted, including 0, which would turn every multiplied pixel value into
        // 0.
        rescaleSlope = value;
    }

    /**
     * Frame count.
     */
    public final int getFrameCount() {
        // 0 on a fresh instance; DicomImage sets it to 1 before reading, so a header that sets no
        // count still means one frame.
        return frameCount;
    }

    public final void setFrameCount(int value) {
        frameCount = value;
    }

    /**
     * Stores binary ICC profile of the color space.
     */
    public final byte[] getIccProfile() {
        return iccProfile;
    }

    public final void setIccProfile(byte[] value) {
        iccProfile = value;
    }

    /**
     * Stores color palette.
     */
    public final byte[] getPalette() {
        return palette;
    }

    public final void setPalette(byte[] value) {
        palette = value;
    }

    /**
     * Stores lookup tables (LUT) used for rewriting the pixel value.
     */
    public final byte[] getLookupTable() {
        return lookupTable;
    }

    public final void setLookupTable(byte[] value) {
        lookupTable = value;
    }

    /**
     * Offset in the underlying stream where information ends.
     */
    public final int getOffset() {
        // Stored as an int, so it cannot hold an offset past 2,147,483,647.
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    /**
     * Information is stored in tags.
     */
    public final DicomTags getTags() {
        // The tags object is final and created with the instance; this returns that same object.
        return tags;
    }

    public final void setTags(DicomTags value) {
        tags.copyFrom(value);
    }

    public static DicomInfo create() {
        DicomInfo dicomImageInfo = new DicomInfo();
        // Defaults are 8 samples per pixel and 3 bits stored, so a frame on fresh info reports a
        // depth of 3 * 8 = 24. A rescale slope of 1 leaves multiplied pixel values unchanged.
        dicomImageInfo.samplesPerPixel = 8;
        dicomImageInfo.bitsStored = 3;
        dicomImageInfo.rescaleSlope = 1;
        dicomImageInfo.initialized = true;
        return dicomImageInfo;
    }
}
