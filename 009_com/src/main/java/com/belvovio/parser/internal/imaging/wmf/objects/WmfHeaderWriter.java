package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException2;

/**
 * Class WmfHeaderWriter.
 */
public class WmfHeaderWriter extends CloneableBase {
    private int colorSpaceType;
    /**
     * Held by reference rather than copied.
     */
    private WmfPointSet palette;
    private String description;
    /**
     * Width, height and the millimetre sizes are stored without validation.
     */
    private int width;
    private int height;
    private int widthMm;
    private int heightMm;
    /**
     * The signature and version fields start at 0. Their setters accept one value each and never
     * clear them back to 0.
     */
    private int signature;
    private int version;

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
     * Sets the type of the color space.
     *
     * @param value The type of the color space.
     */
    public void setColorSpaceType(int value) {
        this.colorSpaceType = value;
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
     * Sets the palette.
     *
     * @param value The palette.
     */
    public void setPalette(WmfPointSet value) {
        this.palette = value;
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
     * Sets the height.
     *
     * @param value The value.
     */
    public void setHeight(int value) {
        this.height = value;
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
     * Sets the description.
     *
     * @param value The value.
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Initializes a new instance of the WmfHeaderWriter class.
     */

    public WmfHeaderWriter()
    {
    }

}
