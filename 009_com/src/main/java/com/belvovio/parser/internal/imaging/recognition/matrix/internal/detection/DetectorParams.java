/*
 * Holds the settings a matrix detector's detect call reads. The scanline and run detectors take
 * their area from the bounds, while the projection detector takes it from the extent. Line width,
 * line count and cell height are used only by the detectors that read them.
 */
package com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection;

import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.Region;

/// Parameters for detection of vector data
/// 
public class DetectorParams {
    private float lineWidth;

    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(float value) {
        this.lineWidth = value;
    }

    private int lineCount;

    public int getLineCount() {
        return this.lineCount;
    }

    public void setLineCount(int value) {
        this.lineCount = value;
    }

    /**
     * The scanline detector uses this value as the background color. It is compared against a
     * row's first-pixel color, which is always 0 or 0xFF.
     */
    private int cellHeight;

    public int getCellHeight() {
        return this.cellHeight;
    }

    public void setCellHeight(int value) {
        this.cellHeight = value;
    }

    /// The boundaries of region
    private Region bounds;

    public Region getBounds() {
        return this.bounds;
    }

    public void setBounds(Region value) {
        this.bounds = value;
    }

    /**
     * Only the projection detector reads this; the other detectors use the bounds instead.
     */
    private Region extent;

    public Region getExtent() {
        return this.extent;
    }

    public void setExtent(Region value) {
        this.extent = value;
    }
}
