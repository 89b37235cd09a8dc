package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.IntRectangle;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;

import java.util.Arrays;
import java.util.logging.Logger;

/**
 * PDFRectangle structure
 */
public final class PdfRectangle implements Cloneable, Comparable<Object> {

    private static final Logger logger = LoggerFactory.getLogger(PdfRectangle.class.getName());

    private double llx;
    private double lly;
    private double urx;
    private double ury;
    private boolean empty;

    @Deprecated
    static PdfRectangle emptyRect = new PdfRectangle(0, 0, 0, 0, true, true);

    /**
     * Gets the width of the rectangular area
     *
     * @return The width of the rectangular area
     */
    public double getWidth() {
        return MathUtils.abs(getUrx() - getLlx());
    }

    /**
     * Gets height of the rectangular area
     *
     * @return Height of the rectangular area
     */
    public double getHeight() {
        return MathUtils.abs(getUry() - getLly());
    }

    /**
     * Gets llx (Lower x coordinate of rectangle)
     *
     * @return llx (Lower x coordinate of rectangle)
     */
    public double getLlx() {
        return llx;
    }

    /**
     * Sets llx (Lower x coordinate of rectangle)
     *
     * @param llx llx (Lower x coordinate of rectangle)
     */
    public void setLlx(double llx) {
        this.llx = llx;
    }

    /**
     * Gets lly (Lower y coordinate of rectangle)
     *
     * @return lly (Lower y coordinate of rectangle)
     */
    public double getLly() {
        return lly;
    }

    /**
     * Sets lly (Lower y coordinate of rectangle)
     *
     * @param lly lly (Lower y coordinate of rectangle)
     */
    public void setLly(double lly) {
        this.lly = lly;
    }

    /**
     * Gets urx (Upper x coordinate of rectangle)
     *
     * @return urx (Upper x coordinate of rectangle)
     */
    public double getUrx() {
        return urx;
    }

    /**
     * Sets urx (Upper x coordinate of rectangle)
     *
     * @param urx urx (Upper x coordinate of rectangle)
     */
    public void setUrx(double urx) {
        this.urx = urx;
    }

    /**
     * Gets ury (Upper y coordinate of rectangle)
     *
     * @return ury (Upper y coordinate of rectangle)
     */
    public double getUry() {
        return ury;
    }

    /**
     * Sets ury (Upper y coordinate of rectangle)
     *
     * @param ury ury (Upper y coordinate of rectangle)
     */
    public void setUry(double ury) {
        this.ury = ury;
    }

    /**
     * Initializes a new instance of the com.belvovio.parser.internal.pdf.annotations.PdfRectangle struct when it is not empty
     *
     * @param llx
     * @param lly
     * @param urx
     * @param ury
     */
    public PdfRectangle(double llx, double lly, double urx, double ury) {
        this(llx, lly, urx, ury, false, true);
    }

    private PdfRectangle(double llx, double lly, double urx, double ury, boolean empty, boolean normalize) {
        if (!normalize) {
            if (llx > urx) {
                throw new PathException("llx must be lower or equal than urx");
            }
            if (lly > ury) {
                throw new PathException("lly must be lower or equal than ury");
            }
        }

        this.llx = llx;
        this.lly = lly;
        this.urx = urx;
        this.ury = ury;
        this.empty = empty;

        if (normalize) {
            // After this, llx <= urx and lly <= ury always hold; for example (10, 20, 0, 5) is
            // stored as (0, 5, 10, 20).
            normalize();
        }
    }

    /**
     * Swaps corners in place so lower-left really is the minimum; the empty flag is left
     * unchanged.
     */
    private void normalize() {
        double minX = MathUtils.min(llx, urx);
        double minY = MathUtils.min(lly, ury);
        double maxX = MathUtils.max(llx, urx);
        double maxY = MathUtils.max(lly, ury);

        this.llx = minX;
        this.lly = minY;
        this.urx = maxX;
        this.ury = maxY;
    }

