/*
 * Holds the descriptive values of one image: a header, bits per component, an ExtractOptions
 * filter, a PixelConverter as decode parameters, width, height and a PixelFormat color model.
 * Every setter except setColorModel stores its argument with no check, so width, height and bits
 * per component may be zero or negative and the reference fields may be null. The getters return
 * the stored references as they are, so a caller that changes a returned object changes what this
 * instance reports.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public class ImageInfo {
    private ImageHeader header;
    private int bitsPerComponent;
    private ExtractOptions filter;
    private PixelConverter decodeParams;
    private int width;
    private int height;

    /**
     * Starts as null, so getColorModel returns null until setColorModel has been called; after
     * that it can be replaced but never set back to null.
     */
    private PixelFormat colorModel;

    public PixelFormat getColorModel() {
        return colorModel;
    }

    public void setColorModel(PixelFormat value) {
        // Throws ArgumentNullException naming "value", and leaves the current model as it was.
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.colorModel = value;
    }


    public ImageHeader getHeader() {
        return header;
    }

    public void setHeader(ImageHeader value) {
        header = value;
    }

    public int getBitsPerComponent() {
        return bitsPerComponent;
    }

    public void setBitsPerComponent(int value) {
        bitsPerComponent = value;
    }

    public ExtractOptions getFilter() {
        return filter;
    }

    public void setFilter(ExtractOptions value) {
        filter = value;
    }

    public PixelConverter getDecodeParams() {
        return decodeParams;
    }

    public void setDecodeParams(PixelConverter value) {
        decodeParams = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }
}
