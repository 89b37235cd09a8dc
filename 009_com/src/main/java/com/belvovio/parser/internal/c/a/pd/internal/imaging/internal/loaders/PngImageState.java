/*
 * Holds image settings as plain mutable fields with a getter and a setter for each. Every setter
 * stores its argument without any check, so nulls and zero or negative sizes are kept as given.
 * Each getter returns the stored value or reference itself. Nothing here is derived from or kept
 * consistent with another field; callers decide which values belong together.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

public class PngImageState {
    /**
     * Width and height are stored as given; nothing ties them to each other or to the bit depth.
     */
    private int width;
    private int height;
    private int bitDepth;
    /**
     * Reference fields stay null until their setter runs, so getters called earlier return null.
     */
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.color.ColorModel colorModel;
    /**
     * Both filter slots share one type, and nothing in this class orders them or says which
     * applies first; callers assign their roles.
     */
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.ImageFilter primaryFilter;
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.ImageFilter secondaryFilter;
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.compression.Decompressor decompressor;
    private com.belvovio.parser.internal.c.a.pd.internal.exif.TiffData transparencyMap;
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.sinks.DataSink rawDataSink;
    private String keyword;
    /**
     * Kept by reference: the setter stores the caller's array and the getter returns that same
     * array, so a change made through either side shows up in this state.
     */
    private byte[] profileBytes;
    /**
     * A list of int lists; like the other reference fields it starts null rather than empty.
     */
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.generics.ObjectList<com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.lists.IntList> animationFrames;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }

    public final com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.color.ColorModel getColorModel() {
        return colorModel;
    }

    public final void setColorModel(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.color.ColorModel value) {
        colorModel = value;
    }

    public final com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.ImageFilter getPrimaryFilter() {
        return primaryFilter;
    }

    public final void setPrimaryFilter(com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.ImageFilter value) {
        primaryFilter = value;
    }

    public final com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.ImageFilter getSecondaryFilter() {
        return secondaryFilter;
    }

    public final void setSecondaryFilter(com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.ImageFilter value) {
        secondaryFilter = value;
    }

    public final com.belvovio.parser.internal.pdf.annotations.pd.internal.compression.Decompressor getDecompressor() {
        return decompressor;
    }

    public final void setDecompressor(com.belvovio.parser.internal.pdf.annotations.pd.internal.compression.Decompressor value) {
        decompressor = value;
    }

    public final com.belvovio.parser.internal.c.a.pd.internal.exif.TiffData getTransparencyMap() {
        return transparencyMap;
    }

    public final void setTransparencyMap(com.belvovio.parser.internal.c.a.pd.internal.exif.TiffData value) {
        transparencyMap = value;
    }

    public final com.belvovio.parser.internal.pdf.annotations.pd.internal.sinks.DataSink getRawDataSink() {
        return rawDataSink;
    }

    public final void setRawDataSink(com.belvovio.parser.internal.pdf.annotations.pd.internal.sinks.DataSink value) {
        rawDataSink = value;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String value) {
        keyword = value;
    }

    public final byte[] getProfileBytes() {
        return profileBytes;
    }

    public final void setProfileBytes(byte[] value) {
        profileBytes = value;
    }

    /**
     * Unlike the other accessors, this pair is not final, so a subclass can override it.
     */
    public com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.generics.ObjectList<com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.lists.IntList> getAnimationFrames() {
        return animationFrames;
    }

    public void setAnimationFrames(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.generics.ObjectList<com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.lists.IntList> value) {
        animationFrames = value;
    }
}