    IntRectangle toIntRectangle() {
        // Each value is cast separately and truncates toward zero; for example llx 10.7 and width
        // 5.9 give x 10 and width 5.
        return new IntRectangle((int) getLlx(), (int) getLly(), (int) getWidth(), (int) getHeight());
    }

    /**
     * Converts rectangle to PDF array
     *
     * @param catalog
     * @return Array
     */
    public PdfNewArray toPdfArray(PdfCatalog catalog) {
        return new PdfNewArray(
                catalog,
                new PdfObject[]{
                        new PdfNumber(this.llx),
                        new PdfNumber(this.lly),
                        new PdfNumber(this.urx),
                        new PdfNumber(this.ury)});
    }

    /**
     * Converts the numeric values of this com.belvovio.parser.internal.pdf.annotations.PdfRectangle into its equivalent string representation.
     *
     * @return Returns the string value
     */
    @Override
    public String toString() {
        return StringUtils.format(CultureInfo.getInvariantCulture(), "{0},{1},{2},{3}", this.llx, this.lly, this.urx, this.ury);
    }

    /**
     * Returns a not nullable empty rectangle object
     *
     * @return Returns empty rectangle
     */
    public static PdfRectangle getEmpty() {
        // Lazily recreates the shared instance if the deprecated field was set to null; callers
        // share one mutable object, so setters on it affect every holder.
        if (emptyRect == null)
            emptyRect = new PdfRectangle(0, 0, 0, 0, true, true);
        return emptyRect;
    }

    /**
     * Initializes a new instance of com.belvovio.parser.internal.pdf.annotations.PdfRectangle struct with all external values set to 0
     */
    public static PdfRectangle createZero() {
        // Unlike getEmpty, this rectangle reports isEmpty() as false, although equals treats the
        // two as equal.
        return new PdfRectangle(0, 0, 0, 0);
    }

    /**
     * Gets a value indicating whether the rectangular area is empty
     *
     * @return Returns a value indicating whether the rectangular area is empty
     */
    public boolean isEmpty() {
        return this.empty;
    }

    /**
     * Gets a value indicating whether the rectangular area is point (llx==urx and lly==ury)
     *
     * @return Returns a value indicating whether the rectangular area is point
     */
    public boolean isPoint() {
        return Double.compare(this.llx, this.urx) == 0 && Double.compare(this.lly, this.ury) == 0;
    }

    /**
     * Determines whether the specified <see cref="T:System.Object"/> is equal to the current <see cref="T:System.Object"/>.
     *
     * @param obj The <see cref="T:System.Object"/> to compare with the current <see cref="T:System.Object"/>.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof PdfRectangle))
            return false;

        // Only the four coordinates are compared; the empty flag is ignored.
        return Double.compare(this.getLlx(), ((PdfRectangle) obj).getLlx()) == 0
                && Double.compare(this.getLly(), ((PdfRectangle) obj).getLly()) == 0
                && Double.compare(this.getUrx(), ((PdfRectangle) obj).getUrx()) == 0
                && Double.compare(this.getUry(), ((PdfRectangle) obj).getUry()) == 0;
    }

    /**
     * Determines whether the specified rectangle is almost equals to the current rectangle.
     *
     * @param obj       The rectangle to compare with the current rectangle.
     * @param tolerance The tolerance
     */
    public boolean almostEquals(PdfRectangle obj, double tolerance) {
        if (obj == null)
            return false;
        // The comparison is strict, so a tolerance of 0 or less never matches, even for identical
        // rectangles.
        return MathUtils.abs(this.getLlx() - obj.getLlx()) < tolerance && MathUtils.abs(this.getLly() - obj.getLly()) < tolerance
                && MathUtils.abs(this.getUrx() - obj.getUrx()) < tolerance && MathUtils.abs(this.getUry() - obj.getUry()) < tolerance;
    }

