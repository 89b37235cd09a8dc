package com.aspose.ms.drawing.core;

import com.aspose.slides.ms.system.MathUtil;
import com.aspose.slides.ms.system.StringUtil;
import com.aspose.slides.ms.system.Struct;
import com.aspose.slides.ms.system.globalization.CultureInfo;

/**
 Stores an ordered pair of integers, which specify a <b>Width</b> and<b>Height</b> .
 */
@Struct
public class Size extends com.aspose.slides.ms.lang.StructBase {
    /**
     * Every getEmpty call returns this same instance, and its public setters change what later
     * callers receive.
     */
    private static final Size empty = new Size();
    /**
     * Doubled braces print as literal braces, so Size(3, 4) formats as {Width=3, Height=4}.
     */
    static final String toStringFormat = "{{Width={0}, Height={1}}}";
    private int width;
    private int height;

    /**

     Initializes a new instance of the <b>Size</b> class from the
     specified <b>IntDimensions</b> .

     @param d The dimensions to take the width and height from.

     */
    public Size(IntDimensions d) {
        // d must be non-null; only its width and height values are taken.
        this.width = d.getWidth();
        this.height = d.getHeight();
    }

    /**

     Initializes a new instance of the <b>Size</b> class from the
     specified dimensions.

     @param width The width component of the new <b>Size</b> .

     @param height The height component of the new <b>Size</b> .

     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**

     Initializes a new instance of the <b>Size</b> class.

     */
    public Size() {
    }

    /**

     Gets a <b>Size</b> structure that has a <b>Width</b> and a<b>Height</b> value of 0.

     @return A <b>Size</b> that has a <b>Width</b> and a<b>Height</b> value of 0.

     */
    public static Size getEmpty() {
        return empty;
    }

    /**

     Tests whether this <b>Size</b> has width and height of 0.

     */
    public boolean isEmpty() {
        // Both components must be zero; Size(0, 5) is not empty.
        return this.width == 0 && this.height == 0;
    }

    /**

     Gets or sets the horizontal component of this <b>Size</b> .

     */
    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    /**

     Gets or sets the vertical component of this <b>Size</b> .

     */
    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    /**

     Converts the specified <b>Size</b> to a <b>SizeF</b> .

     @return <b>SizeF</b> structure that is a result of converting <b>size</b>
     to a <b>SizeF</b> .

     */
    public static SizeF toSizeF(Size size) {
        return new SizeF(size.getWidth(), size.getHeight());
    }

    /**

     Adds the width and height of one <b>Size</b> structure to the
     width and height of another <b>Size</b> structure.

     @return A <b>Size</b> structure that is the result of the addition operation.

     */
    public static Size sum(Size a, Size b) {
        // Both arguments are copied first and left unchanged; int addition wraps on overflow, e.g.
        // Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        return addValues(a.duplicate(), b.duplicate());
    }

    /**

     Subtracts the width and height of one <b>Size</b> structure from the
     width and height of another <b>Size</b> structure.

     @return A <b>Size</b> that is the result of the subtraction operation.

     */
    public static Size difference(Size a, Size b) {
        // Computes a minus b per component; the result may be negative, e.g. (2, 3) minus (5, 1)
        // gives (-3, 2).
        return subtractValues(a.duplicate(), b.duplicate());
    }

    /**

     Tests whether <b>a</b> and <b>b</b> have equal width and height.

     @return <b>true</b> if <b>a</b> and <b>b</b> have equal width and height;
     otherwise, <b>false</b> .

     */
    public static boolean sizesEqual(Size a, Size b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight();
    }

    /**

     Tests whether <b>a</b> and <b>b</b> have different width and height.

     @return <b>true</b> if <b>a</b> and <b>b</b> differ either in width or height;
     <b>false</b> if <b>a</b> and <b>b</b> have equal width and height.

     */
    public static boolean sizesNotEqual(Size a, Size b) {
        return !sizesEqual(a, b);
    }

    /**

     Converts a <b>Size</b> to an <b>IntDimensions</b> .

     @return <b>IntDimensions</b> structure that is a result of converting <b>value</b>
     to an <b>IntDimensions</b> .

     */
    public static IntDimensions toIntDimensions(Size value) {
        return new IntDimensions(value.getWidth(), value.getHeight());
    }

    /**

     Adds the specified <b>Size</b> to another <b>Size</b> .

     @return The <b>Size</b> that is the result of the addition operation.

     */
    public static Size addValues(Size a, Size b) {
        return new Size(a.getWidth() + b.getWidth(), a.getHeight() + b.getHeight());
    }

    public static Size fromSizeFRound(SizeF value) {
        // Rounds each component with MathUtil.round before narrowing to int; fromSizeFTruncate and
        // fromSizeFCeiling give the other rounding choices.
        return new Size((int) MathUtil.round(value.getWidth()), (int) MathUtil.round(value.getHeight()));
    }

    /**

     Subtracts the specified <b>Size</b> from another <b>Size</b> .

     @return The <b>Size</b> that is a result of the subtraction operation.

     */
    public static Size subtractValues(Size a, Size b) {
        return new Size(a.getWidth() - b.getWidth(), a.getHeight() - b.getHeight());
    }

    public static Size fromSizeFTruncate(SizeF value) {
        // The int cast drops the fraction toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives
        // 0, and out-of-range values clamp to the int limits.
        return new Size((int) value.getWidth(), (int) value.getHeight());
    }

    public static Size fromSizeFCeiling(SizeF value) {
        // Ceiling rounds up before the cast, so 2.1 gives 3 and -2.9 gives -2.
        return new Size((int) MathUtil.ceiling(value.getWidth()), (int) MathUtil.ceiling(value.getHeight()));
    }

    /**

     Tests to see whether the specified object is a <b>Size</b> with the same dimensions as this<b>Size</b> .

     @return <b>true</b> if <b>obj</b> is a <b>Size</b> and
     has the same width and height as this <b>Size</b> , otherwise <b>false</b> .

     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Size)) return false;
        // Only the components are compared, so an instance of any subclass with equal width and
        // height also counts as equal.
        Size comp = ((Size) obj).duplicate();
        return (comp.width) == (this.width) && (comp.height) == (this.height);
    }

    @Override
    public int hashCode() {
        // XOR makes swapped sizes collide: (3, 5) and (5, 3) both hash to 6, and every square size
        // hashes to 0.
        return this.width ^ this.height;
    }

    @Override
    public String toString() {
        // The invariant culture keeps the text the same on every locale.
        return StringUtil.format(CultureInfo.getInvariantCulture(), toStringFormat, this.width, this.height);
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    /**

     Copies the width and height of this size to the given size.

     @param size The size to copy to.
     */
    public void copyTo(Size size) {
        // Overwrites both fields of the target; a null target throws NullPointerException.
        size.width = this.width;
        size.height = this.height;
    }

    /**

     @return A copy of this size.
     */
    public Size duplicate() {
        Size size = new Size();
        this.copyTo(size);
        return size;
    }

    /**
     * instance1 must be non-null; a null instance2 gives false.
     */
    public static boolean isEqualTo(Size instance1, Size instance2) {
        return instance1.equals(instance2);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object value) {
        // value must be a Size, or the cast throws ClassCastException.
        this.copyTo((Size) value);
    }
}
