/*
 * Holds the display flags, border and line widths, rotation, zoom, default font name and auto-size
 * flag for an annotation's appearance. Only rotation and zoom have setters. No member of this
 * class changes any other field, so the flags read false, the widths 0 and the font name null.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class AppearanceSettings
{

    private boolean hidden = false;
    private boolean locked = false;
    private boolean readOnly = false;
    private float borderWidth;

    public boolean isHidden()
    {
        return hidden;
    }

    /**
     * Reads the same field as isHidden, so the two always agree.
     */
    public final boolean isHiddenState()
    {
        return hidden;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public float getBorderWidth()
    {
        return borderWidth;
    }

    public final float getLineWidth()
    {
        return lineWidth;
    }

    public boolean isNoRotate()
    {
        return noRotate;
    }

    public boolean isNoPrint()
    {
        return noPrint;
    }

    public boolean isNoView()
    {
        return noView;
    }

    private boolean noRotate = false;
    private boolean noView = false;
    /**
     * Reported by isEmpty; it starts false and no member here changes it.
     */
    private boolean empty = false;

    public int getRotation()
    {
        return rotation;
    }

    public void setRotation(int value)
    {
        rotation = value;
    }

    /**
     * setRotation stores any int without range checks or normalization.
     */
    private int rotation = 0;

    public int getZoom()
    {
        return zoom;
    }

    public void setZoom(int value)
    {
        zoom = value;
    }

    /**
     * Defaults to 0; setZoom stores any int unchecked.
     */
    private int zoom = 0;

    public final String getDefaultFontName()
    {
        return defaultFontName;
    }

    /// <summary>
    /// Gets a value indicating whether font should be auto calculated.
    /// </summary>
    /// <returns>True if font should be auto calculated. otherwise, false.</returns>
    public boolean isAutoSize()
    {
        return autoSize;
    }

    private String defaultFontName;
    private boolean autoSize;
    /**
     * Kept separate from borderWidth; both default to 0.
     */
    private float lineWidth;
    private boolean noPrint;

    /**
     * Gets a value indicating whether this instance is empty.
     */
    public final boolean isEmpty()
    {
        return this.empty;
    }
}
