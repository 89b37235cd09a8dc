/*
 * Holds the seven values of an absolute "A" arc segment and lets callers read and change them.
 * Every setter first refuses changes while the inherited isReadOnly() reports true. It then writes
 * the field and calls the inherited notify with a property name only when ElementNameUtil.isEqual
 * says the value differs. deepClone rebuilds an equal segment through the constructor. asArcTo
 * replaces the base version, which throws NotSupportedException, so a PathSegment can be narrowed
 * to this type.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "A" path segment node.
 */
public class ArcTo extends PathSegment {

    /**
     * End point coordinates; the constructor's x and y are stored here unchanged.
     */
    private float x;
    private float y;
    /**
     * The radii come from the constructor's r1 and r2 and are stored as given, with no check for
     * zero or negative values.
     */
    private float radiusX;
    private float radiusY;
    private float angle;
    /**
     * Both flags are plain booleans, and their setters compare them with the boolean overload of
     * ElementNameUtil.isEqual.
     */
    private boolean largeArcFlag;
    private boolean sweepFlag;

    /**
     * Constructor.
     */
    public ArcTo(float x, float y, float r1, float r2, float angle, boolean largeArcFlag, boolean sweepFlag) {
        // Passes type code 10 and command "A" to the base, which fixes both for this instance. The
        // fields below are assigned directly, so construction neither checks read-only state nor
        // calls notify.
        super(10, "A");
        this.x = x;
        this.y = y;
        this.radiusX = r1;
        this.radiusY = r2;
        this.angle = angle;
        this.largeArcFlag = largeArcFlag;
        this.sweepFlag = sweepFlag;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        // The read-only check comes before the comparison, so a read-only segment throws even when
        // the new value equals the current one.
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        // Example: with x at 3 on a writable segment, setX(7) stores 7 and sends one "X" notice; a
        // second setX(7) sends none when the helper reports the values equal.
        if (!ElementNameUtil.isEqual(this.x, value)) {
            this.x = value;
            notify("X");
        }
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.y, value)) {
            this.y = value;
            notify("Y");
        }
    }

    public float getRadiusX() {
        return radiusX;
    }

    public void setRadiusX(float r1) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.radiusX, r1)) {
            this.radiusX = r1;
            // The notice names are "R1" and "R2", not the getter names, so listeners must match
            // these strings.
            notify("R1");
        }
    }

    public float getRadiusY() {
        return radiusY;
    }

    public void setRadiusY(float r2) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.radiusY, r2)) {
            this.radiusY = r2;
            notify("R2");
        }
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.angle, value)) {
            this.angle = value;
            notify("Angle");
        }
    }

    public boolean isLargeArcFlag() {
        return largeArcFlag;
    }

    public void setLargeArcFlag(boolean value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.largeArcFlag, value)) {
            this.largeArcFlag = value;
            notify("LargeArcFlag");
        }
    }

    public boolean isSweepFlag() {
        return sweepFlag;
    }

    public void setSweepFlag(boolean value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.sweepFlag, value)) {
            this.sweepFlag = value;
            notify("SweepFlag");
        }
    }

    @Override
    public Object deepClone() {
        // Only the seven values are handed to the constructor; nothing else from this instance is
        // passed on.
        PathSegment clone = new ArcTo(x, y, radiusX, radiusY, angle, largeArcFlag, sweepFlag);
        return clone;
    }

    @Override
    public ArcTo asArcTo() {
        // Overrides the throwing base method, so narrowing succeeds only on an ArcTo.
        return this;
    }
}
