package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException2;

/**
 * Class WmfHeader.
 */
public class WmfHeader extends CloneableBase {
    private int colorSpaceType;
    /**
     * Held by reference, so the caller and this header share one palette object.
     */
    private WmfPointSet palette;
    /**
     * Null is accepted.
     */
    private String description;
    private int width;
    private int height;
    /**
     * The size fields are stored without any range or sign check.
     */
    private int widthMm;
    private int heightMm;
    /**
     * Stays 0 until setSignature accepts a value, because the setter allows only one constant.
     */
    private int signature;
    private int version;

    /**
     * Gets the signature.
     *
     */
    public int getSignature() {
        return this.signature;
    }

    /**
     * Sets the signature.
     *
     * @param value The value.
     */
    public void setSignature(int value) {
        // Every other value throws ArgumentOutOfRangeException2, and the field keeps its previous
        // value.
        if (value != 1347637059) {
            throw new ArgumentOutOfRangeException2("value"); //$NON-NLS-1$
        }
        this.signature = value;
    }

    /**
     * Gets the version.
     *
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * Sets the version.
     *
     * @param value The value.
     */
    public void setVersion(int value) {
        // Only 0x400 is accepted. Any other value throws and leaves the stored version unchanged.
        if (value != 0x00000400) {
            throw new ArgumentOutOfRangeException2("value"); //$NON-NLS-1$
        }
        this.version = value;
    }

    /**
     * Gets the type of the color space.
     *
     */
    public int getColorSpaceType() {
        return this.colorSpaceType;
    }

    /**
     * Sets the type of the color space.
     *
     * @param value The type of the color space.
     */
    public void setColorSpaceType(int value) {
        this.colorSpaceType = value;
    }

    /**
     * Gets the height mm.
     *
     */
    public int getHeightMm() {
        return this.heightMm;
    }

    /**
     * Sets the height mm.
     *
     * @param value The value.
     */
    public void setHeightMm(int value) {
        this.heightMm = value;
    }

    /**
     * Gets the palette.
     *
     */
    public WmfPointSet getPalette() {
        return this.palette;
    }

    /**
     * Sets the palette.
     *
     * @param value The palette.
     */
    public void setPalette(WmfPointSet value) {
        this.palette = value;
    }

    /**
     * Gets the width mm.
     *
     */
    public int getWidthMm() {
        return this.widthMm;
    }

    /**
     * Sets the width mm.
     *
     * @param value The width mm.
     */
    public void setWidthMm(int value) {
        this.widthMm = value;
    }

    /**
     * Gets the height.
     *
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param value The value.
     */
    public void setHeight(int value) {
        this.height = value;
    }

    /**
     * Gets the width.
     *
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param value The value.
     */
    public void setWidth(int value) {
        this.width = value;
    }

    /**
     * Gets the description.
     *
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the description.
     *
     * @param value The value.
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Initializes a new instance of the WmfHeader class.
     */

    public WmfHeader()
    {
    }

}
