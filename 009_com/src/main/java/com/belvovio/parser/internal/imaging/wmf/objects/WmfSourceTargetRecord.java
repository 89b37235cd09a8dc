package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Class WmfSourceTargetRecord.
 */
public class WmfSourceTargetRecord extends WmfMatrixRecord {
    /**
     * Neither point is ever null. The constructor creates both, and the setters copy before they
     * assign, so a null argument throws first.
     */
    private Point2 source;
    private Point2 target;

    /**
     * Gets the source.
     *
     */
    public Point2 getSource() {
        // Returns copies, so callers cannot change the stored points through them.
        return this.source.copy();
    }

    /**
     * Sets the source.
     *
     * @param value The value.
     */
    public void setSource(Point2 value) {
        this.source = value.copy();
    }

    /**
     * Gets the target.
     *
     */
    public Point2 getTarget() {
        return this.target.copy();
    }

    /**
     * Sets the target.
     *
     * @param value The value.
     */
    public void setTarget(Point2 value) {
        this.target = value.copy();
    }

    /**
     * Initializes a new instance of the WmfSourceTargetRecord class.
     */

    public WmfSourceTargetRecord()
    {
        this.source = new Point2();
        this.target = new Point2();
    }

}