    /**
     * Gets the hash code.
     *
     * @return Hash code.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new double[]{getLlx(), getLly(), getUrx(), getUry()});
    }

    /**
     * Intersection of this and another rectangles.
     *
     * @param rect2
     * @return The intersection, or null when the rectangles don't intersect.
     */
    public PdfRectangle intersect(PdfRectangle rect2) {
        // Touching edges still count as an intersection and yield a zero-width or zero-height
        // rectangle rather than null.
        double llx = this.getLlx() > rect2.getLlx() ? this.getLlx() : rect2.getLlx();
        double urx = this.getUrx() < rect2.getUrx() ? this.getUrx() : rect2.getUrx();
        if (!(llx <= urx))
            return null;
        double lly = this.getLly() > rect2.getLly() ? this.getLly() : rect2.getLly();
        double ury = this.getUry() < rect2.getUry() ? this.getUry() : rect2.getUry();
        if (!(lly <= ury))
            return null;
        return new PdfRectangle(llx, lly, urx, ury);
    }

    /**
     * Returns the smallest rectangle covering both; a null argument returns this instance itself,
     * not a copy.
     */
    public PdfRectangle union(PdfRectangle rect2) {
        if (rect2 == null) {
            return this;
        }

        // This normalizes the argument in place, so the caller's rectangle may have its corners
        // swapped.
        rect2.normalize();
        double minX = MathUtils.min(this.getLlx(), rect2.getLlx());
        double maxX = MathUtils.max(this.getUrx(), rect2.getUrx());
        double minY = MathUtils.min(this.getLly(), rect2.getLly());
        double maxY = MathUtils.max(this.getUry(), rect2.getUry());
        return new PdfRectangle(minX, minY, maxX, maxY);
    }


    /**
     * Intersection of this and another rectangle.
     * The resulting bounds are normalized afterwards.
     *
     * @param rect2
     */
    @Deprecated
    public void intersectInPlace(PdfRectangle rect2) {
        // Disjoint rectangles leave max > min here; normalize then swaps them, so the result is
        // the gap between the two rather than an empty area.
        this.llx = Math.max(this.getLlx(), rect2.getLlx());
        this.urx = Math.min(this.getUrx(), rect2.getUrx());
        this.lly = Math.max(this.getLly(), rect2.getLly());
        this.ury = Math.min(this.getUry(), rect2.getUry());
        this.normalize();
    }

    /**
     * The bounds are inclusive, so rectangles that only share an edge or a corner count as
     * intersecting.
     */
    public boolean intersects(PdfRectangle other) {
        if (this.getLlx() > other.getUrx() || this.getUrx() < other.getLlx()) {
            return false;
        }

        if (this.getLly() > other.getUry() || this.getUry() < other.getLly()) {
            return false;
        }

        return true;
    }

    /**
     * Checks whether this rectangle completely contains the other rectangle rotated by the given angle.
     */
    public boolean containsRotated(PdfRectangle rect, double rotateAngle) {

        // This normalizes this rectangle in place as a side effect of the test.
        this.normalize();

        // For rotated annotation that is completely inside page we use the following approach:
        // If target annotation is not rotated we do a simple containment test,
        // otherwise check if all its points (apply appropriate rotation) are inside page rectangle

        if (CharClassifier.differs(rotateAngle, 0, 0.0001)) {

            // The rotation is applied around the reference point (llx, lly), which is tested first

            if (!this.containsPoint(rect.getLlx(), rect.getLly()))
                return false;

            // Following ifs test that all other rotated corners are inside too.
            // Following condition tests point (Width, Height) to be inside PageBox
            double TX = rect.getLlx() + rect.getWidth() * MathUtils.cos(rotateAngle) - rect.getHeight() * MathUtils.sin(rotateAngle);
            // Corner (Width, Height) rotated about (llx, lly); for example width 10, height 0 and
            // an angle of pi/2 give (llx, lly + 10).
            double TY = rect.getLly() + rect.getWidth() * MathUtils.sin(rotateAngle) + rect.getHeight() * MathUtils.cos(rotateAngle);
            if (!this.containsPoint(TX, TY))
                return false;

            // Following condition tests point (Width, 0) to be inside PageBox
            TX = rect.getLlx() + rect.getWidth() * MathUtils.cos(rotateAngle);
            TY = rect.getLly() + rect.getWidth() * MathUtils.sin(rotateAngle);
            if (!this.containsPoint(TX, TY))
                return false;

            // Following condition tests point (0, Height) to be inside PageBox
            TX = rect.getLlx() - rect.getHeight() * MathUtils.sin(rotateAngle);
            TY = rect.getLly() + rect.getHeight() * MathUtils.cos(rotateAngle);
            if (!this.containsPoint(TX, TY))
                return false;

            return true;
        } else {
            // Angles within 0.0001 of zero take the plain axis-aligned test.
            return this.containsRectangle(rect);
        }
    }

