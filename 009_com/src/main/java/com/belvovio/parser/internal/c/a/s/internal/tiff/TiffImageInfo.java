/*
 * Holds the properties decoded for one TIFF image as plain get/set pairs with no logic between
 * them. Nothing is validated or derived: each setter stores its argument unchanged, so the int
 * fields read 0 and every reference reads null until set. Any consistency between related values,
 * such as size and pixel source, is left to the code that fills the object.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.colorinfo.TiffColorInfo;
import com.belvovio.parser.internal.c.a.s.internal.colormaps.TiffColorMap;
import com.belvovio.parser.internal.chart.render.shared.internal.xmp.XmpMetadataPacket;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.TiffColorSpace;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.PixelDataReader;

public class TiffImageInfo {
    private int imageWidth;
    private int imageHeight;
    private int bitsPerSample;
    private PixelDataReader frameSource;
    private TiffColorMap primaryColorMap;
    private TiffColorMap secondaryColorMap;
    private TiffColorSpace colorSpace;
    private TiffColorInfo colorInfo;
    private XmpMetadataPacket metadata;
    private String fileName;
    /**
     * Each Byte key maps to a list of Integer values; the dictionary is held by reference, so
     * changes made through the object returned by getColorIndexMap are seen by every holder of it.
     */
    private Dictionary<Byte, GenericList<Integer>> colorIndexMap;

    public final int getImageWidth() {
        return imageWidth;
    }

    /**
     * Negative or zero widths are accepted as given.
     */
    public final void setImageWidth(int value) {
        imageWidth = value;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final void setImageHeight(int value) {
        imageHeight = value;
    }

    public final int getBitsPerSample() {
        return bitsPerSample;
    }

    public final void setBitsPerSample(int value) {
        bitsPerSample = value;
    }

    public final PixelDataReader getFrameSource() {
        return frameSource;
    }

    /**
     * Stores the reader reference itself, so the reader is shared with the caller rather than
     * copied.
     */
    public final void setFrameSource(PixelDataReader value) {
        frameSource = value;
    }

    public final TiffColorMap getPrimaryColorMap() {
        return primaryColorMap;
    }

    /**
     * Primary and secondary maps are independent slots; setting one never touches the other.
     */
    public final void setPrimaryColorMap(TiffColorMap value) {
        primaryColorMap = value;
    }

    public final TiffColorMap getSecondaryColorMap() {
        return secondaryColorMap;
    }

    public final void setSecondaryColorMap(TiffColorMap value) {
        secondaryColorMap = value;
    }

    public final TiffColorSpace getColorSpace() {
        return colorSpace;
    }

    public final void setColorSpace(TiffColorSpace value) {
        colorSpace = value;
    }

    public final TiffColorInfo getColorInfo() {
        return colorInfo;
    }

    public final void setColorInfo(TiffColorInfo value) {
        colorInfo = value;
    }

    public final XmpMetadataPacket getMetadata() {
        return metadata;
    }

    public final void setMetadata(XmpMetadataPacket value) {
        metadata = value;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String value) {
        fileName = value;
    }

    public final Dictionary<Byte, GenericList<Integer>> getColorIndexMap() {
        return colorIndexMap;
    }

    public final void setColorIndexMap(Dictionary<Byte, GenericList<Integer>> value) {
        colorIndexMap = value;
    }
}
