/*
 * Holds one arc record's values: a bounds rectangle, an int flag word, two float scales and an
 * EmfObject array, all reached through plain accessors; the no-argument constructor passes the
 * fixed code 96 to the superclass instead of a source record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;

public final class ArcRecord2 extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();
    private int flags;
    private float scaleX;
    private float scaleY;
    private EmfObject[] objects;

    public ArcRecord2(EmfRecord data) {
        super(data);
    }

    public ArcRecord2() {
        super(96);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    /**
     * A null value throws NullPointerException; otherwise copyTo writes into the held final
     * rectangle, which getBounds returns as that same instance.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public EmfObject[] getObjects() {
        return objects;
    }

    /**
     * Stores the caller's array reference itself.
     */
    public void setObjects(EmfObject[] objects) {
        this.objects = objects;
    }
}