    /**
     * Checks if this contains other rectangle.
     *
     * @param rect
     * @return
     */
    private boolean containsRectangle(PdfRectangle rect) {
        // Because containsPoint excludes the upper bounds, a rectangle that reaches this one's
        // right or top edge is not contained.
        return
                this.containsPoint(rect.getUrx(), rect.getUry())
                        && this.containsPoint(rect.getUrx(), rect.getLly())
                        && this.containsPoint(rect.getLlx(), rect.getUry())
                        && this.containsPoint(rect.getLlx(), rect.getLly());
    }

    /**
     * Check if this rectangle contains some point.
     *
     * @param x
     * @param y
     * @return
     */
    private boolean containsPoint(double x, double y) {
        // Half-open test: the lower bounds are inclusive and the upper bounds are exclusive.
        return x >= this.getLlx() && x < this.getUrx() && y >= this.getLly() && y < this.getUry();
    }

    /**
     * Compares the current structure with another object (typically also
     * PdfRectangle) of the same type, and returns a integer that indicates
     * whether the current structure precedes, occurs in the same position in the sort order as, or follows the other object.
     *
     * @return Returns a signed integer that indicates the relative values of
     * this instance and the value argument
     */
    @Override
    public int compareTo(Object value) {
        // Larger values in the argument return 1, so an ascending sort orders by llx, then lly,
        // urx and ury, each descending. A non-PdfRectangle argument throws ClassCastException.
        if (((PdfRectangle) value).getLlx() > this.getLlx())
            return 1;
        if (((PdfRectangle) value).getLlx() < this.getLlx())
            return -1;
        if (((PdfRectangle) value).getLly() > this.getLly())
            return 1;
        if (((PdfRectangle) value).getLly() < this.getLly())
            return -1;
        if (((PdfRectangle) value).getUrx() > this.getUrx())
            return 1;
        if (((PdfRectangle) value).getUrx() < this.getUrx())
            return -1;
        if (((PdfRectangle) value).getUry() > this.getUry())
            return 1;
        if (((PdfRectangle) value).getUry() < this.getUry())
            return -1;
        return 0;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // Goes through the normalizing constructor, so the copy always reports isEmpty() as false,
        // even when cloned from getEmpty().
        return new PdfRectangle(getLlx(), getLly(), getUrx(), getUry());
    }


    /**
     * Returns the coordinates of all the corners of the rectangle in the following order: LeftBottom, LeftTop, RightTop, RightBottom.
     */
    public final Point2[] toCorners() {
        Point2[] rectPoints = new Point2[4];

        rectPoints[0] = new Point2(getLlx(), getLly());
        rectPoints[1] = new Point2(getLlx(), getUry());
        rectPoints[2] = new Point2(getUrx(), getUry());
        rectPoints[3] = new Point2(getUrx(), getLly());

        return rectPoints;

    }
}
