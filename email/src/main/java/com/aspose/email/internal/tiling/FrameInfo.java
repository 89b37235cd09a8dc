package com.aspose.email.internal.tiling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.system.Struct;

/// <summary>
///     Represents coordinates of the single pixel.
/// </summary>
public class FrameInfo extends Struct {
    /**
     * Shared by every getEmpty caller; copy it before calling setY.
     */
    private static final FrameInfo EMPTY = new FrameInfo();

    private int pointX;

    private int pointY;

    public FrameInfo() {
    }

    public FrameInfo(int x, int y) {
        this.pointX = x;
        this.pointY = y;
    }

    /// <summary>
    ///     Creates a point from the two components of the specified size.
    /// </summary>
    /// <param name="other">The size to take the coordinates from.</param>
    public FrameInfo(com.aspose.email.internal.drawing.Size other) {
        // Width becomes X and height becomes Y.
        this(other.getWidth(), other.getHeight());
    }

    public static FrameInfo getEmpty() {
        return EMPTY;
    }

    /// <summary>
    ///     The X.
    /// </summary>
    public int getX() {
        return pointX;
    }

    /// <summary>
    ///     The Y.
    /// </summary>
    public int getY() {
        return pointY;
    }

    public void setY(int value) {
        this.pointY = value;
    }

    /// <summary>
    ///     Checks whether the specified object is a point with the same coordinates.
    /// </summary>
    /// <param name="obj">To compare.</param>
    /// <returns>True if the coordinates are equal.</returns>
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FrameInfo)) {
            return false;
        }

        // The copy does not affect the result; only the coordinates are compared.
        FrameInfo other = ((FrameInfo) obj).copy();
        return other.getX() == this.getX() && other.getY() == this.getY();
    }

    @Override
    public int hashCode() {
        // Equal points always hash alike, but (1, 2) and (2, 1) both give 3.
        return pointX ^ pointY;
    }

    /// <summary>
    ///     The to string.
    /// </summary>
    /// <returns>The to string.</returns>
    @Override
    public String toString() {
        return StringHelper.format("{{X={0}, Y={1}}}",
                new Object[]{Integer.valueOf(pointX), Integer.valueOf(pointY)});
    }

    /**
     * Overwrites both coordinates of dest, which must not be null.
     */
    public void copyTo(FrameInfo dest) {
        dest.pointX = this.pointX;
        dest.pointY = this.pointY;
    }

    /**
     * Returns an independent instance, so changing it leaves this one untouched.
     */
    public FrameInfo copy() {
        FrameInfo clonee = new FrameInfo();
        copyTo(clonee);
        return clonee;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object clonee) {
        copyTo((FrameInfo) clonee);
    }
}
